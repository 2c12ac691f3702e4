/*
 * A JavaFX text field that turns typed symbols into a selected Security. A key release other than
 * an arrow key, Enter or Escape hides the results popup and schedules a debounced search. When
 * that search completes, the popup opens below the field only if there are results and no
 * selection has been triggered since the typing. Enter or loss of focus triggers a selection. It
 * takes the highlighted result if the popup was showing, otherwise it parses the text, then stores
 * the result in selectedSecurity and fires SELECTED. Escape fires CANCEL.
 */
package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.util.TextFieldUtil;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestState;

import java.util.Objects;
import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.EventType;
import javafx.geometry.Pos;
import javafx.scene.control.Skin;
import javafx.scene.control.TextFormatter;
import javafx.scene.input.KeyEvent;

import javax.inject.Inject;

import com.cylania.util.StringUtil;
import tasty.desktop.javafx.HackCustomTextFieldSkin;
import tasty.desktop.javafx.NoOpStringConverter;
import com.cylania.desktop.icon.GlyphIcon;
import tasty.javafx.control.CustomTextField;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.runloop.Debounce;

public class SymbolSearchField extends CustomTextField {

  /**
   * Changes to this property are written back into the text through handleSelectedSecurityChanged,
   * so setting it from outside also updates what the field shows.
   */
  private final ObjectProperty<Security> selectedSecurity = new SimpleObjectProperty<>(this, "selectedSecurity");
  private final ObjectProperty<SymbolSearchResults> searchResults = new SimpleObjectProperty<>(this, "searchResults");
  private final ObjectProperty<SymbolSearchResult> highlightedSearchResult = new SimpleObjectProperty<>(this, "highlightedSearchResult");

  /**
   * Runs executeSearch 250 ms after a key release schedules it. triggerSelection and Escape cancel
   * a pending run, so no search starts after a selection.
   */
  private final Debounce searchDebounce = JavaFxRunLoop.createDebounce(250L, this::executeSearch);

  private final SymbolSearchResultsPopup popup;
  private final SymbolSearchService symbolSearchService;

  /**
   * Starts true so no popup can open before the user types. Ordinary key releases set it false and
   * triggerSelection sets it back, which lets a late search result know not to open the popup.
   */
  private boolean triggeredSelection = true;
  /**
   * When true, an empty field, Escape or a failed determination clears selectedSecurity (and
   * through its listener the text). When false, the previous security stays selected.
   */
  private boolean allowEmpty = false;

  @Inject public SymbolSearchField(SymbolSearchService symbolSearchService, WindowDimensionManager windowDimensionManager) {
    this.symbolSearchService = symbolSearchService;

    getStyleClass().add("symbol-search-field");
    setRight(IconView.with(GlyphIcon.SEARCH));

    this.popup = new SymbolSearchResultsPopup(this, windowDimensionManager);

    // Selecting all text on click means the next keystroke replaces the whole symbol instead of
    // appending to it.
    setOnMouseClicked(event -> selectAll());

    // Consuming the action event keeps Enter from reaching parents. The selection for Enter
    // happens in handleKeyReleased instead.
    setOnAction(event -> event.consume());

    // Only focus loss matters here: it commits whatever the field holds, the same way Enter does.
    focusedProperty().addListener((observable, oldValue, newValue) -> {
      if (newValue) return;
      triggerSelection();
    });

    addEventHandler(KeyEvent.KEY_RELEASED, event -> handleKeyReleased(event));

    selectedSecurity.addListener((observable, oldValue, newValue) -> handleSelectedSecurityChanged(observable, oldValue, newValue));

    // The filter returns either the change or null, and null makes JavaFX reject the edit.
    // Accepted text is upper-cased, so typing "aapl" leaves "AAPL" in the field.
    setTextFormatter(
        new TextFormatter<String>(NoOpStringConverter.INSTANCE, null, change -> {
          TextFormatter.Change match = TextFieldUtil.isRegexMatch(SymbolSearchService.ALLOWED_SYMBOL_SEARCH, change);
          if (null != match) match.setText(match.getText().toUpperCase());
          return match;
        })
    );
  }

  @Override protected Skin<?> createDefaultSkin() {
    return new HackCustomTextFieldSkin(this);
  }

  /**
   * A null security clears the text only when allowEmpty is set. The equality check skips
   * rewriting the text when it already shows the symbol, so a selection made from the typed text
   * does not move the caret. Otherwise the symbol replaces the text and the caret goes to its end.
   */
  public void handleSelectedSecurityChanged(ObservableValue<? extends Security> observable, Security oldValue, Security newValue) {
    if (null == newValue) {
      if (allowEmpty) setText(null);
      return;
    }
    if (Objects.equals(getText(), newValue.getSymbol())) return;
    setText(newValue.getSymbol());
    positionCaret(getText().length());
  }

  public void handleKeyReleased(KeyEvent event) {
    // consume all key released events so we don't pass any to parents
    event.consume();
    switch (event.getCode()) {
      case UP:
      case KP_UP:
      case DOWN:
      case KP_DOWN:
      case LEFT:
      case KP_LEFT:
      case RIGHT:
      case KP_RIGHT:
        // do nothing for arrow keys
        break;
      // Escape clears the selection only under allowEmpty. The text is cleared through the
      // selection listener only if a security was selected before, because setting null on an
      // already-null property fires no change.
      case ESCAPE:
        if (allowEmpty) setSelectedSecurity(null);
        popup.hide();
        searchDebounce.cancel();
        fireEvent(new Event(Event.CANCEL));
        break;
      case ENTER:
        triggerSelection();
        break;
      // Any other key, including keys that do not change the text, hides the popup and restarts
      // the debounced search.
      default:
        popup.hide();
        triggeredSelection = false;
        searchDebounce.schedule();
    }
  }

  /**
   * Trigger a selection
   */
  protected void triggerSelection() {
    // Setting the flag before anything else means a search completing after this point hides the
    // popup instead of showing it.
    triggeredSelection = true;
    // The popup state is read before hide() because determineSecurity uses it to decide whether
    // the highlighted result still counts.
    boolean popupShowing = popup.isShowing();

    popup.hide();
    searchDebounce.cancel();

    Optional<Security> selected = determineSecurity(popupShowing);

    if (selected.isPresent()) {
      Security security = selected.get();
      setSelectedSecurity(security);
    } else if (allowEmpty) {
      setSelectedSecurity(null);
    }

    // SELECTED is fired even when nothing could be determined and the selection was left as it
    // was.
    fireEvent(new Event(Event.SELECTED));
  }

  public Optional<Security> determineSecurity() {
    return determineSecurity(popup.isShowing());
  }

  /**
   * If the popup is showing with a highlighted result, that result's security wins. If the field
   * holds "SPY", the text is parsed by TwSymbolUtil. Blank text gives an empty Optional. A
   * highlighted result left over from a hidden popup is ignored.
   */
  public Optional<Security> determineSecurity(boolean popupShowing) {
    SymbolSearchResult highlightedSearchResult = getHighlightedSearchResult();
    if (popupShowing && null != highlightedSearchResult) return Optional.of(highlightedSearchResult.getSecurity());

    String text = getText();
    if (StringUtil.isPresent(text)) return Optional.of(TwSymbolUtil.INSTANCE.parse(text));
    return Optional.empty();
  }

  /**
   * Blank text clears the results and hides the popup without calling the service. Otherwise the
   * results object is published at once and its completion decides whether the popup shows.
   */
  private void executeSearch() {
    String text = getText();
    if (!StringUtil.isPresent(text)) {
      if (allowEmpty) setSelectedSecurity(null);
      searchResults.set(null);
      popup.hide();
      return;
    }
    SymbolSearchResults searchResults = symbolSearchService.search(text);
    this.searchResults.setValue(searchResults);
    searchResults.addCompleteListener(this::handleSearchResultsComplete);
  }

  private void handleSearchResultsComplete(RequestState requestState) {
    // A completion is dropped when another keystroke has scheduled a newer search, and also when
    // the request failed.
    if (searchDebounce.isScheduled()) return;
    if (requestState.isError()) return;
    // The cast relies on the completing request state being the SymbolSearchResults that the
    // listener was registered on.
    SymbolSearchResults searchResults = (SymbolSearchResults) requestState;
    if (!searchResults.isEmpty() && !triggeredSelection) {
      PopupUtil.showRelative(popup, this, Pos.BOTTOM_LEFT);
    } else {
      popup.hide();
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

  /**
   * Returning null adds no control-specific user-agent stylesheet; the look comes from the
   * "symbol-search-field" style class.
   */
  @Override public String getUserAgentStylesheet() {
    return null;
  }

  /**
   * SELECTED and CANCEL are both subtypes of ANY, so a handler registered for ANY receives both.
   */
  public static class Event extends javafx.event.Event {
    public static final EventType<Event> ANY = new EventType<>(javafx.event.Event.ANY, "SYMBOL_SEARCH");
    public static final EventType<Event> SELECTED = new EventType<>(Event.ANY, "SELECTED");
    public static final EventType<Event> CANCEL = new EventType<>(Event.ANY, "CANCEL");

    public Event(EventType<Event> type) {
      super(type);
    }
  }

  /**
   * Maps the determined security to its active futures contract.
   */
  public static class ActiveFutures extends SymbolSearchField {
    @Inject public ActiveFutures(SymbolSearchService symbolSearchService, WindowDimensionManager windowDimensionManager) {
      super(symbolSearchService, windowDimensionManager);
    }

    /**
     * The mapping runs inside triggerSelection through this override, so the stored selection is
     * the mapped contract. An empty result stays empty.
     */
    @Override public Optional<Security> determineSecurity(boolean popupShowing) {
      Optional<Security> securityOpt = super.determineSecurity(popupShowing);
      return securityOpt.map(FuturesContract::lookupMappedSecurity);
    }
  }
}
