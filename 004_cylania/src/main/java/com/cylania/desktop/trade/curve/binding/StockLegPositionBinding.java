/*
 * Tracks whether the controller's current order entry has a stock leg. While it has one and an
 * underlying quote exists, it keeps a price position property up to date. Structure changes and
 * underlying-quote changes both lead to handleStructureChanged. That method first unsubscribes,
 * then looks up the stock leg, then subscribes again. The subscribed quote and order entry are
 * kept in currentQuote and currentOrderEntry, so unsubscribing removes the same observer from the
 * same objects it was added to. Each update recomputes the price from the controller instead of
 * reading the event.
 */
package com.cylania.desktop.trade.curve.binding;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class StockLegPositionBinding
{
    private final ObjectProperty<OrderEntryLeg> stockLeg = new SimpleObjectProperty<>(this, "stockLeg");
    private final Property<Double> pricePosition = new SimpleObjectProperty<>(this, "pricePosition");
    /**
     * Held in a field so that addObserver and removeObserver receive one and the same Observer
     * instance; evaluating the method reference again would create a different object.
     */
    private final Observer<ChangeEvent> updatePriceText = this::updatePricePosition;
    private final BooleanProperty hasStockLeg = new SimpleBooleanProperty(this, "hasStockLeg");
    
    private final OrderEntryController orderEntryController;
    private UnderlyingQuote currentQuote;
    private OrderEntry currentOrderEntry;
    
    public StockLegPositionBinding(OrderEntryController orderEntryController)
    {
        this.orderEntryController = orderEntryController;
        orderEntryController.getStructureChangedTracker()
                            .addObserver(this::handleStructureChanged);
        orderEntryController.underlyingQuoteProperty()
                            .addListener((ChangeListener<UnderlyingQuote>) (observable, oldValue, newValue) -> {
                                // Quote changes are ignored while there is no stock leg, since
                                // nothing would be priced. Because unsubscribing sets currentQuote
                                // to null, any non-null new quote differs from it and triggers a
                                // rebind.
                                if (null == stockLeg.get()) { return; }
                                if (currentQuote != newValue) { handleStructureChanged(null); }
                            });
    }
    
    protected void handleStructureChanged(StructureChangedEvent structureChangedEvent)
    {
        // Unsubscribing first keeps repeated structure changes from stacking duplicate observers
        // on the quote and the order entry.
        unsubscribePriceUpdate();
        OrderEntry orderEntry = orderEntryController.getOrderEntry();
        if (null == orderEntry)
        {
            stockLeg.set(null);
            hasStockLeg.set(false);
            return;
        }
        
        // This local variable shadows the field, which is why the field is written as
        // this.stockLeg below.
        OrderEntryLeg stockLeg = SecurityEntriesUtil.getStockEntry(orderEntry.getLegs());
        if (null == stockLeg)
        {
            this.stockLeg.set(null);
            hasStockLeg.set(false);
            return;
        }
        this.stockLeg.set(stockLeg);
        hasStockLeg.set(true);
        
        // Subscribing only happens once a stock leg is found; without an underlying quote it is
        // deferred until the quote listener sees one arrive.
        subscribePriceUpdate();
    }
    
    protected void subscribePriceUpdate()
    {
        // Without a quote nothing is subscribed and currentQuote stays null. pricePosition keeps
        // its last value until the quote listener rebinds.
        if (null == orderEntryController.getUnderlyingQuote()) { return; }
        OrderEntry orderEntry = orderEntryController.getOrderEntry();
        // Called only after handleStructureChanged has found a non-null order entry with a stock
        // leg, so it is dereferenced without a check.
        currentOrderEntry = orderEntry;
        currentOrderEntry.addObserver(OrderEntry.Property.limitPrice, updatePriceText);
        currentOrderEntry.addObserver(OrderEntry.Property.orderType, updatePriceText);
        currentQuote = orderEntryController.getUnderlyingQuote();
        currentQuote.addObserver(Quote.Property.last, updatePriceText);
        // Runs the observer once by hand so pricePosition matches the current state without
        // waiting for a change. The null event is never read.
        updatePriceText.observe(null);
    }
    
    protected void unsubscribePriceUpdate()
    {
        if (null != currentQuote)
        {
            currentQuote.removeObserver(Quote.Property.last, updatePriceText);
            // Clearing the quote also lets the quote listener rebind once a different quote
            // arrives.
            currentQuote = null;
        }
        if (null != currentOrderEntry)
        {
            currentOrderEntry.removeObserver(OrderEntry.Property.limitPrice, updatePriceText);
            currentOrderEntry.removeObserver(OrderEntry.Property.orderType, updatePriceText);
            currentOrderEntry = null;
        }
    }
    
    protected void updatePricePosition(ChangeEvent event)
    {
        // The event is ignored. The price is always recomputed from the controller's current order
        // entry, pricing state and quote.
        double price = determinePriceOfStockLeg(orderEntryController);
        pricePosition.setValue(price);
    }
    
    public static double determinePriceOfStockLeg(OrderEntryController orderEntryController)
    {
        return determinePriceOfStockLeg(orderEntryController.getOrderEntry(),
                                        orderEntryController.getOrderEntryPricingState(),
                                        orderEntryController.getUnderlyingQuote());
    }
    
    /**
     * Example: for a single-leg order with a locked limit price of 101.5 and a last price of 100,
     * the result is 101.5. With the limit unlocked, or with several legs, it is 100. orderEntry
     * and underlyingQuote must be non-null.
     */
    public static double determinePriceOfStockLeg(OrderEntry orderEntry,
                                                  OrderEntryPricingState pricingState,
                                                  UnderlyingQuote underlyingQuote)
    {
        if (orderEntry.isSingleLeg())
        {
            if (pricingState.isLimitPriceLocked())
            {
                return orderEntry.getLimitPrice();
            }
            return underlyingQuote.getLast();
        }
        else
        {
            return underlyingQuote.getLast();
        }
    }
    
    /**
     * Null until the first update after a successful subscription.
     */
    public Double getPricePosition()
    {
        return pricePosition.getValue();
    }
    
    public ReadOnlyProperty<Double> pricePositionProperty()
    {
        return pricePosition;
    }
    
    public boolean hasStockLeg()
    {
        return hasStockLeg.get();
    }
    
    public ReadOnlyBooleanProperty hasStockLegProperty()
    {
        return hasStockLeg;
    }
    
    public OrderEntryLeg getStockLeg()
    {
        return stockLeg.get();
    }
    
    public ReadOnlyObjectProperty<OrderEntryLeg> stockLegProperty()
    {
        return stockLeg;
    }
}
