/*
 * Fetches order statuses from the remote API for one account, for several accounts, or as a paged
 * listing, and fills OrderStatuses collections whose request state completes later. Every query
 * goes through one of two read-only DAOs built over the same HTTP client and parser: one rooted at
 * the "accounts" segment and one at the "customers" segment, which serves cross-account pages.
 * getRequestParameters builds the query, and a creator function turns each parsed record's id into
 * an OrderStatus bound to its account. Paged responses carry their creator as context, so
 * getOrderStatusesNextPage can continue with the same mapping and pick the matching DAO.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderStatusService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.dao.TwReadOnlyDao;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwOrderStatusParser;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.util.AllRequestState;
import com.cylania.util.DateTimeUtil;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.LruCache;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TwOrderStatusService implements OrderStatusService {
  /**
   * Serves single-account calls, which pass the account id and "orders" as path segments after the
   * "accounts" root; live queries add "live".
   */
  private final TwReadOnlyDao<OrderStatus> orderStatusDao;
  /**
   * Serves cross-account pages, which pass "me" and "orders" after the "customers" root and narrow
   * the results through the account-numbers[] parameter.
   */
  private final TwReadOnlyDao<OrderStatus> multiAccountDao;
  
  private final OrderStatusesMonitor orderStatusesMonitor;
  private final DoughLogger logger;

  @Inject
  public TwOrderStatusService(TwHttpClient httpClient, TwOrderStatusParser twOrderStatusParser,
      OrderStatusesMonitor orderStatusesMonitor, DoughLoggerFactory loggerFactory) {
    this.orderStatusesMonitor = orderStatusesMonitor;
    this.logger = loggerFactory.getLogger(TwOrderStatusService.class);
    this.orderStatusDao = new TwReadOnlyDao<OrderStatus>(
        httpClient, "accounts", OrderStatusAdapter.INSTANCE, twOrderStatusParser);
    this.multiAccountDao = new TwReadOnlyDao<OrderStatus>(
        httpClient, "customers", OrderStatusAdapter.INSTANCE, twOrderStatusParser);
  }

  public OrderStatuses getOrderStatuses(Account account, Date startDate, Date endDate) {
    return getOrderStatuses(account, startDate, endDate, null);
  }

  /**
   * Builds a fresh OrderStatuses for the account, asks for PER_PAGE (200) items per page, and
   * returns the DAO's index result for that collection. A null underlying leaves the symbol filter
   * out of the query.
   */
  public OrderStatuses getOrderStatuses(
      Account account, Date startDate, Date endDate, Security underlying) {
    OrderStatuses orderStatuses = new OrderStatuses(account);
    
    RequestParameters params = getRequestParameters(PER_PAGE, startDate, endDate, underlying);
    
    LruCache.Function<SourceHelper, OrderStatus> creator = orderStatusCreator(account);
    return orderStatusDao.index(
        params, creator, orderStatuses, account.getAccountId(), ORDERS);
  }

  public WrappedRequestState<Map<Account, OrderStatuses>> getOrderStatuses(
      Collection<Account> accounts, Date startDate, Date endDate) {
    return getOrderStatuses(accounts, startDate, endDate, null);
  }
  
  public WrappedRequestState<Map<Account, OrderStatuses>> getOrderStatuses(
      Collection<Account> accounts, Date startDate, Date endDate, Security underlying) {
    // The HashMap keys follow Account.equals, so when two accounts are equal only the later result
    // stays in the map.
    final Map<Account, OrderStatuses> results = new HashMap<Account, OrderStatuses>(accounts.size());
    for (Account account : accounts) {
      OrderStatuses orderStatuses = getOrderStatuses(account, startDate, endDate, underlying);
      results.put(orderStatuses.getAccount(), orderStatuses);
    }
    
    // The returned state gets the map at once, so callers can reach the per-account collections
    // while they load. It syncs with the combined state of all the account requests only after the
    // AllRequestState reports completion.
    final AllRequestState<OrderStatuses> allRequestState = new AllRequestState<OrderStatuses>(results.values());
    final WrappedRequestState<Map<Account, OrderStatuses>> requestState =
        new WrappedRequestState<Map<Account, OrderStatuses>>();
    requestState.setValue(results);
    allRequestState.addCompleteListener(new RequestState.CompleteListener() {
      public void onComplete(RequestState state) {
        requestState.syncWithAnotherRequest(allRequestState);
      }
    });
    return requestState;
  }
  
  /**
   * Reuses the account's own OrderStatuses collection, so live results land in the model the
   * account already exposes. The creator looks up each record's id there and keeps the existing
   * OrderStatus instead of making a second one for the same id.
   */
  public OrderStatuses getLiveOrderStatuses(final Account account) {
    final OrderStatuses orderStatuses = account.getOrderStatuses();
    
    LruCache.Function<SourceHelper, OrderStatus> creator = new LruCache.Function<SourceHelper, OrderStatus>() {
      @Override
      public OrderStatus apply(SourceHelper helper) {
        String id = helper.get("id");
        OrderStatus orderStatus = orderStatuses.findByKey(id);
        if (null == orderStatus) {
          orderStatus = new OrderStatus(account, id);
        }
        return orderStatus;
      }
    };
    
    // Sends no query parameters. Only failures are logged, and the result is returned in either
    // case.
    final OrderStatuses result = orderStatusDao.index(
        creator, orderStatuses, account.getAccountId(), ORDERS, LIVE);
    result.addCompleteListener(rs -> {
      if (rs.isError()) {
        logger.warn("Failed to load live orders of {}: {}", account.getAccountId(), rs.getErrorMessage());
      }
    });
    return result;
  }

  /**
   * Starts a live fetch for each account without waiting for it. The returned AllRequestState
   * tracks the accounts themselves, not the collections the individual calls return.
   */
  public RequestState getLiveOrderStatuses(Collection<Account> accounts) {
    for (Account account : accounts) {
      getLiveOrderStatuses(account);
    }
    return new AllRequestState<Account>(accounts);
  }

  public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(
      int perPage, Account account, Date startDate, Date endDate) {
    return getOrderStatusesFirstPage(perPage, account, startDate, endDate, null);
  }
  
  public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(
      int perPage, Account account, Date startDate, Date endDate, Security underlying) {
    OrderStatuses orderStatuses = new OrderStatuses(account);
    
    // A perPage below 1, such as 0 or -5, falls back to PER_PAGE (200) inside
    // getRequestParameters.
    RequestParameters params = getRequestParameters(perPage, startDate, endDate, underlying);

    LruCache.Function<SourceHelper, OrderStatus> creator = orderStatusCreator(account);
    PaginatedResponse<OrderStatus> pagination = orderStatusDao.pagination(
        params, creator, orderStatuses, account.getAccountId(), ORDERS);
    // Storing the creator lets getOrderStatusesNextPage bind later pages to the same account.
    pagination.setContext(creator);
    return pagination;
  }

  public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(
      int perPage, Collection<Account> accounts, Date startDate, Date endDate) {
    return getOrderStatusesFirstPage(perPage, accounts, startDate, endDate, null);
  }   
  
  public PaginatedResponse<OrderStatus> getOrderStatusesFirstPage(
      int perPage, Collection<Account> accounts, Date startDate, Date endDate, Security underlying) {
    // Maps account ids to accounts so each parsed record can be matched back through its
    // account-number field. Duplicate ids keep the last account, and the key set becomes the
    // account-numbers[] filter.
    final Map<String, Account> accountMapping = new HashMap<String, Account>(accounts.size());
    for (Account account : accounts) {
      accountMapping.put(account.getAccountId(), account);
    }
    
    RequestParameters params = getRequestParameters(perPage, startDate, endDate, underlying)
        .addAll("account-numbers[]", accountMapping.keySet());

    LruCache.Function<SourceHelper, OrderStatus> creator = new LruCache.Function<SourceHelper, OrderStatus>() {
      @Override
      public OrderStatus apply(SourceHelper helper) {
        // A record whose account number is not among the requested ids gets a null account,
        // because HashMap.get returns null for a missing key.
        Account account = accountMapping.get(helper.get("account-number"));
        return new OrderStatus(account, helper.get("id"));
      }
    };
    
    // Passes null where the single-account path passes an OrderStatuses. getOrderStatusesNextPage
    // uses that difference to recognise multi-account pages.
    PaginatedResponse<OrderStatus> pagination = multiAccountDao.pagination(
        params, creator, null, "me", ORDERS);
    pagination.setContext(creator);
    return pagination;
  }
  
  public PaginatedResponse<OrderStatus> getOrderStatusesNextPage(
      PaginatedResponse<OrderStatus> lastResponse) {
    // With no next-page parameters there is no further page to request, so the method returns null
    // instead of a response.
    RequestParameters params = lastResponse.getNextPaginationParams();
    if (null == params) {
      return null;
    }
    // The cast holds because both first-page methods and this one store a LruCache.Function
    // creator as the context.
    @SuppressWarnings("unchecked")
    LruCache.Function<SourceHelper, OrderStatus> creator =
        (LruCache.Function<SourceHelper, OrderStatus>) lastResponse.getContext();
    // Single-account pages hold an OrderStatuses, whose account selects the per-account DAO and
    // path. Any other item type is continued as a multi-account page under customers/me.
    if (lastResponse.getItems() instanceof OrderStatuses) {
      OrderStatuses lastItems = (OrderStatuses) lastResponse.getItems();
      Account account = lastItems.getAccount();
      OrderStatuses orderStatuses = new OrderStatuses(account);
      PaginatedResponse<OrderStatus> pagination = orderStatusDao.pagination(
          params, creator, orderStatuses, account.getAccountId(), ORDERS);
      pagination.setContext(creator);
      return pagination;
    } else {
      PaginatedResponse<OrderStatus> pagination = multiAccountDao.pagination(
          params, creator, null, "me", ORDERS);
      pagination.setContext(creator);
      return pagination;
    }
  }
  
  private static String translate(Security underlying) {
    if (null == underlying) {
      return null;
    }
    return TwSymbolUtil.INSTANCE.translate(underlying);
  }
  
  private static String stringForDate(Date date) {
    if (null == date) {
      return null;
    }
    return DateTimeUtil.formatDate(TwDateUtil.toLocalDate(date));
  }
  
  private static RequestParameters getRequestParameters(
      int perPage, Date startDate, Date endDate, Security underlying) {
    // Null dates and a null underlying are left out of the query rather than sent empty. Dates are
    // converted to a local date before formatting, so only the day is sent.
    return new RequestParameters()
        .addUnlessNull("start-date", stringForDate(startDate))
        .addUnlessNull("end-date", stringForDate(endDate))
        .addUnlessNull("underlying-symbol", translate(underlying))
        .add("per-page", (perPage < 1 ? PER_PAGE : perPage));
  }

  private static LruCache.Function<SourceHelper, OrderStatus> orderStatusCreator(final Account account) {
    return new LruCache.Function<SourceHelper, OrderStatus>() {
      @Override
      public OrderStatus apply(SourceHelper helper) {
        // Each record becomes a new OrderStatus for the fixed account, keyed by the record's id
        // field.
        return new OrderStatus(account, helper.get("id"));
      }
    };
  }
  
  private static final int PER_PAGE = 200;
  private static final String ORDERS = "orders";
  private static final String LIVE = "live";
}
