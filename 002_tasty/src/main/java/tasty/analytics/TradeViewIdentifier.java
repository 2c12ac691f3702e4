/*
 * A single identifier for the trade view; the string is derived from the constant name, so
 * renaming the constant changes the identifier.
 */
package tasty.analytics;

/**
 * Automation identifiers of the trade view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "trade.review_send_button".
 */
public enum TradeViewIdentifier implements ViewIdentifier {
    REVIEW_SEND_BUTTON;

    @Override
    public String getIdentifier() {
        return "trade." + name().toLowerCase();
    }
}
