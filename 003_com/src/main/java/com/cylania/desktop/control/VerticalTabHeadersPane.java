/*
 * Lays out a tab pane's tabs as a vertical column of headers, one cell per tab. Cells are built by
 * the nested Header class, whose text is drawn rotated through VerticalTextLabelSkin. Every header
 * gets the pane's full width and an equal share of its height, capped at the fixed cell size.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.behavior.TabPaneBehavior;

import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;

import com.cylania.javafx.control.SimpleCollectionPane;

public class VerticalTabHeadersPane extends SimpleCollectionPane<Tab, SimpleTabHeader> {

    public VerticalTabHeadersPane(BaseSimpleTabPaneSkin simpleTabPaneSkin) {
        getStyleClass().add("simple-tab-pane-headers");
        setOrientation(Orientation.VERTICAL);
        setFixedCellSize(120);
        // The skin's behavior is read each time a header cell is created, and the header is built
        // around it.
        setCellFactory(i -> new Header(simpleTabPaneSkin.getBehavior()));
    }

    @Override
    protected void layoutChildren() {
        final double w = getWidth();
        final double h = getFixedCellSize();
        final double spacingY = 3;
        final ObservableList<Node> children = getChildren();
        final int count = children.size();
        // Example: a height of 300 with 3 headers leaves (300 - 6) / 3 = 98, so each header is 98
        // tall because that is below 120. With no children the division gives infinity, but the
        // loop then has nothing to place.
        final double totalSpacingY = spacingY * (count - 1);
        // headers share the available height, but never exceed the fixed cell size
        final double calculatedH = (getHeight() - totalSpacingY) / count;
        final double maxH = Math.min(h, calculatedH);
        double y = 0;
        for (final Node child : children) {
            child.resizeRelocate(0, y, w, maxH);
            y += spacingY + maxH;
        }
    }

    static class Header extends SimpleTabHeader {

        public Header(TabPaneBehavior behavior) {
            super(behavior);
            getStyleClass().add("simple-tab-pane-header-label-vertical");
        }

        @Override
        protected Skin<?> createDefaultSkin() {
            return new VerticalTextLabelSkin<>(this);
        }
    }
}
