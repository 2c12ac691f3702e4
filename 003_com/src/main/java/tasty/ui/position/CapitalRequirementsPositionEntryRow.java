/*
 * A leaf row of the capital requirements tree for one position listed in a report group. It keeps
 * the report entry, shows the security's symbol and a quantity-plus-symbol text, and derives the
 * instrument kind from the security's asset type. All four amounts are NaN, so the base class
 * leaves them null and the row has no usage percent.
 */
package tasty.ui.position;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.tw.amargination.CapitalRequirementsPositionEntry;

import java.util.Collections;
import java.util.List;

/**
 * One position as the report lists it under its underlying; the report gives no amounts per
 * position.
 */
public class CapitalRequirementsPositionEntryRow extends CapitalRequirementsRow {

    private final CapitalRequirementsPositionEntry capitalRequirementsPositionEntry;

    CapitalRequirementsPositionEntryRow(final CapitalRequirementsPositionEntry entry, final Security underlyingSecurity,
                                        final String type) {
        // Indentation 2 places the row under its underlying row (1) and the root (0). The row adds
        // no children, so it is never expandable.
        super(describe(entry), detailedDescription(entry), type, underlyingSecurity,
              Double.NaN, Double.NaN, Double.NaN, Double.NaN, 2, false);
        this.capitalRequirementsPositionEntry = entry;
    }

    private static String describe(final CapitalRequirementsPositionEntry entry) {
        final Security security = entry.getSecurity();
        return null == security ? "" : security.getSymbol();
    }

    private static String detailedDescription(final CapitalRequirementsPositionEntry entry) {
        final Security security = entry.getSecurity();
        // An entry without a security yields empty texts here and in describe, instead of failing.
        if (null == security) {
            return "";
        }
        return DataFormatUtil.quantity(entry.getQuantity(), entry.getPositionType(), security) + " " + security.getSymbol();
    }

    public CapitalRequirementsPositionEntry getCapitalRequirementsPositionEntry() {
        return capitalRequirementsPositionEntry;
    }

    /**
     * The kind of instrument, e.g. "Equity Option".
     */
    public String getInstrumentType() {
        final Security security = capitalRequirementsPositionEntry.getSecurity();
        final AssetType assetType = null == security ? null : security.getAssetType();
        if (null == assetType) {
            return "";
        }
        switch (assetType) {
            case STOCK:
                return "Equity";
            case OPTION:
                return "Equity Option";
            case FUTURES:
                return "Future";
            case FUTURES_OPTION:
                return "Future Option";
            default:
                // Other asset types show the enum name with its first letter kept, the rest
                // lowercased and underscores turned into spaces. For example, a constant named
                // ABC_DEF would read "Abc def".
                return assetType.name().charAt(0) + assetType.name().substring(1).toLowerCase().replace('_', ' ');
        }
    }

    @Override
    public List<CapitalRequirementsPositionEntry> getCapReqPositionEntries() {
        // Ends the base class's recursive collection: a leaf returns just its own entry, so a
        // parent's list is made of its positions' entries in order.
        return Collections.singletonList(capitalRequirementsPositionEntry);
    }
}
