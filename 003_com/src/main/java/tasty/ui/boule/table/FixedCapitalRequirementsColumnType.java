/*
 * Lists the fixed columns of the capital requirements table, each pairing the
 * UiCapitalRequirementsRow field it draws with the comparator that sorts rows by it. Only
 * DESCRIPTION overrides alignment and width, so BUYING_POWER_EFFECT takes the defaults that
 * BouleColumnType must supply for a constant without a body.
 */
package tasty.ui.boule.table;

import java.util.Comparator;

import tasty.ui.boule.UiCapitalRequirementsRow;
import tasty.ui.position.CapitalRequirementsRow;
import tasty.ui.util.TextAlignment;
import tasty.ui.util.WidthSize;

/**
 * The columns the capital requirements table always shows.
 */
public enum FixedCapitalRequirementsColumnType implements BouleColumnType<CapitalRequirementsRow> {
    /**
     * Compares descriptions case-insensitively with null descriptions first, so null, "apple",
     * "Banana" come in that order.
     */
    DESCRIPTION(UiCapitalRequirementsRow.DESCRIPTION,
                Comparator.comparing(CapitalRequirementsRow::getDescription, Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER))) {
        @Override
        public TextAlignment getTextAlignment() {
            return TextAlignment.LEFT;
        }

        @Override
        public WidthSize getWidthSize() {
            return WidthSize.LARGE;
        }
    },
    /**
     * Sorts with the shared cost comparator of CapitalRequirementsColumnType, applied to each
     * row's buying power.
     */
    BUYING_POWER_EFFECT(UiCapitalRequirementsRow.BUYING_POWER_EFFECT,
                        CapitalRequirementsColumnType.cost(CapitalRequirementsRow::getBuyingPower)),
    ;

    private final UiCapitalRequirementsRow field;
    private final Comparator<CapitalRequirementsRow> comparator;

    FixedCapitalRequirementsColumnType(final UiCapitalRequirementsRow field, final Comparator<CapitalRequirementsRow> comparator) {
        this.field = field;
        this.comparator = comparator;
    }

    @Override
    public UiCapitalRequirementsRow getBouleField() {
        return field;
    }

    @Override
    public Comparator<CapitalRequirementsRow> getComparator() {
        return comparator;
    }
}
