/*
 * Left-hand gutter column. Its button calls the scroll helper's shiftLeft and is disabled whenever
 * the helper reports that a left shift is not possible. Its overlay is fed from the manager's left
 * indicator list. Its last-tick marker is shown only while the manager flags the last tick as off
 * the left edge. Both expiration views fill their rows with LeftGutterCell instances.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.javafx.control.CollectionCell;
import com.cylania.javafx.control.CollectionView;
import com.cylania.javafx.control.Gravity;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;

import javafx.beans.binding.Bindings;

public class LeftGutter extends GutterColumn {

    public LeftGutter(CurveController curveController) {
        super(curveController, new LeftOffscreenIndicatorOverlay(
                curveController.getCurveOffscreenIndicatorsManager().leftIndicatorsProperty(), curveController));
        getStyleClass().add("trade-curve-gutter-left");
        iconButton.setIcon(GlyphHalflingIcon.CHEVRON_LEFT);
        iconButton.setOnAction(event -> {
            curveController.getScrollHelper().shiftLeft();
        });
        iconButton.disableProperty().bind(Bindings.not(curveController.getScrollHelper().canShiftLeftProperty()));

        offscreenRulerStockLastTick.visibleProperty().bind(curveController.getCurveOffscreenIndicatorsManager().lastTickOffLeftProperty());

        // todo: figure out the best way to calculate this offset and be done with it.
        offscreenRulerStockLastTick.layoutXProperty().bind(widthProperty().add(-30));
    }

    @Override
    protected CollectionView<OptionExpirationTuple> createBuySideView() {
        // The buy and sell views differ only in gravity, INVERTED here and NORMAL on the sell
        // side. Each factory call makes a new cell that shares the same controller.
        return new OptionExpirationsGutterView(Gravity.INVERTED, (view) -> {
            CollectionCell<OptionExpirationTuple> collectionCell = new LeftGutterCell(curveController);
            return collectionCell;
        });
    }

    @Override
    protected CollectionView<OptionExpirationTuple> createSellSideView() {
        return new OptionExpirationsGutterView(Gravity.NORMAL, (view) -> {
            CollectionCell<OptionExpirationTuple> collectionCell = new LeftGutterCell(curveController);
            return collectionCell;
        });
    }
}
