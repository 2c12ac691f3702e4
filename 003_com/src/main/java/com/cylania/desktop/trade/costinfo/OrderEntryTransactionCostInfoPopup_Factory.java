/*
 * Dagger factory for OrderEntryTransactionCostInfoPopup. get() hands the Provider itself, not a
 * pane, to the popup constructor, so the pane is created when the popup asks for it. Each get()
 * still builds a new popup. create and newInstance give the same construction path through a
 * factory or a direct call.
 */
package com.cylania.desktop.trade.costinfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderEntryTransactionCostInfoPopup_Factory implements Factory<OrderEntryTransactionCostInfoPopup> {
  private final Provider<OrderEntryTransactionCostInfoPane> costInfoProvider;

  public OrderEntryTransactionCostInfoPopup_Factory(
      Provider<OrderEntryTransactionCostInfoPane> costInfoProvider) {
    this.costInfoProvider = costInfoProvider;
  }

  @Override
  public OrderEntryTransactionCostInfoPopup get() {
    return newInstance(costInfoProvider);
  }

  public static OrderEntryTransactionCostInfoPopup_Factory create(
      Provider<OrderEntryTransactionCostInfoPane> costInfoProvider) {
    return new OrderEntryTransactionCostInfoPopup_Factory(costInfoProvider);
  }

  public static OrderEntryTransactionCostInfoPopup newInstance(
      Provider<OrderEntryTransactionCostInfoPane> costInfoProvider) {
    return new OrderEntryTransactionCostInfoPopup(costInfoProvider);
  }
}
