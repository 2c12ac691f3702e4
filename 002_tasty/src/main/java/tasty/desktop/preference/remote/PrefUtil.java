/*
 * Builds, at class initialization, a two-way map between each listed enum's constants and strings,
 * so preference fields can store enum values as text and turn text back into constants. Each map
 * covers every constant of its enum because toBiMap receives values(). The account,
 * symbol-details, order-entry, capital-requirements and watchlist preference classes pass these
 * maps to their array fields.
 */
package tasty.desktop.preference.remote;

import com.cylania.desktop.account.model.DesktopAccountColumnType;
import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsColumnTypeFactory;
import com.cylania.desktop.control.position.PositionColumnType;
import com.cylania.desktop.control.watchlist.model.DesktopWatchlistColumnType;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.trade.model.DaysBack;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.util.BiMap;

import tasty.ui.boule.table.ActiveSymbolDetailsColumnType;
import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;

public enum PrefUtil {
    $;

    public static final BiMap<DesktopAccountColumnType, String> ACCOUNT_COLUMN_TYPE = toBiMap(DesktopAccountColumnType.values());
    public static final BiMap<ActiveSymbolDetailsColumnType, String> SYMBOL_HEADER_DETAILS_COLUMN_TYPE = toBiMap(ActiveSymbolDetailsColumnType.values());
    public static final BiMap<OrderEntryStatisticConfigurableOption, String> ORDER_ENTRY_STATISTIC_FIELD = toBiMap(OrderEntryStatisticConfigurableOption.values());
    public static final BiMap<PositionColumnType, String> POSITION_COLUMN_TYPE = toBiMap(PositionColumnType.values());
    public static final BiMap<CapitalRequirementsColumnTypeFactory, String> CAPITAL_REQUIREMENTS_COLUMN_TYPE = toBiMap(CapitalRequirementsColumnTypeFactory.values());
    public static final BiMap<DesktopWatchlistColumnType, String> WATCHLIST_COLUMN_TYPE = toBiMap(DesktopWatchlistColumnType.values());
    public static final BiMap<VisualMode, String> VISUAL_MODE = toBiMap(VisualMode.values());
    public static final BiMap<OrderStatusState, String> ORDER_STATUS_STATE = toBiMap(OrderStatusState.values());
    public static final BiMap<DaysBack, String> DAYS_BACK = toBiMap(DaysBack.values());
    public static final BiMap<GreekEquationFactory, String> GREEK = toBiMap(GreekEquationFactory.values());

    /**
     * Takes the enum class from the first element, so an empty array throws
     * ArrayIndexOutOfBoundsException. getDeclaringClass is used rather than getClass because a
     * constant with its own body has an anonymous subclass as its runtime class. Each constant is
     * added with the one-argument map, which leaves the choice of string to BiMap.
     */
    public static <T extends Enum<T>> BiMap<T, String> toBiMap(T[] values) {
        BiMap.EnumBuilder<T> enums = BiMap.enums(values[0].getDeclaringClass());
        for (T value : values) {
            enums.map(value);
        }

        return enums.done();
    }
}
