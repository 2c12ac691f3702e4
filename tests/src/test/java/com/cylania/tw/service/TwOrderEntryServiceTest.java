// Order entry to positions and working orders: review (dry run), place, then the account as the program reloads it.
package com.cylania.tw.service;

import com.cylania.desktop.util.Slf4jDoughLogger;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.PlatformDetails;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionType;
import com.cylania.trade.model.Transactions;
import com.cylania.tw.config.TwDevelopmentEnvironment;
import com.cylania.tw.config.TwVastModule;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.jupiter.api.Test;

import stubserver.StubServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Against a stand-in server: a marketable limit buy is reviewed (buying power effect and the
 * security's best bid/offer for the confirmation), placed, fills, and shows as a long position
 * with its average price and a trade in the account history; an unmarketable one stays in the
 * working orders.
 */
class TwOrderEntryServiceTest {

    @Test
    void reviewedOrderFillsIntoPositionAndHistoryAndAnotherKeepsWorking() throws Exception {
        // This test starts its own server rather than using StubClient, and on free ports as well.
        StubServer server = StubServer.start(0, 0, "demo", "secret", null, null, true);
        // The previous value is kept so that the finally block can put it back.
        String apiBaseUrl = System.getProperty("API_BASE_URL");
        try {
            // The property is set before the environment and client are built below, so that both
            // point at this server.
            System.setProperty("API_BASE_URL", server.getApiBaseUrl());
            AppTwSession session = new AppTwSession();
            InvalidSessionHandler invalidSession = () -> { };
            HttpExceptionHandler exceptions = (request, exception, message) -> true;
            OkHttpClientImpl http = new OkHttpClientImpl(new OkHttpClient(), invalidSession);
            JsonResponseConverterImpl json = new JsonResponseConverterImpl();
            // These are fixed platform details, the same fields as StubClient's TestPlatform.
            PlatformDetails platform = new PlatformDetails() {
                public String getName() { return "order-test"; }
                public Type getType() { return Type.DESKTOP; }
                public String getUserAgentName() { return "OrderTest"; }
                public String getVersion() { return "1"; }
                public String generateCastleIoRequestToken() { return ""; }
            };
            TwDevelopmentEnvironment environment = new TwDevelopmentEnvironment();
            TwHttpClient client = new TwHttpClient(environment, http, session, json, invalidSession, exceptions, null, platform);
            // Login must complete and its token be stored before any account request is made.
            TwUser user = await(new TwSessionService(client, json, exceptions).login("demo", "secret"));
            assertTrue(user.isLoaded(), user.getErrorMessage());
            session.setAuthToken(user.getSessionToken());

            // This one order status service is handed to both the order entry service and the
            // account service, so placed orders and reloaded statuses go through the same
            // instance.
            TwOrderStatusService orderStatuses = new TwOrderStatusService(client,
                    new TwOrderStatusParser(new StrategyPlayDetectionService()), null, Slf4jDoughLogger.FACTORY);
            // The NBBO snapshot service gets a Vast client built from the same environment,
            // connection, session and converter, so it also reaches this server.
            TwOrderEntryService orders = new TwOrderEntryService(client, new JsonBuilderFactoryImpl(), platform, null,
                    new TwNbboSnapshotService(TwVastModule.providesVastHttpClient(environment, http, session, json, exceptions, null, platform)),
                    null, null, null, null, orderStatuses);
            TwAccount account = new TwAccount("5WT00001");

            // A limit of 246.00 is marketable and fills at 245.15; the 200.00 order below is not
            // and keeps working.
            OrderEntry buy = buy(246.00);
            // The review is a dry run, made with an empty map.
            PreflightResult review = await(orders.preflight(account, buy, Map.of()));
            assertTrue(review.isLoaded(), review.getErrorMessage());
            // A buy uses buying power, so its impact is a debit.
            assertTrue(review.getBuyingPowerResult().getImpact().isDebit());
            // The quote for the confirmation is a separate request on the review and has to be
            // awaited on its own; the server's bid is 244.85.
            assertEquals(244.85, await(review.getNbboQuoteRs()).getValue().getBid(), 1e-9);

            assertTrue(await(orders.place(account, buy)).isLoaded(), buy.getErrorMessage());
            // The helper makes a new entry, so this order gets its own id instead of overwriting
            // the filled one's.
            OrderEntry working = buy(200.00);
            assertTrue(await(orders.place(account, working)).isLoaded(), working.getErrorMessage());

            // updateAccount starts the loads, and position and order statuses are each awaited
            // separately afterwards.
            new TwAccountService(client, orderStatuses, false).updateAccount(account);
            await(account.getPosition());
            await(account.getOrderStatuses());
            // The position is found by the security key of TSLA stock.
            PositionEntry tsla = account.getPosition().getStocks().findByKey(Security.stock("TSLA"));
            assertEquals(PositionType.LONG, tsla.getPositionType());
            assertEquals(10.0, tsla.getQuantity(), 1e-9);
            // The average price is the fill price: 10 shares at 245.15.
            assertEquals(245.15, tsla.getAveragePrice(), 1e-9);
            // Each order is found by the id its place call stored on it.
            assertEquals(OrderStatusState.FILLED, account.getOrderStatuses().findByKey(buy.getOrderId()).getState());
            assertEquals(OrderStatusState.WORKING, account.getOrderStatuses().findByKey(working.getOrderId()).getState());

            // the account history lists the fill as a trade
            long now = System.currentTimeMillis();
            // A window from seven days back to one day ahead surrounds the moment of the fill.
            Transactions<Transaction> trades = await(new TwTransactionService(client).getTransactions(account, TransactionType.TRADE,
                    new Date(now - TimeUnit.DAYS.toMillis(7)), new Date(now + TimeUnit.DAYS.toMillis(1))));
            // orElseThrow fails the test if the history holds no TSLA trade.
            Transaction fill = trades.stream().filter(t -> "TSLA".equals(t.getSecurity().getSymbol())).findFirst().orElseThrow();
            assertEquals(Action.BUY_TO_OPEN, fill.getAction());
            // 10 × 245.15 = 2451.50, a debit for a buy, with fees excluded.
            assertEquals(Cost.debit(2451.50), fill.getValueWithoutFees());
        } finally {
            // The server is stopped and the property restored even when an assertion fails;
            // clearProperty is used when the property was unset, because System.setProperty throws
            // on a null value.
            server.stop();
            if (null == apiBaseUrl) {
                System.clearProperty("API_BASE_URL");
            } else {
                System.setProperty("API_BASE_URL", apiBaseUrl);
            }
        }
    }

    /**
     * Builds a new DAY limit order buying 10 TSLA to open; each call returns a new entry because
     * placing an order writes its id onto the entry.
     */
    private static OrderEntry buy(double limit) {
        OrderEntry entry = new OrderEntry();
        entry.setOrderType(OrderType.LIMIT);
        entry.setTimeInForce(TimeInForce.DAY);
        entry.setLimitPrice(limit);
        OrderEntryLeg leg = new OrderEntryLeg(Security.stock("TSLA"));
        leg.setAction(Action.BUY_TO_OPEN);
        leg.setQuantity(10);
        entry.getLegs().add(leg);
        return entry;
    }

    /**
     * Same waiting scheme as StubClient.await, but the interrupt is passed on to the caller.
     */
    private static <T extends RequestState> T await(T requestState) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        requestState.addCompleteListener(rs -> done.countDown());
        assertTrue(done.await(10, TimeUnit.SECONDS), "no answer within 10 s");
        return requestState;
    }
}
