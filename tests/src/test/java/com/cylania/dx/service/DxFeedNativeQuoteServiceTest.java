// Watchlists with streaming quotes: a quote from the stand-in server's table reaches the program's quote model.
package com.cylania.dx.service;

import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.util.Slf4jDoughLogger;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.model.QuoteSnapshots;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.runloop.QueuedRunLoop;
import com.cylania.runloop.RunLoop;
import com.cylania.runtime.dxfeed.DxFeedNativeQuoteStreamerImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.PlatformDetails;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.tw.config.TwDevelopmentEnvironment;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.config.TwVastModule;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.tw.service.RunLoopUnderlyingQuoteSnapshotService;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.service.TwQuoteStreamerTokenService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.util.RequestState;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import okhttp3.OkHttpClient;

import org.junit.jupiter.api.Test;

import stubserver.StubServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Signs in to a stand-in server, connects the native dxFeed streamer with the session's quote
 * streamer token (as DxFeedNativeQuoteStreamerManager does) and asks the quote service for AAPL,
 * as a watchlist row does. The server's last price (190) reaches an observer of the quote; a
 * price the server then sets (201) follows. JavaFX runs headless (Monocle) for the run loop.
 */
class DxFeedNativeQuoteServiceTest {

    @Test
    void streamedPriceReachesQuoteAndFollowsServerChange() throws Exception {
        // The server is started with the login demo and secret, the same pair the login below
        // sends.
        StubServer server = StubServer.start(0, 0, "demo", "secret", null, null, true);
        // Declared outside the try so the finally block can stop it; it stays null if setup fails
        // before the streamer is built, and then no stop is attempted.
        DxFeedNativeQuoteStreamerImpl streamer = null;
        // The earlier API_BASE_URL is saved so the finally block can restore it, or clear it if it
        // was unset, leaving the property as other tests found it.
        String apiBaseUrl = System.getProperty("API_BASE_URL");
        try {
            // Pointed at the StubServer before any client below is created.
            System.setProperty("API_BASE_URL", server.getApiBaseUrl());
            RunLoop runLoop = startJavaFx();

            AppTwSession session = new AppTwSession();
            TwEnvironment environment = new TwDevelopmentEnvironment();
            // Handlers that do nothing: an invalid session is ignored, and every HTTP exception is
            // reported as handled by returning true.
            InvalidSessionHandler invalidSessionHandler = () -> { };
            HttpExceptionHandler exceptionHandler = (request, exception, message) -> true;
            OkHttpClientImpl http = new OkHttpClientImpl(new OkHttpClient(), invalidSessionHandler);
            JsonResponseConverterImpl json = new JsonResponseConverterImpl();
            // Fixed platform details that TwHttpClient takes; every value is set for this test
            // only.
            PlatformDetails platform = new PlatformDetails() {
                public String getName() { return "quote-test"; }
                public Type getType() { return Type.DESKTOP; }
                public String getUserAgentName() { return "QuoteTest"; }
                public String getVersion() { return "1"; }
                public String generateCastleIoRequestToken() { return ""; }
            };
            TwHttpClient twHttpClient = new TwHttpClient(environment, http, session, json, invalidSessionHandler,
                    exceptionHandler, null, platform);

            // await blocks until the login request completes; if the user is not loaded, the
            // assertion fails with the error message.
            TwUser user = await(new TwSessionService(twHttpClient, json, exceptionHandler).login("demo", "secret"));
            assertTrue(user.isLoaded(), user.getErrorMessage());
            // The session token is placed on the session before the streamer token request, which
            // goes through the same session.
            session.setAuthToken(user.getSessionToken());
            WrappedTwResponse<QuoteStreamerTokenAuthResult> token = await(new TwQuoteStreamerTokenService(twHttpClient).fetchToken());
            assertTrue(token.isLoaded(), token.getErrorMessage());
            QuoteStreamerTokenAuthResult auth = token.getValue();

            // A second HTTP client from TwVastModule serves the market metric snapshots, and the
            // snapshot service posts its results through runLoop.
            TwHttpClient vast = TwVastModule.providesVastHttpClient(environment, http, session, json, exceptionHandler, null, platform);
            RunLoopUnderlyingQuoteSnapshotService snapshots = new RunLoopUnderlyingQuoteSnapshotService(runLoop,
                    new TwUnderlyingQuoteSnapshotService(new TwMarketMetricQuoteSnapshotService(vast,
                            new TwMarketMetricsParser(Slf4jDoughLogger.FACTORY))));
            // The streamer and the quote service share runLoop, the JavaFX run loop, so quote
            // changes reach observers on the JavaFX thread.
            streamer = new DxFeedNativeQuoteStreamerImpl(runLoop, Slf4jDoughLogger.FACTORY);
            DxFeedNativeQuoteService quoteService = new DxFeedNativeQuoteService(runLoop, snapshots, streamer);
            // Connects with the streamer URL and token from the token service before any quote is
            // requested.
            streamer.connect(auth.getStreamerUrl(), auth.getToken());

            // A blocking queue carries each last price from the JavaFX thread to the test thread.
            BlockingQueue<Double> lastPrices = new LinkedBlockingQueue<>();
            // getStockQuote and addObserver run on the JavaFX thread, the same thread the run loop
            // uses.
            Platform.runLater(() -> {
                Quote quote = quoteService.getStockQuote(Security.stock("AAPL"));
                quote.addObserver(Quote.Property.last, event -> lastPrices.add(quote.getLast()));
            });
            // poll returns null after 15 seconds without a price, which fails the assertion; the
            // first price must be the server's 190.
            assertEquals(190.0, lastPrices.poll(15, TimeUnit.SECONDS));

            // Sets the StubServer's AAPL price to 201 through its admin/quote endpoint with a JSON
            // body.
            HttpResponse<String> changed = HttpClient.newHttpClient().send(
                    HttpRequest.newBuilder(URI.create(server.getApiBaseUrl() + "admin/quote"))
                            .POST(HttpRequest.BodyPublishers.ofString("{\"symbol\":\"AAPL\",\"price\":201}"))
                            .header("Content-Type", "application/json").build(),
                    HttpResponse.BodyHandlers.ofString());
            assertEquals(200, changed.statusCode(), changed.body());
            // The next price in the queue must be 201, so the server's change reached the same
            // quote observer.
            assertEquals(201.0, lastPrices.poll(15, TimeUnit.SECONDS));
        } finally {
            if (null != streamer) {
                // Copied into an effectively final local so the lambda can use it.
                DxFeedNativeQuoteStreamerImpl started = streamer;
                CompletableFuture<Void> stopped = new CompletableFuture<>();
                // stop runs on the JavaFX thread, and the future lets the test thread wait up to
                // 10 seconds for it before the server stops.
                Platform.runLater(() -> {
                    started.stop();
                    stopped.complete(null);
                });
                stopped.get(10, TimeUnit.SECONDS);
            }
            server.stop();
            if (null == apiBaseUrl) {
                System.clearProperty("API_BASE_URL");
            } else {
                System.setProperty("API_BASE_URL", apiBaseUrl);
            }
        }
    }

    /**
     * AAPL was shown and dropped; then two watchlist rows ask for it in one pass and one row goes.
     * The other row still shows AAPL, so its stream must stay subscribed.
     */
    @Test
    void streamStaysWhileAnotherRowStillShowsTheSymbol() throws Exception {
        // The test calls settle at chosen points to run the work this run loop holds.
        QueuedRunLoop runLoop = new QueuedRunLoop();
        DxFeedNativeQuoteService quoteService = offlineQuoteService(runLoop);
        StockQuote quote = quoteService.getStockQuote(Security.stock("AAPL"));
        runLoop.settle();
        // The first show and drop of AAPL.
        quoteService.unsubscribeStockQuote(quote);

        // Two rows ask for AAPL in the same pass, before settle runs.
        quoteService.getStockQuote(Security.stock("AAPL"));
        quoteService.getStockQuote(Security.stock("AAPL"));
        runLoop.settle();
        // One of the two rows goes away, through the same quote object the assertion then checks.
        quoteService.unsubscribeStockQuote(quote);

        // With one row still showing AAPL, the quote stays subscribed.
        assertTrue(quote.isSubscribed());
    }

    /** AAPL dropped twice and asked for again streams again. */
    @Test
    void symbolShownAgainAfterDroppedTwiceStreamsAgain() throws Exception {
        QueuedRunLoop runLoop = new QueuedRunLoop();
        DxFeedNativeQuoteService quoteService = offlineQuoteService(runLoop);
        StockQuote quote = quoteService.getStockQuote(Security.stock("AAPL"));
        runLoop.settle();
        // Dropped and asked for again, twice, settling after each request.
        for (int i = 0; i < 2; i++) {
            quoteService.unsubscribeStockQuote(quote);
            quoteService.getStockQuote(Security.stock("AAPL"));
            runLoop.settle();
        }

        assertTrue(quote.isSubscribed());
    }

    /** The quote service over a streamer that is not started; snapshots answer at once. */
    private static DxFeedNativeQuoteService offlineQuoteService(QueuedRunLoop runLoop) {
        // Only updateSnapshots with a memo does any work: it marks the memo loaded at once, with
        // no network call; the other two methods throw UnsupportedOperationException.
        QuoteSnapshotService<UnderlyingQuote> snapshots = new QuoteSnapshotService<UnderlyingQuote>() {
            public QuoteSnapshots<UnderlyingQuote> getSnapshots(Collection<Security> securities) {
                throw new UnsupportedOperationException();
            }

            public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> memo, Collection<Security> securities) {
                throw new UnsupportedOperationException();
            }

            public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> memo) {
                memo.setLoaded();
                return memo;
            }
        };
        // The streamer is never connected, so no prices arrive; these tests check only whether a
        // quote is subscribed.
        return new DxFeedNativeQuoteService(runLoop, snapshots,
                new DxFeedNativeQuoteStreamerImpl(runLoop, Slf4jDoughLogger.FACTORY));
    }

    /** The program's run loop is the JavaFX thread; another test in this run may have started it. */
    private static RunLoop startJavaFx() throws InterruptedException {
        // Monocle headless with software rendering; each property is set only when absent, so a
        // value given on the command line or by another test is kept, and all of them are set
        // before RunningProgram.startJavaFx.
        setIfAbsent("glass.platform", "Monocle");
        setIfAbsent("monocle.platform", "Headless");
        setIfAbsent("prism.order", "sw");
        RunningProgram.startJavaFx();
        // The same JavaFxRunLoop.INSTANCE is returned whether this call or another test started
        // JavaFX.
        return JavaFxRunLoop.INSTANCE;
    }

    private static void setIfAbsent(String key, String value) {
        if (null == System.getProperty(key)) {
            System.setProperty(key, value);
        }
    }

    /**
     * Waits up to 10 seconds for the request's complete listener, then returns the same request
     * state so the caller can read its result.
     */
    private static <T extends RequestState> T await(T requestState) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        requestState.addCompleteListener(rs -> done.countDown());
        assertTrue(done.await(10, TimeUnit.SECONDS), "no answer within 10 s");
        return requestState;
    }
}
