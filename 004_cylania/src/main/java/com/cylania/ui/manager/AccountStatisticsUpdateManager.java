/*
 * Recomputes account statistics into two summaries: one over every session account, one over the
 * accounts the selection manager marks as included. start() calls setup(), which observes the
 * session's accounts and builds per-account quote maps, calculation caches and realized day gain
 * managers, then starts an interval. The interval, changes to the included-account list and
 * positionChanged all reach updateStats through one ScheduleOnce runnable. Replacing the account
 * list tears the maps down and rebuilds them. stop() cancels the interval, drops the session
 * observer and tears down, after which start() may run again.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.model.Preference;
import com.cylania.model.preference.AccountPreference;
import com.cylania.net.AppSession;
import com.cylania.runloop.Interval;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionEntryToQuotesMap;
import com.cylania.trade.position.PositionStatisticsUpdater;
import com.cylania.trade.position.SimplePositionStatistics;
import com.cylania.trade.position.SummaryAccountStatistics;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.Percent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountStatisticsUpdateManager implements Observer<ChangeEvent> {
    /**
     * Period passed to the Interval that triggers each statistics update.
     */
    public static final long UPDATE_INTERVAL = 1000;

    private final PositionStatisticsUpdater positionStatisticsUpdater;
    private final AccountOrderStatisticsManager accountOrderStatisticsManager;
    private final AppSession appSession;
    private final QuoteService quoteService;
    private final TradeSession tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final RunLoop runLoop;
    private final BetaQuoteManager betaQuoteManager;
    private final DoughLogger logger;
    /**
     * Null outside setup. isSetup(), updateStats(), calcStats() and tearDown() test this field,
     * and tearDown() sets it back to null.
     */
    private Map<Account, PositionEntryToQuotesMap> accountQuotesMap;
    /**
     * Per-account map from security to a number, passed to the statistics updater on every run.
     * positionChanged clears one account's map so its values are computed again.
     */
    private Map<Account, Map<Security, Double>> accountCalcCache;
    private Map<Account, RealizedDayGainManager> realizedDayGainManagerMap;
    /**
     * Latest beta quote copied from the beta manager and passed as is to every statistics run.
     */
    private UnderlyingQuote betaQuote;

    private final Observer<ChangeEvent> betaWeightSymbolObserver = new Observer<ChangeEvent>() {
        @Override
        public void observe(ChangeEvent event) {
            // The beta manager follows the beta-weighting symbol and releases the old quote.
            betaQuote = betaQuoteManager.getBetaQuote();
        }
    };

    private final SummaryAccountStatistics includedAccountsSummary = new SummaryAccountStatistics("Included Accounts");
    private final SummaryAccountStatistics allAccountsSummary = new SummaryAccountStatistics("All Accounts");
    private final LoopRunnable scheduleUpdateStats;
    private final Interval interval;
    private final SimpleArrayObserver selectedAccountsObserver;

    @Inject
    public AccountStatisticsUpdateManager(DoughLoggerFactory doughLoggerFactory,
                                          PositionStatisticsUpdater positionStatisticsUpdater,
                                          AccountOrderStatisticsManager accountOrderStatisticsManager,
                                          AppSession appSession,
                                          QuoteService quoteService,
                                          TradeSession tradeSession,
                                          SelectedAccountsManager selectedAccountsManager,
                                          RunLoop runLoop,
                                          BetaQuoteManager betaQuoteManager) {
        this.logger = doughLoggerFactory.getLogger(AccountStatisticsUpdateManager.class);
        this.betaQuoteManager = betaQuoteManager;
        this.positionStatisticsUpdater = positionStatisticsUpdater;
        this.accountOrderStatisticsManager = accountOrderStatisticsManager;
        this.appSession = appSession;
        this.quoteService = quoteService;
        this.tradeSession = tradeSession;
        this.selectedAccountsManager = selectedAccountsManager;
        this.runLoop = runLoop;
        // All triggers share this runnable, so interval ticks, selection changes and position
        // changes reach updateStats the same way, on the run loop.
        this.scheduleUpdateStats = new ScheduleOnce(runLoop, new Runnable() {
            @Override
            public void run() {
                updateStats();
            }
        });

        // Each tick only schedules an update; it never computes statistics itself.
        this.interval = new Interval(runLoop, UPDATE_INTERVAL, new Runnable() {
            @Override
            public void run() {
                scheduleUpdateStats.schedule();
            }
        });

        // Watches the included-accounts list once setupAccounts sets its source, and schedules an
        // update when that list changes.
        this.selectedAccountsObserver = new SimpleArrayObserver(this.scheduleUpdateStats);
    }

    /**
     * True between setupAccounts and tearDown, judged by accountQuotesMap alone.
     */
    public boolean isSetup() {
        return null != accountQuotesMap;
    }

    public void setup() {
        // Rejects a second setup while the maps exist. Once stop() has nulled them, setup may run
        // again.
        if (isSetup()) {
            throw new IllegalStateException("Already started");
        }

        tradeSession.addObserver(TradeSession.Property.accounts, this);
        setupAccounts();
    }

    /**
     * Builds the per-account maps; the accounts observer, which stays until stop(), is not touched,
     * since no observer may be added while the session notifies its observers.
     */
    private void setupAccounts() {
        betaQuoteManager.addObserver(BetaQuoteManager.Property.betaQuote, betaWeightSymbolObserver);
        selectedAccountsObserver.setSource(selectedAccountsManager.getIncludedAccounts());

        // Calls the observer by hand with a null event, so betaQuote holds the current quote
        // before the first update; the observer ignores its argument.
        this.betaWeightSymbolObserver.observe(null);

        ArrayProxyMap<String, Account> accounts = tradeSession.getAccounts();
        // Sizing example: three accounts give each map an initial capacity of three. An account
        // with 2 option and 5 stock entries gets a cache sized 7.
        int capacity = accounts.size();
        // LinkedHashMap keeps accounts in session order whenever the quote maps are iterated, as
        // tearDown does.
        this.accountQuotesMap = new LinkedHashMap<>(capacity);
        this.accountCalcCache = new HashMap<>(accounts.size());
        this.realizedDayGainManagerMap = new HashMap<>(accounts.size());

        for (Account account : accounts) {
            Position position = account.getPosition();
            accountQuotesMap.put(account, new PositionEntryToQuotesMap(quoteService, position));

            int totalPositionEntries = position.getOptions().size() + position.getStocks().size();
            accountCalcCache.put(account, new HashMap<Security, Double>(totalPositionEntries));
            realizedDayGainManagerMap.put(account, new RealizedDayGainManager(runLoop, account));
        }
        logger.debug("Account statistics set up for {} accounts", capacity);
    }

    public void start() {
        // setup() throws IllegalStateException while the maps exist, so a second start without a
        // stop in between fails.
        setup();
        this.interval.schedule();
    }

    public void stop() {
        this.interval.tearDown();
        // The accounts observer is removed before tearDown, so a later account change cannot
        // rebuild the maps after stop.
        tradeSession.removeObserver(TradeSession.Property.accounts, this);
        tearDown();
    }

    public void resume() {
        // Schedules only when the interval is not already running; pause mirrors this by
        // cancelling only a running interval.
        if (!isIntervalRunning()) {
            interval.schedule();
        }
    }

    public void pause() {
        if (isIntervalRunning()) {
            interval.cancel();
        }
    }

    private void tearDown() {
        if (null == this.accountQuotesMap) {
            return;
        }

        // Undoes setupAccounts. The selection source and the beta observer are released, then each
        // quote map and day gain manager is torn down before its map is nulled, which makes
        // isSetup() false.
        selectedAccountsObserver.setSource(null);

        betaQuoteManager.removeObserver(BetaQuoteManager.Property.betaQuote, betaWeightSymbolObserver);
        for (Map.Entry<Account, PositionEntryToQuotesMap> entry : accountQuotesMap.entrySet()) {
            entry.getValue().tearDown();
        }
        accountQuotesMap = null;

        for (Map.Entry<Account, RealizedDayGainManager> entry : realizedDayGainManagerMap.entrySet()) {
            entry.getValue().tearDown();
        }
        realizedDayGainManagerMap = null;
        accountCalcCache = null;
    }

    public boolean isIntervalRunning() {
        return interval.isRunning();
    }

    public void updateStats() {
        // Does nothing before setup or after teardown, while the maps are null.
        if (!isSetup()) {
            return;
        }
        // Both runs share accountQuotesMap and accountCalcCache. The all-accounts summary is
        // computed first over the session list, then the included summary over the selection
        // manager's list.
        positionStatisticsUpdater.updateAccountsStatistics(allAccountsSummary, tradeSession.getAccounts(), accountQuotesMap, betaQuote, accountCalcCache);
        positionStatisticsUpdater.updateAccountsStatistics(includedAccountsSummary, selectedAccountsManager.getIncludedAccounts(), accountQuotesMap, betaQuote, accountCalcCache);
    }

    /**
     * A position of the account changed (a fill, a streamed update): its statistics are computed
     * again on the next update even though no price moved.
     */
    public void positionChanged(Account account) {
        // Outside setup, or for an account the cache does not hold, this only schedules an update.
        if (null != accountCalcCache && accountCalcCache.containsKey(account)) {
            accountCalcCache.get(account).clear();
        }
        scheduleUpdateStats.schedule();
    }

    public SimplePositionStatistics calcStats(List<PositionEntry> positions, AsyncTaskService.Consumer<Percent> popConsumer) {
        // Returns null before setup and after teardown, so callers must handle a null result.
        if (null == accountQuotesMap) {
            return null;
        }
        return positionStatisticsUpdater.summarizePositionEntriesStatistics(positions, accountQuotesMap, popConsumer);
    }

    @Override
    public void observe(ChangeEvent event) {
        // Registered with addObserver rather than as a before-observer, so the new list is already
        // in place here. A null list only tears down, and the maps stay null until a non-null list
        // arrives.
        if (tradeSession.getAccounts() == null) {
            this.tearDown();
            return;
        }

        // Replacing one non-null account list with another rebuilds the per-account maps.
        this.tearDown();
        // setupAccounts re-adds the beta observer that tearDown removed. After an earlier null
        // list, tearDown returns at once and this call just builds the maps.
        setupAccounts();
    }

    public SummaryAccountStatistics getIncludedAccountsSummary() {
        return includedAccountsSummary;
    }

    public SummaryAccountStatistics getAllAccountsSummary() {
        return allAccountsSummary;
    }
}
