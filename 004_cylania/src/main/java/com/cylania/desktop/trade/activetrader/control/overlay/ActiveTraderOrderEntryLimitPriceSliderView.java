/*
 * A slider marking the order entry's limit price on the price overlay, with a flag showing the
 * leg's action and quantity. The order entry and leg properties follow the controller; on each
 * swap the weak observers move to the new object and the view refreshes. limitPrice and orderType
 * changes reposition the slider, and action and quantity changes rewrite the flag. A drag writes
 * the new price back into the order entry.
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

public class ActiveTraderOrderEntryLimitPriceSliderView extends ActiveTraderSliderView {

    private final ObjectProperty<OrderEntry> orderEntry = new SimpleObjectProperty<>(this, "orderEntry");
    private final ObjectProperty<OrderEntryLeg> orderEntryLeg = new SimpleObjectProperty<>(this, "orderEntryLeg");

    /**
     * Handlers are held in fields, and model objects are given only the WeakObserver wrappers.
     */
    private final Observer<ChangeEvent> updatePriceObserver = (event) -> updatePrice(event);
    private final WeakObserver<ChangeEvent> weakUpdatePriceObserver = new WeakObserver<>(updatePriceObserver);

    private final Observer<ChangeEvent> updateTextObserver = (event) -> updateText(event);
    private final WeakObserver<ChangeEvent> weakUpdateTextObserver = new WeakObserver<>(updateTextObserver);

    /**
     * Relies on ActiveTraderSliderFullFlag::new being the factory passed to the superclass below.
     */
    private final ActiveTraderSliderFullFlag fullFlag = (ActiveTraderSliderFullFlag) flag;

    public ActiveTraderOrderEntryLimitPriceSliderView(
            final ActiveTraderController controller,
            final ActiveTraderPriceOverlay overlay)
    {
        super(controller, overlay, ActiveTraderSliderFullFlag::new);

        // orderType is observed alongside limitPrice so that a type change also re-runs
        // determineLimitPrice.
        orderEntry.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(OrderEntry.Property.limitPrice, weakUpdatePriceObserver);
                oldValue.removeObserver(OrderEntry.Property.orderType, weakUpdatePriceObserver);
            }
            if (null != newValue) {
                newValue.addObserver(OrderEntry.Property.limitPrice, weakUpdatePriceObserver);
                newValue.addObserver(OrderEntry.Property.orderType, weakUpdatePriceObserver);
            }
            updatePrice(null);
        });
        
        // Quantity is observed here, unlike in the stop trigger slider, because the flag body
        // shows it.
        orderEntryLeg.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(OrderEntryLeg.Property.action, weakUpdateTextObserver);
                oldValue.removeObserver(OrderEntryLeg.Property.quantity, weakUpdateTextObserver);
            }
            if (null != newValue) {
                newValue.addObserver(OrderEntryLeg.Property.action, weakUpdateTextObserver);
                newValue.addObserver(OrderEntryLeg.Property.quantity, weakUpdateTextObserver);
            }
            updateText(null);
        });

        // Bound to the controller after the listeners are in place, so they see every order entry
        // and leg switch, the entry and leg it already holds included.
        orderEntry.bind(controller.orderEntryProperty());
        orderEntryLeg.bind(controller.orderEntryLegProperty());

        getStyleClass().add("active-trader-slider-order-entry-limit-price");

        // Initial refresh, because binding while the controller holds no order entry sends no
        // change event.
        updatePrice(null);
    }

    private void updatePrice(final ChangeEvent event) {
        final OrderEntry orderEntry = getOrderEntry();

        final double price = determineLimitPrice(orderEntry);

        // A NaN limit price hides the slider; setPricePosition is called either way.
        setVisible(!Double.isNaN(price));

        setPricePosition(price);
    }

    private void updateText(final ChangeEvent event) {
        final OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
        // With no leg, both header and body text are cleared. With a leg, the pseudo-class follows
        // the action's position type, the header shows the action text and the body shows the
        // formatted quantity.
        if (null == orderEntryLeg) {
            fullFlag.clearText();
        } else {
            final Action action = orderEntryLeg.getAction();
            
            EnumPseudo.POSITION_TYPE.clearAndSet(this, action.getPositionType());

            fullFlag.setHeaderText(determineActionText(action));
            fullFlag.setBodyText(formatQuantity(orderEntryLeg));
        }
    }

    @Override
    protected void handleDragPriceUpdate(final double nextPrice) {
        // A drag with no order entry changes nothing. Otherwise only the model's limit price is
        // written; the slider is not repositioned here, only through updatePrice.
        final OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry) {
            return;
        }

        orderEntry.setLimitPrice(nextPrice);
    }

    @Override
    public Security getUnderlyingSecurity() {
        // Null when no order entry is set.
        final OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry) {
            return null;
        }
        return orderEntry.getUnderlyingSecurity();
    }

    public OrderEntry getOrderEntry() {
        return orderEntry.get();
    }

    public ObjectProperty<OrderEntry> orderEntryProperty() {
        return orderEntry;
    }

    public void setOrderEntry(final OrderEntry orderEntry) {
        this.orderEntry.set(orderEntry);
    }

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg.get();
    }

    public ObjectProperty<OrderEntryLeg> orderEntryLegProperty() {
        return orderEntryLeg;
    }

    public void setOrderEntryLeg(final OrderEntryLeg orderEntryLeg) {
        this.orderEntryLeg.set(orderEntryLeg);
    }

}
