// Order rows' market price: what an order's legs cost at their quotes, priced off the run loop.
package com.cylania.ui.bind;

import com.cylania.runloop.QueuedRunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.util.AsyncTaskService;

import java.lang.reflect.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Checks that a cost priced on the background thread is dropped when the calculator's order is
 * cleared before the run loop delivers it. A proxy quote service answers every call with one
 * loaded SPY quote. A single-thread executor does the pricing, and a queued run loop holds the
 * result until it settles. The order is cleared between those two steps, so the null cost at the
 * end shows the stale result was never applied.
 */
class OrderStatusMarketPricingCalculatorTest {

    @Test
    void rowClearedWhileItsOrderIsPricedShowsNoCost() throws Exception {
        StockQuote quote = new StockQuote(Security.stock("SPY"));
        quote.setBid(500);
        quote.setAsk(501);
        quote.setLoaded();
        // Every call on the proxy returns the same quote, whatever the method or arguments.
        QuoteService quotes = (QuoteService) Proxy.newProxyInstance(QuoteService.class.getClassLoader(),
                new Class<?>[] {QuoteService.class}, (proxy, method, args) -> quote);
        QueuedRunLoop runLoop = new QueuedRunLoop();
        ExecutorService background = Executors.newSingleThreadExecutor();
        OrderStatusMarketPricingCalculator calculator = new OrderStatusMarketPricingCalculator(null,
                new AsyncTaskService(background, runLoop, AsyncTaskService.NULL), quotes, 1000);
        OrderStatus order = new OrderStatus(null, "1");
        OrderStatusLeg leg = order.getOrderStatusLegs().findByKeyElseCreate(Security.stock("SPY"));
        leg.setAction(Action.BUY);
        leg.setQuantity(100);

        calculator.setOrderStatus(order);
        calculator.update();
        // An empty task on the same single thread finishes only after the pricing task queued
        // before it.
        background.submit(() -> { }).get(); // the order's cost is computed and waits for the run loop
        // The order is cleared after the result is queued but before the loop runs it.
        calculator.setOrderStatus(null);
        // Settling runs the queued result, which must now find no order.
        runLoop.settle();
        background.shutdown();
        assertNull(calculator.getCost());
    }
}
