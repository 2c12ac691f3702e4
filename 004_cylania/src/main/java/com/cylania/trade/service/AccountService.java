package com.cylania.trade.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderStatuses;
import com.cylania.trade.model.Transactions;
import com.cylania.util.RequestState;

import java.util.Collection;
import java.util.Map;

/**
 * Broker calls that fill in partial accounts. Results are returned as objects that complete later,
 * not as finished data.
 */
public interface AccountService {
  /**
   * Fetch an updated account statistics
   *
   * @param account partial account bean
   * @return completed account bean
   */
  public Account updateAccount(Account account);

  /**
   * Fetch positions
   *
   * @param account partial account
   * @return account populated with positions
   */
  public Account updatePositions(Account account);

  /**
   * Update a collection of accounts.
   *
   * @param accounts collection of partial accounts.
   * @return eventual completion status
   */
  public RequestState updateAccounts(Collection<Account> accounts);

  /**
   * Gets order statuses.
   *
   * @param account The account to query
   * @param queryParams request parameters, specific to the service
   * @return Wrapper for eventual statuses
   */
  @Deprecated
  public OrderStatuses getOrderStatuses(
    Account account,
    Map<String, String> queryParams
  );

  /**
   * Refresh the statuses for a single account.
   *
   * @param account The account to query
   * @return Wrapper for eventual statuses
   */
  @Deprecated
  public OrderStatuses updateOrderStatuses(Account account);

  /**
   * Update a collection of order statuses.
   *
   * @param accounts accounts to update order statuses for
   * @return request state for completion
   */
  @Deprecated
  public RequestState updateOrderStatuses(Collection<Account> accounts);

  /**
   * Fetch transactions of a given type
   *
   * @param account to fetch for
   * @param txnType transaction type
   * @param opts request options
   * @return wrapper for completion
   */
  @Deprecated
  public Transactions orderHistory(
    Account account,
    String txnType,
    Map<String, String> opts
  );
}
