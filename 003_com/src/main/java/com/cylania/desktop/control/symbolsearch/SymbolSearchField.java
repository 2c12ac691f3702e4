package com.cylania.desktop.control.symbolsearch;

import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.util.TextFieldUtil;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.service.SymbolSearchService;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import javafx.application.HostServices;
import tasty.ui.SymbolSearchManager;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.util.RequestState;

import java.util.Objects;
import java.util.Optional;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.EventType;
import javafx.geometry.Pos;
import javafx.scene.control.Skin;
import javafx.scene.control.TextFormatter;
import javafx.scene.input.KeyEvent;
import javafx.stage.PopupWindow.AnchorLocation;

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

/**
 * Uppercased symbol entry field that runs a debounced search, shows results in a popup and
 * publishes the chosen security through selectedSecurity.
 */
public class SymbolSearchField extends CustomTextField {
    public static class Event extends javafx.event.Event {
        public static final EventType<Event> ANY = new EventType<Event>(javafx.event.Event.ANY, "SYMBOL_SEARCH");
        public static final EventType<Event> SELECTED = new EventType<Event>(ANY, "SELECTED");
        public static final EventType<Event> CANCEL = new EventType<Event>(ANY, "CANCEL");

        public Event(EventType<Event> type) {
            super(type);
        }
    }



    private final ObjectProperty<Security> selectedSecurity = new SimpleObjectProperty<>(this, "selectedSecurity");
    private final ObjectProperty<SymbolSearchResults> searchResults = new SimpleObjectProperty<>(this, "searchResults");
    private final ObjectProperty<SymbolSearchResult> highlightedSearchResult = new SimpleObjectProperty<>(this, "highlightedSearchResult");

    /**
     * Waits 250 ms after the last keystroke before searching, so fast typing sends one request.
     */
    private final Debounce searchDebounce = JavaFxRunLoop.createDebounce(250, this::executeSearch);
    private final SymbolSearchResultsPopup popup;
    private final SymbolSearchManager symbolSearchManager;
    private final RefinitivResearchService researchService;
    private final HostServices hostServices;
    private final QuoteService quoteService;
    /**
     * Kept in a field: the shared manager holds it only weakly, as long as this field lives.
     */
    private final Observer<ChangeEvent> resultsObserver;
    /**
     * Starts true so results arriving before any typing never open the popup; typing sets it false
     * and any selection sets it back.
     */
    private boolean triggeredSelection = true;

    /**
     * When false, clearing text, Escape or an empty search leaves the previous selection in place
     * rather than setting null.
     */
    private boolean allowEmpty = false;

    /**
     * True from a search this field sent until a selection or cancel; the manager's answers are
     * this field's only then.
     */
    private boolean searching;

    /**
     * The result the last selection took from the popup; null when it took the typed text.
     */
    private SymbolSearchResult selectedSearchResult;


    // //////////////////////////////////
    // Constructor
    // //////////////////////////////////

    @Inject
    public SymbolSearchField(SymbolSearchManager symbolSearchManager, WindowDimensionManager windowDimensionManager,
                             RefinitivResearchService researchService, HostServices hostServices,
                             QuoteService quoteService, RunLoop runLoop) {
        this.symbolSearchManager = symbolSearchManager;
        this.researchService = researchService;
        this.hostServices = hostServices;
        this.quoteService = quoteService;
        // The manager is shared by every field; only the field being typed in takes its results.
        this.resultsObserver = event -> JavaFxRunLoop.INSTANCE.execute(this::handleManagerResults);
        symbolSearchManager.symbolSearchResultsProperty().addWeakObserver(resultsObserver);
        getStyleClass().add("symbol-search-field");
        setRight(IconView.with(GlyphIcon.SEARCH));

        this.popup = new SymbolSearchResultsPopup(this, windowDimensionManager);

        setOnMouseClicked(event -> selectAll());
        // Consumes the action event so Enter is not passed on; selection happens through the ENTER
        // key release instead.
        setOnAction(event -> event.consume());
        focusedProperty().addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> {
            if (!newValue && !triggeredSelection) {
                // Losing focus commits typed text as a selection, just as Enter does; a selection
                // made is not taken again from its own text (BTC/USD would parse as another security).
                triggerSelection();
            }
        });

        addEventHandler(KeyEvent.KEY_RELEASED, event -> handleKeyReleased(event));
        selectedSecurity.addListener((ChangeListener<? super Security>)(observable, oldValue, newValue) -> handleSelectedSecurityChanged(observable, oldValue, newValue));
        // Edits that do not match ALLOWED_SYMBOL_SEARCH are rejected (null change); accepted ones
        // are uppercased.
        setTextFormatter(new TextFormatter<String>(NoOpStringConverter.INSTANCE, null, change -> {
            TextFormatter.Change match = TextFieldUtil.isRegexMatch(SymbolSearchService.ALLOWED_SYMBOL_SEARCH, change);
            if (null != match) {
                match.setText(match.getText().toUpperCase());
            }
            return match;
        }));
    }



    @Override
    protected Skin<?> createDefaultSkin() {
        return new HackCustomTextFieldSkin(this);
    }


    // //////////////////////////////////
    // Logic
    // //////////////////////////////////

    public void handleSelectedSecurityChanged(ObservableValue<? extends Security> observableValue, Security oldValue, Security newValue) {
        if (null == newValue) {
            if (allowEmpty) {
                setText(null);
            }
            return;
        }
        // Skipping equal text keeps the caret and selection where the user left them.
        if (Objects.equals(getText(), newValue.getSymbol())) {
            return;
        }

        setText(newValue.getSymbol());
        positionCaret(getText().length());
    }

    public void handleKeyReleased(KeyEvent event) {
        // Every key release is consumed, including those that don't change the text.
        event.consume();
        switch (event.getCode()) {
            case ESCAPE:
                if (allowEmpty) {
                    setSelectedSecurity(null);
                }
                searching = false;
                popup.hide();
                searchDebounce.cancel();
                triggeredSelection = true;
                fireEvent(new Event(Event.CANCEL));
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
                break;// ignore key events that won't change the text
            default:
                popup.hide();
                triggeredSelection = false;
                // Restarts the debounce on every text-changing key, so only the last one within
                // 250 ms triggers a search.
                searchDebounce.schedule();
                break;
        }
    }

    protected void triggerSelection() {
        // The search answered this very text with no results: the field keeps its not-found
        // message and selects no security the server does not know, unless the text is itself an
        // option or futures contract symbol, which the search need not list. Text that parses as no
        // known kind of security (BTC/USD, MICROSOFT) selects nothing either: the popup keeps its
        // results, for a row to be picked from them.
        final SymbolSearchResults results = searchResults.get();
        if (null != results && results.isEmpty() && null != getText() && getText().trim().equals(results.getQuery())
                && !determineSecurity(false).map(security -> security.getAssetType().isOptionLike() || security.getAssetType().isFutures()).orElse(false)
                || determineSecurity().map(security -> AssetType.UNKNOWN == security.getAssetType()).orElse(false)) {
            return;
        }
        triggeredSelection = true;
        searching = false;
        // Read before hiding, since determineSecurity prefers the highlighted result only when the
        // popup was open.
        boolean popupShowing = popup.isShowing();
        selectedSearchResult = popupShowing ? getHighlightedSearchResult() : null;
        popup.hide();
        searchDebounce.cancel();

        Optional<Security> selected = determineSecurity(popupShowing);
        if (selected.isPresent()) {
            setSelectedSecurity(selected.get());
        } else if (allowEmpty) {
            setSelectedSecurity(null);
        }
        // Fired even when nothing was selected and allowEmpty is false.
        fireEvent(new Event(Event.SELECTED));
    }

    public Optional<Security> determineSecurity() {
        return determineSecurity(popup.isShowing());
    }

    public Optional<Security> determineSecurity(boolean popupShowing) {
        SymbolSearchResult highlightedSearchResult = getHighlightedSearchResult();
        if (popupShowing && null != highlightedSearchResult) {
            return Optional.of(highlightedSearchResult.getSecurity());
        }

        String text = getText();
        if (StringUtil.isPresent(text)) {
            // Free text the popup did not resolve is parsed straight into a security.
            return Optional.of(TwSymbolUtil.INSTANCE.parse(text));
        }
        return Optional.empty();
    }

    private void executeSearch() {
        String text = getText();
        if (!StringUtil.isPresent(text)) {
            searching = false;
            if (allowEmpty) {
                setSelectedSecurity(null);
            }
            searchResults.set(null);
            popup.hide();
            return;
        }

        searching = true;
        symbolSearchManager.search(text);
    }

    /**
     * The manager answered the newest search (of any field); this field shows the answer only
     * while it is the one being typed in.
     */
    private void handleManagerResults() {
        if (!searching) {
            return;
        }
        // A keystroke after this search was sent has queued a newer one, so these results are out
        // of date.
        if (searchDebounce.isScheduled()) {
            return;
        }
        final SymbolSearchResults searchResults = symbolSearchManager.getSymbolSearchResults();
        this.searchResults.setValue(searchResults);
        if (null == searchResults || searchResults.isError()) {
            return;
        }
        // Shows the popup only while typing, also with the not-found message; once a selection
        // was triggered, late results just hide it.
        if (!triggeredSelection && isFocused()) {
            // Above the field, the popup's bottom-left corner sits at the field's top-left corner.
            popup.setAnchorLocation(showPopupAboveSearchField
                    ? AnchorLocation.CONTENT_BOTTOM_LEFT
                    : AnchorLocation.CONTENT_TOP_LEFT);
            PopupUtil.showRelative(popup, this, showPopupAboveSearchField ? Pos.TOP_LEFT : Pos.BOTTOM_LEFT);
        } else {
            popup.hide();
        }
    }



    /**
     * When set, the results open above the field, e.g. for a field at the bottom of the window.
     */
    private boolean showPopupAboveSearchField;

    public boolean isShowPopupAboveSearchField() {
        return showPopupAboveSearchField;
    }

    public void setShowPopupAboveSearchField(boolean showPopupAboveSearchField) {
        this.showPopupAboveSearchField = showPopupAboveSearchField;
    }

    // //////////////////////////////////
    // Implementations
    // //////////////////////////////////

    public static class ActiveFutures extends SymbolSearchField {

        @Inject
        public ActiveFutures(SymbolSearchManager symbolSearchManager, WindowDimensionManager windowDimensionManager,
                             RefinitivResearchService researchService, HostServices hostServices,
                             QuoteService quoteService, RunLoop runLoop) {
            super(symbolSearchManager, windowDimensionManager, researchService, hostServices, quoteService, runLoop);
        }

        /**
         * A futures root without a contract month (e.g. /ES) stands for its active contract.
         */
        @Override
        public Optional<Security> determineSecurity(boolean popupShowing) {
            Optional<Security> securityOpt = super.determineSecurity(popupShowing);
            // Applies only to a present result; an empty Optional stays empty.
            return securityOpt.map(ActiveFutures::toActiveContract);
        }

        static Security toActiveContract(Security security) {
            if (null == security || AssetType.FUTURES != security.getAssetType()
                    || !security.getSymbol().equals(security.getRootSymbol())) {
                return security;
            }
            final FuturesContract contract = FuturesContract.lookupContract(security);
            return null == contract ? security : contract.getSecurity();
        }
    }



    // //////////////////////////////////
    // Property Managers
    // //////////////////////////////////

    public SymbolSearchManager getSymbolSearchManager() {
        return symbolSearchManager;
    }

    public RefinitivResearchService getResearchService() {
        return researchService;
    }

    public HostServices getHostServices() {
        return hostServices;
    }

    public QuoteService getQuoteService() {
        return quoteService;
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

    public SymbolSearchResult getSelectedSearchResult() {
        return selectedSearchResult;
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

    @Override
    public String getUserAgentStylesheet() {
        // No user-agent stylesheet, so styling comes solely from the scene's style sheets.
        return null;
    }
}
