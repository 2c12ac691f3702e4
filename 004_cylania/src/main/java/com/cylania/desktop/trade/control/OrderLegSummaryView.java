/*
 * Displays one order leg as a pill on the left, with bid/ask pricing text filling the rest of the
 * row, and keeps the pricing tied to whichever leg the pill holds. The pill's orderEntryLeg
 * property is the only place the leg is stored. When it changes, a listener points the quote
 * adapter and the position-type adapter at the new leg, and both adapters are bound into the
 * pricing text. Selection changes arrive through a weakly wrapped observer registered on the
 * shared selection tracker. Clicks either run the helper's action or ask the controller to focus
 * security entry for the leg.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.control.securitypill.QuantityField;
import com.cylania.desktop.control.securitypill.ReadOnlyQuantityField;
import com.cylania.desktop.trade.BidAskText;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.util.SelectableOrderEntryLegTarget;
import com.cylania.desktop.trade.util.SelectedOrderEntryLegHelper;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.ui.bind.OrderEntryLegToQuoteAdapter;
import com.cylania.ui.bind.SecurityToQuoteAdapter;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import javafx.beans.property.ObjectProperty;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.text.TextAlignment;

/**
 * Shows a single order leg as a pill followed by its bid/ask pricing.
 */
public class OrderLegSummaryView extends Region implements SelectableOrderEntryLegTarget {
    public static final String CSS_CLASS = "order-leg-summary";
    public static final String PRICING_CSS_CLASS  = "order-leg-pricing";
    
    /**
     * Fixed row height: layoutChildren centers the pill vertically within it, and
     * OrderLegsSummaryView stacks the leg rows at exactly this height.
     */
    public static final double LEG_SUMMARY_VIEW_HEIGHT = 25;
    
    private final OrderEntryLegSelectionTracker selectionTracker;
    private final OrderEntryController orderEntryController;
    
    // Selection updates
    private final Observer<OrderEntryLegSelectionEvent> selectionObserver = SelectedOrderEntryLegHelper.handleSelectionUpdate(this);
    /**
     * The tracker is given this wrapper rather than selectionObserver itself, while the
     * selectionObserver field keeps the underlying observer referenced for as long as this view
     * exists.
     */
    private final WeakObserver<OrderEntryLegSelectionEvent> weakSelectionObserver = new WeakObserver<>(selectionObserver);
    
    /**
     * Reads the position type through getPositionType and is keyed to the leg's action property;
     * its target leg is set by the pill listener in the constructor.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLeg, PositionType> positionTypeAdapter = new ReadOnlyPropertyAdapter<>(this, "positionType", OrderEntryLeg.Property.action, OrderEntryLeg::getPositionType);
    
    // Pricing updates
    private final OrderEntryLegToQuoteAdapter legToQuoteAdapter;
    /**
     * Reads the quote through getQuote; its target cannot be set here because legToQuoteAdapter is
     * only created in the constructor.
     */
    private final ReadOnlyPropertyAdapter<OrderEntryLegToQuoteAdapter, Quote> quote = new ReadOnlyPropertyAdapter<>(this, "quote", SecurityToQuoteAdapter.Property.quote, SecurityToQuoteAdapter::getQuote);
    
    private final OrderLegPillView orderLegPillView;
    
    // Displays pricing
    private final BidAskText bidAskText = NodeUtil.addStyleClass(new BidAskText(), PRICING_CSS_CLASS);
    
    /**
     * Uses a ReadOnlyQuantityField for the pill; only the three-argument constructor accepts
     * another quantity field.
     */
    public OrderLegSummaryView(OrderEntryLegSelectionTracker selectionTracker, OrderEntryController orderEntryController) {
        this(selectionTracker, orderEntryController, new ReadOnlyQuantityField());
    }
    
    public OrderLegSummaryView(OrderEntryLegSelectionTracker selectionTracker, OrderEntryController orderEntryController, QuantityField orderQuantityField) {
        this.selectionTracker = selectionTracker;
        this.orderEntryController = orderEntryController;
        
        getStyleClass().add(CSS_CLASS);
        
        // Listens for selection changes
        selectionTracker.addObserver(weakSelectionObserver);
        
        // The helper's handler is created once and reused for every double click.
        final EventHandler<MouseEvent> actionHandler = SelectedOrderEntryLegHelper.handleAction(this);
        setOnMouseClicked(event -> {
            final OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
            // A row with no leg ignores clicks, so neither the action nor the focus request ever
            // receives a null leg.
            if (null == orderEntryLeg) {
                return;
            }
            
            // Only a primary double click runs the action; any other click, including a single
            // primary click, requests focus for this leg's security entry.
            if (MouseUtil.isPrimaryDoubleClick(event)) {
                actionHandler.handle(event);
            } else {
                orderEntryController.requestSecurityEntryFocus(orderEntryLeg);
            }
        });
        
        // Binding happens before the adapters have targets; the text updates later, whenever the
        // adapters' values change.
        bidAskText.quoteProperty().bind(quote);
        bidAskText.positionTypeProperty().bind(positionTypeAdapter);
        bidAskText.setTextAlignment(TextAlignment.RIGHT);
        
        // The adapter needs the controller's quote service, and it must exist before the pill
        // listener below can call setOrderEntryLeg on it.
        this.legToQuoteAdapter = new OrderEntryLegToQuoteAdapter(orderEntryController.getQuoteService());
        this.quote.setTargetBoule(legToQuoteAdapter);
        
        this.orderLegPillView = new OrderLegPillView(orderQuantityField);
        // Both adapters follow the leg only through this listener, so every setOrderEntryLeg call
        // on this view retargets quote and position type together.
        this.orderLegPillView.orderEntryLegProperty().addListener((observable, oldValue, newValue) -> {
            legToQuoteAdapter.setOrderEntryLeg(newValue);
            positionTypeAdapter.setTargetBoule(newValue);
        });
        
        // The pill comes first and the pricing text second; layoutChildren positions each of them
        // explicitly.
        getChildren().addAll(orderLegPillView, bidAskText);
    }
    
    @Override
    public void layoutChildren() {
    	double x = 0;
    	double y = 0;
    	
    	// Example: with a pill preferred height of 17, the pill is placed at y = (25 - 17) / 2 =
    	// 4, centered in the row.
    	final double pillImageHeight = orderLegPillView.prefHeight(-1);
    	final double width = getWidth();
    	
    	// Resize the pill
    	final double pillWidth = orderLegPillView.prefWidth(-1);
        orderLegPillView.resizeRelocate(x, y + (LEG_SUMMARY_VIEW_HEIGHT - pillImageHeight) / 2, pillWidth, pillImageHeight);
        
        // Fill the rest of the space with bidask pricing
        x += pillWidth;
        
        // Example: a 300-wide row with a 120-wide pill gives the pricing text 180 of width
        // starting at x = 120; that wrapping width plus right alignment pushes the text against
        // the right edge.
        final double bidAskWidth = width - pillWidth;
        bidAskText.setWrappingWidth(bidAskWidth);
        bidAskText.resizeRelocate(x, 5, bidAskWidth, pillImageHeight);
    }

	@Override
	public OrderEntryLeg getOrderEntryLeg() {
        // The leg lives only in the pill, so this getter, setOrderEntryLeg and
        // orderEntryLegProperty all delegate to it.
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
		// Returns the same tracker this view registered its selection observer on in the
		// constructor.
		return selectionTracker;
	}
}
