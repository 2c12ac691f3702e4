// The contract a bare futures root stands for.
package com.cylania.trade.util;

import com.cylania.util.DateHelper;

import java.util.Date;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FuturesContractSymbolUtilTest {

    @Test
    void bareRootAfterThirdFridayIsNextMonthsContract() {
        // Monday 23 March 2026, after the third Friday, 20 March
        Date monday = new DateHelper().setYearMonthDay(2026, 3, 23).setHour(12).toDate();
        // Expects the root followed by a month letter and a one-digit year, naming the next
        // month's contract because the current month's expiry has passed.
        assertEquals("/ESJ6", FuturesContractSymbolUtil.toSecurity("/ES", monday).getSymbol());
    }
}
