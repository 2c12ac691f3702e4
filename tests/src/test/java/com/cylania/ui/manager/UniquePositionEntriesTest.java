// Positions of the selected accounts, merged per underlying, as the chart and curve show them.
package com.cylania.ui.manager;

import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.tw.parser.TwPositionParser;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Checks that a detached underlying position stays out of the merged entries when its quantity
 * later changes. Positions are parsed from JSON into the account's position, and the merged
 * entries are read through getValidEntries before and after detaching.
 */
class UniquePositionEntriesTest {

    /**
     * Builds a one-item positions response for a long AAPL equity; only the quantity changes
     * between calls.
     */
    private static String positions(String quantity) {
        return "{\"items\":[{\"symbol\":\"AAPL\",\"instrument-type\":\"Equity\",\"quantity\":" + quantity
                + ",\"quantity-direction\":\"Long\",\"close-price\":\"150.0\",\"average-open-price\":\"150.0\","
                + "\"created-at\":\"2024-01-02T15:00:00.000+00:00\"}]}";
    }

    @Test
    void aDeselectedAccountsPositionStaysOutWhenItsQuantityChanges() {
        JsonResponseConverterImpl json = new JsonResponseConverterImpl();
        Account account = new Account("5WT00001");
        Security aapl = Security.stock("AAPL");
        UniquePositionEntries unique = new UniquePositionEntries(aapl);
        // Attaches the account's AAPL entry, creating it if the map has none yet.
        unique.attach(account.getUnderlyingPositionsMap().findByKeyElseCreate(aapl));

        new TwPositionParser().parse(account.getPosition(), json.convert(positions("100")));
        // After parsing 100 shares, the attached entry shows as the one valid entry.
        assertEquals(1, unique.getValidEntries().size());

        // Detach is given the same map entry that attach got, found by key rather than created
        // again.
        unique.detach(account.getUnderlyingPositionsMap().findByKey(aapl));
        // half the shares were sold while the account is not selected
        new TwPositionParser().parse(account.getPosition(), json.convert(positions("50")));
        // Parsing the new quantity of 50 must not bring the entry back.
        assertTrue(unique.getValidEntries().isEmpty());
    }
}
