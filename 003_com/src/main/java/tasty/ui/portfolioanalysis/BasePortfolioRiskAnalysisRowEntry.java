/*
 * Base of every row in the portfolio risk analysis table, holding the row's price slice group and
 * three observable flags: whether the row counts in totals, whether a separator is drawn below it,
 * and whether it has expired. Each flag is a BouleBooleanProperty keyed by the Property enum, so
 * views observe it by key. Only the inclusion flag is publicly writable; the separator and expiry
 * flags are exposed read-only and set from within the package. Subclasses that carry price cells
 * override getPriceCell.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

/**
 * One row of the portfolio risk analysis table. Rows of an underlying share its price slice
 * group; some rows have a price cell per slice, the others none.
 */
public abstract class BasePortfolioRiskAnalysisRowEntry extends BouleObject {

    public enum Property implements Key {
        includeInCalculations,
        belowSeparatorNeeded,
        expired,
    }

    private final PriceSliceGroup priceSliceGroup;
    /**
     * Defaults to true, so a new row counts in totals until it is excluded.
     */
    private final BouleBooleanProperty includeInCalculations = new BouleBooleanProperty(this, Property.includeInCalculations, true);
    private final BouleBooleanProperty belowSeparatorNeeded = new BouleBooleanProperty(this, Property.belowSeparatorNeeded, false);
    private final BouleBooleanProperty expired = new BouleBooleanProperty(this, Property.expired, false);

    protected BasePortfolioRiskAnalysisRowEntry(final PriceSliceGroup priceSliceGroup) {
        this.priceSliceGroup = priceSliceGroup;
    }

    /**
     * The slices of the row's underlying; null for the account totals.
     */
    public PriceSliceGroup getPriceSliceGroup() {
        return priceSliceGroup;
    }

    /**
     * The row's cell of a slice; null for rows without price cells.
     */
    public BasePriceCell getPriceCell(final int sliceIndex) {
        // Default for rows without cells, so callers must check for null.
        return null;
    }

    public boolean isIncludedInCalculations() {
        return includeInCalculations.getValue();
    }

    /**
     * Whether the row's amounts count in the totals.
     */
    public void setIncludeInCalculations(final boolean include) {
        includeInCalculations.setValue(include);
    }

    public BouleBooleanProperty includeInCalculationsProperty() {
        return includeInCalculations;
    }

    public boolean isBelowSeparatorNeeded() {
        return belowSeparatorNeeded.getValue();
    }

    public BouleBooleanReadOnlyProperty belowSeparatorNeededProperty() {
        return belowSeparatorNeeded.getReadOnlyProperty();
    }

    /**
     * Package-private, so only code in this package decides separators, while views get the
     * read-only property.
     */
    void setBelowSeparatorNeeded(final boolean needed) {
        belowSeparatorNeeded.setValue(needed);
    }

    /**
     * True when the row's instrument expires before the evaluation time.
     */
    public boolean isExpired() {
        return expired.getValue();
    }

    public BouleBooleanReadOnlyProperty expiredProperty() {
        return expired.getReadOnlyProperty();
    }

    void setExpired(final boolean isExpired) {
        expired.setValue(isExpired);
    }
}
