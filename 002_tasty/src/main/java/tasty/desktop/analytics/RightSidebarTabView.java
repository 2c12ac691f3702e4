/*
 * Maps each right-sidebar tab to the screen name logged when it appears, prefixed with
 * right_sidebar_ at construction; for example, OrderChains reports right_sidebar_orderChains.
 */
package tasty.desktop.analytics;

import tasty.analytics.AnalyticsManager;

public enum RightSidebarTabView {
    Overview("overview"),
    Analysis("analysis"),
    Activity("activity"),
    News("news"),
    OrderChains("orderChains"),
    Alerts("alerts"),
    Watchlist("watchlist"),
    Tastylive("tastylive");

    private final String tabName;

    RightSidebarTabView(String tabName) {
        this.tabName = "right_sidebar_" + tabName;
    }

    public void logView(AnalyticsManager analyticsManager) {
        analyticsManager.logScreenDidAppear(tabName);
    }
}
