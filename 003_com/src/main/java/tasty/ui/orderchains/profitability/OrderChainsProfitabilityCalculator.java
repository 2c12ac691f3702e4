/*
 * Works out, for one OrderEntry that combines an order chain's open legs with the order being
 * entered, the profitability zones and the risk figures shown beside them. calculate() sets the
 * detected strategy on the entry before passing it to the profitability service. It then builds a
 * probability-of-profit input from the earliest-expiring leg and the underlying quote, and gathers
 * theta, delta and extrinsic value into a Result. popInDays() takes a stored input and result and
 * asks for the probability of profit over a shorter horizon, without recomputing the zones.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.pop.PopService;
import com.cylania.pricing.ExtrinsicValueService;
import com.cylania.profitability.ProfitabilityResult;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.DeltaUtil;
import com.cylania.trade.util.OptionUtil;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.trade.util.ThetaUtil;
import com.cylania.util.Percent;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

/**
 * The profitability statistics of a set of legs taken as one position (an order chain's positions
 * with the order being entered): zones, probability of profit, theta, delta and extrinsic value.
 */
public class OrderChainsProfitabilityCalculator {

    /**
     * Horizon in days, used when getEntryLowestDaysToExpiration() finds no leg.
     */
    static final int DEFAULT_DAYS_TO_EXPIRATION = 30;

    private final ProfitabilityService profitabilityService;
    private final PopService popService;
    private final StrategyPlayDetectionService strategyPlayDetectionService;
    /**
     * Created here, not injected, so every calculator has its own instance.
     */
    private final ExtrinsicValueService extrinsicValueService = new ExtrinsicValueService();

    /**
     * What was worked out for one set of legs.
     */
    public static class Result {
        public final ProfitabilityResult profitabilityResult;
        public final Percent pop;
        public final double totalTheta;
        public final double totalDelta;
        public final Cost extrinsicValue;
        /**
         * Kept alongside the result so a caller can later pass both to popInDays() for a shorter
         * horizon.
         */
        public final PopService.Input popInput;

        Result(ProfitabilityResult profitabilityResult, Percent pop, PopService.Input popInput, double totalTheta, double totalDelta, Cost extrinsicValue) {
            this.profitabilityResult = profitabilityResult;
            this.pop = pop;
            this.popInput = popInput;
            this.totalTheta = totalTheta;
            this.totalDelta = totalDelta;
            this.extrinsicValue = extrinsicValue;
        }
    }

    @Inject
    public OrderChainsProfitabilityCalculator(ProfitabilityService profitabilityService,
                                              PopService popService,
                                              StrategyPlayDetectionService strategyPlayDetectionService) {
        this.profitabilityService = profitabilityService;
        this.popService = popService;
        this.strategyPlayDetectionService = strategyPlayDetectionService;
    }

    /**
     * @param legs all legs opening the combined position
     */
    public Result calculate(OrderEntry legs, Map<Security, Quote> quotes, UnderlyingQuote underlyingQuote) {
        // Changes the caller's entry: any strategy play already set on it is replaced by the
        // detected one.
        legs.setStrategyPlay(strategyPlayDetectionService.detect(legs.getLegs()));
        // The third argument is always an empty map.
        final ProfitabilityResult profitabilityResult = profitabilityService.calculate(legs, quotes, Collections.emptyMap());

        final PopService.Input popInput = new PopService.Input();
        // The leg expiring first sets the horizon; without one 30 days and the underlying's index.
        final OrderEntryLeg leg = SecurityEntriesUtil.getEntryLowestDaysToExpiration(legs.getLegs());
        // underlyingQuote must not be null; both branches and the lines after them read from it.
        if (null != leg) {
            // The horizon is the fraction of days from now until that leg expires.
            popInput.daysToExpiration = OptionUtil.daysToExpirationFraction(new Date(), leg.getExpirationDate());
            popInput.volatility = OptionUtil.lookupVolatilityIndex(underlyingQuote, leg.getSecurity());
        } else {
            popInput.daysToExpiration = DEFAULT_DAYS_TO_EXPIRATION;
            popInput.volatility = underlyingQuote.getImpliedVolatilityIndex();
        }
        // Stock price and dividend yield come from the underlying in both branches; the interest
        // rate is left at the Input default.
        popInput.stockPrice = underlyingQuote.getMidOrLast();
        popInput.dividendYield = underlyingQuote.getDividendYield();
        final Percent pop = popService.calcFromProfitabilityResult(popInput, profitabilityResult);

        // Theta and delta are summed from the legs at the given quotes; extrinsic value is taken
        // against the underlying quote.
        return new Result(profitabilityResult, pop, popInput,
                ThetaUtil.calc(legs.getLegs(), quotes),
                DeltaUtil.calc(legs.getLegs(), quotes),
                extrinsicValueService.calcExtrinsicValueForOrderEntry(legs, underlyingQuote));
    }

    /**
     * The probability of profit of the result's zones over the next given number of days, taken no
     * further than the horizon of the input (the first expiration); NaN without a result or input.
     */
    public static Percent popInDays(PopService popService, PopService.Input input, ProfitabilityResult profitabilityResult, int days) {
        if (null == input || null == profitabilityResult) {
            return Percent.NaN;
        }
        // A fresh Input, so the caller's stored input keeps its own horizon and can be reused.
        final PopService.Input horizon = new PopService.Input();
        horizon.stockPrice = input.stockPrice;
        horizon.volatility = input.volatility;
        horizon.interestRate = input.interestRate;
        horizon.dividendYield = input.dividendYield;
        // Example: with an input horizon of 12.5 days, asking for 30 gives 12.5 and asking for 7
        // gives 7; if the input's horizon is NaN, the requested days are used as they are.
        horizon.daysToExpiration = Double.isNaN(input.daysToExpiration) ? days : Math.min(days, input.daysToExpiration);
        return popService.calcFromProfitabilityResult(horizon, profitabilityResult);
    }
}
