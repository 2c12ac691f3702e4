/*
 * Compact view of a position entry drawn inside a table cell: a quantity label with a tooltip,
 * plus a thin multi-account indicator. updateItem and tearDownRenderer attach and detach the
 * entry. The entry feeds the adapter that produces the label text, the selection helper and, once
 * built, the context menu. When related entries for several accounts are set, or the current
 * account changes, updateQuantityLabel shows the quantity of the current account's entry and
 * passes all related entries to the indicator. A primary double click toggles selection, and a
 * context request opens a position actions menu.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.manager.UnifiedAccountsController;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.util.AccountFormatUtil;

import java.util.Collections;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.common.util.CollectionUtil;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.MouseUtil;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.position.SelectedPositionsManager;

/**
 * Minimal View for a position entry designed to fit within the table's cell.
 */
public class TableOptionPositionEntryView extends Region implements CellRenderer<PositionEntry> {

    /**
     * Fixed width of the quantity label; the indicator is placed one unit inside its right edge.
     */
    public static final int LABEL_WIDTH = 41;

    private final UnifiedAccountsManager unifiedAccountsManager;
    private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

    private final Label quantityLabel = new Label();
    /**
     * Turns the shown entry into quantity texts; repointing it with setEntry changes what the
     * label and tooltip display.
     */
    private final PositionEntryAdapter adapter = new PositionEntryAdapter(this);
    private PositionActionsContextMenu contextMenu;
    private PositionEntry item;
    /**
     * Helper used to update this table renderer's appearance based on if the backing Security is selected.
     */
    private final SelectedPositionNodeHelper selectedHelper;

    /**
     * Entries for the same position across accounts; changing the list refreshes the quantity
     * label.
     */
    private final ObjectProperty<List<PositionEntry>> relatedEntries =
            new SimpleObjectProperty<>(this, "relatedEntries");

    @Inject
    public TableOptionPositionEntryView(UnifiedAccountsController unifiedAccountsController,
            UnifiedAccountsManager unifiedAccountsManager,
            Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
            Provider<AccountShapeView> accountShapeViewProvider,
            SelectedPositionsManager selectedPositionsManager) {
        this.unifiedAccountsManager = unifiedAccountsManager;
        this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;
        selectedHelper = new SelectedPositionNodeHelper(selectedPositionsManager, this);

        getStyleClass().add("order-entry-table-option-position-entry");
        // Picking is limited to the drawn children rather than the whole region bounds.
        setPickOnBounds(false);

        // The label starts bound to the magnitude text while the tooltip shows the full quantity
        // text; updateQuantityLabel later rebinds the label to the full text.
        quantityLabel.textProperty().bind(adapter.quantityMagnitudeTextProperty());
        quantityLabel.getStyleClass().add("order-entry-table-option-position-entry-quantity");

        Tooltip hoverQuantity = new Tooltip();
        hoverQuantity.textProperty().bind(adapter.quantityTextProperty());
        quantityLabel.setTooltip(hoverQuantity);

        multiAccountIndicator = new TableMultiAccountIndicator(unifiedAccountsController);

        setOnContextMenuRequested(event -> getContextMenu().show(this, event.getScreenX(), event.getScreenY()));
        quantityLabel.addEventHandler(MouseEvent.MOUSE_CLICKED, this::handleMouseEvent);

        // The indicator is added as a child only when more than one account is included at
        // construction time.
        if (unifiedAccountsManager.getIncludedAccounts().size() > 1) {
            getChildren().addAll(quantityLabel, multiAccountIndicator);
        } else {
            getChildren().add(quantityLabel);
        }
        relatedEntries.addListener((observable, oldValue, newValue) -> updateQuantityLabel());
        // The observer field is initialised before this constructor body runs, and the field's
        // strong reference keeps the weak wrapper working while the view exists.
        unifiedAccountsController.currentAccountProperty().addListener(new WeakChangeListener<>(currentAccountObserver));
    }

    private final ChangeListener<Account> currentAccountObserver = (observable, oldValue, newValue) -> {
        updateQuantityLabel();
    };

    private void updateQuantityLabel() {
        List<PositionEntry> relatedEntries = getRelatedEntries();
        // With related entries present, the label follows the current account's entry; if that
        // account has none, the label is emptied while the adapter falls back to the item. For
        // example, with entries for two accounts and the second current, the second entry's
        // quantity is shown.
        if (CollectionUtil.isPresent(relatedEntries)) {
            Account currentAccount = unifiedAccountsManager.getCurrentAccount();
            PositionEntry relatedEntry = relatedEntries.stream()
                    .filter(entry -> entry.getAccount().equals(currentAccount))
                    .findFirst()
                    .orElse(null);
            if (null == relatedEntry) {
                adapter.setEntry(getItem());
                quantityLabel.textProperty().unbind();
                quantityLabel.setText(null);
            } else {
                adapter.setEntry(relatedEntry);
                quantityLabel.textProperty().bind(adapter.quantityTextProperty());
            }

            multiAccountIndicator.setPositionEntries(relatedEntries);
        } else {
            // Without related entries the view shows only its own item, and the indicator receives
            // just that one entry.
            adapter.setEntry(getItem());
            quantityLabel.textProperty().bind(adapter.quantityTextProperty());

            multiAccountIndicator.setPositionEntries(Collections.singletonList(getItem()));
        }
    }

    /**
     * Text of the entry's account display name and its quantity, joined by one space.
     */
    public static String toMultiAccountText(PositionEntry entry) {
        String account = AccountFormatUtil.extendedDisplayName(entry.getAccount());
        String quantity = DataFormatUtil.quantity(entry);
        return String.format("%s %s", account, quantity);
    }

    private void handleMouseEvent(MouseEvent event) {
        // Only a primary double click toggles selection; other clicks pass through unconsumed.
        if (MouseUtil.isPrimaryDoubleClick(event)) {
            selectedHelper.toggle();
            event.consume();
        }
    }

    private PositionActionsContextMenu getContextMenu() {
        // The menu is created lazily on first request and set to the item current at that time;
        // updateItem keeps it in step afterwards.
        if (null == contextMenu) {
            contextMenu = positionActionsContextMenuProvider.get();
            contextMenu.setPositionEntry(getItem());
        }
        return contextMenu;
    }

    public void setUpRenderer() {

    }

    @Override
    public PositionEntry getItem() {
        return item;
    }

    @Override
    public void updateItem(int index, PositionEntry item) {
        this.item = item;
        adapter.setEntry(item);
        if (null != contextMenu) {
            contextMenu.setPositionEntry(item);
        }
        selectedHelper.setPositionEntry(item);
        // Resets the indicator to this single entry; later changes to the related entries refine
        // it.
        multiAccountIndicator.setPositionEntries(Collections.singletonList(item));
    }

    public void tearDownRenderer() {
        // Clears the entry from the adapter and the selection helper; the context menu and
        // indicator keep their last entry.
        item = null;
        adapter.setEntry(null);
        selectedHelper.setPositionEntry(null);
    }

    private TableMultiAccountIndicator multiAccountIndicator;

    @Override
    protected void layoutChildren() {
        // The label extends one unit above the top inset and past the bottom inset. With a height
        // of 20 and top and bottom insets of 2, labelY is 1 and labelHeight is 19, placing the
        // indicator at x 40, y 2, 3 wide and 16 tall.
        double labelY = getInsets().getTop() - 1;
        double labelHeight = (getHeight() - labelY) - getInsets().getBottom() + 2;

        quantityLabel.resizeRelocate(0, labelY, LABEL_WIDTH, labelHeight);

        multiAccountIndicator.resizeRelocate(LABEL_WIDTH - 1, labelY + 1, 3, labelHeight - 3);
    }

    public List<PositionEntry> getRelatedEntries() {
        return relatedEntries.get();
    }

    public ObjectProperty<List<PositionEntry>> relatedEntriesProperty() {
        return relatedEntries;
    }

    public void setRelatedEntries(List<PositionEntry> relatedEntries) {
        this.relatedEntries.set(relatedEntries);
    }
}
