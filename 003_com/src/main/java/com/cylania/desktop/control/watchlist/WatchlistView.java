package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;

import dagger.Reusable;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class WatchlistView extends Region {
  public static final String CSS_CLASS = "watchlist-view";
  private final NestedWatchlistSelector watchlistSelector = new NestedWatchlistSelector();
  private final WatchlistTableView table;
  private final FilteredWatchlistController watchlistController;
  private WatchlistHeader header;

  @Reusable
  public static class Factory {
    private final WatchlistControllerFactory watchlistControllerFactory;
    private final Provider<SymbolSearchField> symbolSearchFieldProvider;
    private final Provider<WatchlistTableView> watchlistTableViewProvider;

    @Inject
    public Factory(
      WatchlistControllerFactory watchlistControllerFactory,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<WatchlistTableView> watchlistTableViewProvider)
    {
      this.watchlistControllerFactory = watchlistControllerFactory;
      this.symbolSearchFieldProvider = symbolSearchFieldProvider;
      this.watchlistTableViewProvider = watchlistTableViewProvider;
    }

    public WatchlistView create(WatchlistsPreference.Key watchlistViewKey)
    {
      return new WatchlistView(
        watchlistViewKey,
        watchlistControllerFactory,
        symbolSearchFieldProvider,
        watchlistTableViewProvider);
    }
  }

  /**
   * Private so views are only built through Factory, which supplies one key per view.
   */
  private WatchlistView(
    WatchlistsPreference.Key watchlistViewKey,
    WatchlistControllerFactory controllerFactory,
    Provider<SymbolSearchField> symbolSearchFieldProvider,
    Provider<WatchlistTableView> watchlistTableViewProvider)
  {
    // Each view takes a fresh table from the provider; the extra style class lets CSS target this
    // table apart from other table views.
    table = NodeUtil.addStyleClass(watchlistTableViewProvider.get(), "watchlist-table-view");
    // The controller is built after the table exists because it needs both the selector and the
    // table.
    watchlistController = controllerFactory.createFiltered(watchlistViewKey, watchlistSelector, table);
    header = new WatchlistHeader(
        watchlistController,
        table,
        watchlistSelector,
        watchlistViewKey,
        symbolSearchFieldProvider);

    // Children are unmanaged so the parent's automatic layout ignores them; their positions come
    // only from layoutChildren.
    getChildren().addAll(NodeUtil.unmanage(header, table));

    // Quote filtering stays off until the header and table are wired up, then is switched on.
    watchlistController.getQuoteFilterAdapter().setEnabled(true);
  }

  @Override protected void layoutChildren()
  {
    InsetsHelper helper = InsetsHelper.create(this);
    double y = helper.contentY;
    // The header gets a fixed 45-pixel band; y then advances past it.
    y = helper.topToBottom(header, y, 45);

    // The table fills what remains, e.g. a height of 400 with top content at 0 and a bottom inset
    // of 5 leaves 350. If the view is shorter than the header this can go negative.
    double bodyHeight = (getHeight() - y - helper.getBottom());
    helper.topToBottom(table, y, bodyHeight);
  }
}
