/*
 * Shows the trading-hours choices for an option order and keeps the order's trading hours
 * consistent with them. The list comes from the time-in-force state, and the combo value is bound
 * both ways to the current order's trading hours through a property adapter. Whenever the options,
 * the session-enabled flag or the order itself changes, the updater reruns refresh. Refresh
 * reloads the items, repairs an ineligible value on the order, selects the current value and then
 * decides visibility.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.javafx.util.TextBundleStringConverter;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradingHours;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import java.util.List;
import java.util.function.BiConsumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Trading-hours combo for option order entry. Only shown when the options trading
 * session is enabled and there is more than one trading-hours option; a picked value
 * writes {@code orderEntry.tradingHours}.
 */
public class OptionsTradingSessionComboBox extends BaseComboBox<TradingHours> {
  /**
   * A null combo value is ignored, so clearing the selection never wipes the trading hours already
   * on the order.
   */
  public static final BiConsumer<OrderEntry, TradingHours> ORDER_ENTRY_TRADING_HOURS_SETTER = (orderEntry, tradingHours) -> {
    if (null == tradingHours) return;
    orderEntry.setTradingHours(tradingHours);
  };

  private final OrderEntryTimeInForceState timeInForceState;
  private final OptionsTradingSessionsManager optionsTradingSessionsManager;
  private final FeatureFlagManager featureFlagManager;

  /**
   * Follows whichever order the controller currently holds (bound in the constructor); reads and
   * writes go to that order's tradingHours property.
   */
  private final PropertyAdapter<OrderEntry, TradingHours> tradingHoursAdapter = new PropertyAdapter<>(this, OrderEntry.Property.tradingHours, OrderEntry::getTradingHours, ORDER_ENTRY_TRADING_HOURS_SETTER);
  private final ObservableList<TradingHours> items = FXCollections.observableArrayList();
  private final JavaFxLoopUpdater itemsUpdater;

  public OptionsTradingSessionComboBox(OrderEntryController orderEntryController, OptionsTradingSessionsManager optionsTradingSessionsManager, FeatureFlagManager featureFlagManager) {
    super(orderEntryController);
    this.timeInForceState = orderEntryController.getOrderEntryTimeInForceState();
    this.optionsTradingSessionsManager = optionsTradingSessionsManager;
    this.featureFlagManager = featureFlagManager;
    initializeBaseComboBox();
    setItems(items);
    setConverter(new TextBundleStringConverter<>(TextBundle.ORDER_ENTRY.getNested("options")));
    setCellFactory(createBaseDisabledAwareCellFactory());
    // The adapter's target is bound before the two-way value binding, so the combo starts out with
    // the current order's value rather than pushing its own empty value.
    tradingHoursAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
    valueProperty().bindBidirectional(tradingHoursAdapter);

    // Rebuilds the list when the available options change, when the session flag flips, or when a
    // different order is loaded.
    itemsUpdater = JavaFxLoopUpdater.createScheduleOnce()
        .on(timeInForceState, OrderEntryTimeInForceState.Property.tradingHoursOptions)
        .on(optionsTradingSessionsManager, OptionsTradingSessionsManager.Property.isOptionsTradingSessionEnabled)
        .on(orderEntryController.orderEntryProperty())
        .thenRun(this::refresh);
    // Run once here because the updater only reacts to later changes.
    refresh();
  }

  private void refresh() {
    final List<TradingHours> eligible = timeInForceState.getTradingHoursOptions();
    // Items are replaced before any selection, so select() below can find the value among the new
    // items.
    items.setAll(eligible);
    final OrderEntry orderEntry = tradingHoursAdapter.getTargetBoule();
    if (orderEntry == null) {
      // With no order there is nothing to repair or select, but visibility still follows the
      // options and the flag.
      updateVisibility();
      return;
    }
    resetIfIneligible(orderEntry, eligible);
    // Read again after the reset, since resetIfIneligible may have just changed it.
    final TradingHours current = orderEntry.getTradingHours();
    if (eligible.contains(current)) {
      getSelectionModel().select(current);
    }
    updateVisibility();
  }

  // A tradingHours that is not among this order's options is reset to a valid value.
  private void resetIfIneligible(OrderEntry orderEntry, List<TradingHours> eligible) {
    // Orders the manager does not consider eligible for option sessions are never changed here.
    if (!OptionsTradingSessionsManager.isOptionsSessionsEligible(orderEntry)) return;
    final TradingHours current = orderEntry.getTradingHours();
    if (eligible.contains(current)) return;
    // Keep the current value while session data for the underlying is still pending;
    // the itemsUpdater refreshes again once the options change.
    if (isAwaitingSessionData(orderEntry, current)) return;
    // MARKET_HOURS is preferred when offered; otherwise the first option is used, and an empty
    // list leaves the order unchanged.
    if (eligible.contains(TradingHours.MARKET_HOURS)) {
      orderEntry.setTradingHours(TradingHours.MARKET_HOURS);
    } else if (!eligible.isEmpty()) {
      orderEntry.setTradingHours(eligible.get(0));
    }
  }

  /**
   * True only when the value is not MARKET_HOURS, the underlying has an accepted asset type and
   * the session flag is still off. In that case the result is true while session data for the
   * underlying is unresolved, and once it is resolved the result is whether such data exists.
   */
  private boolean isAwaitingSessionData(OrderEntry orderEntry, TradingHours current) {
    if (current == TradingHours.MARKET_HOURS) return false;
    final Security underlying = orderEntry.getUnderlyingSecurity();
    if (underlying == null || !OptionsTradingSessionsManager.isAcceptedAssetType(underlying.getAssetType())) return false;
    if (optionsTradingSessionsManager.isOptionsTradingSessionEnabled()) return false;
    if (!optionsTradingSessionsManager.isSessionDataResolvedFor(underlying)) return true;
    return optionsTradingSessionsManager.hasSessionDataFor(underlying);
  }

  private void updateVisibility() {
    final boolean shouldShow = optionsTradingSessionsManager.isOptionsTradingSessionEnabled()
        && timeInForceState.hasMultipleTradingHoursOptions();
    setVisible(shouldShow);
    // Managed is cleared together with visibility, so the hidden combo also gives up its layout
    // space.
    setManaged(shouldShow);
  }

  @Override
  protected boolean isItemSupported(TradingHours tradingHours) {
    // A value counts as supported only if the current options list contains it; null never does.
    if (tradingHours == null) return false;
    return timeInForceState.getTradingHoursOptions().contains(tradingHours);
  }
}
