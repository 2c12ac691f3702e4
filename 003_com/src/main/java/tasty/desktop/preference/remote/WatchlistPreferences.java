/*
 * Holds one watchlist's saved settings: the node is named after the given key, and that key also
 * supplies the default watchlist name and default columns. Besides columns and sorting, it keeps
 * filter settings: an IV rank range, an earnings window in days, toggles for liquidity ratings 1
 * to 4, and price and volume ranges whose maximum can be flagged unlimited. After stored state is
 * parsed, any column in the forbidden set is removed and the sort column is cleared. This keeps
 * stored choices from bringing a forbidden column back.
 */
package tasty.desktop.preference.remote;

import com.cylania.boule.Key;
import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.preference.deser.OptionalSourceHelper;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.DoubleField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NestedField;

import java.util.List;

public class WatchlistPreferences extends BaseNestedPreference {

    /**
     * The key this node was built for; its name is also this node's name.
     */
    public final WatchlistsPreference.Key key;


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
        stockVolumeMin,
        stockVolumeMax,
        stockVolumeUnlimitedMax,
    }

    /**
     * The fields that have declared values are set after super and before this body runs. columns
     * and lastWatchlistName depend on the key, so they are assigned here instead.
     */
    public WatchlistPreferences(NestedField source, WatchlistsPreference.Key key) {
        super(source, key.name());
        lastWatchlistName = new FxStringField(this, Property.lastWatchlistName, key.getDefaultWatchlist());
        columns = new FxEnumArrayField<>(this, Property.columns, true, PrefUtil.WATCHLIST_COLUMN_TYPE, key.getDefaultColumns());
        this.key = key;
    }

    @Override
    public void parseInitialState(OptionalSourceHelper sourceHelper) {
        // The parent parse fills the fields first, so the cleanup below works on the loaded column
        // list rather than on the defaults.
        super.parseInitialState(sourceHelper);
        removeForbiddenColumns();
    }

    private void removeForbiddenColumns() {
        // removeAll returns true only if at least one entry was removed; for example, stored
        // columns [A, F, B] with F forbidden become [A, B], and the sort column resets to null.
        List<DesktopWatchlistColumnType> userSelectedColumns = columns.getValueList();
        boolean hasChanged = userSelectedColumns.removeAll(DesktopWatchlistColumnType.FORBIDDEN_COLUMNS);
        if (hasChanged) {
            columns.setValueList(userSelectedColumns);
            // This runs whenever any column was dropped, not only when the dropped column was the
            // sort column.
            sortColumn.setValue(null);
        }
    }

    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);

    /**
     * The IV rank range defaults to 0 to 100, with the two out-of-range flags defaulting to true.
     */
    public final DoubleField ivRankMin = new DoubleField(this, Property.ivRankMin, 0);
    public final DoubleField ivRankMax = new DoubleField(this, Property.ivRankMax, 100);
    public final BooleanField ivLessThanZero = new FxBooleanField(this, Property.ivRankLessThanZero, true);
    public final BooleanField ivGreaterThanHundred = new FxBooleanField(this, Property.ivRankGreaterThanHundred, true);

    public final FxBooleanField showOnlyEarnings = new FxBooleanField(this, Property.showOnlyEarnings, false);
    public final FxBooleanField earningsInclusiveRange = new FxBooleanField(this, Property.earningsInclusiveRange, true);
    /**
     * The earnings window defaults to 0 through 120 days, and earningsInclusiveRange starts true.
     */
    public final IntegerField earningsLowerDays = new IntegerField(this, Property.earningsLowerDays, 0);
    public final IntegerField earningsUpperDays = new IntegerField(this, Property.earningsUpperDays, 120);

    public final FxBooleanField includeLiquidityRating1 = new FxBooleanField(this, Property.includeLiquidityRating1, true);
    public final FxBooleanField includeLiquidityRating2 = new FxBooleanField(this, Property.includeLiquidityRating2, true);
    public final FxBooleanField includeLiquidityRating3 = new FxBooleanField(this, Property.includeLiquidityRating3, true);
    public final FxBooleanField includeLiquidityRating4 = new FxBooleanField(this, Property.includeLiquidityRating4, true);

    /**
     * Each maximum here is paired with an unlimited flag that starts true.
     */
    public final DoubleField stockPriceMin = new DoubleField(this,Property.stockPriceMin,0);
    public final DoubleField stockPriceMax = new DoubleField(this,Property.stockPriceMax,500000.0);
    public final FxBooleanField stockPriceUnlimitedMax = new FxBooleanField(this,Property.stockPriceUnlimitedMax,true);

    /**
     * These field names drop the stock prefix, while their keys keep it.
     */
    public final DoubleField volumeMin = new DoubleField(this,Property.stockVolumeMin,0);
    public final DoubleField volumeMax = new DoubleField(this,Property.stockVolumeMax,1000000000);
    public final FxBooleanField stockVolumeUnlimitedMax = new FxBooleanField(this,Property.stockVolumeUnlimitedMax,true);

    public final FxEnumArrayField<DesktopWatchlistColumnType> columns;
    public final FxStringField lastWatchlistName;
}
