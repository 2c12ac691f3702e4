/*
 * Automation identifiers for the center header's controls, derived from the constant names.
 */
package tasty.analytics;

/**
 * Automation identifiers of the center header view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "center_header.start_buy_ask_button".
 */
public enum CenterHeaderViewIdentifier implements ViewIdentifier {
    START_BUY_ASK_BUTTON,
    START_SELL_BID_BUTTON,
    SYMBOL_SEARCH_FIELD;

    @Override
    public String getIdentifier() {
        // Renaming a constant changes the identifier that lookups must use.
        return "center_header." + name().toLowerCase();
    }
}
