/*
 * Collects the shared enum-to-string BiMaps that the preference fields use to store enum values.
 * PrefUtil is an enum with the single constant $, so it acts only as a holder for these static
 * fields and the toBiMap helper. Each constant is built by toBiMap from the full values() array of
 * its enum type. Other preference classes reuse them, for example DAYS_BACK and ORDER_STATUS_STATE
 * in OrderHistoryPreferences.
 */
package tasty.desktop.preference.remote;

import com.cylania.desktop.account.model.DesktopAccountColumnType;
import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.util.BiMap;

import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;

public enum  PrefUtil {
    $,
    ;
    public static final BiMap<DesktopAccountColumnType, String> ACCOUNT_COLUMN_TYPE = toBiMap(DesktopAccountColumnType.values());
    public static final BiMap<OrderEntryStatisticConfigurableOption, String> ORDER_ENTRY_STATISTIC_FIELD = toBiMap(OrderEntryStatisticConfigurableOption.values());
    public static final BiMap<PositionColumnType, String> POSITION_COLUMN_TYPE = toBiMap(PositionColumnType.values());
    public static final BiMap<DesktopWatchlistColumnType, String> WATCHLIST_COLUMN_TYPE = toBiMap(DesktopWatchlistColumnType.values());
    public static final BiMap<VisualMode, String> VISUAL_MODE = toBiMap(VisualMode.values());
    public static final BiMap<OrderStatusState, String> ORDER_STATUS_STATE = toBiMap(OrderStatusState.values());
    public static final BiMap<DaysBack, String> DAYS_BACK = toBiMap(DaysBack.values());
    public static final BiMap<GreekEquationFactory, String> GREEK = toBiMap(GreekEquationFactory.values());
    public static final BiMap<AnalysisManager.ZoneMode, String> ZONE_MODE = toBiMap(AnalysisManager.ZoneMode.values());



    /**
     * Registers every constant through map(value) with no explicit label, unlike the labelled
     * mapping in RemoteDesktopPreferences. values must not be empty, because values[0] is read to
     * find the enum class. getDeclaringClass is used instead of getClass so that a constant with
     * its own body still resolves to its enum type.
     */
    public static <T extends Enum<T>> BiMap<T, String> toBiMap(T[] values) {
        BiMap.EnumBuilder<T> enums = BiMap.enums(values[0].getDeclaringClass());
        for (T value : values) {
            enums.map(value);
        }
        return enums.done();
    }

}
