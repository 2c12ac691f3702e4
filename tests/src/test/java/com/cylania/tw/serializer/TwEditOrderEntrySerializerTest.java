// What replacing a working order sends: its prices and, for a conditional order, its condition.
package com.cylania.tw.serializer;

import com.cylania.json.JsonObjectBuilder;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.ConditionalOrderEntry;
import com.cylania.trade.model.ConditionalOrderIndicator;
import com.cylania.trade.model.ConditionalOrderRules;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class TwEditOrderEntrySerializerTest {

    @Test
    void replacingAConditionalOrderSendsItsNewConditionWithoutLegs() {
        // The entry carries both a leg and condition rules, so the test shows which of the two a
        // replacement sends.
        ConditionalOrderEntry entry = new ConditionalOrderEntry();
        entry.setOrderType(OrderType.LIMIT);
        entry.setTimeInForce(TimeInForce.DAY);
        entry.setLimitPrice(505);
        OrderEntryLeg leg = new OrderEntryLeg(Security.stock("SPY"));
        leg.setAction(Action.BUY_TO_OPEN);
        leg.setQuantity(100);
        entry.getLegs().add(leg);
        // The rule is on SPY's last price, greater than or equal to 610.
        entry.setConditionalOrderRules(new ConditionalOrderRules(Security.stock("SPY"),
                ConditionalOrderIndicator.last, ConditionalOrderComparator.gte, 610));

        JsonObjectBuilder builder = new JsonBuilderFactoryImpl().createObject();
        // The serializer writes into the builder, and builder.toString() gives the JSON text that
        // Gson parses below for inspection.
        new TwEditOrderEntrySerializer().serialize(entry, builder);
        JsonObject json = JsonParser.parseString(builder.toString()).getAsJsonObject();

        // OrderType.LIMIT is written as "Limit".
        assertEquals("Limit", json.get("order-type").getAsString());
        // The limit price of 505 goes under "price".
        assertEquals(505, json.get("price").getAsDouble(), 1e-9);
        // The leg added above is left out of the replacement body.
        assertFalse(json.has("legs"));
        // The condition sits at rules.conditions[0]; the comparator is written with its enum name
        // "gte" and the threshold as 610.
        JsonObject condition = json.getAsJsonObject("rules").getAsJsonArray("conditions").get(0).getAsJsonObject();
        assertEquals("SPY", condition.get("symbol").getAsString());
        assertEquals("gte", condition.get("comparator").getAsString());
        assertEquals(610, condition.get("threshold").getAsDouble(), 1e-9);
    }
}
