/*
 * Shows a paginated table of watchlist quotes and ties it to the shared security selection.
 * Clicking a row, or pressing Up or Down, sets the selected security on
 * SelectedSecurityController, and the arrow keys also scroll the new row to the centre. Releasing
 * Delete or Backspace asks the watchlist controller to remove the selected entry. That controller
 * is supplied after construction through setWatchlistController and must be set before those keys
 * are released, since it is called without a null check.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.control.watchlist.control.WatchlistTableRow;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.trade.model.Quote;

import javafx.collections.ObservableList;
import javafx.scene.input.KeyEvent;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.event.SimpleTableEvent;

public class WatchlistTableView extends PaginatedTableView<Quote> {

    public static final String CSS_CLASS = "watchlist-table-view";

    private WatchlistController watchlistController;

    private final SelectedSecurityController selectedSecurityController;
    private final DesktopEventBus desktopEventBus;

    @Inject
    public WatchlistTableView(
            SelectedSecurityController selectedSecurityController,
            DesktopEventBus desktopEventBus,
            Provider<PositionHelper> positionHelperProvider) {
        this.selectedSecurityController = selectedSecurityController;
        this.desktopEventBus = desktopEventBus;

        getStyleClass().add(CSS_CLASS);

        // The provider is asked once per created row, so each WatchlistTableRow gets its own
        // PositionHelper reference unless the binding returns a shared instance.
        setCellFactory(collectionView ->
                new WatchlistTableRow(this, selectedSecurityController, desktopEventBus, positionHelperProvider.get()));

        setOnKeyReleased(event-> handleKeyReleased(event));
        addEventHandler(SimpleTableEvent.itemClicked(), event -> handleItemClicked(event));
        addEventHandler(KeyEvent.KEY_PRESSED, event -> handleKeyPressed(event));
    }

    private void handleItemClicked(SimpleTableEvent<Quote> event) {
        Quote quote = event.getItem();
        // A click on an empty area can carry no item, and that case leaves the current selection
        // unchanged.
        if (null != quote) {
            selectedSecurityController.setSelectedSecurity(quote.getSecurity());
        }
    }

    public void handleKeyReleased(KeyEvent event) {
        switch (event.getCode()) {
            case DELETE:
            case BACK_SPACE:
                watchlistController.removeSelectedFromWatchlist();
                break;
            default:
                break;
        }
    }

    private void handleKeyPressed(KeyEvent event) {
        switch (event.getCode()) {
            case UP:
                moveSelection(-1);
                // Consuming the event stops it from reaching later handlers, so the arrow key
                // changes the selection only through moveSelection.
                event.consume();
                break;
            case DOWN:
                moveSelection(1);
                event.consume();
                break;
            default:
                break;

        }
    }

    private void moveSelection(int delta) {
        ObservableList<Quote> items = getItems();
        if (items.isEmpty()) {
            return;
        }

        // indexOf gives -1 when the selected quote is not in the list. Down then lands on row 0
        // and Up gives -2, which the range check skips. With five rows and row 4 selected, Down
        // gives 5, which is rejected, so the selection stays put.
        int index = items.indexOf(selectedSecurityController.getSelectedQuote()) + delta;
        if (index < items.size() && index >= 0) {
            Quote quote = items.get(index);
            selectedSecurityController.setSelectedSecurity(quote.getSecurity());
            scrollToCenter(index);
        }
    }

    public void setWatchlistController(WatchlistController watchlistController) {
        this.watchlistController = watchlistController;
    }

    public WatchlistController getWatchlistController() {
        return watchlistController;
    }
}
