/*
 * Supplies CurveAnalysisPaginatedColumnsManager to Dagger. get() pulls the run loop, column meta
 * factory and text bundle factory from their providers and passes them to the constructor. The
 * singleton scope is only recorded in the annotation; this class itself caches nothing, so each
 * get() builds a new manager.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnMetaFactory;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;

/**
 * Builds CurveAnalysisPaginatedColumnsManager from its providers.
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
public final class CurveAnalysisPaginatedColumnsManager_Factory implements Factory<CurveAnalysisPaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  private final Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider;

  public CurveAnalysisPaginatedColumnsManager_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.metaFactoryProvider = metaFactoryProvider;
    this.textBundleFactoryProvider = textBundleFactoryProvider;
  }

  @Override
  public CurveAnalysisPaginatedColumnsManager get() {
    // All three providers are read on each call, including the text bundle factory, in
    // constructor-parameter order.
    return newInstance(runLoopProvider.get(), metaFactoryProvider.get(), textBundleFactoryProvider.get());
  }

  public static CurveAnalysisPaginatedColumnsManager_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<BouleColumnMetaFactory> metaFactoryProvider,
      Provider<BouleColumnTextBundleFactory> textBundleFactoryProvider) {
    // Stores the providers only; nothing is resolved until get().
    return new CurveAnalysisPaginatedColumnsManager_Factory(runLoopProvider, metaFactoryProvider, textBundleFactoryProvider);
  }

  // Lets a caller that already holds the three dependencies build the manager without providers.
  public static CurveAnalysisPaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory metaFactory, BouleColumnTextBundleFactory textBundleFactory) {
    return new CurveAnalysisPaginatedColumnsManager(runLoop, metaFactory, textBundleFactory);
  }
}
