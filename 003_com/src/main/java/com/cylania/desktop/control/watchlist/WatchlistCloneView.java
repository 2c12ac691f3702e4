/*
 * Builds a popup panel, hidden at first, that copies an existing watchlist under a new name
 * through NestedWatchlistsManager. The user picks the source in a NestedWatchlistSelector fed by
 * the manager and types a name, and Clone is enabled whenever the name field is non-empty.
 * Pressing Clone rejects a name already used by a personal watchlist. Otherwise it asks the
 * manager for the copy, points the header's selector at it and tracks its request state, which
 * swaps a spinning indicator into the Clone button while the request is open. Completion either
 * reports success and hides the view or shows the error message.
 */
package com.cylania.desktop.control.watchlist;

import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.model.Watchlist;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextField;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.javafx.HackTextField;
import tasty.desktop.javafx.SimpleNotification;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.validation.FlagUtil;

public class WatchlistCloneView extends Region {
    private static final double BUTTON_HEIGHT = 30;
    private static final double FIELD_HEIGHT = 45;
    private static final double PADDING = 8;
    private final Label titleLabel = addStyleClass(new Label("Clone Watchlist"), "watchlist-management-popup-title");
    private final NestedWatchlistSelector listToCloneSelector = new NestedWatchlistSelector();
    private final SimpleVerticalLabeled listToCloneLabel = new SimpleVerticalLabeled("LIST TO CLONE", listToCloneSelector);
    private final TextField clonedListNameField = new HackTextField();
    private final SimpleVerticalLabeled clonedListNameLabel = new SimpleVerticalLabeled("NEW LIST NAME", clonedListNameField);
    private final Button cancelButton = addStyleClass(new Button("Cancel"));
    private final Button cloneButton = addStyleClass(new Button("Clone"), "watchlist-settings-button-submit");
    /**
     * Used as the Clone button's graphic only while requestPending is true.
     */
    private final ProgressIndicator loadingIndicator = build(() -> {
        ProgressIndicator progressIndicator = new ProgressIndicator();
        progressIndicator.setProgress(-1.0); // infinite
        progressIndicator.getStyleClass().add("watchlist-settings-progress-indicator");
        return progressIndicator;
    });
    /**
     * Set to the negation of requestStateComplete each time that value changes.
     */
    private final BooleanProperty requestPending = new SimpleBooleanProperty(this, "requestPending");
    private final ReadOnlyPropertyAdapter<RequestState, Boolean> requestStateComplete = new ReadOnlyPropertyAdapter<>(this, "requestStateComplete", RequestState.Property.isCompleted, RequestState::isCompleted);
    private final SimpleNotification successNotification;

    private final NestedWatchlistsManager nestedWatchlistsManager;
    /**
     * Optional; it stays null until addHeader is called, and every use checks for null first.
     */
    private WatchlistHeader header;

    @Inject
    public WatchlistCloneView(NestedWatchlistsManager nestedWatchlistsManager) {
        getStyleClass().add("watchlist-management-popup");
        setVisible(false);

        this.nestedWatchlistsManager = nestedWatchlistsManager;

        // Enabled as soon as the name field holds any text, including text made only of spaces.
        cloneButton.disableProperty().bind(clonedListNameField.textProperty().isEmpty());

        cloneButton.setOnAction(this::cloneWatchlist);
        cancelButton.setOnAction(this::cancel);

        listToCloneSelector.setWatchlistManager(nestedWatchlistsManager, null);

        // Once setTargetBoule points the adapter at a new watchlist, a change to not-completed
        // raises requestPending and a change to completed lowers it, which drives the graphic
        // listener below.
        requestStateComplete.addListener((observable, oldValue, newValue) -> requestPending.setValue(!newValue));


        requestPending.addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                cloneButton.setGraphic(loadingIndicator);
            } else {
                cloneButton.setGraphic(null);
            }
        });

        successNotification = new SimpleNotification(getChildren());

        getChildren().addAll(
                titleLabel, listToCloneLabel, clonedListNameLabel, cancelButton, cloneButton
        );
    }

    /**
     * Hides the popup and clears both the name and the source selection.
     */
    private void cancel(ActionEvent actionEvent) {
        setVisible(false);
        clearSelections();
    }

    private void clearSelections() {
        clonedListNameField.clear();
        listToCloneSelector.setValue(null);
    }

    /**
     * Clears any flags left on the Clone button, then checks the name against existing personal
     * watchlists; a clash shows a notification and returns before anything is created.
     */
    private void cloneWatchlist(ActionEvent actionEvent) {
        FlagUtil.clearAllFlags(cloneButton);

        Watchlist selectedWatchlist = listToCloneSelector.getValue();
        String name = clonedListNameField.getText();

        if (nestedWatchlistsManager.doesPersonalWatchlistExist(name)) {
            HackNotifications.create()
                    .owner(this)
                    .title("Watchlist Error")
                    .text("Watchlist name already exists")
                    .position(Pos.TOP_CENTER)
                    .show();
            return;
        }

        // A null result means the manager produced no copy, and the method then stops quietly,
        // with no header update, tracking or notification.
        Watchlist newWatchlist = nestedWatchlistsManager.cloneWatchList(selectedWatchlist, name);
        if (null == newWatchlist) {
            return;
        }
        if (null != header) {
            header.updateSelector(newWatchlist);
        }

        // From here the adapter follows the new watchlist's request state, which toggles
        // requestPending and the spinner.
        requestStateComplete.setTargetBoule(newWatchlist);
        // On success the notification names the new list and the view hides; any completion that
        // is not loaded shows the request's error message and leaves the view open.
        newWatchlist.addCompleteListener(requestState -> {
            if (requestState.isLoaded()) {
                HackNotifications.create()
                        .owner(this)
                        .title("Clone Watchlist Success")
                        .text(String.format("Created watchlist %s successfully", name))
                        .position(Pos.TOP_CENTER)
                        .show();
                setVisible(false);
            } else {
                HackNotifications.create()
                        .owner(this)
                        .title("Watchlist Error")
                        .text(requestState.getErrorMessage())
                        .position(Pos.TOP_CENTER)
                        .show();
            }
        });
    }

    public void addHeader(WatchlistHeader header) {
        this.header = header;
    }

    /**
     * Preselects the source list; passing null clears it, just as clearSelections does.
     */
    public void setSelectedWatchlist(Watchlist watchlist) {
        listToCloneSelector.setValue(watchlist);
    }

    /**
     * Stacks the rows like the add view but without the symbol rows. With content origin y0 and
     * width 300, the title is at y0, the source row at y0+38 and the name row at y0+91. Both
     * 146-wide buttons are at y0+144, with Clone starting at x+154.
     */
    @Override
    protected void layoutChildren() {
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        double x = insetsHelper.contentX;
        double y = insetsHelper.contentY;

        titleLabel.resizeRelocate(x, y, insetsHelper.contentWidth, BUTTON_HEIGHT);
        y += BUTTON_HEIGHT + PADDING;
        listToCloneLabel.resizeRelocate(x, y, insetsHelper.contentWidth, FIELD_HEIGHT);
        y += FIELD_HEIGHT + PADDING;
        clonedListNameLabel.resizeRelocate(x, y, insetsHelper.contentWidth, FIELD_HEIGHT);
        y += FIELD_HEIGHT + PADDING;

        double halfWidth = (insetsHelper.contentWidth - PADDING) / 2;

        cancelButton.resizeRelocate(x, y, halfWidth, BUTTON_HEIGHT);
        x += halfWidth + PADDING;
        cloneButton.resizeRelocate(x, y, halfWidth, BUTTON_HEIGHT);
    }

}
