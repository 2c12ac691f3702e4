/*
 * Renders one row of the active trader table and keeps its CSS pseudo-classes in step with the
 * controller. The selected row entry drives the highlighted state, the entry's row type drives the
 * working state, and the controller's selected underlying security drives the selected-security
 * state. Each item change moves the last-in-group listener from the old entry to the new one and
 * hides order-entry rows. Each cell update rechecks the selected security and adds or removes a
 * crypto warning label, which layoutChildren stretches across the trailing columns. A primary
 * click hands the entry to the controller and selects its underlying security.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowType;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.Security;

import java.util.Objects;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;

import com.cylania.util.ListUtil;
import tasty.desktop.trade.grid.CryptoWarningOverlay;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;

public class ActiveTraderTableRow extends SimpleTableRow<ActiveTraderRowEntry> {
    public static final String CSS_CLASS = "active-trader-table-view-row";
    private final ActiveTraderController activeTraderController;
    /**
     * Kept in a field so the weak wrapper registered on the controller stays reachable while the
     * row lives, without the controller's property keeping discarded rows alive.
     */
    private final ChangeListener<Security> selectedSecurityChangeListener = (obsValue, oldValue, newValue) -> handleSelectedSecurityChanged(obsValue, oldValue, newValue);
    private final WeakChangeListener<Security> weakSelectedSecurityChangeListener = new WeakChangeListener<>(selectedSecurityChangeListener);
    /**
     * A single instance held in a field so the exact listener added to one entry can be removed
     * from it when the row moves to another entry.
     */
    private final ChangeListener<Boolean> lastInGroupListener = (obsValue, oldValue, newValue) -> handleLastInGroup(obsValue, oldValue, newValue);

    /**
     * True while this row's item equals the controller's selected row entry; exposed read-only
     * through highlightedRowProperty.
     */
    private final ReadOnlyBooleanWrapper highlightedRow = new ReadOnlyBooleanWrapper(this, "highlightedRow");

    private final PseudoUtil.Bindable highlightedBindable;
    private final PseudoUtil.Bindable workingBindable;

    private final Label cryptoWarningMessage;

    public ActiveTraderTableRow(final SimpleTableView<ActiveTraderRowEntry> tableView,
                                final ActiveTraderController activeTraderController,
                                final PlatformConfigurationManager platformConfigurationManager) {
        super(tableView);
        getStyleClass().add(CSS_CLASS);
        this.activeTraderController = activeTraderController;

        activeTraderController.selectedUnderlyingSecurityProperty().addListener(weakSelectedSecurityChangeListener);

        cryptoWarningMessage = NodeUtil.build(() -> {
            Label label = new Label(CryptoWarningOverlay.getWarningMessage(platformConfigurationManager));
            label.getStyleClass().add("simple-notification-message-overlay");
            // Unmanaged, so the row's normal layout neither sizes nor places it; layoutChildren
            // positions it by hand.
            label.setManaged(false);
            return label;
        });

        // Registered before the change listener below, so it runs first; the row-group listener is
        // detached from the outgoing entry here.
        itemProperty().addListener((ChangeListener<ActiveTraderRowEntry>) (obsVal, oldVal, newVal) -> {
            ActiveTraderRowEntry item = oldVal;
            if (null == item) return;
            item.lastInGroupProperty().removeListener(lastInGroupListener);
        });
        itemProperty().addListener((ChangeListener<ActiveTraderRowEntry>) (obsVal, oldVal, item1) -> {
            ActiveTraderRowEntry item = getItem();
            // Rows are reused for different entries, so visibility is reset first; otherwise a row
            // hidden for an order-entry item would stay hidden after receiving another entry.
            setVisible(true);
            if (null == item) {
                // An empty row clears the LAST pseudo-class left over from a previous entry.
                handleLastInGroup(null, null, false);
                return;
            }
            item.lastInGroupProperty().addListener(lastInGroupListener);
            // Applies the entry's current value at once, because the listener only reports later
            // changes.
            handleLastInGroup(null, null, item.isLastInGroup());
            if (item instanceof OrderEntryActiveTraderRowEntry) {
                setVisible(false);
            }
        });

        setOnMouseClicked(event -> {
            // Secondary clicks and entries without an underlying security do nothing.
            if (!MouseUtil.isPrimary(event)) return;
            ActiveTraderRowEntry selectedRowEntry = getItem();
            if (null == selectedRowEntry || null == selectedRowEntry.getUnderlyingSecurity()) return;
            activeTraderController.handleSelectedRowEntry(selectedRowEntry);
            activeTraderController.setSelectedUnderlyingSecurity(selectedRowEntry.getUnderlyingSecurity());
        });

        // Recomputed whenever either the row's item or the controller's selected entry changes.
        highlightedRow.bind(Bindings.equal(itemProperty(), activeTraderController.selectedRowEntryProperty()));

        highlightedBindable = PseudoUtil.bindable(this, PseudoUtil.HIGHLIGHTED);
        highlightedBindable.activeProperty().bind(highlightedRow);

        workingBindable = PseudoUtil.bindable(this, EnumPseudo.ORDER_STATUS_STATE.get(OrderStatusState.WORKING));
        // Depends only on itemProperty, so it is recomputed when the row receives a different
        // entry: true for a non-null entry whose row type ActiveTraderRowType.isWorking accepts.
        workingBindable.bind(Bindings.createBooleanBinding(
                () -> getItem() != null && ActiveTraderRowType.isWorking(getItem().getRowType()),
                itemProperty()));
    }

    /**
     * Called on every reuse of the row; the weak listener fires only when the controller's
     * selection changes, so the selected-security state must also be recomputed here for the new
     * item.
     */
    @Override
    protected void updateCell(ActiveTraderRowEntry item, boolean empty) {
        super.updateCell(item, empty);
        handleSelectedSecurityChanged(null, null, null);
        updateOverlay();
    }

    /**
     * Only newValue is read; null or false clears LAST and true sets it.
     */
    private void handleLastInGroup(final ObservableValue<? extends Boolean> obsValue, final Boolean oldValue, final Boolean newValue) {
        pseudoClassStateChanged(PseudoUtil.LAST, Boolean.TRUE.equals(newValue));
    }

    private void handleSelectedSecurityChanged(final ObservableValue<? extends Security> obsVal, final Security oldValue, final Security newValue) {
        pseudoClassStateChanged(PseudoUtil.SELECTED_SECURITY, isSelectedSecurityRow());
    }

    /**
     * False for a null item or an empty row; otherwise compares underlying securities with
     * Objects.equals, so an entry with no underlying security matches when the controller has none
     * selected.
     */
    public boolean isSelectedSecurityRow() {
        ActiveTraderRowEntry item = getItem();
        if (null == item || isEmpty()) return false;
        return Objects.equals(item.getUnderlyingSecurity(), activeTraderController.getSelectedUnderlyingSecurity());
    }

    private void updateOverlay() {
        final ObservableList<Node> children = getChildren();
        boolean isCrypto = underlyingIsCrypto();

        if (isCrypto) {
            // The contains check stops the same label being added twice to the row's children on
            // repeated cell updates.
            if (!children.contains(cryptoWarningMessage)) {
                children.add(cryptoWarningMessage);
            }
        } else {
            // Non-crypto rows are re-enabled, and removing a label that is not present leaves the
            // children unchanged.
            setDisable(false);
            children.removeAll(cryptoWarningMessage);
        }
    }

    private boolean underlyingIsCrypto() {
        // underlyingIsNotNull short-circuits first, so the asset type is read only for a non-empty
        // row whose entry has an underlying security.
        return underlyingIsNotNull() && getItem().getUnderlyingSecurity().getAssetType().isCrypto();
    }

    private boolean underlyingIsNotNull() {
        return getItem() != null && !isEmpty() && getItem().getUnderlyingSecurity() != null;
    }

    public boolean isHighlightedRow() {
        return highlightedRow.get();
    }
    public ReadOnlyBooleanProperty highlightedRowProperty() {
        return highlightedRow.getReadOnlyProperty();
    }


    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        ObservableList<SimpleTableColumn<ActiveTraderRowEntry>> columns = getColumns();
        // Skipped until there are at least six columns. The label spans from the column at index 5
        // to the right edge of the last column, inset by 5 horizontally and 3 vertically: with
        // index 5 at x 300, last column at x 500 and width 60, and a row 30 high, it sits at x
        // 305, y 3, width 560 - 300 - 10 = 250, height 24.
        if (columns.size() > 5) {
            SimpleTableColumn<ActiveTraderRowEntry> bidCol = columns.get(5);
            SimpleTableColumn<ActiveTraderRowEntry> actionCol = ListUtil.getLast(columns);
            double horizontalPadding = 5;
            double verticalPadding = 3;
            cryptoWarningMessage.resizeRelocate(bidCol.getLayoutX() + horizontalPadding,
                    verticalPadding,
                    actionCol.getLayoutX() + actionCol.getWidth() - bidCol.getLayoutX() - horizontalPadding * 2,
                    getHeight() - verticalPadding * 2);
        }
    }
}
