/*
 * Lists the ways the position table can group its rows, each with a label, and maps a label back
 * to its mode.
 */
package tasty.ui.position;

/**
 * How the position table groups its rows.
 */
public enum PositionGroupMode {
    NONE("None"),
    UNDERLYING("Underlying"),
    ORDER_CHAINS("Order Chains"),
    CUSTOM_GROUPS("Custom Groups"),
    CATEGORY("Category"),
    ;

    private final String displayName;

    PositionGroupMode(final String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Null for a name no mode has.
     */
    public static PositionGroupMode fromDisplayName(final String displayName) {
        // A linear scan with exact, case-sensitive matching. A null argument never matches,
        // because equals(null) is false, so it also returns null.
        for (PositionGroupMode mode : values()) {
            if (mode.displayName.equals(displayName)) {
                return mode;
            }
        }
        return null;
    }
}
