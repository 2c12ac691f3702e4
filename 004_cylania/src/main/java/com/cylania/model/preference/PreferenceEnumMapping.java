/*
 * Holds one shared table that pairs the constants of many enums, among them order types, time in
 * force, schemes, sounds and quantity limits, with string forms, and offers typed lookups through
 * it in both directions. The table is built once, when the class is initialized, by a fluent
 * builder: each forEnum call opens a section for one enum class, and each following map call pairs
 * a constant with its string. toEnum and toString only delegate to that table, so how unmapped
 * values and duplicate pairs are handled is decided by EnumMappings.
 */
package com.cylania.model.preference;

import com.cylania.follow.model.PublicOrderType;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.OrderEntryMode;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.trade.model.FutureOrderMaxQuantity;
import com.cylania.trade.model.OptionOrderMaxQuantity;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.SingleLegPriceMode;
import com.cylania.trade.model.StockOrderMaxQuantity;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.stock.IvRankSource;
import com.cylania.ui.model.PriceHistoryChartPeriod;
import com.cylania.ui.model.Scheme;
import com.cylania.ui.model.SoundEffect;
import com.cylania.ui.model.WatchlistDisplayMode;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderZoomLevel;
import com.cylania.util.EnumMappings;

/**
 * Final and made of static members only; MAPPINGS is public, so callers can use the table directly
 * as well as through the two methods.
 */
public final class PreferenceEnumMapping {

    /**
     * The strings come from several sources: literals, getCode for IvRankSource, getValue for
     * SingleLegPriceMode, getFilename for most SoundEffect constants with chime given the literal
     * chime, name() for WatchlistDisplayMode, and display labels for DesktopQuoteUpdateInterval,
     * so editing those labels or those enum methods changes the strings in use.
     * PublicOrderType.ALL is paired with null, and IvRankSource.TOS is paired twice, with null and
     * with its own code, so both forms are listed for it; which of the two toString returns for
     * TOS depends on EnumMappings.
     */
    public static final EnumMappings MAPPINGS = EnumMappings.build(20)
            .forEnum(TimeInForce.class)
                .map(TimeInForce.DAY, "D")
                .map(TimeInForce.GTC, "GTC")
                .map(TimeInForce.GTD, "GTD")
                .map(TimeInForce.EXT, "EXT")
            .forEnum(OrderType.class)
                .map(OrderType.MARKET, "market")
                .map(OrderType.LIMIT, "limit")
                .map(OrderType.STOP_LIMIT, "stopLimit")
                .map(OrderType.STOP_MARKET, "stopMarket")
            .forEnum(OptionExpirationFilterType.class)
                .map(OptionExpirationFilterType.ALL, "all")
                .map(OptionExpirationFilterType.REGULAR, "regular")
                .map(OptionExpirationFilterType.NON_REGULAR, "nonRegular")
            .forEnum(Scheme.class)
                .map(Scheme.LIGHT, "light")
                .map(Scheme.DARK, "dark")
            .forEnum(OrderEntryMode.class)
                .map(OrderEntryMode.CURVE, "curve")
                .map(OrderEntryMode.TABLE, "table")
            .forEnum(PriceHistoryChartPeriod.class)
                .map(PriceHistoryChartPeriod.MONTH, "month")
                .map(PriceHistoryChartPeriod.YEAR, "year")
                .map(PriceHistoryChartPeriod.DAY, "day")
            .forEnum(PriceRangeOverlayMode.class)
                .map(PriceRangeOverlayMode.NONE, "none")
                .map(PriceRangeOverlayMode.DAILY_LOW_HIGH, "dailyLowHigh")
                .map(PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS, "expectedMoveEarnings")
            .forEnum(PublicOrderType.class)
                .map(PublicOrderType.ALL, null)
                .map(PublicOrderType.CLOSING_ONLY, "closing")
                .map(PublicOrderType.OPENING_ONLY, "opening")
                .map(PublicOrderType.EARNINGS_ONLY, "earnings")
            .forEnum(IvRankSource.class)
                .map(IvRankSource.TOS, null)
                .map(IvRankSource.TOS, IvRankSource.TOS.getCode())
                .map(IvRankSource.ONE_YEAR, IvRankSource.ONE_YEAR.getCode())
                .map(IvRankSource.SIX_MONTHS, IvRankSource.SIX_MONTHS.getCode())
                .map(IvRankSource.SIXTY_DAYS, IvRankSource.SIXTY_DAYS.getCode())
                .map(IvRankSource.THIRTY_DAYS, IvRankSource.THIRTY_DAYS.getCode())
            .forEnum(SingleLegPriceMode.class)
                .map(SingleLegPriceMode.MID, SingleLegPriceMode.MID.getValue())
                .map(SingleLegPriceMode.NAT, SingleLegPriceMode.NAT.getValue())
            .forEnum(SoundEffect.class)
                .map(SoundEffect.baseballOrgan, SoundEffect.baseballOrgan.getFilename())
                .map(SoundEffect.basketballBuzzer, SoundEffect.basketballBuzzer.getFilename())
                .map(SoundEffect.bugleCharge, SoundEffect.bugleCharge.getFilename())
                .map(SoundEffect.doughBell, SoundEffect.doughBell.getFilename())
                .map(SoundEffect.videogameOver, SoundEffect.videogameOver.getFilename())
                .map(SoundEffect.videogameStart, SoundEffect.videogameStart.getFilename())
                .map(SoundEffect.cashRegister, SoundEffect.cashRegister.getFilename())
                .map(SoundEffect.gameshow, SoundEffect.gameshow.getFilename())
                .map(SoundEffect.typewriterDing, SoundEffect.typewriterDing.getFilename())
                .map(SoundEffect.videogameScore, SoundEffect.videogameScore.getFilename())
                .map(SoundEffect.chime, "chime")
            .forEnum(WatchlistDisplayMode.class)
                .map(WatchlistDisplayMode.TILE, WatchlistDisplayMode.TILE.name())
                .map(WatchlistDisplayMode.LIST, WatchlistDisplayMode.LIST.name())
            .forEnum(DesktopQuoteUpdateInterval.class)
                .map(DesktopQuoteUpdateInterval.FASTEST, "Fastest (0.1s)")
                .map(DesktopQuoteUpdateInterval.FAST, "Fast (0.5s)")
                .map(DesktopQuoteUpdateInterval.MODERATE, "Moderate (1.0s)")
                .map(DesktopQuoteUpdateInterval.SLOW, "Slow (2.0s)")
                .map(DesktopQuoteUpdateInterval.SLOWEST, "Slowest (5.0s)")
            .forEnum(FutureOrderMaxQuantity.class)
                .map(FutureOrderMaxQuantity.UNLIMITED, "Unlimited")
                .map(FutureOrderMaxQuantity.TEN, "10")
                .map(FutureOrderMaxQuantity.TWENTY, "20")
                .map(FutureOrderMaxQuantity.FIFTY, "50")
                .map(FutureOrderMaxQuantity.HUNDRED, "100")
            .forEnum(OptionOrderMaxQuantity.class)
                .map(OptionOrderMaxQuantity.UNLIMITED, "Unlimited")
                .map(OptionOrderMaxQuantity.TEN, "10")
                .map(OptionOrderMaxQuantity.TWENTY, "20")
                .map(OptionOrderMaxQuantity.FIFTY, "50")
                .map(OptionOrderMaxQuantity.HUNDRED, "100")
            .forEnum(StockOrderMaxQuantity.class)
                .map(StockOrderMaxQuantity.UNLIMITED, "Unlimited")
                .map(StockOrderMaxQuantity.ONE_THOUSAND, "1000")
                .map(StockOrderMaxQuantity.TWO_THOUSAND, "2000")
                .map(StockOrderMaxQuantity.FIVE_THOUSAND, "5000")
                .map(StockOrderMaxQuantity.TEN_THOUSAND, "10000")
            .forEnum(ActiveTraderZoomLevel.class)
                .map(ActiveTraderZoomLevel.ONE, "1")
                .map(ActiveTraderZoomLevel.TWO, "2")
                .map(ActiveTraderZoomLevel.THREE, "3")
                .map(ActiveTraderZoomLevel.FOUR, "4")
                .map(ActiveTraderZoomLevel.FIVE, "5")
                .map(ActiveTraderZoomLevel.SIX, "6")
                .map(ActiveTraderZoomLevel.SEVEN, "7")
                .map(ActiveTraderZoomLevel.EIGHT, "8")
                .map(ActiveTraderZoomLevel.NINE, "9")
                .map(ActiveTraderZoomLevel.TEN, "10")
                .map(ActiveTraderZoomLevel.ELEVEN, "11")
            .done();

    /**
     * The enum class is passed along with the string because the same text is paired with
     * constants of several enums: for example "10" goes with FutureOrderMaxQuantity.TEN,
     * OptionOrderMaxQuantity.TEN and ActiveTraderZoomLevel.TEN, and for PublicOrderType a null
     * string is the one paired with ALL.
     */
    public static <K extends Enum<K>> K toEnum(Class<K> enumClz, String value) {
        return MAPPINGS.toEnum(enumClz, value);
    }

    /**
     * Reverse lookup from constant to string: per the pairs above, TimeInForce.DAY gives D and
     * OrderType.STOP_LIMIT gives stopLimit.
     */
    public static <K extends Enum<K>> String toString(Class<K> enumClz, K value) {
        return MAPPINGS.toString(enumClz, value);
    }

}
