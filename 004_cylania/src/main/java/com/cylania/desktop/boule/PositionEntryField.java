/*
 * Defines shared field definitions for position rows, each tying a model property key to a
 * formatter that turns the row into display text. The money and percent constants that are
 * direction fields pass the same property key twice and read the direction from the same getter as
 * the text, so the text and its styling refresh together on one change. The asset type and
 * quantity fields read a position entry, and the rest read position statistics. The close price
 * field yields text only when the row is a position entry. The private constructor keeps the class
 * a holder of constants.
 */
package com.cylania.desktop.boule;

import com.cylania.text.TextBundle;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.Percent;
import com.cylania.util.QuotePriceFormatter;

public final class PositionEntryField {
    private PositionEntryField() {}

    /**
     * Keyed to the immutable security property, so the text refreshes when that changes. The asset
     * type's name is looked up as nested text under the account bundle's summary group.
     */
    public static final SimpleBouleField<PositionEntry> ASSET_TYPE = new SimpleBouleField<>(
            PositionEntry.Property.securityImmutable,
            entry -> TextBundle.ACCOUNT.getNested("summary").getNestedText(entry.getAssetType()));
    /**
     * Quantity is read straight from the entry and carries no direction, unlike most of the
     * statistics fields that follow.
     */
    public static final SimpleBouleField<PositionEntry> QUANTITY = new SimpleBouleField<>(
            PositionEntry.Property.quantity,
            DataFormatUtil::quantity);

    /**
     * Probability and extrinsic value show text only and carry no direction.
     */
    public static final BouleField<BouleablePositionStatistics> POP = new SimpleBouleField<>(
            PositionStatistics.Property.pop,
            entry -> DataFormatUtil.pop(entry.getPop()));
    public static final BouleField<BouleablePositionStatistics> EXT = new SimpleBouleField<>(
            PositionStatistics.Property.extrinsicValue,
            entry -> DataFormatUtil.ext(entry.getExtrinsicValue()));

    /**
     * The gain fields below share one pattern: the text is the value formatted as a cost, and the
     * direction comes from the cost formatter's gain rules applied to the very same getter, so the
     * two never describe different numbers.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> DAY_GAIN = new BouleComputedDirectionField<>(
            PositionStatistics.Property.dayGain,
            entry -> DataFormatUtil.cost(entry.getDayGain()),
            PositionStatistics.Property.dayGain,
            entry -> CostFormatUtil.Field.gain.direction(entry.getDayGain()));
    public static final BouleDirectionField<BouleablePositionStatistics> DAY_GAIN_PER_QTY = new BouleComputedDirectionField<>(
            PositionStatistics.Property.dayGainPerQuantity,
            entry -> DataFormatUtil.cost(entry.getDayGainPerQuantity()),
            PositionStatistics.Property.dayGainPerQuantity,
            entry -> CostFormatUtil.Field.gain.direction(entry.getDayGainPerQuantity()));
    /**
     * This value is a percent, so the text shows it with its fraction, and the direction comes
     * from the percent value itself rather than from the cost formatter's gain rules.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> DAY_GAIN_CHANGE = new BouleComputedDirectionField<>(
            PositionStatistics.Property.dayGainChange,
            entry -> NumberFormatUtil.percentWithFraction(entry.getDayGainChange()),
            PositionStatistics.Property.dayGainChange,
            entry -> entry.getDayGainChange().getNumericDirection());
    /**
     * Unrealized, realized and realized-closed day gains each have their own property key, so each
     * column refreshes only when its own value changes.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> UNREALIZED_DAY_GAIN = new BouleComputedDirectionField<>(
            PositionStatistics.Property.unrealizedDayGain,
            entry -> DataFormatUtil.cost(entry.getUnrealizedDayGain()),
            PositionStatistics.Property.unrealizedDayGain,
            entry -> CostFormatUtil.Field.gain.direction(entry.getUnrealizedDayGain()));
    public static final BouleDirectionField<BouleablePositionStatistics> REALIZED_DAY_GAIN = new BouleComputedDirectionField<>(
            PositionStatistics.Property.realizedDayGain,
            entry -> DataFormatUtil.cost(entry.getRealizedDayGain()),
            PositionStatistics.Property.realizedDayGain,
            entry -> CostFormatUtil.Field.gain.direction(entry.getRealizedDayGain()));
    public static final BouleDirectionField<BouleablePositionStatistics> REALIZED_DAY_GAIN_CLOSED = new BouleComputedDirectionField<>(
            PositionStatistics.Property.realizedDayGainClosed,
            entry -> DataFormatUtil.cost(entry.getRealizedDayGainClosed()),
            PositionStatistics.Property.realizedDayGainClosed,
            entry -> CostFormatUtil.Field.gain.direction(entry.getRealizedDayGainClosed()));

    /**
     * Futures rows show "--" and a null direction, so no cost appears for them. A row with no
     * security falls through to normal mark formatting, because the futures test needs a security.
     * Both lambdas repeat the same check so text and direction agree.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> COST = new BouleComputedDirectionField<>(
            PositionStatistics.Property.cost,
            entry -> {
                Security security = entry.getSecurity();
                if (null != security && security.getAssetType().isFutures()) {
                    return "--";
                }
                return DataFormatUtil.mark(entry.getCost(), entry.getSecurity());
            },
            PositionStatistics.Property.cost,
            entry -> {
                Security security = entry.getSecurity();
                if (null != security && security.getAssetType().isFutures()) {
                    return null;
                }
                return CostFormatUtil.Field.positionCost.direction(entry.getCost());
            });
    /**
     * Unlike the total cost, the per-quantity cost has no futures check and is always formatted as
     * a mark against the row's security.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> COST_PER_QTY = new BouleComputedDirectionField<>(
            PositionStatistics.Property.costPerQuantity,
            entry -> DataFormatUtil.mark(entry.getCostPerQuantity(), entry.getSecurity()),
            PositionStatistics.Property.costPerQuantity,
            entry -> CostFormatUtil.Field.positionCost.direction(entry.getCostPerQuantity()));
    /**
     * Net liquidation value takes its direction from the cost formatter's mark rules, not its gain
     * rules.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> NET_LIQ = new BouleDirectionField<>(
            PositionStatistics.Property.currentValue,
            entry -> DataFormatUtil.cost(entry.getCurrentValue()),
            PositionStatistics.Property.currentValue,
            entry -> CostFormatUtil.Field.mark.direction(entry.getCurrentValue()));
    /**
     * The per-quantity net liquidation value follows the same mark rules as the total.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> NET_LIQ_PER_QTY = new BouleComputedDirectionField<>(
            PositionStatistics.Property.currentValuePerQuantity,
            entry -> DataFormatUtil.cost(entry.getCurrentValuePerQuantity()),
            PositionStatistics.Property.currentValuePerQuantity,
            entry -> CostFormatUtil.Field.mark.direction(entry.getCurrentValuePerQuantity()));
    /**
     * Realized gain is a plain direction field rather than a computed one, like net liquidation
     * value above.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> REALIZED_GAIN = new BouleDirectionField<>(
            PositionStatistics.Property.realizedGain,
            entry -> DataFormatUtil.cost(entry.getRealizedGain()),
            PositionStatistics.Property.realizedGain,
            entry -> CostFormatUtil.Field.gain.direction(entry.getRealizedGain()));
    public static final BouleDirectionField<BouleablePositionStatistics> YEAR_GAIN = new BouleComputedDirectionField<>(
            PositionStatistics.Property.yearGain,
            entry -> DataFormatUtil.cost(entry.getYearGain()),
            PositionStatistics.Property.yearGain,
            entry -> CostFormatUtil.Field.gain.direction(entry.getYearGain()));
    public static final BouleDirectionField<BouleablePositionStatistics> GAIN = new BouleComputedDirectionField<>(
            PositionStatistics.Property.gain,
            entry -> DataFormatUtil.cost(entry.getGain()),
            PositionStatistics.Property.gain,
            entry -> CostFormatUtil.Field.gain.direction(entry.getGain()));
    public static final BouleDirectionField<BouleablePositionStatistics> GAIN_PER_QTY = new BouleComputedDirectionField<>(
            PositionStatistics.Property.gainPerQuantity,
            entry -> DataFormatUtil.cost(entry.getGainPerQuantity()),
            PositionStatistics.Property.gainPerQuantity,
            entry -> CostFormatUtil.Field.gain.direction(entry.getGainPerQuantity()));
    /**
     * Same percent pattern as the day gain change, applied to the whole position gain.
     */
    public static final BouleDirectionField<BouleablePositionStatistics> GAIN_CHANGE = new BouleComputedDirectionField<>(
            PositionStatistics.Property.gainChange,
            entry -> NumberFormatUtil.percentWithFraction(entry.getGainChange()),
            PositionStatistics.Property.gainChange,
            entry -> entry.getGainChange().getNumericDirection());


    /**
     * The Greek fields pass false as a second argument to each formatter; the beta-weighted delta
     * below uses the one-argument form instead.
     */
    public static final SimpleBouleField<BouleablePositionStatistics> DELTA_NET = new SimpleBouleField<>(
            PositionStatistics.Property.deltaNet,
            positionStatistics -> DataFormatUtil.delta(positionStatistics.getDeltaNet(), false));
    public static final SimpleBouleField<BouleablePositionStatistics> DELTA_PER_QTY = new SimpleBouleField<>(
            PositionStatistics.Property.deltaPerQuantity,
            positionStatistics -> DataFormatUtil.delta(positionStatistics.getDeltaPerQuantity(), false));

    public static final SimpleBouleField<BouleablePositionStatistics> THETA_NET = new SimpleBouleField<>(
            PositionStatistics.Property.thetaNet,
            positionStatistics -> DataFormatUtil.theta(positionStatistics.getThetaNet(), false));
    public static final SimpleBouleField<BouleablePositionStatistics> THETA_PER_QTY = new SimpleBouleField<>(
            PositionStatistics.Property.thetaPerQuantity,
            positionStatistics -> DataFormatUtil.theta(positionStatistics.getThetaPerQuantity(), false));

    public static final SimpleBouleField<BouleablePositionStatistics> GAMMA_NET = new SimpleBouleField<>(
            PositionStatistics.Property.gammaNet,
            positionStatistics -> DataFormatUtil.gamma(positionStatistics.getGammaNet(), false));
    public static final SimpleBouleField<BouleablePositionStatistics> GAMMA_PER_QTY = new SimpleBouleField<>(
            PositionStatistics.Property.gammaPerQuantity,
            positionStatistics -> DataFormatUtil.theta(positionStatistics.getGammaPerQuantity(), false));

    public static final SimpleBouleField<BouleablePositionStatistics> VEGA_NET = new SimpleBouleField<>(
            PositionStatistics.Property.vegaNet,
            positionStatistics -> DataFormatUtil.vega(positionStatistics.getVegaNet(), false));
    public static final SimpleBouleField<BouleablePositionStatistics> VEGA_PER_QTY = new SimpleBouleField<>(
            PositionStatistics.Property.vegaPerQuantity,
            positionStatistics -> DataFormatUtil.theta(positionStatistics.getVegaPerQuantity(), false));

    /**
     * Beta and beta weight share the beta formatter, while the beta-weighted delta is formatted as
     * a delta.
     */
    public static final SimpleBouleField<BouleablePositionStatistics> BETA = new SimpleBouleField<>(
            PositionStatistics.Property.beta,
            stats -> DataFormatUtil.beta(stats.getBeta()));
    public static final SimpleBouleField<BouleablePositionStatistics> BETA_WEIGHT = new SimpleBouleField<>(
            PositionStatistics.Property.betaWeight,
            stats -> DataFormatUtil.beta(stats.getBetaWeight()));
    public static final SimpleBouleField<BouleablePositionStatistics> BETA_WEIGHTED_DELTA_NET = new SimpleBouleField<>(
            PositionStatistics.Property.betaWeightedDeltaNet,
            stats -> DataFormatUtil.delta(stats.getBetaWeightedDeltaNet()));
    /**
     * Keyed to the entry's close price property but typed for statistics rows. Any row that is not
     * a PositionEntry formats to null; otherwise the close price is formatted against the entry's
     * security like a quote price.
     */
    public static final SimpleBouleField<BouleablePositionStatistics> CLOSE_PRICE = new SimpleBouleField<>(
            PositionEntry.Property.closePrice,
            (item -> {
                if (!(item instanceof PositionEntry)) {
                    return null;
                }
                PositionEntry positionEntry = (PositionEntry) item;
                return QuotePriceFormatter.format(positionEntry.getClosePrice(), positionEntry.getSecurity());
            }));

    /**
     * Commissions and fees reuse the gain rules for both text and direction, passing null as the
     * formatter's second argument.
     */
    public static final BouleField<BouleablePositionStatistics> COMMISSIONS = new BouleDirectionField<>(
            PositionStatistics.Property.commissions,
            item -> CostFormatUtil.Field.gain.format(item.getCommissions(), null),
            PositionStatistics.Property.commissions,
            item -> CostFormatUtil.Field.gain.direction(item.getCommissions()));
    public static final BouleField<BouleablePositionStatistics> FEES = new BouleDirectionField<>(
            PositionStatistics.Property.fees,
            item -> CostFormatUtil.Field.gain.format(item.getFees(), null),
            PositionStatistics.Property.fees,
            item -> CostFormatUtil.Field.gain.direction(item.getFees()));
}
