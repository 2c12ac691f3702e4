/*
 * Holds the main positions table settings under the "position" node. These are the visible
 * columns, the sort column and direction, one include flag per asset class, plus closed and
 * working positions, and the grouping mode. Every include flag defaults to true, so a fresh
 * profile filters nothing out, and grouping defaults to UNDERLYING.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;
import com.cylania.util.BiMap;

import tasty.ui.position.PositionGroupMode;

public class PositionPreferences extends BaseNestedPreference {
    public enum Property implements Key {
        columns,
        sortColumn,
        sortAscending,
        includeStocks,
        includeOptions,
        includeFutures,
        includeClosedPositions,
        group,
        groupMode,
        includeWorking,
        includeCrypto,
        includeBonds
        ;
    }
    /**
     * Built once per class from every PositionGroupMode constant through PrefUtil.toBiMap, and
     * used by groupMode to convert between the enum and its stored string.
     */
    private static final BiMap<PositionGroupMode, String> POSITION_GROUP_MODES = PrefUtil.toBiMap(PositionGroupMode.values());
    public PositionPreferences(NestedField parent) {
        super(parent, "position");
    }
    /**
     * Default column set of eleven types, used when nothing has been saved. It differs from the
     * two-column default in PositionDetailPreferences.
     */
    public final FxEnumArrayField<PositionColumnType> columns = new FxEnumArrayField<>(this, Property.columns, true, PrefUtil.POSITION_COLUMN_TYPE, new PositionColumnType[] {
            PositionColumnType.DayGain, PositionColumnType.DeltaNet, PositionColumnType.EntryQuoteBid, PositionColumnType.EntryQuoteAsk, PositionColumnType.IvRank,
            PositionColumnType.CostPerQty, PositionColumnType.DaysSinceCreated, PositionColumnType.BetaWeightedDeltaNet, PositionColumnType.MarginRequirement,
            PositionColumnType.DaysToExpiration, PositionColumnType.UnderlyingIndicators
    });
    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);
    public final FxBooleanField includeStocks = new FxBooleanField(this, Property.includeStocks, true);
    public final FxBooleanField includeOptions = new FxBooleanField(this, Property.includeOptions, true);
    public final FxBooleanField includeFutures = new FxBooleanField(this, Property.includeFutures, true);
    public final FxBooleanField includeCrypto = new FxBooleanField(this, Property.includeCrypto, true);
    public final FxBooleanField includeBonds = new FxBooleanField(this, Property.includeBonds, true);
    public final FxBooleanField includeClosedPositions = new FxBooleanField(this, Property.includeClosedPositions, true);
    /**
     * Stored through the class-level BiMap, so any PositionGroupMode constant can be saved and
     * read back.
     */
    public final FxEnumField<PositionGroupMode> groupMode = new FxEnumField<>(this, Property.groupMode, PositionGroupMode.UNDERLYING, POSITION_GROUP_MODES);
    public final FxBooleanField includeWorking = new FxBooleanField(this, Property.includeWorking, true);
}
