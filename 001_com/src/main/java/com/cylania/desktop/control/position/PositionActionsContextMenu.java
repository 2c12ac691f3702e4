/*
 * Fills a JavaFX context menu of actions for one position entry each time it is about to show. The
 * showing handler calls fetchMenuItems, which asks ManagePositionActionMenuFactory for a
 * BouleMenuRoot and shows a Loading placeholder while it waits. When the owner node is a
 * TableOptionPositionEntryView, it asks for the table variant instead. Each Boule item is then
 * mapped to a JavaFX item by switching on the ManagePositionAction stored as its context. The
 * analysis item is slotted in before the bracket action and caller-supplied extras go last. The
 * position entry and order chain are read at fetch time, so setting them before the menu shows
 * decides what is fetched.
 */
package com.cylania.desktop.control.position;

import com.cylania.desktop.control.ContextMenuItemFactory;
import com.cylania.desktop.control.position.positiongroups.CreateCustomPositionGroupMenuItem;
import com.cylania.desktop.trade.table.control.overlay.TableOptionPositionEntryView;
import com.cylania.trade.model.PositionEntry;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuItem;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.LambdaUtil;
import tasty.desktop.trade.futuresroll.FuturesRollMenuItem;
import tasty.ui.position.ManagePositionAction;
import tasty.ui.position.ManagePositionActionMenuFactory;
import tasty.ui.util.BouleMenuActionItem;
import tasty.ui.util.BouleMenuGroup;
import tasty.ui.util.BouleMenuItem;
import tasty.ui.util.BouleMenuRoot;

public class PositionActionsContextMenu extends ContextMenu {
	public static final String CLOSE_MENU_ITEM_STYLE = "context-action-menu-position-entry-close-item";
	public static final String CLOSE_AT_PROFIT_ITEM_STYLE = "context-action-menu-close-at-profit-percent-item";
	public static final String CUSTOM_POSITION_GROUP_ITEM_STYLE = "context-action-menu-custom-position-group";
	public static final String CSS_CLASS = "context-action-menu-position-entry";

	private final ManagePositionActionMenuFactory managePositionActionMenuFactory;
	private final Provider<FuturesRollMenuItem> futuresRollMenuItemProvider;
	/**
	 * A null entry makes the next fetch show only the extra items, without asking the factory.
	 */
	private final ObjectProperty<PositionEntry> positionEntry = new SimpleObjectProperty<>(this, "positionEntry");
	/**
	 * The placeholder is the only item until the first showing, and it is put back while each
	 * fetch is pending.
	 */
	private final MenuItem loading = new MenuItem("Loading");
	private final PositionActionsAnalysisMenuItem analysisItem;
	/**
	 * The list belongs to this menu but callers fill it through getExtraMenuItems. It is appended
	 * after every successful build and shown alone when there is no entry or the fetch fails.
	 */
	private final List<MenuItem> extraMenuItems = new ArrayList<>(0);
	/**
	 * Stays null unless setOrderChain is called, and is passed as is to both factory fetch
	 * methods.
	 */
	private OrderChain orderChain = null;

	private final AppTwSession twSession;
	private final Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider;

	@Inject
	public PositionActionsContextMenu(ManagePositionActionMenuFactory managePositionActionMenuFactory,
	                                  Provider<FuturesRollMenuItem> futuresRollMenuItemProvider,
	                                  PositionActionsAnalysisMenuItem analysisItem,
	                                  AppTwSession twSession,
	                                  Provider<CreateCustomPositionGroupMenuItem> createCustomPositionGroupMenuItemProvider) {
		this.managePositionActionMenuFactory = managePositionActionMenuFactory;
		this.futuresRollMenuItemProvider = futuresRollMenuItemProvider;
		this.analysisItem = analysisItem;
		this.twSession = twSession;
		this.createCustomPositionGroupMenuItemProvider = createCustomPositionGroupMenuItemProvider;

		getStyleClass().addAll(
			"context-action-menu",
			CSS_CLASS
		);

		getItems().add(loading);

		// Once the fetch completes, show() is called again so the popup opens with the rebuilt
		// items.
		setOnShowing(event -> fetchMenuItems().addCompleteListener(rs -> show()));
	}

	public RequestState fetchMenuItems() {
		ObservableList<MenuItem> jfxMenuItems = getItems();
		PositionEntry positionEntry = getPositionEntry();
		// With no entry there is nothing to fetch, so the extras replace everything and an already
		// successful state returns synchronously.
		if (null == positionEntry) {
			getItems().setAll(extraMenuItems);
			return RequestState.success();
		}

		WrappedRequestState<BouleMenuRoot> requestState;
		if (getOwnerNode() instanceof TableOptionPositionEntryView) {
			requestState = managePositionActionMenuFactory.fetchProTableMenu(twSession, positionEntry, orderChain);
		} else {
			requestState = managePositionActionMenuFactory.fetchMenuForPositionRow(positionEntry, orderChain);
		}

		// jfxMenuItems is the same list as getItems(); it is cleared and given the placeholder so
		// stale actions from a previous entry never show while the request runs.
		jfxMenuItems.clear();
		getItems().add(loading);

		return requestState
			.thenAccept(bouleMenuRoot -> {
				// This second clear removes the Loading placeholder before the converted items go
				// in.
				jfxMenuItems.clear();

				bouleMenuRoot.getItems()
					.stream()
					.map(this::toJfxMenuItem)
					.filter(Objects::nonNull)
					.forEach(jfxMenuItems::add);

				// The analysis item goes right before the bracket order item, or last if there is none
				int bracketIndex = 0;
				// Worked case: items [Close, Bracket, Roll] stop the loop at 1, giving [Close,
				// Analysis, Bracket, Roll]; with no bracket item the index reaches the list size,
				// so the analysis item is appended last.
				for(MenuItem menuItem : jfxMenuItems) {
					if (menuItem instanceof PositionActionsBracketOrderItem) break;
					++bracketIndex;
				}

				getItems().add(bracketIndex, analysisItem);
				getItems().addAll(extraMenuItems);
			})
			.onError(rs -> getItems().setAll(extraMenuItems));
	}

	public List<MenuItem> getExtraMenuItems() {
		// The live list is returned, so changes by callers show up on the next fetch.
		return extraMenuItems;
	}

	private MenuItem toJfxMenuItem(BouleMenuItem bouleMenuItem) {
		// The context is cast straight to ManagePositionAction; a null context yields null, and
		// the callers' nonNull filters drop it.
		ManagePositionAction managePositionAction = (ManagePositionAction) bouleMenuItem.getContext();
		if (null == managePositionAction) return null;

		switch(managePositionAction) {
			case MULTI_ACCOUNT_GROUP:
				BouleMenuGroup accountGroup = (BouleMenuGroup) bouleMenuItem;
				Menu accountMenu = new Menu(accountGroup.getText());
				// Account groups recurse through this same method, so each account gets its own
				// submenu with the same mapping and null filtering.
				accountGroup.getItems().stream().map(this::toJfxMenuItem).filter(Objects::nonNull).forEach(accountMenu.getItems()::add);
				return accountMenu;
			case QUICK_ROLL:
				return new PositionActionsQuickRollMenuItem((BouleMenuActionItem) bouleMenuItem);
			case CLOSE_POSITION:
				if (bouleMenuItem instanceof BouleMenuGroup closeGroup) {
					Menu closeMenu = new Menu(bouleMenuItem.getText().toUpperCase());
					closeMenu.getStyleClass().addAll(
						"context-action-menu-item",
						"context-action-menu-position-entry-close"
					);

					// Only children that LambdaUtil.equalsType yields for CloseOrderEntryMenuItem
					// become entries of the close submenu.
					closeGroup.getItems().stream()
						.flatMap(LambdaUtil.equalsType(ManagePositionActionMenuFactory.CloseOrderEntryMenuItem.class))
						.map(PositionCloseOrderEntryMenuItem::new)
						.forEach(closeMenu.getItems()::add);
					return closeMenu;
				} else {
					return new PositionActionsCloseSimplePositionMenuItem((BouleMenuActionItem) bouleMenuItem);
				}
			case CLOSE_AT_PERCENT:
				if (bouleMenuItem instanceof BouleMenuGroup closeAtProfitGroup) {
					Menu closeAtProfitPercentMenu = new Menu(closeAtProfitGroup.getText().toUpperCase());
					closeAtProfitPercentMenu.getStyleClass().addAll(
						"context-action-menu-item",
						"context-action-menu-position-entry-close-at-profit-percent"
					);

					// The first child must be the percent input item and each later child a preset
					// close-at-profit entry; an empty group would make get(0) throw.
					List<BouleMenuItem> bouleMenuItems = closeAtProfitGroup.getItems();
					ObservableList<MenuItem> jfxMenuItems = closeAtProfitPercentMenu.getItems();

					jfxMenuItems.add(
						new PositionCloseAtProfitPercentInputMenuItem((ManagePositionActionMenuFactory.CloseAtProfitPercentInputMenuItem) bouleMenuItems.get(0))
					);

					bouleMenuItems.listIterator(1).forEachRemaining(item -> {
						ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem closeAtProfitItem = (ManagePositionActionMenuFactory.CloseAtProfitOrderEntryMenuItem) item;
						jfxMenuItems.add(new PositionCloseOrderEntryMenuItem(closeAtProfitItem));
					});

					return closeAtProfitPercentMenu;
				} else {
					return new PositionActionsSingleCloseAtProfitPercentMenuItem((ManagePositionActionMenuFactory.SingleCloseAtPercentMenuItem) bouleMenuItem);
				}
			case BRACKET:
				return new PositionActionsBracketOrderItem((BouleMenuActionItem) bouleMenuItem);
			case ROLL_FUTURES:
				return createFuturesRollMenu((ManagePositionActionMenuFactory.RollFuturesMenuItem) bouleMenuItem);
			case ROLL_EXPIRATIONS:
				return new PositionActionsRollExpMenu((BouleMenuGroup) bouleMenuItem);
			case ROLL_STRIKES:
				return new PositionActionsRollStrikesMenu((BouleMenuGroup) bouleMenuItem);
			case CREATE_CUSTOM_GROUP:
				BouleMenuActionItem menuItem = (BouleMenuActionItem) bouleMenuItem;
				final Menu menu = new Menu(menuItem.getText().toUpperCase());
				// A fresh item from the provider is made on every build and wrapped in a submenu
				// titled with the upper-cased action text.
				menu.getItems().add(createCustomPositionGroupMenuItemProvider.get());
				return menu;
			case DELETE_CUSTOM_GROUP:
				return ContextMenuItemFactory.bouleMenuActionItem((BouleMenuActionItem) bouleMenuItem);
			// Any other action maps to null and is left out of the menu.
			default: return null;
		}
	}

	private Menu createFuturesRollMenu(ManagePositionActionMenuFactory.RollFuturesMenuItem rollFuturesItem) {
		// Each build gets a new roll item, which starts only when its submenu shows and is cleared
		// on hiding, so an unopened submenu starts no roll.
		FuturesRollMenuItem futuresRollMenuItem = futuresRollMenuItemProvider.get();

		Menu futuresRollMenu = new Menu(rollFuturesItem.getText().toUpperCase());
		futuresRollMenu.setOnHiding(event -> futuresRollMenuItem.clear());
		futuresRollMenu.setOnShowing(event -> futuresRollMenuItem.startRoll(rollFuturesItem.getPositionEntry()));
		futuresRollMenu.getItems().add(futuresRollMenuItem);
		return futuresRollMenu;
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

	public void setOrderChain(OrderChain orderChain) {
		// This is a plain field, not a property: changing it triggers no refetch and only takes
		// effect on the next showing.
		this.orderChain = orderChain;
	}
}
