/*
 * Lists the UI controls whose use is reported to analytics, each constant carrying the snake_case
 * name sent with its event. A caller attaches a constant to a button or a property through wireUp.
 * After that, each mouse click on the button, or each value change of the property, builds an
 * event typed by that constant, adds a button_name entry and hands it to the given
 * AnalyticsManager.
 */
package tasty.desktop.analytics;

import javafx.beans.property.Property;
import javafx.beans.value.ChangeListener;
import javafx.scene.control.ButtonBase;
import javafx.scene.input.MouseEvent;

import tasty.analytics.AnalyticsEvent;
import tasty.analytics.AnalyticsEventType;
import tasty.analytics.AnalyticsManager;

public enum ButtonClick implements AnalyticsEventType {
    Dashboard("dashboard"),
    CapitalRequirements("capital_requirements"),
    RiskAnalysis("risk_analysis"),
    PortfolioAnalysisAllocation("portfolio_analysis_allocation"),
    PortfolioAnalysisSpanScenarios("portfolio_analysis_span_scenarios"),
    CapitalRequirementsCsvExport("capital_requirements_csv_export"),
    RiskAnalysisEvalAt("risk_analysis_eval_at"),
    RiskAnalysisRefreshPriceIv("risk_analysis_refresh_price_iv"),
    RiskAnalysisRefreshPrice("risk_analysis_refresh_price"),
    RiskAnalysisRefreshPositions("risk_analysis_refresh_positions"),
    RiskAnalysisCsvExport("risk_analysis_csv_export"),
    RiskAnalysisPriceSliceOverrideMode("risk_analysis_price_slice_override_mode"),
    RiskAnalysisPriceSliceOverridePercent("risk_analysis_price_slice_override_percent"),
    RiskAnalysisIvShiftMode("risk_analysis_iv_shift_mode"),
    RiskAnalysisIvShiftPercent("risk_analysis_iv_shift_percent"),
    RiskAnalysisBasisMode("risk_analysis_basis_mode"),
    RiskAnalysisAddOrderLegs("risk_analysis_add_order_legs"),
    HelpCenter("help_center"),
    TheoAccountPL("theo_account_pl"),
    GroupByMode("group_by_mode"),
    OrdersSymbolFilter("orders_symbol_filter"),
    OrdersCancelAll("orders_cancel_all"),
    OrdersRefresh("orders_refresh"),
    OrdersSettings("orders_settings");

    private final String buttonName;

    ButtonClick(String buttonName) {
        this.buttonName = buttonName;
    }

    public void wireUp(final ButtonBase node, final AnalyticsManager analyticsManager) {
        // Keyboard activation fires the button's action but not MOUSE_CLICKED, so it is not
        // logged; calling wireUp twice on one node adds a second handler and logs each click
        // twice.
        node.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> logEvent(analyticsManager));
    }

    public void wireUp(Property<?> property, AnalyticsManager analyticsManager) {
        // The raw ChangeListener cast lets one lambda fit a Property of any value type; JavaFX
        // calls change listeners only when the value actually differs, so setting an equal value
        // logs nothing.
        property.addListener((ChangeListener) (observable, oldValue, newValue) -> logEvent(analyticsManager));
    }

    private void logEvent(AnalyticsManager analyticsManager) {
        // For example, OrdersCancelAll sends an event typed by that constant with button_name set
        // to orders_cancel_all.
        analyticsManager.logEvent(AnalyticsEvent.create(this).put("button_name", buttonName));
    }

    public String context() {
        return "ButtonClick";
    }
}
