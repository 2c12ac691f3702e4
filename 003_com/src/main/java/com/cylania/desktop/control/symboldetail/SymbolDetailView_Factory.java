/*
 * A Dagger factory for SymbolDetailView. Each get() call takes a controller from the provider and
 * builds a new view through newInstance. create wraps a provider in a factory, and newInstance
 * builds a view straight from a controller already in hand.
 */
package com.cylania.desktop.control.symboldetail;

import com.cylania.desktop.manager.SelectedSecurityController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolDetailView_Factory implements Factory<SymbolDetailView> {
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  public SymbolDetailView_Factory(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
  }

  @Override
  public SymbolDetailView get() {
    // The provider is resolved on every call, so two views share a controller only if the provider
    // returns the same one.
    return newInstance(selectedSecurityControllerProvider.get());
  }

  public static SymbolDetailView_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    return new SymbolDetailView_Factory(selectedSecurityControllerProvider);
  }

  public static SymbolDetailView newInstance(
      SelectedSecurityController selectedSecurityController) {
    return new SymbolDetailView(selectedSecurityController);
  }
}
