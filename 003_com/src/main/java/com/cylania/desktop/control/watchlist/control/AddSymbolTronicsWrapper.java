/*
 * A labelled "ADD SYMBOL" control group pairs a symbol search field with a plus button so the user
 * can add a security to the watchlist held by the given controller. Pressing the button or
 * releasing Enter in the field runs the same handler: it resolves the typed text to a security,
 * passes it to the controller, then clears the field. The group hides itself and disables its
 * button whenever the controller reports the watchlist as read-only, and it tracks later changes
 * to that flag.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.WatchlistController;
import com.cylania.trade.model.Security;

import javafx.event.Event;
import javafx.scene.input.KeyCode;

import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

public class AddSymbolTronicsWrapper extends TronicsControlGroup {

    private final WatchlistController watchlistController;

    private final SymbolSearchField symbolSearchField;
    private final IconButton addSymbolToWatchlist = NodeUtil
        .addStyleClass(new IconButton(GlyphHalflingIcon.PLUS), "watchlist-sidebar-add-symbol-button");

    public AddSymbolTronicsWrapper(WatchlistController watchlistController,
        Provider<SymbolSearchField> symbolSearchFieldProvider) {
        super();

        this.watchlistController = watchlistController;
        // The listener fires only on later changes, so the next line applies the current read-only
        // state once. This is safe before the search field exists because conditionallyShow
        // touches only the button, which the field initializer has already created.
        this.watchlistController.readOnlyProperty()
            .addListener((observable, oldValue, isReadOnly) -> conditionallyShow(isReadOnly));
        conditionallyShow(this.watchlistController.isReadOnly());

        this.symbolSearchField = NodeUtil.addStyleClass(symbolSearchFieldProvider.get(),
            "watchlist-control-group-symbol-search",
            "tronics");

        setText("ADD SYMBOL");
        getControls().addAll(symbolSearchField, addSymbolToWatchlist);

        addSymbolToWatchlist.setOnAction(event -> handleAddSymbolToWatchlist(event));

        symbolSearchField.setPromptText("Add Symbol");
        // Key released rather than pressed, and only Enter triggers an add, so typing other keys
        // only edits the search text.
        symbolSearchField.setOnKeyReleased(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                handleAddSymbolToWatchlist(event);
            }
        });
    }

    /**
     * Hides the whole group and also disables the button, so a read-only watchlist cannot be
     * changed from here.
     */
    private void conditionallyShow(boolean isReadOnly) {
        addSymbolToWatchlist.setDisable(isReadOnly);
        setVisible(!isReadOnly);
    }

    private void handleAddSymbolToWatchlist(Event event) {
        // determineSecurity returns an Optional; when the text does not resolve to a security
        // nothing is added, but the field is still cleared and the event consumed.
        symbolSearchField.determineSecurity().ifPresent(this::addSecurityToWatchlist);

        symbolSearchField.clear();
        event.consume();
    }

    private void addSecurityToWatchlist(Security security) {
        watchlistController.addSecurityToWatchlist(security);
    }
}
