/*
 * A Dagger Factory for TwJournalOrderConverter that takes two providers and resolves both on every
 * get, passing the platform details and the order-entry service to the converter's constructor.
 * ScopeMetadata is empty, so no scope is recorded and each get returns a new converter. The static
 * create wraps providers in a factory, and the static newInstance builds a converter from values
 * that are already resolved.
 */
package com.cylania.tw.model;

import com.cylania.service.PlatformDetails;
import com.cylania.tw.service.TwOrderEntryService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata()
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwJournalOrderConverter_Factory implements Factory<TwJournalOrderConverter> {
  // The wildcard lets a provider of any PlatformDetails subtype be supplied; get still reads its
  // value as PlatformDetails.
  private final Provider<? extends PlatformDetails> platformDetailsProvider;

  private final Provider<TwOrderEntryService> orderEntryServiceProvider;

  public TwJournalOrderConverter_Factory(Provider<? extends PlatformDetails> platformDetailsProvider, Provider<TwOrderEntryService> orderEntryServiceProvider) {
    this.platformDetailsProvider = platformDetailsProvider;
    this.orderEntryServiceProvider = orderEntryServiceProvider;
  }

  @Override
  public TwJournalOrderConverter get() {
    return newInstance(platformDetailsProvider.get(), orderEntryServiceProvider.get());
  }

  public static TwJournalOrderConverter_Factory create(Provider<? extends PlatformDetails> platformDetailsProvider, Provider<TwOrderEntryService> orderEntryServiceProvider) {
    return new TwJournalOrderConverter_Factory(platformDetailsProvider, orderEntryServiceProvider);
  }

  public static TwJournalOrderConverter newInstance(PlatformDetails platformDetails, TwOrderEntryService orderEntryService) {
    return new TwJournalOrderConverter(platformDetails, orderEntryService);
  }
}
