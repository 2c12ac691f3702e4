/*
 * A slider marking the order entry's stop trigger price, with a STOP flag whose icon is chosen
 * from three inputs: the leg's action, the trigger price and the selected quote's last price. It
 * watches three controller objects: the order entry, its leg and the selected quote. Whenever one
 * of them is swapped, the weak observers move to the new object. Trigger price and order type
 * changes reposition the slider and refresh the icon, last price changes refresh only the icon,
 * and action changes restyle the slider by position type. A drag writes the new trigger price into
 * the order entry.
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
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class ActiveTraderOrderEntryStopTriggerSliderView extends ActiveTraderSliderView {

    private final ObjectProperty<OrderEntry> orderEntry = new SimpleObjectProperty<>(this, "orderEntry");
    private final ObjectProperty<OrderEntryLeg> orderEntryLeg = new SimpleObjectProperty<>(this, "orderEntryLeg");

    /**
     * Handlers are held in fields, and model objects are given only the WeakObserver wrappers.
     */
    private final Observer<ChangeEvent> updatePriceObserver = (event) -> updatePrice(event);
    private final WeakObserver<ChangeEvent> weakUpdatePriceObserver = new WeakObserver<>(updatePriceObserver);

    private final Observer<ChangeEvent> updateTextObserver = (event) -> updateText(event);
    private final WeakObserver<ChangeEvent> weakUpdateTextObserver = new WeakObserver<>(updateTextObserver);

    private final Observer<ChangeEvent> updateLastPriceObserver = (event) -> updateLastPriceObserver(event);
    private final WeakObserver<ChangeEvent> weakUpdateLastPriceObserver = new WeakObserver<>(updateLastPriceObserver);

    /**
     * Relies on ActiveTraderSliderStopFlag::new being the factory passed to the superclass below.
     */
    private final ActiveTraderSliderStopFlag stopFlag = (ActiveTraderSliderStopFlag) flag;

    public ActiveTraderOrderEntryStopTriggerSliderView(
            final ActiveTraderController controller,
            final ActiveTraderPriceOverlay overlay)
    {
        super(controller, overlay, ActiveTraderSliderStopFlag::new);

        // Bound before the listeners are added, so the values present at binding trigger no
        // listener call; their observers are registered by hand further down.
        orderEntry.bind(controller.orderEntryProperty());
        orderEntryLeg.bind(controller.orderEntryLegProperty());

        orderEntry.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(OrderEntry.Property.stopTriggerPrice, weakUpdatePriceObserver);
                oldValue.removeObserver(OrderEntry.Property.orderType, weakUpdatePriceObserver);
            }
            if (null != newValue) {
                newValue.addObserver(OrderEntry.Property.stopTriggerPrice, weakUpdatePriceObserver);
                newValue.addObserver(OrderEntry.Property.orderType, weakUpdatePriceObserver);
            }
            updatePrice(null);
        });
        
        orderEntryLeg.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(OrderEntryLeg.Property.action, weakUpdateTextObserver);
            }
            if (null != newValue) {
                newValue.addObserver(OrderEntryLeg.Property.action, weakUpdateTextObserver);
            }
            updateText(null);
        });

        // The selected quote is not mirrored in a property of this view; its last-price observer
        // is moved straight from the controller's selection.
        controller.selectedQuoteProperty().addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(Quote.Property.last, weakUpdateLastPriceObserver);
            }
            if (null != newValue) {
                newValue.addObserver(Quote.Property.last, weakUpdateLastPriceObserver);
            }
        });

        // Registers on the entry, leg and quote already present at construction, which the
        // listeners above never saw. Without this, the first entry's trigger price and the first
        // quote's last price would go untracked.
        final OrderEntry initialOrderEntry = getOrderEntry();
        if (null != initialOrderEntry) {
            initialOrderEntry.addObserver(OrderEntry.Property.stopTriggerPrice, weakUpdatePriceObserver);
            initialOrderEntry.addObserver(OrderEntry.Property.orderType, weakUpdatePriceObserver);
        }
        final OrderEntryLeg initialOrderEntryLeg = getOrderEntryLeg();
        if (null != initialOrderEntryLeg) {
            initialOrderEntryLeg.addObserver(OrderEntryLeg.Property.action, weakUpdateTextObserver);
        }
        final Quote initialQuote = controller.getSelectedQuote();
        if (null != initialQuote) {
            initialQuote.addObserver(Quote.Property.last, weakUpdateLastPriceObserver);
        }

        stopFlag.setText("STOP");

        getStyleClass().add("active-trader-slider-order-entry-stop-trigger");

        // Initial refresh of position, visibility, icon and position-type pseudo-class.
        updatePrice(null);
        updateText(null);
    }

    private void updatePrice(final ChangeEvent event) {
        final OrderEntry orderEntry = getOrderEntry();

        // NaN from determineStopTrigger hides the slider; the icon is refreshed first in either
        // case.
        final double price = determineStopTrigger(orderEntry);

        updateStopTriggerIndicator(orderEntry);

        setVisible(!Double.isNaN(price));

        setPricePosition(price);
    }

    /**
     * A new last price changes only the icon, because the trigger price, and so the slider's
     * position, is unchanged.
     */
    private void updateLastPriceObserver(final ChangeEvent event) {
        updateStopTriggerIndicator(getOrderEntry());
    }

    private void updateStopTriggerIndicator(final OrderEntry orderEntry) {
        final Quote selectedQuote = controller.getSelectedQuote();
        final OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
        // If the entry, quote or leg is missing, the icon stays as it was. For example, a trigger
        // of 101 with a last price of 100 passes the leg's action, 101 and 100 to setIcon.
        if (null == orderEntry || null == selectedQuote || null == orderEntryLeg) {
            return;
        }

        final Action action = orderEntryLeg.getAction();
        final double stopTriggerPrice = orderEntry.getStopTriggerPrice();
        final double lastPrice = selectedQuote.getLast();

        stopFlag.setIcon(action, stopTriggerPrice, lastPrice);
    }

    private void updateText(final ChangeEvent event) {
        final OrderEntryLeg orderEntryLeg = getOrderEntryLeg();
        // With no leg, the pseudo-class is left unchanged. Only the pseudo-class is updated here,
        // because the flag text is fixed to STOP.
        if (null == orderEntryLeg) {
            return;
        }

        final Action action = orderEntryLeg.getAction();

        EnumPseudo.POSITION_TYPE.clearAndSet(this, action.getPositionType());
    }

    @Override
    protected void handleDragPriceUpdate(final double nextPrice) {
        // A drag with no order entry is ignored. Otherwise only the model's stop trigger price is
        // written; this method does not move the slider itself.
        final OrderEntry orderEntry = getOrderEntry();
        if (null == orderEntry) {
            return;
        }

        orderEntry.setStopTriggerPrice(nextPrice);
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

    public OrderEntryLeg getOrderEntryLeg() {
        return orderEntryLeg.get();
    }

}
