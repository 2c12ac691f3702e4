// The order chain statistics ("OC") of a SPY buy through the running program: the 20 SPY shares held at 548.20 and
// the order taken as one position cost what the shares cost plus the order, and follow the order's limit price.
// The probability of profit of an AAPL call sold from the chain's TABLE, taken with its expiration's implied volatility.
package com.cylania.profitability;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.mainbody.CenterPanel;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.VisualMode;
import com.cylania.desktop.trade.panel.OrderEntryProfitabilityField;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;

import java.util.Optional;

import javafx.event.Event;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.ui.orderchains.profitability.OrderChainsProfitabilityState;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;

class OrderChainsProfitabilityTest {

    /**
     * One running program is shared by both tests and started once, so whatever one test leaves in
     * the ticket, the other sees.
     */
    private static RunningProgram program;

    @BeforeAll
    static void startServerAndApp() throws Exception {
        // The program is assigned before start, so the null check at teardown only skips stopping
        // when construction itself failed.
        program = new RunningProgram("order-chains-profitability-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        // Steps run in this order: start, sign in, main view, then account. The account must be
        // current before the SPY shares held can enter the OC figures.
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void maxLossOfTheSharesHeldAndTheBuyFollowsTheLimitPrice() throws Exception {
        // The controller comes from the static trading config, the same one the windows use, so
        // changes made through it show in the UI.
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // As a click on SPY's ask in the TRADE tab's header.
        onFx(() -> {
            // Selects the TRADE tab in every center panel of every window showing.
            program.showing().flatMap(root -> findAll(root, CenterPanel.class).stream())
                    .forEach(panel -> panel.getSelectionModel().select(CenterPanel.TRADE_TAB_INDEX));
            controller.getSelectedSecurityManager().setSelectedSecurity(Security.stock("SPY"));
            return null;
        });
        // A click on Max Loss while OC is not offered (no order yet) leaves OC preferred for the order below.
        onFx(() -> {
            // Fires a synthetic primary single click on every field titled Max Loss. In each
            // field, label 0 is the title and label 1 the value.
            program.showing().flatMap(root -> findAll(root, OrderEntryProfitabilityField.class).stream())
                    .filter(field -> "Max Loss".equals(findAll(field, Label.class).get(0).getText()))
                    .forEach(field -> Event.fireEvent(field, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
                            MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null)));
            return null;
        });
        // Polls for up to 30 seconds until SPY has a quote with a positive ask, which the stock
        // order is started from.
        StockQuote quote = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getQuoteService().getStockQuote(Security.stock("SPY")))
                .filter(spy -> spy.getAsk() > 0)), 30);
        onFx(() -> controller.startStockOrder(quote, Action.BUY_TO_OPEN));
        OrderEntry entry = waitFor(() -> onFx(() -> Optional.ofNullable(controller.getOrderEntry())
                .filter(orderEntry -> 1 == orderEntry.getLegs().size() && orderEntry.getLimitPrice() > 0)), 30);
        onFx(() -> {
            // The limit is locked before the price is set, so that 560 and later 561 stay the
            // limit the OC figures follow.
            controller.getOrderEntryPricingState().setLimitPriceLocked(true);
            entry.getLegs().get(0).setQuantity(100);
            entry.setLimitPrice(560);
            return null;
        });
        // 100 × 560 = 56,000 for the order, plus 20 × 548.20 = 10,964 for the shares held, gives
        // 66,964.
        waitFor(() -> ocMaxLoss().filter("$66,964.00"::equals), 30);
        onFx(() -> {
            entry.setLimitPrice(561);
            return null;
        });
        // One more per share on 100 shares adds 100, giving 67,064.
        waitFor(() -> ocMaxLoss().filter("$67,064.00"::equals), 10);
    }

    @Test
    void probabilityOfProfitOfAnOptionSoldFromTheTableIsShown() throws Exception {
        OrderEntryController controller = DesktopApp.TRADING_CONFIG.getOrderEntryController();
        // AAPL (at 190) in TABLE mode, whose expiration rows take their implied volatility from the market metrics.
        onFx(() -> {
            program.showing().flatMap(root -> findAll(root, CenterPanel.class).stream())
                    .forEach(panel -> panel.getSelectionModel().select(CenterPanel.TRADE_TAB_INDEX));
            // TABLE mode is set before the symbol changes, so AAPL's chain is shown in the table.
            controller.setOrderEntryVisualMode(VisualMode.TABLE);
            controller.getSelectedSecurityManager().setSelectedSecurity(Security.stock("AAPL"));
            return null;
        });
        // As a click on the bid of the 200 call of the first expiration a week or more out.
        Security call = waitFor(() -> onFx(() -> controller.getOptionChainState().getOptionChains().stream()
                .filter(chain -> controller.getReady() && "AAPL".equals(chain.getUnderlyingSecurity().getSymbol()))
                .flatMap(chain -> chain.getExpirations().stream().filter(expiration -> expiration.getDaysToExpiration() >= 7).limit(1))
                .flatMap(expiration -> expiration.getStrikes().stream())
                .filter(strike -> 200 == strike.getStrikePrice()).map(OptionStrike::getCallSecurity).findFirst()), 30);
        // The wait only ends on a chain from a ready controller, using the first expiration at
        // least 7 days out, and its 200 strike call.
        onFx(() -> {
            controller.addOrderLeg(call, Action.SELL_TO_OPEN);
            return null;
        });
        // Out of the money: most likely kept, as its Prob OTM in the table. Until the call's quote reaches the ticket
        // there is no credit and the field shows 0%, so the figure is awaited in range rather than read once.
        waitFor(() -> onFx(() -> program.showing().flatMap(root -> findAll(root, OrderEntryProfitabilityField.class).stream())
                .map(field -> findAll(field, Label.class))
                .filter(labels -> "Probability of Profit".equals(labels.get(0).getText()))
                .map(labels -> labels.get(1).getText()).filter(text -> text.endsWith("%"))
                .map(text -> Double.parseDouble(text.replace("%", ""))).filter(pop -> pop >= 70 && pop < 100).findFirst()), 30);
        // The order is cleared so the other test, which may run after this one in the same
        // program, does not start with this leg.
        onFx(() -> {
            controller.clearOrder();
            return null;
        });
    }

    /** The Max Loss shown with the OC badge, if any. */
    private static Optional<String> ocMaxLoss() {
        // Only the field whose source is the order chains state counts. The result stays empty
        // until that field shows Max Loss, so waitFor keeps polling until then.
        return onFx(() -> program.showing().flatMap(root -> findAll(root, OrderEntryProfitabilityField.class).stream())
                .filter(field -> field.getSource() instanceof OrderChainsProfitabilityState)
                .map(field -> findAll(field, Label.class))
                .filter(labels -> "Max Loss".equals(labels.get(0).getText()))
                .map(labels -> labels.get(1).getText())
                .findFirst());
    }
}
