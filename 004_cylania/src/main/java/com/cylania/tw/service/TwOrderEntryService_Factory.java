package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.ui.manager.OrderStatusesMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwOrderEntryService_Factory implements Factory<TwOrderEntryService> {
  private final Provider<? extends TwHttpClient> twHttpClientProvider;

  private final Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<? extends PlatformDetails> platformDetailsProvider;

  private final Provider<? extends AccountService> accountServiceProvider;

  private final Provider<? extends TwNbboSnapshotService> nbboSnapshotServiceProvider;

  private final Provider<? extends TwRunLoopWebSocketStreamer> webSocketStreamerProvider;

  private final Provider<? extends TwOrderUpdateHelper> orderUpdateHelperProvider;

  private final Provider<? extends BrokerageStreamerManager> streamerManagerProvider;

  private final Provider<? extends OrderStatusesMonitor> orderStatusesMonitorProvider;

  private final Provider<? extends TwOrderStatusService> orderStatusServiceProvider;

  public TwOrderEntryService_Factory(Provider<? extends TwHttpClient> twHttpClientProvider, Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider, Provider<? extends PlatformDetails> platformDetailsProvider, Provider<? extends AccountService> accountServiceProvider, Provider<? extends TwNbboSnapshotService> nbboSnapshotServiceProvider, Provider<? extends TwRunLoopWebSocketStreamer> webSocketStreamerProvider, Provider<? extends TwOrderUpdateHelper> orderUpdateHelperProvider, Provider<? extends BrokerageStreamerManager> streamerManagerProvider, Provider<? extends OrderStatusesMonitor> orderStatusesMonitorProvider, Provider<? extends TwOrderStatusService> orderStatusServiceProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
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
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get(), platformDetailsProvider.get(), accountServiceProvider.get(), nbboSnapshotServiceProvider.get(), webSocketStreamerProvider.get(), orderUpdateHelperProvider.get(), streamerManagerProvider.get(), orderStatusesMonitorProvider.get(), orderStatusServiceProvider.get());
  }

  public static TwOrderEntryService_Factory create(Provider<? extends TwHttpClient> twHttpClientProvider, Provider<? extends JsonBuilderFactory> jsonBuilderFactoryProvider, Provider<? extends PlatformDetails> platformDetailsProvider, Provider<? extends AccountService> accountServiceProvider, Provider<? extends TwNbboSnapshotService> nbboSnapshotServiceProvider, Provider<? extends TwRunLoopWebSocketStreamer> webSocketStreamerProvider, Provider<? extends TwOrderUpdateHelper> orderUpdateHelperProvider, Provider<? extends BrokerageStreamerManager> streamerManagerProvider, Provider<? extends OrderStatusesMonitor> orderStatusesMonitorProvider, Provider<? extends TwOrderStatusService> orderStatusServiceProvider) {
    return new TwOrderEntryService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider, platformDetailsProvider, accountServiceProvider, nbboSnapshotServiceProvider, webSocketStreamerProvider, orderUpdateHelperProvider, streamerManagerProvider, orderStatusesMonitorProvider, orderStatusServiceProvider);
  }

  public static TwOrderEntryService newInstance(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory, PlatformDetails platformDetails, AccountService accountService, TwNbboSnapshotService nbboSnapshotService, TwRunLoopWebSocketStreamer webSocketStreamer, TwOrderUpdateHelper orderUpdateHelper, BrokerageStreamerManager streamerManager, OrderStatusesMonitor orderStatusesMonitor, TwOrderStatusService orderStatusService) {
    return new TwOrderEntryService(twHttpClient, jsonBuilderFactory, platformDetails, accountService, nbboSnapshotService, webSocketStreamer, orderUpdateHelper, streamerManager, orderStatusesMonitor, orderStatusService);
  }
}
