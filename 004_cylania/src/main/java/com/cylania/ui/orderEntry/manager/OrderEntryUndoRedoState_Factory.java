package com.cylania.ui.orderEntry.manager;

import com.cylania.runloop.RunLoop;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderEntryUndoRedoState_Factory implements Factory<OrderEntryUndoRedoState> {
  private final MembersInjector<OrderEntryUndoRedoState> orderEntryUndoRedoStateMembersInjector;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;

  /**
   * Members injection runs after construction, so the constructor cannot rely on injected fields.
   */
  public OrderEntryUndoRedoState_Factory(MembersInjector<OrderEntryUndoRedoState> orderEntryUndoRedoStateMembersInjector, Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider) {  

    // Checks apply only with assertions enabled; otherwise a null provider fails later, in get().
    assert orderEntryUndoRedoStateMembersInjector != null;
    this.orderEntryUndoRedoStateMembersInjector = orderEntryUndoRedoStateMembersInjector;
    assert runLoopProvider != null;
    this.runLoopProvider = runLoopProvider;
    assert structureChangedTrackerProvider != null;
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
  }

  /**
   * Builds the instance with the run loop and tracker, then applies member injection to that same
   * instance.
   */
  @Override public OrderEntryUndoRedoState get() {  
    return MembersInjectors.injectMembers(orderEntryUndoRedoStateMembersInjector, new OrderEntryUndoRedoState(
        runLoopProvider.get(), 
        structureChangedTrackerProvider.get()));
  }

  /**
   * Static creation entry point, equivalent to calling the constructor.
   */
  public static Factory<OrderEntryUndoRedoState> create(MembersInjector<OrderEntryUndoRedoState> orderEntryUndoRedoStateMembersInjector, Provider<RunLoop> runLoopProvider, Provider<StructureChangedTracker> structureChangedTrackerProvider) {  
    return new OrderEntryUndoRedoState_Factory(orderEntryUndoRedoStateMembersInjector, runLoopProvider, structureChangedTrackerProvider);
  }
}
