/*
 * Builds TwOrderEntryService instances for Dagger. It holds one Provider per constructor
 * dependency, and on each get() it pulls a value from every provider and passes them in a fixed
 * order to the service constructor. The static create method only forwards to the constructor, so
 * callers can obtain the factory without naming the class. The factory keeps no service instance
 * of its own, so whether repeated get() calls share a service or its dependencies depends on the
 * providers handed in.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.OrderStatusesMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each field holds the provider for one constructor argument. The providers are read only inside
 * get(), so building the factory creates none of the dependencies.
 */
public final class TwOrderEntryService_Factory implements Factory<TwOrderEntryService> {
  private final Provider<TwHttpClient> twHttpClientProvider;
  /**
   * The wildcard types accept a provider of any subtype of JsonBuilderFactory or PlatformDetails,
   * and the value get() yields still fits the constructor parameter.
   */
  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;
  private final Provider<? extends PlatformDetails> platformDetailsProvider;
  private final Provider<AccountService> accountServiceProvider;
  private final Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider;
  private final Provider<TwRunLoopWebSocketStreamer> webSocketStreamerProvider;
  private final Provider<TwOrderUpdateHelper> orderUpdateHelperProvider;
  private final Provider<BrokerageStreamerManager> streamerManagerProvider;
  private final Provider<OrderStatusesMonitor> orderStatusesMonitorProvider;
  private final Provider<TwOrderStatusService> orderStatusServiceProvider;

  public TwOrderEntryService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider,
      Provider<TwRunLoopWebSocketStreamer> webSocketStreamerProvider,
      Provider<TwOrderUpdateHelper> orderUpdateHelperProvider,
      Provider<BrokerageStreamerManager> streamerManagerProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<TwOrderStatusService> orderStatusServiceProvider) {
    // Only the first three providers are asserted non-null, and only when the JVM runs with
    // assertions enabled. A null provider among the other seven fails only when get() dereferences
    // it.
    assert twHttpClientProvider != null;
    this.twHttpClientProvider = twHttpClientProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    assert platformDetailsProvider != null;
    this.platformDetailsProvider = platformDetailsProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.nbboSnapshotServiceProvider = nbboSnapshotServiceProvider;
    this.webSocketStreamerProvider = webSocketStreamerProvider;
    this.orderUpdateHelperProvider = orderUpdateHelperProvider;
    this.streamerManagerProvider = streamerManagerProvider;
    this.orderStatusesMonitorProvider = orderStatusesMonitorProvider;
    this.orderStatusServiceProvider = orderStatusServiceProvider;
  }

  @Override
  public TwOrderEntryService get() {
    // The arguments follow the TwOrderEntryService constructor's parameter order. Adding or
    // reordering a dependency means changing the fields, both signatures in this class and this
    // call together.
    return new TwOrderEntryService(
        twHttpClientProvider.get(),
        jsonBuilderFactoryProvider.get(),
        platformDetailsProvider.get(),
        accountServiceProvider.get(),
        nbboSnapshotServiceProvider.get(),
        webSocketStreamerProvider.get(),
        orderUpdateHelperProvider.get(),
        streamerManagerProvider.get(),
        orderStatusesMonitorProvider.get(),
        orderStatusServiceProvider.get());
  }

  /**
   * Takes the same ten providers in the same order as the constructor and passes them straight
   * through.
   */
  public static Factory<TwOrderEntryService> create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<? extends PlatformDetails> platformDetailsProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider,
      Provider<TwRunLoopWebSocketStreamer> webSocketStreamerProvider,
      Provider<TwOrderUpdateHelper> orderUpdateHelperProvider,
      Provider<BrokerageStreamerManager> streamerManagerProvider,
      Provider<OrderStatusesMonitor> orderStatusesMonitorProvider,
      Provider<TwOrderStatusService> orderStatusServiceProvider) {
    return new TwOrderEntryService_Factory(
        twHttpClientProvider, jsonBuilderFactoryProvider, platformDetailsProvider,
        accountServiceProvider, nbboSnapshotServiceProvider, webSocketStreamerProvider,
        orderUpdateHelperProvider, streamerManagerProvider, orderStatusesMonitorProvider,
        orderStatusServiceProvider);
  }
}
