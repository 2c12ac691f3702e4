// Probability of profit of an order (the ticket's POP), from its profitability zones.
package com.cylania.pop;

import com.cylania.profitability.ProfitabilityService;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.parser.TwPositionParser;
import com.cylania.util.Percent;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PopServiceTest {

    private static OrderEntry entry(OrderType type, double limit, Object... legs) {
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(type);
        entry.setLimitPrice(limit);
        for (int i = 0; i < legs.length; i += 2) {
            OrderEntryLeg leg = new OrderEntryLeg(TwSymbolUtil.toSecurity((String) legs[i], "Equity Option"));
            leg.setAction((Action) legs[i + 1]);
            leg.setQuantity(1);
            entry.getLegs().add(leg);
        }
        entry.setStrategyPlay(new StrategyPlayDetectionService().detect(entry.getLegs()));
        return entry;
    }

    private static double pop(OrderEntry entry) {
        PopService.Input input = new PopService.Input();
        input.stockPrice = 190;
        input.daysToExpiration = 30;
        input.volatility = Percent.fromDecimal(0.30);
        return new PopService().calcFromProfitabilityResult(input,
                new ProfitabilityService().calculate(entry, Collections.emptyMap(), Collections.emptyMap())).getDecimal();
    }

    @Test
    void popIsTheLognormalChanceOfExpiringOnTheProfitableSideOfBreakeven() {
        // short 180 put for 2.00: profit above 178
        assertEquals(0.7643, pop(entry(OrderType.LIMIT, 2.00, "AAPL  240119P00180000", Action.SELL_TO_OPEN)), 1e-3);
        // 190/200 call debit spread for 3.00: profit above 193
        assertEquals(0.4128, pop(entry(OrderType.NET_DEBIT, 3.00,
                "AAPL  240119C00190000", Action.BUY_TO_OPEN, "AAPL  240119C00200000", Action.SELL_TO_OPEN)), 1e-3);
    }

    @Test
    void coveredCallPopCountsTheStock() {
        // 100 AAPL bought at 190 and a 200 call sold for 3.00: profit above 187
        String call = "AAPL  " + LocalDate.now().plusDays(30).format(DateTimeFormatter.ofPattern("yyMMdd")) + "C00200000";
        Position position = new Position(new Account("5WT00001"));
        new TwPositionParser().parse(position, new JsonResponseConverterImpl().convert("{\"items\":["
                + "{\"symbol\":\"AAPL\",\"instrument-type\":\"Equity\",\"quantity\":100,\"quantity-direction\":\"Long\",\"average-open-price\":\"190.0\"},"
                + "{\"symbol\":\"" + call + "\",\"instrument-type\":\"Equity Option\",\"quantity\":1,\"quantity-direction\":\"Short\",\"average-open-price\":\"3.0\"}]}"));
        StockQuote quote = new StockQuote(Security.stock("AAPL"));
        quote.setLast(190);
        quote.setImpliedVolatilityIndex(Percent.fromDecimal(0.30));
        quote.setLoaded();
        assertEquals(0.568, new PortfolioPopService().calcPop(new PopCalculationParams<>(position.getOptions(), position.getStocks(),
                Cost.ZERO, Map.of(quote.getSecurity(), quote))).getDecimal(), 5e-3);
    }
}
