/*
 * Builds a MarketChangedTracker for Dagger from three providers, asking each for a value on every
 * get.
 */
package com.cylania.ui.orderEntry;

import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the tracker through the injected constructor.
 */
public final class MarketChangedTracker_Factory implements Factory<MarketChangedTracker> {
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider;

  public MarketChangedTracker_Factory(
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {  
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider surfaces later, in get.
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert quoteServiceProvider != null;
    this.quoteServiceProvider = quoteServiceProvider;
    assert orderEntryLoadingStateProvider != null;
    this.orderEntryLoadingStateProvider = orderEntryLoadingStateProvider;
  }

  @Override
  public MarketChangedTracker get() {  
    // Uses the three-argument constructor, so the throttle wait is the default 33.
    return new MarketChangedTracker(runLoopProvider.get(), quoteServiceProvider.get(), orderEntryLoadingStateProvider.get());
  }

  public static Factory<MarketChangedTracker> create(
      Provider<RunLoop> runLoopProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<OrderEntryLoadingState> orderEntryLoadingStateProvider) {  
    // Static entry point equivalent to calling the constructor.
    return new MarketChangedTracker_Factory(runLoopProvider, quoteServiceProvider, orderEntryLoadingStateProvider);
  }
}
