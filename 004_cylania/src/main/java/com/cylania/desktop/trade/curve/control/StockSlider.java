/*
 * Draws a draggable marker on the curve for the order's stock leg, showing its share and price
 * labels. Its price position, price label and leg all come from the StockLegPositionBinding, and
 * the slider is shown only when a stock leg exists and the curve is in LEGS mode. Dragging is
 * allowed only for a single-leg order that is not being edited. A drag first locks the limit
 * price, then writes each price computed from the mouse position and the ruler range into the
 * order entry. Layout stacks the labels under the header bar for BUY and above it otherwise.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.binding.StockLegPositionBinding;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.trade.model.Action;
import com.cylania.ui.orderEntry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.QuotePriceFormatter;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.fxml.FXML;
import javafx.scene.input.MouseEvent;
import javafx.scene.text.Text;

public class StockSlider extends DraggableSlider {

    /**
     * Bound to the binding's price position in the constructor and exposed read-only through
     * pricePositionProperty.
     */
    private final DoubleProperty pricePosition = new SimpleDoubleProperty(this, "pricePosition");

    private final OrderEntryController orderEntryController;
    private final CurveVisibleState visibleState;
    private final StockLegPositionBinding stockLegPositionBinding;
    private final OrderEntryPricingState pricingState;
    private final CurveTicksState curveTicksState;

    @FXML
    Text priceText;

    @FXML
    Text sharesText;

    public StockSlider(CurveVirtualFlow curveVirtualFlow, CurveController curveController, StockLegPositionBinding stockLegPositionBinding) {
        super(curveVirtualFlow, curveController.getOrderEntryController().getOrderEntryLegSelectionTracker());
        this.stockLegPositionBinding = stockLegPositionBinding;
        orderEntryController = curveController.getOrderEntryController();
        pricingState = orderEntryController.getOrderEntryPricingState();
        curveTicksState = curveController.getTicksState();
        // The FXML load injects priceText and sharesText, so it has to come before the bindings
        // below that use them.
        FxmlUtil.load(this.getClass(), "stockSlider.fxml", this, this);
        // Starts hidden, and stays hidden until a curve mode change or a stock-leg change runs
        // updateSliderVisiblity.
        setVisible(false);

        visibleState = curveController.getVisibleState();
        visibleState.addObserver(CurveVisibleState.Property.currentMode, event -> {
            updateSliderVisiblity();
        });

        stockLegPositionBinding.hasStockLegProperty().addListener((observable, oldValue, newValue) -> {
            updateSliderVisiblity();
        });

        pricePosition.bind(stockLegPositionBinding.pricePositionProperty());
        priceText.textProperty().bind(BindingUtil.createObjectBinding(stockLegPositionBinding.pricePositionProperty(), this::formatPriceText));
        orderEntryLegProperty().bind(stockLegPositionBinding.stockLegProperty());
        // The slider is disabled while an order is being edited, which matches the edit check in
        // isDraggable.
        disableProperty().bind(orderEntryController.isEditOrderProperty());
    }

    protected void updateSliderVisiblity() {
        // Both conditions are needed: a stock leg in any other mode, or LEGS mode with no stock
        // leg, hides the slider.
        if (stockLegPositionBinding.hasStockLeg() && visibleState.getCurrentMode() == ExpirationVisibilityMode.LEGS) {
            setVisible(true);
        } else {
            setVisible(false);
        }
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        super.initialize(location, resources);

        // Both labels wrap at the slider's own width, so long text breaks instead of spilling past
        // the marker.
        priceText.wrappingWidthProperty().bind(this.widthProperty());
        sharesText.wrappingWidthProperty().bind(this.widthProperty());
    }

    @Override
    protected boolean isDraggable() {
        return orderEntryController.getOrderEntry().isSingleLeg() &&
                !orderEntryController.getOrderEntryManager().isEditOrder();
    }

    @Override
    protected void handleDragStart(MouseEvent event) {
        // The limit price is locked before the first handleDragging call writes a dragged price
        // into it.
        pricingState.setLimitPriceLocked(true);
    }

    @Override
    protected void handleDragEnd(MouseEvent event) {
    }

    @Override
    protected void handleDragging(MouseEvent event) {
        // The price comes from the superclass drag context, mapping the mouse position through the
        // current ruler range.
        double price = dragContext.calcPrice(event, curveTicksState.getRulerRange());
        orderEntryController.getOrderEntry().setLimitPrice(price);
    }

    protected String formatPriceText(Double price) {
        // A null position clears the label rather than showing a bare "@".
        if (null == price) {
            return null;
        }
        String formatted = QuotePriceFormatter.format(price, getSecurity());
        // The formatted price is prefixed with "@", so the label reads as "@" followed by the
        // price.
        String text = "@" + formatted;
        return text;
    }

    @Override
    public ReadOnlyDoubleProperty pricePositionProperty() {
        return pricePosition;
    }

    @Override
    protected void layoutChildren() {
        double height = getHeight();
        double width = getWidth();
        double headerBarHeight = 30.0;
        // Passing -1 asks for the height with no width constraint; both labels use this height.
        double labelHeight = sharesText.prefHeight(-1);

        // For BUY the header bar is at the top with the labels below it. For example, with a label
        // height of 16, the shares text sits at y=35 (header 30 plus a gap of 5) and the price at
        // y=51, while creditDebitText is placed 30 above the bottom.
        if (Action.BUY == currentAction) {
            double y = 0.0;
            headerBar.relocate(0.0, 0.0);
            y += 5 + headerBarHeight;
            sharesText.relocate(0.0, y);
            y += labelHeight;
            priceText.relocate(0, y);

            creditDebitText.relocate(0, height - headerBarHeight);
        } else {
            // For other actions the order is mirrored. With a label height of 16, creditDebitText
            // starts at y=15, the shares text at 31, the price at 47, and the header bar sits at
            // the bottom.
            double y = headerBarHeight * 0.5;
            creditDebitText.relocate(0, y);
            y += labelHeight;
            sharesText.relocate(0.0, y);
            y += labelHeight;
            priceText.relocate(0, y);

            headerBar.relocate(0.0, height - headerBarHeight);
        }

        headerBar.resize(width, headerBarHeight);
        sharesText.resize(width, labelHeight);
        priceText.resize(width, labelHeight);
        creditDebitText.resize(width, labelHeight);
    }
}
