package tasty.ui.position;

import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import java.util.Set;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ManagePositionActionMenuFactory_Factory implements Factory<ManagePositionActionMenuFactory> {
  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<Set<ManagePositionActionHandler>> actionHandlersProvider;

  private final Provider<OrderEntryPermutator> orderEntryPermutatorProvider;

  private final Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;

  public ManagePositionActionMenuFactory_Factory(Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<Set<ManagePositionActionHandler>> actionHandlersProvider, Provider<OrderEntryPermutator> orderEntryPermutatorProvider, Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.actionHandlersProvider = actionHandlersProvider;
    this.orderEntryPermutatorProvider = orderEntryPermutatorProvider;
    this.customPositionGroupManagerProvider = customPositionGroupManagerProvider;
  }

  @Override
  public ManagePositionActionMenuFactory get() {
    return newInstance(selectedPositionsManagerProvider.get(), actionHandlersProvider.get(), orderEntryPermutatorProvider.get(), customPositionGroupManagerProvider.get());
  }

  public static ManagePositionActionMenuFactory_Factory create(Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<Set<ManagePositionActionHandler>> actionHandlersProvider, Provider<OrderEntryPermutator> orderEntryPermutatorProvider, Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    return new ManagePositionActionMenuFactory_Factory(selectedPositionsManagerProvider, actionHandlersProvider, orderEntryPermutatorProvider, customPositionGroupManagerProvider);
  }

  public static ManagePositionActionMenuFactory newInstance(SelectedPositionsManager selectedPositionsManager, Set<ManagePositionActionHandler> actionHandlers, OrderEntryPermutator orderEntryPermutator, CustomPositionGroupManager customPositionGroupManager) {
    return new ManagePositionActionMenuFactory(selectedPositionsManager, actionHandlers, orderEntryPermutator, customPositionGroupManager);
  }
}
