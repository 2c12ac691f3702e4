/*
 * Implements BracketOrderButtonWrapper.Factory by forwarding create to a
 * BracketOrderButtonWrapper_Factory. The static create wraps a single adapter in an
 * InstanceFactory, so the returned Provider hands back that same adapter every time.
 */
package com.cylania.desktop.trade.control;

import dagger.internal.InstanceFactory;

import javafx.scene.control.ButtonBase;

import javax.inject.Provider;

public final class BracketOrderButtonWrapper_Factory_Impl implements BracketOrderButtonWrapper.Factory {
  private final BracketOrderButtonWrapper_Factory delegateFactory;

  BracketOrderButtonWrapper_Factory_Impl(BracketOrderButtonWrapper_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BracketOrderButtonWrapper create(ButtonBase buttonBase) {
    return delegateFactory.get(buttonBase);
  }

  public static Provider<BracketOrderButtonWrapper.Factory> create(
      BracketOrderButtonWrapper_Factory delegateFactory) {
    return InstanceFactory.create(new BracketOrderButtonWrapper_Factory_Impl(delegateFactory));
  }
}
