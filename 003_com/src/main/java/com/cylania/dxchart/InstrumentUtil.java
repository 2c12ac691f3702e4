/*
 * Maps trading securities and spread equations to chart instruments, choosing the instrument type,
 * price increment and trading schedule from the asset type. Both convert and equation end in a
 * ChartInstrument that uses LAST prices only. Tick sizes come from a futures contract lookup, the
 * price step configuration or a fixed 0.01, and schedules come from getSchedule. The first
 * getSchedule call loads schedule defaults from a classpath resource under a static flag, and
 * later calls reuse them. A binding helper keeps a Swing chart's symbol in step with a JavaFX
 * security property.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.ChartInstrument;
import com.devexperts.dxchartpro.model.ChartInstrumentType;
import com.devexperts.dxchartpro.swing.chart.Chart;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.FuturesContractSymbolUtil;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.dxfeed.event.candle.CandlePrice;
import com.dxfeed.glossary.PriceIncrements;
import com.dxfeed.schedule.Schedule;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumSet;
import java.util.Set;

import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.value.ChangeListener;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.runtime.util.StreamUtil;
import com.cylania.util.StringUtil;
import com.cylania.javafx.util.ObservableUtil;

public enum InstrumentUtil {
    $;

    private static final Logger logger = LoggerFactory.getLogger(InstrumentUtil.class);

    /**
     * Set on the first getSchedule call before loading is tried, so a failed load is logged once
     * and not retried.
     */
    private static boolean scheduleLoaded = false;

    /**
     * Tick size for ZN and ZT contracts: 1/128 = 0.0078125.
     */
    public final static double ONE_TWENTY_EIGHTH = 1./128.;

    /**
     * @param equation, e.g. BCHZ21/BCHF21:XCME-10.BCH
     * @return the equivalent instrument used to show the spread on a chart
     */
    public static ChartInstrument equation(String equation) {
        // Null or empty input yields null instead of an instrument.
        if (StringUtil.isEmpty(equation)) {
            return null;
        }
        double priceIncrement;
        AssetType scheduleAssetType;
        // A slash marks a futures spread whose tick size follows the leg returned by
        // extractBuySecurity; any other equation gets a 0.01 tick and the equity schedule.
        if (equation.contains("/")) {
            priceIncrement = getFuturesTickSize(extractBuySecurity(equation));
            scheduleAssetType = AssetType.FUTURES;
        } else {
            priceIncrement = 0.01;
            scheduleAssetType = AssetType.STOCK;
        }

        return new ChartInstrument(equation, ChartInstrumentType.SPREAD, PriceIncrements.valueOf(priceIncrement), getSchedule(scheduleAssetType), EnumSet.of(CandlePrice.LAST));
    }

    // 2 forward slashes, colon, dash, period
    static Security extractBuySecurity(String equation) {
        // The symbol ends at the first colon after the slash, or failing that at the first dash
        // after it; with neither, null is returned and getFuturesTickSize falls back to 0.01.
        int left = equation.indexOf("/");
        int right = equation.indexOf(":", left);
        if (right == -1) {
            right = equation.indexOf("-", left);
        }
        if (right == -1) {
            // todo: period
            return null;
        }
        // left points at the slash itself, so the slash is kept: for BCHZ21/BCHF21:XCME-10.BCH,
        // left is 6 and right is 13, which gives /BCHF21 to parse.
        String symbol = equation.substring(left, right);
        return TwSymbolUtil.INSTANCE.parse(symbol);
    }

    public static ChartInstrument convert(Security security) {
        if (null == security) {
            return null;
        }

        switch (security.getAssetType()) {
            case INDEX:
                return createEquityLike(security, ChartInstrumentType.INDEX);
            case OPTION:
                return createEquityLike(security, ChartInstrumentType.OPTION);
            case FUTURES:
            case FUTURES_OPTION:
                return createFutures(security);
            case CRYPTO:
                return createCrypto(security);
            case INDICATOR:
                // Only continuous-contract indicators become futures instruments, built from the
                // root symbol as a FUTURES security; other indicators fall through to default and
                // become stock instruments with a 0.01 tick.
                if (FuturesContractSymbolUtil.isContinuousContractIndicator(security)) {
                    String rootSymbol = FuturesContractSymbolUtil.extractContinuousContractIndicatorRootSymbol(security);
                    Security rootSecurity = TwSymbolUtil.toSecurity(rootSymbol, AssetType.FUTURES);
                    return createFutures(rootSecurity);
                }
            default:
                return createEquityLike(security, ChartInstrumentType.STOCK);
        }
    }

    public static ChartInstrumentType toInstrumentType(Security security) {
        if (null == security) {
            return null;
        }

        // Matches the types chosen by convert, except that there is no indicator special case:
        // every indicator maps to STOCK here.
        switch (security.getAssetType()) {
            case INDEX:
                return ChartInstrumentType.INDEX;
            case OPTION:
                return ChartInstrumentType.OPTION;
            case FUTURES:
            case FUTURES_OPTION:
                return ChartInstrumentType.FUTURES;
            case CRYPTO:
                return ChartInstrumentType.CFD;
            default:
                return ChartInstrumentType.STOCK;
        }
    }

    public static boolean isUnderlyingLike(ChartInstrumentType type) {
        // Returns true for types charted as a standalone underlying; OPTION, SPREAD and any
        // unlisted type return false.
        switch (type) {
            case STOCK:
            case FUTURES:
            case INDEX:
            case CFD:
                return true;
            case OPTION:
            case SPREAD:
            default:
                return false;
        }
    }

    private static ChartInstrument createCrypto(Security security) {
        // The crypto tick size comes from the order-entry price step configuration for the
        // security.
        return create(security, ChartInstrumentType.CFD, PriceStepConfigUtil.getPriceStepConfig(security).getStep());
    }

    public static ChartInstrument createFutures(Security security) {
        // The tick size is looked up from the security's underlying, so a futures option uses the
        // tick of its underlying contract.
        return create(security, ChartInstrumentType.FUTURES, getFuturesTickSize(security.getUnderlyingSecurity()));
    }

    public static ChartInstrument createEquityLike(Security security, ChartInstrumentType instrumentType) {
        return create(security, instrumentType, 0.01);
    }

    /**
     * Shared builder: LAST price only, a schedule chosen by asset type (null for crypto,
     * indicators and other unmapped types), and the symbol converted by DXSymbolUtil.
     */
    public static ChartInstrument create(Security security, ChartInstrumentType instrumentType, double priceIncrement) {
        Set<CandlePrice> priceTypes = EnumSet.of(CandlePrice.LAST);
        Schedule schedule = getSchedule(security);
        String symbol = DXSymbolUtil.toSymbol(security);

        return new ChartInstrument(symbol, instrumentType, PriceIncrements.valueOf(priceIncrement), schedule, priceTypes);
    }

    /**
     * Returns 0.01 when the security is null or no futures contract matches it; ZN and ZT override
     * the configured step with 1/128.
     */
    private static double getFuturesTickSize(Security security) {
        if (null == security) {
            return 0.01;
        }
        FuturesContract tickDetails = FuturesContract.lookupContract(security);
        if (null == tickDetails) {
            return 0.01;
        }
        if ("ZN".equals(tickDetails.getProductCode())
                || "ZT".equals(tickDetails.getProductCode())) {
            return ONE_TWENTY_EIGHTH;
        }
        return tickDetails.getUnderlyingPriceStepConfig().getStep();
    }

    public static Schedule getSchedule(Security security) {
        return getSchedule(security.getAssetType());
    }

    public static Schedule getSchedule(AssetType assetType) {

        if (!scheduleLoaded) {
            scheduleLoaded = true;
            try (InputStream classPathResource = StreamUtil.getClassPathResource(InstrumentUtil.class, "schedule.properties")) {
                byte[] bytes = StreamUtil.toBytes(classPathResource);
                // The resource bytes are installed as the Schedule defaults before any venue is
                // looked up below.
                Schedule.setDefaults(bytes);
            } catch (IOException e) {
                logger.warn("Failed to load schedule", e);
            }
        }

        String scheduleVenue = getScheduleVenue(assetType);
        // Asset types without a venue yield a null schedule instead of an error.
        if (null == scheduleVenue) {
            return null;
        }
        return Schedule.getInstance(scheduleVenue);
    }

    public static String getScheduleVenue(AssetType assetType) {
        // Index and stock share the US equity venue; option, futures and futures option map to
        // their own venues; crypto, indicator and any other type get null.
        switch (assetType) {
            case INDEX:
            case STOCK:
                return "EquityUS()";
            case OPTION:
                return "OPRA()";
            case FUTURES:
            case FUTURES_OPTION:
                return "ClearPort()";
            case CRYPTO:
                // TODO: need to add crypto exchanges
                return null;
            case INDICATOR:
            default:
                // e.g. INDICATOR, etc.
                return null;
        }
    }

    @SuppressWarnings("unused")
    public static ChangeListener<Security> createBinding(ReadOnlyProperty<Security> securityProperty, Chart chart) {
        // Each change posts setSymbol with the new security's symbol to the Swing event thread, so
        // the Swing chart is touched only on that thread.
        ChangeListener<Security> listener = (observable, oldValue, newValue) -> SwingUtilities.invokeLater(() -> chart.setSymbol(DXSymbolUtil.toSymbol(newValue)));
        return ObservableUtil.addChangeListenerAndFire(securityProperty, listener);
    }
}
