package com.cylania.ui.manager;

import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds the manager with a fresh OrderEntryLoadingState from the provider, then runs member
 * injection on the new instance.
 */
public final class SelectedSecurityManager_Factory implements Factory<SelectedSecurityManager> {
  private final MembersInjector<SelectedSecurityManager> selectedSecurityManagerMembersInjector;
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  public SelectedSecurityManager_Factory(
      MembersInjector<SelectedSecurityManager> selectedSecurityManagerMembersInjector,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    // The asserts only run with assertions enabled; otherwise a null argument surfaces later, when
    // get() is called.
    assert selectedSecurityManagerMembersInjector != null;
    this.selectedSecurityManagerMembersInjector = selectedSecurityManagerMembersInjector;
    assert orderEntryLoadingStateProvider != null;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
  }

  @Override
  public SelectedSecurityManager get() {
    // Member injection runs after construction, so the constructor cannot rely on injected fields.
    return MembersInjectors.injectMembers(
        selectedSecurityManagerMembersInjector,
        new SelectedSecurityManager(orderEntryLoadingStateProvider.get()));
  }

  public static Factory<SelectedSecurityManager> create(
      MembersInjector<SelectedSecurityManager> selectedSecurityManagerMembersInjector,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {
    return new SelectedSecurityManager_Factory(
        selectedSecurityManagerMembersInjector, orderEntryLoadingStateProvider);
  }
}
