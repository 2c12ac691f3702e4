/*
 * Supplies WebChartView instances to Dagger: get() pulls one value from each of the three
 * providers held since construction. It passes them, in constructor order, to newInstance, which
 * calls the WebChartView constructor directly.
 */
package tasty.desktop;

import com.cylania.json.JsonBuilderFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;
import com.cylania.runloop.RunLoop;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebChartView_Factory implements Factory<WebChartView> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  public WebChartView_Factory(Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<RunLoop> runLoopProvider, Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.runLoopProvider = runLoopProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
  }

  @Override
  public WebChartView get() {
    // Each call asks every provider anew, so whether the helper factory, run loop and JSON builder
    // factory are shared or fresh depends on the providers' own scoping; this factory keeps no
    // WebChartView instance.
    return newInstance(microFrontendHelperFactoryProvider.get(), runLoopProvider.get(), jsonBuilderFactoryProvider.get());
  }

  public static WebChartView_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<RunLoop> runLoopProvider, Provider<JsonBuilderFactory> jsonBuilderFactoryProvider) {
    return new WebChartView_Factory(microFrontendHelperFactoryProvider, runLoopProvider, jsonBuilderFactoryProvider);
  }

  /**
   * This path skips the providers and can be used when the three dependencies are already in hand;
   * get() also goes through it.
   */
  public static WebChartView newInstance(MicroFrontendHelperFactory microFrontendHelperFactory,
      RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
    return new WebChartView(microFrontendHelperFactory, runLoop, jsonBuilderFactory);
  }
}
