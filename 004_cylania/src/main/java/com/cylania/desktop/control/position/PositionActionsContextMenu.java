/*
 * Builds the right-click menu for a position row, offering to close or roll the clicked position
 * or the current multi-position selection. Each time the menu shows, it selects the position's
 * underlying security, drops the shared selection if the clicked entry is not in it, notes whether
 * any target is underlying-like, and picks either a plain close item or a close-strategy submenu.
 * The roll and close submenus start with a loading placeholder. On their first showing per
 * opening, they fill in from the permutator's request state. Every action loads the order legs,
 * opens order entry, clears the selection and hides the menu.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.text.OptionExpirationFormatter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.manager.SelectedPositionsManager;
import com.cylania.ui.model.OrderEntryResult;
import com.cylania.ui.model.PermutationResult;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.util.ListUtil;
import com.cylania.util.NumberUtil;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PositionActionsContextMenu extends ContextMenu {
	private static final Logger logger = LoggerFactory.getLogger(PositionActionsContextMenu.class);
	/**
	 * Passed as the last argument to forwardRolls when roll choices are computed.
	 */
	private static final int MAX_EXP_OUT = 4;
	/**
	 * The roll items are removed from the menu when more than this many positions are selected, so
	 * 3 selected hides them.
	 */
	public static final int ROLL_COUNT_LIMIT = 2;
	/**
	 * Close items are disabled when more than this many positions are selected; 5 selected
	 * disables both the close item and the close menu.
	 */
	public static final int CLOSE_COUNT_LIMIT = 4;
	/**
	 * With at least this many selected entries, each holding one unit or less, the plain close
	 * item replaces the strategy menu.
	 */
	public static final int SPREAD_COUNT_MINIMUM = 2;
	/**
	 * Style class put on each close-strategy item built by CloseOrderEntryMenuItem.
	 */
	public static final String CLOSE_MENU_ITEM = "context-action-menu-position-entry-close-item";

	private final OrderEntryManager orderEntryManager;
	private final OrderEntryController orderEntryController;
	private final SelectedPositionsManager selectedPositionsManager;
	private final SelectedSecurityManager selectedSecurityManager;
	private OrderEntryLegHelper orderEntryLegHelper;

	/**
	 * Each submenu has its own placeholder, which is restored whenever the selection gains or
	 * loses entries.
	 */
	private final MenuItem rollLoadingItem = ContextMenuItemFactory.standardMenuItem("Loading", GlyphIcon.SEARCH);
	private final MenuItem closeLoadingItem = ContextMenuItemFactory.standardMenuItem("Loading", GlyphIcon.SEARCH);

	private final ObjectProperty<PositionEntry> positionEntry = new SimpleObjectProperty<>(this, "positionEntry");
	private final MenuItem closeItem = ContextMenuItemFactory.negativeMenuItem("Close Position".toUpperCase(), GlyphIcon.REMOVE);
	private final MenuItem quickRollItem = ContextMenuItemFactory.positiveMenuItem("Quick Roll".toUpperCase(), GlyphIcon.RETWEET);
	private final Menu rollMenu = new Menu("Roll");
	private final Menu closeMenu = new Menu("Close");

	private final OrderEntryPermutator orderEntryPermutator;
	/**
	 * Both flags are reset in the context menu's onShowing, so each submenu is computed at most
	 * once per opening.
	 */
	private boolean rollsComputed = false;
	private boolean closesComputed = false;

	/**
	 * Exposes the manager's selected positions as an observable list with a size property, which
	 * the disable bindings observe.
	 */
	private final ObservableListAdapter<PositionEntry> selectedPositionsAdapter = new ObservableListAdapter<>();
	private final BooleanProperty hasStockEntry = new SimpleBooleanProperty(this, "hasStockEntry", false);
	private final BooleanBinding rollDisabled;
	// Selection changes invalidate computed submenus; show the loading placeholder again
	private final ListChangeListener<PositionEntry> entryListChangeListener = c -> {
		while (c.next()) {
			// Permutations and updates leave the membership alone, so only additions or removals
			// reset the submenus.
			if (!c.wasAdded() && !c.wasRemoved()) {
				continue;
			}
			rollMenu.getItems().setAll(rollLoadingItem);
			closeMenu.getItems().setAll(closeLoadingItem);
		}
	};
	/**
	 * The weak wrapper stops the selection list from keeping this menu reachable; the strong field
	 * above keeps the lambda alive as long as the menu.
	 */
	private final WeakListChangeListener<PositionEntry> entryWeakListChangeListener = new WeakListChangeListener<>(entryListChangeListener);

	public PositionActionsContextMenu() {
		// Takes its collaborators from the application's global trading configuration.
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController(), DesktopApp.TRADING_CONFIG.getSelectedPositionsManager());
	}

	public PositionActionsContextMenu(
			OrderEntryController orderEntryController,
			SelectedPositionsManager selectedPositionsManager
	) {
		// Every collaborator except the selection manager comes from the order entry controller.
		this.orderEntryManager = orderEntryController.getOrderEntryManager();
		this.orderEntryPermutator = orderEntryController.getOrderEntryPermutator();
		this.orderEntryController = orderEntryController;
		this.selectedPositionsManager = selectedPositionsManager;
		this.selectedSecurityManager = orderEntryController.getSelectedSecurityManager();
		this.orderEntryLegHelper = orderEntryController.getOrderEntryLegHelper();
		this.selectedPositionsAdapter.setBouleArray(selectedPositionsManager.getSelectedPositions());
		getStyleClass().addAll("context-action-menu", "context-action-menu-position-entry");
		closeItem.setOnAction(this::closePositionEntries);
		quickRollItem.setOnAction(this::rollPositionEntries);
		// The close item and close menu share one binding, so they are always enabled or disabled
		// together.
		BooleanBinding closeDisabled = positionEntryProperty().isNull()
				.or(selectedPositionsAdapter.sizeProperty().greaterThan(CLOSE_COUNT_LIMIT));
		closeItem.disableProperty().bind(closeDisabled);
		closeMenu.disableProperty().bind(closeDisabled);
		// Roll is also disabled when hasStockEntry is true; that flag is set each time the menu is
		// shown.
		rollDisabled = positionEntryProperty().isNull()
				.or(selectedPositionsAdapter.sizeProperty().greaterThan(ROLL_COUNT_LIMIT))
				.or(hasStockEntry);
		// Roll items are appended after the close items. The contains check stops a repeated false
		// value from adding them twice.
		rollDisabled.addListener((observable, oldValue, newValue) -> {
			ObservableList<MenuItem> items = getItems();
			if (newValue) {
				items.removeAll(quickRollItem, rollMenu);
			} else if (!items.contains(quickRollItem)) {
				items.addAll(quickRollItem, rollMenu);
			}
		});
		selectedPositionsAdapter.getObservableList().addListener(entryWeakListChangeListener);

		rollMenu.getItems().addAll(rollLoadingItem);
		// Computation starts only when the submenu actually opens, so a menu closed without
		// hovering Roll sends no request.
		rollMenu.setOnShowing(event -> {
			if (!rollsComputed) {
				rollsComputed = true;
				computeRolls();
			}
		});
		closeMenu.getItems().addAll(closeLoadingItem);
		closeMenu.setOnShowing(event -> {
			if (!closesComputed) {
				closesComputed = true;
				computeCloses();
			}
		});
		// The change listener fires only on later changes, so the initial item set must match the
		// binding's current value here.
		if (rollDisabled.get()) {
			getItems().addAll(closeItem, closeMenu);
		} else {
			getItems().addAll(closeItem, closeMenu, quickRollItem, rollMenu);
		}

		setOnShowing(event -> {
			PositionEntry positionEntry = getPositionEntry();
			// With no clicked position there is nothing to act on, and the previous menu state is
			// left unchanged.
			if (null == positionEntry) {
				return;
			}
			// Clearing the flags makes both submenus recompute for this opening's targets.
			rollsComputed = false;
			closesComputed = false;
			selectedSecurityManager.setSelectedSecurity(positionEntry.getSecurity().getUnderlyingSecurity());
			// Clicking an entry outside the selection discards the selection, so the actions
			// target only the clicked entry.
			if (!selectedPositionsManager.contains(positionEntry)) {
				selectedPositionsManager.clear();
			}
			// This must run after the selection check, because actionableEntries depends on
			// whether the clicked entry is still selected.
			hasStockEntry.set(actionableEntries().stream().anyMatch(SecurityEntry::isUnderlyingLike));
			showClosingItems();
		});
	}

	// A plain close item suffices when there is nothing to choose between; otherwise offer closing strategies
	private void showClosingItems() {
		ObservableList<? extends PositionEntry> positionEntries = selectedPositionsAdapter.getObservableList();
		// A stock-only target, a single position no larger than the default option leg quantity,
		// or two or more entries of one unit each get the plain close item. For example, a single
		// 5-contract option with a default of 1 shows the strategy menu instead.
		if (isSingleStockPosition(positionEntries)
				|| isSinglePositionMinimumClosingQuantity(positionEntries)
				|| (positionEntries.size() >= SPREAD_COUNT_MINIMUM
				&& isAllMinimumClosingQuantity(positionEntries, 1d))
		) {
			closeMenu.setVisible(false);
			closeItem.setVisible(true);
		} else {
			closeMenu.setVisible(true);
			closeItem.setVisible(false);
		}
	}

	/**
	 * Reports true when every selected entry is stock. With an empty selection, it falls back to
	 * the clicked entry; the && binds before the ||.
	 */
	private boolean isSingleStockPosition(ObservableList<? extends PositionEntry> positionEntries) {
		return SecurityEntriesUtil.isStockOnly(positionEntries)
				|| positionEntries.size() == 0 && getPositionEntry().isStock();
	}

	/**
	 * Compares one position against the default option leg quantity. That position is the sole
	 * selected entry, or the clicked entry when nothing is selected; two or more selections give
	 * false.
	 */
	private boolean isSinglePositionMinimumClosingQuantity(ObservableList<? extends PositionEntry> positionEntries) {
		if (positionEntries.size() == 1) {
			return isAllMinimumClosingQuantity(
					FXCollections.singletonObservableList(positionEntries.get(0)),
					orderEntryLegHelper.getDefaultLegQuantity(AssetType.OPTION)
			);
		}

		if (positionEntries.size() == 0) {
			return isAllMinimumClosingQuantity(
					FXCollections.singletonObservableList(getPositionEntry()),
					orderEntryLegHelper.getDefaultLegQuantity(AssetType.OPTION)
			);
		}

		return false;
	}

	private boolean isAllMinimumClosingQuantity(ObservableList<? extends PositionEntry> positionEntries, double minQuantity) {
		// Quantities are divided by the multiplier shared by the entries. A deliverable quantity
		// of 300 with a multiplier of 100 gives 3, which exceeds a minimum of 1 and returns false.
		// An empty list returns true.
		int multiplier = SecurityEntriesUtil.getMultiplier(positionEntries);

		for (PositionEntry entry : positionEntries) {
			double quantity = entry.getDeliverableQuantity() / multiplier;
			if (quantity > minQuantity) {
				return false;
			}
		}
		return true;
	}

	private void closePositionEntries(Event event) {
		List<PositionEntry> entriesToClose = actionableEntries();
		// One entry uses the single-position call and several use the batch call; the order entry
		// view is then opened with the result.
		if (1 == entriesToClose.size()) {
			orderEntryManager.closePositionEntry(entriesToClose.get(0));
		} else {
			orderEntryManager.closePositionEntries(entriesToClose);
		}
		orderEntryController.openOrderEntry();
		// The selection is cleared after the order is built, because the manager call above
		// consumes the entries first.
		selectedPositionsManager.clear();
		hide();
	}

	private void rollPositionEntries(Event event) {
		List<PositionEntry> entriesToClose = actionableEntries();
		// Returns early when nothing is actionable, so no empty roll is sent to the manager.
		if (!ListUtil.isPresent(entriesToClose)) {
			return;
		}
		if (1 == entriesToClose.size()) {
			orderEntryManager.rollPositionEntry(entriesToClose.get(0));
		} else {
			orderEntryManager.rollPositionEntries(entriesToClose);
		}
		orderEntryController.openOrderEntry();
		selectedPositionsManager.clear();
		hide();
	}

	private List<PositionEntry> actionableEntries() {
		PositionEntry positionEntry = getPositionEntry();
		// The shared selection wins whenever it includes the clicked entry. Otherwise the
		// selection is cleared as a side effect and only the clicked entry is returned.
		if (selectedPositionsManager.contains(positionEntry)) {
			return selectedPositionsManager.getSelectedPositions();
		}
		if (null != positionEntry) {
			selectedPositionsManager.clear();
			return Collections.singletonList(positionEntry);
		}
		return Collections.emptyList();
	}

	private void computeRolls() {
		// Rolls are filtered by the current user's preferred option expiration types.
		WrappedRequestState<PermutationResult> requestState = orderEntryPermutator.forwardRolls(
				DesktopApp.getCurrentUser().getPreference().getOptionExpirationTypeFilter(),
				actionableEntries(),
				MAX_EXP_OUT
		);
		computeOrderEntryMenuItems(rollMenu, requestState, RollOrderEntryMenuItem::new);
	}

	private void computeCloses() {
		WrappedRequestState<PermutationResult> requestState = orderEntryPermutator.closingStrategies(actionableEntries());
		computeOrderEntryMenuItems(closeMenu, requestState, CloseOrderEntryMenuItem::new);
	}

	/**
	 * Waits for the request to complete. On success, each result is wrapped in an
	 * OrderEntryMenuItem and turned into a visible item by menuItemFunction, and the item list
	 * replaces the placeholder. On failure, a single "Error" item replaces it and the message is
	 * logged.
	 */
	private void computeOrderEntryMenuItems(
			Menu menu,
			WrappedRequestState<PermutationResult> requestState,
			Function<OrderEntryMenuItem, MenuItem> menuItemFunction
	) {
		requestState.addCompleteListener(state -> {
			if (state.isLoaded()) {
				PermutationResult result = requestState.getValue();
				List<OrderEntryResult> orderEntries = result.getResults();
				List<MenuItem> items = new ArrayList<>(orderEntries.size());
				for (OrderEntryResult entry : orderEntries) {
					OrderEntryMenuItem orderEntryMenuItem = new OrderEntryMenuItem(
							orderEntryController,
							orderEntryManager,
							entry,
							result,
							selectedPositionsManager,
							this
					);
					items.add(menuItemFunction.apply(orderEntryMenuItem));
				}
				menu.getItems().setAll(items);
			} else {
				menu.getItems().setAll(new MenuItem("Error"));
				logger.warn(state.getErrorMessage());
			}
			// Re-show the submenu so it resizes to the new items
			menu.hide();
			menu.show();
		});
	}

	public PositionEntry getPositionEntry() {
		return positionEntry.get();
	}

	public ObjectProperty<PositionEntry> positionEntryProperty() {
		return positionEntry;
	}

	public void setPositionEntry(PositionEntry positionEntry) {
		this.positionEntry.set(positionEntry);
	}

	/**
	 * Holds one strategy result together with the services needed to apply it; both the roll and
	 * close visual items delegate their action here.
	 */
	static class OrderEntryMenuItem {
		private final OrderEntryController orderEntryController;
		private final OrderEntryManager orderEntryManager;
		private final OrderEntryResult entryResult;
		private final PermutationResult result;
		private final SelectedPositionsManager selectedPositionsManager;
		private final PositionActionsContextMenu positionActionsContextMenu;

		OrderEntryMenuItem(
				OrderEntryController orderEntryController,
				OrderEntryManager orderEntryManager,
				OrderEntryResult entryResult,
				PermutationResult result,
				SelectedPositionsManager selectedPositionsManager,
				PositionActionsContextMenu positionActionsContextMenu
		) {
			this.orderEntryController = orderEntryController;
			this.orderEntryManager = orderEntryManager;
			this.entryResult = entryResult;
			this.result = result;
			this.selectedPositionsManager = selectedPositionsManager;
			this.positionActionsContextMenu = positionActionsContextMenu;
		}

		public void handleAction(ActionEvent event) {
			// The event is consumed so the selection does not reach any parent handler.
			event.consume();
			List<PositionEntry> positionEntries = result.getPositionEntries();
			if (!ListUtil.isPresent(positionEntries)) {
				return;
			}
			// The order legs are loaded against the first position in the permutation result.
			orderEntryManager.addOrderLegsOrReset(
					entryResult.getOrderEntry(),
					positionEntries.get(0)
			);
			orderEntryController.openOrderEntry();
			selectedPositionsManager.clear();
			positionActionsContextMenu.hide();
		}

		public OrderEntryResult getEntryResult() {
			return entryResult;
		}

		public PermutationResult getResult() {
			return result;
		}
	}

	/**
	 * Shows the strategy description followed by one pill per order leg, stacked vertically.
	 */
	static class CloseOrderEntryMenuItem extends CustomMenuItem {
		public CloseOrderEntryMenuItem(OrderEntryMenuItem menuItem) {
			getStyleClass().add(CLOSE_MENU_ITEM);
			VBox vBox = new VBox();
			vBox.getStyleClass().add("context-action-menu-position-entry-close-item-strategy-container");
			OrderEntryResult orderEntryResult = menuItem.getEntryResult();
			vBox.getChildren().add(new Label(orderEntryResult.getDescription()));
			for (OrderEntryLeg leg : orderEntryResult.getOrderEntry().getLegs()) {
				OrderLegPillView legPillView = new OrderLegPillView();
				legPillView.setOrderEntryLeg(leg);
				vBox.getChildren().add(legPillView);
			}
			setContent(vBox);
			setOnAction(menuItem::handleAction);
		}
	}

	static class RollOrderEntryMenuItem extends MenuItem {
		private final CostTextFlow price = new CostTextFlow();

		public RollOrderEntryMenuItem(OrderEntryMenuItem menuItem) {
			getStyleClass().add("context-action-menu-position-entry-roll-item");
			final OrderEntry entry = menuItem.getEntryResult().getOrderEntry();
			PermutationResult result = menuItem.getResult();
			// The item's text and its expiration-type style class both come from the furthest
			// expiration among the entry's legs.
			final OptionExpiration furthestExpiration = result.findFurthestExpiration(entry);
			getStyleClass().add(furthestExpiration.getExpirationType().name());

			final String text = OptionExpirationFormatter.detailed(furthestExpiration);
			setText(text);
			setGraphic(price);
			price.setSecurity(entry.getUnderlyingSecurity());
			// When no valid limit price exists yet, a one-shot observer fills in the cost once the
			// price is set.
			if (NumberUtil.isValid(entry.getLimitPrice())) {
				price.setCost(entry.getLimitCost());
			} else {
				entry.addObserverOnce(OrderEntry.Property.limitPrice, event -> {
					price.setCost(entry.getLimitCost());
				});
			}
			setOnAction(menuItem::handleAction);
		}
	}
}
