/*
 * Shows which account a position row belongs to. It swaps between a single-account shape view and
 * a multi-account indicator. The updater recomputes the graphic whenever the cell's item changes
 * or the current entry's representsMultipleAccounts property fires. The item listener moves that
 * subscription from the old entry to the new one and pushes the new entry's account into the shape
 * view. The cell is hidden while empty and only ever displays its graphic.
 */
package com.cylania.desktop.control.positiondetail.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.account.control.MultiAccountIndicator;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.ContentDisplay;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.position.model.BasePositionRowEntry;

public class PositionAccountIndicatorCell<T extends BasePositionRowEntry> extends SimpleTableCell<T> {
    private final AccountShapeView accountShapeView;
    private final MultiAccountIndicator multiAccountIndicator = new MultiAccountIndicator();
    /**
     * Recomputes the cell's graphic in response to the sources registered with on(...) and applies
     * the result through setGraphic.
     */
    private final JavaFxLoopUpdater graphicPropertyUpdater = JavaFxLoopUpdater.createScheduleOnce();

    @Inject
    public PositionAccountIndicatorCell(Provider<AccountShapeView> accountShapeViewProvider) {
        accountShapeView = accountShapeViewProvider.get();
        // The multi-account indicator is chosen only when the item is non-null and flagged; a null
        // item falls back to the account shape view.
        graphicPropertyUpdater.on(itemProperty()).thenApply(this::setGraphic, () -> {
            T item = getItem();
            if (null != item && item.isRepresentsMultipleAccounts()) {
                return multiAccountIndicator;
            } else {
                return accountShapeView;
            }
        });

        // Keeps the updater subscribed to representsMultipleAccounts on exactly the current entry,
        // so a reused cell stops reacting to a row it no longer shows.
        itemProperty().addListener((observable, oldValue, newValue) -> {
            BasePositionRowEntry oldEntry = (BasePositionRowEntry) oldValue;
            BasePositionRowEntry newEntry = (BasePositionRowEntry) newValue;

            if (null != oldEntry) {
                graphicPropertyUpdater.off(oldEntry, BasePositionRowEntry.Property.representsMultipleAccounts);
            }

            if (null != newEntry) {
                graphicPropertyUpdater.on(newEntry, BasePositionRowEntry.Property.representsMultipleAccounts);
                accountShapeView.setAccount(newEntry.getAccount());
            } else {
                // With no item the shape view is given a null account, so the previous row's
                // account does not linger.
                accountShapeView.setAccount(null);
            }
        });

        // Visibility follows emptiness, so empty cells at the table's end draw nothing.
        visibleProperty().bind(Bindings.not(emptyProperty()));
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    }
}
