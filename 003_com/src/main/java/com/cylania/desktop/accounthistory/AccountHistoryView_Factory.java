/*
 * Dagger factory that builds AccountHistoryView instances. get() hands the view the two providers
 * themselves rather than their values, so subviews are created only when the view asks for them.
 * Each call to get() or newInstance builds a new view. create wraps the providers in a factory,
 * and newInstance calls the constructor directly.
 */
package com.cylania.desktop.accounthistory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountHistoryView_Factory implements Factory<AccountHistoryView> {
  private final Provider<TransactionView> transactionViewProvider;

  private final Provider<YearToDateSummaryView> yearToDateSummaryViewProvider;

  public AccountHistoryView_Factory(
      Provider<TransactionView> transactionViewProvider,
      Provider<YearToDateSummaryView> yearToDateSummaryViewProvider) {
    this.transactionViewProvider = transactionViewProvider;
    this.yearToDateSummaryViewProvider = yearToDateSummaryViewProvider;
  }

  @Override
  public AccountHistoryView get() {
    return newInstance(transactionViewProvider, yearToDateSummaryViewProvider);
  }

  public static AccountHistoryView_Factory create(
      Provider<TransactionView> transactionViewProvider,
      Provider<YearToDateSummaryView> yearToDateSummaryViewProvider) {
    return new AccountHistoryView_Factory(transactionViewProvider, yearToDateSummaryViewProvider);
  }

  public static AccountHistoryView newInstance(
      Provider<TransactionView> transactionViewProvider,
      Provider<YearToDateSummaryView> yearToDateSummaryViewProvider) {
    return new AccountHistoryView(transactionViewProvider, yearToDateSummaryViewProvider);
  }
}
