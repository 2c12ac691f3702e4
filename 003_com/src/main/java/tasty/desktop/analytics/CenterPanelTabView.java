/*
 * Names each center-panel tab and reports its appearance to analytics under a prefixed screen
 * name.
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
    TastyFx("tastyfx");

    private final String tabName;
    CenterPanelTabView(String tabName) {
        // Prefix is added once here; for example, FixedIncome stores "center_panel_fixed_income".
        this.tabName = "center_panel_" + tabName;
    }
    public void logView(AnalyticsManager analyticsManager) {
        // Sends the prefixed name, not the enum constant's name.
        analyticsManager.logScreenDidAppear(tabName);
    }
}
