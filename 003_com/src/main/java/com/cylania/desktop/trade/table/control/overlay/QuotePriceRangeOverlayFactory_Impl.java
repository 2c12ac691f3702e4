/*
 * Implements QuotePriceRangeOverlayFactory by forwarding each create call to
 * QuotePriceRangeOverlay_Factory.get, which adds the injected dependencies.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class QuotePriceRangeOverlayFactory_Impl implements QuotePriceRangeOverlayFactory {
  private final QuotePriceRangeOverlay_Factory delegateFactory;

  QuotePriceRangeOverlayFactory_Impl(QuotePriceRangeOverlay_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public QuotePriceRangeOverlay create(OptionChainTableView tableView,
      OptionExpirationOverlay expirationOverlay) {
    return delegateFactory.get(tableView, expirationOverlay);
  }

  public static Provider<QuotePriceRangeOverlayFactory> create(
      QuotePriceRangeOverlay_Factory delegateFactory) {
    // Exposes one shared implementation instance through a Provider, so every request for the
    // factory returns that same object.
    return InstanceFactory.create(new QuotePriceRangeOverlayFactory_Impl(delegateFactory));
  }
}
