// Paged answers from the brokerage (orders of all accounts) as the order history shows them.
package com.cylania.tw.parser;

import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.util.PaginatedResponse;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TwResponseParserUtilTest {

    @Test
    void ordersOfAllAccountsWithoutPaginationLoad() {
        PaginatedResponse<OrderStatus> response = new PaginatedResponse<>();
        // The items sit under data, with no pagination fields. The factory builds each order from
        // its account number and id before the parser fills it in.
        TwResponseParserUtil.parsePaginatedResponse(response, new TwOrderStatusParser(new StrategyPlayDetectionService()),
                new JsonResponseConverterImpl().convert("{\"data\":{\"items\":[{\"id\":\"100001\",\"account-number\":\"5WT00001\","
                        + "\"time-in-force\":\"Day\",\"order-type\":\"Market\",\"status\":\"Filled\",\"legs\":[]}]}}"),
                helper -> new OrderStatus(new Account(helper.get("account-number")), helper.get("id")));

        // Even without pagination fields, the response counts as loaded and holds the single
        // order. A Market order with empty legs still parses.
        assertTrue(response.isLoaded());
        assertEquals(1, response.getItems().size());
    }
}
