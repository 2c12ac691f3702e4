/*
 * Shows analysis entries in a paginated table with a fixed group of leading columns, a group of
 * value columns and a totals row in the footer, and gives each row click and context-menu behavior
 * based on whether its security entry is an order leg or a position. The constructor takes the
 * rows and the totals from the analysis manager and builds each row through an assisted factory,
 * which gives every row its own injected helpers. Each row registers with the leg selection
 * tracker through a weak observer. Each row keeps its position helper and any menus it has already
 * created pointed at its current item in updateItem. Context menus are created on the first
 * request and reused, and they are dropped when the row becomes empty or its entry is missing or
 * of another type.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.desktop.trade.curve.manager.AnalysisSecurityEntry;
import com.cylania.desktop.trade.util.SelectableOrderEntryLegTarget;
import com.cylania.desktop.trade.util.SelectedOrderEntryLegHelper;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionEvent;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.Skin;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseEvent;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.javafx.control.ElevatedFooterPaginatedTableSkin;
import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.util.MouseUtil;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.position.SelectedPositionsManager;

public class AnalysisControlEntryTable
        extends PaginatedTableView<AnalysisSecurityEntry>
{
    public static final String CSS_CLASS = "analysis-control-positions";

    @Inject
    public AnalysisControlEntryTable(
            AnalysisManager analysisManager,
            Provider<AccountShapeView> accountShapeViewProvider,
            RowFactory rowFactory
    )
    {
        getStyleClass().add(CSS_CLASS);
        // The checkbox, account, quantity and security pill columns go into the fixed-column list,
        // kept apart from the value columns added to the ordinary column list below.
        getFixedColumns()
                .addAll(
                        AnalysisControlEntryColumnFactory.createCheckboxColumn(analysisManager),
                        AnalysisControlEntryColumnFactory.createAccountId(accountShapeViewProvider),
                        AnalysisControlEntryColumnFactory.createQuantity(),
                        AnalysisControlEntryColumnFactory.createSecurityPill(analysisManager)
                );
        getColumns()
                .addAll(
                        AnalysisControlEntryColumnFactory.createGain(80),
                        AnalysisControlEntryColumnFactory.createTheoProfitLoss(80),
                        AnalysisControlEntryColumnFactory.createCost(),
                        AnalysisControlEntryColumnFactory.createTheoNetLiq(),
                        AnalysisControlEntryColumnFactory.createTheoNetLiqChange(),
                        AnalysisControlEntryColumnFactory.createMark(),
                        AnalysisControlEntryColumnFactory.createTheoNetLiqPerQty(),
                        AnalysisControlEntryColumnFactory.createTheoProfitLossPerQty(),
                        AnalysisControlEntryColumnFactory.createCost(),
                        AnalysisControlEntryColumnFactory.createTheoCost(),
                        AnalysisControlEntryColumnFactory.createTheoImplVol()
                );

        // The table shows the manager's sorted selectable list itself, so additions, removals and
        // reordering made there through the observable list appear in the table.
        final ObservableList<AnalysisSecurityEntry> validPositionEntries =
                analysisManager
                        .getEntriesState()
                        .getSortedSelectableEntries();
        setItems(validPositionEntries);
        setFooterItem(
                analysisManager
                        .getTotalsEntry()
        );
        // Every row is built by the assisted factory with this table as its only assisted
        // argument, while Dagger supplies the row's other constructor dependencies.
        setCellFactory(view -> {
            return rowFactory.create(this);
        });
    }

    @Override
    protected Skin<?> createDefaultSkin()
    {
        return new ElevatedFooterPaginatedTableSkin(this, null);
    }

    /**
     * Dagger generates this factory; only the table view is passed by the caller, and the menu
     * providers, managers and tracker in Row's constructor come from injection.
     */
    @AssistedFactory
    interface RowFactory
    {
        Row create(PaginatedTableView<AnalysisSecurityEntry> tableView);
    }

    static class Row
            extends PaginatedTableRow<AnalysisSecurityEntry>
            implements SelectableOrderEntryLegTarget
    {
        private final OrderEntryLegSelectionTracker legSelectionTracker;
        /**
         * The strong observer is held in this field for the row's lifetime because the tracker is
         * handed only the WeakObserver wrapper created next.
         */
        private final Observer<OrderEntryLegSelectionEvent> selectionObserver =
                SelectedOrderEntryLegHelper.handleSelectionUpdate(this);
        private final WeakObserver<OrderEntryLegSelectionEvent> weakSelectionObserver =
                new WeakObserver<>(selectionObserver);

        private final SelectedPositionNodeHelper positionNodeHelper;

        /**
         * Both menus stay null until the first context-menu request for a matching entry type, so
         * rows that never open a menu never create one.
         */
        private PositionActionsContextMenu positionMenu;
        private OrderLegActionsContextMenu legMenu;

        @AssistedInject
        public Row(
                @Assisted PaginatedTableView<AnalysisSecurityEntry> tableView,
                Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
                SelectedPositionsManager selectedPositionsManager,
                OrderEntryFocusManager orderEntryFocusManager,
                OrderEntryLegSelectionTracker orderEntryLegSelectionTracker,
                Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider
        )
        {
            super(tableView);
            this.legSelectionTracker = orderEntryLegSelectionTracker;
            this.positionNodeHelper = new SelectedPositionNodeHelper(
                    selectedPositionsManager,
                    this
            );
            this.legSelectionTracker.addObserver(
                    weakSelectionObserver
            );
            // Built once per row and reused for every qualifying click, instead of being created
            // on each click.
            final EventHandler<MouseEvent> orderLegSelectHandler =
                    SelectedOrderEntryLegHelper.handleAction(
                            this
                    );
            // Ignores clicks that are already consumed, are not primary-button clicks, fall on
            // empty rows, or hit an item without a security entry, so those clicks pass through
            // untouched.
            setOnMouseClicked(event -> {
                if (event.isConsumed())
                {
                    return;
                }
                if (false == MouseUtil.isPrimary(event))
                {
                    return;
                }
                final AnalysisSecurityEntry item = getItem();
                if (null == item)
                {
                    return;
                }
                final SecurityEntry entry = item.getSecurityEntry();
                if (null == entry)
                {
                    return;
                }
                // Consumed before the type check, so a click on an entry that is neither a leg nor
                // a position is still consumed even though it triggers nothing.
                event.consume();
                if (entry instanceof OrderEntryLeg)
                {
                    orderLegSelectHandler.handle(event);
                    orderEntryFocusManager.requestSecurityEntryFocus(entry);
                }
                else if (entry instanceof PositionEntry)
                {
                    // The helper is pointed at the clicked entry before the toggle, so the toggle
                    // acts on this row's position even if updateItem has not yet set it.
                    positionNodeHelper.setPositionEntry(
                            (PositionEntry) entry
                    );
                    positionNodeHelper.toggle();
                    orderEntryFocusManager.requestSecurityEntryFocus(entry);
                }
            });
            // A filter runs before the row's own handlers, so the context menu is chosen or
            // cleared for the current item before any menu is shown.
            addEventFilter(
                    ContextMenuEvent.CONTEXT_MENU_REQUESTED,
                    event -> {
                        final AnalysisSecurityEntry item = getItem();
                        // An empty row, or one with no security entry, consumes the request and
                        // clears the menu, so no menu opens there.
                        if (null == item || null == item.getSecurityEntry())
                        {
                            event.consume();
                            setContextMenu(null);
                            return;
                        }
                        final SecurityEntry entry = item.getSecurityEntry();
                        if (entry instanceof PositionEntry)
                        {
                            if (null == positionMenu)
                            {
                                positionMenu = positionActionsContextMenuProvider.get();
                            }
                            // The cached menu is retargeted on every request because the row may
                            // now hold a different position than when the menu was created.
                            positionMenu.setPositionEntry((PositionEntry) entry);
                            setContextMenu(positionMenu);
                        }
                        else if (entry instanceof OrderEntryLeg)
                        {
                            if (null == legMenu)
                            {
                                legMenu = orderLegActionsContextMenuProvider.get();
                            }
                            legMenu.setOrderEntryLeg((OrderEntryLeg) entry);
                            setContextMenu(legMenu);
                        }
                        else
                        {
                            // For any other entry type the menu is cleared and both cached menus
                            // are dropped, so the next request for a position or leg creates a
                            // fresh menu.
                            setContextMenu(null);
                            positionMenu = null;
                            legMenu = null;
                        }
                    }
            );
        }

        /**
         * Rows are reused for different items as the table scrolls or pages, so this keeps any
         * existing menu and the position helper in step with the new item.
         */
        @Override
        protected void updateItem(
                AnalysisSecurityEntry item,
                boolean empty
        )
        {
            super.updateItem(item, empty);
            // A null entry or an empty row clears both menus and the helper, so a reused row never
            // acts on an entry from its previous item.
            if (null != item && false == empty)
            {
                final SecurityEntry entry = item.getSecurityEntry();
                if (null == entry)
                {
                    setContextMenu(null);
                    positionMenu = null;
                    legMenu = null;
                    positionNodeHelper.setPositionEntry(null);
                }
                else if (entry instanceof PositionEntry)
                {
                    final PositionEntry positionEntry = (PositionEntry) entry;
                    // A menu that has not been created yet is left alone, because the context-menu
                    // filter sets its entry when it first creates it.
                    if (null != positionMenu)
                    {
                        positionMenu.setPositionEntry(positionEntry);
                    }
                    positionNodeHelper.setPositionEntry(positionEntry);
                }
                else if (entry instanceof OrderEntryLeg)
                {
                    if (null != legMenu)
                    {
                        legMenu.setOrderEntryLeg((OrderEntryLeg) entry);
                    }
                    // A leg row holds no position, whether or not a leg menu exists yet.
                    positionNodeHelper.setPositionEntry(null);
                }
            }
            else
            {
                setContextMenu(null);
                positionMenu = null;
                legMenu = null;
                positionNodeHelper.setPositionEntry(null);
            }
        }

        /**
         * Returns the leg only when the row's entry is an OrderEntryLeg; empty rows, positions and
         * null entries all give null, since instanceof is false for null.
         */
        @Override
        public OrderEntryLeg getOrderEntryLeg()
        {
            final AnalysisSecurityEntry item = getItem();
            if (null == item)
            {
                return null;
            }
            final SecurityEntry entry = item.getSecurityEntry();
            if (false == entry instanceof OrderEntryLeg)
            {
                return null;
            }
            return (OrderEntryLeg) entry;
        }

        @Override
        public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker()
        {
            return legSelectionTracker;
        }
    }
}
