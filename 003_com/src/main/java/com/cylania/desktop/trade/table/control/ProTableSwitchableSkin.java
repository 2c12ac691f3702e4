/*
 * ChoiceBox skin that puts a SAME_TICK icon inside the open button and lays out the default
 * children right-aligned: the label against the right edge and the open button just to its left.
 * It relies on ChoiceBoxSkin keeping the label at child index 0 and the open button at index 1; if
 * that order differs, the casts throw.
 */
package com.cylania.desktop.trade.table.control;

import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.skin.ChoiceBoxSkin;
import javafx.scene.layout.StackPane;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;

public class ProTableSwitchableSkin<T> extends ChoiceBoxSkin<T> {

    private final Label label;
    private final StackPane openButton;

    public ProTableSwitchableSkin(ChoiceBox<T> control) {
        super(control);

        ObservableList<Node> children = getChildren();
        label = (Label) children.get(0);
        openButton = (StackPane) children.get(1);

        IconView iconView = new IconView(DoughIcon.SAME_TICK);
        openButton.getChildren().setAll(iconView);
    }

    @Override
    protected void layoutChildren(double x, double y, double w, double h) {
        double openButtonWidth = openButton.prefWidth(-1);
        // The label width is capped so that label and button fit in w: with w = 120, a 16 px
        // button and a label preferring 150, the label gets 104 px at x = 16 and the button sits
        // at x = 0.
        double labelWidth = Math.min(w - openButtonWidth, label.prefWidth(-1));
        // With a label preferring 60 in the same 120 px, the label starts at x = 60 and the button
        // at x = 44; x itself is not added.
        double offsetX = w - labelWidth;
        label.resizeRelocate(offsetX, y, labelWidth, h);
        offsetX -= openButtonWidth;
        positionInArea(openButton, offsetX, y, openButtonWidth, h, /*baseline ignored*/0, HPos.CENTER, VPos.CENTER);
    }

    @Override
    protected double computeMaxWidth(double height, double topInset, double rightInset, double bottomInset, double leftInset) {
        // An unbounded maximum width lets the parent stretch the choice box.
        return Double.MAX_VALUE;
    }

}
