/*
 * Maps each center-panel tab to the screen name reported when that tab is shown; logView passes
 * the prefixed name to the analytics manager's screen-appearance call.
 */
package tasty.desktop.analytics;

import tasty.analytics.AnalyticsManager;

public enum CenterPanelTabView {
    Positions("positions"),
    Trade("trade"),
    Activity("activity"),
    Research("research"),
    Watchlist("watchlist"),
    Tastylive("tastylive"),
    Chart("chart"),
    Tastycharts("tastycharts"),
    History("history"),
    Follow("follow"),
    Backtesting("backtesting"),
    FixedIncome("fixed_income"),
    TastyFx("tastyfx"),
    Predict("predict");

    private final String tabName;

    CenterPanelTabView(String tabName) {
        // The prefix is added once at construction, so FixedIncome reports
        // center_panel_fixed_income.
        this.tabName = "center_panel_" + tabName;
    }

    public void logView(AnalyticsManager analyticsManager) {
        analyticsManager.logScreenDidAppear(tabName);
    }
}
