/*
 * Drop-down for the trading session of an equity order, tied to the controller's current
 * OrderEntry through three adapters for trading hours, order type and time in force. Changes to
 * the order's trading hours move the selection, a time-in-force change re-renders the list, and an
 * order-type change may reset an unsupported session and update visibility. Support for each
 * session comes from TimeInForceUtil, combined with the manager's overnight-enabled flag, and
 * unsupported entries are disabled and labelled. A user's pick is written back to the order only
 * when it is supported.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.ui.orderEntry.StructureChangedEvent;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.util.StringConverter;

public class EquitiesTradingSessionComboBox extends BaseComboBox<TradingHours> {

    private final ReadOnlyPropertyAdapter<OrderEntry, TradingHours> tradingHoursAdapter;
    private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter;
    private final ReadOnlyPropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter;
    private final EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager;
    /**
     * Kept as a field so the wrapped observer stays reachable for as long as this combo box is,
     * since the tracker is given only the weak wrapper.
     */
    private final Observer<StructureChangedEvent> structureChangedObserver = event -> updateVisibility();
    private final WeakObserver<StructureChangedEvent> weakStructureChangedObserver =
        new WeakObserver<>(structureChangedObserver);

    public EquitiesTradingSessionComboBox(OrderEntryController orderEntryController,
                                          EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager) {
        super(orderEntryController);
        this.equitiesOvernightTradingSessionsManager = equitiesOvernightTradingSessionsManager;
        this.tradingHoursAdapter = new ReadOnlyPropertyAdapter<>(this, "tradingHours",
            OrderEntry.Property.tradingHours, OrderEntry::getTradingHours);
        this.orderTypeAdapter = new ReadOnlyPropertyAdapter<>(this, "orderType",
            OrderEntry.Property.orderType, OrderEntry::getOrderType);
        this.timeInForceAdapter = new ReadOnlyPropertyAdapter<>(this, "timeInForce",
            OrderEntry.Property.timeInForce, OrderEntry::getTimeInForce);

        // Use ChoiceBox-style skin for the button
        initializeBaseComboBox();
        
        // Bind items to static enum list
        setItems(FXCollections.observableArrayList(TradingHours.values()));
        
        // All three adapters follow the same order entry property, so they always read from the
        // same order.
        tradingHoursAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
        orderTypeAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
        timeInForceAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());

        orderTypeAdapter.addListener((observable, oldValue, newValue) -> handleOrderTypeChange());
        // A new time in force can change which sessions are valid, so labels and disabled states
        // are rebuilt.
        timeInForceAdapter.addListener((observable, oldValue, newValue) -> rebindRenderers());
        tradingHoursAdapter.addListener((observable, oldValue, newValue) -> {
            updateSelection(newValue);
        });
        // Re-renders when a new order is attached; a null order is skipped because there is
        // nothing to evaluate.
        tradingHoursAdapter.targetBouleProperty().addListener((observable, oldOrderEntry, newOrderEntry) -> {
            if (newOrderEntry != null) {
                rebindRenderers();
            }
        });

        orderEntryController.getStructureChangedTracker().addObserver(weakStructureChangedObserver);

        rebindRenderers();

        // Unsupported picks are reverted to the order's current session and the event is consumed,
        // so only valid sessions reach the order.
        setOnAction(actionEvent -> {
            OrderEntry orderEntry = tradingHoursAdapter.getTargetBoule();
            if (null == orderEntry) {
                return;
            }
            TradingHours selectedSession = getValue();
            if (null != selectedSession) {
                if (isItemSupported(selectedSession)) {
                    orderEntry.setTradingHours(selectedSession);
                } else {
                    // Revert to current trading session if invalid selection made
                    setValue(orderEntry.getTradingHours());
                    actionEvent.consume(); // Prevent the invalid selection from propagating
                }
            }
        });

        // Runs after every listener is in place so the initial visibility and selection match the
        // order already attached.
        updateVisibility();
        updateSelection(tradingHoursAdapter.getValue());
    }

    private void handleOrderTypeChange() {
        OrderEntry orderEntry = orderTypeAdapter.getTargetBoule();
        if (orderEntry == null) {
            return;
        }

        // When the order shows no trading hours, the session is left untouched.
        if (!OrderEntryUtil.shouldShowTradingHours(orderEntry)) {
            return;
        }

        // The reset runs first so the trading-hours listener can update the selection before the
        // list is re-rendered.
        resetIfUnsupported(orderEntry);
        updateVisibility();
        rebindRenderers();
    }

    private void resetIfUnsupported(OrderEntry orderEntry) {
        TradingHours current = orderEntry.getTradingHours();
        if (isItemSupported(current)) {
            return;
        }
        // For example, a non-market session on an accepted asset type, with no equity data and no
        // completed fetch, is kept; after the fetch, a later order-type change resets it to
        // MARKET_HOURS.
        if (isAwaitingOvernightData(orderEntry, current)) {
            // Fetch hasn't completed yet - overnight hours may become valid once data arrives
            return;
        }
        orderEntry.setTradingHours(TradingHours.MARKET_HOURS);
    }

    /**
     * Returns true when the current selection is not market hours and we are still waiting
     * for the overnight data (the manager has no data for the underlying and has not fetched yet).
     */
    private boolean isAwaitingOvernightData(OrderEntry orderEntry, TradingHours current) {
        if (current == TradingHours.MARKET_HOURS) {
            return false;
        }
        Security underlying = orderEntry.getUnderlyingSecurity();
        if (underlying == null) {
            return false;
        }
        if (!EquitiesOvernightTradingSessionsManager.isAcceptedAssetType(underlying.getAssetType())) {
            return false;
        }
        // True only while both conditions hold: the underlying has no equity data and the manager
        // has not fetched.
        return !equitiesOvernightTradingSessionsManager.hasEquityData(underlying)
            && !equitiesOvernightTradingSessionsManager.hasFetched();
    }

    private void rebindRenderers() {
        // Replacing the converter and cell factory makes the combo box redraw its labels and
        // cells, so the disabled state and suffix reflect the current support state.
        setConverter(new TradingHoursStringConverter());
        setCellFactory(createBaseDisabledAwareCellFactory());
    }

    private void updateVisibility() {
        OrderEntry orderEntry = orderTypeAdapter.getTargetBoule();
        if (orderEntry == null) {
            setVisible(false);
            setManaged(false);
            return;
        }
        boolean shouldShow = OrderEntryUtil.shouldShowTradingHours(orderEntry);
        setVisible(shouldShow);
        setManaged(shouldShow);
    }

    @Override
    protected boolean isItemSupported(TradingHours tradingHours) {
        // A null session counts as supported, so an empty value is never shown as disabled or
        // reverted.
        if (tradingHours == null) {
            return true;
        }

        // Early return if timeInForceAdapter not initialized yet
        if (timeInForceAdapter == null) {
            return true;
        }

        OrderEntry orderEntry = tradingHoursAdapter.getTargetBoule();
        // Without an attached order, every non-null session is treated as unsupported.
        if (orderEntry == null) {
            return false;
        }

        // Use centralized validation from TimeInForceUtil
        TimeInForce timeInForce = timeInForceAdapter.getValue();
        boolean overnightEnabled = equitiesOvernightTradingSessionsManager.isOvernightTradingEnabled(orderEntry);
        return TimeInForceUtil.isValidCombination(timeInForce, tradingHours, overnightEnabled);
    }

    private class TradingHoursStringConverter extends StringConverter<TradingHours> {
        private final TextBundleStringConverter<TradingHours> baseConverter =
            new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY);

        @Override
        public String toString(TradingHours tradingHours) {
            if (tradingHours == null) {
                return "";
            }

            String baseText = baseConverter.toString(tradingHours);
            if (isItemSupported(tradingHours)) {
                return baseText;
            }
            // Unsupported sessions stay in the list with a suffix appended to their label,
            // alongside the disabled cell.
            return baseText + " - SYM currently not supported";
        }

        @Override
        public TradingHours fromString(String string) {
            return baseConverter.fromString(string);
        }
    }
}
