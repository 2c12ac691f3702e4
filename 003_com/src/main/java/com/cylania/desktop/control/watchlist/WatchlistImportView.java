/*
 * Builds a pop-up form that imports a CSV file of securities into either a chosen existing
 * watchlist or a newly named one. The radio buttons drive newListMode, which decides which of the
 * two overlapping input sections is visible and which input the Import button's disable binding
 * checks. Choosing a file goes through a file chooser into selectedImportCsvFile, which a
 * read-only field shows as text. Import parses the file, hands it to NestedWatchlistsManager,
 * hides the form and updates the header, and a completion listener later re-enables the parent and
 * reports the outcome. Positions are fixed by layoutChildren, not by the children's preferred
 * sizes.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.appsettings.WatchlistViewUtil;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.watchlist.control.PersonalWatchlistComboBox;
import com.cylania.desktop.util.FileChooserUtil;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.model.Watchlist;
import com.cylania.runtime.util.ApacheCsvReader;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.util.RequestState;

import java.io.File;
import java.io.IOException;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.FileChooser;
import javafx.stage.PopupWindow;
import javafx.stage.Window;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.javafx.HackTextField;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;

import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

public class WatchlistImportView extends Region {

    private static final Logger logger = LoggerFactory.getLogger(WatchlistImportView.class);

    /**
     * Fixed row heights and gap used by layoutChildren; with PADDING 8 the two bottom buttons are
     * each (contentWidth - 8) / 2 wide.
     */
    private static final double BUTTON_HEIGHT = 30.0;
    private static final double FIELD_HEIGHT = 45.0;
    private static final double TEXT_HEIGHT = 15.0;
    private static final double PADDING = 8.0;

    public static final String CSS_CLASS = "watchlist-management-popup";

    /**
     * Follows the isCompleted flag of the RequestState last passed to setTargetBoule in
     * importCsvToWatchlist, so it reflects only the most recent import request.
     */
    private final ReadOnlyPropertyAdapter<RequestState, Boolean> requestStateComplete = new ReadOnlyPropertyAdapter<>(
            this,
            "requestStateComplete",
            RequestState.Property.isCompleted,
            RequestState::isCompleted);

    private final Label titleLabel = addStyleClass(new Label("Import CSV"), "watchlist-management-popup-title");
    private final PersonalWatchlistComboBox existingWatchlistSelector = new PersonalWatchlistComboBox();
    private final SimpleVerticalLabeled updateExistingWatchlistLabel = new SimpleVerticalLabeled("IMPORT TO LIST", existingWatchlistSelector);

    private final TextField newWatchlistName = build(() -> {
        TextField field = new HackTextField();
        field.setEditable(true);
        field.setPromptText("Enter name of new list");
        field.getStyleClass().add("watchlist-settings");
        HBox.setHgrow(field, Priority.ALWAYS);
        return field;
    });
    /**
     * Shown only in new-list mode; it occupies the same area as updateExistingWatchlistLabel, and
     * the visibility bindings in the constructor keep just one of them showing.
     */
    private final SimpleVerticalLabeled createNewWatchlistLabel = new SimpleVerticalLabeled("NEW LIST NAME", new HBox(newWatchlistName));

    /**
     * Read-only display of the chosen path; clicking it opens the chooser just as the folder
     * button does.
     */
    private final TextField csvFileSelector = build(() -> {
        TextField field = new HackTextField();
        field.setEditable(false);
        field.setPromptText("Select CSV file to import");
        field.getStyleClass().add("watchlist-settings-csv-filename-text-field");
        HBox.setHgrow(field, Priority.ALWAYS);
        return field;
    });
    private final Button selectImportCsvFileButton = build(() -> {
        IconButton button = new IconButton(GlyphIcon.FOLDER_OPEN);
        button.setAlignment(Pos.CENTER_LEFT);
        return button;
    });

    private final SimpleVerticalLabeled csvFileSelectorLabel = new SimpleVerticalLabeled("IMPORTED FILE",
            new HBox(selectImportCsvFileButton, csvFileSelector));

    /**
     * Null until a file is chosen, after a cancelled chooser, and after clearSelections; while it
     * is null, Import stays disabled.
     */
    private final ObjectProperty<File> selectedImportCsvFile = new SimpleObjectProperty<>(this, "selectedImportCsvFile");


    private final RadioButton importToExistingListButton = new RadioButton("Import to existing list");
    private final RadioButton importToNewListButton = new RadioButton("Import to new list");
    ToggleGroup toggleGroup = new ToggleGroup();
    /**
     * False means import into an existing list and true means create a new one; it starts false to
     * match the toggle selected at construction.
     */
    private final BooleanProperty newListMode = new SimpleBooleanProperty(this, "newListMode", false);

    private final Button cancelButton = addStyleClass(new Button("Cancel"));
    private final Button importButton = addStyleClass(new Button("Import"), "watchlist-settings-button-submit");


    private final NestedWatchlistsManager nestedWatchlistsManager;

    /**
     * Set through addHeader; it must be set before an import is started, because a successfully
     * started import calls header.updateSelector.
     */
    private WatchlistHeader header;

    @Inject
    public WatchlistImportView(NestedWatchlistsManager nestedWatchlistsManager) {
        // Starts hidden; the form is hidden again when an import starts or when it is cancelled.
        setVisible(false);
        getStyleClass().add(CSS_CLASS);
        this.nestedWatchlistsManager = nestedWatchlistsManager;
        // Empty text when no file is selected, otherwise the absolute path; recomputed whenever
        // selectedImportCsvFile changes.
        csvFileSelector.textProperty().bind(Bindings.createStringBinding(() -> getSelectedImportCsvFile() == null ? "" : getSelectedImportCsvFile().getAbsolutePath(), selectedImportCsvFile));
        existingWatchlistSelector.setWatchlists(nestedWatchlistsManager.getWatchlists());

        // bind event handlers
        selectImportCsvFileButton.setOnAction(this::handleSelectCsvClicked);
        // Both handlers take a plain Event, so the same method serves the button's ActionEvent and
        // the field's mouse click.
        csvFileSelector.setOnMouseClicked(this::handleSelectCsvClicked);

        // The button stays disabled until a file is chosen and, depending on the mode, either a
        // list is selected or a name is entered.
        importButton.disableProperty().bind(Bindings.createBooleanBinding(() -> {
            // For example, with a file chosen in new-list mode and a name of three spaces, the
            // trimmed name is empty and the button stays disabled; in existing-list mode only the
            // selector value is checked.
            return getSelectedImportCsvFile() == null || (newListMode.get()
                    ? newWatchlistName.getText() == null || newWatchlistName.getText().trim().isEmpty()
                    : existingWatchlistSelector.getValue() == null);
        }, newListMode, existingWatchlistSelector.valueProperty(), selectedImportCsvFile, newWatchlistName.textProperty()));

        importButton.setOnAction(this::handleImportCsvButtonAction);
        cancelButton.setOnAction(this::cancel);

        // Each radio button sets the mode from changes to its own selection, and the toggle group
        // keeps the two buttons mutually exclusive.
        importToExistingListButton.selectedProperty().addListener((observable, oldValue, newValue) -> newListMode.set(false));
        importToNewListButton.selectedProperty().addListener((observable, oldValue, newValue) -> newListMode.set(true));

        importToExistingListButton.setToggleGroup(toggleGroup);
        importToNewListButton.setToggleGroup(toggleGroup);
        // Done after the listeners and the group are set up, so the initial selection passes
        // through them and starts the form in existing-list mode.
        toggleGroup.selectToggle(importToExistingListButton);
        updateExistingWatchlistLabel.visibleProperty().bind(newListMode.not());
        createNewWatchlistLabel.visibleProperty().bind(newListMode);

        newWatchlistName.setVisible(true);

        // The order here sets the drawing order only; every position comes from layoutChildren.
        getChildren().addAll(
                titleLabel,
                importToExistingListButton,
                importToNewListButton,
                updateExistingWatchlistLabel,
                createNewWatchlistLabel,
                csvFileSelectorLabel,
                cancelButton,
                importButton
        );
    }

    private boolean isNewListMode() {
        return newListMode.get();
    }

    /**
     * Runs only when the disable binding allows it, so a file and either a list or a name are
     * present. The steps after importCsvToWatchlist run as soon as the request starts, not when it
     * completes; if parsing throws an IOException they are skipped, the form stays open with its
     * inputs, and an error notification is shown.
     */
    private void handleImportCsvButtonAction(Event event) {
        event.consume();

        // attempt to parse CSV
        try {

            // create watchlist if new list mode
            Watchlist watchlist;
            if (isNewListMode()) {
                // In new-list mode a fresh Watchlist carrying only the typed name is passed on;
                // the name is not trimmed here, although the disable check trims it.
                watchlist = new Watchlist();
                watchlist.setName(newWatchlistName.getText());
            } else {
                // existing list mode
                watchlist = existingWatchlistSelector.getValue();
            }

            importCsvToWatchlist(watchlist, getSelectedImportCsvFile());
            // Selects the imported list in the selector; a successful completion later runs
            // clearSelections, which resets the selector to null.
            existingWatchlistSelector.setValue(watchlist);
            setVisible(false);

            header.updateSelector(watchlist);

        } catch (IOException e) {
            HackNotifications.create()
                    .owner(this)
                    .title("Watchlist Error")
                    .text("Error parsing securities from CSV")
                    .position(Pos.TOP_CENTER)
                    .show();
            logger.warn("Exception occurred during import CSV", e);
        }
    }

    /**
     * Hides the form and empties the file, list and name inputs; the mode toggle keeps its current
     * choice.
     */
    private void cancel(ActionEvent actionEvent) {
        this.setVisible(false);
        clearSelections();
    }

    /**
     * Disables the parent for the duration of the request, and re-enables it only in the
     * completion listener. If parse throws, the parent is never disabled.
     */
    private void importCsvToWatchlist(Watchlist watchlist, File selectedImportCsvFile) throws IOException {
        // Errors are hidden, the file is parsed, the parent is disabled and the request is
        // started, in that order; getParent must be non-null because the parent is disabled here
        // and re-enabled through it later.
        WatchlistViewUtil.hideErrors(selectImportCsvFileButton, importButton);
        ApacheCsvReader csvReader = ApacheCsvReader.parse(selectedImportCsvFile);
        getParent().setDisable(true);
        RequestState requestState = nestedWatchlistsManager.importCsvToWatchlist(watchlist, csvReader);
        requestStateComplete.setTargetBoule(requestState);
        // The listener re-enables the parent on both outcomes; on error it shows the request's
        // message, and on success it shows a title-only notification and resets the inputs.
        requestState.addCompleteListener(state -> {
            getParent().setDisable(false);

            if (state.isError()) {
                HackNotifications.create()
                        .owner(this)
                        .title("Watchlist Error")
                        .text(state.getErrorMessage())
                        .position(Pos.TOP_CENTER)
                        .show();
            } else {
                HackNotifications.create()
                        .owner(this)
                        .title("Import Watchlist Success")
                        .position(Pos.TOP_CENTER)
                        .show();
                clearSelections();
            }
        });
    }

    /**
     * Resets all three inputs the Import disable binding depends on, so Import becomes disabled
     * again.
     */
    private void clearSelections() {
        existingWatchlistSelector.setValue(null);
        setSelectedImportCsvFile(null);
        newWatchlistName.clear();
    }

    private void handleSelectCsvClicked(Event event) {
        // Consumes the click and clears any shown errors before opening the chooser.
        event.consume();
        WatchlistViewUtil.hideErrors(selectImportCsvFileButton, importButton);
        doSelectImportCsvFile();
    }

    private void doSelectImportCsvFile() {
        FileChooser fileChooser = FileChooserUtil.createCsvFileChooser("Import Watchlist from CSV file");

        // start in the folder of the previously selected file, if any
        File currentFile = getSelectedImportCsvFile();
        // Reuses the previous file's folder only when that file has a parent; otherwise the
        // chooser opens in its default folder.
        if (null != currentFile && null != currentFile.getParentFile()) {
            fileChooser.setInitialDirectory(currentFile.getParentFile());
        }

        // The auto-hiding pop-up holding this view closes once the chooser takes the focus, so the
        // chooser's owner is the window the pop-up belongs to, which stays open.
        Window owner = getScene().getWindow();
        // Climbs through nested pop-up windows until it reaches a window that is not a pop-up.
        while (owner instanceof PopupWindow) {
            owner = ((PopupWindow) owner).getOwnerWindow();
        }
        // showOpenDialog blocks until the dialog closes and returns null when it is cancelled, so
        // cancelling clears an earlier choice and disables Import.
        File selectedFile = fileChooser.showOpenDialog(owner);
        setSelectedImportCsvFile(selectedFile);
    }

    private File getSelectedImportCsvFile() {
        return selectedImportCsvFile.get();
    }

    private void setSelectedImportCsvFile(File file) {
        selectedImportCsvFile.set(file);
    }

    /**
     * Links the header whose selector is updated after each import that starts.
     */
    public void addHeader(WatchlistHeader header) {
        this.header = header;
    }

    @Override
    protected void layoutChildren() {
        // Rows stack down from the content origin: with contentY 0, the title sits at 0, the
        // existing-list radio at 30, the new-list radio at 52.5 because y advances by only half a
        // field height, the list or name section at 105.5, the file section at 158.5 and the
        // buttons at 211.5.
        final InsetsHelper insetsHelper = InsetsHelper.create(this);
        double x = insetsHelper.contentX, y = insetsHelper.contentY;
        titleLabel.resizeRelocate(x, y, insetsHelper.contentWidth, BUTTON_HEIGHT);
        y += BUTTON_HEIGHT;
        importToExistingListButton.resizeRelocate(x, y, insetsHelper.contentWidth, FIELD_HEIGHT);
        y += FIELD_HEIGHT / 2;
        importToNewListButton.resizeRelocate(x, y, insetsHelper.contentWidth, FIELD_HEIGHT);
        y += FIELD_HEIGHT + PADDING;
        // Both sections are placed at the same y because only one of them is visible at a time.
        createNewWatchlistLabel.resizeRelocate(x, y, insetsHelper.contentWidth, TEXT_HEIGHT);
        updateExistingWatchlistLabel.resizeRelocate(x, y, insetsHelper.contentWidth, FIELD_HEIGHT);
        y += FIELD_HEIGHT + PADDING;
        csvFileSelectorLabel.resizeRelocate(x, y, insetsHelper.contentWidth, FIELD_HEIGHT);
        y += FIELD_HEIGHT + PADDING;

        // With contentWidth 300, each button is 146 wide and Import starts 154 to the right of
        // Cancel.
        double buttonWidth = (insetsHelper.contentWidth - PADDING)/2;
        cancelButton.resizeRelocate(x, y, buttonWidth, BUTTON_HEIGHT);
        x += buttonWidth + PADDING;
        importButton.resizeRelocate(x, y, buttonWidth, BUTTON_HEIGHT);
    }
}
