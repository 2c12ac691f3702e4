// The trade panel's other modes through the running program: the CURVE mode opened after the symbol
// loaded lays out its strike ruler; the P/L ANALYSIS of a ticket's call costs its price, gives its P/L
// at expiration, and its theo P/L follows the evaluation date and the volatility the analysis sets; the
// ACTIVE TRADER starts a buy from the ask with the chosen price offset, sends it to the server, where
// it works, and cancels it; the limit slider made over an order already staged follows its limit
// price; a FLATTEN whose symbol is left for another before its position loads
// sends no order for the other symbol.
package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.trade.activetrader.control.overlay.ActiveTraderOrderEntryLimitPriceSliderView;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.TickMatrixView;
import com.cylania.desktop.trade.curve.TickMatrixViewSkin;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.Percent;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.ui.orderentry.curve.CurveTicksState;
import com.cylania.ui.orderEntry.curve.ZoomLevel;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the program's own DesktopApp (without Application.launch, so other tests of this JVM may
 * still launch theirs) against an in-process stand-in server and signs in through its sign-in view;
 * the curve, analysis and active trader controllers are those the Dagger component wires for the
 * session.
 */
class TradePanelModesTest {

    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        program = new RunningProgram("trade-panel-modes-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void curveOpensOnTheLoadedChainAndAnalysesTheTicketsCall() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        onFx(() -> {
            controller.clearOrder();
            controller.getSelectedSecurityManager().setSelectedSecurity(Security.stock("SPY"));
            return null;
        });
        // SPY's chain is loaded before the curve first shows (the trade page opens on it afterwards).
        OptionExpiration jan15 = waitFor(() -> onFx(() -> controller.getOptionChainState().getOptionChains().stream()
                .map(OptionChain::getExpirations).filter(expirations -> expirations.size() > 4)
                .map(expirations -> expirations.get(4)).findFirst()), 30);
        waitFor(() -> onFx(() -> Optional.of(true).filter(ready -> controller.getReady())), 30);
        onFx(() -> {
            controller.switchToAnalysisMode();
            return null;
        });

        // The strike ruler: $20 columns for a 560 underlying, from below the lowest strike past the highest.
        TickMatrixView matrix = waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, TickMatrixView.class).stream())
                .filter(view -> null != view.getSkin() && !view.getItems().isEmpty()).findFirst()), 20);
        CurveController curve = onFx(() -> ((TickMatrixViewSkin) matrix.getSkin()).getCurveController());
        CurveTicksState ticks = onFx(curve::getTicksState);
        StrikeRulerRange ruler = onFx(ticks::getRulerRange);
        assertEquals(ZoomLevel.SIX, ruler.getZoom());
        assertTrue(ruler.getLowestPrice() <= 480 && ruler.getHighestPrice() >= 630, ruler.getLowestPrice() + ".." + ruler.getHighestPrice());
        assertEquals(onFx(() -> ticks.getColumns().size()), onFx(() -> matrix.getItems().size()));

        // A long Jan 15 580 call in the ticket, analysed alone (the SPY shares held are left out).
        Security call580 = onFx(() -> jan15.getStrikes().stream().filter(strike -> strike.getStrikePrice() == 580)
                .findFirst().orElseThrow().getCallSecurity());
        onFx(() -> {
            controller.addOrderLeg(call580, Action.BUY_TO_OPEN);
            return null;
        });
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> orderEntry.getLegs().size() == 1 && orderEntry.getLimitPrice() > 0)), 20);
        onFx(() -> {
            controller.getOrderEntryPricingState().setLimitPriceLocked(true);
            entry.setLimitPrice(2.50);
            return null;
        });
        CurveAnalysisManager analysis = onFx(curve::getAnalysisManager);
        onFx(() -> {
            analysis.setShowAnalysis(true);
            analysis.selectEntriesWithExpirationDate(jan15.getDate());
            return null;
        });
        waitFor(() -> onFx(() -> Optional.ofNullable(analysis.getTotalCost())
                .filter(cost -> Math.abs(cost.getValue() - 250) < 1e-6 && analysis.getEntriesState().getSelectedEntries().size() == 1)), 20);
        // The leg's row in the analysis table costs the ticket's price.
        waitFor(() -> onFx(() -> analysis.getEntriesState().getSelectableEntries().stream()
                .filter(row -> row.getSecurityEntry() == entry.getFirstLeg() && null != row.getCost()
                        && Math.abs(TwoSided.value(row.getCost()) + 250) < 1e-6).findFirst()), 20);
        // At expiration: the debit paid below the strike, intrinsic value less the debit above it.
        assertCost(-250, onFx(() -> analysis.calcExpirationProfitLossAt(540)));
        assertCost(-250, onFx(() -> analysis.calcExpirationProfitLossAt(580)));
        assertCost(1750, onFx(() -> analysis.calcExpirationProfitLossAt(600)));

        // Theo P/L today at the strike: some time value left, less than the debit lost.
        double theoToday = waitFor(() -> onFx(() -> Optional.ofNullable(analysis.calcTheoProfitLossAt(580)).map(TwoSided::value)), 20);
        assertTrue(theoToday > -250 && theoToday < 1000, String.valueOf(theoToday));
        // A higher volatility (the analysis control's +/-) prices the call higher.
        onFx(() -> {
            TheoPricingInput input = analysis.getBlackScholesInputs().getTheoInput(entry.getFirstLeg());
            input.setImpliedVolatility(Percent.fromPercent(input.getImpliedVolatility().getPercent() + 10));
            return null;
        });
        waitFor(() -> onFx(() -> Optional.ofNullable(analysis.calcTheoProfitLossAt(580)).map(TwoSided::value)
                .filter(theo -> theo > theoToday + 50)), 20);
        // Evaluated the day before expiration, far from the strike, theo meets the P/L at expiration.
        onFx(() -> {
            analysis.setEvaluateAtDate(new Date(jan15.getDate().getTime() - TimeUnit.DAYS.toMillis(1)));
            return null;
        });
        waitFor(() -> onFx(() -> Optional.ofNullable(analysis.calcTheoProfitLossAt(640)).map(TwoSided::value)
                .filter(theo -> Math.abs(theo - 5750) < 1)), 20);
    }

    @Test
    void activeTraderBuyFromTheAskWorksAtTheServerAndIsCancelled() throws Exception {
        ActiveTraderController activeTrader = activeTraderOnSpy();
        Quote quote = waitFor(() -> onFx(() -> Optional.ofNullable(activeTrader.getSelectedQuote())
                .filter(selected -> selected.getAsk() > 0 && null != activeTrader.getPriceStepConfig())), 20);
        assertEquals(560.05, quote.getAsk(), 1e-9); // SPY's ask in the stand-in's quote table

        // As a click on SPY's ASK (BUY) cell with a price offset of 5 ticks, safety on: staged, then SEND.
        OrderEntry staged = onFx(() -> {
            activeTrader.setSafetyOn(true);
            activeTrader.setPriceOffsetMultiplier(5);
            return activeTrader.startOrderWithOffset(Security.stock("SPY"), Action.BUY_TO_OPEN, quote.getAsk());
        });
        assertEquals(560.00, staged.getLimitPrice(), 1e-9);
        onFx(activeTrader::placeOrder);
        JsonObject order = waitFor(() -> orders().stream().filter(o -> "Live".equals(o.get("status").getAsString())
                && "SPY".equals(o.get("underlying-symbol").getAsString())).findFirst(), 20);
        assertEquals(560.00, order.get("price").getAsDouble(), 1e-9);
        JsonObject leg = order.getAsJsonArray("legs").get(0).getAsJsonObject();
        assertEquals("Buy to Open", leg.get("action").getAsString());
        assertEquals(100, leg.get("quantity").getAsDouble(), 1e-9);

        // The working order shows beside the ladder; its cancel reaches the server.
        OrderStatus working = waitFor(() -> onFx(() -> activeTrader.getWorkingOrderStatuses().stream()
                .filter(status -> order.get("id").getAsString().equals(status.getOrderNumber())).findFirst()), 20);
        onFx(() -> activeTrader.cancelWorkingOrder(working));
        waitFor(() -> orders().stream().filter(o -> o.get("id").equals(order.get("id"))
                && "Cancelled".equals(o.get("status").getAsString())).findFirst(), 20);
    }

    @Test
    void activeTraderLimitSliderMadeOverAStagedOrderFollowsItsLimitPrice() throws Exception {
        ActiveTraderController activeTrader = activeTraderOnSpy();
        Quote quote = waitFor(() -> onFx(() -> Optional.ofNullable(activeTrader.getSelectedQuote())
                .filter(selected -> selected.getAsk() > 0 && null != activeTrader.getPriceStepConfig())), 20);

        // A buy staged (safety on) before the ladder's limit slider is made, as when the ladder is shown
        // again over it; its limit price then typed in as 555.55.
        double sliderPrice = onFx(() -> {
            activeTrader.setSafetyOn(true);
            OrderEntry staged = activeTrader.startOrderWithOffset(Security.stock("SPY"), Action.BUY_TO_OPEN, quote.getAsk());
            ActiveTraderOrderEntryLimitPriceSliderView slider = new ActiveTraderOrderEntryLimitPriceSliderView(activeTrader, null);
            staged.setLimitPrice(555.55);
            double price = slider.getPricePosition();
            activeTrader.cancelOrderEntry();
            return price;
        });
        assertEquals(555.55, sliderPrice, 1e-9);
    }

    @Test
    void activeTraderFlattenSendsNothingForTheSymbolPickedBeforeItsPositionLoaded() throws Exception {
        ActiveTraderController activeTrader = activeTraderOnSpy();
        waitFor(() -> onFx(() -> Optional.ofNullable(activeTrader.getSelectedPositionEntry())
                .filter(entry -> Security.stock("SPY").equals(entry.getUnderlyingSecurity()))), 20);
        int sent = orders().size();

        // Safety off: FLATTEN on AAPL's row, then MSFT picked at once, before AAPL's position is selected.
        onFx(() -> {
            activeTrader.setSafetyOn(false);
            activeTrader.flattenPosition(Security.stock("AAPL"));
            activeTrader.setSelectedUnderlyingSecurity(Security.stock("MSFT"));
            return null;
        });
        waitFor(() -> onFx(() -> Optional.ofNullable(activeTrader.getSelectedPositionEntry())
                .filter(entry -> Security.stock("MSFT").equals(entry.getUnderlyingSecurity()))), 20);
        TimeUnit.SECONDS.sleep(2);
        onFx(() -> {
            activeTrader.setSafetyOn(true);
            return null;
        });
        assertEquals(sent, orders().size()); // no market order flattens MSFT
    }

    /** A cost as a signed value: credits positive, debits negative. */
    private interface TwoSided {
        static double value(Cost cost) {
            return cost.isDebit() ? -cost.getValue() : cost.getValue();
        }
    }

    private static void assertCost(double expected, Cost cost) {
        assertEquals(expected, TwoSided.value(cost), 1e-6);
    }

    private static List<JsonObject> orders() {
        return program.orders();
    }

    /**
     * Shows Active Trader with SPY picked.
     */
    private static ActiveTraderController activeTraderOnSpy() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        ActiveTraderController activeTrader = DesktopApp.TRADING_CONFIG.getActiveTraderController();
        onFx(() -> {
            controller.setOrderEntryVisualMode(VisualMode.ACTIVE_TRADER);
            activeTrader.setSelectedUnderlyingSecurity(Security.stock("SPY"));
            return null;
        });
        return activeTrader;
    }
}
