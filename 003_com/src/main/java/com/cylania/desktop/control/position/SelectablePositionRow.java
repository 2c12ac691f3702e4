/*
 * Shows one row of a position table, turning primary clicks into selection toggles and
 * context-menu requests into a position or order-status menu for the row's item. updateItem sorts
 * each new item into a working order, group header, bond row, plain position or nothing, resets
 * the state that belongs to the other kinds, and stores the object the menu should act on in
 * menuItem. The context-menu filter reads menuItem, or the item itself for header and fixed-income
 * rows, to fill one of two menus that are created lazily and reused. An item listener rebinds the
 * separator and highlight pseudo-classes to whichever item the row currently shows.
 */
package com.cylania.desktop.control.position;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.control.position.control.WorkingOrderRowView;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.orderhistory.control.OrderStatusActionsContextMenu;
import com.cylania.javafx.boule.BoulePropertyUtil;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.tw.orderchain.OrderChain;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.css.PseudoClass;
import javafx.scene.control.Skin;
import javafx.scene.input.ContextMenuEvent;
import javafx.scene.input.MouseEvent;

import javax.inject.Provider;

import com.cylania.javafx.control.PaginatedTableRow;
import com.cylania.javafx.util.MouseUtil;
import tasty.ui.position.PositionManager;
import tasty.ui.position.SelectedPositionsManager;
import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.BondPositionTablePositionRowEntry;
import tasty.ui.position.model.FixedIncomePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;
import tasty.ui.position.model.WorkingOrderRowEntry;

public class SelectablePositionRow extends PaginatedTableRow<BasePositionRowEntry> {

    /**
     * Pseudo-classes switched on and off by the item listener from the item's belowSeparatorNeeded
     * and highlightType properties.
     */
    public static final PseudoClass POSITION_SEPARATOR = PseudoClass.getPseudoClass("positionSeparator");
    public static final PseudoClass HIGHLIGHT_PRIMARY = PseudoClass.getPseudoClass("highlightPrimary");
    public static final PseudoClass HIGHLIGHT_SECONDARY = PseudoClass.getPseudoClass("highlightSecondary");
    private final SelectedPositionsManager selectedPositionsManager;
    private final PositionManager positionManager;
    private final Provider<WorkingOrderRowView> workingOrderRowViewProvider;
    /**
     * Observation handles for the current item; they are torn down on every item change so an item
     * the row no longer shows stops styling it.
     */
    private TearDownable belowSeparatorBind;
    private TearDownable highlightTypeBind;
    private PositionActionsContextMenu positionContextMenu;
    private OrderStatusActionsContextMenu orderStatusContextMenu;
    private SelectedPositionNodeHelper selectedHelper;
    /**
     * Holds an OrderStatus, a PositionEntry or null, as set by updateItem; the context-menu filter
     * chooses its branch from this value.
     */
    private Object menuItem;
    /**
     * Set by updateItem for working-order rows and cleared by tearDownWorkingOrderView.
     */
    final ObjectProperty<OrderStatus> orderStatus = new SimpleObjectProperty<>(this, "orderStatus");
    /**
     * Set by updateItem when the item is a bond position row.
     */
    final ObjectProperty<BondPositionTablePositionRowEntry> bondRowEntry = new SimpleObjectProperty<>(this, "BondPositionTablePositionRowEntry");

    public SelectablePositionRow(
            PositionTableView tableView,
            Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
            SelectedPositionsManager selectedPositionsManager,
            PositionManager positionManager, Provider<WorkingOrderRowView> workingOrderRowViewProvider
    ) {
        super(tableView);
        this.selectedPositionsManager = selectedPositionsManager;
        this.positionManager = positionManager;
        this.workingOrderRowViewProvider = workingOrderRowViewProvider;

        addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleMouseClicked(event));
        // Registered as a filter, so it runs in the capture phase before any handler and the menu
        // is chosen from the current item just before the request is processed.
        addEventFilter(ContextMenuEvent.CONTEXT_MENU_REQUESTED, event -> {
            if (getItem() instanceof PositionTableGroupHeaderRowEntry) {
                PositionTableGroupHeaderRowEntry headerEntry = (PositionTableGroupHeaderRowEntry) getItem();
                // Right-clicking a group header first selects every position in that group, so the
                // menu acts on the whole group.
                selectedPositionsManager.selectAllPositions(headerEntry);
                // The position menu is built on first use and then reused for every later item
                // this row shows.
                if (null == positionContextMenu) {
                    positionContextMenu = positionActionsContextMenuProvider.get();
                }
                PositionGroup positionGroup = headerEntry.getPositionGroup();
                // The group's first entry stands in for the group in the menu.
                positionContextMenu.setPositionEntry(
                        positionGroup.getEntries().getFirstObject()
                );
                // The reused menu's order chain is reset on every request, so a chain set for an
                // earlier group never carries over to a group whose source data is not an
                // OrderChain.
                if (positionGroup.getSourceData() instanceof OrderChain) {
                    positionContextMenu.setOrderChain(((OrderChain) positionGroup.getSourceData()));
                } else {
                    positionContextMenu.setOrderChain(null);
                }
                setContextMenu(positionContextMenu);
            } else if (getItem() instanceof FixedIncomePositionRowEntry) {
                FixedIncomePositionRowEntry fixedIncomeEntry = (FixedIncomePositionRowEntry) getItem();
                if (null == positionContextMenu) {
                    positionContextMenu = positionActionsContextMenuProvider.get();
                }
                positionContextMenu.setPositionEntry(fixedIncomeEntry.getPositionEntry());
                positionContextMenu.setOrderChain(null);
                setContextMenu(positionContextMenu);
            } else if (null == menuItem) {
                setContextMenu(null);
            } else if (menuItem instanceof PositionEntry) {
                PositionEntry entry = (PositionEntry) menuItem;
                // Entries that are not valid get no menu at all.
                if (entry.isValid()) {
                    if (null == positionContextMenu) {
                        positionContextMenu = positionActionsContextMenuProvider.get();
                    }
                    positionContextMenu.setPositionEntry(entry);
                    positionContextMenu.setOrderChain(null);
                    setContextMenu(positionContextMenu);
                } else {
                    setContextMenu(null);
                }
            } else if (menuItem instanceof OrderStatus) {
                if (null == orderStatusContextMenu) {
                    orderStatusContextMenu = OrderStatusActionsContextMenu.create();
                }
                // The row is passed in together with the status.
                orderStatusContextMenu.setOrderStatus(this, (OrderStatus) menuItem);
                setContextMenu(orderStatusContextMenu);
            }
        });
        // Empty rows take no mouse input, so clicks and menu requests never reach a row without an
        // item.
        mouseTransparentProperty().bind(emptyProperty());

        itemProperty().addListener((obsVal, oldVal, newVal) -> {
            // Old observations are removed before new ones are made, because a recycled row must
            // not keep reacting to its previous item.
            if (null != belowSeparatorBind) {
                belowSeparatorBind.tearDown();
                belowSeparatorBind = null;
            }
            if (null != highlightTypeBind) {
                highlightTypeBind.tearDown();
                highlightTypeBind = null;
            }
            if (null != newVal) {
                belowSeparatorBind = BoulePropertyUtil.observe(this, newVal.belowSeparatorNeededProperty(), value -> pseudoClassStateChanged(POSITION_SEPARATOR, value));
                highlightTypeBind = BoulePropertyUtil.observe(this, newVal.highlightTypeProperty(), value -> {
                    pseudoClassStateChanged(HIGHLIGHT_PRIMARY, value == BasePositionRowEntry.HighlightType.PRIMARY);
                    pseudoClassStateChanged(HIGHLIGHT_SECONDARY, value == BasePositionRowEntry.HighlightType.SECONDARY);
                });
            } else {
                // With no item, all three pseudo-classes are cleared so a reused row shows no
                // leftover styling.
                pseudoClassStateChanged(POSITION_SEPARATOR, false);
                pseudoClassStateChanged(HIGHLIGHT_PRIMARY, false);
                pseudoClassStateChanged(HIGHLIGHT_SECONDARY, false);
            }
        });
    }

    /**
     * The helper is created lazily and bound to this row and the selection manager;
     * tearDownPositionEntryView touches it only if it already exists.
     */
    private SelectedPositionNodeHelper getSelectedHelper() {
        if (null == selectedHelper) {
            selectedHelper = new SelectedPositionNodeHelper(selectedPositionsManager, this);
        }
        return selectedHelper;
    }

    private void handleMouseClicked(MouseEvent mouseEvent) {
        // Only primary clicks toggle selection; the event is consumed so it goes no further up the
        // scene graph.
        if (!MouseUtil.isPrimary(mouseEvent)) { return; }
        mouseEvent.consume();
        selectedPositionsManager.toggle(getItem());
    }

    /**
     * Returns null for an empty row, otherwise the entry the item reports, which may itself be
     * null.
     */
    public PositionEntry getPositionEntry() {
        BasePositionRowEntry item = getItem();
        if (null == item) { return null; }
        return item.getPositionEntry();
    }

    @Override
    protected void updateItem(BasePositionRowEntry item, boolean empty) {
        super.updateItem(item, empty);
        // Read after super.updateItem so it reflects the new item rather than the old one.
        PositionEntry positionEntry = getPositionEntry();
        // NO_BORDER is applied only to items that report being grouped.
        pseudoClassStateChanged(NO_BORDER, null != item && item.isGrouped());
        // Branch order matters: a bond row also has a position entry, so it must be matched before
        // the generic positionEntry test or it would never set bondRowEntry.
        if (item instanceof WorkingOrderRowEntry) {
            tearDownPositionEntryView();
            WorkingOrderRowEntry workingRow = (WorkingOrderRowEntry) item;
            OrderStatus orderStatus = workingRow.getOrderStatus();
            this.orderStatus.set(orderStatus);
            menuItem = orderStatus;
        } else if (item instanceof PositionTableGroupHeaderRowEntry) {
            tearDownWorkingOrderView();
            // A header has no single entry to highlight; its menu is built from the header itself
            // in the filter.
            getSelectedHelper().setPositionEntry(null);
            menuItem = null;
        } else if (item instanceof BondPositionTablePositionRowEntry) {
            tearDownPositionEntryView();
            tearDownWorkingOrderView();
            BondPositionTablePositionRowEntry bondEntry = (BondPositionTablePositionRowEntry) item;
            getSelectedHelper().setPositionEntry(bondEntry.getPositionEntry());
            bondRowEntry.set(bondEntry);
            // The bond row's menu acts on the entry returned by getPositionEntry.
            menuItem = positionEntry;
        } else if (null != positionEntry) {
            tearDownWorkingOrderView();
            getSelectedHelper().setPositionEntry(positionEntry);
            menuItem = positionEntry;
        } else {
            tearDownWorkingOrderView();
            tearDownPositionEntryView();
            // With neither an order nor a position, any menu left over from a previous item is
            // removed.
            setContextMenu(null);
            menuItem = null;
        }
    }

    /**
     * Detaches the position entry from the menu and the selection helper; both are created lazily,
     * so each is touched only if it exists.
     */
    private void tearDownPositionEntryView() {
        if (null != positionContextMenu) {
            positionContextMenu.setPositionEntry(null);
        }
        if (null != selectedHelper) {
            selectedHelper.setPositionEntry(null);
        }
    }

    /**
     * Clears the order-status menu and the orderStatus property so a reused row keeps no earlier
     * order.
     */
    private void tearDownWorkingOrderView() {
        if (null != orderStatusContextMenu) {
            orderStatusContextMenu.setOrderStatus(null, null);
        }
        orderStatus.set(null);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // The skin receives the provider so it can build working-order views when it needs them.
        return new SelectablePositionRowSkin(this, workingOrderRowViewProvider);
    }

}
