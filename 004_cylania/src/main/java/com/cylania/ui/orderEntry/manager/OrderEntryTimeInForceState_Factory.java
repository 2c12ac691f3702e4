package com.cylania.ui.orderEntry.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderEntryTimeInForceState_Factory implements Factory<OrderEntryTimeInForceState> {
  private final MembersInjector<OrderEntryTimeInForceState> orderEntryTimeInForceStateMembersInjector;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Members injection runs after construction, so the injected fields are not yet available inside
   * the constructor.
   */
  public OrderEntryTimeInForceState_Factory(MembersInjector<OrderEntryTimeInForceState> orderEntryTimeInForceStateMembersInjector, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<RunLoop> runLoopProvider) {  

    // Asserts only guard when assertions are enabled; a null provider otherwise fails in get().
    assert orderEntryTimeInForceStateMembersInjector != null;
    this.orderEntryTimeInForceStateMembersInjector = orderEntryTimeInForceStateMembersInjector;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * Constructs the object and then applies member injection, returning the same instance that was
   * injected.
   */
  @Override public OrderEntryTimeInForceState get() {  
    return MembersInjectors.injectMembers(orderEntryTimeInForceStateMembersInjector, new OrderEntryTimeInForceState(
        structureChangedTrackerProvider.get(), 
        runLoopProvider.get()));
  }

  /**
   * Static creation entry point, equivalent to the constructor.
   */
  public static Factory<OrderEntryTimeInForceState> create(MembersInjector<OrderEntryTimeInForceState> orderEntryTimeInForceStateMembersInjector, Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<RunLoop> runLoopProvider) {  
    return new OrderEntryTimeInForceState_Factory(orderEntryTimeInForceStateMembersInjector, structureChangedTrackerProvider, runLoopProvider);
  }
}
