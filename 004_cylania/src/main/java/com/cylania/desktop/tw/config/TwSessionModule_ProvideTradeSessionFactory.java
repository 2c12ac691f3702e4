/*
 * Supplies TwSessionModule's TradeSession binding. Each get fetches an AppTwSession from the
 * provider, passes it to provideTradeSession and returns it, throwing NullPointerException if the
 * result is null.
 */
package com.cylania.desktop.tw.config;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwSessionModule_ProvideTradeSessionFactory
  implements Factory<TradeSession>
{
  private final TwSessionModule module;
  private final Provider<AppTwSession> appTwSessionProvider;
  
  public TwSessionModule_ProvideTradeSessionFactory(TwSessionModule module, Provider<AppTwSession> appTwSessionProvider)
  {
    assert (module != null);
    this.module = module;
    assert (appTwSessionProvider != null);
    this.appTwSessionProvider = appTwSessionProvider;
  }
  
  public TradeSession get()
  {
    // provideTradeSession returns its argument, so the result is the AppTwSession itself seen as a
    // TradeSession. This factory caches nothing, despite the @Singleton on the module method.
    return (TradeSession)Preconditions.checkNotNull(this.module.provideTradeSession((AppTwSession)this.appTwSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TradeSession> create(TwSessionModule module, Provider<AppTwSession> appTwSessionProvider)
  {
    return new TwSessionModule_ProvideTradeSessionFactory(module, appTwSessionProvider);
  }
}
