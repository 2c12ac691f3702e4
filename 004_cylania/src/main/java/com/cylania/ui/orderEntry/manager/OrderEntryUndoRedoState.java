/*
 * Records snapshots of the order being edited, in a separate undo/redo history for each underlying
 * security. Each structure change schedules a debounced update(). update() clones the tracked
 * order and saves the copy in the history of that order's underlying, switching histories first
 * when the underlying differs. Every save and every clear fires an UndoRedoChanged event carrying
 * the current history. undo, redo and the query methods all act on whichever history is current.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Observer;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.permission.FeatureFlagManager;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.BaseChangedEventer;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.util.UndoRedoHistory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryUndoRedoState extends BaseChangedEventer<UndoRedoChanged> implements OrderEntryStateUpdater {
    private final StructureChangedTracker structureChangedTracker;
    /**
     * One history per underlying, created when it is first needed in switchUnderlyingSecurity and
     * kept until clear(). Returning to an underlying therefore resumes its earlier history.
     */
    private final Map<Security, UndoRedoHistory<OrderEntry>> store = new HashMap<>();
    private final Debounce debounce;

    private Security currentUnderlyingSecurity;
    private UndoRedoHistory<OrderEntry> currentHistory = UndoRedoHistory.EMPTY_UNDO_REDO_HISTORY;

    /**
     * Delay handed to the Debounce that wraps update().
     */
    public static final long TIMEOUT = 100L;

    @Inject public OrderEntryUndoRedoState(
            RunLoop runLoop,
            StructureChangedTracker structureChangedTracker,
            FeatureFlagManager featureFlagManager
    ) {
        super(UndoRedoChanged.Property.changed);

        this.structureChangedTracker = structureChangedTracker;

        debounce = new Debounce(runLoop, TIMEOUT, new Runnable() {
            @Override public void run() {
                update();
            }
        });

        structureChangedTracker.addObserver(new Observer<StructureChangedEvent>() {
            @Override public void observe(StructureChangedEvent event) {
                schedule();
            }
        });
    }

    @Override
    protected UndoRedoChanged createEvent() {
        return new UndoRedoChanged(currentHistory);
    }

    @Override
    public void schedule() {
        debounce.schedule();
    }

    @Override
    public void update() {
        OrderEntry orderEntry = structureChangedTracker.getOrderEntry();
        if (null == orderEntry) {
            return;
        }

        // The top of the current history, compared below by identity, not by equals.
        OrderEntry latest = peek();

        // An order object that is already the top entry is not saved again, and no event fires.
        if (orderEntry == latest) {
            return;
        }
        // A copy is stored, so the saved entry and the live order being edited are separate
        // objects.
        OrderEntry clone = OrderEntryUtil.clone(orderEntry);
        Security underlyingSecurity = orderEntry.getUnderlyingSecurity();

        // An order without an underlying keeps the current history and is saved there.
        if (null != underlyingSecurity) {
            switchUnderlyingSecurity(underlyingSecurity);
        }

        if (null != currentHistory) {
            currentHistory.save(clone);
            trigger();
        }
    }

    /**
     * Equal securities keep the current history. Lookups go through a HashMap, so they rely on
     * Security's equals and hashCode.
     */
    public void switchUnderlyingSecurity(Security underlyingSecurity) {
        if (Objects.equals(currentUnderlyingSecurity, underlyingSecurity)) {
            return;
        }
        currentUnderlyingSecurity = underlyingSecurity;
        currentHistory = store.get(underlyingSecurity);
        if (null == currentHistory) {
            currentHistory = new UndoRedoHistory<>();
            store.put(underlyingSecurity, currentHistory);
        }
    }

    /**
     * Drops every history, returns to the shared empty history and then notifies observers, even
     * if nothing had been stored.
     */
    public void clear() {
        store.clear();
        currentUnderlyingSecurity = null;
        currentHistory = UndoRedoHistory.EMPTY_UNDO_REDO_HISTORY;
        trigger();
    }

    public OrderEntry undo() {
        return currentHistory.undo();
    }

    public OrderEntry redo() {
        return currentHistory.redo();
    }

    public OrderEntry peek() {
        return currentHistory.peek();
    }

    public boolean isUndoAvailable() {
        return currentHistory.isUndoAvailable();
    }

    public boolean isRedoAvailable() {
        return currentHistory.isRedoAvailable();
    }

    public boolean isEmpty() {
        return currentHistory.isEmpty();
    }
}
