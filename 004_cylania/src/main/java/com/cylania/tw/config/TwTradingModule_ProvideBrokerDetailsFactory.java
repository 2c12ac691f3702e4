/*
 * Dagger factory for broker details. It is stateless, so create() always returns one shared
 * instance, and get() calls the module's static provider each time. The Singleton scope is only
 * recorded as metadata; this class does no caching.
 */
package com.cylania.tw.config;

import com.cylania.trade.service.BrokerDetails;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwTradingModule_ProvideBrokerDetailsFactory implements Factory<BrokerDetails> {
  @Override
  public BrokerDetails get() {
    return provideBrokerDetails();
  }

  public static TwTradingModule_ProvideBrokerDetailsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrokerDetails provideBrokerDetails() {
    // Throws if the module returns null, so a missing constant fails at injection time.
    return Preconditions.checkNotNullFromProvides(TwTradingModule.provideBrokerDetails());
  }

  private static final class InstanceHolder {
    private static final TwTradingModule_ProvideBrokerDetailsFactory INSTANCE = new TwTradingModule_ProvideBrokerDetailsFactory();
  }
}
