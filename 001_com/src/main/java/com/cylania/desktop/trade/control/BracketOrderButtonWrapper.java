/*
 * Gives any ButtonBase bracket-order behaviour: the button starts hidden, is shown or hidden on
 * each structure change according to the bracket manager, and starts bracket entry through the
 * controller when clicked. Dagger assisted injection supplies the tracker, controller and manager,
 * while the caller supplies the button through Factory.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.ui.orderEntry.StructureChangedEvent;
import com.cylania.ui.orderEntry.StructureChangedTracker;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.scene.control.ButtonBase;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketOrderButtonWrapper {
    /**
     * Held in a field so the lambda stays reachable as long as this wrapper, since the tracker is
     * given only the WeakObserver around it.
     */
    private final Observer<StructureChangedEvent> structureChangedObserver;
    private final WeakObserver<StructureChangedEvent> weakStructureChangedObserver;

    @AssistedInject
    public BracketOrderButtonWrapper(@Assisted ButtonBase button,
                                     StructureChangedTracker structureChangedTracker,
                                     BracketOrderEntryController bracketOrderEntryController,
                                     BracketOrderEntryManager bracketOrderEntryManager) {
        // Stays hidden until the first structure-change event, because the manager is not checked
        // at construction.
        button.setVisible(false);

        structureChangedObserver = e -> button.setVisible(bracketOrderEntryManager.canStartFromOrderEntry());
        weakStructureChangedObserver = new WeakObserver<>(structureChangedObserver);

        structureChangedTracker.addObserver(weakStructureChangedObserver);

        button.setOnAction(e -> {
            // Consumed before bracket entry starts.
            e.consume();

            bracketOrderEntryController.startFromOrderEntry();
        });
    }

    @AssistedFactory
    interface Factory {
        BracketOrderButtonWrapper create(ButtonBase buttonBase);
    }
}
