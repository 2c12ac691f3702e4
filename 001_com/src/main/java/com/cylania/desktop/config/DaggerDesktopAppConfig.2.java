/*
 * Holds the provider graph for the desktop trading client. The outer DaggerDesktopAppConfig
 * implements DesktopAppConfig and owns the event-bus provider. Its inner TwConfigImpl implements
 * TwConfig and keeps one javax.inject.Provider per view, controller, manager or service used
 * during a trading session. Constructing a TwConfigImpl runs six initialize steps in fixed order,
 * so the instance methods can rely on its provider fields afterwards. userTradingSessionStarter
 * builds its result from outer-instance helpers and inner providers: some providers are resolved
 * at once with get(), and one is handed over unresolved.
 */
package com.cylania.desktop.config;

import com.cylania.desktop.account.AccountController;
import com.cylania.desktop.account.AccountsTableView;
import com.cylania.desktop.account.control.CurrentAccountIndicator;
import com.cylania.desktop.accounthistory.AccountHistoryView;
import com.cylania.desktop.accounthistory.DesktopTransactionController;
import com.cylania.desktop.accounthistory.TransactionHeader;
import com.cylania.desktop.accounthistory.TransactionTableView;
import com.cylania.desktop.accounthistory.TransactionView;
import com.cylania.desktop.accounthistory.YearToDateSummaryView;
import com.cylania.desktop.appsettings.AccountAccountSettingsView;
import com.cylania.desktop.appsettings.AccountBetaWeightSettingsField;
import com.cylania.desktop.appsettings.AccountPreferenceTableView;
import com.cylania.desktop.appsettings.AccountSettingsView;
import com.cylania.desktop.appsettings.AccountSummaryColumnSettingsView;
import com.cylania.desktop.appsettings.AppSettingsPane;
import com.cylania.desktop.appsettings.ChartSettingsView;
import com.cylania.desktop.appsettings.CommunicationsSettingsView;
import com.cylania.desktop.appsettings.GeneralSettingsView;
import com.cylania.desktop.appsettings.IexSettingsView;
import com.cylania.desktop.appsettings.PlatformDefaultSymbolSettingsField;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.appsettings.SoundSettingsView;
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
import com.cylania.desktop.control.SelectedSecurityText;
import com.cylania.desktop.control.order.ComplexOrderStatusNode;
import com.cylania.desktop.control.order.OrderStatusView;
import com.cylania.desktop.control.orderchain.OrderChainsFilter;
import com.cylania.desktop.control.orderchain.OrderChainsSidebarView;
import com.cylania.desktop.control.orderchain.OrderChainsSnapshotStage;
import com.cylania.desktop.control.orderchain.OrderChainsTableView;
import com.cylania.desktop.control.positiondetail.PositionDetailController;
import com.cylania.desktop.control.positiondetail.PositionDetailView;
import com.cylania.desktop.control.positiondetail.control.PositionDetailTableView;
import com.cylania.desktop.control.quote.QuoteLastIconText;
import com.cylania.desktop.control.quotealert.QuoteAlertFormView;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.symboldetail.SymbolDetailView;
import com.cylania.desktop.control.watchlist.WatchlistControllerFactory;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.control.watchlist.WatchlistTableView;
import com.cylania.desktop.control.watchlist.WatchlistView;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.follow.FollowController;
import com.cylania.desktop.follow.FollowTradeDetailView;
import com.cylania.desktop.follow.FollowTradesTableView;
import com.cylania.desktop.follow.TradePublishHelper;
import com.cylania.desktop.follow.control.FollowQuoteLastTickCell;
import com.cylania.desktop.login.TradeSessionInitializerController;
import com.cylania.desktop.login.TradeSessionInitializerController_Factory;
import com.cylania.desktop.login.UserTradingSessionStarter;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.mainbody.MainBodyContainer;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.mainbody.sidebar.AttachedLeftSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebar;
import com.cylania.desktop.mainbody.sidebar.AttachedRightSidebarHeader;
import com.cylania.desktop.mainbody.sidebar.Logo;
import com.cylania.desktop.mainbody.sidebar.RightSidebarBody;
import com.cylania.desktop.mainbody.sidebar.SymbolOverviewTab;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedRightSidebarHeader;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebar;
import com.cylania.desktop.mainbody.sidebar.detached.DetachedSidebarPopup;
import com.cylania.desktop.manager.DesktopSelectedPositionsManager;
import com.cylania.desktop.manager.ReconnectManager;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.messagecenter.MessageCenterNotifier;
import com.cylania.desktop.news.ExternalNewsStoryPopup_Factory;
import com.cylania.desktop.news.ExternalNewsView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniController;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.orderhistory.control.SymbolFilterToggleText;
import com.cylania.desktop.orderhistory.model.OrderStatusStateFilterWrapper;
import com.cylania.desktop.orderhistory.model.OrderStatusesManager;
import com.cylania.desktop.tastylive.TastyLiveMediaView;
import com.cylania.desktop.tastylive.TastyLiveRightSidebar;
import com.cylania.desktop.tastylive.TastyLiveVideoView;
import com.cylania.desktop.trade.DesktopOrderStatusManagementController;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTableContainer;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlEntryTable_Row_Factory;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlSettingsView;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.DesktopComplexOrderManagerCallbacks;
import com.cylania.desktop.util.MainStageNameHelper;
import com.cylania.dxchart.MainDxChart;
import com.cylania.dxchart.MainPreferenceAutoSaveSettingsManager_Factory;
import com.cylania.dxchart.MiniDxChart;
import com.cylania.dxchart.MiniDxChartCollapsiblePanel;
import com.cylania.dxchart.TwMainChartFactory;
import com.cylania.news.NewsService;
import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.tw.model.TwJournalOrderConverter;
import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.ui.manager.MessageToCustomerMonitor;
import com.cylania.util.WrappedRequestState;

import java.util.Map;
import javafx.scene.Node;

import javax.inject.Provider;

import tasty.desktop.ResearchView;
import tasty.desktop.chart.GridChart;
import tasty.desktop.chart.GridChartView;
import tasty.desktop.chart.TastychartsContainerView;
import tasty.desktop.chart.TastychartsEmbeddedView;
import tasty.desktop.chart.TastychartsPopup;
import tasty.desktop.jmx.JvmPerformanceStage;
import tasty.follow.service.TradePublishService;
import tasty.ui.AccountTableManager;
import tasty.ui.WatchlistPaginatedColumnsManager;
import tasty.ui.WatchlistTableManager;
import tasty.ui.account.AccountTablePaginatedColumnsManager;
import tasty.ui.accounthistory.SelectedYearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDatePaginatedColumnsManager;
import tasty.ui.accounthistory.YearToDateSummaryManager;
import tasty.ui.accounthistory.YearToDateTableManager;
import tasty.ui.news.NewsManager;
import tasty.ui.orderchains.OrderChainsTableManager;
import tasty.ui.orderentry.complex.ComplexOrderManager;
import tasty.ui.orderentry.complex.ComplexOrderManagerUiCallbacks;
import tasty.ui.orderstatus.CancelOrdersManager;
import tasty.ui.orderstatus.ComplexOrderStatusManager;
import tasty.ui.orderstatus.ManageOrderStatusActionMenuFactory;

/**
 * Implements DesktopAppConfig. TwConfigImpl is a non-static inner class, so every TwConfigImpl is
 * tied to one outer instance and reaches outer state through DaggerDesktopAppConfig.this.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
  /**
   * The inner class reads this field through the outer reference and calls get() on it inside
   * userTradingSessionStarter. It must therefore be assigned before that call, or the call throws
   * NullPointerException. The field is not final, so the shown code does nothing to stop it being
   * reassigned.
   */
  private Provider<DesktopEventBus> desktopEventBusProvider;

  /** Trading-session scoped providers; they are wired up by the initialize methods. */
  private final class TwConfigImpl implements TwConfig {
    /**
     * Resolved with get() each time userTradingSessionStarter runs. Whether repeated calls share
     * one DesktopTwSession depends on the provider stored here, not on this class.
     */
    private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

    /**
     * The chart factory comes wrapped in WrappedRequestState. Anything obtained from this provider
     * is that wrapper, not a TwMainChartFactory itself.
     */
    private Provider<WrappedRequestState<TwMainChartFactory>> providesDxStudyChartFactoryProvider;

    private Provider<MessageCenterNotifier> messageCenterNotifierProvider;

    /**
     * Typed as the concrete MainPreferenceAutoSaveSettingsManager_Factory rather than the Provider
     * interface. Code that uses it is bound to that class.
     */
    private MainPreferenceAutoSaveSettingsManager_Factory mainPreferenceAutoSaveSettingsManagerProvider;

    /**
     * A raw Provider, so get() returns Object and the compiler checks no element type. Any caller
     * must cast, and a wrong cast fails only at runtime. The same applies to rowFactoryProvider,
     * descriptionCellProvider and factoryProvider14.
     */
    private Provider factoryProvider11;

    private Provider<MainDxChart> mainDxChartProvider;

    /**
     * From here through accountHistoryViewProvider, each view, controller and manager is held
     * behind a Provider. None of them is built until something calls get(), so building a
     * TwConfigImpl does not by itself build these objects.
     */
    private Provider<DesktopTransactionController> desktopTransactionControllerProvider;

    private Provider<TransactionTableView> transactionTableViewProvider;

    private Provider<TransactionHeader> transactionHeaderProvider;

    private Provider<TransactionView> transactionViewProvider;

    /**
     * There are two summary-manager providers, SelectedYearToDateSummaryManager and
     * YearToDateSummaryManager. Their types differ, so the compiler stops one being assigned in
     * place of the other.
     */
    private Provider<SelectedYearToDateSummaryManager> selectedYearToDateSummaryManagerProvider;

    private Provider<YearToDateSummaryManager> yearToDateSummaryManagerProvider;

    private Provider<YearToDatePaginatedColumnsManager> yearToDatePaginatedColumnsManagerProvider;

    private Provider<YearToDateTableManager> yearToDateTableManagerProvider;

    private Provider<YearToDateSummaryView> yearToDateSummaryViewProvider;

    private Provider<AccountHistoryView> accountHistoryViewProvider;

    private Provider<WatchlistPaginatedColumnsManager> watchlistPaginatedColumnsManagerProvider;

    private Provider<WatchlistTableManager> watchlistTableManagerProvider;

    private Provider<WatchlistControllerFactory> watchlistControllerFactoryProvider;

    private Provider<WatchlistTableView> watchlistTableViewProvider;

    /**
     * This provider yields a WatchlistView.Factory, not a WatchlistView. Each get() returns a
     * factory object, and watchlist views are then made through that factory.
     */
    private Provider<WatchlistView.Factory> factoryProvider12;

    private Provider<GridChart> gridChartProvider;

    private Provider<GridChartView> gridChartViewProvider;

    private Provider<TastychartsContainerView> tastychartsContainerViewProvider;

    private Provider<TastychartsPopup> tastychartsPopupProvider;

    private Provider<TastychartsEmbeddedView> tastychartsEmbeddedViewProvider;

    private Provider<TastyliveStreamService> tastyliveStreamServiceProvider;

    private Provider<TastyLiveVideoView> tastyLiveVideoViewProvider;

    private Provider<TastyLiveMediaView> tastyLiveMediaViewProvider;

    /**
     * Yields a ResearchView.OrderStarter, a type nested in ResearchView. It is held next to
     * researchViewProvider, but as a separate provider it can be resolved on its own.
     */
    private Provider<ResearchView.OrderStarter> orderStarterProvider;

    private Provider<ResearchView> researchViewProvider;

    /**
     * Center-panel and main-body providers. Like the other fields, they stay unresolved until
     * get() is called.
     */
    private Provider<CenterPanel> centerPanelProvider;

    private Provider<AccountController> accountControllerProvider;

    private Provider<CurrentAccountIndicator> currentAccountIndicatorProvider;

    private Provider<AccountTablePaginatedColumnsManager> accountTablePaginatedColumnsManagerProvider;

    private Provider<AccountTableManager> accountTableManagerProvider;

    private Provider<AccountsTableView> accountsTableViewProvider;

    private Provider<MainBodyContainer> mainBodyContainerProvider;

    /**
     * Holds MiniDxChart and its collapsible panel as separate providers. Resolving the panel
     * provider does not, in the shown code, require anything to call get() on the chart provider
     * directly.
     */
    private Provider<MiniDxChart> miniDxChartProvider;

    private Provider<MiniDxChartCollapsiblePanel> miniDxChartCollapsiblePanelProvider;

    private Provider<SymbolDetailView> symbolDetailViewProvider;

    private Provider<DesktopSelectedPositionsManager> desktopSelectedPositionsManagerProvider;

    private Provider<PositionDetailController> positionDetailControllerProvider;

    private Provider<PositionDetailTableView> positionDetailTableViewProvider;

    private Provider<SelectedSecurityText> selectedSecurityTextProvider;

    private Provider<PositionDetailView> positionDetailViewProvider;

    /**
     * From here through orderHistoryMiniViewProvider, order status filtering, cancelling and the
     * mini order-history view are each supplied through their own provider.
     */
    private Provider<OrderStatusStateFilterWrapper> orderStatusStateFilterWrapperProvider;

    private Provider<OrderStatusesManager> orderStatusesManagerProvider;

    private Provider<CancelOrdersManager> cancelOrdersManagerProvider;

    private Provider<OrderHistoryMiniController> orderHistoryMiniControllerProvider;

    private Provider<SymbolFilterToggleText> symbolFilterToggleTextProvider;

    private Provider<OrderStatusView> orderStatusViewProvider;

    private Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider;

    private Provider<SymbolOverviewTab> symbolOverviewTabProvider;

    private Provider<QuoteAlertFormView> quoteAlertFormViewProvider;

    private Provider<QuoteAlertsTab> quoteAlertsTabProvider;

    private Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider;

    /**
     * Like mainPreferenceAutoSaveSettingsManagerProvider, this is the concrete
     * AnalysisControlEntryTable_Row_Factory type rather than Provider. The raw rowFactoryProvider
     * on the next field is a separate field.
     */
    private AnalysisControlEntryTable_Row_Factory rowProvider;

    /**
     * A raw Provider placed beside rowProvider. Its get() result is untyped Object.
     */
    private Provider rowFactoryProvider;

    private Provider<AnalysisControlEntryTable> analysisControlEntryTableProvider;

    /**
     * Analysis-control providers for the entry table, its container, the settings view and the
     * panel container. Each is held separately so each can be resolved on its own.
     */
    private Provider<AnalysisControlEntryTableContainer>
        analysisControlEntryTableContainerProvider;

    private Provider<AnalysisControlSettingsView> analysisControlSettingsViewProvider;

    private Provider<AnalysisControlPanelContainerView>
        analysisControlPanelContainerViewProvider;

    private Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider;

    /**
     * Like factoryProvider12, this yields a factory type, WatchlistSidebarView.Factory, rather
     * than the sidebar view itself.
     */
    private Provider<WatchlistSidebarView.Factory> factoryProvider13;

    private Provider<OrderChainsTableManager> orderChainsTableManagerProvider;

    /**
     * A raw Provider among the order-chain providers. Anything read from it must be cast by the
     * caller.
     */
    private Provider descriptionCellProvider;

    private Provider<OrderChainsSnapshotStage> orderChainsSnapshotStageProvider;

    private Provider<OrderChainsTableView> orderChainsTableViewProvider;

    private Provider<OrderChainsFilter> orderChainsFilterProvider;

    private Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider;

    /**
     * Holds the concrete RefinitivNewsService. The next field, providesNewsServiceProvider, is
     * typed only by the NewsService interface, so users of that field see just the interface.
     */
    private Provider<RefinitivNewsService> refinitivNewsServiceProvider;

    private Provider<NewsService> providesNewsServiceProvider;

    private Provider<NewsManager> newsManagerProvider;

    /**
     * The concrete ExternalNewsStoryPopup_Factory type, held next to the raw factoryProvider14
     * that follows.
     */
    private ExternalNewsStoryPopup_Factory externalNewsStoryPopupProvider;

    private Provider factoryProvider14;

    private Provider<ExternalNewsView> externalNewsViewProvider;

    private Provider<RightSidebarBody> rightSidebarBodyProvider;

    private Provider<MessageToCustomerMonitor> messageToCustomerMonitorProvider;

    private Provider<MessageCenterController> messageCenterControllerProvider;

    private Provider<RecentSymbolView> recentSymbolViewProvider;

    /**
     * Supplies ReconnectManager. Its placement among the status-header providers has no effect in
     * the shown code; only the constructor's initialize order sets when fields are assigned.
     */
    private Provider<ReconnectManager> reconnectManagerProvider;

    private Provider<StatusHeaderView> statusHeaderViewProvider;

    private Provider<JvmPerformanceStage> jvmPerformanceStageProvider;

    /**
     * From here through mainTradingViewProvider come the sidebar parts in attached and detached
     * forms and the main trading view that combines them. Of these, only mainTradingViewProvider
     * is read in the shown methods.
     */
    private Provider<Logo> logoProvider;

    private Provider<AttachedLeftSidebar> attachedLeftSidebarProvider;

    private Provider<DetachedRightSidebarHeader> detachedRightSidebarHeaderProvider;

    private Provider<DetachedSidebar> detachedSidebarProvider;

    private Provider<DetachedSidebarPopup> detachedSidebarPopupProvider;

    private Provider<AttachedRightSidebarHeader> attachedRightSidebarHeaderProvider;

    private Provider<AttachedRightSidebar> attachedRightSidebarProvider;

    private Provider<MainTradingView> mainTradingViewProvider;

    /**
     * Resolved with get() in userTradingSessionStarter, so it must be non-null by then.
     */
    private Provider<MainStageNameHelper> mainStageNameHelperProvider;

    /**
     * Complex-order providers. DesktopComplexOrderManagerCallbacks and
     * ComplexOrderManagerUiCallbacks are held in separate fields even though both are callback
     * types.
     */
    private Provider<ComplexOrderStatusManager> complexOrderStatusManagerProvider;

    private Provider<DesktopComplexOrderManagerCallbacks>
        desktopComplexOrderManagerCallbacksProvider;

    private Provider<ComplexOrderManagerUiCallbacks>
        provideComplexOrderManagerUiCallbacksProvider;

    private Provider<ComplexOrderManager> complexOrderManagerProvider;

    private Provider<DesktopOrderStatusManagementController>
        desktopOrderStatusManagementControllerProvider;

    private Provider<ManageOrderStatusActionMenuFactory>
        manageOrderStatusActionMenuFactoryProvider;

    /**
     * Provides ComplexOrderStatusNode.CustomOrderStatusView, a type nested in
     * ComplexOrderStatusNode.
     */
    private Provider<ComplexOrderStatusNode.CustomOrderStatusView>
        customOrderStatusViewProvider;

    /**
     * From here through iexSettingsViewProvider, each settings view has its own provider. They
     * feed the settings map below only through whatever fills provideSettingsViewsProvider.
     */
    private Provider<PlatformDefaultSymbolSettingsField>
        platformDefaultSymbolSettingsFieldProvider;

    private Provider<GeneralSettingsView> generalSettingsViewProvider;

    private Provider<AccountPreferenceTableView> accountPreferenceTableViewProvider;

    private Provider<AccountBetaWeightSettingsField> accountBetaWeightSettingsFieldProvider;

    private Provider<AccountAccountSettingsView> accountAccountSettingsViewProvider;

    private Provider<AccountSummaryColumnSettingsView>
        accountSummaryColumnSettingsViewProvider;

    private Provider<AccountSettingsView> accountSettingsViewProvider;

    private Provider<TradeDisplaySettingsTopView> tradeDisplaySettingsTopViewProvider;

    private Provider<TradeDisplaySettingsOrderEntryStatisticsView>
        tradeDisplaySettingsOrderEntryStatisticsViewProvider;

    private Provider<TradeDisplaySettingsView> tradeDisplaySettingsViewProvider;

    private Provider<TradeOrderSettingsView> tradeOrderSettingsViewProvider;

    private Provider<TradeStocksSettingsView> tradeStocksSettingsViewProvider;

    private Provider<TradeOptionsSettingsView> tradeOptionsSettingsViewProvider;

    private Provider<TradeFuturesSettingsView> tradeFuturesSettingsViewProvider;

    private Provider<TradeSettingsView> tradeSettingsViewProvider;

    private Provider<WatchlistManagementView> watchlistManagementViewProvider;

    private Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider;

    private Provider<WatchlistListsSettingsView> watchlistListsSettingsViewProvider;

    private Provider<WatchlistSettingsView> watchlistSettingsViewProvider;

    private Provider<ChartSettingsView> chartSettingsViewProvider;

    private Provider<TwCommunicationPreferenceService>
        twCommunicationPreferenceServiceProvider;

    private Provider<CommunicationsSettingsView> communicationsSettingsViewProvider;

    private Provider<SoundSettingsView> soundSettingsViewProvider;

    private Provider<IexSettingsView> iexSettingsViewProvider;

    /**
     * Each settings group maps to a Provider of a JavaFX Node, so a group's view is built only
     * when its entry's get() is called. For example, looking up one SettingsGroup key returns a
     * Provider, and calling get() on it builds that group's Node. Per Map.get, looking up a group
     * with no entry returns null.
     */
    private Provider<Map<SettingsGroup, Provider<? extends Node>>>
        provideSettingsViewsProvider;

    /**
     * AppSettingsPane is supplied separately from the settings map.
     */
    private Provider<AppSettingsPane> appSettingsPaneProvider;

    private Provider<FollowController> followControllerProvider;

    private Provider<QuoteLastIconText> quoteLastIconTextProvider;

    private Provider<FollowQuoteLastTickCell> followQuoteLastTickCellProvider;

    private Provider<FollowTradesTableView> followTradesTableViewProvider;

    private Provider<FollowTradeDetailView> followTradeDetailViewProvider;

    private Provider<TwJournalOrderConverter> twJournalOrderConverterProvider;

    /**
     * Both this field and provideFollowFeedPublishServiceProvider have type
     * Provider<TradePublishService>. Only the field name tells them apart, so swapping them would
     * still compile.
     */
    private Provider<TradePublishService> provideBobPublishServiceProvider;

    private Provider<TradePublishService> provideFollowFeedPublishServiceProvider;

    /**
     * TradePublishHelper is supplied through its own provider, next to the two publish-service
     * providers and the journal-order converter.
     */
    private Provider<TradePublishHelper> tradePublishHelperProvider;

    /**
     * Private, but the enclosing DaggerDesktopAppConfig can still call it under Java's access
     * rules, so only code in that class creates a TwConfigImpl. The six initialize steps run in
     * this order and nothing else happens here. If one throws, construction fails and no partly
     * built TwConfigImpl is returned.
     */
    private TwConfigImpl() {

      initialize();
      initialize2();
      initialize3();
      initialize4();
      initialize5();
      initialize6();
    }

    /**
     * Gets an object from the factory's static newInstance and returns whatever
     * injectTradeSessionInitializerController gives back for it. Nothing is stored in a field, so
     * each call repeats both steps and does not reuse an earlier controller.
     */
    private TradeSessionInitializerController tradeSessionInitializerController() {
      return injectTradeSessionInitializerController(
          TradeSessionInitializerController_Factory.newInstance());
    }

    /**
     * Builds a UserTradingSessionStarter on every call and caches nothing. The window-dimension
     * manager comes from the outer instance, the session initializer controller is freshly built,
     * and the event bus, session and stage-name helper are resolved here with get().
     * mainTradingViewProvider is passed unresolved, so creating the main trading view is left to
     * the starter.
     */
    private UserTradingSessionStarter userTradingSessionStarter() {
      // Java evaluates these arguments left to right. If windowDimensionManager, the controller
      // build or any get() throws, the later arguments are never evaluated and no starter is
      // constructed. A null provider field among those resolved here gives a NullPointerException
      // at that argument.
      return new UserTradingSessionStarter(
          DaggerDesktopAppConfig.this.windowDimensionManager(),
          tradeSessionInitializerController(),
          mainTradingViewProvider,
          DaggerDesktopAppConfig.this.desktopEventBusProvider.get(),
          provideDesktopTwSessionProvider.get(),
          mainStageNameHelperProvider.get());
    }

  }
}
