/*
 * Base of the three-level capital requirements tree. Subclasses pass raw report numbers to the
 * constructor, which converts them once into Cost and Percent values, and they build their subtree
 * with addChild while they are being constructed. The tree is read through getChildren and through
 * getCapReqPositionEntries, which gathers the leaf report entries recursively.
 * lookupPositionEntries maps those entries back to the account's live positions. Only the expanded
 * state is observable, through a property keyed by Property.expanded.
 */
package tasty.ui.position;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;
import com.cylania.util.Percent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of the capital requirements report: the whole account (the root), one underlying, or
 * one position under it. The amounts are those the report gives for the row; what the report does
 * not give for a row (alternative minimums, expected price ranges, point of no return: only
 * underlying rows have them) stays null. Only the expanded state of a row changes after it is built.
 */
public abstract class CapitalRequirementsRow extends BouleObject {

    public enum Property implements Key {
        expanded,
        buyingPower,
        marginRequirement,
        maintenance,
        marginUsagePercent,
    }

    private final String description;
    private final String detailedDescription;
    private final String type;
    private final Security underlyingSecurity;
    private final Cost buyingPower;
    private final Cost marginRequirement;
    private final Cost maintenance;
    private final Percent marginUsagePercent;
    private final int indentationLevel;
    /**
     * Filled through addChild while subclasses build the tree; getChildren hands it out as an
     * unmodifiable view.
     */
    private final List<CapitalRequirementsRow> children = new ArrayList<>();
    private final BouleBooleanProperty expanded;

    protected CapitalRequirementsRow(final String description, final String detailedDescription, final String type,
                                     final Security underlyingSecurity, final double buyingPower,
                                     final double marginRequirement, final double maintenance,
                                     final double netLiquidity, final int indentationLevel, final boolean expanded) {
        this.description = description;
        this.detailedDescription = detailedDescription;
        this.type = type;
        this.underlyingSecurity = underlyingSecurity;
        this.buyingPower = requirement(buyingPower);
        this.marginRequirement = requirement(marginRequirement);
        this.maintenance = requirement(maintenance);
        // The usage percent needs a real buying power effect and a positive net liquidity. The
        // negated comparison also rejects NaN, so a NaN, zero or negative net liquidity gives
        // null. For example, a buying power effect of 2500 against a net liquidity of 10000 gives
        // Percent.fromDecimal(0.25).
        this.marginUsagePercent = Double.isNaN(buyingPower) || !(netLiquidity > 0)
                ? null : Percent.fromDecimal(buyingPower / netLiquidity);
        this.indentationLevel = indentationLevel;
        // Rows start in the state their subclass passes: the root passes true, the underlying and
        // position rows pass false.
        this.expanded = new BouleBooleanProperty(this, Property.expanded, expanded);
    }

    /**
     * A requirement reduces buying power: a positive amount is a debit, a negative one (a release
     * of buying power) a credit; NaN means the report has no amount.
     */
    static Cost requirement(final double value) {
        // Infinite values are dropped like NaN, so no row ever holds an unbounded cost.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return null;
        }
        // Zero counts as a debit. For example, 1200 becomes Cost.debit(1200) and -300 becomes
        // Cost.credit(300): the amount stays positive and the sign moves into the kind of cost.
        return value >= 0 ? Cost.debit(value) : Cost.credit(-value);
    }

    public String getDescription() {
        return description;
    }

    /**
     * The description with the underlying, as the CSV export writes it.
     */
    public String getDetailedDescription() {
        return detailedDescription;
    }

    /**
     * How the row's requirement is computed ("Reg T", "SPAN"); null where it does not apply.
     */
    public String getType() {
        return type;
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    public Cost getBuyingPower() {
        return buyingPower;
    }

    public Cost getMarginRequirement() {
        return marginRequirement;
    }

    public Cost getMaintenance() {
        return maintenance;
    }

    /**
     * The alternative minimum, price range and point-of-no-return getters return null in this
     * class; CapitalRequirementsUnderlyingRow overrides them with its group's values.
     */
    public Cost getAlternativeMinimumCharge() {
        return null;
    }

    public Cost getFinraAlternativeMinimumCharge() {
        return null;
    }

    public Cost getAlternativeVegaMinimumCharge() {
        return null;
    }

    public Cost getAlternativeExtrinsicMinimumCharge() {
        return null;
    }

    public Percent getExpectedPriceRangeUp() {
        return null;
    }

    public Percent getExpectedPriceRangeDown() {
        return null;
    }

    public Percent getPointOfNoReturn() {
        return null;
    }

    /**
     * The row's buying power effect as a share of the account's net liquidating value.
     */
    public Percent getMarginUsagePercent() {
        return marginUsagePercent;
    }

    /**
     * Both flags default to false here; the underlying row reports its group's values instead.
     */
    public boolean isIncludesWorkingOrder() {
        return false;
    }

    public boolean getHasElevatedEarnings() {
        return false;
    }

    public int getIndentationLevel() {
        return indentationLevel;
    }

    public List<CapitalRequirementsRow> getChildren() {
        // Callers get a read-only view over the live list, so children added later also show
        // through a list returned earlier.
        return Collections.unmodifiableList(children);
    }

    protected void addChild(final CapitalRequirementsRow child) {
        children.add(child);
    }

    public boolean getExpandable() {
        // Position rows, and a root built without a report, have no children, so they are not
        // expandable whatever their expanded flag says.
        return !children.isEmpty();
    }

    public boolean getExpanded() {
        return expanded.getValue();
    }

    public void setExpanded(final boolean expanded) {
        this.expanded.setValue(expanded);
    }

    public BouleBooleanReadOnlyProperty expandedProperty() {
        // Observers get only the read-only side, so every change goes through setExpanded.
        return expanded.getReadOnlyProperty();
    }

    /**
     * The report's positions of this row and of all rows under it.
     */
    public List<CapitalRequirementsPositionEntry> getCapReqPositionEntries() {
        final List<CapitalRequirementsPositionEntry> entries = new ArrayList<>();
        // The base version holds no entries of its own and only gathers those of its descendants.
        // Position rows override it to return their own entry, which ends the recursion. A new
        // list is built on each call, so callers may change it.
        for (CapitalRequirementsRow child : children) {
            entries.addAll(child.getCapReqPositionEntries());
        }
        return entries;
    }

    /**
     * The account's positions that this row's report positions stand for; report positions the
     * account no longer holds are left out.
     */
    public List<PositionEntry> lookupPositionEntries(final Account account) {
        final List<PositionEntry> entries = new ArrayList<>();
        final Position position = null == account ? null : account.getPosition();
        if (null == position) {
            return entries;
        }
        for (CapitalRequirementsPositionEntry capReqEntry : getCapReqPositionEntries()) {
            // Matching goes by the report entry's security through the account's Position; report
            // entries with no match are skipped.
            final PositionEntry entry = position.findPositionEntry(capReqEntry.getSecurity());
            // The contains check keeps a single entry when two report entries resolve to the same
            // position.
            if (null != entry && !entries.contains(entry)) {
                entries.add(entry);
            }
        }
        return entries;
    }

    @Override
    public String toString() {
        // Prints the subclass name and the short description, for example
        // CapitalRequirementsRootRow[Total].
        return getClass().getSimpleName() + "[" + description + "]";
    }
}
