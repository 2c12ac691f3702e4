/*
 * Lays out a sidebar panel that shows one watchlist: a header, a selector for nested watchlists, a
 * pagination control and the table. When the watchlist can be edited, a symbol search field and an
 * add button sit along the bottom. The view builds its WatchlistController through the injected
 * factory and routes row drags, Enter in the search field and button presses to that controller. A
 * read-only flag bound to the controller's current watchlist adds or removes the editing controls,
 * and layoutChildren reserves their strip only while they are shown. Instances come only from the
 * nested Factory, since the constructor is private.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.desktop.control.watchlist.control.WatchlistTableRow;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.model.Watchlist;
import com.cylania.trade.model.Security;

import dagger.Reusable;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.Event;
import javafx.scene.input.DataFormat;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.CollectionViewUtil;
import com.cylania.javafx.control.SimplePagination;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;

public class WatchlistSidebarView extends Region {
  /**
   * Kept static so the format is registered once; JavaFX rejects creating a second DataFormat with
   * an identifier already in use.
   */
  private static final DataFormat WATCHLIST_DRAG_FORMAT = new DataFormat("application/x-tastytrade-watchlist");
  public static final String ADD_SYMBOL_BUTTON_STYLE = "watchlist-sidebar-add-symbol-button";

  private final NestedWatchlistSelector nestedWatchlistSelector = new NestedWatchlistSelector();
  private final WatchlistTableView      table;
  private final SimplePagination        paginator;
  private final ComponentHeader         header                                  = NodeUtil.build(() -> {
    final ComponentHeader header = new ComponentHeader("WATCHLISTS");

    header.setSettingsGroup(SettingsGroup.WATCHLISTS);

    return header;
  });
  private final SymbolSearchField       symbolSearchField;
  private final IconButton              addSymbolButton                         = IconButton.with(GlyphHalflingIcon.PLUS);
  /**
   * Derived from the controller's watchlist, so it follows any switch to another watchlist rather
   * than being set by callers.
   */
  private final BooleanProperty         readOnly                                = new SimpleBooleanProperty(this, "readOnly");

  private final WatchlistController watchlistController;

  private WatchlistSidebarView(WatchlistsPreference.Key prefKey,
                               WatchlistControllerFactory controllerFactory,
                               Provider<SymbolSearchField> symbolSearchFieldProvider,
                               Provider<WatchlistTableView> watchlistTableViewProvider,
                               SelectedSecurityController selectedSecurityController,
                               DesktopEventBus desktopEventBus,
                               Provider<PositionHelper> positionHelperProvider) {
    this.symbolSearchField = symbolSearchFieldProvider.get();
    this.table             = NodeUtil.addStyleClass(watchlistTableViewProvider.get(), "watchlist-table-view", "watchlist-table-view-sidebar");
    // The table must exist before the controller is created, since the controller receives it; the
    // cell factory below then reads back through this controller.
    this.watchlistController = controllerFactory.create(prefKey, nestedWatchlistSelector, table);

    table.setCellFactory(parent -> NodeUtil.addStyleClass(
        CollectionViewUtil.dragAndDroppable(
            new WatchlistTableRow(table,
                                  selectedSecurityController,
                                  desktopEventBus,
                                  positionHelperProvider.get()),
            WATCHLIST_DRAG_FORMAT,
            item -> !watchlistController.getWatchlist().isReadOnly(),
            dndData -> {
              // Source and drop positions are table indexes; the controller performs the reorder.
              watchlistController.moveSecurityByIndex(dndData.getSourceIndex(), dndData.getDropIndex());
            }),
        "watchlist-table-view-row-draggable"));

    header.setSettingsSubTabName(prefKey.getTabName());

    symbolSearchField.setPromptText("Add Symbol");
    // Enter adds whatever security the field already holds as selected; unlike the button, it does
    // not resolve the typed text first.
    symbolSearchField.addEventHandler(KeyEvent.KEY_RELEASED, event -> {
      if (event.getCode() == KeyCode.ENTER) handleAddSymbol(event);
    });

    addSymbolButton.getStyleClass().add(ADD_SYMBOL_BUTTON_STYLE);
    addSymbolButton.setOnAction(event -> {
      // Resolves the typed text into a security first; if nothing resolves, the field keeps its
      // text and nothing is added.
      symbolSearchField.determineSecurity(false).ifPresent(security -> {
        symbolSearchField.setSelectedSecurity(security);
        handleAddSymbol(event);
      });
    });
    // It is not the default button, so Enter in the field reaches only the key handler above.
    addSymbolButton.setDefaultButton(false);

    readOnly.bind(BindingUtil.createObjectBinding(watchlistController.watchlistProperty(), Watchlist::isReadOnly));
    readOnly.addListener((observable, oldValue, newValue) -> {
      if (newValue) removeMutationViews();
      else addMutationViews();
    });

    this.paginator = table.getSimplePagination();

    this.getChildren().addAll(header,
                              nestedWatchlistSelector,
                              paginator,
                              table);

    // The read-only listener fires only on later changes, so the editing controls for a writable
    // starting watchlist are added here.
    if (!isReadOnly()) addMutationViews();
  }

  private void addMutationViews() {
    getChildren().addAll(symbolSearchField,
                         addSymbolButton);
  }

  private void removeMutationViews() {
    getChildren().removeAll(symbolSearchField,
                            addSymbolButton);
  }

  /**
   * Shared by Enter and the button: adds the selected security if there is one, then clears the
   * field either way and consumes the event so it goes no further.
   */
  private void handleAddSymbol(Event event) {
    Security security = symbolSearchField.getSelectedSecurity();
    if (null != security) {
      this.watchlistController.addSecurityToWatchlist(security);
    }
    symbolSearchField.setText(null);
    event.consume();
  }

  private boolean isReadOnly() { return readOnly.get(); }

  @Override
  protected void layoutChildren() {
    final double x      = getInsets().getLeft();
    final double width  = getWidth() - x - getInsets().getRight();
    final double height = getHeight();
    final double mutationViewHeight = readOnly.get() ? 0 : 30;

    double y = getInsets().getTop();
    header.resizeRelocate(x, y, width, 30);
    y += 30;
    nestedWatchlistSelector.resizeRelocate(x, y, width, 30);
    y += 30;
    {
      final double w = paginator.prefWidth(-1);
      // The paginator keeps its preferred width and is aligned to the right edge rather than
      // stretched.
      paginator.resizeRelocate(width - w, y, w, 30);
    }
    y += 30;
    final double watchlistHeight = height - mutationViewHeight - y;
    table.resizeRelocate(x, y, width, watchlistHeight);

    if (!isReadOnly()) {
      // The button takes the rightmost 30 pixels and the field ends 5 pixels before it, so for
      // width 300 the field is 265 wide and the button starts at 270.
      final double buttonXOffset = width - 30;
      final double mutationYOffset = height - mutationViewHeight;
      symbolSearchField.resizeRelocate(x, mutationYOffset, buttonXOffset - 5, mutationViewHeight);
      addSymbolButton.resizeRelocate(buttonXOffset, mutationYOffset, 30, mutationViewHeight);
    }
  }

  public WatchlistTableView getTable() {
    return table;
  }

  @Reusable
  public static class Factory {
    private final WatchlistControllerFactory controllerFactory;
    private final Provider<SymbolSearchField> symbolSearchFieldProvider;
    private final Provider<WatchlistTableView> watchlistTableViewProvider;
    private final SelectedSecurityController selectedSecurityController;
    private final DesktopEventBus desktopEventBus;
    private final Provider<PositionHelper> positionHelperProvider;

    @Inject
    public Factory(WatchlistControllerFactory controllerFactory,
                   Provider<SymbolSearchField> symbolSearchFieldProvider,
                   Provider<WatchlistTableView> watchlistTableViewProvider,
                   SelectedSecurityController selectedSecurityController,
                   DesktopEventBus desktopEventBus,
                   Provider<PositionHelper> positionHelperProvider) {
      this.controllerFactory = controllerFactory;
      this.symbolSearchFieldProvider = symbolSearchFieldProvider;
      this.watchlistTableViewProvider = watchlistTableViewProvider;
      this.selectedSecurityController = selectedSecurityController;
      this.desktopEventBus = desktopEventBus;
      this.positionHelperProvider = positionHelperProvider;
    }

    public WatchlistSidebarView create(WatchlistsPreference.Key prefKey) {
      return new WatchlistSidebarView(prefKey,
                                      controllerFactory,
                                      symbolSearchFieldProvider,
                                      watchlistTableViewProvider,
                                      selectedSecurityController,
                                      desktopEventBus,
                                      positionHelperProvider);
    }
  }
}
