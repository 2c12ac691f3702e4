// The follow feed's public orders, as the Follow tab lists them.
package com.cylania.follow.parser;

import com.cylania.follow.model.PublicOrders;
import com.cylania.runtime.net.JsonResponseConverterImpl;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PublicOrdersParserTest {

    /**
     * Builds one order with a single option leg and only the leg action left open, so the two
     * orders in the feed differ in nothing but their action code.
     */
    private static String order(String id, String action) {
        return "{\"id\":\"" + id + "\",\"trader_id\":\"1\",\"order_type\":\"limit\",\"strategy\":\"option\",\"price\":3.1,"
                + "\"placed_at\":\"2026-12-10T15:02:00.000Z\",\"order_legs\":[{\"id\":\"L" + id + "\","
                + "\"symbol\":\"AAPL  270115P00175000\",\"asset_type\":\"O\",\"underlying_symbol\":\"AAPL\","
                + "\"action\":\"" + action + "\",\"open_close\":\"O\",\"quantity\":1,\"leg_price\":3.1,"
                + "\"strike_price\":175.0,\"expiration_date\":\"2027-01-15\",\"call_or_put\":\"P\"}],\"comments\":[]}";
    }

    @Test
    void anOrderWithAnUnknownLegActionLeavesTheOthersListed() {
        // An expired option leg ("E") is a code the option legs do not know: only that order is dropped.
        String feed = "{\"public_orders\":[" + order("P1", "E") + "," + order("P2", "sell") + "]}";
        // The parser fills a PublicOrders it is given rather than returning one, so the list
        // starts empty here.
        PublicOrders orders = new PublicOrders();
        // The feed text goes through the JSON response converter first, and the parser works on
        // what that returns.
        new PublicOrdersParser().parse(orders, new JsonResponseConverterImpl().convert(feed));

        // Of the two orders only one is listed: the bad leg action drops its own order, not the
        // parse as a whole. The survivor keeps its feed order at index 0.
        assertEquals(1, orders.size());
        assertEquals("P2", orders.get(0).getId());
    }
}
