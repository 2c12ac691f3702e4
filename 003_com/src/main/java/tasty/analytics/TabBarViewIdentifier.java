/*
 * Automation identifiers of the three tab bar entries, derived from the constant names.
 */
package tasty.analytics;

/**
 * Automation identifiers of the tab bar view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "tab_bar.activity_tab".
 */
public enum TabBarViewIdentifier implements ViewIdentifier {
    ACTIVITY_TAB,
    POSITIONS_TAB,
    TRADE_TAB;

    @Override
    public String getIdentifier() {
        // Renaming a constant yields a new identifier.
        return "tab_bar." + name().toLowerCase();
    }
}
