/*
 * Exposes a TwTransactionService under the TransactionService type by passing the provided
 * instance through the module's provideTransactionService. Each get asks the provider again and
 * rejects a null module result with NullPointerException.
 */
package com.cylania.desktop.tw.config;

import com.cylania.trade.service.TransactionService;
import com.cylania.tw.service.TwTransactionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideTransactionServiceFactory
  implements Factory<TransactionService>
{
  private final TwDesktopTradingModule module;
  private final Provider<TwTransactionService> transactionServiceProvider;
  
  public TwDesktopTradingModule_ProvideTransactionServiceFactory(TwDesktopTradingModule module, Provider<TwTransactionService> transactionServiceProvider)
  {
    // Effective only with assertions enabled; without them a null module or provider is accepted
    // here and surfaces as a NullPointerException in get.
    assert (module != null);
    this.module = module;
    assert (transactionServiceProvider != null);
    this.transactionServiceProvider = transactionServiceProvider;
  }
  
  public TransactionService get()
  {
    // If provideTransactionService returns null, the quoted message is the one a caller sees in
    // the NullPointerException.
    return (TransactionService)Preconditions.checkNotNull(this.module.provideTransactionService((TwTransactionService)this.transactionServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TransactionService> create(TwDesktopTradingModule module, Provider<TwTransactionService> transactionServiceProvider)
  {
    return new TwDesktopTradingModule_ProvideTransactionServiceFactory(module, transactionServiceProvider);
  }
}
