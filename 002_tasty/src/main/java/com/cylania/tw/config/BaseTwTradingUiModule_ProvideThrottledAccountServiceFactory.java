/*
 * Supplies the AccountService binding. On each get() it takes a RunLoop and a TwAccountService
 * from their providers and passes both to BaseTwTradingUiModule.provideThrottledAccountService.
 * The result is returned unchanged unless it is null. The binding is singleton-scoped, yet this
 * factory holds no instance, so each of its own get() calls reaches the module method anew.
 */
package com.cylania.tw.config;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.service.TwAccountService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata()
@DaggerGenerated
public final class BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory implements Factory<AccountService> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<TwAccountService> accountServiceProvider;

  public BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory(Provider<RunLoop> runLoopProvider,
      Provider<TwAccountService> accountServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.accountServiceProvider = accountServiceProvider;
  }

  @Override
  public AccountService get() {
    // Providers are asked in argument order, run loop first, and their values go to the module
    // method in that same order.
    return provideThrottledAccountService(runLoopProvider.get(), accountServiceProvider.get());
  }

  public static BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory create(Provider<RunLoop> runLoopProvider,
      Provider<TwAccountService> accountServiceProvider) {
    return new BaseTwTradingUiModule_ProvideThrottledAccountServiceFactory(runLoopProvider, accountServiceProvider);
  }

  public static AccountService provideThrottledAccountService(RunLoop runLoop, TwAccountService accountService) {
    // A null from the module method makes checkNotNullFromProvides throw, so injection of
    // AccountService fails at once.
    return Preconditions.checkNotNullFromProvides(BaseTwTradingUiModule.provideThrottledAccountService(runLoop, accountService));
  }
}
