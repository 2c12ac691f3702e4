/*
 * Publishes one observable boolean, ready, which is true when the loading state is ready and, for
 * a stock underlying, the equities session data has been fetched. Changes reach update() along two
 * paths: the loading state's ready change calls it directly, while the session managers'
 * hasFetched changes go through a ScheduleOnce on the run loop that folds several events into one
 * recompute. A change of underlying security also asks the equities manager to fetch that
 * security's session data. The constructor order matters: the updater and the shared observer must
 * exist before any observer is registered, and the last update() seeds the value.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.permission.EquitiesOvernightTradingSessionsManager;
import com.cylania.permission.OptionsTradingSessionsManager;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Security;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether the order ticket of the loaded underlying can be built: its quote and option chain have
 * loaded, and for a stock the trading session data of the underlying has been fetched, since the
 * sessions the order may work in depend on it (the options session data comes with the same
 * equity data).
 */
@Singleton
public class OrderEntryReadinessManager extends BouleObject {

    /**
     * Key of the single observable property; observers of readyProperty() are told about changes
     * under Property.ready.
     */
    public enum Property implements Key {
        ready
    }

    private final OrderEntryLoadingState loadingState;
    private final EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager;
    private final OptionsTradingSessionsManager optionsTradingSessionsManager;
    /**
     * Starts false, so nothing reads as ready before the first update().
     */
    private final BouleBooleanProperty ready = new BouleBooleanProperty(this, Property.ready, false);
    private final ScheduleOnce updater;
    private final Observer<ChangeEvent> changed;

    @Inject
    public OrderEntryReadinessManager(OrderEntryLoadingState loadingState,
                                      EquitiesOvernightTradingSessionsManager equitiesOvernightTradingSessionsManager,
                                      OptionsTradingSessionsManager optionsTradingSessionsManager,
                                      RunLoop runLoop) {
        this.loadingState = loadingState;
        this.equitiesOvernightTradingSessionsManager = equitiesOvernightTradingSessionsManager;
        this.optionsTradingSessionsManager = optionsTradingSessionsManager;
        // The returned ScheduleOnce runs update() on the run loop, once however many times
        // schedule() is called before it runs.
        this.updater = runLoop.scheduleOnce(this::update);
        // One observer is shared by both session managers; it only schedules a recompute and does
        // not compute anything itself.
        this.changed = event -> updater.schedule();

        // The session data of the ticket's underlying is asked for as soon as it is loading.
        loadingState.addObserver(OrderEntryLoadingState.Property.underlyingSecurity,
                event -> equitiesOvernightTradingSessionsManager.fetchPermission((Security) event.getNewValue()));
        // Followed at once: an underlying loaded before is ready again within the same pass, and a
        // later recompute would see true before and after and never announce the new ticket.
        loadingState.addObserver(OrderEntryLoadingState.Property.ready, event -> update());
        equitiesOvernightTradingSessionsManager.addObserver(EquitiesOvernightTradingSessionsManager.Property.hasFetched, changed);
        // A change in the options session data also schedules a recompute.
        optionsTradingSessionsManager.addObserver(OptionsTradingSessionsManager.Property.hasFetched, changed);
        // An underlying already loading when this manager is made is asked for too.
        equitiesOvernightTradingSessionsManager.fetchPermission(loadingState.getUnderlyingSecurity());
        // Observers fire only on later changes, so the value is computed once here from the state
        // as it is now.
        update();
    }

    private void update() {
        // Worked case: the loading state is ready with a stock underlying but hasFetched() is
        // false, so ready stays false; when hasFetched turns true, the changed observer schedules
        // update() and ready becomes true.
        ready.setValue(loadingState.isReady() && isSessionDataResolved(loadingState.getUnderlyingSecurity()));
    }

    /**
     * Only stocks wait for their session data; anything else needs none to start a ticket.
     */
    private boolean isSessionDataResolved(Security underlying) {
        // With no underlying loaded the ticket is never ready, whatever the session managers
        // report.
        if (null == underlying) {
            return false;
        }
        // Only asset types that isAcceptedAssetType accepts wait for the equities fetch; any other
        // type passes at once.
        if (EquitiesOvernightTradingSessionsManager.isAcceptedAssetType(underlying.getAssetType())
                && !equitiesOvernightTradingSessionsManager.hasFetched()) {
            return false;
        }
        return true;
    }

    public boolean isReady() {
        return ready.getValue();
    }

    public BouleBooleanReadOnlyProperty readyProperty() {
        // Outside code gets a read-only view, so it can observe ready but only update() sets it.
        return ready.getReadOnlyProperty();
    }
}
