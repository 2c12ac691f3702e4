/*
 * Builds the main window's vertical tab pane, with every tab built lazily from a factory. The
 * constructor adds one factory per TabEntry in a fixed order, and admin mode, the follow
 * configuration and a TASTYFX account decide which tabs are included. Once the list is complete,
 * it looks up where the trade, chart and TASTYLIVE tabs sit by name. It then subscribes to desktop
 * bus events that switch tabs, restores the last selected tab from TradingWindowPreferences and
 * writes later selections back. Each tab stores its TabEntry as a property. The selection listener
 * reads it for analytics logging, and CenterPanelNavigationHeader reads it for icons, automation
 * ids and label headers. CenterPanelSkin, created in createDefaultSkin, lays the pane out.
 */
package com.cylania.desktop.mainbody;

import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.accounthistory.AccountHistoryView;
import com.cylania.desktop.control.DisclaimerPane;
import com.cylania.desktop.control.position.PositionHeader;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.watchlist.WatchlistView;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.orderstatus.OrderStatusesView;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.tastylive.TastyLiveMediaView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanel;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.dxchart.MainDxChart;
import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.ui.TastyworksPreferences;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.service.TastyFxService;
import com.cylania.ui.util.Disclaimer;

import java.util.Date;
import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.analytics.TabBarViewIdentifier;
import tasty.desktop.BacktestView;
import tasty.desktop.FixedIncomeView;
import tasty.desktop.PredictDisclosureView;
import tasty.desktop.ResearchView;
import tasty.desktop.WebChartView;
import tasty.desktop.analytics.CenterPanelTabView;
import tasty.desktop.chart.TastychartsEmbeddedView;
import tasty.desktop.preference.remote.WatchlistsPreference;
import tasty.desktop.tastyfx.TastyFxView;
import tasty.desktop.util.FeatureFlag;
import com.cylania.desktop.icon.DoughIcon;
import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphIcon;
import tasty.icon.TastyworksIcon;
import com.cylania.javafx.control.LazyTabPane;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;

public class CenterPanel extends LazyTabPane
{
    public static final String TAB_CSS = "main-brokerage-body-tab-container";
    public static final String ICON_CSS = "main-brokerage-body-tab-icon";
    public static final int TRADE_TAB_INDEX = 1;

    /**
     * Each observer returned by the bus is kept in a final field, so it stays reachable for as
     * long as this panel is; the lambdas they wrap call back into this panel.
     */
    private final Observer<DesktopEvent> openOrderEntry;
    private final Observer<DesktopEvent> requestCenterPanelFocus;
    private final Observer<DesktopEvent> showMainChart;
    private final Observer<DesktopEvent> showCryptoTrading;
    private final Observer<DesktopEvent> showLiquidityTrading;
    private final Observer<DesktopEvent> showFixedIncome;
    private final Observer<DesktopEvent> showTastyFx;
    /**
     * Resolved by tab name only after every factory has been added, so they follow this session's
     * actual tab order rather than a fixed position.
     */
    private final int tradeTabIndex;
    private final int chartTabIndex;
    private final int tastyliveTabIndex;

    /**
     * Holds the remembered center-panel index and the sideBarExpanded flag that tab switches and
     * mouse releases set to false.
     */
    private final TradingWindowPreferences tradingWindowPrefs;
    /**
     * Kept only so createDefaultSkin can hand it to CenterPanelSkin.
     */
    private final WindowDimensionManager windowDimensionManager;

    /**
     * The steps run in a required order: all factories are added first, then the index lookups,
     * then the observers and the selection restore that depend on those indexes. Views arrive as
     * Providers and are called only inside the tab suppliers, so each view is built when its tab
     * needs content.
     */
    @Inject
    public CenterPanel(AppSession appSession,
                       TradeSession tradeSession,
                       LocalDesktopPreferences desktopPreferences,
                       DesktopEventBus desktopEventBus,
                       Provider<TradePanel> tradePanelProvider,
                       Provider<PositionView> positionViewProvider,
                       Provider<OrderStatusesView> orderStatusesViewProvider,
                       Provider<MainDxChart> dxChartProvider,
                       Provider<AccountHistoryView> accountHistoryViewProvider,
                       WatchlistView.Factory watchlistViewFactory,
                       Provider<TastychartsEmbeddedView> tastychartsEmbeddedContainer,
                       OrderEntryController orderEntryController,
                       WindowDimensionManager windowDimensionManager,
                       Provider<TastyLiveMediaView> tastyLiveMediaViewProvider,
                       Provider<ResearchView> researchViewProvider,
                       AnalyticsManager analyticsManager,
                       Provider<BacktestView> backtestViewProvider,
                       Provider<FixedIncomeView> fixedIncomeViewProvider,
                       CachingContentStackService contentStackService,
                       PlatformConfigurationManager platformConfigurationManager,
                       Provider<WebChartView> webChartViewProvider,
                       Provider<TastyFxView> tastyFxViewProvider,
                       TastyFxService tastyFxService,
                       Provider<PredictDisclosureView> predictDisclosureViewProvider)
    {
        super();

        this.windowDimensionManager = windowDimensionManager;

        TastyworksPreferences tastyworksPrefs = appSession.getTastyworksPreferences();
        tradingWindowPrefs = desktopPreferences.tradingWindow;

        // Tab positions depend on configuration. For a non-admin session without FOLLOW_CONFIG but
        // with an FX account, the order is POSITIONS 0, TRADE 1, ACTIVITY 2, RESEARCH 3, WATCHLIST
        // 4, TASTYLIVE 5, CHART 6, TASTYCHARTS 7, HISTORY 8, BACKTESTING 9, FIXED_INCOME 10,
        // TASTYFX 11, PREDICT 12.
        final ObservableList<Factory> tabFactories = super.getTabFactories();

        tabFactories.addAll(factoryFor(TabEntry.POSITIONS, positionViewProvider::get, ICON_CSS + "-positions"),
                            factoryFor(TabEntry.TRADE, tradePanelProvider::get, ICON_CSS + "-trade"),
                            factoryFor(TabEntry.ACTIVITY, orderStatusesViewProvider::get, ICON_CSS + "-activity"));

        // Admin sessions leave RESEARCH out, which moves every later tab up by one position.
        if (!DesktopApp.ADMIN)
        {
            tabFactories.add(factoryFor(TabEntry.RESEARCH, researchViewProvider::get, ICON_CSS + "-research"));
        }

        // The watchlist view is created with the center-panel preference key, so it reads the
        // watchlist preference stored for this panel.
        tabFactories.add(factoryFor(TabEntry.WATCHLIST,
                                    () -> watchlistViewFactory.create(WatchlistsPreference.Key.centerPanel),
                                    ICON_CSS + "-watchlist"));

        if (!DesktopApp.ADMIN)
        {
            // TASTYLIVE content is a DisclaimerPane built from the preferences, and the media view
            // supplier is passed to it without being called here.
            tabFactories.add(factoryFor(TabEntry.TASTYLIVE,
                                        () -> DisclaimerPane.createTastylive(tastyworksPrefs,
                                                                             tastyLiveMediaViewProvider::get),
                                        ICON_CSS + "-tastylive"));
        }

        // CHART and TASTYCHARTS share the same icon style class, so only the icon glyph tells them
        // apart.
        // With the WEB_CHARTS feature flag the chart tab shows the web chart instead of the dxChart.
        final Supplier<Node> chartSupplier = FeatureFlag.WEB_CHARTS.isEnabled() ? webChartViewProvider::get : dxChartProvider::get;
        // CHART and TASTYCHARTS share the same icon class; only CHART gets the extra container
        // style class.
        tabFactories.addAll(factoryFor(TabEntry.CHART, chartSupplier, ICON_CSS + "-chart")
                                .addStyleClass("main-brokerage-body-chart-container"),
                            factoryFor(TabEntry.TASTYCHARTS, tastychartsEmbeddedContainer::get, ICON_CSS + "-chart"),
                            factoryFor(TabEntry.HISTORY, accountHistoryViewProvider::get, ICON_CSS + "-history"));
        // The FOLLOW tab exists only when FOLLOW_CONFIG is set, and it sits between HISTORY and
        // BACKTESTING.
        if (null != DesktopApp.FOLLOW_CONFIG)
        {
            tabFactories.add(factoryFor(TabEntry.FOLLOW,
                                        () -> NodeUtil.addStyleClass(new DisclaimerPane(new DisclaimerPane.Acceptor()
                                        {
                                            @Override
                                            public boolean hasAccepted()
                                            {
                                                // The current time is passed on every check, so an
                                                // earlier acceptance can stop counting as valid
                                                // while the app is running.
                                                return tastyworksPrefs.isAcceptedFollowDisclaimerValid(new Date());
                                            }

                                            @Override
                                            public void setAccepted()
                                            {
                                                // Acceptance is stamped with the moment the user
                                                // accepts.
                                                tastyworksPrefs.setAcceptedFollowDisclaimerAt(new Date());
                                            }
                                        },
                                                                               () -> DesktopApp.FOLLOW_CONFIG.createFollowView(),
                                                                               Disclaimer.tastylive),
                                                            "disclaimer-overlay-follow-feed"),
                                        ICON_CSS + "-follow"));
        }

        // The newer tabs come last, in the order the analytics tab views list them; tastyfx only
        // for customers with a tastyfx account.
        tabFactories.addAll(factoryFor(TabEntry.BACKTESTING, backtestViewProvider::get, ICON_CSS + "-backtesting"),
                            factoryFor(TabEntry.FIXED_INCOME, fixedIncomeViewProvider::get, ICON_CSS + "-fixed-income"));
        // Checked once while the panel is built, so an account that appears later does not add the
        // tab to this panel.
        if (tastyFxService.hasTastyFxAccount())
        {
            tabFactories.add(factoryFor(TabEntry.TASTYFX, tastyFxViewProvider::get, ICON_CSS + "-tastyfx"));
        }
        // PREDICT is always the last tab, whatever else was included.
        tabFactories.add(factoryFor(TabEntry.PREDICT, predictDisclosureViewProvider::get, ICON_CSS + "-predict"));

        // All three lookups use the same names that factoryFor gave the tabs. TASTYLIVE is absent
        // in admin sessions, so its index is whatever the lookup returns for a missing name.
        tradeTabIndex = this.findTabIndexByTabName(TabEntry.TRADE.tabName);
        tastyliveTabIndex = this.findTabIndexByTabName(TabEntry.TASTYLIVE.tabName);
        chartTabIndex = this.findTabIndexByTabName(TabEntry.CHART.tabName);

        openOrderEntry = desktopEventBus.addWeakObserver(DesktopEventType.OpenOrderEntry, event -> openOrderEntry());
        // Focuses the tab pane itself, not the content of the selected tab.
        requestCenterPanelFocus = desktopEventBus.addWeakObserver(DesktopEventType.RequestCenterPanelFocus,
                                                                  event -> this.requestFocus());
        showMainChart = desktopEventBus.addWeakObserver(DesktopEventType.ShowMainChart, event -> showMainChart());

        // The trade tab is selected first, then the crypto visual mode is set, then the window is
        // raised.
        showCryptoTrading = desktopEventBus.addWeakObserver(DesktopEventType.ShowCryptoTradingMode, event -> {
            openOrderEntry();
            orderEntryController.setOrderEntryVisualMode(VisualMode.CRYPTO);
            // Requires the panel to be in a scene whose window is a Stage at the moment the event
            // arrives.
            Stage stage = (Stage) getScene().getWindow();
            stage.toFront();
        });
        // Same steps as crypto mode, but the window is not brought to the front.
        showLiquidityTrading = desktopEventBus.addWeakObserver(DesktopEventType.ShowLiquidityTradingMode, event -> {
            openOrderEntry();
            orderEntryController.setOrderEntryVisualMode(VisualMode.LIQUIDITY_POOLS);
        });
        // Both go through selectTab, which ignores tabs that were not added, such as TASTYFX
        // without an account.
        showFixedIncome = desktopEventBus.addWeakObserver(DesktopEventType.ShowFixedIncomeMode,
                                                          event -> selectTab(TabEntry.FIXED_INCOME));
        showTastyFx = desktopEventBus.addWeakObserver(DesktopEventType.ShowTastyFx, event -> selectTab(TabEntry.TASTYFX));

        final SingleSelectionModel<Tab> selectionModel = this.getSelectionModel();

        // The stored value is a position, not a tab identity. For example, index 6 saved as CHART
        // by a non-admin session selects HISTORY in an admin session, where RESEARCH and TASTYLIVE
        // are absent.
        int index = tradingWindowPrefs.selectedCenterPanelIndex.get();

        // A stored index that now points at TASTYLIVE opens POSITIONS (index 0) instead.
        if (index == tastyliveTabIndex)
        {
            selectionModel.select(0);
        }
        else
        {
            selectionModel.select(index);
        }

        // Added after the initial select, so restoring the saved index does not write it back.
        selectionModel.selectedIndexProperty().addListener((InvalidationListener)observable -> {
            int selectedIndex = selectionModel.getSelectedIndex();

            /* A selected tastylive tab is not remembered as the selected tab. */
            if (TabEntry.TASTYLIVE.getTabName().equals(selectionModel.getSelectedItem().getText()))
            {
                // Leaving the method keeps the previous index stored, so selecting TASTYLIVE never
                // changes what the next launch restores.
                return;
            }

            tradingWindowPrefs.selectedCenterPanelIndex.setValue(selectedIndex);
        });

        // Runs for every tab change. It logs the tab's analytics view, then moves focus to the new
        // content and shows or closes the profit/loss stage.
        selectionModel.selectedItemProperty()
            .addListener((ChangeListener<Tab>)(observable, oldValue, newValue) -> {
                final Tab newTab = newValue;
                // The new item is null when the selection is cleared.
                if (null == newTab)
                {
                    return;
                }
                // The property set in factoryFor; the instanceof check skips tabs that lack it or
                // carry another type.
                final Object entry = newTab.getProperties().get(TabEntry.TAB_ENTRY);
                if (entry instanceof TabEntry)
                {
                    ((TabEntry) entry).analyticsView.logView(analyticsManager);
                }
                final Node content = newTab.getContent();
                // Tabs without content still get the analytics log, but no focus change or stage
                // handling.
                if (null == content)
                {
                    return;
                }
                // Deferred to a later run on the FX thread, so it runs after the selection change
                // has finished being handled.
                Platform.runLater(() -> {
                    content.requestFocus();
                    if (content instanceof MainDxChart)
                    {
                        ((MainDxChart)content).requestRepaint();
                    }
                    // Show the TheoAccountProfitLossStage (if it exists) with the Positions view, close it otherwise
                    PositionHeader.theoAccountProfitLossStage.ifPresent(stage -> {
                        // The stage is shown or raised only for PositionView content; any other
                        // tab closes it.
                        if (content instanceof PositionView)
                        {
                            if (stage.isShowing())
                            {
                                stage.toFront();
                            }
                            else
                            {
                                stage.show();
                            }
                        }
                        else
                        {
                            stage.close();
                        }
                    });
                });
            });

        // An event filter runs before the children's handlers, so any mouse release inside the
        // panel collapses the side bar, including on tab content.
        addEventFilter(MouseEvent.MOUSE_RELEASED, event -> tradingWindowPrefs.sideBarExpanded.set(false));
    }

    /**
     * The tab's name is the TabEntry name, which is the key for every findTabIndexByTabName
     * lookup. The entry is stored under TAB_ENTRY for the header and the analytics listener. The
     * graphic is an IconView of the entry's icon with the given style class.
     */
    private Factory factoryFor(final TabEntry entry, final Supplier<Node> supplier, final String iconStyleClass)
    {
        return new Factory(entry.getTabName(), supplier).addProperty(TabEntry.TAB_ENTRY, entry).withGraphic(NodeUtil.addStyleClass(new IconView(entry
                                                                                                                                      .getIcon()),
                                                                                                                          iconStyleClass));
    }

    /**
     * The side bar is collapsed before the trade tab is selected. Both order-entry mode events
     * call this method, so an override changes them too.
     */
    protected void openOrderEntry()
    {
        tradingWindowPrefs.sideBarExpanded.set(false);
        this.getSelectionModel().select(tradeTabIndex);
    }

    /**
     * Selects by name at call time instead of by a cached index. The side bar is collapsed only
     * when the tab is found.
     */
    private void selectTab(TabEntry entry)
    {
        // A tab left out (tastyfx without an account) is not selected.
        final int index = this.findTabIndexByTabName(entry.tabName);
        if (index >= 0)
        {
            tradingWindowPrefs.sideBarExpanded.set(false);
            this.getSelectionModel().select(index);
        }
    }

    /**
     * Uses the index cached at construction. Unlike selectTab it does not check for a miss or
     * collapse the side bar.
     */
    protected void showMainChart()
    {
        this.getSelectionModel().select(chartTabIndex);
    }

    @Override
    protected Skin<?> createDefaultSkin()
    {
        return new CenterPanelSkin(this, windowDimensionManager);
    }

    /**
     * The declaration order here does not set the tab order; the constructor's factory list does.
     */
    public enum TabEntry
    {
        /**
         * Only POSITIONS, TRADE and ACTIVITY carry an automation identifier, the same three the
         * navigation header draws as label headers.
         */
        ACTIVITY("ACTIVITY", GlyphIcon.CLOCK, TabBarViewIdentifier.ACTIVITY_TAB, CenterPanelTabView.Activity),
        CHART("CHART", GlyphIcon.STATS, null, CenterPanelTabView.Chart),
        TASTYCHARTS("TASTYCHARTS", GlyphIcon.SHOW_BIG_THUMBNAILS, null, CenterPanelTabView.Tastycharts),
        FOLLOW("FOLLOW", GlyphIcon.GROUP, null, CenterPanelTabView.Follow),
        HISTORY("HISTORY", GlyphIcon.HISTORY, null, CenterPanelTabView.History),
        POSITIONS("POSITIONS", GlyphIcon.BRIEFCASE, TabBarViewIdentifier.POSITIONS_TAB, CenterPanelTabView.Positions),
        TASTYLIVE("TASTYLIVE", DoughIcon.WATCH, null, CenterPanelTabView.Tastylive),
        TRADE("TRADE", DoughIcon.TRADE, TabBarViewIdentifier.TRADE_TAB, CenterPanelTabView.Trade),
        WATCHLIST("WATCHLIST", GlyphIcon.LIST, null, CenterPanelTabView.Watchlist),
        RESEARCH("RESEARCH", TastyworksIcon.FUNDAMENTALS, null, CenterPanelTabView.Research),
        BACKTESTING("BACKTESTING", TastyworksIcon.TIMELINE, null, CenterPanelTabView.Backtesting),
        /**
         * The tab name contains a space. Lookups and the TASTYLIVE text check compare this exact
         * string.
         */
        FIXED_INCOME("FIXED INCOME", GlyphIcon.BOOK, null, CenterPanelTabView.FixedIncome),
        TASTYFX("TASTYFX", GlyphIcon.RETWEET, null, CenterPanelTabView.TastyFx),
        PREDICT("PREDICT", GlyphIcon.GRAPH, null, CenterPanelTabView.Predict);

        /**
         * Key under which factoryFor stores each tab's entry in the tab properties.
         */
        public static final String TAB_ENTRY = "TAB_ENTRY";
        private final String tabName;
        private final FontIcon icon;
        /**
         * Null for every entry except the three label-header tabs. The package-private getter is
         * read by CenterPanelNavigationHeader.
         */
        private final TabBarViewIdentifier automationViewIdentifier;
        /**
         * Read directly by the selection listener, which logs it with the AnalyticsManager each
         * time the tab is selected.
         */
        private final CenterPanelTabView analyticsView;

        TabEntry(String tabName, FontIcon icon, TabBarViewIdentifier automationViewIdentifier, CenterPanelTabView analyticsView)
        {
            this.tabName = tabName;
            this.icon = icon;
            this.automationViewIdentifier = automationViewIdentifier;
            this.analyticsView = analyticsView;
        }

        public String getTabName()
        {
            return tabName;
        }

        public FontIcon getIcon()
        {
            return icon;
        }

        TabBarViewIdentifier getAutomationViewIdentifier()
        {
            return automationViewIdentifier;
        }
    }
}
