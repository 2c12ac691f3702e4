/*
 * Supplies the preferences plugin to Dagger. get() reads the analysis state from its provider and
 * passes it to the plugin's constructor, which registers the setting observers on that state. This
 * class caches nothing, so each get() yields a new plugin with its own observers.
 */
package tasty.ui.orderentry.curve.analysis;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

/**
 * Builds CurveAnalysisPreferencesPlugin from its providers.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CurveAnalysisPreferencesPlugin_Factory implements Factory<CurveAnalysisPreferencesPlugin> {
  private final Provider<CurveAnalysisState> analysisStateProvider;

  public CurveAnalysisPreferencesPlugin_Factory(
      Provider<CurveAnalysisState> analysisStateProvider) {
    this.analysisStateProvider = analysisStateProvider;
  }

  @Override
  public CurveAnalysisPreferencesPlugin get() {
    return newInstance(analysisStateProvider.get());
  }

  public static CurveAnalysisPreferencesPlugin_Factory create(
      Provider<CurveAnalysisState> analysisStateProvider) {
    // Stores the provider only; the state is resolved at get().
    return new CurveAnalysisPreferencesPlugin_Factory(analysisStateProvider);
  }

  public static CurveAnalysisPreferencesPlugin newInstance(CurveAnalysisState analysisState) {
    // Constructs directly from an existing state, skipping the provider.
    return new CurveAnalysisPreferencesPlugin(analysisState);
  }
}
