// Probability of reaching 50% of max profit (the ticket's P50), by simulated price paths.
package com.cylania.fiftypercentpop;

import com.cylania.pricing.BlackScholes;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TradeUtil;
import com.cylania.trade.util.TwSymbolUtil;

import java.util.Date;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FiftyPercentPopServiceTest {

    /**
     * Spot, volatility and days are shared by the option pricing and the simulation input, so the
     * leg's cost matches what the service computes.
     */
    private static final double SPOT = 100;
    private static final double VOLATILITY = 0.30;
    private static final int DAYS = 30;
    /** Paths skip weekends, so they start on a fixed day: Monday 2024-01-08. */
    private static final Date MONDAY = new Date(1704722400000L);

    /** One leg at its Black-Scholes price, as FiftyPercentPopManager builds the request from the ticket. */
    private static FiftyPercentPopInput input(String occSymbol, Action action, boolean priceAsCredit) {
        // The OCC symbol gives the leg's strike and whether it is a call or a put.
        Security option = TwSymbolUtil.toSecurity(occSymbol, "Equity Option");
        RequestEntry leg = new RequestEntry();
        leg.setSecurity(option);
        leg.setAssetType(option.getAssetType());
        leg.setAction(action);
        leg.setQuantity(1);
        leg.setStrikePrice(option.getStrikePrice());
        leg.setCallOrPut(option.getCallOrPut());
        // The same DAYS value is the days to expiration here and the time used for the
        // Black-Scholes price below.
        leg.setDaysToExpiration(DAYS);

        FiftyPercentPopInput input = new FiftyPercentPopInput();
        input.currentDate = MONDAY;
        input.currentStockPrice = SPOT;
        input.volatility = VOLATILITY;
        input.interestRate = TradeUtil.INTEREST_RATE.getDecimal();
        input.securityEntries = List.of(leg);
        // The leg's price comes from Black-Scholes at the same spot, volatility, days and rate the
        // service is given, so the cost agrees with the theoretical value.
        double price = BlackScholes.theoreticalPrice(option.getCallOrPut().isCall(), SPOT, option.getStrikePrice(),
                VOLATILITY, DAYS, input.interestRate);
        // priceAsCredit picks the side: a credit for the short put and a debit for the long call;
        // the wrong-side test passes true with a long call.
        input.initialCost = priceAsCredit ? Cost.credit(price) : Cost.debit(price);
        return input;
    }

    private static FiftyPercentPopResult calc(FiftyPercentPopInput input) {
        FiftyPercentPopService service = new FiftyPercentPopService();
        // A fixed seed of 7 makes the simulated paths repeat, so the expected probabilities hold
        // from run to run.
        service.setRandom(new Random(7));
        return service.calc(input);
    }

    @Test
    void shortOutOfTheMoneyPutUsuallyReachesHalfItsCredit() {
        FiftyPercentPopResult result = calc(input("XYZ   240119P00090000", Action.SELL_TO_OPEN, true));
        assertTrue(result.isSuccess(), result.getErrorMessage());
        // buying back for half the credit is the target
        assertEquals(result.getAdjustedInitialCost().getValue() / 2, result.getTargetCost().getValue(), 1e-9);
        // The target is a debit because closing the short put means buying it back.
        assertTrue(result.getTargetCost().isDebit());
        double pop = result.getProbabilityOfMakingTarget().getDecimal();
        // an independent simulation of the same paths gives 0.92
        assertEquals(0.92, pop, 0.04, "P50 of a short OTM put");
        assertTrue(result.getConditionalValueAtRisk().isDebit(), "worst outcomes of a short put are losses");
    }

    @Test
    void longOutOfTheMoneyCallGainsHalfItsDebitAboutHalfTheTime() {
        FiftyPercentPopResult result = calc(input("XYZ   240119C00110000", Action.BUY_TO_OPEN, false));
        assertTrue(result.isSuccess(), result.getErrorMessage());
        // The long call's target is a credit, since closing it means selling it back.
        assertTrue(result.getTargetCost().isCredit());
        double pop = result.getProbabilityOfMakingTarget().getDecimal();
        // an independent simulation of the same paths gives 0.52
        assertEquals(0.52, pop, 0.05, "P50 of a long OTM call");
    }

    @Test
    void costOnTheWrongSideOrMissingGivesNoProbability() {
        FiftyPercentPopResult wrongSide = calc(input("XYZ   240119C00110000", Action.BUY_TO_OPEN, true));
        // A long call priced as a credit disagrees with the theoretical side, so the service
        // returns this error instead of a probability.
        assertEquals("Theoretical cost effect doesn't match given cost effect", wrongSide.getErrorMessage());
        assertFalse(wrongSide.isSuccess());

        FiftyPercentPopInput market = input("XYZ   240119C00110000", Action.BUY_TO_OPEN, false);
        // With no initial cost, the service returns the missing-cost error.
        market.initialCost = null;
        assertEquals("Cost is not present or order type is market", calc(market).getErrorMessage());
    }
}
