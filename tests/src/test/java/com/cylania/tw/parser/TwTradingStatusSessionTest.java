// An account's trading status decides whether the session trades futures, also when it loads late.
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.trade.model.Account;
import com.cylania.tw.model.TwAccount;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.ArrayProxyMap;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TwTradingStatusSessionTest {

    @Test
    void futuresFollowATradingStatusThatArrivesAfterTheSessionWasSetUp() {
        JsonResponseConverterImpl json = new JsonResponseConverterImpl();
        SourceHelper source = json.convert("{\"account-number\":\"5WT00001\",\"account-type-name\":\"Individual\"}");
        TwAccount account = TwAccountParser.CREATOR.apply(source);
        // CREATOR builds the account object from the source and parse then fills it from that same
        // source, so both steps read the one JSON document with the account number.
        new TwAccountParser().parse(account, source);
        // Entries are keyed through Account.KEY_ACCESSOR; the session is handed this list, not the
        // account directly.
        ArrayProxyMap<String, Account> accounts = new ArrayProxyMap<>(Account.class, Account.KEY_ACCESSOR);
        accounts.add(account);
        AppTwSession session = new AppTwSession();
        session.setAccounts(accounts);
        // Set up from the positions, before the account's trading status came in.
        session.setFuturesEnabled(false);
        // Starting from false means the later true can only come from the trading status parsed
        // onto the account.
        assertFalse(session.isFuturesEnabled());

        // Only the account is parsed here; the session is never called again, so the assertion
        // below expects the session to follow the account's is-futures-enabled through the
        // accounts it was given.
        new TwTradingStatusParser().parse(account, json.convert("{\"is-frozen\":false,\"is-closing-only\":false,"
                + "\"is-in-margin-call\":false,\"day-trade-count\":0,\"is-futures-enabled\":true}"));
        assertTrue(session.isFuturesEnabled());
    }
}
