/*
 * Supplies TwSessionModule's TwSession binding, the one named twSession. It passes a provided
 * AppTwSession through provideTwSession, which returns it unchanged, and a null result raises
 * NullPointerException.
 */
package com.cylania.desktop.tw.config;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwSessionModule_ProvideTwSessionFactory
  implements Factory<TwSession>
{
  private final TwSessionModule module;
  private final Provider<AppTwSession> appTwSessionProvider;
  
  public TwSessionModule_ProvideTwSessionFactory(TwSessionModule module, Provider<AppTwSession> appTwSessionProvider)
  {
    assert (module != null);
    this.module = module;
    assert (appTwSessionProvider != null);
    this.appTwSessionProvider = appTwSessionProvider;
  }
  
  public TwSession get()
  {
    // Every call asks the provider again and nothing is stored here, so any reuse of a single
    // session across callers comes from the provider passed in.
    return (TwSession)Preconditions.checkNotNull(this.module.provideTwSession((AppTwSession)this.appTwSessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TwSession> create(TwSessionModule module, Provider<AppTwSession> appTwSessionProvider)
  {
    return new TwSessionModule_ProvideTwSessionFactory(module, appTwSessionProvider);
  }
}
