/*
 * Renders one row of the order chain sidebar table, and picks its styling and right-click menu
 * from the kind of entry it holds. Each time the table reuses the row, updateItem clears the
 * chain, node and pill classes and the LAST pseudo-class, then applies the ones for the new item
 * and publishes it through rowEntry, which the skin and its child views bind to. A context-menu
 * event filter builds the menu just before it opens. Closeable position entries get the position
 * actions menu, other entries whose chain has market snapshots get a one-item snapshot menu, and
 * the rest get none.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.OpenPositionsEntry;
import com.cylania.tw.orderchain.OpenPositionsNode;
import com.cylania.tw.orderchain.OptionRemovalGroupEntry;
import com.cylania.tw.orderchain.OptionRemovalGroupNode;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.tw.orderchain.OrderNodeLeg;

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
import tasty.ui.position.SelectedPositionsManager;

public class OrderChainTableRow extends PaginatedTableRow<BaseChainRowEntry> {
	/**
	 * Every row carries this class; updateItem adds or removes the three classes below according
	 * to the entry type.
	 */
	public static final String CSS_CLASS = "order-chain-sidebar-row";
	public static final String CHAIN_CSS_CLASS = "order-chain-sidebar-row-chain";
	public static final String NODE_CSS_CLASS = "order-chain-sidebar-row-node";
	public static final String PILL_CSS_CLASS = "order-chain-sidebar-row-node-pill";
	
	private static final String ORDER_CHAINS_POPUP_SELECTOR_MESSAGE = "VIEW MARKET STATE SNAPSHOTS";
	
	/**
	 * The position actions menu is taken from this provider only the first time a closeable
	 * position row is right-clicked, then kept on the row.
	 */
	private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;
	private final SelectedPositionsManager selectedPositionsManager;
	private final TradeSession tradeSession;
	/**
	 * Holds the item when updateItem recognises its type and null for any other item; the skin and
	 * its views bind to this instead of to the item.
	 */
	private final ObjectProperty<BaseChainRowEntry> rowEntry = new SimpleObjectProperty<>(this, "rowEntry");
	
	private PositionActionsContextMenu positionContextMenu;
	/**
	 * Two items with the same label and icon, one added to the position menu and one held alone by
	 * snapshotMenuOnly, so each menu has its own item instance.
	 */
	private final MenuItem viewSnapshotsWithContextMenu = ContextMenuItemFactory.standardMenuItem(ORDER_CHAINS_POPUP_SELECTOR_MESSAGE, GlyphIcon.GRAPH);
	private final MenuItem viewSnapshotsOnly = ContextMenuItemFactory.standardMenuItem(ORDER_CHAINS_POPUP_SELECTOR_MESSAGE, GlyphIcon.GRAPH);
	private final ContextMenu snapshotMenuOnly = new ContextMenu(viewSnapshotsOnly);
	
	private final OrderChainsSnapshotStage orderChainsSnapshotStage;
	
	public OrderChainTableRow(PaginatedTableView<BaseChainRowEntry> tableView, Provider<PositionActionsContextMenu> positionActionsContextMenuProvider, 
			SelectedPositionsManager selectedPositionsManager, TradeSession tradeSession, OrderChainsSnapshotStage orderChainsSnapshotStage) {
		super(tableView);
		this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
		this.selectedPositionsManager = selectedPositionsManager;
		this.tradeSession = tradeSession;
		this.orderChainsSnapshotStage = orderChainsSnapshotStage;
		
		viewSnapshotsWithContextMenu.setOnAction(event -> showStage(event));
		viewSnapshotsOnly.setOnAction(event -> showStage(event));
		
		getStyleClass().addAll(CSS_CLASS);
		
		// A filter runs in the capture phase, before the event reaches the row's handlers, so the
		// menu set here is in place when the row shows its context menu.
		addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> handleContextMenuRequested(event));
	}
	
	private void handleContextMenuRequested(ContextMenuEvent ev) {
		BaseChainRowEntry rowItem = getItem();
		// Empty rows show no menu, and clearing it also drops any menu left over from an earlier
		// item.
		if (null == rowItem) {
			setContextMenu(null);
			return;
		}
		
		if (rowItem instanceof CloseablePositionRow) {
			// The position menu is built once per row and then reused. The snapshot item is added
			// or removed on each request to match whether the current item has snapshots.
			if (positionContextMenu == null) {
				positionContextMenu = positionActionsContextMenuProvider.get();
			}
			// Removing first and then adding only when snapshots exist keeps the item in the list
			// at most once, and drops it again if the row now holds a chain without snapshots.
			positionContextMenu.getExtraMenuItems().remove(viewSnapshotsWithContextMenu);
			if (hasMarketSnapshots(getItem().getOrderChain())) {
				positionContextMenu.getExtraMenuItems().add(viewSnapshotsWithContextMenu);
			}
			positionContextMenu.setOrderChain(getRowEntry().getOrderChain());
			
			// The account is looked up in the session by the chain's account number, and the
			// position group and closable positions are derived for that account.
			Account account = tradeSession.getAccounts().findByKey(rowItem.getOrderChain().getAccountNumber());
			// The shared selection is emptied and refilled, so when the menu opens it holds only
			// this row's closable positions and not those from an earlier right-click.
			selectedPositionsManager.clear();
			CloseablePositionRow closeablePositionRow = (CloseablePositionRow) rowItem;
			PositionGroup positionGroup = closeablePositionRow.createPositionGroup(account);
			for (PositionEntry closablePosition : closeablePositionRow.getClosablePositions(account, positionGroup)) {
				selectedPositionsManager.select(closablePosition);
			}
			positionContextMenu.setPositionEntry(closeablePositionRow.getPositionEntry(account, positionGroup));
			setContextMenu(positionContextMenu);
		}
		else if (hasMarketSnapshots(getItem().getOrderChain())){
			setContextMenu(snapshotMenuOnly);
		}
		else {
			setContextMenu(null);
		}
	}
	
	@Override
	protected void updateItem(BaseChainRowEntry item, boolean empty) {
		super.updateItem(item, empty);
		// Rows are recycled, so the previous item's classes and LAST state are removed first;
		// without this a reused row could carry both chain and pill classes.
		getStyleClass().removeAll(CHAIN_CSS_CLASS, NODE_CSS_CLASS, PILL_CSS_CLASS);
		pseudoClassStateChanged(PseudoUtil.LAST, false);
		
		// Node-level entries get the node class; the matching skin shows its summary view for
		// these same four types.
		if (item instanceof OrderNodeRowEntry || item instanceof TransactionNodeRowEntry || item instanceof OpenPositionsRowEntry || item instanceof OptionRemovalGroupRowEntry) {
			setRowEntry(item);
			getStyleClass().add(NODE_CSS_CLASS);
		}
		else if (item instanceof OrderNodeLegRowEntry) {
			OrderNodeLegRowEntry legRowEntry = (OrderNodeLegRowEntry) item;
			OrderNode node = legRowEntry.getNode();
			OrderNodeLeg leg = legRowEntry.getLeg();
			setRowEntry(item);
			// Only the pill for the node's last leg gets LAST; for a three-leg order, legs one and
			// two stay unmarked and leg three is marked.
			if (leg.equals(node.getLegs().getLastObject())) {
				pseudoClassStateChanged(PseudoUtil.LAST, true);
			}
			getStyleClass().add(PILL_CSS_CLASS);
		}
		else if (item instanceof OpenPositionsNodeRowEntry) {
			OpenPositionsNodeRowEntry legRowEntry = (OpenPositionsNodeRowEntry) item;
			OpenPositionsNode node = legRowEntry.getNode();
			OpenPositionsEntry leg = legRowEntry.getOpenPositionsEntry();
			setRowEntry(item);
			if (leg.equals(node.getPositionsNodeEntries().getLastObject())) {
				pseudoClassStateChanged(PseudoUtil.LAST, true);
			}
			getStyleClass().add(PILL_CSS_CLASS);
		}
		else if (item instanceof OptionRemovalEntry) {
			OptionRemovalEntry nodeRowEntry = (OptionRemovalEntry) item;
			OptionRemovalGroupNode optionRemovalGroupNode = nodeRowEntry.getNode();
			OptionRemovalGroupEntry entry = nodeRowEntry.getEntry();
			setRowEntry(item);
			if (entry.equals(optionRemovalGroupNode.getEntries().getLastObject())) {
				pseudoClassStateChanged(PseudoUtil.LAST, true);
			}
			getStyleClass().add(PILL_CSS_CLASS);
		}
		else if (item instanceof OrderChainRowEntry) {
			setRowEntry(item);
			getStyleClass().add(CHAIN_CSS_CLASS);
		}
		else {
			// Null and unrecognised items clear rowEntry, so views bound to it show nothing.
			setRowEntry(null);
		}
	}
	
	@Override
	protected Skin<?> createDefaultSkin() {
		// The skin receives the snapshot stage so it can show the popout button while the stage is
		// open on this row's chain.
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
	 * Both snapshot menu items call this, and it opens the shared stage on the chain of the row's
	 * current item.
	 */
	private void showStage(ActionEvent ev) {
		orderChainsSnapshotStage.showOrderChain(getItem().getOrderChain());
	}
	
	/**
	 * Returns false as soon as an order node has no snapshot, and other node kinds are skipped.
	 * For nodes [order with snapshot, transaction, order without], the result is false. A chain
	 * with no order nodes counts as having snapshots.
	 */
	private boolean hasMarketSnapshots(OrderChain orderChain){
		for (OrderChainNode orderChainNode : orderChain.getNodes()){
			if (orderChainNode instanceof OrderNode){
				OrderNode orderNode = (OrderNode) orderChainNode;
				if (orderNode.getMarketStateSnapshot() == null){
					return false;
				}
			}
		}
		return true;
	}
}
