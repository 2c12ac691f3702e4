/*
 * Builds the brokerage services that all trading screens share, each as one instance for the whole
 * injection graph. The quote snapshot and account services are tied to the run loop, and account
 * refreshes are throttled by ACCOUNT_SERVICE_THROTTLE_TIMEOUT. The option chain service is put
 * behind a cache bounded by MAX_OPTION_CHAINS. Every account streamer handler is gathered into one
 * ordered set, so the streamer side takes a single dependency instead of thirteen.
 */
package com.cylania.tw.config;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteSnapshotService;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.service.AccountService;
import com.cylania.trade.service.CachingOptionChainService;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.service.ThrottledAccountService;
import com.cylania.tw.net.TwQuoteAlertStreamer;
import com.cylania.tw.service.RunLoopUnderlyingQuoteSnapshotService;
import com.cylania.tw.service.TwAccountService;
import com.cylania.tw.service.TwOptionChainService;
import com.cylania.tw.service.TwUnderlyingQuoteSnapshotService;
import com.cylania.tw.streamer.AccountBalanceMessageHandler;
import com.cylania.tw.streamer.ComplexOrderMessageHandler;
import com.cylania.tw.streamer.CurrentPositionMessageHandler;
import com.cylania.tw.streamer.LastAccountStateHandler;
import com.cylania.tw.streamer.MessageToAccountHandler;
import com.cylania.tw.streamer.MessageToGlobalHandler;
import com.cylania.tw.streamer.MessageToUserHandler;
import com.cylania.tw.streamer.OrderChainMessageHandler;
import com.cylania.tw.streamer.OrderMessageHandler;
import com.cylania.tw.streamer.PublicWatchlistsMessageHandler;
import com.cylania.tw.streamer.TradingStatusMessageHandler;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.streamer.UnderlyingYearGainSummaryMessageHandler;

import dagger.Module;
import dagger.Provides;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Singleton;

/**
 * The brokerage services the trading screens share: throttled account refreshes, cached option
 * chains, underlying quote snapshots from market metrics, and the handlers of the account
 * streamer's messages.
 */
@Module
public abstract class BaseTwTradingUiModule {

    /**
     * Upper bound of the option chains kept by the cache.
     */
    public static final int MAX_OPTION_CHAINS = 20;
    /**
     * Account refreshes asked for within this many milliseconds are merged into one.
     */
    public static final int ACCOUNT_SERVICE_THROTTLE_TIMEOUT = 1500;

    /**
     * Singleton means every screen that asks for a QuoteSnapshotService of UnderlyingQuote gets
     * this same run-loop-bound wrapper, never the raw TwUnderlyingQuoteSnapshotService.
     */
    @Provides
    @Singleton
    public static QuoteSnapshotService<UnderlyingQuote> providesUnderlyingQuoteQuoteSnapshotService(
            RunLoop runLoop, TwUnderlyingQuoteSnapshotService underlyingQuoteSnapshotService) {
        // The wrapper is given the run loop together with the brokerage snapshot service it
        // delegates to.
        return new RunLoopUnderlyingQuoteSnapshotService(runLoop, underlyingQuoteSnapshotService);
    }

    /**
     * Callers that ask for AccountService get the throttled wrapper, so the TwAccountService
     * itself is reached only through it.
     */
    @Provides
    @Singleton
    public static AccountService provideThrottledAccountService(RunLoop runLoop, TwAccountService accountService) {
        // With 1500, refresh requests inside a 1500 ms window become one request to the brokerage.
        return new ThrottledAccountService(runLoop, accountService, ACCOUNT_SERVICE_THROTTLE_TIMEOUT);
    }

    /**
     * The cache holds at most 20 chains; raising MAX_OPTION_CHAINS trades memory for fewer chain
     * fetches.
     */
    @Provides
    @Singleton
    public static OptionChainService provideOptionChainService(TwOptionChainService service) {
        // The cache wraps the brokerage chain service and delegates to it.
        return new CachingOptionChainService(service, MAX_OPTION_CHAINS);
    }

    /**
     * Every handler the account streamer manager registers with the streamer.
     */
    @Provides
    @Singleton
    public static Set<TwStreamerEventHandler> provideTwStreamerEventHandlers(
            OrderMessageHandler orderMessageHandler,
            ComplexOrderMessageHandler complexOrderMessageHandler,
            CurrentPositionMessageHandler currentPositionMessageHandler,
            TradingStatusMessageHandler tradingStatusMessageHandler,
            AccountBalanceMessageHandler accountBalanceMessageHandler,
            LastAccountStateHandler lastAccountStateHandler,
            PublicWatchlistsMessageHandler publicWatchlistsMessageHandler,
            TwQuoteAlertStreamer quoteAlertStreamer,
            UnderlyingYearGainSummaryMessageHandler underlyingYearGainSummaryMessageHandler,
            OrderChainMessageHandler orderChainMessageHandler,
            MessageToAccountHandler messageToAccountHandler,
            MessageToUserHandler messageToUserHandler,
            MessageToGlobalHandler messageToGlobalHandler) {
        // A LinkedHashSet keeps the handlers in the order listed here, so anything that iterates
        // the set sees the same order every run; the same instance passed twice would be kept
        // once.
        return new LinkedHashSet<>(Arrays.asList(orderMessageHandler, complexOrderMessageHandler,
                currentPositionMessageHandler, tradingStatusMessageHandler, accountBalanceMessageHandler,
                lastAccountStateHandler, publicWatchlistsMessageHandler, quoteAlertStreamer,
                underlyingYearGainSummaryMessageHandler, orderChainMessageHandler,
                messageToAccountHandler, messageToUserHandler, messageToGlobalHandler));
    }
}
