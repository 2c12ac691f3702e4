/*
 * Supplies PositionView instances for dependency injection, keeping one provider per constructor
 * argument. get() resolves the header factory and security manager but passes the table provider
 * on, so the view asks it for its table itself.
 */
package com.cylania.desktop.control.position;

import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionView_Factory implements Factory<PositionView> {
  // Not resolved by this factory; the view calls get() on it once while constructing.
  private final Provider<PositionTableView> positionTableViewProvider;

  private final Provider<PositionHeader.Factory> positionHeaderFactoryProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public PositionView_Factory(Provider<PositionTableView> positionTableViewProvider,
      Provider<PositionHeader.Factory> positionHeaderFactoryProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.positionTableViewProvider = positionTableViewProvider;
    this.positionHeaderFactoryProvider = positionHeaderFactoryProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  // Each call resolves the two providers again and builds a new view, which in turn obtains its
  // own table from the table provider.
  @Override
  public PositionView get() {
    return newInstance(positionTableViewProvider, positionHeaderFactoryProvider.get(), selectedSecurityManagerProvider.get());
  }

  // Only stores the providers; no view is built until get() runs.
  public static PositionView_Factory create(
      javax.inject.Provider<PositionTableView> positionTableViewProvider,
      javax.inject.Provider<PositionHeader.Factory> positionHeaderFactoryProvider,
      javax.inject.Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new PositionView_Factory(positionTableViewProvider, positionHeaderFactoryProvider, selectedSecurityManagerProvider);
  }

  // Builds the view from the resolved header factory and security manager, with the same argument
  // order as the constructor.
  public static PositionView newInstance(Provider<PositionTableView> positionTableViewProvider,
      PositionHeader.Factory positionHeaderFactory,
      SelectedSecurityManager selectedSecurityManager) {
    return new PositionView(positionTableViewProvider, positionHeaderFactory, selectedSecurityManager);
  }
}
