/*
 * Builds the desktop trading UI's object graph with Dagger providers. The outer component holds
 * app-wide providers: preferences, event bus, app session, run loop, executors and window
 * dimensions. The inner TwConfigImpl reads them through DaggerDesktopAppConfig.this and adds
 * providers tied to the Tw session, HTTP clients, quotes, order entry, accounts, curves and
 * tables. initialize4 combines these into providers for position menus, the curve analysis view,
 * the option chain table, active trader, grid, crypto and pairs trading screens. Each create call
 * captures the current field values, so statement order must follow dependency order. SingleCheck
 * caches shared instances and DelegateFactory placeholders break cycles.
 */
package com.cylania.desktop.config;
import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.indicator.api.Indicators;
import com.devexperts.dxchartpro.indicator.service.DefaultIndicatorsFactory;
import com.devexperts.dxchartpro.instrument.ChartInstrumentService;
import com.cylania.desktop.account.control.AccountComboBoxListCell;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.FuturesContractSymbolView_WithHalted_Factory;
import com.cylania.desktop.control.position.PositionActionsAnalysisMenuItem_Factory;
import com.cylania.desktop.control.position.PositionActionsContextMenu_Factory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupContainer_Factory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem_Factory;
import com.cylania.desktop.control.quote.model.PositionHelper_Factory;
import com.cylania.desktop.control.securitypill.QuotePillView_Factory;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField_Factory;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.TradingHaltedIndicator;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.OptionChainVisualizer_Factory;
import com.cylania.desktop.trade.OptionTradingView_Factory;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.activetrader.ActiveTraderView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderInfoSidebar_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderTableView_Factory;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderVisualizerContainer_Factory;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.OptionChainCurveView_Factory;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin_Factory;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin_Factory_Impl;
import com.cylania.desktop.trade.curve.TickMatrixView_Factory;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView_Factory;
import com.cylania.desktop.trade.curve.control.CurveProfitabilityZonesView_Factory_Impl;
import com.cylania.desktop.trade.curve.control.LeftGutter_Factory;
import com.cylania.desktop.trade.curve.control.OptionSlider_Factory;
import com.cylania.desktop.trade.curve.control.OptionSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.RightGutter_Factory;
import com.cylania.desktop.trade.curve.control.StockMiniSlider_Factory;
import com.cylania.desktop.trade.curve.control.StockMiniSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.control.StockSlider_Factory;
import com.cylania.desktop.trade.curve.control.StockSlider_Factory_Impl;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory;
import com.cylania.desktop.trade.curve.shape.DistributionCurve_Factory_Impl;
import com.cylania.desktop.trade.table.OptionChainTableView_Factory;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay_Factory;
import com.cylania.desktop.trade.table.control.ProTableAddLegQuoteCell_Factory;
import com.cylania.desktop.trade.table.control.overlay.OptionLegView_Factory;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlayFactory_Impl;
import com.cylania.desktop.trade.table.control.overlay.QuotePriceRangeOverlay_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView_Factory;
import com.cylania.desktop.trade.table.control.overlay.TableStockPositionEntryView_Factory;
import com.cylania.desktop.trade.table.model.ProTableColumnFactory_Factory;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.DesktopWarningOrderStatusHandler_Factory;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.dxchart.DxChartEventsApi_Factory;
import com.cylania.dxchart.DxChartModule_ProvideCandleLoaderFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxCryptoChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxGridChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesDxMiniChartFactoryFactory;
import com.cylania.dxchart.DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory;
import com.cylania.dxchart.TwChartContextMenuFactory_Factory;
import com.cylania.dxchart.TwCryptoDxChartSpecification_Factory;
import com.cylania.dxchart.TwDxChartInstrumentService_Factory;
import com.cylania.dxchart.TwGridDxChartSpecification_Factory;
import com.cylania.dxchart.TwMiniDxChartSpecification_Factory;
import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.net.AppSession;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.service.QuoteService;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.trade.service.OrderTypesCalculator;
import com.cylania.trade.service.PositionClosingService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.refinitiv.RefinitivProxyClient_Factory;
import com.cylania.tw.service.TwBondDetailsService_Factory;
import com.cylania.tw.service.TwComplexOrderEntryService;
import com.cylania.tw.service.TwHistoricCorporateEventsService_Factory;
import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.tw.service.TwPairsWatchlistService_Factory;
import com.cylania.tw.service.TwPositionGroupService_Factory;
import com.cylania.tw.service.TwSymbolSearchService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.WrappedRequestState;

import dagger.internal.DelegateFactory;
import dagger.internal.SingleCheck;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import javafx.application.HostServices;

import javax.inject.Provider;
import tasty.desktop.chart.CryptoChartContainer_Factory;
import tasty.desktop.chart.CryptoChart_Factory;
import tasty.desktop.chart.TastychartsState_Factory;
import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.desktop.trade.crypto.CryptoAccountSelectorContainer_ConfirmationView_Factory;
import tasty.desktop.trade.crypto.CryptoAccountSelector_Confirmation_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCell_Factory;
import tasty.desktop.trade.crypto.CryptoTradingCollection_Factory;
import tasty.desktop.trade.crypto.CryptoTradingContainer_Factory;
import tasty.desktop.trade.crypto.SharedCryptoTradingController;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem_Factory;
import tasty.desktop.trade.futuresroll.FuturesRollView_Factory;
import tasty.desktop.trade.grid.CryptoWarningOverlay_Factory;
import tasty.desktop.trade.grid.GridAccountSelectorCell_Factory;
import tasty.desktop.trade.grid.GridTradingCell_Factory;
import tasty.desktop.trade.grid.GridTradingChart_Factory;
import tasty.desktop.trade.grid.GridTradingCollectionView_Factory;
import tasty.desktop.trade.grid.GridTradingExpandedPopup_Factory;
import tasty.desktop.trade.grid.GridTradingView_Factory;
import tasty.desktop.trade.grid.SharedGridTradingState_Factory;
import tasty.desktop.trade.pairs.PairsActionButtons_Factory;
import tasty.desktop.trade.pairs.PairsChart_Factory;
import tasty.desktop.trade.pairs.PairsEquationTableUser_Factory;
import tasty.desktop.trade.pairs.PairsHeader_Factory;
import tasty.desktop.trade.pairs.PairsQuoteDetails_Factory;
import tasty.desktop.trade.pairs.PairsReview_Factory;
import tasty.desktop.trade.pairs.PairsSymbolSideEntry_Factory;
import tasty.desktop.trade.pairs.PairsTradingView_Factory;
import tasty.desktop.trade.pairs.PairsTriggerEntry_Factory;
import com.cylania.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.orderentry.CryptoInstrumentsManager_Factory;
import tasty.ui.orderentry.CryptoTradingManager_Factory;
import tasty.ui.orderentry.GridTradingManager_Factory;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.orderentry.complex.PairsTradingEntryManager_Factory;
import tasty.ui.orderentry.complex.PairsTradingEquationListsManager_Factory;
import tasty.ui.orderentry.curve.CurveDistributionCanvasHelper_Factory;
import tasty.ui.orderentry.curve.CurveDistributionState;
import tasty.ui.orderentry.curve.CurveLegSlidersState;
import tasty.ui.orderentry.curve.CurveProfitabilityState;
import tasty.ui.orderentry.curve.CurveStockSlider;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.curve.MiniCurveStockSlider;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;
import tasty.ui.orderstatus.WarningCancelOrderService_Factory;
import tasty.ui.position.CustomPositionGroupManager_Factory;
import tasty.ui.position.ManagePositionActionMenuFactory_Factory;
import tasty.ui.position.PositionIndicatorsHelper_Factory;
import tasty.ui.position.PositionManager_Factory;
import tasty.ui.position.PositionPaginatedColumnsManager_Factory;
import tasty.ui.position.PositionTableRowManagerFactory_Impl;
import tasty.ui.position.PositionTableRowManager_Factory;
import tasty.ui.position.UnderlyingPositionEntriesMapManager;
import tasty.ui.position.UnderlyingPositionOrderViewHelper_Factory;

/**
 * Keeps app-wide providers in fields that the inner TwConfigImpl reads through
 * DaggerDesktopAppConfig.this, so these fields must be assigned before any inner initialize method
 * runs; a create call reading a still-null field would capture null.
 */
public final class DaggerDesktopAppConfig implements DesktopAppConfig {
    /**
     * Local preferences reach the shared grid state, the grid chart and the grid and crypto
     * trading cells in initialize4.
     */
    private Provider<LocalDesktopPreferences> desktopPreferencesProvider;

    /**
     * The event bus is passed to the add-leg quote cell, the crypto warning overlay and the grid
     * and crypto charts, so all of them receive objects from this one provider.
     */
    private Provider<DesktopEventBus> desktopEventBusProvider;

    /**
     * The app session is handed to futures roll, active trader, grid, crypto and pairs providers,
     * usually next to the Tw session provider rather than in its place.
     */
    private Provider<AppSession> provideAppSessionProvider;

    /**
     * The JavaFX HostServices reaches only the crypto account confirmation view in initialize4.
     */
    private Provider<HostServices> hostServicesProvider;

    /**
     * The run loop is the most widely shared dependency below: the position, grid, crypto and
     * pairs managers and the curve canvas helper all receive it.
     */
    private Provider<RunLoop> provideRunLoopProvider;

    /**
     * The logger factory is used in initialize4 only by the crypto instruments manager.
     */
    private Provider<DoughLoggerFactory> provideDoughLoggerFactoryProvider;

    /**
     * The async task service is given only to the option expiration overlay in initialize4.
     */
    private Provider<AsyncTaskService> asyncTaskServiceProvider;

    /**
     * The background executor goes to the grid chart and the crypto chart, which also both take
     * the event bus and the warning cancel service.
     */
    private Provider<ExecutorService> provideBackgroundExecutorServiceProvider;

    /**
     * Window dimensions feed the chart context menu factory, the symbol search field, the grid
     * expanded popup and the grid collection view.
     */
    private Provider<WindowDimensionManager> windowDimensionManagerProvider;

    /**
     * A non-static inner class, so its initialize code can read the outer component's providers
     * through DaggerDesktopAppConfig.this while keeping Tw-specific providers in its own fields.
     */
    private final class TwConfigImpl implements TwConfig {
        /**
         * Besides its direct uses, this provider is reused where a Provider<AppTwSession> is
         * required, through unchecked raw-type casts in initialize4.
         */
        private Provider<DesktopTwSession> provideDesktopTwSessionProvider;

        /**
         * This main HTTP client serves the bond details, position group, historic corporate events
         * and pairs watchlist services.
         */
        private Provider<TwHttpClient> twHttpClientProvider;

        /**
         * The JSON builder factory is used below only by the position group service.
         */
        private Provider<JsonBuilderFactoryImpl> jsonBuilderFactoryImplProvider;

        /**
         * The quote service is shared by the option slider, the add-leg cell, the column factory,
         * the grid, crypto and pairs managers and the Refinitiv proxy client.
         */
        private Provider<QuoteService> provideQuoteServiceProvider;

        /**
         * One quote streamer feeds the grid, crypto and mini chart factories and the no-studies
         * indicator subscription factory.
         */
        private Provider<DxQuoteStreamer> provideQuoteStreamerProvider;

        /**
         * A second TwHttpClient provider kept apart from twHttpClientProvider; only the Refinitiv
         * proxy client receives this one, so swapping the two fields changes which client instance
         * that proxy gets.
         */
        private Provider<TwHttpClient> providesVastHttpClientProvider;

        /**
         * Complex order entry is needed by the warning cancel service and the pairs trading entry
         * manager.
         */
        private Provider<TwComplexOrderEntryService> twComplexOrderEntryServiceProvider;

        /**
         * The market tracker reaches the quote price range overlay and the option expiration
         * overlay.
         */
        private Provider<MarketChangedTracker> marketChangedTrackerProvider;

        /**
         * The structure tracker reaches the add-leg quote cell and the option expiration overlay.
         */
        private Provider<StructureChangedTracker> structureChangedTrackerProvider;

        /**
         * The order types calculator, preference helper, leg helper, order entry service and
         * position closing service are all passed to both the grid and crypto trading managers.
         */
        private Provider<OrderTypesCalculator> orderTypesCalculatorProvider;

        private Provider<OrderEntryPreferenceHelper> orderEntryPreferenceHelperProvider;

        private Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

        /**
         * Selected accounts feed the custom position group manager set through its delegate.
         */
        private Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

        /**
         * Account statistics are used by the position table row manager and the custom position
         * group manager.
         */
        private Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

        private Provider<OrderEntryService> provideOrderEntryServiceProvider;

        private Provider<PositionClosingService> positionClosingServiceProvider;

        private Provider<OrderEntryManager> orderEntryManagerProvider;

        private Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

        private Provider<OrderEntryLegSelectionTracker> orderEntryLegSelectionTrackerProvider;

        /**
         * The underlying position entries map reaches the position manager, the position menu
         * factory, the position indicators helper and the grid and crypto charts.
         */
        private Provider<UnderlyingPositionEntriesMapManager> provideUnderlyingPositionEntriesMapManagerProvider;

        private Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

        private Provider<UnifiedAccountsController> unifiedAccountsControllerProvider;

        private Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

        private Provider<BouleColumnTextBundleFactory> bouleColumnTextBundleFactoryProvider;

        private Provider<BouleColumnMetaFactory> bouleColumnMetaFactoryProvider;

        /**
         * The provider yields a Supplier rather than the preferences themselves, and the option
         * chain table view receives it in that form.
         */
        private Provider<Supplier<RemoteDesktopPreferences>> provideRemoteDesktopPreferencesProvider;

        private Provider<ActiveTraderController> activeTraderControllerProvider;

        private Provider<CurveDistributionState> curveDistributionStateProvider;

        private Provider<AnalysisManager> analysisManagerProvider;

        private Provider<SharedCryptoTradingController> sharedCryptoTradingControllerProvider;

        private Provider<OrderEntryFocusManager> orderEntryFocusManagerProvider;

        /**
         * The order entry controller reaches the analysis menu item, the curve and tick matrix
         * views, the option leg view, the option trading view and the grid and crypto charts.
         */
        private Provider<OrderEntryController> orderEntryControllerProvider;

        private Provider<TwInstrumentsService> twInstrumentsServiceProvider;

        private Provider<SelectedSecurityController> selectedSecurityControllerProvider;

        /**
         * The default indicators factory is used only for the no-studies indicator subscription
         * behind the mini chart.
         */
        private Provider<DefaultIndicatorsFactory> providesDefaultIndicatorsFactoryProvider;

        /**
         * The indicators request state is given to the grid and crypto chart factories; the mini
         * chart gets the no-studies subscription instead.
         */
        private Provider<WrappedRequestState<Indicators>> providesIndicatorsProvider;

        private Provider<TwSymbolSearchService> twSymbolSearchServiceProvider;

        /**
         * Active futures reach the grid cell, the grid view and the pairs symbol side entry.
         */
        private Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

        private Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

        private Provider<CurveVisibleState> curveVisibleStateProvider;

        private Provider<CurveTradingManager> curveTradingManagerProvider;

        private Provider<CurveTicksState> curveTicksStateProvider;

        private Provider<QuotePriceRangeState> quotePriceRangeStateProvider;

        private Provider<CurveStockSlider> curveStockSliderProvider;

        private Provider<MiniCurveStockSlider> miniCurveStockSliderProvider;

        private Provider<CurveLegSlidersState> curveLegSlidersStateProvider;

        private Provider<CurveProfitabilityState> curveProfitabilityStateProvider;

        /**
         * The dividends and earnings providers are passed to the option chain curve view in
         * earnings-then-dividends order.
         */
        private Provider<DateIndicatorModelAdapter.Dividends> dividendsProvider;

        private Provider<DateIndicatorModelAdapter.Earnings> earningsProvider;

        private Provider<CurveController> curveControllerProvider;

        private Provider<ProTableManager> proTableManagerProvider;

        private Provider<ProTableController> proTableControllerProvider;

        private Provider<AccountShapeView> accountShapeViewProvider;

        /**
         * Account cells reach only the crypto account selector confirmation here.
         */
        private Provider<AccountComboBoxListCell> accountComboBoxListCellProvider;

        // Wires the position, curve, option chain, active trader, grid, crypto and pairs trading providers.
        private void initialize4() {
            // The raw Provider cast lets the factory be stored in a field whose declared type
            // differs from the factory's type argument; the cast is unchecked and relies on
            // erasure.
            this.positionPaginatedColumnsManagerProvider = (Provider) PositionPaginatedColumnsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.bouleColumnMetaFactoryProvider, this.bouleColumnTextBundleFactoryProvider);
            // Wrapped in SingleCheck, so after the first get the same bond details service is
            // returned on every call; it needs the HTTP client and the instruments service.
            this.twBondDetailsServiceProvider = SingleCheck.provider((Provider) TwBondDetailsService_Factory.create(this.twHttpClientProvider, this.twInstrumentsServiceProvider));
            // Left unwrapped because the next line turns it into a factory; every row manager
            // built from it gets the same quote service, run loop, statistics manager and table
            // state providers.
            this.positionTableRowManagerProvider = PositionTableRowManager_Factory.create(this.provideQuoteServiceProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, this.accountStatisticsUpdateManagerProvider, this.positionTableStateProvider);
            // Wraps the row manager provider in a factory object, which the position manager takes
            // as its last argument; this must run before that line.
            this.positionTableRowManagerFactoryProvider = PositionTableRowManagerFactory_Impl.create(this.positionTableRowManagerProvider);
            // The position manager needs eleven providers, including the row manager factory and
            // the bond details service assigned just above. Moving this line earlier would capture
            // null for them.
            this.positionManagerProvider = SingleCheck.provider((Provider) PositionManager_Factory.create(this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, DaggerDesktopAppConfig.this.provideRunLoopProvider, this.provideDesktopTwSessionProvider, this.positionTableSorterOrderChainsProvider, this.positionTableSorterCustomPositionGroupsProvider, this.positionTableStateProvider, this.positionPaginatedColumnsManagerProvider, this.twBondDetailsServiceProvider, this.bouleColumnTextBundleFactoryProvider, this.positionTableRowManagerFactoryProvider));
            // Position groups are read and written through the main HTTP client, with JSON built
            // by the shared builder factory.
            this.twPositionGroupServiceProvider = SingleCheck.provider((Provider) TwPositionGroupService_Factory.create(this.twHttpClientProvider, this.jsonBuilderFactoryImplProvider));
            // The field must already hold a DelegateFactory with no delegate, so providers that
            // need the group manager could capture it before the manager existed. setDelegate
            // accepts one assignment only, and a get before this line throws
            // IllegalStateException.
            DelegateFactory.setDelegate(this.customPositionGroupManagerProvider, 
                    SingleCheck.provider((Provider) CustomPositionGroupManager_Factory.create(this.positionManagerProvider, this.selectedAccountsManagerProvider, this.selectedPositionsManagerProvider, this.twPositionGroupServiceProvider, this.accountStatisticsUpdateManagerProvider, this.provideDesktopTwSessionProvider)));
            // Receives the same DelegateFactory object for the group manager, which after the
            // previous statement forwards to the cached manager, so the menu factory and the group
            // container share one instance.
            this.managePositionActionMenuFactoryProvider = SingleCheck.provider((Provider) ManagePositionActionMenuFactory_Factory.create(this.selectedSecurityManagerProvider, this.selectedPositionsManagerProvider, this.setOfManagePositionActionHandlerProvider, this.orderEntryLegHelperProvider, this.orderEntryPermutatorProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.provideDesktopTwSessionProvider, this.futuresRollEntryManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.positionTableStateProvider, this.customPositionGroupManagerProvider));
            // The futures roll view combines the app session, the roll entry manager, the account
            // combo box and the account shape view.
            this.futuresRollViewProvider = FuturesRollView_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, this.futuresRollEntryManagerProvider, this.accountComboBoxProvider, this.accountShapeViewProvider);
            // The roll menu item opens the view built from the provider above, then joins the
            // analysis item and the custom group item in the context menu.
            this.futuresRollMenuItemProvider = FuturesRollMenuItem_Factory.create(this.futuresRollViewProvider);
            this.positionActionsAnalysisMenuItemProvider = PositionActionsAnalysisMenuItem_Factory.create(this.orderEntryControllerProvider);
            // The container and its menu item both go through the group manager delegate, so they
            // work only after the delegate assignment above.
            this.createCustomPositionGroupContainerProvider = CreateCustomPositionGroupContainer_Factory.create(this.customPositionGroupManagerProvider);
            this.createCustomPositionGroupMenuItemProvider = CreateCustomPositionGroupMenuItem_Factory.create(this.createCustomPositionGroupContainerProvider);
            // Generics are invariant, so the desktop session provider is cast through a raw
            // Provider to Provider<AppTwSession>. The unchecked cast holds only if each session it
            // returns can be used as an AppTwSession.
            this.positionActionsContextMenuProvider = PositionActionsContextMenu_Factory.create(this.managePositionActionMenuFactoryProvider, this.futuresRollMenuItemProvider, this.positionActionsAnalysisMenuItemProvider, (Provider<AppTwSession>) (Provider) this.provideDesktopTwSessionProvider, this.createCustomPositionGroupMenuItemProvider);
            // Each slider provider is followed by a _Factory_Impl wrapper. factoryProvider4 wraps
            // the option slider, 5 the stock slider and 6 the mini slider, and they reach the tick
            // matrix skin in that order.
            this.optionSliderProvider = OptionSlider_Factory.create(this.curveControllerProvider, this.provideQuoteServiceProvider);
            this.factoryProvider4 = OptionSlider_Factory_Impl.create(this.optionSliderProvider);
            // Full and mini stock sliders share the curve controller but read separate slider
            // state providers, so changes to one state do not pass through the other provider.
            this.stockSliderProvider = StockSlider_Factory.create(this.curveControllerProvider, this.curveStockSliderProvider);
            this.factoryProvider5 = StockSlider_Factory_Impl.create(this.stockSliderProvider);
            this.stockMiniSliderProvider = StockMiniSlider_Factory.create(this.curveControllerProvider, this.miniCurveStockSliderProvider);
            this.factoryProvider6 = StockMiniSlider_Factory_Impl.create(this.stockMiniSliderProvider);
            // The canvas helper takes the ticks, visible and distribution curve states;
            // distribution, ticks and visible state are also passed separately to the tick matrix
            // view.
            this.curveDistributionCanvasHelperProvider = (Provider) CurveDistributionCanvasHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.curveTicksStateProvider, this.curveVisibleStateProvider, this.curveDistributionStateProvider);
            this.distributionCurveProvider = DistributionCurve_Factory.create(this.curveDistributionCanvasHelperProvider, this.analysisManagerProvider);
            // factoryProvider7 wraps the distribution curve, which draws through the canvas helper
            // and the analysis manager.
            this.factoryProvider7 = DistributionCurve_Factory_Impl.create(this.distributionCurveProvider);
            this.curveProfitabilityZonesViewProvider = CurveProfitabilityZonesView_Factory.create(this.curveControllerProvider, this.curveProfitabilityStateProvider);
            // factoryProvider8 wraps the profitability zones view, fed by the curve controller and
            // profitability state.
            this.factoryProvider8 = CurveProfitabilityZonesView_Factory_Impl.create(this.curveProfitabilityZonesViewProvider);
            // The skin takes the context menu from 321 and all five slider, curve and zone
            // wrappers, so it must stay after every one of them.
            this.tickMatrixViewSkinProvider = TickMatrixViewSkin_Factory.create(this.curveControllerProvider, this.positionActionsContextMenuProvider, this.selectedPositionsManagerProvider, this.curveLegSlidersStateProvider, this.factoryProvider4, this.factoryProvider5, this.factoryProvider6, this.factoryProvider7, this.factoryProvider8);
            this.factoryProvider9 = TickMatrixViewSkin_Factory_Impl.create(this.tickMatrixViewSkinProvider);
            // factoryProvider9, the skin wrapper, goes to the tick matrix view along with the
            // shared ticks and visible state providers.
            this.tickMatrixViewProvider = TickMatrixView_Factory.create(this.orderEntryControllerProvider, this.orderEntryFocusManagerProvider, this.tickColumnCellProvider, this.factoryProvider9, this.curveTicksStateProvider, this.curveVisibleStateProvider);
            // Left and right gutters take the same curve controller and focus manager providers.
            this.leftGutterProvider = LeftGutter_Factory.create(this.curveControllerProvider, this.orderEntryFocusManagerProvider);
            this.rightGutterProvider = RightGutter_Factory.create(this.curveControllerProvider, this.orderEntryFocusManagerProvider);
            // The option chain curve view gathers ten providers: the controllers, top and bottom
            // parts, earnings and dividends, the tick matrix view and both gutters.
            this.optionChainCurveViewProvider = OptionChainCurveView_Factory.create(this.orderEntryControllerProvider, this.curveControllerProvider, this.curveTopProvider, this.curveBottomProvider, this.earningsProvider, this.dividendsProvider, this.tickMatrixViewProvider, this.leftGutterProvider, this.rightGutterProvider, this.curveTradingManagerProvider);
            this.proTableAddLegQuoteCellProvider = ProTableAddLegQuoteCell_Factory.create(this.orderEntryManagerProvider, this.provideQuoteServiceProvider, this.structureChangedTrackerProvider, this.selectedSecurityControllerProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider);
            // The column factory is cached, so one column factory is reused after the first get.
            // The add-leg cell provider it holds is not wrapped in SingleCheck here.
            this.proTableColumnFactoryProvider = SingleCheck
                    .provider(ProTableColumnFactory_Factory.create(this.proTableManagerProvider, this.provideQuoteServiceProvider, this.proTableAddLegQuoteCellProvider));
            // Both table position entry views share the position context menu and the selected
            // positions manager; the option view also takes account controllers and the account
            // shape view.
            this.tableOptionPositionEntryViewProvider = TableOptionPositionEntryView_Factory.create(this.unifiedAccountsControllerProvider, this.unifiedAccountsManagerProvider, this.positionActionsContextMenuProvider, this.accountShapeViewProvider, this.selectedPositionsManagerProvider);
            this.tableStockPositionEntryViewProvider = TableStockPositionEntryView_Factory.create(this.positionActionsContextMenuProvider, this.selectedPositionsManagerProvider);
            this.optionLegViewProvider = OptionLegView_Factory.create(this.proTableControllerProvider, this.orderEntryControllerProvider, this.orderEntryManagerProvider, this.orderEntryLegSelectionTrackerProvider);
            // The quote price range overlay is wrapped in a factory object before going into the
            // expiration overlay, which can then obtain one per use.
            this.quotePriceRangeOverlayProvider = QuotePriceRangeOverlay_Factory.create(this.proTableControllerProvider, this.quotePriceRangeStateProvider, this.marketChangedTrackerProvider);
            this.quotePriceRangeOverlayFactoryProvider = QuotePriceRangeOverlayFactory_Impl.create(this.quotePriceRangeOverlayProvider);
            // The expiration overlay gathers nine providers, including the entry views, the option
            // leg view and the price range factory, so it must follow them.
            this.optionExpirationOverlayProvider = OptionExpirationOverlay_Factory.create(this.proTableControllerProvider, this.orderEntryManagerProvider, this.tableOptionPositionEntryViewProvider, this.tableStockPositionEntryViewProvider, this.marketChangedTrackerProvider, DaggerDesktopAppConfig.this.asyncTaskServiceProvider, this.structureChangedTrackerProvider, this.optionLegViewProvider, this.quotePriceRangeOverlayFactoryProvider);
            this.optionExpirationOverlayFactoryProvider = OptionExpirationOverlayFactory_Impl.create(this.optionExpirationOverlayProvider);
            // The chain table view combines the table controller, security selection, focus, the
            // remote preferences supplier, the column factory and the expiration overlay factory.
            this.optionChainTableViewProvider = OptionChainTableView_Factory.create(this.proTableControllerProvider, this.selectedSecurityManagerProvider, this.orderEntryFocusManagerProvider, this.provideRemoteDesktopPreferencesProvider, this.proTableColumnFactoryProvider, this.optionExpirationOverlayFactoryProvider);
            // The visualizer joins the curve view from 338 and the table view from 349 under the
            // order entry controller.
            this.optionChainVisualizerProvider = OptionChainVisualizer_Factory.create(this.orderEntryControllerProvider, this.optionChainCurveViewProvider, this.optionChainTableViewProvider);
            // One crypto warning overlay provider is shared by the option trading, grid cell, grid
            // view and pairs views.
            this.cryptoWarningOverlayProvider = CryptoWarningOverlay_Factory.create(DaggerDesktopAppConfig.this.desktopEventBusProvider);
            this.optionTradingViewProvider = OptionTradingView_Factory.create(this.proTableControllerProvider, this.orderEntryControllerProvider, this.curveControllerProvider, this.tradePanelFooterProvider, this.optionChainVisualizerProvider, this.cryptoWarningOverlayProvider);
            // The halted-aware futures symbol view depends only on the trading halted indicator
            // and is used by the active trader table.
            this.withHaltedProvider = FuturesContractSymbolView_WithHalted_Factory.create(this.tradingHaltedIndicatorProvider);
            this.activeTraderTableViewProvider = ActiveTraderTableView_Factory.create(this.activeTraderControllerProvider, this.withHaltedProvider);
            this.activeTraderInfoSidebarProvider = ActiveTraderInfoSidebar_Factory.create(this.activeTraderControllerProvider, this.accountShapeViewProvider);
            this.activeTraderVisualizerContainerProvider = ActiveTraderVisualizerContainer_Factory.create(this.activeTraderControllerProvider, this.unifiedAccountsControllerProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider);
            // The active trader view joins its table, sidebar and visualizer container, all
            // sharing the active trader controller provider.
            this.activeTraderViewProvider = ActiveTraderView_Factory.create(this.activeTraderControllerProvider, this.activeTraderTableViewProvider, this.activeTraderInfoSidebarProvider, this.activeTraderVisualizerContainerProvider);
            // Cached so that the grid cell, view, expanded popup and collection view, which all
            // receive this provider, see one shared state object after the first get.
            this.sharedGridTradingStateProvider = SingleCheck.provider(SharedGridTradingState_Factory.create(DaggerDesktopAppConfig.this.provideAppSessionProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider));
            // The order view helper is not cached here and is passed to the grid, crypto and pairs
            // trading managers.
            this.underlyingPositionOrderViewHelperProvider = (Provider) UnderlyingPositionOrderViewHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.underlyingWorkingOrderStatusesManagerProvider);
            // The grid trading manager is not cached. It takes ten providers, which the crypto
            // manager repeats with the unified accounts manager added.
            this.gridTradingManagerProvider = (Provider) GridTradingManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.provideDesktopTwSessionProvider, this.provideQuoteServiceProvider, this.underlyingPositionOrderViewHelperProvider, this.orderEntryLegHelperProvider, this.provideOrderEntryServiceProvider, this.orderTypesCalculatorProvider, this.orderEntryPreferenceHelperProvider, this.positionClosingServiceProvider);
            // The position helper wraps the indicators helper, and the quote pill view built on it
            // is shared by grid and pairs screens.
            this.positionIndicatorsHelperProvider = (Provider) PositionIndicatorsHelper_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider);
            this.positionHelperProvider = PositionHelper_Factory.create(this.positionIndicatorsHelperProvider);
            this.quotePillViewProvider = QuotePillView_Factory.create(this.positionHelperProvider);
            // Chart context menus depend only on window dimensions and are used by the grid chart
            // specification.
            this.twChartContextMenuFactoryProvider = TwChartContextMenuFactory_Factory.create(DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
            // State, candle loader and instrument service take no inputs and are cached, so the
            // grid, crypto and mini chart factories share single instances.
            this.tastychartsStateProvider = SingleCheck.provider(TastychartsState_Factory.create());
            this.twGridDxChartSpecificationProvider = SingleCheck.provider(TwGridDxChartSpecification_Factory.create(this.twChartContextMenuFactoryProvider, this.tastychartsStateProvider));
            this.provideCandleLoaderFactoryProvider = SingleCheck.provider(DxChartModule_ProvideCandleLoaderFactoryFactory.create());
            this.twDxChartInstrumentServiceProvider = SingleCheck.provider(TwDxChartInstrumentService_Factory.create());
            // The Refinitiv proxy client gets the second HTTP client and the quote service; the
            // corporate events service on the next line depends on it.
            this.refinitivProxyClientProvider = SingleCheck.provider((Provider) RefinitivProxyClient_Factory.create(this.providesVastHttpClientProvider, this.provideQuoteServiceProvider));
            this.twHistoricCorporateEventsServiceProvider = SingleCheck.provider((Provider) TwHistoricCorporateEventsService_Factory.create(this.twHttpClientProvider, this.refinitivProxyClientProvider));
            // The events API depends on the corporate events service, which depends on the proxy,
            // so these three lines must stay in this order.
            this.dxChartEventsApiProvider = SingleCheck.provider(DxChartEventsApi_Factory.create(this.twHistoricCorporateEventsServiceProvider));
            // The instrument service and events API providers are cast through raw Provider to the
            // library interfaces ChartInstrumentService and EventsApi; the casts are unchecked.
            this.providesDxGridChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxGridChartFactoryFactory.create(this.provideQuoteStreamerProvider, this.twGridDxChartSpecificationProvider, this.providesIndicatorsProvider, this.provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) this.twDxChartInstrumentServiceProvider, this.provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) this.dxChartEventsApiProvider));
            this.desktopWarningOrderStatusHandlerProvider = SingleCheck.provider(DesktopWarningOrderStatusHandler_Factory.create());
            // The cancel service combines simple and complex order entry with a cached status
            // handler and is shared by the grid and crypto charts.
            this.warningCancelOrderServiceProvider = SingleCheck.provider((Provider) WarningCancelOrderService_Factory.create(this.provideOrderEntryServiceProvider, this.twComplexOrderEntryServiceProvider, this.desktopWarningOrderStatusHandlerProvider));
            // The grid chart draws from the grid chart factory and also receives account,
            // position, order and preference providers plus the executor and event bus.
            this.gridTradingChartProvider = GridTradingChart_Factory.create(this.providesDxGridChartFactoryProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, this.warningCancelOrderServiceProvider);
            this.gridAccountSelectorCellProvider = GridAccountSelectorCell_Factory.create(this.accountItemViewProvider);
            // Grid cell and grid view take the same providers, except that only the cell also
            // receives local preferences.
            this.gridTradingCellProvider = GridTradingCell_Factory.create(this.gridTradingManagerProvider, this.activeFuturesProvider, this.quotePillViewProvider, this.gridTradingChartProvider, this.accountComboBoxProvider, this.gridAccountSelectorCellProvider, DaggerDesktopAppConfig.this.desktopPreferencesProvider, this.sharedGridTradingStateProvider, this.cryptoWarningOverlayProvider);
            this.gridTradingViewProvider = GridTradingView_Factory.create(this.gridTradingManagerProvider, this.activeFuturesProvider, this.quotePillViewProvider, this.gridTradingChartProvider, this.accountComboBoxProvider, this.gridAccountSelectorCellProvider, this.sharedGridTradingStateProvider, this.cryptoWarningOverlayProvider);
            this.gridTradingExpandedPopupProvider = GridTradingExpandedPopup_Factory.create(this.gridTradingViewProvider, this.sharedGridTradingStateProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
            // The collection view receives the cell and popup providers together with the shared
            // grid state and window dimensions.
            this.gridTradingCollectionViewProvider = GridTradingCollectionView_Factory.create(DaggerDesktopAppConfig.this.windowDimensionManagerProvider, this.sharedGridTradingStateProvider, this.gridTradingCellProvider, this.gridTradingExpandedPopupProvider);
            // Crypto instruments are cached, so every crypto cell gets one manager built from the
            // instruments service and the logger factory.
            this.cryptoInstrumentsManagerProvider = SingleCheck.provider((Provider) CryptoInstrumentsManager_Factory.create(this.twInstrumentsServiceProvider, DaggerDesktopAppConfig.this.provideDoughLoggerFactoryProvider));
            this.cryptoTradingManagerProvider = (Provider) CryptoTradingManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.provideDesktopTwSessionProvider, this.provideQuoteServiceProvider, this.underlyingPositionOrderViewHelperProvider, this.orderEntryLegHelperProvider, this.provideOrderEntryServiceProvider, this.orderTypesCalculatorProvider, this.unifiedAccountsManagerProvider, this.orderEntryPreferenceHelperProvider, this.positionClosingServiceProvider);
            this.twCryptoDxChartSpecificationProvider = SingleCheck.provider(TwCryptoDxChartSpecification_Factory.create());
            // The crypto chart factory uses the same streamer, indicators, loader, instrument and
            // events providers as the grid factory; only the specification differs.
            this.providesDxCryptoChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxCryptoChartFactoryFactory.create(this.provideQuoteStreamerProvider, this.twCryptoDxChartSpecificationProvider, this.providesIndicatorsProvider, this.provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) this.twDxChartInstrumentServiceProvider, this.provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) this.dxChartEventsApiProvider));
            // The crypto chart matches the grid chart's inputs except that it takes no local
            // preferences.
            this.cryptoChartProvider = CryptoChart_Factory.create(this.providesDxCryptoChartFactoryProvider, this.unifiedAccountsManagerProvider, this.provideUnderlyingPositionEntriesMapManagerProvider, this.underlyingWorkingOrderStatusesManagerProvider, this.orderEntryControllerProvider, this.provideOrderEntryServiceProvider, DaggerDesktopAppConfig.this.provideBackgroundExecutorServiceProvider, DaggerDesktopAppConfig.this.desktopEventBusProvider, this.warningCancelOrderServiceProvider);
            this.cryptoChartContainerProvider = CryptoChartContainer_Factory.create(this.cryptoChartProvider);
            this.confirmationProvider = CryptoAccountSelector_Confirmation_Factory.create(this.accountComboBoxListCellProvider, this.unifiedAccountsControllerProvider);
            // The confirmation view reuses the unchecked AppTwSession cast of the desktop session
            // provider and is the only place host services are used.
            this.confirmationViewProvider = CryptoAccountSelectorContainer_ConfirmationView_Factory.create((Provider<AppTwSession>) (Provider) this.provideDesktopTwSessionProvider, this.confirmationProvider, DaggerDesktopAppConfig.this.hostServicesProvider);
            // Each crypto cell shares the account selector cell provider with grid trading and
            // also gets the shared crypto controller.
            this.cryptoTradingCellProvider = CryptoTradingCell_Factory.create(DaggerDesktopAppConfig.this.desktopPreferencesProvider, this.cryptoInstrumentsManagerProvider, this.cryptoTradingManagerProvider, this.cryptoChartContainerProvider, this.accountComboBoxProvider, this.gridAccountSelectorCellProvider, this.confirmationViewProvider, this.sharedCryptoTradingControllerProvider);
            this.cryptoTradingCollectionProvider = CryptoTradingCollection_Factory.create(this.cryptoTradingCellProvider);
            this.cryptoTradingContainerProvider = CryptoTradingContainer_Factory.create(this.cryptoTradingCollectionProvider);
            // The Tw symbol search service provider is cast through raw Provider to
            // Provider<SymbolSearchService>, unchecked.
            this.symbolSearchFieldProvider = SymbolSearchField_Factory.create((Provider<SymbolSearchService>) (Provider) this.twSymbolSearchServiceProvider, DaggerDesktopAppConfig.this.windowDimensionManagerProvider);
            this.twPairsWatchlistServiceProvider = SingleCheck.provider((Provider) TwPairsWatchlistService_Factory.create(this.twHttpClientProvider));
            // Equation lists are cached and built from the pairs watchlist service, so the entry
            // manager and the equation table share one instance.
            this.pairsTradingEquationListsManagerProvider = SingleCheck.provider((Provider) PairsTradingEquationListsManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.twPairsWatchlistServiceProvider));
            this.pairsTradingEntryManagerProvider = (Provider) PairsTradingEntryManager_Factory.create(DaggerDesktopAppConfig.this.provideRunLoopProvider, DaggerDesktopAppConfig.this.provideAppSessionProvider, this.provideDesktopTwSessionProvider, this.orderEntryLegHelperProvider, this.provideQuoteServiceProvider, this.twComplexOrderEntryServiceProvider, this.underlyingPositionOrderViewHelperProvider, this.pairsTradingEquationListsManagerProvider);
            // A fresh DelegateFactory that the pairs views below capture before any pairs
            // controller provider exists; calling get on it before a delegate is assigned throws
            // IllegalStateException.
            this.pairsTradingControllerProvider = (Provider) new DelegateFactory();
            this.pairsHeaderProvider = PairsHeader_Factory.create(this.pairsTradingControllerProvider);
            this.pairsSymbolSideEntryProvider = PairsSymbolSideEntry_Factory.create(this.activeFuturesProvider, this.pairsTradingControllerProvider);
            this.pairsQuoteDetailsProvider = PairsQuoteDetails_Factory.create(this.quotePillViewProvider);
            this.pairsTriggerEntryProvider = PairsTriggerEntry_Factory.create(this.pairsTradingControllerProvider);
            this.twMiniDxChartSpecificationProvider = SingleCheck.provider(TwMiniDxChartSpecification_Factory.create());
            // The mini chart's indicator subscription comes from the default indicators factory
            // with no studies, unlike the indicators request state used by the grid and crypto
            // charts.
            this.providesNoStudiesIndicatorSubscriptionFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesNoStudiesIndicatorSubscriptionFactoryFactory.create(this.provideQuoteStreamerProvider, this.providesDefaultIndicatorsFactoryProvider));
            this.providesDxMiniChartFactoryProvider = SingleCheck.provider(DxChartModule_ProvidesDxMiniChartFactoryFactory.create(this.provideQuoteStreamerProvider, this.twMiniDxChartSpecificationProvider, this.providesNoStudiesIndicatorSubscriptionFactoryProvider, this.provideCandleLoaderFactoryProvider, (Provider<ChartInstrumentService>) (Provider) this.twDxChartInstrumentServiceProvider, this.provideDesktopTwSessionProvider, (Provider<EventsApi>) (Provider) this.dxChartEventsApiProvider));
            // The pairs chart combines the controller placeholder with the mini chart factory
            // built just above.
            this.pairsChartProvider = PairsChart_Factory.create(this.pairsTradingControllerProvider, this.providesDxMiniChartFactoryProvider);
            this.pairsReviewProvider = PairsReview_Factory.create(this.pairsTradingControllerProvider, this.accountComboBoxProvider);
            this.pairsEquationTableUserProvider = PairsEquationTableUser_Factory.create(this.pairsTradingControllerProvider, this.pairsTradingEquationListsManagerProvider);
            this.pairsActionButtonsProvider = PairsActionButtons_Factory.create(this.pairsTradingControllerProvider);
            // The pairs view gathers every pairs part built above plus the shared crypto warning
            // overlay, so it must remain the last statement.
            this.pairsTradingViewProvider = PairsTradingView_Factory.create(this.pairsTradingControllerProvider, this.pairsHeaderProvider, this.pairsSymbolSideEntryProvider, this.pairsQuoteDetailsProvider, this.pairsTriggerEntryProvider, this.pairsChartProvider, this.pairsReviewProvider, this.pairsEquationTableUserProvider, this.pairsActionButtonsProvider, this.cryptoWarningOverlayProvider);
        }
    }
}
