/*
 * Builds ActiveTraderV2View for Dagger. It holds one Provider for each of the four constructor
 * dependencies and resolves them freshly on every get call. The scope metadata marks the view as
 * Reusable, but any caching happens outside this class, because get itself always constructs a new
 * view.
 */
package tasty.desktop;

import com.cylania.json.JsonBuilderFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.control.OrderStarter;
import com.cylania.runloop.RunLoop;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActiveTraderV2View_Factory implements Factory<tasty.desktop.ActiveTraderV2View> {
  // Provider is read lazily in get, never in the constructor, so dependency lookup is deferred
  // until a view is requested.
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  private final Provider<OrderStarter> orderStarterProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public ActiveTraderV2View_Factory(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<OrderStarter> orderStarterProvider, Provider<RunLoop> runLoopProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.orderStarterProvider = orderStarterProvider;
    this.runLoopProvider = runLoopProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public tasty.desktop.ActiveTraderV2View get() {
    // Resolves every provider in constructor-parameter order and delegates to newInstance, so each
    // call yields a new view with a new helper future.
    return newInstance(microFrontendHelperFactoryProvider.get(), orderStarterProvider.get(), runLoopProvider.get(), jsonBuilderFactoryProvider.get());
  }

  // Static entry point that wraps the four providers without resolving any of them.
  public static ActiveTraderV2View_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<OrderStarter> orderStarterProvider, Provider<RunLoop> runLoopProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new ActiveTraderV2View_Factory(microFrontendHelperFactoryProvider, orderStarterProvider, runLoopProvider, jsonBuilderFactoryProvider);
  }

  // Direct construction path, with the same argument order as the view's injected constructor.
  public static tasty.desktop.ActiveTraderV2View newInstance(MicroFrontendHelperFactory microFrontendHelperFactory,
      OrderStarter orderStarter, RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
    return new tasty.desktop.ActiveTraderV2View(microFrontendHelperFactory, orderStarter, runLoop, jsonBuilderFactory);
  }
}
