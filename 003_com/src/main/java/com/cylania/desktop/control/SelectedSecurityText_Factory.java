/*
 * Dagger factory for SelectedSecurityText: it holds a provider of SelectedSecurityController and,
 * on each get(), asks that provider for a controller and builds the text from it through
 * newInstance. Callers that already hold a controller can call newInstance directly.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.manager.SelectedSecurityController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectedSecurityText_Factory implements Factory<SelectedSecurityText> {
  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  public SelectedSecurityText_Factory(Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
  }

  @Override
  public SelectedSecurityText get() {
    // A new text is built on every call, and nothing is cached here.
    return newInstance(selectedSecurityControllerProvider.get());
  }

  public static SelectedSecurityText_Factory create(
      Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    return new SelectedSecurityText_Factory(selectedSecurityControllerProvider);
  }

  public static SelectedSecurityText newInstance(
      SelectedSecurityController selectedSecurityController) {
    return new SelectedSecurityText(selectedSecurityController);
  }
}
