/*
 * Builds a TraderStreamerManager from providers for its three constructor arguments. It then
 * passes the new instance to a members injector before returning it, so any injected members are
 * set after construction rather than inside the constructor.
 */
package com.cylania.ui.net;

import com.cylania.follow.service.TraderService;
import com.cylania.net.DoughStreamer;
import com.cylania.runloop.RunLoop;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TraderStreamerManager_Factory implements Factory<TraderStreamerManager> {
  private final MembersInjector<TraderStreamerManager> traderStreamerManagerMembersInjector;

  private final Provider<TraderService> traderServiceProvider;

  private final Provider<DoughStreamer> doughStreamerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TraderStreamerManager_Factory(
      MembersInjector<TraderStreamerManager> traderStreamerManagerMembersInjector,
      Provider<TraderService> traderServiceProvider,
      Provider<DoughStreamer> doughStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    // The assert statements check the injector and the providers only when assertions are enabled
    // at run time.
    assert traderStreamerManagerMembersInjector != null;
    this.traderStreamerManagerMembersInjector = traderStreamerManagerMembersInjector;
    assert traderServiceProvider != null;
    this.traderServiceProvider = traderServiceProvider;
    assert doughStreamerProvider != null;
    this.doughStreamerProvider = doughStreamerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TraderStreamerManager get() {
    // Each get fetches values from the providers and builds a new manager; nothing is cached here.
    TraderStreamerManager instance = new TraderStreamerManager(
            traderServiceProvider.get(), doughStreamerProvider.get(), runLoopProvider.get());
    // Runs after the constructor, so the constructor cannot rely on anything this step sets.
    traderStreamerManagerMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut to the constructor, taking the same four arguments.
   */
  public static Factory<TraderStreamerManager> create(
      MembersInjector<TraderStreamerManager> traderStreamerManagerMembersInjector,
      Provider<TraderService> traderServiceProvider,
      Provider<DoughStreamer> doughStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TraderStreamerManager_Factory(
        traderStreamerManagerMembersInjector,
        traderServiceProvider,
        doughStreamerProvider,
        runLoopProvider);
  }
}
