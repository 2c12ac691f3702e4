/*
 * Offers the order types allowed by the time-in-force state and mirrors the current order's type.
 * Two read-only adapters follow the allowed set and the order's type, and an updater refreshes the
 * items and selection when either changes. A user pick is sent to the pricing state rather than
 * written onto the order. Call tearDown when the control is discarded so the adapters and updater
 * stop listening.
 */
package com.cylania.desktop.trade.control;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryTimeInForceState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import com.cylania.runloop.RunLoop;

public class OrderTypeComboBox extends BaseComboBox<OrderType> {
  private final OrderEntryPricingState orderEntryPricingState;
  /**
   * Its target is set once, to the controller's time-in-force state, and never changes.
   */
  private final ReadOnlyPropertyAdapter<OrderEntryTimeInForceState, Set<OrderType>> orderTypesAdapter = new ReadOnlyPropertyAdapter<>(this, "orderTypes", OrderEntryTimeInForceState.Property.orderTypes, OrderEntryTimeInForceState::getOrderTypes);
  private final ReadOnlyPropertyAdapter<OrderEntry, OrderType> orderTypeAdapter = new ReadOnlyPropertyAdapter<>(this, "orderType", OrderEntry.Property.orderType, OrderEntry::getOrderType);
  private final ObservableList<OrderType> values = FXCollections.observableList(new ArrayList<>(4));
  private final JavaFxLoopUpdater orderTypeUpdater;
  private final OrderEntryManager orderEntryManager;

  public OrderTypeComboBox(OrderEntryController orderEntryController, RunLoop runLoop) {
    super(orderEntryController);
    orderEntryPricingState = orderEntryController.getOrderEntryPricingState();
    orderEntryManager = orderEntryController.getOrderEntryManager();
    orderTypesAdapter.setTargetBoule(orderEntryController.getOrderEntryTimeInForceState());
    orderTypeAdapter.targetBouleProperty().bind(orderEntryController.orderEntryProperty());
    initializeBaseComboBox();
    setItems(values);
    // Resyncs the items and selection when the allowed set or the order's type changes.
    orderTypeUpdater = JavaFxLoopUpdater.createDebounce(33)
        .on(orderEntryController.getOrderEntryTimeInForceState(), OrderEntryTimeInForceState.Property.orderTypes)
        .on(orderTypeAdapter)
        .thenRun(this::updateOrderTypeSelection);
    // Run once so the control reflects the state at construction time.
    updateOrderTypeSelection();

    setConverter(createBaseStringConverter());
    setOnAction(event -> {
      OrderType value = this.getValue();
      OrderType currentOrderType = orderTypeAdapter.get();
      // Just make sure that the combo box has this value before committing to it.
      // Also skip when the value already matches the order's type.
      if (!getItems().contains(value) ||
          Objects.equals(value, currentOrderType))
        return;
      // The flag is set on the manager before the pricing state receives the new type.
      orderEntryManager.setIgnoreStructureChangePriceUnlock(true);
      orderEntryPricingState.setOrderType(value);
    });
  }

  /**
   * Order-insensitive comparison: list [A, B] and set {B, A} have equal sizes and containsAll
   * holds, so they count as equal. A null on either side returns false, which forces the items to
   * be rebuilt.
   */
  public static boolean isOrderTypesEqual(List<OrderType> existingValues, Set<OrderType> newValues) {
    if (null == existingValues || null == newValues) return false;
    if (existingValues.size() != newValues.size()) return false;
    return existingValues.containsAll(newValues);
  }

  @Override
  protected boolean isItemSupported(OrderType orderType) {
    // Every order type listed counts as supported, so none is drawn as disabled.
    return true;
  }

  private void updateOrderTypeSelection() {
    // Items are replaced only when the allowed set really differs, which avoids resetting the list
    // for an unchanged set.
    if (!isOrderTypesEqual(getItems(), orderTypesAdapter.getValue())) {
      values.setAll(orderTypesAdapter.getValue());
    }
    OrderType orderType = orderTypeAdapter.get();
    // With no order type there is nothing to select, and the current selection is left as it is.
    if (null != orderType) {
      updateSelection(orderType);
    }
  }

  public void tearDown() {
    // The target binding is released before the adapter is torn down.
    orderTypeAdapter.targetBouleProperty().unbind();
    orderTypeAdapter.tearDown();
    orderTypesAdapter.tearDown();
    orderTypeUpdater.tearDown();
  }

}
