/*
 * Turns typed text into a selected Security, searching as the user types and showing matches in a
 * popup below the field. Each key release other than arrows, Escape and Enter schedules
 * executeSearch through a debounce. That search stores a SymbolSearchResults object, which the
 * popup's skin lists, and shows the popup once it completes. Enter, or a click in the popup, calls
 * triggerSelection. It picks the highlighted result, or else converts the typed text, and writes
 * it to the selectedSecurity property. Changes to that property flow back into the text.
 */
package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.javafx.control.SimpleCustomTextField;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.TextFormatters;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.runloop.Debounce;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.Security;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.util.Objects;
import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.input.KeyEvent;

public class SymbolSearchField extends SimpleCustomTextField {

    /**
     * Supplied by the caller and may be shared with other code; external changes reach the text
     * through handleSelectedSecurityChanged.
     */
    private final ObjectProperty<Security> selectedSecurity;
    private final ObjectProperty<SymbolSearchResults> searchResults = new SimpleObjectProperty<>(this, "searchResults");
    /**
     * Bound by the popup skin to its list selection, so it holds whatever row the user hovered
     * over or arrowed to.
     */
    private final ObjectProperty<SymbolSearchResult> highlightedSearchResult = new SimpleObjectProperty<>(this, "highlightedSearchResult");
    private final Debounce searchDebounce = JavaFxRunLoop.createDebounce(250L, this::executeSearch);

    private final SymbolSearchResultsPopup popup;
    private final SymbolSearchService symbolSearchService;
    /**
     * Starts true, is cleared by typing and is set again by triggerSelection; a search that
     * completes afterwards then hides the popup instead of reopening it.
     */
    private boolean triggeredSelection = true;
    /**
     * While false, this field never clears the selected security itself, whether by Escape, Enter
     * on blank text or a blank search.
     */
    private boolean allowEmpty = false;

    public SymbolSearchField() {
        this(DesktopApp.TRADING_CONFIG.getSymbolSearchService(), new SimpleObjectProperty<>());
    }

    public SymbolSearchField(final SymbolSearchService symbolSearchService, final ObjectProperty<Security> selectedSecurity) {
        this.symbolSearchService = symbolSearchService;
        this.selectedSecurity = selectedSecurity;
        this.getStyleClass().add("symbol-search-field");
        this.setRight(new IconView(GlyphIcon.SEARCH));
        this.setTextFormatter(TextFormatters.uppercaseFormatter());

        this.popup = new SymbolSearchResultsPopup(this);

        // Selecting all text on click lets the next keystroke replace the whole symbol.
        this.setOnMouseClicked(event -> this.selectAll());
        // Consuming the action event leaves Enter handling to the key-release handler.
        this.setOnAction(ActionEvent::consume);
        this.addEventHandler(KeyEvent.KEY_RELEASED, event -> handleKeyReleased((KeyEvent) event));

        selectedSecurity.addListener((observable, oldValue, newValue) -> handleSelectedSecurityChanged(observable, oldValue, newValue));
    }

    public void handleSelectedSecurityChanged(final ObservableValue<? extends Security> observableValue, final Security oldValue, final Security newValue) {
        // Without allowEmpty, a null selection leaves the last symbol visible.
        if (null == newValue) {
            if (allowEmpty) {
                this.setText(null);

            }
        } else if (Objects.equals(this.getText(), newValue.getSymbol())) {
            // Matching text is left alone so the caret and any selection stay put.
            return;
        } else {
            this.setText(newValue.getSymbol());
            // Caret goes to the end, e.g. after "XYZ" it sits at index 3.
            this.positionCaret(this.getText().length());
        }
    }

    public void handleKeyReleased(final KeyEvent event) {
        // Every key release is consumed, including the ones that start a search.
        event.consume();
        switch (event.getCode()) {
            case ESCAPE:
                if (allowEmpty) {
                    this.setSelectedSecurity(null);
                }
                popup.hide();
                // Cancelling the debounce stops a pending search from reopening the popup after
                // Escape.
                searchDebounce.cancel();
                break;
            case ENTER:
                triggerSelection();
                break;
            case UP:
            case KP_UP:
            case DOWN:
            case KP_DOWN:
            case LEFT:
            case KP_LEFT:
            case RIGHT:
            case KP_RIGHT:
                // Arrow keys don't start a new search
                break;
            default:
                // Any other key, even a modifier such as Shift, reschedules the search and
                // re-enables showing the popup.
                triggeredSelection = false;
                searchDebounce.schedule();
                break;
        }
    }

    protected void triggerSelection() {
        // The flag is set before hiding, so a search already in flight hides the popup when it
        // completes.
        this.triggeredSelection = true;
        popup.hide();
        searchDebounce.cancel();

        final Optional<Security> selected = determineSecurity();
        if (selected.isPresent()) {
            this.setSelectedSecurity(selected.get());
        } else if (allowEmpty) {
            this.setSelectedSecurity(null);
        }
    }

    public Optional<Security> determineSecurity() {
        // A highlighted popup row wins over the typed text. The skin clears the highlight whenever
        // the text changes, so after editing, the typed text is used.
        final SymbolSearchResult highlightedSearchResult = getHighlightedSearchResult();
        if (null == highlightedSearchResult) {
            final String text = this.getText();
            if (StringUtil.isPresent(text)) {
                // E.g. text "XYZ" with no highlight becomes DXSymbolUtil.toSecurity("XYZ"); blank
                // or null text yields empty.
                return Optional.of(DXSymbolUtil.toSecurity(text));
            } else {
                return Optional.empty();
            }
        } else {
            return Optional.of(highlightedSearchResult.getSecurity());
        }
    }

    private void executeSearch() {
        final String text = this.getText();

        if (!StringUtil.isPresent(text)) {
            if (allowEmpty) {
                this.setSelectedSecurity(null);
            }
            // Setting null makes the skin clear its list.
            this.searchResults.set(null);

            this.popup.hide();
            return;
        }

        final SymbolSearchResults searchResults = symbolSearchService.search(text);
        // Setting the property first lets the skin's property listener attach its own completion
        // listener to the same results.
        this.searchResults.setValue(searchResults);
        searchResults.addCompleteListener(this::handleSearchResultsComplete);
    }

    private void handleSearchResultsComplete(final RequestState requestState) {
        // On error the popup is left as it is.
        if (requestState.isError()) {
            return;
        }
        // The cast relies on the completed request being the results object itself.
        final SymbolSearchResults searchResults = (SymbolSearchResults) requestState;
        if (searchResults.isEmpty() || triggeredSelection) {
            popup.hide();
        } else {
            PopupUtil.showRelative(popup, this, Pos.BOTTOM_LEFT);
        }
    }

    public Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public ObjectProperty<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public void setSelectedSecurity(Security selectedSecurity) {
        this.selectedSecurity.set(selectedSecurity);
    }

    public SymbolSearchResults getSearchResults() {
        return searchResults.get();
    }

    public ObjectProperty<SymbolSearchResults> searchResultsProperty() {
        return searchResults;
    }

    public void setSearchResults(SymbolSearchResults searchResults) {
        this.searchResults.set(searchResults);
    }

    public SymbolSearchResult getHighlightedSearchResult() {
        return highlightedSearchResult.get();
    }

    public ObjectProperty<SymbolSearchResult> highlightedSearchResultProperty() {
        return highlightedSearchResult;
    }

    public void setHighlightedSearchResult(SymbolSearchResult highlightedSearchResult) {
        this.highlightedSearchResult.set(highlightedSearchResult);
    }

    public boolean isAllowEmpty() {
        return allowEmpty;
    }

    public void setAllowEmpty(boolean allowEmpty) {
        this.allowEmpty = allowEmpty;
    }
}
