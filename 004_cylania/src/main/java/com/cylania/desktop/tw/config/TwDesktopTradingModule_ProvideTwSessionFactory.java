/*
 * Turns an AppTwSession from its provider into the TwSession binding through the module's
 * provideTwSession. Each get makes one provider lookup and one module call, and a null result is
 * rejected with NullPointerException.
 */
package com.cylania.desktop.tw.config;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideTwSessionFactory
  implements Factory<TwSession>
{
  private final TwDesktopTradingModule module;
  private final Provider<AppTwSession> appTwSessionProvider;
  
  public TwDesktopTradingModule_ProvideTwSessionFactory(TwDesktopTradingModule module, Provider<AppTwSession> appTwSessionProvider)
  {
    assert (module != null);
    this.module = module;
    assert (appTwSessionProvider != null);
    this.appTwSessionProvider = appTwSessionProvider;
  }
  
  public TwSession get()
  {
    // The factory keeps no cached session, so whether every caller shares one session depends on
    // what the AppTwSession provider returns on each call.
    return (TwSession)Preconditions.checkNotNull(this.module.provideTwSession((AppTwSession)this.appTwSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TwSession> create(TwDesktopTradingModule module, Provider<AppTwSession> appTwSessionProvider)
  {
    return new TwDesktopTradingModule_ProvideTwSessionFactory(module, appTwSessionProvider);
  }
}
