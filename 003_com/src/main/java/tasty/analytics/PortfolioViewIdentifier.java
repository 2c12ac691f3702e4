/*
 * Automation identifiers for the portfolio view's toggles and buttons, computed on every call from
 * the constant's name.
 */
package tasty.analytics;

/**
 * Automation identifiers of the portfolio view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "portfolio.beta_weight_setting_button".
 */
public enum PortfolioViewIdentifier implements ViewIdentifier {
    BETA_WEIGHT_SETTING_BUTTON,
    EDIT_COLUMNS_BUTTON,
    EXPORT_CSV_BUTTON,
    INCLUDE_BONDS_BUTTON,
    INCLUDE_CLOSED_BUTTON,
    INCLUDE_CRYPTO_BUTTON,
    INCLUDE_FUTURES_BUTTON,
    INCLUDE_OPTIONS_BUTTON,
    INCLUDE_STOCKS_BUTTON,
    INCLUDE_WORKING_BUTTON,
    SHOW_CAPITAL_REQUIREMENT_REPORT_BUTTON;

    @Override
    public String getIdentifier() {
        // Underscores survive lower-casing, so each identifier keeps the constant's word breaks.
        return "portfolio." + name().toLowerCase();
    }
}
