/*
 * Builds TastyFxView instances for Dagger. It holds four providers: three are resolved on each
 * get() and their values passed to newInstance, while the banner provider is passed on unresolved
 * because the view's constructor takes the Provider itself and calls get() once. create and
 * newInstance are static shortcuts, one wrapping the providers in a factory and the other calling
 * the constructor directly.
 */
package tasty.desktop.tastyfx;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.control.MicroFrontendHelperFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TastyFxView_Factory implements Factory<TastyFxView> {
  private final Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  /**
   * Stored as a Provider and never resolved here; the view decides when to fetch its banner.
   */
  private final Provider<OnboardingIncompleteBanner> onboardingIncompleteBannerProvider;

  public TastyFxView_Factory(Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<OnboardingIncompleteBanner> onboardingIncompleteBannerProvider) {
    this.microFrontendHelperFactoryProvider = microFrontendHelperFactoryProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.onboardingIncompleteBannerProvider = onboardingIncompleteBannerProvider;
  }

  @Override
  public TastyFxView get() {
    // Each call resolves fresh values from the first three providers and builds a new view, so no
    // view instance is kept by this factory.
    return newInstance(microFrontendHelperFactoryProvider.get(), jsonResponseConverterProvider.get(), jsonBuilderFactoryProvider.get(), onboardingIncompleteBannerProvider);
  }

  /**
   * Only stores the four providers; no dependency is resolved until get() is called.
   */
  public static TastyFxView_Factory create(
      Provider<MicroFrontendHelperFactory> microFrontendHelperFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<OnboardingIncompleteBanner> onboardingIncompleteBannerProvider) {
    return new TastyFxView_Factory(microFrontendHelperFactoryProvider, jsonResponseConverterProvider, jsonBuilderFactoryProvider, onboardingIncompleteBannerProvider);
  }

  /**
   * Takes the banner as a Provider to match the view's constructor, so callers holding plain
   * values must still wrap the banner.
   */
  public static TastyFxView newInstance(MicroFrontendHelperFactory microFrontendHelperFactory,
      JsonResponseConverter jsonResponseConverter, JsonBuilderFactory jsonBuilderFactory,
      Provider<OnboardingIncompleteBanner> onboardingIncompleteBannerProvider) {
    return new TastyFxView(microFrontendHelperFactory, jsonResponseConverter, jsonBuilderFactory, onboardingIncompleteBannerProvider);
  }
}
