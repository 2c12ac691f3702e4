/*
 * Lets the user choose a CSV file and one of the watchlists, parses securities from the file, and
 * adds them to that watchlist through the nested watchlists manager. The chosen file is held in
 * the selectedImportCsvFile property, which drives both the read-only path field and the submit
 * button's disabled state. While there are no personal watchlists, a warning label is added over
 * the selector; it is removed again when some exist. layoutChildren arranges the title, selector,
 * submit button and hint with TwoColumnLayout, then places the warning over the selector and the
 * success notification over the whole content area.
 */
package com.cylania.desktop.appsettings;

import static com.cylania.desktop.appsettings.WatchlistViewUtil.hideErrors;
import static com.cylania.desktop.appsettings.WatchlistViewUtil.showRequestError;
import static com.cylania.desktop.appsettings.WatchlistViewUtil.showValidationError;
import static com.cylania.desktop.control.watchlist.util.WatchlistCsvUtil.parseSecurities;
import static com.cylania.desktop.util.FileChooserUtil.createCsvFileChooser;
import static java.util.Arrays.asList;
import static tasty.common.util.CollectionUtil.isEmpty;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;
import static com.cylania.javafx.util.NodeUtil.unmanage;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.watchlist.control.PersonalWatchlistComboBox;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Security;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.stage.FileChooser;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.javafx.HackTextField;
import tasty.desktop.javafx.SimpleNotification;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;

public class WatchlistCsvImportView extends Pane {

    private static final Logger logger = LoggerFactory.getLogger(WatchlistCsvImportView.class);

    /**
     * Tracks the completed flag of the RequestState it targets; importCsvToWatchlist retargets it
     * to each new add request.
     */
    private final ReadOnlyPropertyAdapter<RequestState, Boolean> requestStateComplete = new ReadOnlyPropertyAdapter<>(
            this,
            "requestStateComplete",
            RequestState.Property.isCompleted,
            RequestState::isCompleted
    );

    private final PersonalWatchlistComboBox importCsvListSelector = new PersonalWatchlistComboBox();
    private final SimpleVerticalLabeled importCsvListSelectorLabeled = new SimpleVerticalLabeled(
            "To List",
            importCsvListSelector
    );

    /**
     * The label is unmanaged, so it is added and removed only by updateOverlay and positioned only
     * in layoutChildren.
     */
    private final Label importCsvListSelectorWarningLabel = build(() -> {
        final Label label = new Label("Please create a personal watchlist above");
        label.getStyleClass().add("simple-notification-message-overlay");
        label.setManaged(false);
        return label;
    });

    /**
     * Not editable, because its text is bound to the selected file's path; a mouse click opens the
     * file chooser instead of allowing typing.
     */
    private final TextField importCsvFileField = build(() -> {
        final TextField field = new HackTextField();
        field.setEditable(false);
        field.setPromptText("Select CSV file to import");
        field.getStyleClass().add("watchlist-settings-csv-filename-text-field");
        HBox.setHgrow(field, Priority.ALWAYS);
        return field;
    });

    private final Button selectImportCsvFileButton = build(() -> {
        final IconButton button = new IconButton(GlyphIcon.FOLDER_OPEN);
        button.setAlignment(Pos.CENTER_LEFT);
        return button;
    });

    private final HBox selectImportCsvHbox = build(() -> {
        final HBox hbox = new HBox(selectImportCsvFileButton, importCsvFileField);
        hbox.setFillHeight(true);
        hbox.setAlignment(Pos.CENTER_LEFT);
        return hbox;
    });

    /**
     * Marked full width so the file picker takes the first row alone.
     */
    private final SimpleVerticalLabeled importCsvTitle = build(() -> {
        final SimpleVerticalLabeled title = new SimpleVerticalLabeled(
                "Import Watchlist CSV",
                selectImportCsvHbox
        );
        title.getStyleClass().add("watchlist-settings-import-csv-header");
        TwoColumnLayout.fullWidth(title, true);
        return title;
    });

    private final ObjectProperty<File> selectedImportCsvFile = new SimpleObjectProperty<>(this,
            "selectedImportCsvFile"
    );

    private final Button submitImportCsvButton = addStyleClass(
            new Button("Import CSV"),
            "watchlist-settings-button-submit"
    );

    private final Label createWatchlistAboveLabel = build(() -> {
        final Label label = new Label("To import to a new watchlist, please create one above first.");
        TwoColumnLayout.fullWidth(label, true);
        return label;
    });

    private final SimpleNotification successNotification;

    private final JavaFxLoopUpdater overlayUpdater;

    private final NestedWatchlistsManager nestedWatchlistsManager;

    private List<Node> childrenToLayout;

    @Inject
    protected WatchlistCsvImportView(final NestedWatchlistsManager nestedWatchlistsManager) {
        this.nestedWatchlistsManager = nestedWatchlistsManager;

        // Shows an empty string while no file is selected, so the field falls back to its prompt
        // text.
        importCsvFileField.textProperty().bind(Bindings.createStringBinding(
                () -> getSelectedImportCsvFile() == null ? "" : getSelectedImportCsvFile().getAbsolutePath(),
                selectedImportCsvFile
        ));
        importCsvListSelector.setWatchlists(nestedWatchlistsManager.getWatchlists());

        selectImportCsvFileButton.setOnAction(event -> handleSelectCsvClicked(event));
        importCsvFileField.setOnMouseClicked(event -> handleSelectCsvClicked(event));

        // Import stays disabled until both a target watchlist and a file are chosen, which is why
        // the later handlers read both values without null checks.
        submitImportCsvButton.disableProperty()
                .bind(Bindings.createBooleanBinding(() -> importCsvListSelector.getValue() == null ||
                        getSelectedImportCsvFile() == null,
                                importCsvListSelector.valueProperty(),
                                selectedImportCsvFile
                        ));

        submitImportCsvButton.setOnAction(event -> handleImportCsvButtonAction(event));

        // Re-runs updateOverlay in response to the personal watchlists, so the warning follows the
        // list as watchlists are created or deleted.
        overlayUpdater = JavaFxLoopUpdater.createScheduleOnce()
                .on(nestedWatchlistsManager.getPersonalWatchlists())
                .thenRun(this::updateOverlay);

        // The order here sets the grid: the title fills row one, the selector and the submit
        // button share row two, and the hint fills row three.
        childrenToLayout = asList(
                importCsvTitle,
                importCsvListSelectorLabeled,
                new SimpleVerticalLabeled("", submitImportCsvButton),
                createWatchlistAboveLabel
        );
        getChildren().addAll(unmanage(childrenToLayout));

        // Sets the warning's initial state, because the updater responds only to later changes.
        updateOverlay();

        successNotification = new SimpleNotification(getChildren());
    }

    /**
     * Clears any error markers left from an earlier attempt before the chooser opens.
     */
    private void handleSelectCsvClicked(final Event event) {
        event.consume();
        hideErrors(selectImportCsvFileButton, submitImportCsvButton);
        doSelectImportCsvFile();
    }

    private void updateOverlay() {
        final ObservableList<Node> children = getChildren();

        if (isEmpty(nestedWatchlistsManager.getPersonalWatchlists())) {
            if (!children.contains(importCsvListSelectorWarningLabel)) {
                children.add(importCsvListSelectorWarningLabel);
            }
        } else {
            children.remove(importCsvListSelectorWarningLabel);
        }
    }

    /**
     * The dialog opens in the previously chosen file's folder when there is one. If the user
     * cancels, showOpenDialog returns null, which clears the selection and disables Import. It
     * needs the view to be in a window, since it reads getScene().getWindow().
     */
    private void doSelectImportCsvFile() {
        final FileChooser fileChooser = createCsvFileChooser("Import Watchlist from CSV file");
        final File currentFile = getSelectedImportCsvFile();
        if (null != currentFile && null != currentFile.getParentFile()) {
            fileChooser.setInitialDirectory(currentFile.getParentFile());
        }
        final File selectedFile = fileChooser.showOpenDialog(getScene().getWindow());
        setSelectedImportCsvFile(selectedFile);
    }

    /**
     * An IOException while reading the file is reported on the file button. A parse result that
     * carries an error is passed on and reported on the submit button by importCsvToWatchlist.
     */
    private void handleImportCsvButtonAction(ActionEvent event) {
        event.consume();
        hideErrors(selectImportCsvFileButton, submitImportCsvButton);
        try {
            importCsvToWatchlist(parseSecurities(getSelectedImportCsvFile()));
        } catch (IOException e) {
            showValidationError(selectImportCsvFileButton, "Error parsing securities from CSV");
            logger.warn("Exception occurred during importCSV", e);
        }
    }

    /**
     * The parent is disabled for the whole request and re-enabled in the completion listener on
     * both success and error, so the user can't change the form or start a second import
     * meanwhile. The watchlist is captured before the request so the success message can still
     * name it.
     */
    private void importCsvToWatchlist(final WrappedRequestState<List<Security>> securitiesRs) {

        if (securitiesRs.isError()) {
            showRequestError(submitImportCsvButton, securitiesRs);
            return;
        }

        getParent().setDisable(true);

        final Watchlist watchlist = importCsvListSelector.getValue();

        final RequestState requestState = nestedWatchlistsManager.addSecuritiesToWatchlist(
                securitiesRs.getValue(),
                watchlist
        );

        requestStateComplete.setTargetBoule(requestState);

        requestState.addCompleteListener(rs -> {
            getParent().setDisable(false);

            if (rs.isError()) {
                showRequestError(selectImportCsvFileButton, rs);
            } else {
                // The file name must be read here, before clearSelections nulls the selected file,
                // or getName would be called on null.
                successNotification.setText(String.format(
                        "Added %s to watchlist %s successfully",
                        getSelectedImportCsvFile().getName(),
                        watchlist.getName()
                ));
                successNotification.show();
                clearSelections();
            }
        });
    }

    private void clearSelections() {
        importCsvListSelector.setValue(null);
        setSelectedImportCsvFile(null);
    }

    private File getSelectedImportCsvFile() {
        return selectedImportCsvFile.get();
    }

    private void setSelectedImportCsvFile(File file) {
        selectedImportCsvFile.set(file);
    }

    /**
     * The warning is placed 5 pixels lower than the selector and made 5 pixels shorter, so its
     * bottom edge lines up with the selector's. The success notification is sized to the full area
     * inside the insets.
     */
    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, childrenToLayout);

        if (getChildren().contains(importCsvListSelectorWarningLabel)) {
            importCsvListSelectorWarningLabel.resizeRelocate(
                    importCsvListSelectorLabeled.getLayoutX(),
                    importCsvListSelectorLabeled.getLayoutY() + 5,
                    importCsvListSelectorLabeled.getWidth(),
                    importCsvListSelectorLabeled.getHeight() - 5
            );
        }

        final InsetsHelper insetsHelper = InsetsHelper.create(this);

        successNotification.resizeRelocate(
                insetsHelper.contentX,
                insetsHelper.contentY,
                insetsHelper.contentWidth,
                insetsHelper.contentHeight
        );
    }

}
