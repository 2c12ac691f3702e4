/*
 * Adapts a TwStreamerManager into the general StreamerManager binding. Each get pulls one
 * TwStreamerManager from its provider and passes it to the module's provideStreamerManager. It
 * returns the result, or throws NullPointerException with the quoted message if the module returns
 * null.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.manager.StreamerManager;
import com.cylania.desktop.tw.manager.TwStreamerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TwDesktopTradingModule_ProvideStreamerManagerFactory
  implements Factory<StreamerManager>
{
  private final TwDesktopTradingModule module;
  private final Provider<TwStreamerManager> streamerManagerProvider;
  
  public TwDesktopTradingModule_ProvideStreamerManagerFactory(TwDesktopTradingModule module, Provider<TwStreamerManager> streamerManagerProvider)
  {
    assert (module != null);
    this.module = module;
    assert (streamerManagerProvider != null);
    this.streamerManagerProvider = streamerManagerProvider;
  }
  
  public StreamerManager get()
  {
    // The provider is asked on every call, so whether the same manager comes back each time
    // depends on how that provider behaves; this factory caches nothing.
    return (StreamerManager)Preconditions.checkNotNull(this.module.provideStreamerManager((TwStreamerManager)this.streamerManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<StreamerManager> create(TwDesktopTradingModule module, Provider<TwStreamerManager> streamerManagerProvider)
  {
    return new TwDesktopTradingModule_ProvideStreamerManagerFactory(module, streamerManagerProvider);
  }
}
