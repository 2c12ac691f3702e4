/*
 * Lays out a watchlist panel as a header over a quote table, and wires both to one filtered
 * watchlist controller that is keyed by a preference key. The nested Factory holds the shared
 * services and providers, and create(key) gives a new view for each key. The constructor builds
 * the table first, then the controller that drives it, then the header from both. It hooks the
 * header's manage buttons to lazily built popups and enables the quote filter last. layoutChildren
 * places the header and the table by hand, because both are unmanaged children.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.ManageControlGroup;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.model.Watchlist;
import com.cylania.ui.manager.NestedWatchlistsManager;

import dagger.Reusable;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.stage.Popup;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class WatchlistView extends Region {
  public static final String CSS_CLASS = "watchlist-view";
  /**
   * One selector per view, shared by the controller, which reads the chosen watchlist from it, and
   * by the header, which displays it.
   */
  private final NestedWatchlistSelector watchlistSelector = new NestedWatchlistSelector();
  private final WatchlistTableView table;
  private final FilteredWatchlistController watchlistController;
  private WatchlistHeader header;

  /**
   * Keeps the injected dependencies so that many views can be created with only a preference key;
   * the view providers are called once per view.
   */
  @Reusable
  public static class Factory {
    private final WatchlistControllerFactory watchlistControllerFactory;
    private final Provider<SymbolSearchField> symbolSearchFieldProvider;
    private final Provider<WatchlistTableView> watchlistTableViewProvider;
    private final Provider<WatchlistCloneView> watchlistCloneViewProvider;
    private final Provider<WatchlistImportView> watchlistImportViewProvider;
    private final Provider<WatchlistAddView> watchlistAddViewProvider;
    private final NestedWatchlistsManager nestedWatchlistsManager;

    @Inject
    public Factory(
      WatchlistControllerFactory watchlistControllerFactory,
      Provider<SymbolSearchField> symbolSearchFieldProvider,
      Provider<WatchlistTableView> watchlistTableViewProvider,
      Provider<WatchlistCloneView> watchlistCloneViewProvider,
      Provider<WatchlistImportView> watchlistImportViewProvider,
      Provider<WatchlistAddView> watchlistAddViewProvider,
      NestedWatchlistsManager nestedWatchlistsManager)
    {
      this.watchlistControllerFactory = watchlistControllerFactory;
      this.symbolSearchFieldProvider = symbolSearchFieldProvider;
      this.watchlistTableViewProvider = watchlistTableViewProvider;
      this.watchlistCloneViewProvider = watchlistCloneViewProvider;
      this.watchlistImportViewProvider = watchlistImportViewProvider;
      this.watchlistAddViewProvider = watchlistAddViewProvider;
      this.nestedWatchlistsManager = nestedWatchlistsManager;
    }

    public WatchlistView create(WatchlistsPreference.Key watchlistViewKey)
    {
      return new WatchlistView(watchlistViewKey, this);
    }
  }

  /**
   * Popups of the manage group, each built on first use and kept.
   */
  private Popup clonePopup;
  private Popup addPopup;
  private Popup importPopup;

  /**
   * The order matters: the controller needs the table and the selector, and the header needs the
   * controller, so the three cannot be reordered.
   */
  private WatchlistView(WatchlistsPreference.Key watchlistViewKey, Factory factory)
  {
    table = NodeUtil.addStyleClass(factory.watchlistTableViewProvider.get(), "watchlist-table-view");
    watchlistController = factory.watchlistControllerFactory.createFiltered(watchlistViewKey, watchlistSelector, table);
    header = new WatchlistHeader(
        watchlistController,
        table,
        watchlistSelector,
        watchlistViewKey,
        factory.symbolSearchFieldProvider,
        factory.nestedWatchlistsManager);

    // The manage buttons open the clone, create and import popups under themselves; delete asks
    // the header, which reports the outcome.
    final ManageControlGroup manage = header.getManageControlGroup();
    manage.addCloneHandler(event -> {
      event.consume();
      if (null == clonePopup) {
        final WatchlistCloneView cloneView = factory.watchlistCloneViewProvider.get();
        cloneView.addHeader(header);
        clonePopup = createPopup(cloneView);
      }
      ((WatchlistCloneView) clonePopup.getContent().get(0)).setSelectedWatchlist(watchlistController.getWatchlist());
      PopupUtil.showRelative(clonePopup, manage, Pos.BOTTOM_LEFT);
    });
    manage.addAddHandler(event -> {
      event.consume();
      if (null == addPopup) {
        final WatchlistAddView addView = factory.watchlistAddViewProvider.get();
        addView.addHeader(header);
        addPopup = createPopup(addView);
      }
      PopupUtil.showRelative(addPopup, manage, Pos.BOTTOM_LEFT);
    });
    manage.addImportHandler(event -> {
      event.consume();
      if (null == importPopup) {
        final WatchlistImportView importView = factory.watchlistImportViewProvider.get();
        importView.addHeader(header);
        importPopup = createPopup(importView);
      }
      PopupUtil.showRelative(importPopup, manage, Pos.BOTTOM_LEFT);
    });
    manage.addDeleteHandler(event -> {
      event.consume();
      final Watchlist watchlist = watchlistController.getWatchlist();
      // Delete does nothing when no watchlist is selected or the selected one is read-only, so the
      // header is only asked to delete lists that can be edited.
      if (null != watchlist && !watchlist.isReadOnly()) {
        header.deleteWatchlist(watchlist);
      }
    });

    // Unmanaged, so the parent's layout pass does not size these children; layoutChildren below
    // positions both explicitly.
    getChildren().addAll(NodeUtil.unmanage(header, table));

    // Turned on only after the table, controller and header are wired, so filtering starts against
    // a complete view.
    watchlistController.getQuoteFilterAdapter().setEnabled(true);
  }

  private static Popup createPopup(Node content) {
    final Popup popup = new Popup();
    popup.setAutoHide(true);
    popup.setHideOnEscape(true);
    popup.getContent().add(content);
    // The popup views start hidden and hide themselves on cancel or success: shown with the popup,
    // and the popup closes with them.
    popup.setOnShowing(event -> content.setVisible(true));
    // Hiding the popup when its content turns invisible lets a view close itself without holding a
    // reference to the popup.
    content.visibleProperty().addListener((observable, wasVisible, visible) -> {
      if (!visible) {
        popup.hide();
      }
    });
    return popup;
  }

  public FilteredWatchlistController getWatchlistController() {
    return watchlistController;
  }

  /**
   * The header gets a fixed 45-pixel band from the content top, and the table takes everything
   * below it down to the bottom inset.
   */
  @Override protected void layoutChildren()
  {
    InsetsHelper helper = InsetsHelper.create(this);
    double y = helper.contentY;
    y = helper.topToBottom(header, y, 45);

    // For example, with a height of 600, y = 55 after the header and a bottom inset of 10, the
    // table is given 600 - 55 - 10 = 535.
    double bodyHeight = (getHeight() - y - helper.getBottom());
    helper.topToBottom(table, y, bodyHeight);
  }
}
