/*
 * Middle level of the tree, with one row per report group. create picks the row class from the
 * group's underlying. The constructor fills the amounts from the group at indentation 1 and adds
 * one position row per group entry, passing on the same underlying and type. The getters for
 * alternative minimums, price ranges, point of no return and the two flags read the group on every
 * call.
 */
package tasty.ui.position;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.tw.amargination.CapitalRequirementsGroup;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;
import com.cylania.util.Percent;

/**
 * The requirements of the positions on one underlying, with a row per position under it.
 */
public class CapitalRequirementsUnderlyingRow extends CapitalRequirementsRow {

    public static final String REG_T = "Reg T";
    public static final String SPAN = "SPAN";

    private final CapitalRequirementsGroup group;

    protected CapitalRequirementsUnderlyingRow(final CapitalRequirementsGroup group, final Security underlyingSecurity,
                                               final String type, final double netLiquidity) {
        // The detailed text appends the group's description when it has one. For example, symbol
        // "ABC" with description "desc" gives "ABC desc"; a null or empty description leaves "ABC"
        // alone.
        super(group.getUnderlyingSymbol(),
              null == group.getDescription() || group.getDescription().isEmpty()
                      ? group.getUnderlyingSymbol()
                      : group.getUnderlyingSymbol() + " " + group.getDescription(),
              type, underlyingSecurity, group.getBuyingPowerEffect(), group.getMarginRequirement(),
              group.getMaintenanceRequirement(), netLiquidity, 1, false);
        this.group = group;
        for (CapitalRequirementsPositionEntry entry : group.getPositions()) {
            // Position rows inherit this row's type, so each position shows the same requirement
            // method as its underlying.
            addChild(new CapitalRequirementsPositionEntryRow(entry, underlyingSecurity, type));
        }
    }

    /**
     * A futures underlying's requirement is the SPAN one and gets a futures row; any other the
     * Reg T one.
     */
    static CapitalRequirementsUnderlyingRow create(final CapitalRequirementsGroup group, final double netLiquidity) {
        final Security underlying = underlyingOf(group);
        // An underlying that has no asset type, or no underlying at all, takes the Reg T path.
        if (null != underlying && null != underlying.getAssetType() && underlying.getAssetType().isFutures()) {
            return new CapitalRequirementsFuturesSecurityRow(group, underlying, netLiquidity);
        }
        return new CapitalRequirementsUnderlyingRow(group, underlying, REG_T, netLiquidity);
    }

    private static Security underlyingOf(final CapitalRequirementsGroup group) {
        // The first entry with a security decides: its underlying if it has one, otherwise the
        // security itself. Entries without a security are passed over.
        for (CapitalRequirementsPositionEntry entry : group.getPositions()) {
            final Security security = entry.getSecurity();
            if (null != security) {
                final Security underlying = security.getUnderlyingSecurity();
                return null != underlying ? underlying : security;
            }
        }
        // When no entry has a security, the group's symbol is used instead. A leading "/" marks a
        // futures symbol, so "/ABC" becomes a FUTURES underlying and "ABC" a STOCK one; a null or
        // empty symbol gives null.
        final String symbol = group.getUnderlyingSymbol();
        if (null == symbol || symbol.isEmpty()) {
            return null;
        }
        return Security.underlying(symbol, symbol.startsWith("/") ? AssetType.FUTURES : AssetType.STOCK);
    }

    public CapitalRequirementsGroup getGroup() {
        return group;
    }

    @Override
    public Cost getAlternativeMinimumCharge() {
        // The minimum charges go through the same conversion as the main amounts, so NaN gives
        // null and a negative value gives a credit.
        return requirement(group.getAlternativeMinimumCharge());
    }

    @Override
    public Cost getFinraAlternativeMinimumCharge() {
        return requirement(group.getFinraAlternativeMinimumCharge());
    }

    @Override
    public Cost getAlternativeVegaMinimumCharge() {
        return requirement(group.getAlternativeVegaMinimumCharge());
    }

    @Override
    public Cost getAlternativeExtrinsicMinimumCharge() {
        return requirement(group.getAlternativeExtrinsicMinimumCharge());
    }

    @Override
    public Percent getExpectedPriceRangeUp() {
        return percent(group.getExpectedPriceRangeUp());
    }

    @Override
    public Percent getExpectedPriceRangeDown() {
        return percent(group.getExpectedPriceRangeDown());
    }

    @Override
    public Percent getPointOfNoReturn() {
        return percent(group.getPointOfNoReturn());
    }

    @Override
    public boolean isIncludesWorkingOrder() {
        return group.isIncludesWorkingOrder();
    }

    @Override
    public boolean getHasElevatedEarnings() {
        return group.getHasElevatedEarnings();
    }

    private static Percent percent(final double fraction) {
        // The group's values are decimal fractions, so 0.05 passes unchanged as
        // Percent.fromDecimal(0.05); NaN means the group has no value and shows as null.
        return Double.isNaN(fraction) ? null : Percent.fromDecimal(fraction);
    }
}
