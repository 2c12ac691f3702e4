/*
 * Binds each money figure of position statistics to one property key that drives both its text and
 * its colour. Every constant carries a formatter and a direction getter, and getKey and
 * getDirectionKey return the same key, so a change of that property affects text and colour
 * together. Most gain-type constants are built through the gain and gainDirection helpers, which
 * pair one Cost getter with cost formatting and gain-direction colouring. The percent changes take
 * their colour from the Percent itself through direction. COST applies its futures check to both
 * text and colour so the two never disagree.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;

import java.util.function.Function;

/**
 * Money figures of positions and groups of positions, coloured by their sign; text and colour
 * both follow the same property.
 */
public enum UiPositionStatisticsDirection implements UiBouleDirectionField<BouleablePositionStatistics> {
    /**
     * Futures show "--" and no colour: their cost is no figure to read.
     */
    COST(PositionStatistics.Property.cost,
         stats -> isFutures(stats) ? DataFormatUtil.NaN_STR : DataFormatUtil.mark(stats.getCost(), stats.getSecurity()),
         stats -> isFutures(stats) ? null : CostFormatUtil.Field.positionCost.direction(stats.getCost())),
    /**
     * Per-quantity cost is formatted and coloured like the total cost, but unlike COST it is not
     * blanked for futures.
     */
    COST_PER_QTY(PositionStatistics.Property.costPerQuantity,
                 stats -> DataFormatUtil.mark(stats.getCostPerQuantity(), stats.getSecurity()),
                 stats -> CostFormatUtil.Field.positionCost.direction(stats.getCostPerQuantity())),
    /**
     * Net liquidating value uses the mark field's direction rule, not the position cost rule that
     * COST and COST_PER_QTY use.
     */
    NET_LIQ(PositionStatistics.Property.currentValue,
            stats -> DataFormatUtil.cost(stats.getCurrentValue()),
            stats -> CostFormatUtil.Field.mark.direction(stats.getCurrentValue())),
    NET_LIQ_PER_QTY(PositionStatistics.Property.currentValuePerQuantity,
                    stats -> DataFormatUtil.cost(stats.getCurrentValuePerQuantity()),
                    stats -> CostFormatUtil.Field.mark.direction(stats.getCurrentValuePerQuantity())),
    GAIN(PositionStatistics.Property.gain, gain(PositionStatistics::getGain), gainDirection(PositionStatistics::getGain)),
    GAIN_PER_QTY(PositionStatistics.Property.gainPerQuantity, gain(PositionStatistics::getGainPerQuantity),
                 gainDirection(PositionStatistics::getGainPerQuantity)),
    /**
     * Percent changes are shown as a percentage with a fraction, and direction gives them a null
     * colour when the percent is null.
     */
    GAIN_CHANGE(PositionStatistics.Property.gainChange,
                stats -> NumberFormatUtil.percentWithFraction(stats.getGainChange()),
                stats -> direction(stats.getGainChange())),
    DAY_GAIN(PositionStatistics.Property.dayGain, gain(PositionStatistics::getDayGain), gainDirection(PositionStatistics::getDayGain)),
    DAY_GAIN_PER_QTY(PositionStatistics.Property.dayGainPerQuantity, gain(PositionStatistics::getDayGainPerQuantity),
                     gainDirection(PositionStatistics::getDayGainPerQuantity)),
    DAY_GAIN_CHANGE(PositionStatistics.Property.dayGainChange,
                    stats -> NumberFormatUtil.percentWithFraction(stats.getDayGainChange()),
                    stats -> direction(stats.getDayGainChange())),
    UNREALIZED_DAY_GAIN(PositionStatistics.Property.unrealizedDayGain, gain(PositionStatistics::getUnrealizedDayGain),
                        gainDirection(PositionStatistics::getUnrealizedDayGain)),
    REALIZED_DAY_GAIN(PositionStatistics.Property.realizedDayGain, gain(PositionStatistics::getRealizedDayGain),
                      gainDirection(PositionStatistics::getRealizedDayGain)),
    REALIZED_DAY_GAIN_CLOSED(PositionStatistics.Property.realizedDayGainClosed, gain(PositionStatistics::getRealizedDayGainClosed),
                             gainDirection(PositionStatistics::getRealizedDayGainClosed)),
    REALIZED_GAIN(PositionStatistics.Property.realizedGain, gain(PositionStatistics::getRealizedGain),
                  gainDirection(PositionStatistics::getRealizedGain)),
    YEAR_GAIN(PositionStatistics.Property.yearGain, gain(PositionStatistics::getYearGain), gainDirection(PositionStatistics::getYearGain)),
    /**
     * Commissions and fees take their colour from the gain direction: paid ones show as losses.
     */
    COMMISSIONS(PositionStatistics.Property.commissions,
                stats -> CostFormatUtil.Field.gain.format(stats.getCommissions(), null),
                gainDirection(PositionStatistics::getCommissions)),
    FEES(PositionStatistics.Property.fees,
         stats -> CostFormatUtil.Field.gain.format(stats.getFees(), null),
         gainDirection(PositionStatistics::getFees)),
    ;

    /**
     * Keys both the text and the colour, because getDirectionKey returns this same key.
     */
    private final Key key;
    private final UiFormatter<BouleablePositionStatistics> formatter;
    /**
     * Maps statistics to the sign used as colour; it may return null, as COST does for futures.
     */
    private final Function<BouleablePositionStatistics, NumericDirection> directionGetter;

    UiPositionStatisticsDirection(final Key key, final UiFormatter<BouleablePositionStatistics> formatter,
                                  final Function<BouleablePositionStatistics, NumericDirection> directionGetter) {
        this.key = key;
        this.formatter = formatter;
        this.directionGetter = directionGetter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<BouleablePositionStatistics> getFormatter() {
        return formatter;
    }

    @Override
    public Key getDirectionKey() {
        return key;
    }

    @Override
    public Function<BouleablePositionStatistics, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    /**
     * Statistics without a security do not count as futures, so COST keeps its normal text and
     * colour for them.
     */
    private static boolean isFutures(final BouleablePositionStatistics stats) {
        final Security security = stats.getSecurity();
        return null != security && security.getAssetType().isFutures();
    }

    /**
     * Builds the text half of a gain-type constant. The getter picks which Cost to read and
     * DataFormatUtil.cost turns it into text, so GAIN and DAY_GAIN differ only by the getter
     * passed.
     */
    private static UiFormatter<BouleablePositionStatistics> gain(final Function<BouleablePositionStatistics, Cost> getter) {
        return stats -> DataFormatUtil.cost(getter.apply(stats));
    }

    /**
     * Builds the colour half that pairs with gain: the same getter's Cost is judged by the gain
     * field's direction rule, which COMMISSIONS and FEES also use.
     */
    private static Function<BouleablePositionStatistics, NumericDirection> gainDirection(
            final Function<BouleablePositionStatistics, Cost> getter) {
        return stats -> CostFormatUtil.Field.gain.direction(getter.apply(stats));
    }

    /**
     * Null-safe, so a missing percent gives a null direction instead of a NullPointerException.
     */
    private static NumericDirection direction(final Percent percent) {
        return null == percent ? null : percent.getNumericDirection();
    }
}
