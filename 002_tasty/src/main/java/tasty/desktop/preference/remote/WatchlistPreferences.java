/*
 * Holds one watchlist's preferences under a node named after its key. These are the last watchlist
 * name and the columns, whose defaults come from the key, plus sort settings and filter bounds for
 * IV rank, earnings days, liquidity rating, stock price and volume. After the base class loads
 * stored values, parseInitialState strips forbidden columns, writes the shortened list back and
 * clears the sort column.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.DoubleField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;

import java.util.List;

public class WatchlistPreferences extends
                                  BaseNestedPreference {

    public final WatchlistsPreference.Key key;
    final public FxStringField lastWatchlistName;
    public final FxEnumArrayField<DesktopWatchlistColumnType> columns;


    /**
     * Field initializers below run after super and before this body. lastWatchlistName and columns
     * are therefore assigned here, because their defaults depend on key. The node name comes from
     * key.name(), so a null key throws before anything is assigned.
     */
    public WatchlistPreferences(NestedField source, WatchlistsPreference.Key key) {
        super(source, key.name());
        this.lastWatchlistName = new FxStringField(
                this,
                Property.lastWatchlistName,
                key.getDefaultWatchlist());
        this.columns = new FxEnumArrayField<>(
                this,
                Property.columns,
                true,
                PrefUtil.WATCHLIST_COLUMN_TYPE,
                key.getDefaultColumns());
        this.key = key;
    }

    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);

    /**
     * IV rank range defaults to 0 through 100, with both out-of-range flags on.
     */
    public final DoubleField ivRankMin = new DoubleField(this, Property.ivRankMin, 0d);
    public final DoubleField ivRankMax = new DoubleField(this, Property.ivRankMax, 100d);
    /**
     * Declared as BooleanField though built as FxBooleanField, so callers see only the
     * BooleanField type.
     */
    public final BooleanField ivLessThanZero = new FxBooleanField(this, Property.ivRankLessThanZero, true);
    public final BooleanField ivGreaterThanHundred = new FxBooleanField(this, Property.ivRankGreaterThanHundred, true);

    /**
     * The earnings-only filter is off by default, and the window defaults to 0 through 120 days,
     * inclusive.
     */
    public final FxBooleanField showOnlyEarnings = new FxBooleanField(this, Property.showOnlyEarnings, false);
    public final FxBooleanField earningsInclusiveRange = new FxBooleanField(this, Property.earningsInclusiveRange, true);
    public final IntegerField earningsLowerDays = new IntegerField(this, Property.earningsLowerDays, 0);
    public final IntegerField earningsUpperDays = new IntegerField(this, Property.earningsUpperDays, 120);

    /**
     * All four liquidity ratings are included by default.
     */
    public final FxBooleanField includeLiquidityRating1 = new FxBooleanField(this, Property.includeLiquidityRating1, true);
    public final FxBooleanField includeLiquidityRating2 = new FxBooleanField(this, Property.includeLiquidityRating2, true);
    public final FxBooleanField includeLiquidityRating3 = new FxBooleanField(this, Property.includeLiquidityRating3, true);
    public final FxBooleanField includeLiquidityRating4 = new FxBooleanField(this, Property.includeLiquidityRating4, true);

    /**
     * Price bounds default to 0 and 500,000, with both unlimited flags set.
     */
    public final DoubleField stockPriceMin = new DoubleField(this, Property.stockPriceMin, 0d);
    public final DoubleField stockPriceMax = new DoubleField(this, Property.stockPriceMax, 500_000d);
    public final FxBooleanField stockPriceUnlimitedMax = new FxBooleanField(this, Property.stockPriceUnlimitedMax, true);
    public final FxBooleanField stockPriceUnlimitedMin = new FxBooleanField(this, Property.stockPriceUnlimitedMin, true);

    /**
     * Stored under the keys stockVolumeMin and stockVolumeMax, though the fields are named
     * volumeMin and volumeMax. Defaults are 0 and one billion.
     */
    public final DoubleField volumeMin = new DoubleField(this, Property.stockVolumeMin, 0d);
    public final DoubleField volumeMax = new DoubleField(this, Property.stockVolumeMax, 1_000_000_000d);
    public final FxBooleanField stockVolumeUnlimitedMax = new FxBooleanField(this, Property.stockVolumeUnlimitedMax, true);

    @Override
    public void parseInitialState(OptionalSourceHelper optionalSourceHelper) {
        super.parseInitialState(optionalSourceHelper);
        removeForbiddenColumns();
    }

    /**
     * For example, a stored list of three columns with one in FORBIDDEN_COLUMNS becomes two
     * columns and is written back with setValueList. The sort column is then set to null, since it
     * could name the removed column. When nothing is removed, neither field is written.
     */
    private void removeForbiddenColumns() {
        List<DesktopWatchlistColumnType> userSelectedColumns = columns.getValueList();
        boolean hasChanged = userSelectedColumns.removeAll(DesktopWatchlistColumnType.FORBIDDEN_COLUMNS);
        if (hasChanged) {
            columns.setValueList(userSelectedColumns);
            sortColumn.setValue(null);
        }
    }

    /**
     * Storage keys for the fields above; each field names its key explicitly.
     */
    public enum Property implements Key {
        columns,
        includeLiquidityRating4,
        sortColumn,
        sortAscending,
        ivRankMin,
        ivRankMax,
        ivRankLessThanZero,
        ivRankGreaterThanHundred,
        showOnlyEarnings,
        earningsInclusiveRange,
        earningsLowerDays,
        earningsUpperDays,
        includeLiquidityRating1,
        includeLiquidityRating2,
        includeLiquidityRating3,
        lastWatchlistName,
        stockPriceMin,
        stockPriceMax,
        stockPriceUnlimitedMax,
        stockPriceUnlimitedMin,
        stockVolumeMin,
        stockVolumeMax,
        stockVolumeUnlimitedMax,
    }
}
