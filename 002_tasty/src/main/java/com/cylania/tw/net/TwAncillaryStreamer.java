/*
 * Keeps a set of symbols whose market metrics are wanted and mirrors it onto a STOMP connection,
 * one topic per symbol. Message bodies from those topics go to MarketMetricHandler on the run
 * loop. The set outlives the connection, so connect replays every remembered symbol onto each new
 * streamer. Newly added symbols also get a one-off snapshot fetch, applied through the same
 * handler on the run loop, so fetched and streamed values take one path.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.marketmetrics.MarketMetricsStreamer;
import com.cylania.net.BasicCredentials;
import com.cylania.net.DoughStreamer;
import com.cylania.net.DoughStreamerSubscription;
import com.cylania.net.StompStreamerFactory;
import com.cylania.net.StreamerMessage;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.service.TwMarketMetricQuoteSnapshotService;
import com.cylania.tw.streamer.MarketMetricHandler;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The STOMP streamer of data beside the account streamer: market metrics pushed on
 * MARKET_METRICS_TOPIC/{symbol} for each subscribed symbol are applied to their quotes on the run
 * loop. It signs in with the environment's ancillary streamer credentials.
 */
@Singleton
public class TwAncillaryStreamer implements MarketMetricsStreamer {

    public static final String MARKET_METRICS_TOPIC = "/topic/market-metrics";

    private final DoughLogger logger;
    private final StompStreamerFactory stompStreamerFactory;
    private final TwEnvironment twEnvironment;
    private final MarketMetricHandler marketMetricHandler;
    private final RunLoop runLoop;
    private final TwMarketMetricQuoteSnapshotService snapshotService;
    /**
     * Built once and added to every topic subscription. It only posts the body to the run loop, so
     * the handler runs there and not inside the streamer's callback.
     */
    private final AsyncTaskService.Consumer<StreamerMessage> marketMetricsListener;

    /**
     * Guarded by its own lock. Insertion order is kept, so connect resubscribes in the order
     * symbols were first added; close never clears the set.
     */
    private final Set<String> subscribedSymbols = new LinkedHashSet<>();

    private DoughStreamer streamer;

    @Inject
    public TwAncillaryStreamer(DoughLoggerFactory loggerFactory, StompStreamerFactory stompStreamerFactory,
                               TwEnvironment twEnvironment, MarketMetricHandler marketMetricHandler, RunLoop runLoop,
                               TwMarketMetricQuoteSnapshotService snapshotService) {
        this.logger = loggerFactory.getLogger(TwAncillaryStreamer.class);
        this.stompStreamerFactory = stompStreamerFactory;
        this.twEnvironment = twEnvironment;
        this.marketMetricHandler = marketMetricHandler;
        this.runLoop = runLoop;
        this.snapshotService = snapshotService;
        this.marketMetricsListener = message -> runLoop.execute(() -> marketMetricHandler.handle(message.getBody()));
    }

    public RequestState connect() {
        // An open streamer is kept, so repeated calls neither reconnect nor subscribe any topic
        // twice.
        if (null != streamer && !streamer.isClosed()) {
            return RequestState.success();
        }
        streamer = stompStreamerFactory.create(twEnvironment.getAncillaryStreamerUrl(),
                new BasicCredentials(twEnvironment.getAncillaryStreamerUsername(), twEnvironment.getAncillaryStreamerPassword()));
        RequestState connected = streamer.connect(true);
        synchronized (subscribedSymbols) {
            // Topics are subscribed right after the connect is started, without waiting for it to
            // complete.
            subscribedSymbols.forEach(this::subscribeTopic);
        }
        connected.addCompleteListener(rs -> {
            if (rs.isError()) {
                logger.warn("Ancillary streamer failed to connect: {}", rs.getErrorMessage());
            }
        });
        return connected;
    }

    /**
     * Streams the metrics of the symbols from now on, starting from a snapshot of their current
     * values.
     */
    @Override
    public void subscribe(Collection<String> symbols) {
        // Only symbols new to the set are collected. With AAA already subscribed, subscribe([AAA,
        // BBB]) gives added = [BBB], so AAA gets neither a second topic nor a new snapshot.
        List<String> added = new ArrayList<>();
        synchronized (subscribedSymbols) {
            for (String symbol : symbols) {
                if (subscribedSymbols.add(symbol)) {
                    added.add(symbol);
                }
            }
        }
        if (added.isEmpty()) {
            return;
        }
        // With no streamer yet, the symbols are only remembered for connect to subscribe later,
        // but the snapshot below is still fetched.
        if (null != streamer) {
            added.forEach(this::subscribeTopic);
        }
        refreshMarketMetrics(added);
    }

    @Override
    public void unsubscribe(Collection<String> symbols) {
        for (String symbol : symbols) {
            boolean removed;
            synchronized (subscribedSymbols) {
                removed = subscribedSymbols.remove(symbol);
            }
            // A symbol that was not in the set sends no unsubscribe.
            if (removed && null != streamer) {
                streamer.unsubscribe(MARKET_METRICS_TOPIC + "/" + symbol);
            }
        }
    }

    private void subscribeTopic(String symbol) {
        // The topic is MARKET_METRICS_TOPIC, then "/", then the symbol, e.g.
        // "/topic/market-metrics/AAA"; the streamer must be non-null when this runs.
        DoughStreamerSubscription subscription = streamer.subscribe(MARKET_METRICS_TOPIC + "/" + symbol);
        subscription.addListener(marketMetricsListener);
    }

    public void close() {
        if (null != streamer) {
            streamer.shutdown();
            // Cleared so the next connect builds a new streamer, which then receives the retained
            // symbols.
            streamer = null;
        }
    }

    /**
     * Fetches the current metrics of the symbols and applies them, for quotes that appear before
     * their next streamed update.
     */
    public RequestState refreshMarketMetrics(Collection<String> symbols) {
        WrappedRequestState<SourceHelper> snapshot = snapshotService.fetchMarketMetrics(symbols);
        snapshot.addCompleteListener(rs -> {
            // Only a loaded snapshot is applied. A failure shows only in the returned state, which
            // subscribe does not look at.
            if (rs.isLoaded()) {
                runLoop.execute(() -> marketMetricHandler.handle(snapshot.getValue()));
            }
        });
        return snapshot;
    }
}
