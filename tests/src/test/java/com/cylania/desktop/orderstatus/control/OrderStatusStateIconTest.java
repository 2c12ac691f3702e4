// The order state icon of the working orders and history: a second filled icon marks an order partly filled.
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.RunningProgram;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.tw.parser.TwOrderStatusParser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;

class OrderStatusStateIconTest {

    private static final String WORKING_ORDER = "{\"id\":\"100003\",\"account-number\":\"5WT00001\","
            + "\"time-in-force\":\"Day\",\"order-type\":\"Limit\",\"price\":\"190.0\",\"price-effect\":\"Debit\","
            + "\"status\":\"Live\",\"updated-at\":1704900660000,\"legs\":[{\"instrument-type\":\"Equity\","
            + "\"symbol\":\"AAPL\",\"quantity\":10,\"action\":\"Buy to Open\",\"fills\":[]}]}";

    @BeforeAll
    static void startJavaFx() throws InterruptedException {
        RunningProgram.startJavaFx();
    }

    @Test
    void partialFillOfAWorkingOrderAddsTheFilledIcon() {
        // The order stays working while 4 of its 10 shares fill.
        int icons = onFx(() -> {
            TwOrderStatusParser parser = new TwOrderStatusParser(new StrategyPlayDetectionService());
            JsonResponseConverterImpl json = new JsonResponseConverterImpl();
            OrderStatus order = new OrderStatus(new Account("5WT00001"), "100003");
            parser.parse(order, json.convert(WORKING_ORDER));
            OrderStatusStateIcon icon = new OrderStatusStateIcon();
            icon.setOrderStatus(order);
            parser.parse(order, json.convert(WORKING_ORDER.replace("1704900660000", "1704900720000")
                    .replace("\"fills\":[]", "\"fills\":[{\"ext-exec-id\":\"E4\",\"fill-price\":\"190.0\",\"quantity\":4,"
                            + "\"filled-at\":\"2024-01-10T15:32:00.000+00:00\"}]")));
            return icon.getChildrenUnmodifiable().size();
        });
        assertEquals(2, icons);
    }
}
