/*
 * Non-instantiable holder of the default column list for the capital requirements table.
 */
package tasty.ui.position;

import tasty.ui.boule.table.CapitalRequirementsColumnType;

/**
 * The columns the capital requirements table shows until the user picks others.
 */
public final class CapitalRequirementsColumnPreferences {

    /**
     * The array order is the display order. The array is shared, so an element set on it is seen
     * by every later reader.
     */
    public static final CapitalRequirementsColumnType[] defaultColumnTypes = {
            CapitalRequirementsColumnType.MARGIN_USAGE_PERCENT,
            CapitalRequirementsColumnType.INITIAL_REQUIREMENT,
            CapitalRequirementsColumnType.MAINTENANCE,
    };

    private CapitalRequirementsColumnPreferences() {
    }
}
