// Option symbols sent for orders.
package com.cylania.trade.util;

import com.cylania.trade.model.Security;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TwSymbolUtilTest {

    @Test
    void optionSymbolKeepsItsStrike() {
        Security option = TwSymbolUtil.toSecurity("XYZ   260116C00008040", "Equity Option");
        // Parsing the symbol and translating it back must give the same text character for
        // character, strike digits included.
        assertEquals("XYZ   260116C00008040", TwSymbolUtil.INSTANCE.translateOption(option));
    }
}
