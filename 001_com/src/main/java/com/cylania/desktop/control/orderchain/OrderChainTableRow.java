/*
 * Table row for the order-chain sidebar that styles itself by row kind and builds a context menu
 * when one is requested. For rows that can close a position, it fills the shared
 * selected-positions manager with the row's closable positions and gives the position menu the
 * chain and position entry. Other rows with market snapshots get a menu holding only the snapshot
 * item. Both snapshot items open the snapshot stage for the row's chain, and the stage is also
 * passed to the row's skin.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.TradeSession;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Skin;
import javafx.scene.input.ContextMenuEvent;

import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.control.PaginatedTableView;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.desktop.control.orderchain.BaseChainRowEntry;
import com.cylania.desktop.control.orderchain.CloseablePositionRow;
import tasty.ui.orderchains.OrderChainRowType;
import tasty.ui.position.SelectedPositionsManager;

public class OrderChainTableRow extends PaginatedTableRow<BaseChainRowEntry> {

    public static final String CSS_CLASS = "order-chain-sidebar-row";
    public static final String CHAIN_CSS_CLASS = "order-chain-sidebar-row-chain";
    public static final String NODE_CSS_CLASS = "order-chain-sidebar-row-node";
    public static final String PILL_CSS_CLASS = "order-chain-sidebar-row-node-pill";
    private static final String ORDER_CHAINS_POPUP_SELECTOR_MESSAGE = "VIEW MARKET STATE SNAPSHOTS";
    private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;
    private final SelectedPositionsManager selectedPositionsManager;
    private final TradeSession tradeSession;
    private PositionActionsContextMenu positionContextMenu;
    private final OrderChainsSnapshotStage orderChainsSnapshotStage;

    /**
     * Mirrors the row's item; updateItem sets it on every update, including to null.
     */
    private final ObjectProperty<BaseChainRowEntry> rowEntry = new SimpleObjectProperty<>(this, "rowEntry");

    private final MenuItem viewSnapshotsWithContextMenu = ContextMenuItemFactory.standardMenuItem(ORDER_CHAINS_POPUP_SELECTOR_MESSAGE, GlyphIcon.GRAPH);
    /**
     * A separate item for the snapshot-only menu, since a JavaFX MenuItem can belong to only one
     * menu at a time.
     */
    private final MenuItem viewSnapshotsOnly = ContextMenuItemFactory.standardMenuItem(ORDER_CHAINS_POPUP_SELECTOR_MESSAGE, GlyphIcon.GRAPH);
    private final ContextMenu snapshotMenuOnly = new ContextMenu(viewSnapshotsOnly);

    public OrderChainTableRow(PaginatedTableView<BaseChainRowEntry> tableView, final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
                              final SelectedPositionsManager selectedPositionsManager, final TradeSession tradeSession, final OrderChainsSnapshotStage orderChainsSnapshotStage) {
        super(tableView);
        this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
        this.selectedPositionsManager = selectedPositionsManager;
        this.tradeSession = tradeSession;
        this.orderChainsSnapshotStage = orderChainsSnapshotStage;

        viewSnapshotsWithContextMenu.setOnAction(event -> this.showStage(event));
        viewSnapshotsOnly.setOnAction(event -> this.showStage(event));

        getStyleClass().addAll(CSS_CLASS);

        // An event filter runs before the row's context menu is shown, so the menu is chosen and
        // filled for the current item on every request.
        addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, this::handleContextMenuRequested);
    }

    private void handleContextMenuRequested(ContextMenuEvent contextMenuEvent) {
        BaseChainRowEntry rowItem = getItem();

        if ( null == rowItem ) {
            setContextMenu(null);
        } else if ( rowItem instanceof CloseablePositionRow ) {

            // The position menu is created on the first request from a closable row and reused
            // after that. The snapshot item is added only if that first row has market snapshots.
            if ( null == positionContextMenu ) {
                positionContextMenu = positionActionsContextMenuProvider.get();
                if ( rowItem.hasMarketSnapshots() ) {
                    positionContextMenu.getExtraMenuItems().add(viewSnapshotsWithContextMenu);
                }
            }
            // One menu instance serves whatever item the row holds, so it gets this row's chain on
            // every request.
            positionContextMenu.setOrderChain(getRowEntry().getOrderChain());

            Account account = tradeSession.getAccounts().findByKey(rowItem.getOrderChain().getAccountNumber());

            // Selection is replaced, not merged: the manager is cleared, then each closable
            // position of this row's group in the chain's account is selected.
            selectedPositionsManager.clear();

            CloseablePositionRow closeablePositionRow = (CloseablePositionRow)rowItem;
            final PositionGroup positionGroup = closeablePositionRow.createPositionGroup(account);

            for ( PositionEntry position : closeablePositionRow.getClosablePositions(account, positionGroup) ) {
                selectedPositionsManager.select(position);
            }

            positionContextMenu.setPositionEntry(closeablePositionRow.getPositionEntry(account, positionGroup));

            setContextMenu(positionContextMenu);
        } else if ( rowItem.hasMarketSnapshots() ) {
            setContextMenu(snapshotMenuOnly);
        } else {
            setContextMenu(null);
        }
    }

    @Override protected void updateItem(BaseChainRowEntry item, boolean empty) {
        super.updateItem(item, empty);

        // Rows are reused, so all kind classes are cleared first. With a null item the row keeps
        // none of them and LAST is off.
        getStyleClass().removeAll(CHAIN_CSS_CLASS, NODE_CSS_CLASS, PILL_CSS_CLASS);

        setRowEntry(item);
        pseudoClassStateChanged(PseudoUtil.LAST, null != item && item.isLastOfGroup());

        if ( null == item ) {
            return;
        }

        if ( item.isA(OrderChainRowType.NODE_HEADER) ) {
            getStyleClass().add(NODE_CSS_CLASS);
        } else if ( item.isA(OrderChainRowType.PILL_VIEW) ) {
            getStyleClass().add(PILL_CSS_CLASS);
        } else if ( item.isA(OrderChainRowType.CHAIN_HEADER) ) {
            getStyleClass().add(CHAIN_CSS_CLASS);
        }
    }

    @Override protected Skin<?> createDefaultSkin() {
        return new OrderChainTableRowSkin(this, orderChainsSnapshotStage);
    }

    public BaseChainRowEntry getRowEntry() {
        return rowEntry.get();
    }

    public ObjectProperty<BaseChainRowEntry> rowEntryProperty() {
        return rowEntry;
    }

    public void setRowEntry(BaseChainRowEntry rowEntry) {
        this.rowEntry.set(rowEntry);
    }

    /**
     * Reads getItem at click time, so the snapshots shown are for the chain in the row when the
     * item is chosen.
     */
    private void showStage(ActionEvent event) {
        orderChainsSnapshotStage.showOrderChain(getItem().getOrderChain());
    }
}
