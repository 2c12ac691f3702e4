/*
 * Builds the AccountService binding from a RunLoop and a TwAccountService. Both are fetched from
 * their providers on each get and passed, in that order, to the module's
 * provideThrottledAccountService. The module's result is returned as is, or NullPointerException
 * is thrown if it is null. No state is kept besides the module and the two providers.
 */
package com.cylania.desktop.tw.config;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.service.TwAccountService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideThrottledAccountServiceFactory
  implements Factory<AccountService>
{
  private final TwDesktopTradingModule module;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<TwAccountService> accountServiceProvider;
  
  public TwDesktopTradingModule_ProvideThrottledAccountServiceFactory(TwDesktopTradingModule module, Provider<RunLoop> runLoopProvider, Provider<TwAccountService> accountServiceProvider)
  {
    // Assertions are skipped unless the JVM runs with them enabled, so in normal runs a null
    // argument is not caught at construction.
    assert (module != null);
    this.module = module;
    assert (runLoopProvider != null);
    this.runLoopProvider = runLoopProvider;
    assert (accountServiceProvider != null);
    this.accountServiceProvider = accountServiceProvider;
  }
  
  public AccountService get()
  {
    // The run loop provider is read before the account service provider, because Java evaluates
    // arguments left to right.
    return (AccountService)Preconditions.checkNotNull(this.module.provideThrottledAccountService((RunLoop)this.runLoopProvider.get(), (TwAccountService)this.accountServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<AccountService> create(TwDesktopTradingModule module, Provider<RunLoop> runLoopProvider, Provider<TwAccountService> accountServiceProvider)
  {
    return new TwDesktopTradingModule_ProvideThrottledAccountServiceFactory(module, runLoopProvider, accountServiceProvider);
  }
}
