/*
 * Builds QuoteAlertsSmallPanel instances for Dagger injection. Its get method calls the panel
 * constructor with the current values of the two providers, then runs the members injector on the
 * new instance before returning it. The static create method only wraps the three arguments in a
 * new factory.
 */
package com.cylania.desktop.control.quotealert;

import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.ui.manager.QuoteAlertsManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuoteAlertsSmallPanel_Factory implements Factory<QuoteAlertsSmallPanel> {
  private final MembersInjector<QuoteAlertsSmallPanel> quoteAlertsSmallPanelMembersInjector;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<QuoteAlertsManager> quoteAlertsManagerProvider;

  public QuoteAlertsSmallPanel_Factory(
      MembersInjector<QuoteAlertsSmallPanel> quoteAlertsSmallPanelMembersInjector,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later in get.
    assert quoteAlertsSmallPanelMembersInjector != null;
    this.quoteAlertsSmallPanelMembersInjector = quoteAlertsSmallPanelMembersInjector;
    assert selectedSecurityManagerProvider != null;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    assert quoteAlertsManagerProvider != null;
    this.quoteAlertsManagerProvider = quoteAlertsManagerProvider;
  }

  @Override
  public QuoteAlertsSmallPanel get() {
    QuoteAlertsSmallPanel instance = new QuoteAlertsSmallPanel(
            selectedSecurityManagerProvider.get(), quoteAlertsManagerProvider.get());
    // Member injection runs after construction, so any injected fields are still unset inside the
    // panel constructor.
    quoteAlertsSmallPanelMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QuoteAlertsSmallPanel> create(
      MembersInjector<QuoteAlertsSmallPanel> quoteAlertsSmallPanelMembersInjector,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<QuoteAlertsManager> quoteAlertsManagerProvider) {
    return new QuoteAlertsSmallPanel_Factory(
        quoteAlertsSmallPanelMembersInjector,
        selectedSecurityManagerProvider,
        quoteAlertsManagerProvider);
  }
}
