/*
 * Builds the right-hand gutter of the curve. Its chevron button shifts the scroll right and is
 * disabled whenever the scroll helper says it can't shift right. Its offscreen overlay is fed the
 * manager's right-side indicators, and the last-tick marker shows only while the last tick is off
 * the right edge. It supplies the buy-side and sell-side expiration lists, both filled with
 * RightGutterCell, with opposite gravity.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.Gravity;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;

import javafx.beans.binding.Bindings;

public class RightGutter extends GutterColumn {
    public RightGutter(CurveController curveController) {
        super(curveController, new RightOffscreenIndicatorOverlay(curveController.getCurveOffscreenIndicatorsManager().rightIndicatorsProperty(), curveController));
        getStyleClass().add("trade-curve-gutter-right");

        iconButton.setIcon(GlyphHalflingIcon.CHEVRON_RIGHT);

        iconButton.setOnAction(event -> curveController.getScrollHelper().shiftRight());
        // Bindings.not makes the disabled state exactly the inverse of canShiftRight, so the
        // button is never clickable when a shift would do nothing.
        iconButton.disableProperty().bind(Bindings.not(curveController.getScrollHelper().canShiftRightProperty()));

        offscreenRulerStockLastTick.visibleProperty().bind(curveController.getCurveOffscreenIndicatorsManager().lastTickOffRightProperty());
        offscreenRulerStockLastTick.setLayoutX(-15);
    }

    @Override
    protected CollectionView<OptionExpirationTuple> createBuySideView() {
        // The buy side uses INVERTED gravity and the sell side NORMAL; otherwise the two views are
        // built identically.
        return new OptionExpirationsGutterView(Gravity.INVERTED, view -> {
            return new RightGutterCell(curveController);
        });
    }

    @Override
    protected CollectionView<OptionExpirationTuple> createSellSideView() {
        return new OptionExpirationsGutterView(Gravity.NORMAL, view -> {
            return new RightGutterCell(curveController);
        });
    }
}
