/*
 * Defines the optional columns of the accounts table. Each constant pairs the boule field its
 * cells show with the comparator its rows sort by. Comparators read the row's position statistics
 * in one of two ways: through stat, which gives NaN when there are no statistics, or through cost,
 * which turns a Cost into a signed double. FixedAccountColumnType reuses cost. Percent columns
 * hand a possibly null Percent to Percent.NULL_SAFE_COMPARATOR.
 */
package tasty.ui.boule.table;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.util.Percent;

import java.util.Comparator;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import tasty.ui.boule.UiAccount;
import tasty.ui.boule.UiAccountDirection;
import tasty.ui.boule.UiAccountRequirements;
import tasty.ui.boule.UiBouleBaseField;

/**
 * The columns the accounts table can show, besides its fixed columns.
 */
public enum AccountColumnType implements BouleColumnType<MutableBouleableAccountStatistics> {
    GAIN(UiAccountDirection.GAIN, cost(PositionStatistics::getGain)),
    /**
     * Double.compare ranks NaN above every number, so rows without position statistics sort after
     * all others in ascending order.
     */
    NET_DELTA(UiAccount.NET_DELTA, Comparator.comparingDouble(account -> stat(account, PositionStatistics::getBetaWeightedDeltaNet))),
    NET_THETA(UiAccount.NET_THETA, Comparator.comparingDouble(account -> stat(account, PositionStatistics::getThetaNet))),
    NET_VEGA(UiAccount.NET_VEGA, Comparator.comparingDouble(account -> stat(account, PositionStatistics::getVegaNet))),
    NET_GAMMA(UiAccount.NET_GAMMA, Comparator.comparingDouble(account -> stat(account, PositionStatistics::getGammaNet))),
    EXTRINSIC_VALUE(UiAccount.EXTRINSIC_VALUE, cost(PositionStatistics::getExtrinsicValue)),
    /**
     * Rows that are not an Account count as zero round trips, so they sort with the accounts that
     * have none.
     */
    ROUND_TRIP_COUNT(UiAccount.ROUND_TRIP_COUNT,
                     Comparator.comparingInt(account -> account instanceof Account ? ((Account) account).getRoundTrips() : 0)),
    COMPLETED_TRADES_COUNT(UiAccount.COMPLETED_TRADES_COUNT, Comparator.comparingInt(MutableBouleableAccountStatistics::getCompletedTradesCount)),
    /**
     * A row without position statistics yields a null Percent, and NULL_SAFE_COMPARATOR must order
     * it.
     */
    E_POP(UiAccount.E_POP, Comparator.comparing(account -> {
        final MutableBouleablePositionStatistics stats = account.getPositionStatistics();
        return null == stats ? null : stats.getPop();
    }, Percent.NULL_SAFE_COMPARATOR)),
    BUYING_POWER_USAGE(UiAccountRequirements.BUYING_POWER_USAGE,
                       Comparator.comparingDouble(UiAccountRequirements::buyingPowerUsage)),
    BUYING_POWER_USAGE_PERCENT(UiAccountRequirements.BUYING_POWER_USAGE_PERCENT,
                               Comparator.comparingDouble(UiAccountRequirements::buyingPowerUsageRatio)),
    /**
     * The year gain is first combined with commissions and then with fees through
     * Cost.nullSafeAdjust. The result sorts like every other cost column.
     */
    YEAR_GAIN_WITH_FEES(UiAccountDirection.YEAR_GAIN_WITH_FEES, cost(stats -> Cost.nullSafeAdjust(
            Cost.nullSafeAdjust(stats.getYearGain(), stats.getCommissions()), stats.getFees()))),
    DAY_GAIN_CHANGE(UiAccountDirection.DAY_GAIN_CHANGE, Comparator.comparing(account -> {
        final MutableBouleablePositionStatistics stats = account.getPositionStatistics();
        return null == stats ? null : stats.getDayGainChange();
    }, Percent.NULL_SAFE_COMPARATOR)),
    ;

    private final UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField;
    private final Comparator<MutableBouleableAccountStatistics> comparator;

    AccountColumnType(final UiBouleBaseField<?, MutableBouleableAccountStatistics> bouleField,
                      final Comparator<MutableBouleableAccountStatistics> comparator) {
        this.bouleField = bouleField;
        this.comparator = comparator;
    }

    @Override
    public UiBouleBaseField<?, MutableBouleableAccountStatistics> getBouleField() {
        return bouleField;
    }

    @Override
    public Comparator<MutableBouleableAccountStatistics> getComparator() {
        return comparator;
    }

    /**
     * Missing statistics become NaN, which sorts last in ascending order. The cost helper below
     * does the opposite and sorts missing values first.
     */
    static double stat(final MutableBouleableAccountStatistics account, final ToDoubleFunction<MutableBouleablePositionStatistics> getter) {
        final MutableBouleablePositionStatistics stats = account.getPositionStatistics();
        return null == stats ? Double.NaN : getter.applyAsDouble(stats);
    }

    /**
     * Signed value of a cost of the account's positions: credits and gains count up, debits and
     * losses down; a missing cost sorts lowest.
     */
    static Comparator<MutableBouleableAccountStatistics> cost(final Function<MutableBouleablePositionStatistics, Cost> getter) {
        return Comparator.comparingDouble(account -> {
            final MutableBouleablePositionStatistics stats = account.getPositionStatistics();
            final Cost cost = null == stats ? null : getter.apply(stats);
            if (null == cost) {
                // Negative infinity puts rows without a cost below every real amount.
                return Double.NEGATIVE_INFINITY;
            }
            // Debits become negative. For example, a credit of 100 gives 100, a debit of 100 gives
            // -100, and a missing cost gives negative infinity, so ascending order is missing,
            // -100, 100.
            return cost.isDebit() ? -cost.getValue() : cost.getValue();
        });
    }
}
