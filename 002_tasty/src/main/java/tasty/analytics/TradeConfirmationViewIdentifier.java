/*
 * Three identifiers for the trade confirmation buttons, e.g. SUBMIT_BUTTON gives
 * "trade_confirmation.submit_button". Since the string comes from the name, renaming a constant
 * changes its identifier.
 */
package tasty.analytics;

/**
 * Automation identifiers of the trade confirmation view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "trade_confirmation.clear_button".
 */
public enum TradeConfirmationViewIdentifier implements ViewIdentifier {
    CLEAR_BUTTON,
    EDIT_BUTTON,
    SUBMIT_BUTTON;

    @Override
    public String getIdentifier() {
        return "trade_confirmation." + name().toLowerCase();
    }
}
