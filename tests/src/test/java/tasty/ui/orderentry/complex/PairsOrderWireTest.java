// What a pairs order sends: the trigger direction chosen in the pairs entry ("At or above" or "At or
// below") and the price ratio threshold, beside its two limit orders.
package tasty.ui.orderentry.complex;

import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.tw.parser.TwComplexOrderStatusParser;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.service.TwComplexOrderEntryService;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * PairsTradingEntryState and ComplexOrderManager are used without imports, so they belong to this
 * package.
 */
class PairsOrderWireTest {

    @Test
    void theTwoTriggerDirectionsSendTwoDifferentPairsOrders() {
        // Only the right leg's action is set, to sell to open; the left leg keeps its default
        // action.
        PairsTradingEntryState state = new PairsTradingEntryState();
        state.getLeftLeg().setSecurity(Security.stock("SPY"));
        state.getLeftLeg().setQuantity(100);
        state.getRightLeg().setSecurity(Security.stock("QQQ"));
        state.getRightLeg().setQuantity(100);
        state.getRightLeg().setAction(Action.SELL_TO_OPEN);
        // SPY 560 over QQQ 480, the threshold typed at 1.20
        state.setComputedRatioPriceThreshold(Cost.debit(1.17), 480);
        state.setRatioPriceThreshold(1.20);
        // Only serialize is called, so every collaborator but the JSON builder factory is null.
        TwComplexOrderEntryService service = new TwComplexOrderEntryService(null, new JsonBuilderFactoryImpl(), null, null, null, null);

        state.setRatioPriceComparator(ConditionalOrderComparator.gte);
        // The serialized form is turned to a string and reparsed with Gson, so its fields can be
        // read by their wire names.
        JsonObject above = JsonParser.parseString(service.serialize(state.getOrder()).toString()).getAsJsonObject();
        // Only the comparator changes between the two serializations; everything else stays the
        // same.
        state.setRatioPriceComparator(ConditionalOrderComparator.lte);
        JsonObject below = JsonParser.parseString(service.serialize(state.getOrder()).toString()).getAsJsonObject();

        assertEquals("PAIRS", above.get("type").getAsString());
        assertEquals("gte", above.get("ratio-price-comparator").getAsString());
        assertEquals("lte", below.get("ratio-price-comparator").getAsString());
        assertEquals(1.20, above.get("ratio-price-threshold").getAsDouble(), 1e-9);
        // The first order's price carries the threshold times 480: 576, not the 560 in the
        // comment.
        assertEquals(576, above.getAsJsonArray("orders").get(0).getAsJsonObject().get("price").getAsDouble(), 1e-9);

        // Read back as the brokerage holds it (its orders left out here), the pairs order keeps its
        // direction, which a duplicate or an edit of it starts from.
        above.addProperty("id", "9001");
        above.add("orders", new JsonArray());
        ComplexOrderStatus stored = new ComplexOrderStatus();
        // Parsed through the complex status parser backed by the regular order status parser, as a
        // stored order is.
        new TwComplexOrderStatusParser(new TwOrderStatusParser(new StrategyPlayDetectionService()))
                .parse(stored, new JsonResponseConverterImpl().convert(above.toString()));
        assertEquals(ConditionalOrderComparator.gte, stored.getRatioPriceComparator());
        // The comparator must survive both the parse and the conversion back into an order entry.
        assertEquals(ConditionalOrderComparator.gte, ComplexOrderManager.toComplexOrderEntry(stored).getRatioPriceComparator());
    }
}
