package tasty.ui.orderentry.curve.analysis;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.orderentry.curve.CurveTicksState;
import tasty.ui.orderentry.curve.CurveVisibleState;

/**
 * Builds CurveAnalysisCursorState from its providers.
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
public final class CurveAnalysisCursorState_Factory implements Factory<CurveAnalysisCursorState> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<CurveAnalysisManager> analysisManagerProvider;

  private final Provider<CurveAnalysisState> analysisStateProvider;

  private final Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider;

  private final Provider<CurveAnalysisGraphicsState> graphicsStateProvider;

  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  private final Provider<CurveTicksState> ticksStateProvider;

  private final Provider<CurveVisibleState> visibleStateProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  public CurveAnalysisCursorState_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveTicksState> ticksStateProvider,
      Provider<CurveVisibleState> visibleStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.analysisManagerProvider = analysisManagerProvider;
    this.analysisStateProvider = analysisStateProvider;
    this.entriesStateProvider = entriesStateProvider;
    this.graphicsStateProvider = graphicsStateProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
  }

  @Override
  public CurveAnalysisCursorState get() {
    return newInstance(runLoopProvider.get(), analysisManagerProvider.get(), analysisStateProvider.get(), entriesStateProvider.get(), graphicsStateProvider.get(), loadingStateProvider.get(), ticksStateProvider.get(), visibleStateProvider.get(), orderEntryManagerProvider.get(), unifiedAccountsManagerProvider.get());
  }

  public static CurveAnalysisCursorState_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<CurveAnalysisManager> analysisManagerProvider,
      Provider<CurveAnalysisState> analysisStateProvider,
      Provider<CurveAnalysisSecurityEntriesState> entriesStateProvider,
      Provider<CurveAnalysisGraphicsState> graphicsStateProvider,
      Provider<OrderEntryLoadingState> loadingStateProvider,
      Provider<CurveTicksState> ticksStateProvider,
      Provider<CurveVisibleState> visibleStateProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider) {
    return new CurveAnalysisCursorState_Factory(runLoopProvider, analysisManagerProvider, analysisStateProvider, entriesStateProvider, graphicsStateProvider, loadingStateProvider, ticksStateProvider, visibleStateProvider, orderEntryManagerProvider, unifiedAccountsManagerProvider);
  }

  public static CurveAnalysisCursorState newInstance(RunLoop runLoop, CurveAnalysisManager analysisManager, CurveAnalysisState analysisState, CurveAnalysisSecurityEntriesState entriesState, CurveAnalysisGraphicsState graphicsState, OrderEntryLoadingState loadingState, CurveTicksState ticksState, CurveVisibleState visibleState, OrderEntryManager orderEntryManager, UnifiedAccountsManager unifiedAccountsManager) {
    return new CurveAnalysisCursorState(runLoop, analysisManager, analysisState, entriesState, graphicsState, loadingState, ticksState, visibleState, orderEntryManager, unifiedAccountsManager);
  }
}
