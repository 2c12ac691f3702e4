/*
 * Builds a watchlist sidebar: a header, a selector of nested watchlists, a paginator and a table
 * of the current list, plus a symbol search field and an add button at the bottom while the list
 * can be edited. A WatchlistController made for the preference key links the selector and the
 * table and carries out adds and reorders. The readOnly flag, bound to the controller's watchlist,
 * adds or removes the editing controls and decides whether layoutChildren reserves their 30-pixel
 * row. The private constructor is reached only through the nested Factory, which keeps the
 * injected dependencies and builds one view per call for a given preference key.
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
import com.cylania.javafx.control.SimplePagination;
import com.cylania.desktop.control.IconButton;

import static com.cylania.javafx.control.CollectionViewUtil.dragAndDroppable;
import static com.cylania.javafx.util.BindingUtil.createObjectBinding;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

public class WatchlistSidebarView extends Region {

    /**
     * Drag payload format given to every table row, used when entries are reordered by dragging.
     */
    private static final DataFormat WATCHLIST_DRAG_FORMAT = new DataFormat("application/x-tastytrade-watchlist");

    public static final String ADD_SYMBOL_BUTTON_STYLE = "watchlist-sidebar-add-symbol-button";

    private final NestedWatchlistSelector nestedWatchlistSelector = new NestedWatchlistSelector();
    private final WatchlistTableView table;
    private final SimplePagination paginator;
    private final ComponentHeader header;
    private final SymbolSearchField symbolSearchField;
    private final IconButton addSymbolButton;
    /**
     * True while the controller's current watchlist is read-only; it is bound in the constructor.
     */
    private final BooleanProperty readOnly = new SimpleBooleanProperty(this, "readOnly");

    private final WatchlistController watchlistController;

    private WatchlistSidebarView(
            WatchlistsPreference.Key prefKey,
            WatchlistControllerFactory watchlistControllerFactory,
            Provider<SymbolSearchField> symbolSearchFieldProvider,
            Provider<WatchlistTableView> watchlistTableViewProvider,
            SelectedSecurityController selectedSecurityController,
            DesktopEventBus desktopEventBus,
            Provider<PositionHelper> positionHelperProvider) {

        header = build(() -> {
            ComponentHeader header = new ComponentHeader("WATCHLISTS");
            header.setSettingsGroup(SettingsGroup.WATCHLISTS);
            return header;
        });
        symbolSearchField = symbolSearchFieldProvider.get();
        addSymbolButton = IconButton.with(GlyphHalflingIcon.PLUS);
        table = addStyleClass(watchlistTableViewProvider.get(), "watchlist-table-view", "watchlist-table-view-sidebar");
        // The table is built first because it is handed to the controller here, together with the
        // selector.
        watchlistController = watchlistControllerFactory.create(prefKey, nestedWatchlistSelector, table);
        // Each row gets a PositionHelper from the provider and is wrapped for drag and drop: the
        // predicate allows it only while the current watchlist is not read-only, and a drop passes
        // the source and drop indexes to moveSecurityByIndex.
        table.setCellFactory(value -> addStyleClass(
            dragAndDroppable(
                new WatchlistTableRow(table, selectedSecurityController, desktopEventBus, positionHelperProvider.get()),
                WATCHLIST_DRAG_FORMAT,
                dragData -> !watchlistController.getWatchlist().isReadOnly(),
                dragData -> watchlistController.moveSecurityByIndex(dragData.getSourceIndex(), dragData.getDropIndex())
            ),
            "watchlist-table-view-row-draggable"
        ));

        header.setSettingsSubTabName(prefKey.getTabName());
        symbolSearchField.setPromptText("Add Symbol");
        // Pressing Enter in the search field adds the selected security when the key is released.
        symbolSearchField.addEventHandler(KeyEvent.KEY_RELEASED, evt -> {
            if (KeyCode.ENTER == evt.getCode()) {
                handleAddSymbol(evt);
            }
        });
        symbolSearchField.setShowPopupAboveSearchField(true);
        addSymbolButton.getStyleClass().add(ADD_SYMBOL_BUTTON_STYLE);
        addSymbolButton.setOnAction(actionEvent -> {
           // When determineSecurity yields nothing, nothing is added and the field keeps its text;
           // otherwise the result becomes the selection and is added just as with Enter.
           symbolSearchField.determineSecurity()
                    .ifPresent(security -> {
                        symbolSearchField.setSelectedSecurity(security);
                        handleAddSymbol(actionEvent);
                    });
        });
        // Not the default button: Enter in the field is handled by the KEY_RELEASED handler above.
        addSymbolButton.setDefaultButton(false);
        // Follows the read-only flag of whichever watchlist the controller currently holds.
        readOnly.bind(createObjectBinding(watchlistController.watchlistProperty(), Watchlist::isReadOnly));
        // The listener fires only on changes, so it handles later switches; the initial state is
        // handled after the children are added.
        readOnly.addListener((observable, oldValue, newValue) -> {
            if (newValue) {
                removeMutationViews();
            } else {
                addMutationViews();
            }
        });
        paginator = table.getSimplePagination();

        getChildren().addAll(header, nestedWatchlistSelector, paginator, table);
        // Covers the case the listener cannot: a list that is already writable at construction
        // gets its editing controls here.
        if (!isReadOnly()) {
            addMutationViews();
        }
    }

    /**
     * Called only when the view starts writable or becomes writable, so the nodes are never added
     * twice, which JavaFX would reject as duplicate children.
     */
    private void addMutationViews() {
        getChildren().addAll(symbolSearchField, addSymbolButton);
    }

    private void removeMutationViews() {
        getChildren().removeAll(symbolSearchField, addSymbolButton);
    }

    /**
     * A null selection adds nothing, but in both cases the field is cleared and the event
     * consumed.
     */
    private void handleAddSymbol(Event evt) {
        final Security security = symbolSearchField.getSelectedSecurity();
        if (null != security) {
            watchlistController.addSecurityToWatchlist(security);
        }
        symbolSearchField.setText(null);
        evt.consume();
    }

    private boolean isReadOnly() {
        return readOnly.get();
    }

    @Override
    protected void layoutChildren() {
        // search field will be at the bottom for adding securities
        final double left = getInsets().getLeft();
        final double width = (getWidth() - left - getInsets().getRight());
        final double height = getHeight();
        final double mutationViewHeight = readOnly.get() ? 0 : 30;

        double top = getInsets().getTop();
        header.resizeRelocate(left, top, width, 30);
        top += 30;
        nestedWatchlistSelector.resizeRelocate(left, top, width, 30);
        top += 30;
        final double paginatorWidth = paginator.prefWidth(-1);
        paginator.resizeRelocate(width-paginatorWidth, top, paginatorWidth, 30);
        top += 30;
        final double tableHeight = height-mutationViewHeight-top; // leave space for search field
        table.resizeRelocate(left, top, width, tableHeight);

        if (!isReadOnly()) {
            // With width 250 and left inset 0, the button spans 220 to 250 and the search field is
            // 215 wide, leaving a 5-pixel gap.
            final double btnX = width - 30;
            final double btnY = height - mutationViewHeight; // leave at bottom
            symbolSearchField.resizeRelocate(left, btnY, btnX - 5, mutationViewHeight);
            addSymbolButton.resizeRelocate(btnX, btnY, 30, mutationViewHeight);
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
        public Factory(
                WatchlistControllerFactory controllerFactory,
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

        /**
         * Each call runs the private constructor, which takes a search field and a table from
         * their providers and asks the controller factory for a controller made for prefKey.
         */
        public WatchlistSidebarView create(WatchlistsPreference.Key prefKey) {
            return new WatchlistSidebarView(
                    prefKey,
                    controllerFactory,
                    symbolSearchFieldProvider,
                    watchlistTableViewProvider,
                    selectedSecurityController,
                    desktopEventBus,
                    positionHelperProvider
            );
        }
    }
}
