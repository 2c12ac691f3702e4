package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.util.RequestState;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Skin;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import tasty.javafx.control.ZoomableWrapper;

/**
 * Skin for the search results popup: a list view whose selection drives the search field's
 * highlighted result, scaled by the window zoom factor.
 */
public class SymbolSearchResultsPopupSkin implements Skin<SymbolSearchResultsPopup> {
    
    public static final int VISIBLE_ROWS = 10;
    public static final int ROW_HEIGHT = 30;

    private SymbolSearchResultsPopup popup;

    private ListView<SymbolSearchResult> resultsView = new ListView<>();

    private final ZoomableWrapper<Parent> zoomableWrapper;

    public SymbolSearchResultsPopupSkin(SymbolSearchResultsPopup symbolSearchResultsPopup,
            WindowDimensionManager windowDimensionManager) {
        this.popup = symbolSearchResultsPopup;

        resultsView.getStyleClass().add("symbol-search-results");
        resultsView.setOrientation(Orientation.VERTICAL);

        resultsView.setPlaceholder(new Label("No results found"));
        // Every row is rendered by a SymbolSearchResultCell, so changing row appearance happens
        // there, not here.
        resultsView.setCellFactory(listView -> createListCellView(listView));
        // Only primary-button clicks commit a choice; the clicked row is already selected, so the
        // field triggers selection on whatever is highlighted.
        resultsView.setOnMouseClicked(mouseEvent -> handleMouseClicked(mouseEvent));

        zoomableWrapper = new ZoomableWrapper<>();
        zoomableWrapper.setNode(resultsView);

        final SymbolSearchField symbolSearchField = symbolSearchResultsPopup.getSymbolSearchField();

        // The wrapper's scale follows the window zoom; dispose unbinds it so the skin does not
        // stay attached to the dimension manager.
        zoomableWrapper.scaleProperty().bind(windowDimensionManager.zoomProperty());
        // The field's highlighted result is bound one-way to the list selection, so arrow keys or
        // clicks in the list change what the field will select.
        symbolSearchField.highlightedSearchResultProperty().bind(resultsView.getSelectionModel().selectedItemProperty());
        symbolSearchField.searchResultsProperty().addListener((ChangeListener<SymbolSearchResults>)(observable, oldValue, newValue) -> handleSearchResultsChanged(observable, oldValue, newValue));

        // do we have a list of search results to show and display on the screen?
        final SymbolSearchResults searchResults = symbolSearchField.getSearchResults();
        // Results set before this skin was created never fire the change listener, so a non-empty
        // set is loaded here once by hand.
        if (null != searchResults && !searchResults.isEmpty()) {
            handleSearchResultsLoaded(null);
        }

    }

    public void handleMouseClicked(MouseEvent mouseEvent) {
        if (MouseButton.PRIMARY == mouseEvent.getButton()) {
            popup.getSymbolSearchField().triggerSelection();
        }
    }

    public ListCell<SymbolSearchResult> createListCellView(ListView<SymbolSearchResult> symbolSearchResultListView) {
        return new SymbolSearchResultCell(symbolSearchResultListView);
    }

    /**
     * A new results object may still be loading, so the list is filled only when it reports
     * completion; a null value empties the list at once.
     */
    public void handleSearchResultsChanged(ObservableValue<? extends SymbolSearchResults> observableValue,
                                           SymbolSearchResults oldValue, SymbolSearchResults newValue) {

        if (null == newValue) {
            resultsView.getItems().clear();
            return;
        }

        newValue.addCompleteListener(this::handleSearchResultsLoaded);

    }

    /**
     * Reads the field's current results rather than the one that fired, so a stale completion
     * shows the newest set; the first result is preselected so it is highlighted straight away.
     */
    public void handleSearchResultsLoaded(RequestState requestState) {

        final ObservableList<SymbolSearchResult> items = resultsView.getItems();
        final SymbolSearchResults searchResults = popup.getSymbolSearchField().getSearchResults();
        if (null == searchResults) {
            items.clear();
            return;
        }

        searchResults.addCompleteListener(completedState -> {
            items.setAll(searchResults);
            if (!searchResults.isEmpty()) {
                resultsView.getSelectionModel().select(searchResults.getFirstObject());
            }
        });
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
        this.resultsView = null;
        this.popup = null;

        zoomableWrapper.setNode(null);
        zoomableWrapper.scaleProperty().unbind();
    }
}
