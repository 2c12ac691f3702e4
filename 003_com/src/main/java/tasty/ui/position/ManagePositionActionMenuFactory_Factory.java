/*
 * Builds ManagePositionActionMenuFactory instances for dependency injection. The constructor only
 * stores twelve providers; each get() call then asks every provider for a value and hands the
 * values, in a fixed order, to the ManagePositionActionMenuFactory constructor. The static create
 * wraps a set of providers in a new factory, and newInstance builds directly from values the
 * caller already holds. No state is shared between calls.
 */
package tasty.ui.position;

import com.cylania.net.AppSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Set;
import javax.inject.Provider;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

/**
 * The class caches nothing: every get() call ends in a new ManagePositionActionMenuFactory. The
 * warnings suppressed are those for raw and unchecked generic use.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManagePositionActionMenuFactory_Factory implements Factory<ManagePositionActionMenuFactory> {
  // Each provider is kept unresolved until get(), so the dependencies can be produced lazily and a
  // fresh value can be taken on every call.
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  // The handlers arrive as one Set value, so get() passes along whatever set this provider returns
  // on that call.
  private final Provider<Set<ManagePositionActionHandler>> actionHandlersProvider;

  private final Provider<OrderEntryLegHelper> orderEntryLegHelperProvider;

  private final Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

  private final Provider<AppSession> appSessionProvider;

  // The wildcard accepts a provider of any AppTwSession subtype; the value it returns is passed on
  // typed as AppTwSession.
  private final Provider<? extends AppTwSession> twSessionProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  private final Provider<PositionTableState> positionTableStateProvider;

  private final Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;

  private final Provider<CurveAnalysisManager> curveAnalysisManagerProvider;

  // Only stores the providers and calls none of them, so building the factory cannot fail on a
  // dependency; failures surface on the first get().
  public ManagePositionActionMenuFactory_Factory(Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<Set<ManagePositionActionHandler>> actionHandlersProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<OrderEntryPermutator> orderEntryPermutatorProvider, Provider<AppSession> appSessionProvider, Provider<? extends AppTwSession> twSessionProvider, Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<PositionTableState> positionTableStateProvider, Provider<CustomPositionGroupManager> customPositionGroupManagerProvider, Provider<CurveAnalysisManager> curveAnalysisManagerProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.actionHandlersProvider = actionHandlersProvider;
    this.orderEntryLegHelperProvider = orderEntryLegHelperProvider;
    this.orderEntryPermutatorProvider = orderEntryPermutatorProvider;
    this.appSessionProvider = appSessionProvider;
    this.twSessionProvider = twSessionProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.positionTableStateProvider = positionTableStateProvider;
    this.customPositionGroupManagerProvider = customPositionGroupManagerProvider;
    this.curveAnalysisManagerProvider = curveAnalysisManagerProvider;
  }

  @Override
  public ManagePositionActionMenuFactory get() {
    // Java evaluates arguments left to right, so the providers are called in declaration order. If
    // one throws, the later ones are not called and no instance is built.
    return newInstance(selectedSecurityManagerProvider.get(), selectedPositionsManagerProvider.get(), actionHandlersProvider.get(), orderEntryLegHelperProvider.get(), orderEntryPermutatorProvider.get(), appSessionProvider.get(), twSessionProvider.get(), futuresRollEntryManagerProvider.get(), underlyingPositionEntriesMapManagerProvider.get(), positionTableStateProvider.get(), customPositionGroupManagerProvider.get(), curveAnalysisManagerProvider.get());
  }

  // Same as calling the constructor; the static form lets callers obtain the factory without
  // naming the constructor.
  public static ManagePositionActionMenuFactory_Factory create(Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<Set<ManagePositionActionHandler>> actionHandlersProvider, Provider<OrderEntryLegHelper> orderEntryLegHelperProvider, Provider<OrderEntryPermutator> orderEntryPermutatorProvider, Provider<AppSession> appSessionProvider, Provider<? extends AppTwSession> twSessionProvider, Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<PositionTableState> positionTableStateProvider, Provider<CustomPositionGroupManager> customPositionGroupManagerProvider, Provider<CurveAnalysisManager> curveAnalysisManagerProvider) {
    return new ManagePositionActionMenuFactory_Factory(selectedSecurityManagerProvider, selectedPositionsManagerProvider, actionHandlersProvider, orderEntryLegHelperProvider, orderEntryPermutatorProvider, appSessionProvider, twSessionProvider, futuresRollEntryManagerProvider, underlyingPositionEntriesMapManagerProvider, positionTableStateProvider, customPositionGroupManagerProvider, curveAnalysisManagerProvider);
  }

  // The argument order must match the ManagePositionActionMenuFactory constructor exactly, because
  // values are forwarded position by position and several share no type that would catch a swap.
  public static ManagePositionActionMenuFactory newInstance(SelectedSecurityManager selectedSecurityManager, SelectedPositionsManager selectedPositionsManager, Set<ManagePositionActionHandler> actionHandlers, OrderEntryLegHelper orderEntryLegHelper, OrderEntryPermutator orderEntryPermutator, AppSession appSession, AppTwSession twSession, FuturesRollEntryManager futuresRollEntryManager, UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, PositionTableState positionTableState, CustomPositionGroupManager customPositionGroupManager, CurveAnalysisManager curveAnalysisManager) {
    return new ManagePositionActionMenuFactory(selectedSecurityManager, selectedPositionsManager, actionHandlers, orderEntryLegHelper, orderEntryPermutator, appSession, twSession, futuresRollEntryManager, underlyingPositionEntriesMapManager, positionTableState, customPositionGroupManager, curveAnalysisManager);
  }
}
