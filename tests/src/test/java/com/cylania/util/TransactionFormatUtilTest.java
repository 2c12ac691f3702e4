// The account history's description of a trade: bought or sold, quantity and price.
package com.cylania.util;

import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.tw.parser.TwTransactionParser;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Checks the description built for account history rows. Trades become an upper-case side with
 * quantity and price, while money movements keep the description text they came with. Each
 * transaction is created with a fixed id and AAPL, then filled by parsing a JSON record.
 */
class TransactionFormatUtilTest {

    private static Transaction transaction(String json) {
        // Every call starts from id "7001" and AAPL before the parser fills in the JSON, whose own
        // id differs for the later records.
        Transaction transaction = new Transaction("7001", Security.stock("AAPL"));
        new TwTransactionParser().parse(transaction, new JsonResponseConverterImpl().convert(json));
        return transaction;
    }

    @Test
    void tradesTellTheSideAndMoneyMovementsKeepTheBrokeragesText() {
        Transaction closing = transaction("{\"id\":7001,\"transaction-type\":\"Trade\",\"transaction-sub-type\":\"Sell to Close\","
                + "\"action\":\"Sell to Close\",\"symbol\":\"AAPL\",\"instrument-type\":\"Equity\",\"quantity\":\"100\",\"price\":\"199.98\","
                + "\"value\":\"19998.0\",\"value-effect\":\"Credit\",\"executed-at\":\"2024-01-10T15:31:00.000+00:00\","
                + "\"description\":\"Sold 100 AAPL @ 199.98\"}");
        // The symbol is dropped and the side is written in capitals: "Sold 100 AAPL @ 199.98"
        // becomes SOLD 100 @ 199.98.
        assertEquals("SOLD 100 @ 199.98", TransactionFormatUtil.enrichedDescription(closing));

        Transaction opening = transaction("{\"id\":7002,\"transaction-type\":\"Trade\",\"transaction-sub-type\":\"Buy to Open\","
                + "\"action\":\"Buy to Open\",\"symbol\":\"AAPL\",\"instrument-type\":\"Equity\",\"quantity\":\"20\",\"price\":\"172.5\","
                + "\"value\":\"3450.0\",\"value-effect\":\"Debit\",\"executed-at\":\"2024-01-09T15:31:00.000+00:00\","
                + "\"description\":\"Bought 20 AAPL @ 172.50\"}");
        // Buy to Open reads BOUGHT, and the price shows with two decimals as 172.50.
        assertEquals("BOUGHT 20 @ 172.50", TransactionFormatUtil.enrichedDescription(opening));

        Transaction deposit = transaction("{\"id\":7003,\"transaction-type\":\"Money Movement\",\"transaction-sub-type\":\"Deposit\","
                + "\"value\":\"60000.0\",\"value-effect\":\"Credit\",\"executed-at\":\"2024-01-08T13:00:00.000+00:00\",\"description\":\"ACH deposit\"}");
        // A deposit has no side, quantity or price, and its description comes back as given.
        assertEquals("ACH deposit", TransactionFormatUtil.enrichedDescription(deposit));
    }
}
