// Account history entries from the brokerage: value, fees and dates.
package com.cylania.tw.parser;

import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TwTransactionParserTest {

    @Test
    void tradeWithFeesAndADividendWithoutTransactionDate() {
        JsonResponseConverterImpl json = new JsonResponseConverterImpl();
        TwTransactionParser parser = new TwTransactionParser();

        // The id and security are supplied up front; parse fills in the rest of the fields.
        Transaction trade = new Transaction("7001", Security.stock("AAPL"));
        parser.parse(trade, json.convert("{\"id\":7001,\"order-id\":4501,\"transaction-type\":\"Trade\",\"transaction-sub-type\":\"Sell to Close\","
                + "\"action\":\"Sell to Close\",\"symbol\":\"AAPL\",\"instrument-type\":\"Equity\",\"quantity\":\"100\",\"price\":\"190.0\","
                + "\"value\":\"19000.0\",\"value-effect\":\"Credit\",\"regulatory-fees\":\"0.45\",\"regulatory-fees-effect\":\"Debit\","
                + "\"clearing-fees\":\"0.08\",\"clearing-fees-effect\":\"Debit\",\"commission\":\"0.0\",\"commission-effect\":\"None\","
                + "\"executed-at\":\"2024-01-10T15:31:00.000+00:00\",\"transaction-date\":\"2024-01-10\",\"description\":\"Sold 100 AAPL @ 190.00\"}"));
        // The Credit value effect turns the 19000.0 value into a credit, and the fees are kept out
        // of this figure.
        assertEquals(Cost.credit(19000), trade.getValueWithoutFees());
        // The regulatory fee of 0.45 and the clearing fee of 0.08, both Debit, add up to a single
        // debit of 0.53; commission is reported separately.
        assertEquals(Cost.debit(0.53), trade.getTransactionFees());
        // A commission of 0.0 with effect None compares equal to Cost.ZERO.
        assertEquals(Cost.ZERO, trade.getCommission());
        assertEquals(Action.SELL_TO_CLOSE, trade.getAction());
        // The quantity arrives as the string "100" and comes back as a double.
        assertEquals(100.0, trade.getQuantity(), 1e-9);
        // The numeric order-id 4501 comes back as the string "4501".
        assertEquals("4501", trade.getOrderNumber());

        Transaction dividend = new Transaction("7002", Security.stock("AAPL"));
        // This entry has no fee fields, no order-id and no transaction-date.
        parser.parse(dividend, json.convert("{\"id\":7002,\"transaction-type\":\"Money Movement\",\"transaction-sub-type\":\"Dividend\","
                + "\"value\":\"24.0\",\"value-effect\":\"Credit\",\"executed-at\":\"2024-01-11T14:00:00.000+00:00\",\"description\":\"Dividend\"}"));
        // Fee fields that are absent give Cost.ZERO rather than a missing value.
        assertEquals(Cost.ZERO, dividend.getTransactionFees());
        // With no transaction-date, the transaction date equals the executed-at time.
        assertEquals(dividend.getExecutedAt(), dividend.getTransactionDate());
    }
}
