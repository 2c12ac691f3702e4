/*
 * Builds StatusHeaderView instances for dependency injection by holding one provider for each of
 * the seven services the view's constructor takes. get() resolves every provider and passes the
 * results straight to that constructor. create() is a static way to assemble the factory from
 * providers. newInstance() builds a view from services that are already resolved, with no
 * providers involved.
 */
package com.cylania.desktop.control.statusheader;

import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.desktop.manager.ReconnectManager;
import com.cylania.desktop.tw.manager.DesktopTwStreamerManager;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.account.BrokerageAlertManager;

public final class StatusHeaderView_Factory implements Factory<StatusHeaderView> {
  /**
   * Each provider field is set once in the constructor and read on every get(). The seven fields
   * match the view constructor's parameters one to one.
   */
  private final Provider<DesktopTwStreamerManager> streamerManagerProvider;

  private final Provider<ReconnectManager> reconnectManagerProvider;

  private final Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

  private final Provider<MainTradingController> mainTradingControllerProvider;

  private final Provider<MarketTimeManager> marketTimeManagerProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<DxQuoteStreamer> dxQuoteStreamerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public StatusHeaderView_Factory(Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<ReconnectManager> reconnectManagerProvider,
      Provider<BrokerageAlertManager> brokerageAlertManagerProvider,
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<MarketTimeManager> marketTimeManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider) {
    this.streamerManagerProvider = streamerManagerProvider;
    this.reconnectManagerProvider = reconnectManagerProvider;
    this.brokerageAlertManagerProvider = brokerageAlertManagerProvider;
    this.mainTradingControllerProvider = mainTradingControllerProvider;
    this.marketTimeManagerProvider = marketTimeManagerProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.dxQuoteStreamerProvider = dxQuoteStreamerProvider;
  }

  /**
   * Every call resolves all seven providers in constructor order and returns a new
   * StatusHeaderView. Whether the services themselves are shared between views depends on what
   * each provider returns.
   */
  @Override
  public StatusHeaderView get() {
    return newInstance(streamerManagerProvider.get(), reconnectManagerProvider.get(), brokerageAlertManagerProvider.get(), mainTradingControllerProvider.get(), marketTimeManagerProvider.get(), appTwSessionProvider.get(), dxQuoteStreamerProvider.get());
  }

  /**
   * Equivalent to the constructor, offered as a static entry point with the same parameter order.
   */
  public static StatusHeaderView_Factory create(
      Provider<DesktopTwStreamerManager> streamerManagerProvider,
      Provider<ReconnectManager> reconnectManagerProvider,
      Provider<BrokerageAlertManager> brokerageAlertManagerProvider,
      Provider<MainTradingController> mainTradingControllerProvider,
      Provider<MarketTimeManager> marketTimeManagerProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<DxQuoteStreamer> dxQuoteStreamerProvider) {
    return new StatusHeaderView_Factory(streamerManagerProvider, reconnectManagerProvider, brokerageAlertManagerProvider, mainTradingControllerProvider, marketTimeManagerProvider, appTwSessionProvider, dxQuoteStreamerProvider);
  }

  /**
   * Creates the view directly from resolved services. The argument order here must stay aligned
   * with StatusHeaderView's constructor and with get().
   */
  public static StatusHeaderView newInstance(DesktopTwStreamerManager streamerManager,
      ReconnectManager reconnectManager, BrokerageAlertManager brokerageAlertManager,
      MainTradingController mainTradingController, MarketTimeManager marketTimeManager,
      AppTwSession appTwSession, DxQuoteStreamer dxQuoteStreamer) {
    return new StatusHeaderView(streamerManager, reconnectManager, brokerageAlertManager, mainTradingController, marketTimeManager, appTwSession, dxQuoteStreamer);
  }
}
