/*
 * Dagger factory for RunLoopDxFeedStreamer. Each get() pulls an async task service, a comet
 * streamer factory and a JSON builder factory from their providers. It then calls the constructor
 * and runs the members injector on the new object, in that order. The factory keeps no instance
 * between calls.
 */
package com.cylania.ui.dx.net;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.CometStreamerFactory;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RunLoopDxFeedStreamer_Factory implements Factory<RunLoopDxFeedStreamer> {
  private final MembersInjector<RunLoopDxFeedStreamer> runLoopDxFeedStreamerMembersInjector;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<CometStreamerFactory> cometStreamerFactoryProvider;
  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public RunLoopDxFeedStreamer_Factory(
      MembersInjector<RunLoopDxFeedStreamer> runLoopDxFeedStreamerMembersInjector,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<CometStreamerFactory> cometStreamerFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    // These asserts run only when the JVM has assertions enabled. Without them, a null provider is
    // stored here and fails only when get() calls it.
    assert runLoopDxFeedStreamerMembersInjector != null;
    this.runLoopDxFeedStreamerMembersInjector = runLoopDxFeedStreamerMembersInjector;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    assert cometStreamerFactoryProvider != null;
    this.cometStreamerFactoryProvider = cometStreamerFactoryProvider;
    assert jsonBuilderFactoryProvider != null;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public RunLoopDxFeedStreamer get() {
    RunLoopDxFeedStreamer instance = new RunLoopDxFeedStreamer(
            asyncTaskServiceProvider.get(),
            cometStreamerFactoryProvider.get(),
            jsonBuilderFactoryProvider.get());
    // Members are injected after the constructor returns, so any injected field or method is
    // applied to a fully built instance.
    runLoopDxFeedStreamerMembersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point taking the same four arguments as the constructor. It returns the new
   * factory under its Factory interface type.
   */
  public static Factory<RunLoopDxFeedStreamer> create(
      MembersInjector<RunLoopDxFeedStreamer> runLoopDxFeedStreamerMembersInjector,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<CometStreamerFactory> cometStreamerFactoryProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new RunLoopDxFeedStreamer_Factory(
        runLoopDxFeedStreamerMembersInjector,
        asyncTaskServiceProvider,
        cometStreamerFactoryProvider,
        jsonBuilderFactoryProvider);
  }
}
