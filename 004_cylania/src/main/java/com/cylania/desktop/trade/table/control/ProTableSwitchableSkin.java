/*
 * ChoiceBox skin that replaces the open button's content with a tick icon. It lays the label out
 * flush right and puts the button to the label's left. It relies on the parent skin's first two
 * children being the label and the open button.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;
import com.sun.javafx.scene.control.skin.ChoiceBoxSkin;

import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

public class ProTableSwitchableSkin<T> extends ChoiceBoxSkin<T> {

    private final Label label;
    private final StackPane openButton;

    public ProTableSwitchableSkin(ChoiceBox<T> control) {
        super(control);
        final ObservableList<Node> children = getChildren();
        this.label = (Label) children.get(0);
        this.openButton = (StackPane) children.get(1);

        IconView iconView = new IconView(DoughIcon.SAME_TICK);
        openButton.getChildren().setAll(iconView);
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        double openButtonWidth = openButton.prefWidth(-1);
        // The label gets its preferred width, shrunk so the button still fits. For example, w 120,
        // a 20-wide button and a label pref of 150 give a 100-wide label at x 20 and the button at
        // x 0.
        double labelWidth = Math.min(w - openButtonWidth, label.prefWidth(-1));
        double offsetX = w - labelWidth;
        label.resizeRelocate(offsetX, y, labelWidth, h);
        offsetX -= openButtonWidth;
        positionInArea(openButton, offsetX, y, openButtonWidth, h, 0, HPos.CENTER, VPos.CENTER);
    }

    @Override
    protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset,
            double leftInset) {
        return Double.MAX_VALUE;
    }

}
