// How prices and percents show in quotes, order tickets and positions (stocks, treasury and currency futures).
package com.cylania.util;

import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Checks how prices are formatted and parsed per security, and how percents are formatted. Prices
 * go through format, formatRaw and formatToDouble for a stock and for futures built from their
 * symbols. Percents go through the NumberFormatUtil variants, including NaN and null.
 */
class QuotePriceFormatterTest {

    @Test
    void stockPricesInCentsWithGrouping() {
        Security aapl = Security.stock("AAPL");
        assertEquals("1,234.50", QuotePriceFormatter.format(1234.5, aapl));
        // The raw form keeps the cents but drops the grouping comma.
        assertEquals("1234.50", QuotePriceFormatter.formatRaw(1234.5, aapl));
        // 190.0249 rounds to 190.02, and the suffix follows after a space.
        assertEquals("190.02 Q", QuotePriceFormatter.format(190.0249, aapl, "Q"));
        assertEquals("--", QuotePriceFormatter.format(Double.NaN, aapl));
        // Parsing accepts the grouped text back to 1234.5.
        assertEquals(1234.5, QuotePriceFormatter.formatToDouble("1,234.50", aapl), 1e-9);
    }

    @Test
    void futuresPricesInTheirOwnUnits() {
        Security bond = TwSymbolUtil.toSecurity("/ZBH4", "Future");
        // 120.5 is 120 and 16/32, written 120'16.
        assertEquals("120'16", QuotePriceFormatter.format(120.5, bond));
        assertEquals(120.5, QuotePriceFormatter.formatToDouble("120'16", bond), 1e-9);
        // halves and quarters of a 32nd show as a third digit
        Security tenYear = TwSymbolUtil.toSecurity("/ZNH4", "Future");
        // 16.5/32 shows as 165, with the half as a trailing 5.
        assertEquals("110'165", QuotePriceFormatter.format(110 + 16.5 / 32, tenYear));
        Security fiveYear = TwSymbolUtil.toSecurity("/ZFH4", "Future");
        // 8.25/32 shows as 082, with the quarter as a trailing 2.
        assertEquals("106'082", QuotePriceFormatter.format(106 + 8.25 / 32, fiveYear));
        // Parsing 087 gives 8.75/32, so a trailing 7 reads as three quarters.
        assertEquals(106 + 8.75 / 32, QuotePriceFormatter.formatToDouble("106'087", fiveYear), 1e-9);

        // The currency future keeps five decimals, while the index future below is grouped with
        // two decimals like a stock.
        assertEquals("1.08765", QuotePriceFormatter.format(1.08765, TwSymbolUtil.toSecurity("/6EH4", "Future")));
        assertEquals("4,800.25", QuotePriceFormatter.format(4800.25, TwSymbolUtil.toSecurity("/ESH4", "Future")));
    }

    @Test
    void percents() {
        assertEquals("12%", NumberFormatUtil.percent(Percent.fromDecimal(0.1234)));
        // fromPercent takes 12.34 where fromDecimal takes 0.1234, and both give the same percent.
        assertEquals("12.3%", NumberFormatUtil.percentWithFraction(Percent.fromPercent(12.34)));
        assertEquals("12.34%", NumberFormatUtil.percentWithFraction2(Percent.fromDecimal(0.1234)));
        assertEquals("--%", NumberFormatUtil.percent(Percent.NaN));
        // A null percent shows like NaN.
        assertEquals("--%", NumberFormatUtil.percentWithFraction(null));
    }
}
