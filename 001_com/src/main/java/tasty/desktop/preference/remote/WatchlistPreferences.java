/*
 * Holds one watchlist panel's stored settings as typed fields inside a nested preference: the
 * chosen columns, the sort, the IV rank range, the earnings window, the liquidity-rating filters
 * and the last watchlist name. The panel key supplies the section name passed to the superclass
 * and the defaults for the watchlist name and the column list. After the base class parses the
 * stored state, any column in DesktopWatchlistColumnType.FORBIDDEN_COLUMNS is stripped from the
 * selection, and the sort column is cleared whenever that happens.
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
     * Each field below is constructed with one of these constants, so a constant name and its
     * field name can differ; for example, ivLessThanZero uses ivRankLessThanZero.
     */
    public enum Property implements Key {
        columns,
        includeLiquidityRating4,
        sortColumn, sortAscending,
        ivRankMin, ivRankMax, ivRankLessThanZero, ivRankGreaterThanHundred,
        showOnlyEarnings, earningsInclusiveRange, earningsLowerDays, earningsUpperDays,
        includeLiquidityRating1, includeLiquidityRating2, includeLiquidityRating3, lastWatchlistName,
    }
    
    /**
     * This is the panel this preference belongs to. Its name(), such as leftSidebar, is the
     * section name given to the superclass.
     */
    public final WatchlistsPreference.Key key;
    
    /**
     * lastWatchlistName and columns are assigned in the constructor rather than inline, because
     * their defaults come from the key argument, which field initializers cannot reach.
     */
    public final FxStringField lastWatchlistName;
    public final FxEnumArrayField<DesktopWatchlistColumnType> columns;
    
    /**
     * A null default means no sort column is selected until the user picks one.
     */
    public final FxStringField sortColumn = new FxStringField(this, Property.sortColumn, null);
    public final FxBooleanField sortAscending = new FxBooleanField(this, Property.sortAscending, true);
    
    public final DoubleField ivRankMin = new DoubleField(this, Property.ivRankMin, 0);
    public final DoubleField ivRankMax = new DoubleField(this, Property.ivRankMax, 100);
    /**
     * Declared as BooleanField but built as FxBooleanField; like ivRankMin and ivRankMax, they
     * default to the full range with both out-of-range options included.
     */
    public final BooleanField ivLessThanZero = new FxBooleanField(this, Property.ivRankLessThanZero, true);
    public final BooleanField ivGreaterThanHundred = new FxBooleanField(this, Property.ivRankGreaterThanHundred, true);
    
    public final FxBooleanField showOnlyEarnings = new FxBooleanField(this, Property.showOnlyEarnings, false);
    public final FxBooleanField earningsInclusiveRange = new FxBooleanField(this, Property.earningsInclusiveRange, true);
    /**
     * With these defaults the earnings window is 0 to 120 days, and earningsInclusiveRange starts
     * as true.
     */
    public final IntegerField earningsLowerDays = new IntegerField(this, Property.earningsLowerDays, 0);
    public final IntegerField earningsUpperDays = new IntegerField(this, Property.earningsUpperDays, 120);
    
    /**
     * All four liquidity-rating filters start included.
     */
    public final FxBooleanField includeLiquidityRating1 = new FxBooleanField(this, Property.includeLiquidityRating1, true);
    public final FxBooleanField includeLiquidityRating2 = new FxBooleanField(this, Property.includeLiquidityRating2, true);
    public final FxBooleanField includeLiquidityRating3 = new FxBooleanField(this, Property.includeLiquidityRating3, true);
    public final FxBooleanField includeLiquidityRating4 = new FxBooleanField(this, Property.includeLiquidityRating4, true);
    
    public WatchlistPreferences(NestedField source, WatchlistsPreference.Key key) {
        super(source, key.name());
        
        lastWatchlistName = new FxStringField(this, Property.lastWatchlistName, key.getDefaultWatchlist());
        
        // The default column list comes from the key. For leftSidebar it is Bid, Ask and
        // NetChange.
        columns = new FxEnumArrayField<>(this, Property.columns, true, PrefUtil.WATCHLIST_COLUMN_TYPE, key.getDefaultColumns());
        
        this.key = key;
    }
    
    @Override
    public void parseInitialState(OptionalSourceHelper sourceHelper) {
        // The superclass runs first, so columns holds the parsed user values before the filtering
        // below.
        super.parseInitialState(sourceHelper);
        
        removeForbiddenColumns();
    }
    
    private void removeForbiddenColumns() {
        List<DesktopWatchlistColumnType> userSelectedColumns = columns.getValueList();
        // removeAll returns true only if at least one forbidden column was present, so an
        // unchanged selection is not written back.
        boolean hasChanged = userSelectedColumns.removeAll(DesktopWatchlistColumnType.FORBIDDEN_COLUMNS);
        
        if(hasChanged) {
            columns.setValueList(userSelectedColumns);
            // The sort column is reset whenever any column was removed, even if the sorted column
            // itself survived.
            sortColumn.setValue(null);
        }
    }
}
