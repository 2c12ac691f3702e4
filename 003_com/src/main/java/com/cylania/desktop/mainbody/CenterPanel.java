/*
 * Builds the main tabbed body of the trading window, where each tab gets a factory that creates
 * its content lazily, tagged with its TabEntry and an icon. Some tabs are added or left out
 * depending on DesktopApp.ADMIN and DesktopApp.FOLLOW_CONFIG. Desktop event-bus messages switch
 * tabs using indexes that are looked up by name once all factories are added. The selected tab
 * index is restored from TradingWindowPreferences and written back to it, with the TASTYTRADE tab
 * kept out of that round trip. CenterPanelSkin draws the tabs, and CenterPanelNavigationHeader
 * reads each tab's TabEntry to pick its header style.
 */
package com.cylania.desktop.mainbody;

import com.cylania.boule.Observer;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.accounthistory.AccountHistoryView;
import com.cylania.desktop.control.DisclaimerPane;
import com.cylania.desktop.control.position.PositionView;
import com.cylania.desktop.control.watchlist.WatchlistView;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.orderstatus.OrderStatusesView;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.tastytrade.TastyTradeMediaView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.TradePanel;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.dxchart.MainDxChart;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.TastyworksPreferences;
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

import tasty.analytics.TabBarViewIdentifier;
import tasty.desktop.chart.TastychartsEmbeddedView;
import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.desktop.icon.DoughIcon;
import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.LazyTabPane;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;

public class CenterPanel extends LazyTabPane
{
    public static final String TAB_CSS = "main-brokerage-body-tab-container";
    /**
     * Prefix for the per-tab icon style classes: each tab appends its own suffix, such as -trade,
     * and the CHART and TASTYCHARTS tabs share -chart.
     */
    public static final String ICON_CSS = "main-brokerage-body-tab-icon";

    /**
     * Matches the trade tab's position, since it is always the second factory added after
     * positions; the instance itself uses tradeTabIndex, which it looks up by name.
     */
    public static final int TRADE_TAB_INDEX = 1;

    private final Observer<DesktopEvent> openOrderEntry;
    private final Observer<DesktopEvent> requestCenterPanelFocus;
    private final Observer<DesktopEvent> showMainChart;
    private final Observer<DesktopEvent> showCryptoTrading;
    private final int tradeTabIndex;
    private final int chartTabIndex;
    private final int tastytradeTabIndex;
    private final TradingWindowPreferences tradingWindowPrefs;
    private final WindowDimensionManager windowDimensionManager;

    @Inject
    public CenterPanel(AppSession appSession,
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
                       WindowDimensionManager windowDimensionManager)
    {
        super();
        this.windowDimensionManager = windowDimensionManager;
        TastyworksPreferences tastyworksPrefs = appSession.getTastyworksPreferences();

        // Shared preference object that is read and written below for the selected tab index and
        // the sidebar state.
        tradingWindowPrefs = desktopPreferences.tradingWindow;

        // Tab contents are created lazily by their factories.
        ObservableList<Factory> tabFactories = getTabFactories();
        // Insertion order is the tab order: positions 0, trade 1, activity 2, watchlist 3.
        tabFactories.addAll(
            factoryFor(TabEntry.POSITIONS, positionViewProvider::get, ICON_CSS + "-positions"),
            factoryFor(TabEntry.TRADE, tradePanelProvider::get, ICON_CSS + "-trade"),
            factoryFor(TabEntry.ACTIVITY, orderStatusesViewProvider::get, ICON_CSS + "-activity"),
            factoryFor(TabEntry.WATCHLIST, () -> watchlistViewFactory.create(WatchlistsPreference.Key.centerPanel), ICON_CSS + "-watchlist")
        );

        // Not shown for admin.
        if (!DesktopApp.ADMIN)
        {
            tabFactories.add(
                factoryFor(TabEntry.TASTYTRADE, () -> DisclaimerPane.createTastytrade(tastyworksPrefs, TastyTradeMediaView::new), ICON_CSS + "-tastytrade")
            );
        }

        tabFactories.addAll(
            factoryFor(TabEntry.CHART, dxChartProvider::get, ICON_CSS + "-chart").addStyleClass("main-brokerage-body-chart-container"),
            factoryFor(TabEntry.TASTYCHARTS, tastychartsEmbeddedContainer::get, ICON_CSS + "-chart"),
            factoryFor(TabEntry.HISTORY, accountHistoryViewProvider::get, ICON_CSS + "-history")
        );

        if (null != DesktopApp.FOLLOW_CONFIG)
        {
            // The follow view sits behind a DisclaimerPane whose acceptance is stored in
            // TastyworksPreferences. hasAccepted asks whether the stored acceptance is still valid
            // at the current time, and setAccepted records the current time.
            tabFactories.add(
                factoryFor(
                    TabEntry.FOLLOW,
                    () -> NodeUtil.addStyleClass(
                        new DisclaimerPane(
                            new DisclaimerPane.Acceptor()
                            {
                                @Override
                                public boolean hasAccepted()
                                {
                                    return tastyworksPrefs.isAcceptedFollowDisclaimerValid(new Date());
                                }

                                @Override
                                public void setAccepted()
                                {
                                    tastyworksPrefs.setAcceptedFollowDisclaimerAt(new Date());
                                }
                            },
                            () -> DesktopApp.FOLLOW_CONFIG.createFollowView(), Disclaimer.tastytrade
                        ),
                        "disclaimer-overlay-follow-feed"
                    ),
                    ICON_CSS + "-follow"
                )
            );
        }

        // Remember the indices of the tabs that are selected programmatically.
        tradeTabIndex = findTabIndexByTabName(TabEntry.TRADE.getTabName());
        // Looked up only after every factory is added, because each index depends on which
        // optional tabs come before it. With the TASTYTRADE tab present the chart is at index 5;
        // without it, the chart is at index 4.
        tastytradeTabIndex = findTabIndexByTabName(TabEntry.TASTYTRADE.getTabName());
        chartTabIndex = findTabIndexByTabName(TabEntry.CHART.getTabName());

        // The observers the bus returns are held in final fields, so they stay reachable for as
        // long as this panel is.
        openOrderEntry = desktopEventBus.addWeakObserver(DesktopEventType.OpenOrderEntry, event -> {
            openOrderEntry();
        });

        requestCenterPanelFocus = desktopEventBus.addWeakObserver(DesktopEventType.RequestCenterPanelFocus, event -> {
            requestFocus();
        });

        showMainChart = desktopEventBus.addWeakObserver(DesktopEventType.ShowMainChart, event -> {
            showMainChart();
        });

        // Switches to the trade tab before setting the crypto visual mode, then raises the window.
        // The cast needs this panel to be shown in a Stage.
        showCryptoTrading = desktopEventBus.addWeakObserver(
            DesktopEventType.ShowCryptoTradingMode,
            event -> {
                openOrderEntry();
                orderEntryController.setOrderEntryVisualMode(VisualMode.CRYPTO);
                Stage stage = (Stage)getScene().getWindow();
                stage.toFront();
            }
        );

        SingleSelectionModel<Tab> selectionModel = getSelectionModel();
        int index = tradingWindowPrefs.selectedCenterPanelIndex.get();

        // The tastytrade tab is never restored; fall back to the first tab instead.
        if (index == tastytradeTabIndex)
        {
            selectionModel.select(0);
        }
        else
        {
            selectionModel.select(index);
        }

        // A TASTYTRADE selection is not stored, so the preference keeps the previous tab. For
        // example, moving from trade (1) to TASTYTRADE leaves 1 stored.
        selectionModel.selectedIndexProperty().addListener((InvalidationListener)change ->
        {
            int selectedIndex = selectionModel.getSelectedIndex();
            Tab selectedTab = selectionModel.getSelectedItem();

            if (TabEntry.TASTYTRADE.getTabName().equals(selectedTab.getText()))
                return;

            tradingWindowPrefs.selectedCenterPanelIndex.setValue(selectedIndex);
        });

        // Focus and the chart repaint are deferred with runLater so they run after the selection
        // change has been handled. A tab without content is skipped because there is nothing to
        // focus.
        selectionModel.selectedItemProperty().addListener((ChangeListener<Tab>)(observable, oldValue, newValue) -> {
            Tab tab = newValue;
            if (null == tab)
                return;

            Node content = tab.getContent();
            if (null == content)
                return;

            Platform.runLater(() -> {
                content.requestFocus();
                if (content instanceof MainDxChart)
                    ((MainDxChart)content).requestRepaint();
            });
        });

        // Releasing the mouse in the body collapses the sidebar
        addEventFilter(MouseEvent.MOUSE_RELEASED, event -> tradingWindowPrefs.sideBarExpanded.set(false));
    }

    /**
     * Stores the entry under TabEntry.TAB_ENTRY in the tab's properties, where
     * CenterPanelNavigationHeader reads it back to choose a text or icon header. It also attaches
     * an IconView of the entry's icon with the given style class as the tab graphic.
     */
    private Factory factoryFor(TabEntry entry, Supplier<Node> supplier, String cssClass)
    {
        return new Factory(entry.getTabName(), supplier)
            .addProperty(TabEntry.TAB_ENTRY, entry)
            .withGraphic(NodeUtil.addStyleClass(new IconView(entry.getIcon()), cssClass));
    }

    /**
     * Collapses the sidebar as well as selecting the trade tab; the crypto-trading handler reuses
     * it for the same reason.
     */
    protected void openOrderEntry()
    {
        tradingWindowPrefs.sideBarExpanded.set(false);
        getSelectionModel().select(tradeTabIndex);
    }

    protected void showMainChart()
    {
        getSelectionModel().select(chartTabIndex);
    }

    /**
     * Supplies the skin that places the vertical navigation header beside the tab content.
     */
    @Override
    protected Skin<?> createDefaultSkin()
    {
        return new CenterPanelSkin(this, windowDimensionManager);
    }

    /**
     * The declaration order here does not set the tab order; the order of the factoryFor calls
     * does. The tab name is compared with tab text to find indexes and to recognise the TASTYTRADE
     * tab.
     */
    public static enum TabEntry
    {
        ACTIVITY("ACTIVITY", GlyphIcon.CLOCK, TabBarViewIdentifier.ACTIVITY_TAB),
        CHART("CHART", GlyphIcon.STATS, null),
        TASTYCHARTS("TASTYCHARTS", GlyphIcon.SHOW_BIG_THUMBNAILS, null),
        FOLLOW("FOLLOW", GlyphIcon.GROUP, null),
        HISTORY("HISTORY", GlyphIcon.HISTORY, null),
        POSITIONS("POSITIONS", GlyphIcon.BRIEFCASE, TabBarViewIdentifier.POSITIONS_TAB),
        TASTYTRADE("TASTYTRADE", DoughIcon.WATCH, null), // only when !ADMIN
        TRADE("TRADE", DoughIcon.TRADE, TabBarViewIdentifier.TRADE_TAB),
        WATCHLIST("WATCHLIST", GlyphIcon.LIST, null);

        /**
         * Key under which factoryFor stores the entry in each tab's properties map.
         */
        public static final String TAB_ENTRY = "TAB_ENTRY";

        private final String tabName;
        private final FontIcon icon;
        /**
         * Set only for POSITIONS, TRADE and ACTIVITY, the entries that CenterPanelNavigationHeader
         * shows as text headers and tags with this identifier for automation.
         */
        private final TabBarViewIdentifier automationViewIdentifier;

        TabEntry(String tabName, FontIcon icon, TabBarViewIdentifier automationViewIdentifier)
        {
            this.tabName = tabName;
            this.icon = icon;
            this.automationViewIdentifier = automationViewIdentifier;
        }

        public String getTabName()
        {
            return tabName;
        }

        public FontIcon getIcon() { return icon; }

        TabBarViewIdentifier getAutomationViewIdentifier() { return automationViewIdentifier; }
    }
}
