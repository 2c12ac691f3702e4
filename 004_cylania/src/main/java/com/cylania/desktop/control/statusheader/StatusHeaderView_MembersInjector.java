/*
 * Dagger members injector for StatusHeaderView: it holds one Provider per injected field and
 * copies values from them into the view's package-visible fields. create and the constructor only
 * store the seven providers. injectMembers fills all seven fields at once, while each static
 * inject method fills a single field from a provider passed in. Every injection calls
 * Provider.get, so each value is fetched at the moment of injection rather than when the injector
 * is built.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.BrokerageAlertManager;
import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.desktop.manager.ReconnectManager;
import com.cylania.desktop.manager.StreamerManager;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.tw.net.AppTwSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StatusHeaderView_MembersInjector implements MembersInjector<StatusHeaderView> {
  private final Provider<StreamerManager> streamerManagerProvider;

  private final Provider<ReconnectManager> reconnectManagerProvider;

  private final Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

  private final Provider<MainTradingController> mainTradingControllerProvider;

  private final Provider<MarketTimeManager> marketTimeManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<DxQuoteStreamer> dxQuoteStreamerProvider;

  public StatusHeaderView_MembersInjector(
      Provider<StreamerManager> streamerManagerProvider,
      Provider<ReconnectManager> reconnectManagerProvider,
      Provider<BrokerageAlertManager> brokerageAlertManagerProvider,
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<MarketTimeManager> marketTimeManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider) {
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // is stored, and the failure appears later as a NullPointerException on get.
    assert streamerManagerProvider != null;
    this.streamerManagerProvider = streamerManagerProvider;
    assert reconnectManagerProvider != null;
    this.reconnectManagerProvider = reconnectManagerProvider;
    assert brokerageAlertManagerProvider != null;
    this.brokerageAlertManagerProvider = brokerageAlertManagerProvider;
    assert mainTradingControllerProvider != null;
    this.mainTradingControllerProvider = mainTradingControllerProvider;
    assert marketTimeManagerProvider != null;
    this.marketTimeManagerProvider = marketTimeManagerProvider;
    assert appTwSessionProvider != null;
    this.appTwSessionProvider = appTwSessionProvider;
    assert dxQuoteStreamerProvider != null;
    this.dxQuoteStreamerProvider = dxQuoteStreamerProvider;
  }

  /**
   * Static factory that forwards the seven providers unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<StatusHeaderView> create(
      Provider<StreamerManager> streamerManagerProvider,
      Provider<ReconnectManager> reconnectManagerProvider,
      Provider<BrokerageAlertManager> brokerageAlertManagerProvider,
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<MarketTimeManager> marketTimeManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider) {
    return new StatusHeaderView_MembersInjector(streamerManagerProvider, reconnectManagerProvider, brokerageAlertManagerProvider, mainTradingControllerProvider, marketTimeManagerProvider, appTwSessionProvider, dxQuoteStreamerProvider);
  }

  @Override
  public void injectMembers(StatusHeaderView instance) {
    // A null view is rejected before any provider is consulted, so no get call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order. If a provider's get throws, the fields before it are
    // already set and the ones after it stay as they were.
    instance.streamerManager = streamerManagerProvider.get();
    instance.reconnectManager = reconnectManagerProvider.get();
    instance.brokerageAlertManager = brokerageAlertManagerProvider.get();
    instance.mainTradingController = mainTradingControllerProvider.get();
    instance.marketTimeManager = marketTimeManagerProvider.get();
    instance.appTwSession = appTwSessionProvider.get();
    instance.dxQuoteStreamer = dxQuoteStreamerProvider.get();
  }

  /**
   * Sets only streamerManager from the given provider, without needing an injector instance; the
   * six methods below do the same for one field each.
   */
  public static void injectStreamerManager(StatusHeaderView instance,
      Provider<StreamerManager> streamerManagerProvider) {
    instance.streamerManager = streamerManagerProvider.get();
  }

  public static void injectReconnectManager(StatusHeaderView instance,
      Provider<ReconnectManager> reconnectManagerProvider) {
    instance.reconnectManager = reconnectManagerProvider.get();
  }

  public static void injectBrokerageAlertManager(StatusHeaderView instance,
      Provider<BrokerageAlertManager> brokerageAlertManagerProvider) {
    instance.brokerageAlertManager = brokerageAlertManagerProvider.get();
  }

  public static void injectMainTradingController(StatusHeaderView instance,
      Provider<MainTradingController> mainTradingControllerProvider) {
    instance.mainTradingController = mainTradingControllerProvider.get();
  }

  public static void injectMarketTimeManager(StatusHeaderView instance,
      Provider<MarketTimeManager> marketTimeManagerProvider) {
    instance.marketTimeManager = marketTimeManagerProvider.get();
  }

  public static void injectAppTwSession(StatusHeaderView instance,
      Provider<AppTwSession> appTwSessionProvider) {
    instance.appTwSession = appTwSessionProvider.get();
  }

  /**
   * Like the other single-field setters, it does no check on the instance, so a null view fails
   * with a NullPointerException on the field write.
   */
  public static void injectDxQuoteStreamer(StatusHeaderView instance,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider) {
    instance.dxQuoteStreamer = dxQuoteStreamerProvider.get();
  }
}
