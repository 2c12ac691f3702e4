package com.cylania.desktop.control.symbolsearch;

import com.cylania.model.SymbolSearchResult;

import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;

/**
 * Shows one search result as its symbol in a styled label to the left of its description. Hovering
 * selects the row, and through the skin's binding that row becomes the field's highlighted result.
 */
public class SymbolSearchResultCell extends ListCell<SymbolSearchResult> {
    private final Label symbolLabel = new Label();

    public SymbolSearchResultCell(final ListView<SymbolSearchResult> resultsView) {
        super();
        this.getStyleClass().add("symbol-search-result-cell");
        this.setContentDisplay(ContentDisplay.LEFT);

        symbolLabel.getStyleClass().add("symbol-search-result-cell-symbol-label");
        this.setGraphic(symbolLabel);

        // Hover moves the selection, so a following click or Enter picks the row under the mouse.
        this.setOnMouseEntered(event -> resultsView.getSelectionModel().select(this.getIndex()));
    }

    @Override
    protected void updateItem(final SymbolSearchResult item, final boolean empty) {
        super.updateItem(item, empty);
        // Both texts are cleared for empty or reused cells so stale symbols never linger.
        if (null == item || empty) {
            symbolLabel.setText(null);
            this.setText(null);
        } else {
            symbolLabel.setText(item.getSymbol());
            this.setText(item.getDescription());
        }
    }
}
