/*
 * Keeps a node's selected pseudo-class in step with whether its current PositionEntry is in the
 * selected-positions manager. A change to the bound entry and a change to the manager's
 * selected-positions array both go through scheduleOnce, which runs check on the JavaFX run loop.
 * The constructor does not call check itself.
 */
package com.cylania.desktop.control.position.util;

import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.boule.util.SimpleWeakArrayObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.PositionEntry;
import com.cylania.ui.manager.SelectedPositionsManager;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;

/**
 * Keeps the selected PseudoClass of the managed node in sync with the selected positions.
 */
public class SelectedPositionNodeHelper {
    private final SelectedPositionsManager selectedPositionsManager;
    private final Node node;

    /**
     * The entry this node stands for. It may be null, and check then asks the manager about null.
     */
    private Property<PositionEntry> positionEntry = new SimpleObjectProperty<>();

    private final ScheduleOnce scheduleOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::check);
    /**
     * Watches the manager's selected-positions array through a weak observer and triggers
     * scheduleOnce whenever that array changes.
     */
    private final SimpleArrayObserver simpleArrayObserver = new SimpleWeakArrayObserver(scheduleOnce);

    public SelectedPositionNodeHelper(Node node) {
        this(DesktopApp.TRADING_CONFIG.getSelectedPositionsManager(), node);
    }

    public SelectedPositionNodeHelper(SelectedPositionsManager selectedPositionsManager, Node node) {
        this.selectedPositionsManager = selectedPositionsManager;
        this.node = node;
        simpleArrayObserver.setSource(selectedPositionsManager.getSelectedPositions());

        positionEntry.addListener(((observable, oldValue, newValue) -> scheduleOnce.schedule()));
    }

    private void check() {
        node.pseudoClassStateChanged(PseudoUtil.SELECTED, selectedPositionsManager.contains(getPositionEntry()));
    }

    public PositionEntry getPositionEntry() {
        return positionEntry.getValue();
    }

    public void setPositionEntry(PositionEntry positionEntry) {
        this.positionEntry.setValue(positionEntry);
    }

    public Property<PositionEntry> positionEntryProperty() {
        return positionEntry;
    }

    /**
     * Flips the current entry's membership in the manager. Any resulting change to the selected
     * array schedules check, which updates the pseudo-class.
     */
    public void toggle() {
        NullSafeUtil.accept(getPositionEntry(), selectedPositionsManager::toggle);
    }
}
