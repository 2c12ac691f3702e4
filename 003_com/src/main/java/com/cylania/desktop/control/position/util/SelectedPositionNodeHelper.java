/*
 * Keeps a node's SELECTED pseudo-class in step with whether its position entry is in the shared
 * selection. Two sources feed one refresh routine: changes to the selected-positions array seen by
 * simpleArrayObserver, and changes to the node's own positionEntry property. Both go through
 * scheduleOnce, which runs updateSelectedPseudoClassState on the JavaFX run loop. For a
 * SelectablePositionRow, the state is also copied onto the bond row view inside its skin.
 */
package com.cylania.desktop.control.position.util;

import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.desktop.control.position.SelectablePositionRow;
import com.cylania.desktop.control.position.SelectablePositionRowSkin;
import com.cylania.desktop.control.position.control.BondPositionRowView;
import com.cylania.trade.model.PositionEntry;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;

import com.cylania.desktop.util.NullSafeUtil;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.runloop.ScheduleOnce;
import tasty.ui.position.SelectedPositionsManager;

public class SelectedPositionNodeHelper {
    private final SelectedPositionsManager selectedPositionsManager;
    private final Node node;
    private Property<PositionEntry> positionEntry = new SimpleObjectProperty<>();
    /**
     * This is the single path into the refresh, so every trigger reaches
     * updateSelectedPseudoClassState on the JavaFX loop.
     */
    private final ScheduleOnce scheduleOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, this::updateSelectedPseudoClassState);
    /**
     * Wired to scheduleOnce, so a change to the observed array requests the same refresh as an
     * entry change.
     */
    private final SimpleArrayObserver<PositionEntry> simpleArrayObserver = new SimpleArrayObserver<>(scheduleOnce);

    public SelectedPositionNodeHelper(SelectedPositionsManager selectedPositionsManager, Node node) {
        this.selectedPositionsManager = selectedPositionsManager;
        this.node = node;
        // Observes the manager's selected-positions array from construction onward. No call in
        // this class detaches it.
        simpleArrayObserver.setSource(selectedPositionsManager.getSelectedPositions());
        // A new entry may differ in selection state from the old one, so the pseudo-class must be
        // recomputed.
        positionEntry.addListener((observable, oldValue, newValue) -> {
            scheduleOnce.schedule();
        });
    }

    /**
     * Applies the state to the node first, then goes down to the bond view only when the node is a
     * row whose skin and bond view both exist. Each missing piece ends the update early, with the
     * node itself already updated.
     */
    private void updateSelectedPseudoClassState() {
        final boolean isSelected = selectedPositionsManager.contains(getPositionEntry());
        node.pseudoClassStateChanged(PseudoUtil.SELECTED, isSelected);
        if (!(node instanceof SelectablePositionRow)) {
            return;
        }
        // The cast assumes any skin installed on a SelectablePositionRow is a
        // SelectablePositionRowSkin.
        final SelectablePositionRowSkin skin = (SelectablePositionRowSkin) ((SelectablePositionRow) node).getSkin();
        if (skin == null) {
            return;
        }
        final BondPositionRowView bondPositionRowView = skin.getBondPositionRowView();
        if (bondPositionRowView == null) {
            return;
        }
        bondPositionRowView.pseudoClassStateChanged(PseudoUtil.SELECTED, isSelected);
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

    public void toggle() {
        // Flips the current entry's membership in the manager's selection, going through
        // NullSafeUtil.accept for the case where no entry is set.
        NullSafeUtil.accept(getPositionEntry(), selectedPositionsManager::toggle);
    }
}
