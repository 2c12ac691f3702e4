/*
 * Groups the per-panel watchlist preferences under a "watchlists" nested section, with one
 * WatchlistPreferences for each Key. Key lists the four panels and carries each panel's tab label,
 * default watchlist name and default columns. The constructor creates every panel's preference up
 * front through get. get caches by key in an EnumMap, so later calls return the same instance.
 */
package tasty.desktop.preference.remote;

import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.preference.model.BaseNestedPreference;
import com.cylania.preference.model.NestedField;

import java.util.EnumMap;
import java.util.Map;

public class WatchlistsPreference extends BaseNestedPreference {
    /**
     * This is the shared default watchlist name for leftSidebar, rightSidebar and activeTrader;
     * centerPanel uses its own name.
     */
    public static final String WATCHLIST_DEFAULT = "#!?readonly?!# - tasty Default";
    
    /**
     * A key's name() becomes the nested section of its WatchlistPreferences, while tabName is a
     * separate label string.
     */
    public enum Key {
        leftSidebar("LEFT SIDEBAR", WATCHLIST_DEFAULT,
                DesktopWatchlistColumnType.Bid, DesktopWatchlistColumnType.Ask,
                DesktopWatchlistColumnType.NetChange),
        centerPanel("CENTER MAIN", "#!?readonly?!# - Positions",
                DesktopWatchlistColumnType.Last, DesktopWatchlistColumnType.NetChange,
                DesktopWatchlistColumnType.Bid, DesktopWatchlistColumnType.Ask,
                DesktopWatchlistColumnType.NetChangePercent, DesktopWatchlistColumnType.IvRank,
                DesktopWatchlistColumnType.Volume, DesktopWatchlistColumnType.Beta,
                DesktopWatchlistColumnType.DividendYield, DesktopWatchlistColumnType.CorrSpy3Month,
                DesktopWatchlistColumnType.LiquidityRating, DesktopWatchlistColumnType.IvIndex,
                DesktopWatchlistColumnType.Description, DesktopWatchlistColumnType.Exchange),
        rightSidebar("RIGHT SIDEBAR", WATCHLIST_DEFAULT,
                DesktopWatchlistColumnType.Bid, DesktopWatchlistColumnType.Ask,
                DesktopWatchlistColumnType.NetChange),
        activeTrader("ACTIVE TRADER", WATCHLIST_DEFAULT,
                DesktopWatchlistColumnType.Bid, DesktopWatchlistColumnType.Ask);
        
        private final String tabName;
        private final String defaultWatchlist;
        /**
         * The varargs array is stored as passed and returned as is by getDefaultColumns, so every
         * caller gets this same array.
         */
        private final DesktopWatchlistColumnType[] defaultColumns;
        
        Key(String tabName, String defaultWatchlist, DesktopWatchlistColumnType... defaultColumns) {
            this.tabName = tabName;
            this.defaultWatchlist = defaultWatchlist;
            this.defaultColumns = defaultColumns;
        }
        
        public String getTabName() {
            return tabName;
        }
        
        public String getDefaultWatchlist() {
            return defaultWatchlist;
        }
        
        /**
         * This getter is package-private, so only classes in this package, such as
         * WatchlistPreferences, read the defaults.
         */
        DesktopWatchlistColumnType[] getDefaultColumns() {
            return defaultColumns;
        }
    }
    
    /**
     * After construction this holds one entry per Key, which is four entries.
     */
    private final Map<Key, WatchlistPreferences> cache = new EnumMap<>(Key.class);
    
    public WatchlistsPreference(NestedField source) {
        super(source, "watchlists");
        
        // eager construction of all preferences
        for(Key key : Key.values()) {
            get(key);
        }
    }
    
    public WatchlistPreferences get(Key key) {
        // A null key is rejected before the EnumMap lookup.
        if(null == key) {
            throw new IllegalArgumentException("Key required");
        }
        
        WatchlistPreferences watchlistPreferences = cache.get(key);
        if(null != watchlistPreferences) {
            return watchlistPreferences;
        }
        
        // Passing this makes the new preference a child of the "watchlists" section; it is cached
        // so the next get for this key reuses it.
        watchlistPreferences = new WatchlistPreferences(this, key);
        cache.put(key, watchlistPreferences);
        
        return watchlistPreferences;
    }
}
