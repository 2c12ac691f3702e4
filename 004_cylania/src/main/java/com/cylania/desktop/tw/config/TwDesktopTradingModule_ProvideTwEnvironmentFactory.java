/*
 * Supplies the TwEnvironment by calling the module's no-argument provideTwEnvironment on each get.
 * The factory needs only the module, and a null result becomes a NullPointerException.
 */
package com.cylania.desktop.tw.config;

import com.cylania.tw.config.TwEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwDesktopTradingModule_ProvideTwEnvironmentFactory
  implements Factory<TwEnvironment>
{
  private final TwDesktopTradingModule module;
  
  public TwDesktopTradingModule_ProvideTwEnvironmentFactory(TwDesktopTradingModule module)
  {
    assert (module != null);
    this.module = module;
  }
  
  public TwEnvironment get()
  {
    // No provider is involved, so whether repeated calls share one environment depends only on the
    // module method.
    return (TwEnvironment)Preconditions.checkNotNull(this.module.provideTwEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<TwEnvironment> create(TwDesktopTradingModule module)
  {
    return new TwDesktopTradingModule_ProvideTwEnvironmentFactory(module);
  }
}
