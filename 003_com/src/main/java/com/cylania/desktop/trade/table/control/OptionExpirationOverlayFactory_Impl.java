/*
 * Implements the assisted factory by forwarding each create call to
 * OptionExpirationOverlay_Factory, which adds the injected dependencies.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.table.OptionChainTableView;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import tasty.ui.orderentry.table.ProTableExpirationEntry;

public final class OptionExpirationOverlayFactory_Impl implements OptionExpirationOverlayFactory {
  private final OptionExpirationOverlay_Factory delegateFactory;

  OptionExpirationOverlayFactory_Impl(OptionExpirationOverlay_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OptionExpirationOverlay create(OptionChainTableView parentTable,
      ProTableExpirationEntry expirationEntry) {
    return delegateFactory.get(parentTable, expirationEntry);
  }

  public static Provider<OptionExpirationOverlayFactory> create(
      OptionExpirationOverlay_Factory delegateFactory) {
    // Wraps one implementation instance in a Provider, so every lookup through that provider
    // returns the same factory object.
    return InstanceFactory.create(new OptionExpirationOverlayFactory_Impl(delegateFactory));
  }
}
