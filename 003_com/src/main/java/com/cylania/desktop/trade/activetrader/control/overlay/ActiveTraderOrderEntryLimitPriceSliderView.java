/*
 * Draggable slider marking the limit price of the controller's order entry, with a flag showing
 * the leg's action and quantity. Two local properties are bound to the controller's entry and leg.
 * Each swap moves observers from the old model object to the new one and refreshes at once. Limit
 * price and order type changes reposition or hide the slider, action and quantity changes rewrite
 * the flag, and a drag writes the price back and locks pricing.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class ActiveTraderOrderEntryLimitPriceSliderView extends ActiveTraderSliderView {
    /** The orderEntry model object to which this marker refers. */
    private final ObjectProperty<OrderEntry> orderEntry = new SimpleObjectProperty(this, "orderEntry");
    /** The orderEntryLeg model object to which this marker refers. */
    private final ObjectProperty<OrderEntryLeg> orderEntryLeg = new SimpleObjectProperty(this, "orderEntryLeg");

    /**
     * Held in fields so the observers stay reachable for the view's life; only the weak wrappers
     * are registered on model objects.
     */
    private final Observer<ChangeEvent> updatePriceObserver = e->updatePrice(e);
    private final WeakObserver<ChangeEvent> weakUpdatePriceObserver = new WeakObserver<>(updatePriceObserver);
    private final Observer<ChangeEvent> updateTextObserver = e->updateText(e);
    private final WeakObserver<ChangeEvent> weakUpdateTextObserver = new WeakObserver<>(updateTextObserver);

    /** Convenience casting of the flag. */
    private final ActiveTraderSliderFullFlag fullFlag = (ActiveTraderSliderFullFlag)flag;

    public ActiveTraderOrderEntryLimitPriceSliderView(ActiveTraderController controller, ActiveTraderPriceOverlay overlay) {
        // The factory makes the inherited flag a full flag; field initializers run after this
        // super call returns, so the fullFlag cast sees the flag it created.
        super(controller, overlay, ActiveTraderSliderFullFlag::new);

        // OrderEntry Changes
        orderEntry.addListener((ChangeListener<OrderEntry>)(ov, oo, no)->{
            if (null != oo) {
                oo.removeObserver(OrderEntry.Property.limitPrice, weakUpdatePriceObserver);
                oo.removeObserver(OrderEntry.Property.orderType, weakUpdatePriceObserver);
            }
            if (null != no) {
                no.addObserver(OrderEntry.Property.limitPrice, weakUpdatePriceObserver);
                no.addObserver(OrderEntry.Property.orderType, weakUpdatePriceObserver);
            }
            // Refresh on every swap so position and visibility match the new entry at once.
            updatePrice(null);
        });
        // OrderEntryLeg changes
        orderEntryLeg.addListener((ChangeListener<OrderEntryLeg>)(ov, ol, nl)->{
            if (null != ol) {
                ol.removeObserver(OrderEntryLeg.Property.action, weakUpdateTextObserver);
                ol.removeObserver(OrderEntryLeg.Property.quantity, weakUpdateTextObserver);
            }
            if (null != nl) {
                nl.addObserver(OrderEntryLeg.Property.action, weakUpdateTextObserver);
                nl.addObserver(OrderEntryLeg.Property.quantity, weakUpdateTextObserver);
            }
            updateText(null);
        });

        // Bind hot properties once the listeners are in place, so an entry and leg the controller
        // already holds get their observers too
        orderEntry.bind(controller.orderEntryProperty());
        orderEntryLeg.bind(controller.orderEntryLegProperty());

        // Add style class
        getStyleClass().add("active-trader-slider-order-entry-limit-price");

        // Initiate price
        updatePrice(null);
    }

    /**
     * Visibility follows the derived price: NaN from determineLimitPrice hides the slider. The
     * position is still stored, so it is current when a real price shows the slider again.
     */
    private void updatePrice(ChangeEvent e) {
        final OrderEntry entry = getOrderEntry();
        final double price = determineLimitPrice(entry);
        setVisible(!Double.isNaN(price));
        setPricePosition(price);
    }

    private void updateText(ChangeEvent e) {
        final OrderEntryLeg leg = getOrderEntryLeg();
        // With no leg, both flag texts are cleared while the position-type pseudo-class keeps its
        // last value.
        if (null == leg) {
            fullFlag.clearText();
            return;
        }

        final Action legAction = leg.getAction();
        // Styles the slider by the action's position type; the header text comes from the same
        // action.
        EnumPseudo.POSITION_TYPE.clearAndSet(this, legAction.getPositionType());
        fullFlag.setHeaderText(determineActionText(legAction));

        // [QUANTITY ]
        final String quantityText = formatQuantity(leg);
        fullFlag.setBodyText(quantityText);
    }

    /**
     * Called by the base class while dragging; with no entry this method writes nothing. The
     * entry's limitPrice observer registered above feeds the new price back through updatePrice.
     */
    @Override
    protected void handleDragPriceUpdate(double newPrice) {
        final OrderEntry entry = getOrderEntry();
        if (null == entry) return;

        entry.setLimitPrice(newPrice);
        controller.getPricingState().setLocked(); // locks pricing
    }

    @Override
    public Security getUnderlyingSecurity() {
        final OrderEntry entry = getOrderEntry();
        if (null == entry) return null;
        return entry.getUnderlyingSecurity();
    }

    public OrderEntry getOrderEntry() {
        return orderEntry.get();
    }

    public ObjectProperty<OrderEntry> orderEntryProperty() {
        return orderEntry;
    }

    /**
     * The constructor binds this property to the controller, and JavaFX rejects set on a bound
     * property, so unbind it before calling this.
     */
    public void setOrderEntry(OrderEntry orderEntry) {
        this.orderEntry.set(orderEntry);
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg.get();
    }

    public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
        return orderEntryLeg;
    }

    public void setOrderEntryLeg(OrderEntryLeg orderEntryLeg) {
        this.orderEntryLeg.set(orderEntryLeg);
    }
}
