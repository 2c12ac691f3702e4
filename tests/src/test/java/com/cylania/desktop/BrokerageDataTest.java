// What the stand-in server seeds and computes, shown through the program's own views and managers.
package com.cylania.desktop;

import com.cylania.desktop.control.position.PositionTableView;
import com.cylania.filter.IvRankFilter;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.Percent;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.ui.position.PositionGroupMode;
import tasty.ui.position.PositionManager;
import tasty.ui.position.PositionTableState;
import tasty.ui.position.model.BasePositionRowEntry;

import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Signed in to the stand-in server: positions grouped by order chains (the seeded history's
 * chains, and a new fill's), the IV rank filter over the watchlists' quotes, and their streamed market metrics.
 */
class BrokerageDataTest {

    /**
     * One program serves every test of the class, so a test that changes shared state (the group
     * mode, a placed order) leaves it for the tests after it.
     */
    private static RunningProgram program;

    /**
     * The steps run in this order: each waits on the one before. The current account is awaited
     * last because the accounts load only after the main window shows, and the position table
     * needs it.
     */
    @BeforeAll
    static void start() throws Exception {
        program = new RunningProgram("brokerage-data-test");
        program.start();
        program.signIn();
        program.waitForMainView();
        program.waitForCurrentAccount();
    }

    @AfterAll
    static void stop() {
        // The field stays null when the constructor threw, and then there is nothing to stop.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void positionsGroupedByOrderChains() throws Exception {
        PositionTableView table = program.waitForView(PositionTableView.class);
        // The manager supplies the rows that headers() reads; the table state holds the grouping
        // the rows follow.
        PositionManager positions = table.getPositionController().getPositionManager();
        PositionTableState state = table.getPositionController().getPositionTableState();
        // The group mode is a view property, so it is set on the JavaFX thread; onFx takes a
        // Supplier, hence the null result.
        onFx(() -> {
            state.setGroupMode(PositionGroupMode.ORDER_CHAINS);
            return null;
        });
        // The AAPL shares and the AAPL call were opened by two orders: two chains.
        waitFor(() -> onFx(() -> Optional.of(headers(positions)).filter(headers -> headers.stream()
                .filter("AAPL"::equals).count() == 2)), 30);
        // A market order fills at once and opens a chain of its own.
        program.api("POST", "accounts/5WT00001/orders", "{\"order-type\":\"Market\",\"time-in-force\":\"Day\","
                + "\"legs\":[{\"symbol\":\"TSLA\",\"instrument-type\":\"Equity\",\"action\":\"Buy to Open\",\"quantity\":1}]}");
        // The market order's fill reaches the table through the program's own updates, so the test
        // polls for a TSLA header, checking every 200 ms for up to 30 s.
        waitFor(() -> onFx(() -> Optional.of(headers(positions)).filter(headers -> headers.contains("TSLA"))), 30);
        // The grouping goes back to by-underlying, so the tests after this one see the rows
        // grouped as they were at start.
        onFx(() -> {
            state.setGroupMode(PositionGroupMode.UNDERLYING);
            return null;
        });
    }

    @Test
    void ivRankFilterKeepsTheQuotesInRange() throws Exception {
        // The service comes from static configuration, which exists only once the program started
        // in start().
        QuoteService quotes = DesktopApp.TRADING_CONFIG.getQuoteService();
        // The order of this list is the order of watched, and the assertion compares an ordered
        // list.
        List<String> symbols = List.of("AAPL", "MSFT", "SPY", "QQQ", "TSLA", "NVDA", "AMZN");
        // The watchlists' quotes get their market metrics, the volatility percentile among them.
        List<Quote> watched = waitFor(() -> onFx(() -> Optional.of(symbols.stream().map(symbol -> quotes.getQuote(Security.stock(symbol)))
                .collect(Collectors.toList())).filter(all -> all.stream()
                .allMatch(quote -> ((UnderlyingQuote) quote).getTosVolatilityPercentile().isValid()))), 30);
        IvRankFilter filter = new IvRankFilter();
        // The accepted range is 30 % to 100 %. Of the seven quotes the assertion expects only
        // AAPL, TSLA and NVDA, in list order; the other four fall outside it.
        filter.setMinMax(Percent.fromPercent(30), Percent.fromPercent(100));
        assertEquals(List.of("AAPL", "TSLA", "NVDA"), watched.stream().filter(filter::isAcceptable)
                .map(quote -> quote.getSecurity().getSymbol()).collect(Collectors.toList()));
    }

    @Test
    void streamedMarketMetricsReachAQuoteThatOthersStillHold() throws Exception {
        // peek is used below rather than getQuote, and the wait requires a subscription count
        // above zero, so the quote checked is the one the watchlists already hold.
        QuoteService quotes = DesktopApp.TRADING_CONFIG.getQuoteService();
        // The watchlists hold AAPL; a view that takes it too and lets it go leaves it streamed.
        UnderlyingQuote aapl = waitFor(() -> onFx(() -> Optional.ofNullable((UnderlyingQuote) quotes.peek(Security.stock("AAPL")))
                .filter(quote -> quote.getSubscriptionCount() > 0)), 30);
        onFx(() -> {
            // getQuote returns the same quote and this releases one hold on it. The watchlists'
            // hold remains, so updates must still arrive.
            quotes.unsubscribeQuotes(List.of(quotes.getQuote(Security.stock("AAPL"))));
            return null;
        });
        // Admin calls need no session. A volatility of 0.41 is expected to show as 41 percent
        // (0.41 × 100), compared within 1e-9 because it is a double.
        program.api("POST", "admin/quote", "{\"symbol\":\"AAPL\",\"volatility\":0.41}");
        waitFor(() -> onFx(() -> Optional.of(aapl).filter(quote -> Math.abs(quote.getImpliedVolatilityIndex().getPercent() - 41) < 1e-9)), 30);
        // A second value is sent so the test proves that updates keep arriving, not only the first
        // one after the release.
        program.api("POST", "admin/quote", "{\"symbol\":\"AAPL\",\"volatility\":0.27}");
        waitFor(() -> onFx(() -> Optional.of(aapl).filter(quote -> Math.abs(quote.getImpliedVolatilityIndex().getPercent() - 27) < 1e-9)), 30);
    }

    private static List<String> headers(PositionManager positions) {
        // Each header row gives one entry. When grouped by order chains, a symbol with two chains
        // appears twice; that is how the first test counts the two AAPL chains.
        return positions.getSortedEntries().stream().filter(BasePositionRowEntry::isHeader)
                .map(row -> row.getUnderlyingSecurity().getSymbol()).collect(Collectors.toList());
    }
}
