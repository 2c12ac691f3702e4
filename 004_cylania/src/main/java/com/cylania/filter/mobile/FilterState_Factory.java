/*
 * Dagger factory for the generic FilterState. Each get call builds a new instance from the run
 * loop and async task service providers, then applies the members injector to it.
 */
package com.cylania.filter.mobile;

import com.cylania.runloop.RunLoop;
import com.cylania.util.AsyncTaskService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FilterState_Factory<T> implements Factory<FilterState<T>> {
  private final MembersInjector<FilterState<T>> filterStateMembersInjector;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<AsyncTaskService> asyncTaskServiceProvider;

  public FilterState_Factory(
      MembersInjector<FilterState<T>> filterStateMembersInjector,
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // These null checks apply only when assertions are enabled in the JVM.
    assert filterStateMembersInjector != null;
    this.filterStateMembersInjector = filterStateMembersInjector;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert asyncTaskServiceProvider != null;
    this.asyncTaskServiceProvider = asyncTaskServiceProvider;
  }

  @Override
  public FilterState<T> get() {
    // The type parameter is fixed by whoever calls create; the constructor does not depend on it.
    FilterState<T> instance = new FilterState<T>(runLoopProvider.get(), asyncTaskServiceProvider.get());
    filterStateMembersInjector.injectMembers(instance);
    return instance;
  }

  public static <T> Factory<FilterState<T>> create(
      MembersInjector<FilterState<T>> filterStateMembersInjector,
      Provider<RunLoop> runLoopProvider,
      Provider<AsyncTaskService> asyncTaskServiceProvider) {
    // Static form of the constructor that infers T from the caller.
    return new FilterState_Factory<T>(
        filterStateMembersInjector, runLoopProvider, asyncTaskServiceProvider);
  }
}
