/*
 * Builds OrderChainsController for Dagger from six javax.inject providers, one for each
 * constructor argument. get() asks every provider for a value and passes them to newInstance, so
 * each call builds a new controller and runs the constructor's wiring and first refresh again.
 * create() only stores the providers. newInstance takes ready values and skips the providers
 * entirely.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.tw.orderchain.OrderChainService;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;
import tasty.ui.orderchains.OrderChainsStatisticsUpdater;

public final class OrderChainsController_Factory implements Factory<OrderChainsController> {
  /**
   * The providers are stored as given and are read only when get() runs, so a provider's
   * dependency is fetched at build time and not when the factory is made.
   */
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider;

  private final Provider<OrderChainService> orderChainServiceProvider;

  private final Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public OrderChainsController_Factory(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider,
      Provider<OrderChainService> orderChainServiceProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.orderChainsStatisticsUpdaterProvider = orderChainsStatisticsUpdaterProvider;
    this.orderChainServiceProvider = orderChainServiceProvider;
    this.orderChainMessageHandlerProvider = orderChainMessageHandlerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OrderChainsController get() {
    // The argument order must match the controller's constructor. The selected-security controller
    // comes first and the run loop comes last. The types alone would not catch two providers being
    // swapped, since every argument has a different type but the positions are fixed.
    return newInstance(
        selectedSecurityControllerProvider.get(),
        selectedAccountsManagerProvider.get(),
        orderChainsStatisticsUpdaterProvider.get(),
        orderChainServiceProvider.get(),
        orderChainMessageHandlerProvider.get(),
        runLoopProvider.get());
  }

  /**
   * Only stores the providers. No provider is called until get().
   */
  public static OrderChainsController_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<OrderChainsStatisticsUpdater> orderChainsStatisticsUpdaterProvider,
      Provider<OrderChainService> orderChainServiceProvider,
      Provider<OrderChainMessageHandler> orderChainMessageHandlerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new OrderChainsController_Factory(
        selectedSecurityControllerProvider,
        selectedAccountsManagerProvider,
        orderChainsStatisticsUpdaterProvider,
        orderChainServiceProvider,
        orderChainMessageHandlerProvider,
        runLoopProvider);
  }

  /**
   * Calls the constructor directly, so the constructor's side effects happen here: registering the
   * message delegate and calling paginationManager.refresh().
   */
  public static OrderChainsController newInstance(
      SelectedSecurityController selectedSecurityController,
      SelectedAccountsManager selectedAccountsManager,
      OrderChainsStatisticsUpdater orderChainsStatisticsUpdater,
      OrderChainService orderChainService,
      OrderChainMessageHandler orderChainMessageHandler,
      RunLoop runLoop) {
    return new OrderChainsController(
        selectedSecurityController,
        selectedAccountsManager,
        orderChainsStatisticsUpdater,
        orderChainService,
        orderChainMessageHandler,
        runLoop);
  }
}
