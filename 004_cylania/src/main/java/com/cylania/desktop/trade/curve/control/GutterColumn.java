/*
 * Builds the shared base of a trade-curve gutter column. Both expiration side views list the
 * controller's visible expirations, and the ruler label shows only an icon button. An offscreen
 * indicator overlay and a last-tick marker are stacked over the views. Subclasses set the button's
 * icon and action and supply the overlay. On each layout pass the overlay is stretched over the
 * whole column after the inherited layout has run.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.shape.OffscreenRulerStockLastTick;
import com.cylania.ui.orderEntry.curve.OptionExpirationTuple;

import javafx.scene.control.ContentDisplay;

public abstract class GutterColumn extends GenericColumn<OptionExpirationTuple> {

    protected final IconButton iconButton;
    protected final OffscreenIndicatorOverlay offscreenIndicatorOverlay;
    protected final OffscreenRulerStockLastTick offscreenRulerStockLastTick;

    {
        // Created in an initializer, so the button exists before the constructor body sets it as
        // the ruler label's graphic and before subclass constructors set its icon.
        iconButton = new IconButton();
    }

    public GutterColumn(CurveController curveController, OffscreenIndicatorOverlay offscreenIndicatorOverlay) {
        super(curveController);
        getStyleClass().add("trade-curve-gutter");
        buySideView.itemsProperty().bind(curveController.visibleExpirationsProperty());
        sellSideView.itemsProperty().bind(curveController.visibleExpirationsProperty());
        // With bounds picking off, clicks on empty parts of the views pass through to the nodes
        // beneath.
        buySideView.setPickOnBounds(false);
        sellSideView.setPickOnBounds(false);
        rulerLabel.setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        rulerLabel.setGraphic(iconButton);
        rulerLabel.getStyleClass().addAll("trade-curve-gutter-ruler-label");

        this.offscreenIndicatorOverlay = offscreenIndicatorOverlay;

        offscreenRulerStockLastTick = new OffscreenRulerStockLastTick(curveController.getOrderEntryController());
        offscreenRulerStockLastTick.quoteProperty().bind(curveController.getOrderEntryController().underlyingQuoteProperty());
        // todo: get the actual position based on last tick!
        offscreenRulerStockLastTick.layoutYProperty().bind(
                this.heightProperty().divide(2.0)
        );

        // The marker is added after the overlay, so it draws above the indicators.
        getChildren().add(offscreenIndicatorOverlay);
        getChildren().add(offscreenRulerStockLastTick);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();

        offscreenIndicatorOverlay.resizeRelocate(0, 0, getWidth(), getHeight());
    }
}
