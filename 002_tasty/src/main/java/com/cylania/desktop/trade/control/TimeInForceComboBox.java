/*
 * Lets the user pick a time in force for the current order and marks choices invalid under the
 * current trading session as unsupported. Options come from the time-in-force state, or from a
 * fixed DAY/GTC/GTD list when the order has equity overnight sessions and the options session is
 * off. The combo value is bound both ways to the order's timeInForce. A selection listener puts
 * back the previous value when an unsupported one is picked. An updater rebuilds the items
 * whenever the options, order type, trading hours or loaded order change.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.TradingHours;
import com.cylania.trade.util.TimeInForceUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import java.util.List;
import java.util.function.BiConsumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.util.StringConverter;

import javax.inject.Inject;

public class TimeInForceComboBox extends BaseComboBox<TimeInForce> {
  /**
   * Null is skipped, so clearing the combo during an item swap never writes null into the order.
   */
  public static final BiConsumer<OrderEntry, TimeInForce> ORDER_ENTRY_TIME_IN_FORCE_SETTER = (orderEntry, timeInForce) -> {
    if (null == timeInForce) return;
    orderEntry.setTimeInForce(timeInForce);
  };

  public static final StringConverter<TimeInForce> CONVERTER = new StringConverter<TimeInForce>() {
    @Override
    public String toString(TimeInForce object) {
      return TextBundle.ORDER_ENTRY.getNestedText(object);
    }

    @Override
    public TimeInForce fromString(String string) {return null;}
  };

  /**
   * A shared list that is used as the items whenever the order has equity overnight sessions.
   */
  public static final ObservableList<TimeInForce> TWENTY_FOUR_FIVE_TIF_OPTIONS = FXCollections.observableArrayList(TimeInForce.DAY, TimeInForce.GTC, TimeInForce.GTD);
  private final PropertyAdapter<OrderEntry, TimeInForce> timeInForceAdapter = new PropertyAdapter<>(this, OrderEntry.Property.timeInForce, OrderEntry::getTimeInForce, ORDER_ENTRY_TIME_IN_FORCE_SETTER);
  private final ReadOnlyPropertyAdapter<OrderEntry, TradingHours> tradingHoursAdapter = new ReadOnlyPropertyAdapter<>(this, "tradingHours", OrderEntry.Property.tradingHours, OrderEntry::getTradingHours);
  private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter = new ReadOnlyPropertyAdapter<>(this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);

  private final JavaFxLoopUpdater timeInForceUpdater;
  /**
   * Only the initial items; updateTimeInForceOptions replaces them with a new list right away.
   */
  private final ObservableList<TimeInForce> options = FXCollections.observableArrayList(TimeInForce.DAY);
  private final EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager;
  private final OptionsTradingSessionsManager optionsTradingSessionsManager;

  /**
   * Toggles so that only one revert happens per unsupported pick; see the selection listener.
   */
  boolean isOldValueSupported = true;

  @Inject
  public TimeInForceComboBox(OrderEntryController orderEntryController,
      EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
      OptionsTradingSessionsManager optionsTradingSessionsManager
  ) {
    super(orderEntryController);
    this.equitiesOvernightTradingSessionsManager = equitiesOvernightTradingSessionsManager;
    this.optionsTradingSessionsManager = optionsTradingSessionsManager;
    initializeBaseComboBox();
    // All three adapters are bound before the updater and the first option update, so
    // timeInForceAdapter.get() already sees the current order.
    tradingHoursAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
    orderTypeAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
    timeInForceAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());

    OrderEntryTimeInForceState timeInForceState = orderEntryController.getOrderEntryTimeInForceState();
    OrderEntryManager orderEntryManager = orderEntryController.getOrderEntryManager();
    timeInForceUpdater = JavaFxLoopUpdater.createDebounce(33)
        .on(timeInForceState, OrderEntryTimeInForceState.Property.timeInForceOptions)
        .on(orderTypeAdapter)
        .on(tradingHoursAdapter)
        .on(orderEntryManager, OrderEntryManager.Property.orderEntry)
        .thenRun(this::updateTimeInForceOptions);
    setItems(options);
    updateTimeInForceOptions();

    initializeTimeInForceChoiceBox();
  }

  private void initializeTimeInForceChoiceBox() {
    // Bound after the items are in place, so the order's value is matched against the real
    // options.
    this.valueProperty().bindBidirectional(timeInForceAdapter);
    refresh();
    // Reverts an unsupported selection once; the revert itself is let through.
    getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
      // Trace: the user picks an unsupported value while the flag is true, so the flag goes false
      // and the old value is selected. That reselect fires this listener again, and because the
      // flag is false it passes, restoring true. The revert therefore sticks even if the old value
      // is unsupported too.
      if (newValue == null || isItemSupported(newValue) || !isOldValueSupported) {
        isOldValueSupported = true;
        return;
      }
      isOldValueSupported = false;
      getSelectionModel().select(oldValue);
    });
  }

  private void refresh() {
    // Reapplied after every items swap so the text and the disabled-aware cells follow the current
    // items.
    setConverter(createBaseStringConverter());
    setCellFactory(createBaseDisabledAwareCellFactory());
  }

  @Override
  protected boolean isItemSupported(TimeInForce timeInForce) {
    OrderEntry orderEntry = orderEntryController.getOrderEntry();
    if (hasGthTradingSession()) {
      if (orderEntry == null) {
        // Without an order entry there is nothing to check against.
        return true;
      }
      // The TIF is first mapped to its routed form for the order's trading hours, and eligibility
      // is asked of that routed value.
      return optionsTradingSessionsManager.isTifEligible(TimeInForceUtil.toRoutedTif(timeInForce, orderEntry.getTradingHours()));
    }
    // Outside both session cases every TIF is allowed.
    if (!EquitiesOvernightTradingSessionsManager.hasTradingSessions(orderEntry)) {
      return true;
    }
    return TimeInForceUtil.isValidCombination(timeInForce, orderEntry.getTradingHours(),
        equitiesOvernightTradingSessionsManager.isOvernightTradingEnabled(orderEntry));
  }

  private boolean hasGthTradingSession() {
    return optionsTradingSessionsManager.isOptionsTradingSessionEnabled();
  }

  private void updateTimeInForceOptions() {
    OrderEntryTimeInForceState timeInForceState = orderEntryController.getOrderEntryTimeInForceState();
    List<TimeInForce> nextOptions = timeInForceState.getTimeInForceOptions();
    TimeInForce currentSelection = timeInForceAdapter.get();
    // The options-session check comes first, so it wins over the overnight case when both hold.
    if (hasGthTradingSession()) {
      // With the options trading session enabled, use the state's own TIF options.
      applyOptionUpdate(this, nextOptions, currentSelection);
    } else if (EquitiesOvernightTradingSessionsManager.hasTradingSessions(
        orderEntryController.getOrderEntry()
    )) {
      applyOptionUpdate(this, TWENTY_FOUR_FIVE_TIF_OPTIONS, currentSelection);
    } else {
      applyOptionUpdate(this, nextOptions, currentSelection);
    }
    refresh();
  }

  public static void applyOptionUpdate(ComboBox<TimeInForce> comboBox, List<TimeInForce> options, TimeInForce timeInForce) {
    // FXCollections.observableList wraps the given list rather than copying it, so the combo works
    // directly on the shared DAY/GTC/GTD list.
    comboBox.setItems(FXCollections.observableList(options));
    // Cleared first, so a value kept across new items is shown again (the button cell kept the old items' index).
    comboBox.getSelectionModel().clearSelection();
    // Reselecting the previous value keeps the order's time in force shown even when the new list
    // is a different object.
    comboBox.getSelectionModel().select(timeInForce);
  }
}
