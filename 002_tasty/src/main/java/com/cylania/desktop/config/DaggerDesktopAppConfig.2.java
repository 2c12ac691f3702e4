package com.cylania.desktop.config;

import com.cylania.desktop.appsettings.AccountAccountSettingsView;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField;
import com.cylania.desktop.appsettings.AccountPreferenceTableView;
import com.cylania.desktop.appsettings.AccountSettingsView;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.CapReqPortfolioReportsColumnConfigurationView;
import com.cylania.desktop.appsettings.ChartSettingsView;
import com.cylania.desktop.appsettings.CommunicationsSettingsView;
import com.cylania.desktop.appsettings.GeneralSettingsView;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField;
import com.cylania.desktop.appsettings.PositionReportsSettingsView;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.SoundSettingsView;
import com.cylania.desktop.appsettings.SymbolDetailsColumnSettingsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsOrderEntryStatisticsView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsTopView;
import com.cylania.desktop.appsettings.TradeDisplaySettingsView;
import com.cylania.desktop.appsettings.TradeFuturesSettingsView;
import com.cylania.desktop.appsettings.TradeOptionsSettingsView;
import com.cylania.desktop.appsettings.TradeOrderSettingsView;
import com.cylania.desktop.appsettings.TradeSettingsView;
import com.cylania.desktop.appsettings.TradeStocksSettingsView;
import com.cylania.desktop.appsettings.WatchlistCsvImportView;
import com.cylania.desktop.appsettings.WatchlistListsSettingsView;
import com.cylania.desktop.appsettings.WatchlistManagementView;
import com.cylania.desktop.appsettings.WatchlistSettingsView;
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.control.quote.QuoteLastIconText;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.FollowTradeDetailView;
import com.cylania.desktop.follow.FollowTradesTableView;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_Factory;
import com.cylania.desktop.login.UserTradingSessionStarter;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.util.MainStageNameHelper;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.permission.TwPlatformConfigurationManager;
import com.cylania.tw.service.TastyFxService;
import com.cylania.tw.service.TwCommunicationPreferenceService;

import dagger.internal.DaggerGenerated;

import java.util.Map;
import javafx.scene.Node;

import javax.inject.Provider;
import tasty.desktop.tastyfx.TastyFxNavigationPrompt;
import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDesktopAppConfig {

  private static final class TwConfigImpl implements TwConfig {
    private final DesktopAppConfigImpl desktopAppConfigImpl;

    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;
    private Provider<TwPlatformConfigurationManager> twPlatformConfigurationManagerProvider;
    private Provider<MainTradingView> mainTradingViewProvider;
    private Provider<MainStageNameHelper> mainStageNameHelperProvider;
    private Provider<FollowFeedOrderStatusActionMenuFactory> followFeedOrderStatusActionMenuFactoryProvider;
    private Provider<ComplexOrderStatusNode.CustomOrderStatusView> customOrderStatusViewProvider;
    private Provider<PlatformDefaultSymbolSettingsField> platformDefaultSymbolSettingsFieldProvider;
    private Provider<GeneralSettingsView> generalSettingsViewProvider;
    private Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider;
    private Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsFieldProvider;
    private Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider;
    private Provider<AccountSummaryColumnSettingsView> accountSummaryColumnSettingsViewProvider;
    private Provider<SymbolDetailsColumnSettingsView> symbolDetailsColumnSettingsViewProvider;
    private Provider<AccountSettingsView> accountSettingsViewProvider;
    private Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider;
    private Provider<TradeDisplaySettingsOrderEntryStatisticsView> tradeDisplaySettingsOrderEntryStatisticsViewProvider;
    private Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider;
    private Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider;
    private Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider;
    private Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider;
    private Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider;
    private Provider<TradeSettingsView> tradeSettingsViewProvider;
    private Provider<CapReqPortfolioReportsColumnConfigurationView> capReqPortfolioReportsColumnConfigurationViewProvider;
    private Provider<PositionReportsSettingsView> positionReportsSettingsViewProvider;
    private Provider<WatchlistManagementView> watchlistManagementViewProvider;
    private Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider;
    private Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider;
    private Provider<WatchlistSettingsView> watchlistSettingsViewProvider;
    private Provider<ChartSettingsView> chartSettingsViewProvider;
    private Provider<TwCommunicationPreferenceService> twCommunicationPreferenceServiceProvider;
    private Provider<CommunicationsSettingsView> communicationsSettingsViewProvider;
    private Provider<SoundSettingsView> soundSettingsViewProvider;
    private Provider<Map<SettingsGroup, Provider<? extends Node>>> provideSettingsViewsProvider;
    private Provider<AppSettingsPane> appSettingsPaneProvider;
    private Provider<FollowController> followControllerProvider;
    private Provider<QuoteLastIconText> quoteLastIconTextProvider;
    private Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider;
    private Provider<FollowTradesTableView> followTradesTableViewProvider;
    private Provider<FollowTradeDetailView> followTradeDetailViewProvider;

    private TwConfigImpl(DesktopAppConfigImpl desktopAppConfigImpl) {
      this.desktopAppConfigImpl = desktopAppConfigImpl;

      initialize();
      initialize2();
      initialize3();
      initialize4();
      initialize5();
      initialize6();
      initialize7();
      initialize8();

    }

    private TradeSessionInitializerController tradeSessionInitializerController() {
      return injectTradeSessionInitializerController(TradeSessionInitializerController_Factory.newInstance());
    }

    private UserTradingSessionStarter userTradingSessionStarter() {
      return new UserTradingSessionStarter(desktopAppConfigImpl.windowDimensionManager(), tradeSessionInitializerController(), mainTradingViewProvider, (DesktopEventBus) desktopAppConfigImpl.desktopEventBusProvider.get(), provideDesktopTwSessionProvider.get(), mainStageNameHelperProvider.get(), (PlatformConfigurationManager) twPlatformConfigurationManagerProvider.get());
    }

    private TastyFxService tastyFxService() {
      return new TastyFxService((TradeSession) provideDesktopTwSessionProvider.get());
    }

    private TastyFxNavigationPrompt tastyFxNavigationPrompt() {
      return new TastyFxNavigationPrompt((DesktopEventBus) desktopAppConfigImpl.desktopEventBusProvider.get());
    }

  }
}
