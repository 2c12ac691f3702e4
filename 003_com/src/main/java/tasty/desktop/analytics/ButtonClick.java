/*
 * Named analytics events, each carrying a snake_case button name. wireUp attaches a handler either
 * to a button's mouse clicks or to a property's value changes, and every trigger logs an event
 * whose type is this constant and whose button_name field is its name.
 */
package tasty.desktop.analytics;

import javafx.beans.property.Property;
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
    RiskAnalysisIvShiftPercent("risk_analysis_iv_shift_percent"),
    RiskAnalysisBasisMode("risk_analysis_basis_mode"),
    RiskAnalysisAddOrderLegs("risk_analysis_add_order_legs"),
    HelpCenter("help_center"),
    TheoAccountPL("theo_account_pl"),
    GroupByMode("group_by_mode"),
    OrdersSymbolFilter("orders_symbol_filter"),
    OrdersCancelAll("orders_cancel_all"),
    OrdersRefresh("orders_refresh"),
    OrdersSettings("orders_settings"),

    /**
     * The lone semicolon ends the constant list, so a new constant can be added on its own line
     * above it.
     */
    ;

    private final String buttonName;

    ButtonClick(String buttonName) {
        this.buttonName = buttonName;
    }

    public void wireUp(ButtonBase button, AnalyticsManager analyticsManager) {
        // Only MOUSE_CLICKED is handled, so activating the button with the keyboard logs nothing;
        // calling wireUp twice on one button logs each click twice.
        button.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> logEvent(analyticsManager));
    }

    public void wireUp(Property<?> valueProperty, AnalyticsManager analyticsManager) {
        // Every change fires the listener, including changes made from code; the old and new
        // values are not logged.
        valueProperty.addListener((observable, oldValue, newValue) -> logEvent(analyticsManager));
    }

    private void logEvent(AnalyticsManager analyticsManager) {
        analyticsManager.logEvent(AnalyticsEvent.create(this).put("button_name", buttonName));
    }
}
