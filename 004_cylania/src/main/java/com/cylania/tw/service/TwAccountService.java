/*
 * Refreshes accounts over HTTP through four read-only DAOs that share one TwHttpClient: positions,
 * balances and trading status under "accounts", and year profit and loss under "customers". Each
 * refresh resets request state, starts the fetches and returns at once; results arrive later
 * through request-state listeners. The year-gain fetch is chained after the positions requests
 * complete, and transactions are rebuilt after live order statuses complete. Order-status calls
 * are delegated to TwOrderStatusService.
 */
package com.cylania.tw.service;

import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.Transactions;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.dao.TwReadOnlyDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwAccountYearGainParser;
import com.cylania.tw.parser.TwBalanceParser;
import com.cylania.tw.parser.TwPositionParser;
import com.cylania.tw.parser.TwTradingStatusParser;
import com.cylania.tw.util.TwTransactionUtil;
import com.cylania.util.AllRequestState;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.cylania.runloop.RunLoop;
import com.cylania.tw.amargination.TwAmarginationService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.DoughLoggerFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwAccountService implements AccountService {
    public static final String ACCOUNTS = "accounts";
    public static final String YEAR_PROFIT_LOSS_ENTRIES = "year-profit-loss-entries";
    /**
     * The trailing "[]" marks a repeatable parameter; updateAccounts adds one value per account so
     * that a single year-gain request names every account.
     */
    public static final String ACCOUNT_NUMBERS = "account-numbers[]";
    private final TwReadOnlyDao<Position> positionDao;
    private final TwReadOnlyDao<Account> balanceDao;
    private final TwReadOnlyDao<Account> tradingStatusDao;
    /**
     * The target of each year-gain refresh is a map from account id to account, which lets one
     * response update several accounts.
     */
    private final TwReadOnlyDao<Map<String, Account>> yearGainDao;
    private final TwOrderStatusService orderStatusService;
    /**
     * Sent as the include-closed-positions parameter on every positions fetch.
     */
    private final boolean includeClosedPositions;
    /**
     * Not final: only the injected constructor sets it, so it stays null after the three-argument
     * constructor, which updateOrderStatuses(Account) checks.
     */
    private TwComplexOrderStatusService complexOrderStatusService;

    @Inject
    public TwAccountService(RunLoop runLoop, TwHttpClient httpClient, TwOrderStatusService orderStatusService,
                            AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                            TwAmarginationService amarginationService,
                            TwComplexOrderStatusService complexOrderStatusService,
                            DoughLoggerFactory loggerFactory) {
        // Chains to the three-argument constructor with closed positions included, then stores the
        // complex-order service.
        this(httpClient, orderStatusService, true);
        this.complexOrderStatusService = complexOrderStatusService;
    }

    /**
     * The four DAOs share the HTTP client and differ only in path, id adapter and parser;
     * balanceDao and tradingStatusDao both write into the Account itself.
     */
    public TwAccountService(TwHttpClient httpClient, TwOrderStatusService orderStatusService, boolean includeClosedPositions) {
        this.positionDao = new TwReadOnlyDao<>(httpClient, ACCOUNTS, AccountAdapter.POSITION, new TwPositionParser());
        this.balanceDao = new TwReadOnlyDao<>(httpClient, ACCOUNTS, AccountAdapter.INSTANCE, new TwBalanceParser());
        this.tradingStatusDao = new TwReadOnlyDao<>(httpClient, ACCOUNTS, AccountAdapter.INSTANCE, new TwTradingStatusParser());
        this.yearGainDao = new TwReadOnlyDao<>(httpClient, "customers", CustomerMeAdapters.ACCOUNT_MAP, TwAccountYearGainParser.INSTANCE);
        this.includeClosedPositions = includeClosedPositions;
        this.orderStatusService = orderStatusService;
    }

    @Override
    public Account updateAccount(final Account account) {
        updateSingleAccount(account);
        account.getPosition().addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                if (state.isLoaded()) {
                    // A one-entry map, so this path uses the same map-shaped year-gain target as
                    // updateAccounts.
                    Map<String, Account> accountMap = Collections.singletonMap(account.getAccountId(), account);
                    final RequestParameters params = new RequestParameters()
                            .add(ACCOUNT_NUMBERS, account.getAccountId());
                    yearGainDao.manualRefresh(params, accountMap, YEAR_PROFIT_LOSS_ENTRIES);
                }
            }
        });
        return account;
    }

    /**
     * Resetting first makes the positions state that updateAccount and updateAccounts listen on
     * report this refresh rather than an earlier one.
     */
    protected Account updateSingleAccount(final Account account) {
        account.getPosition().resetRequestState();
        account.resetRequestState();
        this.positionDao.manualRefresh(includeClosedPositionsParams(), account.getPosition(), "positions");
        this.balanceDao.manualRefresh(account, "balances");
        this.tradingStatusDao.manualRefresh(account, "trading-status");
        // Transactions are rebuilt once live order statuses complete, whether or not that request
        // loaded.
        this.orderStatusService.getLiveOrderStatuses(account).addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                TwTransactionUtil.update(account);
            }
        });
        return account;
    }

    private RequestParameters includeClosedPositionsParams() {
        // A new parameter set is built on each call, so no two requests share one.
        final RequestParameters positionParams = new RequestParameters();
        positionParams.add("include-closed-positions", this.includeClosedPositions);
        return positionParams;
    }

    @Override
    public Account updatePositions(Account account) {
        account.getPosition().resetRequestState();
        this.positionDao.manualRefresh(includeClosedPositionsParams(), account.getPosition(), "positions");
        this.balanceDao.manualRefresh(account, "balances");
        return account;
    }

    @Override
    public RequestState updateAccounts(Collection<Account> accounts) {
        final RequestParameters params = new RequestParameters();
        final Map<String, Account> accountMap = new HashMap<>(accounts.size());
        final List<Position> positions = new ArrayList<>(accounts.size());
        for (Account account : accounts) {
            updateSingleAccount(account);
            positions.add(account.getPosition());
            params.add(ACCOUNT_NUMBERS, account.getAccountId());
            accountMap.put(account.getAccountId(), account);
        }
        final AllRequestState<Position> accountAllRequestState = new AllRequestState<>(positions);
        accountAllRequestState.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState state) {
                // Unlike updateAccount, this runs whether or not the positions loaded.
                yearGainDao.manualRefresh(params, accountMap, YEAR_PROFIT_LOSS_ENTRIES);
            }
        });
        return accountAllRequestState;
    }

    @Override
    @Deprecated
    public OrderStatuses getOrderStatuses(Account account, Map<String, String> filters) {
        return this.orderStatusService.getOrderStatuses(account, null, null);
    }

    @Override
    @Deprecated
    public OrderStatuses updateOrderStatuses(Account account) {
        // The account's live complex orders are refreshed together with its orders.
        if (null != complexOrderStatusService) {
            complexOrderStatusService.fetchLiveComplexOrders(account);
        }
        // Only the order-status request state is returned; the complex-order fetch is not tracked
        // by the caller.
        return this.orderStatusService.getLiveOrderStatuses(account);
    }

    @Override
    @Deprecated
    public RequestState updateOrderStatuses(Collection<Account> accounts) {
        // The batch form makes no complex-order fetch.
        return this.orderStatusService.getLiveOrderStatuses(accounts);
    }

    @Override
    @Deprecated
    public Transactions orderHistory(Account account, String orderType, Map<String, String> filters) {
        Transactions transactions = new Transactions();
        transactions.setErrorMessage("TODO");
        return transactions;
    }
}
