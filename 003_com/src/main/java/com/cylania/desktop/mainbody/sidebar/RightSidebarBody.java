package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.BaseSimpleTabPaneSkin;
import com.cylania.desktop.control.DisclaimerPane;
import com.cylania.desktop.control.VerticalTabMixedNavigationHeader;
import com.cylania.desktop.control.VerticalTabPaneSkin;
import com.cylania.desktop.control.orderchain.OrderChainsSidebarView;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.news.ExternalNewsView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.tastylive.TastyLiveRightSidebar;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView;

import java.util.function.Function;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Skin;
import javafx.scene.control.Tab;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.common.util.LambdaUtil;
import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.javafx.control.LazyTabPane;
import com.cylania.desktop.icon.IconView;

/**
 * Tab pane for the right sidebar. Each tab's content is built only when the LazyTabPane asks its
 * factory, so a page's view is never created until that page is needed.
 */
public class RightSidebarBody extends LazyTabPane {
    public static final String CSS_CLASS = "right-sidebar-body";
    public static final String TAB_CLASS = "right-sidebar-body-tab";
    /**
     * Key under which each tab stores its RightSidebarPage in its properties map. getPage casts
     * whatever is stored there, so every factory must add this property.
     */
    public static final String MODE_KEY = RightSidebarPage.class.getSimpleName();
    
    private final WindowDimensionManager windowDimensionManager;
    private final RightSidebarController rightSidebarController;

    @Inject
    public RightSidebarBody(WindowDimensionManager windowDimensionManager,
                            RightSidebarController rightSidebarController,
                            Provider<SymbolOverviewTab> symbolOverviewTabProvider,
                            Provider<QuoteAlertsTab> quoteAlertsTab,
                            Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
                            Provider<TastyLiveRightSidebar> tastyliveRightSidebarProvider,
                            Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
                            WatchlistSidebarView.Factory watchlistSidebarViewFactory,
                            Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
                            Provider<ExternalNewsView> externalNewsViewProvider,
                            AnalyticsManager analyticsManager) {
        super();
        
        this.windowDimensionManager = windowDimensionManager;
        this.rightSidebarController = rightSidebarController;
        
        getStyleClass().add(CSS_CLASS);

        // Maps a page to a freshly built view. Any page without its own case, including OVERVIEW,
        // falls through to the symbol overview.
        Function<RightSidebarPage, Node> lookupNodeSupplier = (mode)-> {
            switch (mode) {
            case ANALYSIS:
                return analysisControlPanelContainerViewProvider.get();
            case WATCHLIST:
                return watchlistSidebarViewFactory.create(WatchlistsPreference.Key.rightSidebar);
            case ACTIVITY:
                return orderHistoryMiniViewProvider.get();
            case CHAINS:
                return orderChainsSidebarViewProvider.get();
            case ALERTS:
                return quoteAlertsTab.get();
            case TASTYLIVE:
                // The tastylive view is wrapped in a disclaimer pane and gets a supplier, not an
                // instance, so the sidebar is only built once the pane asks for it.
                return DisclaimerPane.createTastylive(rightSidebarController.getAppSession().getTastyworksPreferences(), tastyliveRightSidebarProvider::get);
            case NEWS:
                return externalNewsViewProvider.get();
            default:
                return symbolOverviewTabProvider.get();
            }
        };
        
        ObservableList<RightSidebarPage> availablePages = rightSidebarController.getAvailablePages();
        // Tabs follow the order of the available-pages list, not enum order, so a tab index is a
        // position in that list.
        getTabFactories().setAll(availablePages.stream().map((mode) -> {
            return new Factory(mode.getDisplayName(), () -> lookupNodeSupplier.apply(mode)).addProperty(MODE_KEY, mode).withGraphic(new IconView(mode.getIcon()));
        }).collect(LambdaUtil.toArrayList(availablePages)));
        
        SingleSelectionModel<Tab> selectionModel = getSelectionModel();
        // If the saved page is not offered to this user (for example TASTYLIVE for admins),
        // indexOf gives -1 and the first tab is selected instead.
        int index = availablePages.indexOf(rightSidebarController.getPage());
        selectionModel.select(index > -1 ? index : 0);
        
        // Pushes tab changes back to the controller. A null selection, for example while tabs are
        // being replaced, is ignored so the page is never set to null.
        selectionModel.selectedItemProperty().addListener((observable, oldValue, newValue)-> {
            if (null == newValue) {
                return;
            }
            RightSidebarPage page = getPage(newValue);
            rightSidebarController.setPage(page);
            // Each page the user opens is logged as a screen view, e.g. "right_sidebar_news".
            if (null != page) {
                analyticsManager.logScreenDidAppear("right_sidebar_" + page.name().toLowerCase(java.util.Locale.ROOT));
            }
        });
    }

    /**
     * Throws ClassCastException if a tab lacks a RightSidebarPage under MODE_KEY, and returns null
     * if the key is missing.
     */
    private static RightSidebarPage getPage(Tab newValue) {
        return (RightSidebarPage) newValue.getProperties().get(MODE_KEY);
    }
    
    @Override
    protected Skin<?> createDefaultSkin() {
        return new BaseSimpleTabPaneSkin(this) {
            // The header reads the page of each tab to choose between a text label and an icon.
            final VerticalTabMixedNavigationHeader header = new VerticalTabMixedNavigationHeader(this, RightSidebarBody.this.getTabs(), windowDimensionManager, (tab)-> getPage(tab).isLabelHeader(), (tab)-> null, (tab)-> getPage(tab).getIcon());
            {getChildren().add(header);}
            @Override
            protected void layoutChildren(double x, double y, double width, double height) {
                // The header takes a fixed 30-pixel strip and the content panes get the remaining
                // width.
                final double headerWidth = 30.0;
                VerticalTabPaneSkin.layoutContentPanes(x, y, width, height, header, headerWidth, contentPanes);                
            }
        };
    }
}
