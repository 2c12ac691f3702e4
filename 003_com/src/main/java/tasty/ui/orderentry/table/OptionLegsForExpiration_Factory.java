/*
 * Supplies OptionLegsForExpiration objects to dependency injection. get() asks both providers for
 * a StructureChangedTracker and a RunLoop at the moment it is called, then passes them to
 * newInstance, so every call builds a new object. create wraps two providers in a factory.
 * newInstance calls the constructor directly and needs no providers.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.ArrayProxy;
import dagger.internal.Factory;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;

/**
 * Builds OptionLegsForExpiration from its providers; each get() constructs a new instance.
 */
public final class OptionLegsForExpiration_Factory implements Factory<OptionLegsForExpiration> {
  private final Provider<StructureChangedTracker> structureChangedTrackerProvider;
  private final Provider<RunLoop> runLoopProvider;

  public OptionLegsForExpiration_Factory(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<RunLoop> runLoopProvider) {
    this.structureChangedTrackerProvider = structureChangedTrackerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public OptionLegsForExpiration get() {
    // The providers are asked again on every call, not once in the constructor, so each new object
    // gets whatever they return at that time.
    return newInstance(structureChangedTrackerProvider.get(), runLoopProvider.get());
  }

  public static OptionLegsForExpiration_Factory create(Provider<StructureChangedTracker> structureChangedTrackerProvider, Provider<RunLoop> runLoopProvider) {
    return new OptionLegsForExpiration_Factory(structureChangedTrackerProvider, runLoopProvider);
  }

  public static OptionLegsForExpiration newInstance(StructureChangedTracker structureChangedTracker, RunLoop runLoop) {
    return new OptionLegsForExpiration(structureChangedTracker, runLoop);
  }
}
