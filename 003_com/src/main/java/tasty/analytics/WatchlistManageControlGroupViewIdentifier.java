/*
 * Automation identifiers of the watchlist management buttons, built by prefixing the lower-cased
 * constant name.
 */
package tasty.analytics;

/**
 * Automation identifiers of the watchlist manage control group view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "watchlist_manage_control_group.add_button".
 */
public enum WatchlistManageControlGroupViewIdentifier implements ViewIdentifier {
    ADD_BUTTON,
    CLONE_BUTTON,
    IMPORT_BUTTON,
    TRASH_BUTTON;

    @Override
    public String getIdentifier() {
        // Renaming a constant changes its identifier.
        return "watchlist_manage_control_group." + name().toLowerCase();
    }
}
