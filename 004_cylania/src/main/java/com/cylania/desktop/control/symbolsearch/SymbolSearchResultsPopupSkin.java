/*
 * Draws the popup as a ListView of results and ties it to the owning field. The list selection
 * drives the field's highlighted result. Text edits clear that selection, and each new results
 * object refills the list once it completes. A primary-button click on the list calls the field's
 * triggerSelection, which hides the popup and applies the highlighted row.
 */
package com.cylania.desktop.control.symbolsearch;

import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.util.RequestState;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Skin;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

public class SymbolSearchResultsPopupSkin implements Skin<SymbolSearchResultsPopup> {
    public static final int VISIBLE_ROWS = 10;
    public static final int ROW_HEIGHT = 30;

    private SymbolSearchResultsPopup popup;
    /**
     * Its items are replaced wholesale on each completed search, never edited row by row.
     */
    private ListView<SymbolSearchResult> resultsView = new ListView<>();

    public SymbolSearchResultsPopupSkin(final SymbolSearchResultsPopup symbolSearchResultsPopup) {
        this.popup = symbolSearchResultsPopup;
        resultsView.getStyleClass().add("symbol-search-results");
        resultsView.setOrientation(Orientation.VERTICAL);
        resultsView.setPlaceholder(new Label("No results found"));
        resultsView.setCellFactory(listView -> createListCellView(listView));
        // A primary click follows a hover selection, so the clicked row is already highlighted
        // when triggerSelection runs.
        resultsView.setOnMouseClicked(mouseEvent -> handleMouseClicked((MouseEvent) mouseEvent));

        final SymbolSearchField symbolSearchField = popup.getSymbolSearchField();
        // This binding is one-way, so calling setHighlightedSearchResult on the field while the
        // skin exists throws.
        symbolSearchField.highlightedSearchResultProperty()
                .bind(resultsView.getSelectionModel().selectedItemProperty());
        // Editing the text drops the highlight, so Enter picks the typed text, not an old result.
        symbolSearchField.textProperty().addListener((observable, oldValue, newValue) -> resultsView.getSelectionModel().clearSelection());
        symbolSearchField.searchResultsProperty()
                .addListener((observable, oldValue, newValue) -> handleSearchResultsChanged(observable, oldValue, newValue));
        SymbolSearchResults searchResults = symbolSearchField.getSearchResults();
        // Covers results fetched before this skin was created; the argument is ignored, so null is
        // passed.
        if (null != searchResults && !searchResults.isEmpty()) {
            // Fill the list with results that already exist
            handleSearchResultsLoaded(null);
        }
    }

    public void handleMouseClicked(final MouseEvent mouseEvent) {
        if (MouseButton.PRIMARY == mouseEvent.getButton()) {
            this.popup.getSymbolSearchField().triggerSelection();
        }
    }

    public ListCell<SymbolSearchResult> createListCellView(final ListView<SymbolSearchResult> symbolSearchResultListView) {
        return new SymbolSearchResultCell(symbolSearchResultListView);
    }

    public void handleSearchResultsChanged(final ObservableValue<? extends SymbolSearchResults> observableValue, final SymbolSearchResults oldValue, final SymbolSearchResults newValue) {
        if (null == newValue) {
            // A null value, from blank text, empties the list right away instead of waiting for a
            // request.
            resultsView.getItems().clear();
        } else {
            // Non-null results are listed only after they complete.
            newValue.addCompleteListener(this::handleSearchResultsLoaded);
        }
    }

    public void handleSearchResultsLoaded(final RequestState requestState) {
        final ObservableList<SymbolSearchResult> items = resultsView.getItems();
        // It reads the field's current results rather than the completed request. It then
        // registers a further listener that copies them into the list when those results complete.
        SymbolSearchResults searchResults = popup.getSymbolSearchField().getSearchResults();
        if (null != searchResults) {
            searchResults.addCompleteListener(rs -> items.setAll(searchResults));
        } else {
            items.clear();
        }
    }

    @Override
    public SymbolSearchResultsPopup getSkinnable() {
        return popup;
    }

    @Override
    public Node getNode() {
        return resultsView;
    }

    @Override
    public void dispose() {
        // Only the references are dropped; the binding and listeners added to the field stay
        // registered.
        resultsView = null;
        popup = null;
    }
}
