/*
 * Builds the order for a strategy play through the build helper and, in advanced mode, moves its
 * option legs onto strikes picked from the expiration's price distribution before handing the
 * order to the order entry manager. setupTrade is the entry point. applyAdvancedStrikes groups the
 * legs by call and put, and findTargetStrikeIndex scans the sorted strikes for the in-the-money
 * chance nearest the target. StrategyConfig keeps the per-strategy settings as observable
 * properties with clamped setters. Its visibility checks decide which settings are offered, and
 * two of them also gate the target-percent placement and the wing placement.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.math.util.DistributionHelper;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.strategy.model.Strategy;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryBuildHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.Percent;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Starts an order from a strategy: builds the play's order and makes it the order being entered.
 * With the advanced settings of the strategy's config, the first (nearest the money) strike of each
 * option type is placed where the chance of expiring in the money is the target percent, and the
 * second that many strikes further out.
 */
@Singleton
public class StrategyBuilderManager {

    /**
     * The chance of expiring in the money one and two standard deviations out of the money.
     */
    public static final Percent ONE_STANDARD_DEVIATION = Percent.fromPercent(16);
    public static final Percent TWO_STANDARD_DEVIATIONS = Percent.fromPercent(2.5);
    /**
     * Starting value of StrategyConfig's idealDte. setIdealDte raises negative values to 0.
     */
    public static final int DEFAULT_IDEAL_DTE = 45;
    /**
     * Starting value of StrategyConfig's strikesWidth. setStrikesWidth raises anything below 1 to
     * 1.
     */
    public static final int DEFAULT_STRIKES_WIDTH = 1;

    /**
     * Strategies whose config offers a call or put choice, read by isOptionTypeVisible.
     */
    private static final Set<Strategy> OPTION_TYPE_STRATEGIES =
            EnumSet.of(Strategy.OPTION, Strategy.VERTICAL, Strategy.COVERED, Strategy.BUTTERFLY, Strategy.CALENDAR);
    private static final Set<Strategy> REVERSIBLE_TYPE_STRATEGIES = EnumSet.of(Strategy.IRON_CONDOR, Strategy.JADE_LIZARD);
    /**
     * Besides the visibility of the setting, this set decides whether applyAdvancedStrikes moves
     * any leg at all. Butterflies and calendars are left as built.
     */
    private static final Set<Strategy> TARGET_PERCENT_STRATEGIES =
            EnumSet.of(Strategy.OPTION, Strategy.VERTICAL, Strategy.STRANGLE, Strategy.IRON_CONDOR, Strategy.COVERED, Strategy.JADE_LIZARD);
    /**
     * Only these strategies get their second leg of a type moved by the strikes width. A strangle
     * has a single leg of each type.
     */
    private static final Set<Strategy> STRIKES_WIDTH_STRATEGIES = EnumSet.of(Strategy.VERTICAL, Strategy.IRON_CONDOR, Strategy.JADE_LIZARD);
    /**
     * Stock and futures plays have no expiration, so the day and expiration-filter settings are
     * hidden for them.
     */
    private static final Set<Strategy> UNDERLYING_STRATEGIES = EnumSet.of(Strategy.STOCK, Strategy.FUTURES);

    private final OrderEntryBuildHelper orderEntryBuildHelper;
    private final OrderEntryManager orderEntryManager;

    @Inject
    public StrategyBuilderManager(OrderEntryBuildHelper orderEntryBuildHelper, OrderEntryManager orderEntryManager) {
        this.orderEntryBuildHelper = orderEntryBuildHelper;
        this.orderEntryManager = orderEntryManager;
    }

    /**
     * A config of the strategy with the given types and the default advanced settings.
     */
    public StrategyConfig createConfig(Strategy strategy, PositionType positionType, OptionType optionType,
                                       ReversibleType reversibleType) {
        // Nulls are stored as given. Only the advanced settings start from the defaults declared
        // above.
        StrategyConfig config = new StrategyConfig(strategy);
        config.setPositionType(positionType);
        config.setOptionType(optionType);
        config.setReversibleType(reversibleType);
        return config;
    }

    /**
     * Builds the play's order on the expiration (null: the one nearest the preferred days to
     * expiration), applies the config's advanced settings when asked, and makes it the order being
     * entered. The returned state carries the error when the order cannot be built.
     */
    public WrappedRequestState<OrderEntry> setupTrade(StrategyPlay strategyPlay, StrategyConfig config,
                                                      OptionExpiration expiration, UnderlyingQuote underlyingQuote,
                                                      boolean advanced) {
        // The build helper picks the expiration itself when the argument is null.
        WrappedRequestState<OrderEntry> requestState = orderEntryBuildHelper.build(strategyPlay, expiration);
        // On failure or an empty value, the state goes back untouched and the manager's current
        // order is left in place.
        if (!requestState.isCompleted() || null == requestState.getValue()) {
            return requestState;
        }
        OrderEntry orderEntry = requestState.getValue();
        // All three inputs must be present. When expiration is null the helper chose one, but no
        // advanced placement runs because there is no expiration here to read strikes from.
        if (advanced && null != config && null != expiration && null != underlyingQuote) {
            applyAdvancedStrikes(orderEntry, config, expiration, underlyingQuote);
        }
        // This is set after the strikes are moved, so the manager receives the order with its
        // final legs.
        orderEntryManager.setOrderEntry(orderEntry);
        // This is the same state whose value may have just been changed in place.
        return requestState;
    }

    /**
     * For each option type, the legs on the expiration ordered from the money out: the first goes to
     * the strike whose chance of expiring in the money is nearest the target, the second the strikes
     * width further out. Strategies with more legs of a type (butterflies) keep their strikes.
     */
    private void applyAdvancedStrikes(OrderEntry orderEntry, StrategyConfig config, OptionExpiration expiration,
                                      UnderlyingQuote underlyingQuote) {
        if (!config.isTargetPercentVisible() || null == expiration.getStrikes()) {
            return;
        }
        // Copies the strikes so the sort below does not reorder the expiration's own list.
        List<OptionStrike> strikes = new ArrayList<>();
        for (int i = 0; i < expiration.getStrikes().size(); i++) {
            strikes.add(expiration.getStrikes().get(i));
        }
        // The wing step below moves +1 for calls and −1 for puts through this order. It therefore
        // has to run from lower to higher strike for the wing to land further out of the money.
        strikes.sort(OptionStrike.COMPARATOR);
        // An empty list would make findTargetStrikeIndex return 0 and strikes.get(0) fail.
        if (strikes.isEmpty()) {
            return;
        }
        // One distribution is built per call from the quote and the expiration, and it is shared
        // by the call and put passes.
        DistributionHelper distributionHelper = DistributionHelper.withStockQuoteAndOptionExpiration(underlyingQuote, expiration);
        for (OptionType optionType : new OptionType[] {OptionType.CALL, OptionType.PUT}) {
            List<OrderEntryLeg> legs = new ArrayList<>();
            for (OrderEntryLeg leg : orderEntry.getLegs()) {
                Security security = leg.getSecurity();
                // Only option legs of this type on this same expiration date count. Stock legs and
                // legs on other dates keep their securities. Objects.equals tolerates null dates.
                if (null != security && security.getAssetType().isOptionLike() && optionType == security.getCallOrPut()
                        && Objects.equals(expiration.getDate(), security.getExpirationDate())) {
                    legs.add(leg);
                }
            }
            // With no leg there is nothing to move. With three or more legs of a type
            // (butterflies), their strikes are kept.
            if (legs.isEmpty() || legs.size() > 2) {
                continue;
            }
            // Calls move out of the money upward, puts downward.
            final int outward = OptionType.CALL == optionType ? 1 : -1;
            // Sorting by outward times strike puts the leg nearest the money first. For example,
            // puts at 95 and 90 give keys −95 and −90, so the 95 put comes first.
            legs.sort(Comparator.comparingDouble(leg -> outward * leg.getSecurity().getStrikePrice()));

            int anchorIndex = findTargetStrikeIndex(strikes, optionType, distributionHelper, config.getTargetPercent());
            // Only the leg's security is replaced, taken from the chosen strike for this option
            // type.
            legs.get(0).setSecurity(strikes.get(anchorIndex).getSecurity(optionType));
            if (2 == legs.size() && config.isStrikesWidthVisible()) {
                // The wing is clamped to the list ends. For example, with 10 strikes, a call
                // anchor at index 8 and width 3 gives 11, which is clamped to 9. A put anchor at 1
                // with width 3 gives −2, clamped to 0. At an edge the wing can therefore share the
                // anchor's strike. Math.max(1, …) keeps a zero width from doing the same.
                int wingIndex = Math.max(0, Math.min(strikes.size() - 1, anchorIndex + outward * Math.max(1, config.getStrikesWidth())));
                legs.get(1).setSecurity(strikes.get(wingIndex).getSecurity(optionType));
            }
        }
    }

    /**
     * The strike whose chance of expiring in the money (above it for a call, below it for a put) is
     * nearest the target.
     */
    private static int findTargetStrikeIndex(List<OptionStrike> strikes, OptionType optionType,
                                             DistributionHelper distributionHelper, Percent target) {
        // A null target falls back to the 16% one-standard-deviation chance.
        double targetDecimal = null == target ? ONE_STANDARD_DEVIATION.getDecimal() : target.getDecimal();
        // The caller guarantees a non-empty list, so index 0 is a valid fallback.
        int best = 0;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < strikes.size(); i++) {
            double cumulative = distributionHelper.cumulativeDistribution(strikes.get(i).getStrikePrice());
            // The cumulative distribution is read as the chance of finishing below the strike, so
            // a call is in the money with the remainder. For example, a value of 0.84 gives a call
            // 0.16, which exactly matches the 16% default.
            double inTheMoney = OptionType.CALL == optionType ? 1 - cumulative : cumulative;
            double distance = Math.abs(inTheMoney - targetDecimal);
            // The strict comparison keeps the lowest index when two strikes are equally near the
            // target.
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }

    /**
     * A strategy with the position, option and reversible types picked for it and the advanced
     * settings its builder uses: the ideal days to expiration, which expirations count, the target
     * chance of the nearest strike expiring in the money and the width between strikes.
     */
    public static class StrategyConfig extends BouleObject {
        /**
         * Keys under which BouleObject reports changes to each property below.
         */
        public enum Property implements Key {
            positionType, optionType, reversibleType, idealDte, expirationFilter, targetPercent, strikesWidth
        }

        /**
         * Fixed for the config's lifetime, and every visibility check reads it.
         */
        private final Strategy strategy;
        private final BouleProperty<PositionType> positionType = new BouleProperty<>(this, Property.positionType);
        private final BouleProperty<OptionType> optionType = new BouleProperty<>(this, Property.optionType);
        private final BouleProperty<ReversibleType> reversibleType = new BouleProperty<>(this, Property.reversibleType);
        private final BouleProperty<Integer> idealDte = new BouleProperty<>(this, Property.idealDte, DEFAULT_IDEAL_DTE);
        private final BouleProperty<OptionExpirationFilterType> expirationFilter =
                new BouleProperty<>(this, Property.expirationFilter, OptionExpirationFilterType.ALL);
        private final BouleProperty<Percent> targetPercent = new BouleProperty<>(this, Property.targetPercent, ONE_STANDARD_DEVIATION);
        private final BouleProperty<Integer> strikesWidth = new BouleProperty<>(this, Property.strikesWidth, DEFAULT_STRIKES_WIDTH);

        public StrategyConfig(Strategy strategy) {
            this.strategy = strategy;
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public PositionType getPositionType() {
            return positionType.get();
        }

        public void setPositionType(PositionType positionType) {
            this.positionType.set(positionType);
        }

        public OptionType getOptionType() {
            return optionType.get();
        }

        public void setOptionType(OptionType optionType) {
            this.optionType.set(optionType);
        }

        public ReversibleType getReversibleType() {
            return reversibleType.get();
        }

        public void setReversibleType(ReversibleType reversibleType) {
            this.reversibleType.set(reversibleType);
        }

        public int getIdealDte() {
            return idealDte.get();
        }

        public void setIdealDte(int idealDte) {
            // Negative days are stored as 0.
            this.idealDte.set(Math.max(0, idealDte));
        }

        public OptionExpirationFilterType getExpirationFilter() {
            return expirationFilter.get();
        }

        public void setExpirationFilter(OptionExpirationFilterType expirationFilter) {
            // Null means every expiration counts.
            this.expirationFilter.set(null == expirationFilter ? OptionExpirationFilterType.ALL : expirationFilter);
        }

        public Percent getTargetPercent() {
            return targetPercent.get();
        }

        public void setTargetPercent(Percent targetPercent) {
            // Null resets to the 16% default, so this property is not left null by the setter.
            this.targetPercent.set(null == targetPercent ? ONE_STANDARD_DEVIATION : targetPercent);
        }

        public int getStrikesWidth() {
            return strikesWidth.get();
        }

        public void setStrikesWidth(int strikesWidth) {
            // Widths below 1 are stored as 1, matching the Math.max(1, …) guard used when placing
            // the wing.
            this.strikesWidth.set(Math.max(1, strikesWidth));
        }

        /**
         * Long or short is picked for every strategy but the reversible ones (normal or reverse).
         */
        public boolean isReversibleTypeVisible() {
            return REVERSIBLE_TYPE_STRATEGIES.contains(strategy);
        }

        /**
         * Only single-type strategies offer the call or put choice. Strangles, iron condors and
         * jade lizards use both types.
         */
        public boolean isOptionTypeVisible() {
            return OPTION_TYPE_STRATEGIES.contains(strategy);
        }

        /**
         * Any strategy other than stock or futures has an expiration, so it shows the days
         * setting.
         */
        public boolean isIdealDteVisible() {
            return !UNDERLYING_STRATEGIES.contains(strategy);
        }

        public boolean isExpirationFilterVisible() {
            return !UNDERLYING_STRATEGIES.contains(strategy);
        }

        /**
         * Also read by applyAdvancedStrikes, which returns early when this is false.
         */
        public boolean isTargetPercentVisible() {
            return TARGET_PERCENT_STRATEGIES.contains(strategy);
        }

        /**
         * Also read when placing the second leg of each type.
         */
        public boolean isStrikesWidthVisible() {
            return STRIKES_WIDTH_STRATEGIES.contains(strategy);
        }
    }
}
