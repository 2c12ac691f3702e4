/*
 * Renders one expiration row in the left gutter. The expiration date is the cell's own text, and
 * the expiration type sits in a separate text node set as the graphic, drawn by
 * LabelTextLeftGraphicRightSkin.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;

import javafx.scene.control.Skin;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

import com.cylania.desktop.control.LabelTextLeftGraphicRightSkin;
import com.cylania.javafx.control.PlainText;
import tasty.javafx.control.SimpleIndexedCell;
import tasty.ui.orderentry.curve.OptionExpirationTuple;

public class LeftGutterCell extends SimpleIndexedCell<OptionExpirationTuple> {
    private final CurveController curveController;

    private final Text expirationTypeText;

    public LeftGutterCell(CurveController curveController) {
        this.expirationTypeText = new PlainText();
        this.curveController = curveController;
        getStyleClass().addAll("trade-curve-gutter-cell", "trade-curve-gutter-cell-left");
        expirationTypeText.getStyleClass().addAll("option-expiration-type-indicator", "trade-curve-gutter-cell-expiration-type");
        setGraphic(expirationTypeText);
        // The type text is right-aligned inside its node while the date is left-aligned.
        expirationTypeText.setTextAlignment(TextAlignment.RIGHT);
        setTextAlignment(TextAlignment.LEFT);
    }

    @Override
    protected void updateItem(OptionExpirationTuple item, boolean empty) {
        super.updateItem(item, empty);

        // Cells are reused for other rows, so both texts are cleared when the cell is empty or
        // holds null; otherwise text from a previous row would remain.
        if (null != item && !empty) {
            setText(item.getExpirationDateText());
            expirationTypeText.setText(item.getExpirationTypeText());
        } else {
            setText(null);
            expirationTypeText.setText(null);
        }
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Replaces the default label skin so the cell is drawn by LabelTextLeftGraphicRightSkin.
        return new LabelTextLeftGraphicRightSkin(this);
    }

    public CurveController getCurveController() {
        return curveController;
    }
}
