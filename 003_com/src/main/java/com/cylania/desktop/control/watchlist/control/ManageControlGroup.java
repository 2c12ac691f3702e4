/*
 * A labelled "MANAGE" control group holds four icon buttons for a watchlist: clone, add, import
 * and delete. Each button gets a tooltip and a QA automation id, but the group does not act on
 * clicks itself. The owner attaches the behaviour through the four handler setters and can read
 * the controller's current watchlist through getSelectedWatchlist. The delete button is shown only
 * while the controller's watchlist is not read-only.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.model.Watchlist;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Tooltip;

import tasty.analytics.WatchlistManageControlGroupViewIdentifier;
import tasty.desktop.control.util.TooltipUtil;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.IconButton;

public class ManageControlGroup extends TronicsControlGroup {

    private final WatchlistController watchlistController;

    private final Button cloneButton = new IconButton(TastyworksIcon.MORE_ITEMS);
    private final Button trashButton = new IconButton(TastyworksIcon.TRASH);
    private final Button addButton = new IconButton(TastyworksIcon.PLUS_FILLED);
    private final Button importButton = new IconButton(TastyworksIcon.FILE_IMPORT);

    private final Tooltip createNewWatchlistTooltip = TooltipUtil.createTooltip();
    private static final String createNewWatchlistTooltipText = "Create a new watchlist";
    private final Tooltip deleteWatchlistTooltip = TooltipUtil.createTooltip();
    private static final String deleteWatchlistTooltipText = "Delete watchlist";
    private final Tooltip cloneWatchlistTooltip = TooltipUtil.createTooltip();
    private final String cloneWatchlistTooltipText = "Clone watchlist";
    private final Tooltip importWatchlistTooltip = TooltipUtil.createTooltip();
    private final String importWatchlistTooltipText = "Import a watchlist";

    /**
     * A read-only mirror of the controller's current watchlist. The constructor binds it, so
     * calling set on it would throw.
     */
    private final ObjectProperty<Watchlist> selectedWatchlist = new SimpleObjectProperty<>(this, "selectedWatchlist");

    public ManageControlGroup(WatchlistController controller) {
        watchlistController = controller;
        // Binding keeps this property in step with the controller, so getSelectedWatchlist never
        // needs to query the controller directly.
        selectedWatchlist.bind(watchlistController.watchlistProperty());

        setText("MANAGE");

        cloneWatchlistTooltip.setText("Clone watchlist");
        cloneButton.setTooltip(cloneWatchlistTooltip);

        QaAutomationUtil.withAutomationId(cloneButton, WatchlistManageControlGroupViewIdentifier.CLONE_BUTTON);

        createNewWatchlistTooltip.setText("Create a new watchlist");
        addButton.setTooltip(createNewWatchlistTooltip);

        QaAutomationUtil.withAutomationId(addButton, WatchlistManageControlGroupViewIdentifier.ADD_BUTTON);

        deleteWatchlistTooltip.setText("Delete watchlist");
        trashButton.setTooltip(deleteWatchlistTooltip);

        // Only visibility follows the flag: when the watchlist is read-only the trash button is
        // hidden, and it reappears when the flag turns false.
        trashButton.visibleProperty().bind(watchlistController.readOnlyProperty().not());

        QaAutomationUtil.withAutomationId(trashButton, WatchlistManageControlGroupViewIdentifier.TRASH_BUTTON);

        importWatchlistTooltip.setText("Import a watchlist");
        importButton.setTooltip(importWatchlistTooltip);

        QaAutomationUtil.withAutomationId(importButton, WatchlistManageControlGroupViewIdentifier.IMPORT_BUTTON);

        // Buttons appear in this order, left to right: clone, add, import, then trash last.
        getControls().addAll(cloneButton, addButton, importButton, trashButton);
    }

    /**
     * Returns whatever watchlist the controller currently holds, which may be null if the
     * controller has none.
     */
    public Watchlist getSelectedWatchlist() {
        return selectedWatchlist.get();
    }

    /**
     * Each of these setters calls setOnAction, so a second call replaces the earlier handler
     * rather than adding to it.
     */
    public void addCloneHandler(EventHandler<ActionEvent> h) {
        cloneButton.setOnAction(h);
    }

    public void addDeleteHandler(EventHandler<ActionEvent> h) {
        trashButton.setOnAction(h);
    }

    public void addAddHandler(EventHandler<ActionEvent> h) {
        addButton.setOnAction(h);
    }

    public void addImportHandler(EventHandler<ActionEvent> h) {
        importButton.setOnAction(h);
    }
}
