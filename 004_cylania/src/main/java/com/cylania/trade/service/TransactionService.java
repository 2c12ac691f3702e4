/*
 * Contract for loading an account's transactions: live trade transactions, transactions of one
 * type within a date range, optionally limited to one security, either in a single result or page
 * by page. Paging starts with a first-page call giving the page size. Each further page is
 * requested by passing back the previous page response.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.model.TransactionType;
import com.cylania.trade.model.Transactions;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;

import java.util.Date;

public interface TransactionService {

    public RequestState getLiveTradeTransactions(Account account);
    
    public Transactions getTransactions(Account account, TransactionType transactionType, Date startDate, Date endDate);
    
    public Transactions getTransactions(Account account, TransactionType transactionType, Date startDate, Date endDate, Security security);
    
    public PaginatedResponse<Transaction> getTransactionsFirstPage(int pageSize, Account account, TransactionType transactionType, Date startDate, Date endDate);
    
    public PaginatedResponse<Transaction> getTransactionsFirstPage(int pageSize, Account account, TransactionType transactionType, Date startDate, Date endDate, Security security);
    
    /**
     * The previous page response is the only input, so it must carry whatever is needed to fetch
     * the next one.
     */
    public PaginatedResponse<Transaction> getTransactionsNextPage(PaginatedResponse<Transaction> previousPage);
    
}
