/*
 * Each constant uses one key as both its text key and its direction key. getFormatter and
 * getDirectionGetter both go through gainOf, which takes the account's position statistics and
 * applies the constant's gain function, giving null when there are no statistics.
 * CostFormatUtil.Field.gain turns that Cost into text and into a direction. DAY_GAIN_CHANGE is a
 * percentage, so it overrides both methods and is given a null gain function.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.position.MutableBouleableAccountStatistics;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import java.util.function.Function;

/**
 * Gains of an account's positions; the colour follows the sign of the value shown.
 */
public enum UiAccountDirection implements UiBouleDirectionField<MutableBouleableAccountStatistics> {
    GAIN(PositionStatistics.Property.gain, PositionStatistics::getGain),
    DAY_GAIN(PositionStatistics.Property.dayGain, PositionStatistics::getDayGain),
    YEAR_GAIN(PositionStatistics.Property.yearGain, PositionStatistics::getYearGain),
    /**
     * The year gain less the commissions and fees paid.
     */
    YEAR_GAIN_WITH_FEES(PositionStatistics.Property.yearGain, stats -> Cost.nullSafeAdjust(
            Cost.nullSafeAdjust(stats.getYearGain(), stats.getCommissions()), stats.getFees())),
    /**
     * The null gain function is never applied, because both methods that reach gainOf are
     * overridden here.
     */
    DAY_GAIN_CHANGE(PositionStatistics.Property.dayGainChange, null) {
        @Override
        public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
            return account -> {
                final MutableBouleablePositionStatistics stats = account.getPositionStatistics();
                return null == stats ? null : NumberFormatUtil.percentWithFraction(stats.getDayGainChange());
            };
        }

        @Override
        public Function<MutableBouleableAccountStatistics, NumericDirection> getDirectionGetter() {
            return account -> {
                final MutableBouleablePositionStatistics stats = account.getPositionStatistics();
                final Percent change = null == stats ? null : stats.getDayGainChange();
                // The direction comes from the percent itself. It is null when either the
                // statistics or the change is missing.
                return null == change ? null : change.getNumericDirection();
            };
        }
    },
    ;

    private final Key key;
    private final Function<MutableBouleablePositionStatistics, Cost> gain;

    UiAccountDirection(final Key key, final Function<MutableBouleablePositionStatistics, Cost> gain) {
        this.key = key;
        this.gain = gain;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public Key getDirectionKey() {
        // Same key as getKey, so the colour is refreshed by the same property change as the text.
        return key;
    }

    /**
     * Shared by the text and the colour, so both always rest on the same Cost.
     */
    private Cost gainOf(final MutableBouleableAccountStatistics account) {
        final MutableBouleablePositionStatistics stats = account.getPositionStatistics();
        return null == stats ? null : gain.apply(stats);
    }

    @Override
    public UiFormatter<MutableBouleableAccountStatistics> getFormatter() {
        return account -> CostFormatUtil.Field.gain.format(gainOf(account), null);
    }

    @Override
    public Function<MutableBouleableAccountStatistics, NumericDirection> getDirectionGetter() {
        return account -> CostFormatUtil.Field.gain.direction(gainOf(account));
    }
}
