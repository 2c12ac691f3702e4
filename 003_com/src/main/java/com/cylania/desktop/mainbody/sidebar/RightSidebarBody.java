/*
 * Shows one right-sidebar page at a time in a mode pane, building each page view with a function
 * that maps a RightSidebarPage to a view, mostly by calling a provider at that moment. The current
 * mode is bound to the controller's page property, so the controller decides which page shows, and
 * the initial mode comes from the controller's getPage. Every mode change logs an analytics screen
 * view and toggles a FUNDAMENTALS pseudo-class for styling.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.control.DisclaimerPane;
import com.cylania.desktop.control.orderchain.OrderChainsSidebarView;
import com.cylania.desktop.control.quotealert.QuoteAlertsTab;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.news.ExternalNewsView;
import com.cylania.desktop.orderhistory.OrderHistoryMiniView;
import com.cylania.desktop.tastylive.TastyLiveRightSidebar;
import com.cylania.desktop.trade.curve.analysis.AnalysisControlPanelContainerView;

import java.util.Locale;

import javafx.css.PseudoClass;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.javafx.control.ModePane;

/**
 * A holding region for the RIGHT sidebar page. This avoids us needing to build all of the pages up front.
 */
public class RightSidebarBody extends ModePane<RightSidebarPage> {

    /**
     * The pseudo-class is named after the enum constant's name, so style sheets match it in upper
     * case.
     */
    private static final PseudoClass FUNDAMENTALS = PseudoClass.getPseudoClass(RightSidebarPage.FUNDAMENTALS.name());

    public static final String CSS_CLASS = "right-sidebar-body";
    private final RightSidebarController rightSidebarController;
    private final WindowDimensionManager windowDimensionManager;

    @Inject
    public RightSidebarBody(final WindowDimensionManager windowDimensionManager,
                            final RightSidebarController rightSidebarController,
                            final Provider<SymbolOverviewTab> symbolOverviewTabProvider,
                            final Provider<QuoteAlertsTab> quoteAlertsTab,
                            final Provider<AnalysisControlPanelContainerView> analysisControlPanelContainerViewProvider,
                            final Provider<TastyLiveRightSidebar> tastyLiveRightSidebarProvider,
                            final Provider<OrderHistoryMiniView> orderHistoryMiniViewProvider,
                            final WatchlistSidebarView.Factory watchlistSidebarViewFactory,
                            final Provider<OrderChainsSidebarView> orderChainsSidebarViewProvider,
                            final Provider<ExternalNewsView> externalNewsViewProvider,
                            final AnalyticsManager analyticsManager) {
        // A page without its own case, FUNDAMENTALS among them, falls to the default and gets the
        // symbol overview tab; a null page would throw from the switch.
        super(rightSidebarPage -> {
            switch (rightSidebarPage) {
                case ANALYSIS:
                    return analysisControlPanelContainerViewProvider.get();
                case WATCHLIST:
                    // The watchlist view is built by a factory keyed to the right-sidebar
                    // watchlist preference, not by a provider.
                    return watchlistSidebarViewFactory.create(WatchlistsPreference.Key.rightSidebar);
                case ACTIVITY:
                    return orderHistoryMiniViewProvider.get();
                case CHAINS:
                    return orderChainsSidebarViewProvider.get();
                case ALERTS:
                    return quoteAlertsTab.get();
                case TASTYLIVE:
                    // The tastylive page is wrapped in a disclaimer pane that receives a
                    // supplier, so the sidebar itself is built later than the pane.
                    return DisclaimerPane.createTastylive(
                            rightSidebarController.getAppSession().getTastyworksPreferences(), tastyLiveRightSidebarProvider::get);
                case NEWS:
                    return externalNewsViewProvider.get();
                default:
                    return symbolOverviewTabProvider.get();
            }
        }, rightSidebarController.getPage());
        // These fields can be assigned after super because the lambda captures the constructor
        // parameters, not these fields.
        this.rightSidebarController = rightSidebarController;
        this.windowDimensionManager = windowDimensionManager;
        getStyleClass().add(CSS_CLASS);

        // Each page shown is logged as a screen view, e.g. "right_sidebar_news".
        currentModeProperty().addListener((o, ov, nv) -> {
            // A null mode logs no event.
            if (null != nv) {
                analyticsManager.logScreenDidAppear("right_sidebar_" + nv.name().toLowerCase(Locale.ROOT));
            }
        });

        // Keeps the FUNDAMENTALS pseudo-class in step with every later mode change.
        currentModeProperty().addListener((o, ov, nv) -> pseudoClassStateChanged(FUNDAMENTALS, nv == RightSidebarPage.FUNDAMENTALS));

        // Listeners fire only on change, so the starting state is applied once by hand.
        pseudoClassStateChanged(FUNDAMENTALS, getCurrentMode() == RightSidebarPage.FUNDAMENTALS);

        // Bound last, after the listeners exist, so a page differing from the initial one still
        // reaches them; once bound, the mode cannot be set directly.
        currentModeProperty().bind(rightSidebarController.pageProperty());
    }

    /**
     * The window zoom the pages' popups scale with.
     */
    public WindowDimensionManager getWindowDimensionManager() {
        return windowDimensionManager;
    }
}
