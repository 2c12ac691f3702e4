// The customer's accounts from the brokerage, as the account selector shows them.
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.tw.model.TwAccount;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TwAccountParserTest {

    @Test
    void customerAndFlatLayoutsWithNicknameFallback() {
        JsonResponseConverterImpl json = new JsonResponseConverterImpl();
        // Customer layout: the account fields sit in an account object next to the authority
        // level.
        SourceHelper customer = json.convert("{\"authority-level\":\"owner\",\"account\":{\"account-number\":\"5WT00001\","
                + "\"nickname\":\"Individual\",\"account-type-name\":\"Individual\",\"option-level\":\"No Restrictions\","
                + "\"day-trader-status\":false}}");
        // CREATOR builds the account from the raw source, then parse fills in the rest. Both steps
        // read the same SourceHelper.
        TwAccount owned = TwAccountParser.CREATOR.apply(customer);
        new TwAccountParser().parse(owned, customer);
        assertEquals("5WT00001", owned.getAccountId());
        assertEquals("owner", owned.getAuthorityLevel());
        assertEquals("No Restrictions", owned.getOptionLevel());
        // A non-empty nickname becomes the display name.
        assertEquals("Individual", owned.getDisplayName());

        // Flat layout: the account fields are at the top level, there is no authority level, and
        // the nickname is empty.
        SourceHelper flat = json.convert("{\"account-number\":\"5WT00002\",\"account-type-name\":\"Roth IRA\",\"nickname\":\"\"}");
        TwAccount ira = TwAccountParser.CREATOR.apply(flat);
        new TwAccountParser().parse(ira, flat);
        assertEquals("5WT00002", ira.getAccountId());
        // With an empty nickname, the display name falls back to the account type name.
        assertEquals("Roth IRA", ira.getDisplayName());
    }
}
