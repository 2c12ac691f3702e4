/*
 * Provides ResearchView instances from providers for the helper factory, order starter, run loop
 * and JSON builder factory. Its scope metadata is empty, so the view is unscoped. Each get
 * resolves all four providers and constructs a new view, which starts its own research helper
 * future.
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ResearchView_Factory implements Factory<ResearchView> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  private final Provider<OrderStarter> orderStarterProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public ResearchView_Factory(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<OrderStarter> orderStarterProvider, Provider<RunLoop> runLoopProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.orderStarterProvider = orderStarterProvider;
    this.runLoopProvider = runLoopProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public ResearchView get() {
    // Provider resolution follows constructor-parameter order, and all four are resolved on each
    // call.
    return newInstance(microFrontendHelperFactoryProvider.get(), orderStarterProvider.get(), runLoopProvider.get(), jsonBuilderFactoryProvider.get());
  }

  // Static entry point that stores the four providers unresolved for later get calls.
  public static ResearchView_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<OrderStarter> orderStarterProvider, Provider<RunLoop> runLoopProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new ResearchView_Factory(microFrontendHelperFactoryProvider, orderStarterProvider, runLoopProvider, jsonBuilderFactoryProvider);
  }

  // Direct construction path. The arguments go straight into the view's injected constructor,
  // which passes three of them on to createResearchHelper.
  public static ResearchView newInstance(MicroFrontendHelperFactory microFrontendHelperFactory,
      OrderStarter orderStarter, RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
    return new ResearchView(microFrontendHelperFactory, orderStarter, runLoop, jsonBuilderFactory);
  }
}
