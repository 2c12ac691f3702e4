/*
 * Dagger factory for PortfolioFilterState. Each get call builds a new state from the run loop and
 * async task service providers, then applies the members injector.
 */
package com.cylania.filter.mobile;

import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PortfolioFilterState_Factory implements Factory<PortfolioFilterState> {
  private final MembersInjector<PortfolioFilterState> portfolioFilterStateMembersInjector;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public PortfolioFilterState_Factory(
      MembersInjector<PortfolioFilterState> portfolioFilterStateMembersInjector,
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These asserts guard against null arguments only when the JVM runs with assertions enabled.
    assert portfolioFilterStateMembersInjector != null;
    this.portfolioFilterStateMembersInjector = portfolioFilterStateMembersInjector;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public PortfolioFilterState get() {
    PortfolioFilterState instance = new PortfolioFilterState(runLoopProvider.get(), asyncTaskServiceProvider.get());
    // Runs after the constructor, which has already added the filters and selected the security
    // sort, so that work cannot rely on injected members.
    portfolioFilterStateMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PortfolioFilterState> create(
      MembersInjector<PortfolioFilterState> portfolioFilterStateMembersInjector,
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // Equivalent to calling the constructor, typed as the Factory interface.
    return new PortfolioFilterState_Factory(
        portfolioFilterStateMembersInjector, runLoopProvider, asyncTaskServiceProvider);
  }
}
