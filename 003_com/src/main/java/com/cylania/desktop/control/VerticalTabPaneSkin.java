/*
 * Skin for a TabPane that places a header column on the left and gives every tab content pane the
 * remaining area. The header pane is built by a supplied function and shows the tab pane's live
 * tab list.
 */
package com.cylania.desktop.control;

import java.util.function.Function;

import javafx.collections.ObservableList;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

import com.cylania.javafx.control.SimpleCollectionPane;

public class VerticalTabPaneSkin extends BaseSimpleTabPaneSkin {

    private final SimpleCollectionPane<Tab, SimpleTabHeader> header;

    public VerticalTabPaneSkin(
            TabPane tabPane,
            Function<VerticalTabPaneSkin, SimpleCollectionPane<Tab, SimpleTabHeader>> headerFunc) {
        super(tabPane);

        // The function receives this skin before its constructor has finished, so the header field
        // is still unset at that point.
        header = headerFunc.apply(this);
        final ObservableList<Tab> tabs = tabPane.getTabs();
        header.setItems(tabs);
        getChildren().add(header);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY,
            double contentWidth, double contentHeight) {
        double x = contentX;
        // Every content pane gets the same bounds. For example, a content width of 500 gives each
        // pane 470 at x + 30.
        final double headerW = 30;
        header.resizeRelocate(x, contentY, headerW, contentHeight);
        x += headerW;
        final double childW = contentWidth - headerW;
        for (final SimpleTabContentPane contentPane : contentPanes) {
            contentPane.resizeRelocate(x, contentY, childW, contentHeight);
        }
    }
}
