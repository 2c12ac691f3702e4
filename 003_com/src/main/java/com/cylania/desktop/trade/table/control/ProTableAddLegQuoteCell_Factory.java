/*
 * Builds ProTableAddLegQuoteCell instances for dagger from five providers. The factory keeps the
 * providers, not their values. Each get() draws one value from every provider and passes them to
 * newInstance, which calls the injected constructor, so each cell receives whatever the providers
 * yield at that moment. create is a static shortcut to this factory's constructor.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProTableAddLegQuoteCell_Factory implements Factory<ProTableAddLegQuoteCell> {
  /**
   * One provider is kept per constructor parameter, and each is read only when get() is called.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  public ProTableAddLegQuoteCell_Factory(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
  }

  @Override
  public ProTableAddLegQuoteCell get() {
    // Provider values are passed in constructor order: order entry manager, quote service,
    // tracker, selected-security controller, event bus.
    return newInstance(orderEntryManagerProvider.get(), quoteServiceProvider.get(), structureChangedTrackerProvider.get(), selectedSecurityControllerProvider.get(), desktopEventBusProvider.get());
  }

  /**
   * Wraps the five providers in a new factory with no further work.
   */
  public static ProTableAddLegQuoteCell_Factory create(
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<StructureChangedTracker> structureChangedTrackerProvider,
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider) {
    return new ProTableAddLegQuoteCell_Factory(orderEntryManagerProvider, quoteServiceProvider, structureChangedTrackerProvider, selectedSecurityControllerProvider, desktopEventBusProvider);
  }

  /**
   * Builds a cell directly from values a caller already holds, skipping the providers.
   */
  public static ProTableAddLegQuoteCell newInstance(OrderEntryManager orderEntryManager, QuoteService quoteService, StructureChangedTracker structureChangedTracker, SelectedSecurityController selectedSecurityController, DesktopEventBus desktopEventBus) {
    return new ProTableAddLegQuoteCell(orderEntryManager, quoteService, structureChangedTracker, selectedSecurityController, desktopEventBus);
  }
}
