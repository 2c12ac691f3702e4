/*
 * Shows the curve-analysis entries in a paginated table with four fixed columns, a set of
 * scrolling value columns and a totals footer, all built by the column factory. The items are the
 * manager's sorted selectable entries and the footer is its totals entry, so the table displays
 * the manager's data instead of holding its own. A Dagger assisted factory builds each row,
 * passing in the table and injecting the rest. A row turns primary clicks into leg selection or
 * position selection plus focus, and chooses a context menu by entry type. It exposes its leg and
 * selection tracker through SelectableOrderEntryLegTarget.
 */
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.trade.control.OrderLegActionsContextMenu;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry;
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
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.util.MouseUtil;
import tasty.ui.orderentry.OrderEntryFocusManager;
import tasty.ui.position.SelectedPositionsManager;

public class AnalysisControlEntryTable extends PaginatedTableView<CurveAnalysisSecurityEntry> {
	
	public static final String CSS_CLASS = "analysis-control-positions";
	
	@Inject
	public AnalysisControlEntryTable(CurveAnalysisManager analysisManager,
			Provider<AccountShapeView> accountShapeViewProvider,
			RowFactory rowFactory) {
		super();
		
		getStyleClass().add(CSS_CLASS);
		
		// Fixed columns come first, in this order: checkbox, account, quantity and description.
		getFixedColumns().addAll(new SimpleTableColumn[]{
                AnalysisControlEntryColumnFactory.createCheckboxColumn(analysisManager),
                AnalysisControlEntryColumnFactory.createAccountId(accountShapeViewProvider),
                AnalysisControlEntryColumnFactory.createQuantity(),
                AnalysisControlEntryColumnFactory.createSecurityPill(analysisManager),
		});

		// Scrolling columns appear in array order, and each factory call builds a new column
		// instance.
		getColumns().addAll(new SimpleTableColumn[]{

        		AnalysisControlEntryColumnFactory.createGain(AnalysisControlEntryColumnFactory.COL_WIDTH),
        		AnalysisControlEntryColumnFactory.createTheoProfitLoss(AnalysisControlEntryColumnFactory.COL_WIDTH),
        		
        		AnalysisControlEntryColumnFactory.createCost(),
        		AnalysisControlEntryColumnFactory.createTheoNetLiq(),
        		AnalysisControlEntryColumnFactory.createTheoNetLiqChange(),
        		AnalysisControlEntryColumnFactory.createMark(),
        		AnalysisControlEntryColumnFactory.createTheoNetLiqPerQty(),
        		AnalysisControlEntryColumnFactory.createTheoProfitLossPerQty(),
        		
        		AnalysisControlEntryColumnFactory.createCost(),
        		AnalysisControlEntryColumnFactory.createTheoCost(),
        		AnalysisControlEntryColumnFactory.createTheoImplVol(),
        		});

		
		// The manager's observable list is given to the table directly, so entries added, removed
		// or re-sorted there show up in the table.
		ObservableList<CurveAnalysisSecurityEntry> validPositionEntries = analysisManager.getEntriesState().getSortedSelectableEntries();
		setItems(validPositionEntries);
		setFooterItem(analysisManager.getTotalsEntry());
		
		// Each row comes from the assisted factory, with this table as the assisted argument.
		setCellFactory((m) -> rowFactory.create(this));
		
	}

	@Override
   protected Skin<?> createDefaultSkin() {
		return new ElevatedFooterPaginatedTableSkin<>(this, null);
   }
	
	/**
	 * Dagger generates the implementation. The caller passes only the table; the other Row
	 * constructor arguments come from injection.
	 */
	@AssistedFactory
	interface RowFactory {
		
		Row create(PaginatedTableView<CurveAnalysisSecurityEntry> tableView);
		
	}
	
	static class Row extends PaginatedTableRow<CurveAnalysisSecurityEntry> implements SelectableOrderEntryLegTarget {
		
		private final OrderEntryLegSelectionTracker legSelectionTracker;
		/**
		 * Built from this row and kept in a field, while only the weak wrapper is registered with
		 * the tracker, so the row's own reference keeps the observer alive.
		 */
		private final Observer<OrderEntryLegSelectionEvent> selectionObserver = SelectedOrderEntryLegHelper.handleSelectionUpdate(this);
		private final WeakObserver<OrderEntryLegSelectionEvent> weakSelectionObserver = new WeakObserver<>(selectionObserver);
		private final SelectedPositionNodeHelper positionNodeHelper;
		
		/**
		 * Context menus are made on the first request and then reused; they are dropped when the
		 * row loses its entry.
		 */
		private PositionActionsContextMenu positionMenu;
		private OrderLegActionsContextMenu legMenu;
		
		@AssistedInject
		public Row(@Assisted PaginatedTableView<CurveAnalysisSecurityEntry> tableView,
				Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
				SelectedPositionsManager selectedPositionsManager,
				OrderEntryFocusManager orderEntryFocusManager,
				OrderEntryLegSelectionTracker orderEntryLegSelectionTracker,
				Provider<OrderLegActionsContextMenu> orderLegActionsContextMenuProvider) {
			super(tableView);
			
			legSelectionTracker = orderEntryLegSelectionTracker;
			positionNodeHelper = new SelectedPositionNodeHelper(selectedPositionsManager, this);
			
			legSelectionTracker.addObserver(weakSelectionObserver);
			
			EventHandler<MouseEvent> orderLegSelectHandler = SelectedOrderEntryLegHelper.handleAction(this);
			
			// Primary clicks on a row with a security entry are consumed so they are not handled
			// twice. Clicks that are already consumed, are not primary, or land on an empty row
			// pass through untouched.
			setOnMouseClicked((event) -> {
				if(event.isConsumed()) {
					return;
				}
				if(!MouseUtil.isPrimary(event)) {
					return;
				}
				CurveAnalysisSecurityEntry item = getItem();
				if(null == item) {
					return;
				}
				SecurityEntry entry = item.getSecurityEntry();
				if(null == entry) {
					return;
				}
				
				event.consume();
				
				// Legs go through the shared leg-selection handler and positions toggle their
				// selection; both then request focus on the entry. Other entry types are consumed
				// with no further action.
				if(entry instanceof OrderEntryLeg) {
					orderLegSelectHandler.handle(event);
					orderEntryFocusManager.requestSecurityEntryFocus(entry);
				}else if(entry instanceof PositionEntry) {
					positionNodeHelper.setPositionEntry((PositionEntry) entry);
					positionNodeHelper.toggle();
					orderEntryFocusManager.requestSecurityEntryFocus(entry);
				}
			});
			
			// Registered as a filter so the menu is set before the event reaches the row's
			// handlers. A row without an entry consumes the request and shows no menu.
			addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, (event) -> {
				CurveAnalysisSecurityEntry item = getItem();
				if(null == item || null == item.getSecurityEntry()) {
					event.consume();
					setContextMenu(null);
					return;
				}
				SecurityEntry entry = item.getSecurityEntry();
				if(entry instanceof PositionEntry) {
					if(null == positionMenu) {
						positionMenu = positionActionsContextMenuProvider.get();
					}
					positionMenu.setPositionEntry((PositionEntry) entry);
					setContextMenu(positionMenu);
				}else if(entry instanceof OrderEntryLeg) {
					if(null == legMenu) {
						legMenu = orderLegActionsContextMenuProvider.get();
					}
					legMenu.setOrderEntryLeg((OrderEntryLeg) entry);
					setContextMenu(legMenu);
				}else {
					setContextMenu(null);
					positionMenu = null;
					legMenu = null;
				}
			});
			
		}

		@Override
		protected void updateItem(CurveAnalysisSecurityEntry item, boolean empty) {
			super.updateItem(item, empty);
			
			// An emptied row drops its menus and its position link, so a reused row cannot act on
			// the previous entry.
			if(null == item || empty || null == item.getSecurityEntry()) {
				setContextMenu(null);
				positionMenu = null;
				legMenu = null;
				positionNodeHelper.setPositionEntry(null);
			}else {
				SecurityEntry entry = item.getSecurityEntry();
				if(entry instanceof PositionEntry) {
					PositionEntry positionEntry = (PositionEntry) entry;
					// An existing menu is retargeted at once so it matches the new row; a menu not
					// yet made gets its entry on the next request.
					if(null != positionMenu) {
						positionMenu.setPositionEntry(positionEntry);
					}
					positionNodeHelper.setPositionEntry(positionEntry);
				}else if(entry instanceof OrderEntryLeg) {
					OrderEntryLeg leg = (OrderEntryLeg) entry;
					if(null != legMenu) {
						legMenu.setOrderEntryLeg(leg);
					}
					// A leg is not a position, so the position helper is cleared in case this row
					// held a position before.
					positionNodeHelper.setPositionEntry(null);
				}
			}
		}
		
		@Override
		public OrderEntryLeg getOrderEntryLeg() {
			CurveAnalysisSecurityEntry item = getItem();
			if(null == item) {
				return null;
			}
			SecurityEntry entry = item.getSecurityEntry();
			// A null entry also fails instanceof, so rows without an entry return null as well.
			if(false == entry instanceof OrderEntryLeg) {
				return null;
			}
			return (OrderEntryLeg) entry;
		}

		@Override
		public OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker() {
			return legSelectionTracker;
		}
		
	}
	
}
