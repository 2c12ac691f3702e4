/*
 * Builds PreferenceManager objects for dependency injection from six providers: run loop, async
 * task service, preference service, plugin set, logger factory and JSON converter. get reads each
 * provider once per call and passes the values to newInstance in constructor order, so every call
 * yields a separate manager with its own debounce timer. Each provider's value type must match the
 * constructor's parameter at the same position.
 */
package com.cylania.preference;

import com.cylania.net.JsonResponseConverter;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Set;
import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;
  private final Provider<TwPreferenceService> preferenceServiceProvider;
  /**
   * The whole plugin set comes from one provider, so the namespaces are fixed when get runs and
   * cannot change for that manager.
   */
  private final Provider<Set<PreferenceNamespacePlugin>> pluginsProvider;
  private final Provider<DoughLoggerFactory> loggerFactoryProvider;
  /**
   * The wildcard accepts a provider of any JsonResponseConverter subtype; its value is passed as
   * the base type.
   */
  private final Provider<? extends JsonResponseConverter> jsonResponseConverterProvider;

  public PreferenceManager_Factory(Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<TwPreferenceService> preferenceServiceProvider,
      Provider<Set<PreferenceNamespacePlugin>> pluginsProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider) {
    this.runLoopProvider = runLoopProvider;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.pluginsProvider = pluginsProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
  }

  @Override
  public PreferenceManager get() {
    // Each call reads all six providers anew, so the new manager gets whatever values they return
    // at that moment.
    return newInstance(runLoopProvider.get(), asyncTaskServiceProvider.get(), preferenceServiceProvider.get(), pluginsProvider.get(), loggerFactoryProvider.get(), jsonResponseConverterProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, taking the same six providers in the
   * same order.
   */
  public static PreferenceManager_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider,
      Provider<TwPreferenceService> preferenceServiceProvider,
      Provider<Set<PreferenceNamespacePlugin>> pluginsProvider,
      Provider<DoughLoggerFactory> loggerFactoryProvider,
      Provider<? extends JsonResponseConverter> jsonResponseConverterProvider) {
    return new PreferenceManager_Factory(runLoopProvider, asyncTaskServiceProvider, preferenceServiceProvider, pluginsProvider, loggerFactoryProvider, jsonResponseConverterProvider);
  }

  /**
   * Direct construction from values already at hand; get routes through here.
   */
  public static PreferenceManager newInstance(RunLoop runLoop, AsyncTaskService asyncTaskService, TwPreferenceService preferenceService, Set<PreferenceNamespacePlugin> plugins, DoughLoggerFactory loggerFactory, JsonResponseConverter jsonResponseConverter) {
    return new PreferenceManager(runLoop, asyncTaskService, preferenceService, plugins, loggerFactory, jsonResponseConverter);
  }
}
