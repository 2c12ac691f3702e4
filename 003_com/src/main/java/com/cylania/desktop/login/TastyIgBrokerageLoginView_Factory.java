/*
 * Dagger factory that builds a TastyIgBrokerageLoginView from a popup provider. Each get call
 * constructs a fresh view, and no scope caching happens here.
 */
package com.cylania.desktop.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.ig.TastyIgPopup;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TastyIgBrokerageLoginView_Factory implements Factory<TastyIgBrokerageLoginView> {
  private final Provider<TastyIgPopup> tastyIgPopupProvider;

  public TastyIgBrokerageLoginView_Factory(Provider<TastyIgPopup> tastyIgPopupProvider) {
    this.tastyIgPopupProvider = tastyIgPopupProvider;
  }

  @Override
  public TastyIgBrokerageLoginView get() {
    return newInstance(tastyIgPopupProvider);
  }

  public static TastyIgBrokerageLoginView_Factory create(
      Provider<TastyIgPopup> tastyIgPopupProvider) {
    return new TastyIgBrokerageLoginView_Factory(tastyIgPopupProvider);
  }

  /**
   * Passes the provider itself, not a resolved popup, so the view decides when to obtain its
   * popup.
   */
  public static TastyIgBrokerageLoginView newInstance(Provider<TastyIgPopup> tastyIgPopupProvider) {
    return new TastyIgBrokerageLoginView(tastyIgPopupProvider);
  }
}
