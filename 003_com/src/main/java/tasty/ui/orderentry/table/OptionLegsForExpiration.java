/*
 * Tracks the order legs of one expiration. setOptionExpiration picks the expiration and computes
 * the legs at once, and after that every structure change queues an update on the run loop through
 * ScheduleOnce. update filters the current order's legs by security, option type, expiration date
 * and chain type. It replaces expirationLegs only when the list differs, and it refreshes the
 * empty and firstLegAction properties. The observer is added in the constructor and removed in
 * tearDown, which must run when the owner is discarded.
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The option legs of the order that belong to one expiration (same date and chain type), kept up
 * to date on every structure change; plus whether there are none and the action of the first.
 */
public class OptionLegsForExpiration extends BouleObject {

    public enum Property implements Key {
        empty, firstLegAction
    }

    private final StructureChangedTracker structureChangedTracker;
    private final ScheduleOnce scheduleOnce;
    private final ArrayProxy<OrderEntryLeg> expirationLegs = new ArrayProxy<>();
    /**
     * Starts true, matching the empty leg list before the first update.
     */
    private final BouleBooleanProperty empty = new BouleBooleanProperty(this, Property.empty, true);
    private final BouleProperty<Action> firstLegAction = new BouleProperty<>(this, Property.firstLegAction);
    private final Observer<StructureChangedEvent> structureObserver;
    private OptionExpiration optionExpiration;

    @Inject
    public OptionLegsForExpiration(StructureChangedTracker structureChangedTracker, RunLoop runLoop) {
        this.structureChangedTracker = structureChangedTracker;
        this.scheduleOnce = new ScheduleOnce(runLoop, this::update);
        // Events only request an update through scheduleOnce; the filtering itself runs later on
        // the run loop, not inside the event.
        this.structureObserver = event -> scheduleOnce.schedule();
        structureChangedTracker.addObserver(structureObserver);
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public void setOptionExpiration(OptionExpiration optionExpiration) {
        this.optionExpiration = optionExpiration;
        update();
    }

    protected void update() {
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        List<OrderEntryLeg> legs = new ArrayList<>();
        // Without an order, an expiration or its date the list comes out empty, which also clears
        // the properties below.
        if (null != orderEntry && null != optionExpiration && null != optionExpiration.getDate()) {
            for (OrderEntryLeg leg : orderEntry.getLegs()) {
                if (null == leg.getSecurity() || !leg.isOptionLike()
                        || !optionExpiration.getDate().equals(leg.getExpirationDate())) {
                    continue;
                }
                // When the expiration has a chain, the leg's chain type must equal the chain's
                // type, even when the chain's type is null.
                if (null != optionExpiration.getOptionChain()
                        && leg.getOptionChainType() != optionExpiration.getOptionChain().getOptionChainType()) {
                    continue;
                }
                legs.add(leg);
            }
        }
        // Comparing first avoids rewriting expirationLegs when a structure change elsewhere in the
        // order left these legs as they were.
        if (!legs.equals(new ArrayList<>(expirationLegs))) {
            expirationLegs.setAll(legs);
        }
        // Set on every pass from the new list, so they stay correct even when expirationLegs was
        // not rewritten.
        empty.setValue(legs.isEmpty());
        // The first leg in the order's leg order; null when there are no legs.
        firstLegAction.set(legs.isEmpty() ? null : legs.get(0).getAction());
    }

    public ArrayProxy<OrderEntryLeg> getExpirationLegs() {
        return expirationLegs;
    }

    public boolean isEmpty() {
        return empty.getValue();
    }

    public Action getFirstLegAction() {
        return firstLegAction.get();
    }

    @Override
    public void tearDown() {
        // Removing the observer first stops later structure changes from queuing an update on a
        // torn-down object.
        structureChangedTracker.removeObserver(structureObserver);
        super.tearDown();
    }
}
