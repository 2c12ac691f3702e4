/*
 * Fetches an account's transactions through a read-only DAO, either in one pass into a target
 * collection or page by page. The public query methods turn type, date range, page size and an
 * optional security into RequestParameters via getRequestParameters. They then hand these to the
 * DAO with CREATOR, the account id and TRANSACTIONS. Paged results carry the account id as their
 * context, so getTransactionsNextPage can only continue a response from getTransactionsFirstPage
 * or from an earlier next page.
 */
package com.cylania.tw.service;

import com.cylania.boule.BouleArray;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionType;
import com.cylania.trade.model.Transactions;
import com.cylania.trade.service.TransactionService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.dao.TwReadOnlyDao;
import com.cylania.tw.model.TwTransaction;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwTransactionParser;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.tw.util.TwTransactionTypeUtil;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.LruCache;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwTransactionService implements TransactionService {
	/**
	 * Page size for the live and whole-range queries, and the fallback when a caller's perPage is
	 * below 1.
	 */
	private static final int PER_PAGE = 400;
	/**
	 * Builds a TwTransaction from a source record: a record with no symbol gets an id-only
	 * transaction, otherwise symbol and instrument-type are turned into a Security through
	 * TwSymbolUtil.
	 */
	private static final LruCache.Function<SourceHelper, Transaction> CREATOR = new LruCache.Function<SourceHelper, Transaction>() {
		@Override
		public TwTransaction apply(SourceHelper source) {
			final String id = source.getString("id");
			final String symbol = source.getString("symbol");
			if (null == symbol) { return new TwTransaction(id); }
			final Security security = TwSymbolUtil.toSecurity(symbol, source.getString("instrument-type"));
			return new TwTransaction(id, security);
		}
	};
	public static final String TRANSACTIONS = "transactions";
	public static final String TYPE = "type";
	private final TwReadOnlyDao<Transaction> transactionsDao;
	@Inject
	public TwTransactionService(final TwHttpClient httpClient) {
		transactionsDao = new TwReadOnlyDao<>(httpClient, "accounts", null, new TwTransactionParser());
	}

	/**
	 * Loads trade transactions straight into the account's own transaction collection, which is
	 * both filled and returned, with no date range or security filter applied.
	 */
	public RequestState getLiveTradeTransactions(final Account account) {
		final RequestParameters parameters = new RequestParameters()
			.add("per-page", TwTransactionService.PER_PAGE)
			.add(TYPE, TwTransactionTypeUtil.translate(TransactionType.TRADE));
		getTransactions(account, parameters, account.getTransactions());
		return account.getTransactions();
	}

	public Transactions getTransactions(Account account, TransactionType transactionType, Date startDate, Date endDate) {
		final RequestParameters params = getRequestParameters(PER_PAGE, transactionType, startDate, endDate, null);
		return getTransactions(account, params);
	}

	public Transactions getTransactions(Account account, TransactionType transactionType, Date startDate, Date endDate, Security security) {
		final RequestParameters params = getRequestParameters(PER_PAGE, transactionType, startDate, endDate, security);
		return getTransactions(account, params);
	}

	private Transactions getTransactions(final Account account, final RequestParameters params) {
		final Transactions<Transaction> transactions = new Transactions<>();
		getTransactions(account, params, transactions);
		return transactions;
	}

	/**
	 * The bound on R lets both a fresh Transactions and the account's own collection serve as the
	 * target, since the DAO takes it as a request state and as an array of Transaction.
	 */
	private <R extends RequestState & BouleArray<Transaction>> void getTransactions(final Account account
		, final RequestParameters params
		, final R transactions) {

		transactionsDao.updateIndex(params, transactions, CREATOR, account.getAccountId(), TRANSACTIONS);
	}

	public PaginatedResponse<Transaction> getTransactionsFirstPage(int perPage, Account account, TransactionType transactionType, Date startDate, Date endDate) {
		return getTransactionsFirstPage(perPage, account, transactionType, startDate, endDate, null);
	}

	public PaginatedResponse<Transaction> getTransactionsFirstPage(int perPage, Account account, TransactionType transactionType, Date startDate, Date endDate, Security security) {
		final RequestParameters params = getRequestParameters(perPage, transactionType, startDate, endDate, security);
		final Transactions<Transaction> transactions = new Transactions<>();
		final String accountId = account.getAccountId();
		final PaginatedResponse<Transaction> pagination = transactionsDao.pagination(params, CREATOR, transactions, accountId, TRANSACTIONS);
		// The context is set after the DAO call so the returned page records which account it
		// belongs to; getTransactionsNextPage reads it back.
		pagination.setContext(accountId);
		return pagination;
	}

	public PaginatedResponse<Transaction> getTransactionsNextPage(PaginatedResponse<Transaction> lastResponse) {
		final RequestParameters params = lastResponse.getNextPaginationParams();
		// Null means the previous response has no further page, so null is returned without a
		// request.
		if (null == params) { return null; }
		final String accountId = (String)lastResponse.getContext();
		// A response with no account id in its context cannot be continued, so null is returned
		// here as well.
		if (null == accountId) { return null; }
		final Transactions<Transaction> transactions = new Transactions<>();
		final PaginatedResponse<Transaction> pagination = transactionsDao.pagination(params, CREATOR, transactions, accountId, TRANSACTIONS);
		pagination.setContext(accountId);
		return pagination;
	}

	private static RequestParameters getRequestParameters(int perPage, final TransactionType transactionType, Date startDate, Date endDate, Security security) {
		final RequestParameters params = new RequestParameters()
			.addUnlessNull(TYPE, TwTransactionTypeUtil.translate(transactionType))
			.addUnlessNull("start-date", DateTimeUtil.formatDate(TwDateUtil.toLocalDate(startDate)))
			.addUnlessNull("end-date", DateTimeUtil.formatDate(TwDateUtil.toLocalDate(endDate)))
			.add("per-page", perPage < 1 ? PER_PAGE : perPage);
		// The underlying-symbol filter is added only when a security is given; the overloads
		// without one pass null.
		if (null != security) {
			params.add("underlying-symbol", security.getSymbol());
		}
		return params;
	}
}
