// The analysis' theo pricing inputs: the placeholder of an underlying not priced yet is empty, while
// inputs built for a stock-only selection price the stock at the spot price (the P/L ANALYSIS of
// shares alone has a theo P/L line and rows).
package com.cylania.pricing;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.util.Percent;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TheoPricingInputsTest {

    @Test
    void stockOnlyInputsPriceTheSharesAtTheSpotPrice() {
        // The shared placeholder reports itself as empty.
        assertTrue(TheoPricingInputs.EMPTY_INPUTS.isEmpty());

        OrderEntryLeg shares = new OrderEntryLeg(Security.stock("SPY"));
        shares.setAction(Action.BUY_TO_OPEN);
        shares.setQuantity(100);
        // There are no option contracts here, only an empty map, and the shares alone make the
        // inputs non-empty.
        TheoPricingInputs inputs = TheoPricingInputs.forContracts(new Date(), Percent.ZERO, null, Map.of(), List.of(shares));
        assertFalse(inputs.isEmpty());

        // Bought for 56,005: worth 57,000 at 570, a 995 gain; 56,000 at 560, a 5 loss.
        var equation = inputs.createEquation(OptionPricingMathModel.BLACK_SCHOLES, Cost.create(56005, CostEffect.DEBIT),
                List.of(shares), 1);
        // 100 × 570 − 56,005 = 995. The shares have no option term, so the model passed in does
        // not change these values.
        assertEquals(995, equation.apply(570), 1e-6);
        assertEquals(-5, equation.apply(560), 1e-6);
    }
}
