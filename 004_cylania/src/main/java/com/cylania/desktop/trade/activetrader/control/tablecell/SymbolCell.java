/*
 * Shows the underlying security of quote rows in a symbol view, used as the only content of the
 * cell. A "Remove" context menu is bound to the cell only while the watchlist controller is not
 * read-only and the cell is not empty. Choosing it asks that controller to drop the row's security
 * from the watchlist.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.trade.activetrader.ActiveTraderWatchlistController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.trade.model.Security;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.event.Event;
import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;

public class SymbolCell extends SimpleTableCell<ActiveTraderRowEntry> {
  private final ActiveTraderWatchlistController activeTraderWatchlistController;
  private final ContextMenu contextMenu = new ContextMenu();
  private final FuturesContractSymbolView symbolView = new FuturesContractSymbolView();

  public SymbolCell() {
    // The controller is looked up from the global trading configuration once, when the cell is
    // built.
    activeTraderWatchlistController = DesktopApp.TRADING_CONFIG.getActiveTraderController().getActiveTraderWatchlistController();

    setupContextMenu();

    setGraphic(symbolView);
    // Only the graphic is shown; the cell text is never displayed.
    setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
    setAlignment(Pos.CENTER_LEFT);
  }

  @Override
  protected void updateItem(ActiveTraderRowEntry item, boolean empty) {
    super.updateItem(item, empty);

    // instanceof is false for null, so empty cells and other row types clear the symbol view.
    if (item instanceof QuoteActiveTraderRowEntry) {
      final QuoteActiveTraderRowEntry quoteActiveTraderRowEntry = (QuoteActiveTraderRowEntry) item;
      symbolView.setSecurity(quoteActiveTraderRowEntry.getUnderlyingSecurity());
    } else {
      symbolView.setSecurity(null);
    }
  }

  private void setupContextMenu() {
    final MenuItem removeItem = ContextMenuItemFactory.negativeMenuItem("Remove".toUpperCase(), GlyphIcon.REMOVE);
    removeItem.setOnAction(event -> removeSecurityFromWatchlist(event));

    contextMenu.getItems().add(removeItem);

    // Re-evaluates whenever either the read-only flag or the cell's empty state changes.
    final BooleanBinding removable = Bindings.and(Bindings.not(activeTraderWatchlistController.readOnlyProperty()), Bindings.not(emptyProperty()));
    // When not removable the context menu property is null, so right-clicking shows nothing.
    contextMenuProperty().bind(Bindings.when(removable).then(contextMenu).otherwise((ContextMenu) null));
  }

  private void removeSecurityFromWatchlist(Event event) {
    final Security security = getItem().getUnderlyingSecurity();
    // A row without an underlying security removes nothing.
    if (null != security)
      activeTraderWatchlistController.removeSecurityFromWatchlist(security);

    // Consumed so the action event does not travel further.
    event.consume();
  }
}
