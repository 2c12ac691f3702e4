package com.cylania.desktop.control.position;

import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PositionView; the table provider is passed through so the view itself decides
 * when to build the table.
 */
public final class PositionView_Factory implements Factory<PositionView> {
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

  @Override
  public PositionView get() {
    return newInstance(positionTableViewProvider, positionHeaderFactoryProvider.get(), selectedSecurityManagerProvider.get());
  }

  public static PositionView_Factory create(
      Provider<PositionTableView> positionTableViewProvider,
      Provider<PositionHeader.Factory> positionHeaderFactoryProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new PositionView_Factory(positionTableViewProvider, positionHeaderFactoryProvider, selectedSecurityManagerProvider);
  }

  /**
   * The header factory arrives as Object and is cast back here, so the caller must pass a
   * PositionHeader.Factory or a ClassCastException is thrown.
   */
  public static PositionView newInstance(Provider<PositionTableView> positionTableViewProvider,
      Object positionHeaderFactory, SelectedSecurityManager selectedSecurityManager) {
    return new PositionView(positionTableViewProvider, (PositionHeader.Factory) positionHeaderFactory, selectedSecurityManager);
  }
}
