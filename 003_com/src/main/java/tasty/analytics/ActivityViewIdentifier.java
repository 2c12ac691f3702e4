/*
 * Gives each control of the activity view an automation identifier derived from its constant's
 * name.
 */
package tasty.analytics;

/**
 * Automation identifiers of the activity view; each identifier is the view's prefix and the
 * constant's name in lower case, e.g. "activity.canceled_filter_button".
 */
public enum ActivityViewIdentifier implements ViewIdentifier {
    CANCELED_FILTER_BUTTON,
    END_DATE_DROP_DOWN,
    FILLED_FILTER_BUTTON,
    LIVE_STATUS_LABEL,
    OTHER_FILTER_BUTTON,
    PAGINATION_DESCRIPTION_LABEL,
    PERIOD_DROP_DOWN,
    START_DATE_DROP_DOWN,
    SYMBOL_SEARCH_FIELD,
    WORKING_FILTER_BUTTON;

    @Override
    public String getIdentifier() {
        // Built from name(), so renaming a constant changes the identifier that automation looks
        // up.
        return "activity." + name().toLowerCase();
    }
}
