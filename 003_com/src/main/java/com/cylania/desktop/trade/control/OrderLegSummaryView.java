/*
 * Single row that summarizes one order entry leg: a pill view for the leg on the left and bid/ask
 * text on the right. The leg is stored in the pill view's property. A listener on that property
 * retargets a quote adapter and a position-type adapter, and both adapters are bound into the
 * bid/ask text, so the pricing and buy/sell display follow the leg. The row registers with the leg
 * selection tracker through a weak observer. Clicks either run the selection action or focus the
 * security entry for the leg.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.control.securitypill.QuantityField;
import com.cylania.desktop.control.securitypill.ReadOnlyQuantityField;
import com.cylania.desktop.trade.BidAskText;
import com.cylania.desktop.trade.util.SelectableOrderEntryLegTarget;
import com.cylania.desktop.trade.util.SelectedOrderEntryLegHelper;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;
import com.cylania.ui.bind.SecurityToQuoteAdapter;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.text.TextAlignment;

import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.OrderEntryFocusManager;

/**
 * A summary row of a single order entry leg with its bid/ask pricing
 * 
 *
 */
public class OrderLegSummaryView extends Region implements SelectableOrderEntryLegTarget {

    public static final String CSS_CLASS = "order-leg-summary";
    public static final String PRICING_CSS_CLASS = "order-leg-pricing";
    public static final double LEG_SUMMARY_VIEW_HEIGHT = 25.0;
    private final OrderEntryLegSelectionTracker selectionTracker;
    /**
     * The tracker is given only the weak wrapper below; this field keeps the wrapped observer
     * referenced by the view itself.
     */
    private final Observer<OrderEntryLegSelectionEvent> selectionObserver = SelectedOrderEntryLegHelper.handleSelectionUpdate(this);
    private final WeakObserver<OrderEntryLegSelectionEvent> weakSelectionObserver = new WeakObserver<>(selectionObserver);

    /**
     * Derives the position type from the target leg through getPositionType and is keyed to the
     * leg's action property. Its target is set by the leg listener in the constructor.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLeg, PositionType> positionTypeAdapter =
            new ReadOnlyPropertyAdapter<>(this, "positionType", OrderEntryLeg.Property.action, OrderEntryLeg::getPositionType);

    /** Adapts the order entry leg to an equivalent quote */
    private final OrderEntryLegToQuoteAdapter legToQuoteAdapter;

    /** The quote from {@link #legToQuoteAdapter} */
    private final ReadOnlyPropertyAdapter<OrderEntryLegToQuoteAdapter, Quote> quote =
            new ReadOnlyPropertyAdapter<>(this, "quote", SecurityToQuoteAdapter.Property.quote, SecurityToQuoteAdapter::getQuote);

    /** The view for this summary */
    private final OrderLegPillView orderLegPillView;

    /** A text display for order leg bid/ask */
    private final BidAskText bidAskText = NodeUtil.addStyleClass(new BidAskText(), PRICING_CSS_CLASS);

    public OrderLegSummaryView(OrderEntryLegSelectionTracker selectionTracker, OrderEntryFocusManager orderEntryFocusManager, QuoteService quoteService) {
        // Uses a ReadOnlyQuantityField when the caller supplies no quantity field.
        this(selectionTracker, orderEntryFocusManager, quoteService, new ReadOnlyQuantityField());
    }

    public OrderLegSummaryView(OrderEntryLegSelectionTracker selectionTracker, OrderEntryFocusManager orderEntryFocusManager, QuoteService quoteService,
            QuantityField quantityField) {
        this.selectionTracker = selectionTracker;
        getStyleClass().add(CSS_CLASS);

        selectionTracker.addObserver(weakSelectionObserver);

        // Built once, so every double click reuses the same selection handler.
        EventHandler<MouseEvent> value = SelectedOrderEntryLegHelper.handleAction(this);

        setOnMouseClicked(event -> {
            OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
            // Clicks on an empty row are ignored.
            if (null == orderEntryLeg) {
                return;
            }

            // A primary double click runs the selection action. Any other click, including a
            // single primary click, asks the focus manager to focus security entry for this leg.
            if (MouseUtil.isPrimaryDoubleClick(event)) {
                value.handle(event);
            } else {
                orderEntryFocusManager.requestSecurityEntryFocus(orderEntryLeg);
            }
        });

        // Both bindings start out with adapters that have no target; they show values only once a
        // leg is set.
        bidAskText.quoteProperty().bind(quote);
        bidAskText.positionTypeProperty().bind(positionTypeAdapter);
        bidAskText.setTextAlignment(TextAlignment.RIGHT);

        // A securities quote adapter
        legToQuoteAdapter = new OrderEntryLegToQuoteAdapter(quoteService);

        // Track the quote of the adapter
        quote.setTargetBoule(legToQuoteAdapter);

        orderLegPillView = new OrderLegPillView(quantityField);

        // Each leg change retargets both adapters, which then update the quote and position type
        // bound into the bid/ask text. Clearing the leg passes null to both.
        orderLegPillView.orderEntryLegProperty().addListener((observable, oldValue, newValue) -> {
            legToQuoteAdapter.setOrderEntryLeg(newValue);
            positionTypeAdapter.setTargetBoule(newValue);
        });

        // Children paint in list order, so the bid/ask text draws over the pill where the two
        // overlap.
        getChildren().addAll(orderLegPillView, bidAskText);
    }

    /**
     * Lays out one row of height LEG_SUMMARY_VIEW_HEIGHT rather than getHeight(). The pill takes
     * its preferred size, centered vertically, and the text takes the rest of the width. For
     * example, with width 300, pill preferred width 120 and preferred height 19, the pill sits at
     * (0, 3) sized 120x19 and the text at (120, 5) sized 180x19.
     */
    @Override
    public void layoutChildren() {
        double x = 0, y = 0;

        double controlHeight = orderLegPillView.prefHeight(-1);
        double w = getWidth();
        double secWidth = orderLegPillView.prefWidth(-1);
        orderLegPillView.resizeRelocate(x, y + (LEG_SUMMARY_VIEW_HEIGHT - controlHeight) / 2d, secWidth, controlHeight);

        double quoteWidth = w - secWidth;
        x += secWidth;

        // Setting the wrapping width to the text's slot lets RIGHT alignment push the bid/ask text
        // against the right edge.
        bidAskText.setWrappingWidth(quoteWidth);
        bidAskText.resizeRelocate(x, y + 5, quoteWidth, controlHeight);
    }

    @Override
    public OrderEntryLeg getOrderEntryLeg() {
        return orderLegPillView.getOrderEntryLeg();
    }

    public void setOrderEntryLeg(OrderEntryLeg orderEntryLeg) {
        orderLegPillView.setOrderEntryLeg(orderEntryLeg);
    }

    public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
        return orderLegPillView.orderEntryLegProperty();
    }

    @Override
    public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker() {
        return selectionTracker;
    }

    /**
     * Exposes the pill view's underlying price so the parent panel can bind the underlying's last
     * price into it.
     */
    public DoubleProperty underlyingPriceProperty() {
        return orderLegPillView.underlyingPriceProperty();
    }
}
