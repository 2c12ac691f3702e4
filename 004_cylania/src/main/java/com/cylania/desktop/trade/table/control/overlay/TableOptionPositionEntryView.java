/*
 * Draws one position entry as a fixed-width quantity label. When more than one account is included
 * at construction, a narrow multi-account indicator is also shown at the label's right edge.
 * updateItem points the adapter, the shared action menu, the selection helper and the indicator at
 * the rendered entry. Setting relatedEntries or switching the current account reruns
 * updateQuantityLabel. That method re-targets the label to the current account's entry. A
 * context-menu request builds a per-account submenu tree while related entries exist, and
 * otherwise falls back to the shared menu.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.desktop.account.control.ColoredAccountIndicator;
import com.cylania.desktop.control.position.PositionActionsContextMenu;
import com.cylania.desktop.control.position.util.SelectedPositionNodeHelper;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.model.PositionEntryAdapter;
import com.cylania.javafx.control.CellRenderer;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.DataFormatUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.AccountFormatUtil;
import com.cylania.util.ListUtil;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;

public class TableOptionPositionEntryView
		extends Region
		implements CellRenderer<PositionEntry> {
	/**
	 * Width of the quantity label in pixels; layoutChildren also places the indicator strip from
	 * it, starting one pixel inside the label's right edge.
	 */
	public static final int LABEL_WIDTH = 35;

	private final OrderEntryManager orderEntryManager;
	private final UnifiedAccountsManager unifiedAccountsManager;
	private final Label quantityLabel;
	private final PositionEntryAdapter adapter;
	private final PositionActionsContextMenu contextMenu;
	private final SelectedPositionNodeHelper selectedHelper;
	/**
	 * Entries for the same position under other accounts; when non-empty they switch both the
	 * label and the context menu to per-account behaviour.
	 */
	private final ObjectProperty<List<PositionEntry>> relatedEntries;
	/**
	 * Kept in a field because it is registered only through a WeakChangeListener; the field keeps
	 * the lambda reachable for as long as this view lives, while the accounts manager holds it
	 * only weakly.
	 */
	private final ChangeListener<Account> currentAccountObserver;
	private TableMultiAccountIndicator multiAccountIndicator;
	private PositionEntry item;

	public TableOptionPositionEntryView(final OrderEntryManager orderEntryManager, final UnifiedAccountsManager unifiedAccountsManager) {
		this.quantityLabel = new Label();
		this.adapter = new PositionEntryAdapter(this);
		this.contextMenu = new PositionActionsContextMenu();
		this.selectedHelper = new SelectedPositionNodeHelper(this);
		this.relatedEntries = new SimpleObjectProperty<>(this, "relatedEntries");
		this.currentAccountObserver = (obs, oldVal, newVal) -> updateQuantityLabel();

		this.orderEntryManager = orderEntryManager;
		this.unifiedAccountsManager = unifiedAccountsManager;

		this.getStyleClass().add("order-entry-table-option-position-entry");
		this.setPickOnBounds(false);

		// Update label showing quantity
		this.quantityLabel.textProperty().bind(adapter.quantityTextProperty());
		this.quantityLabel.getStyleClass().add("order-entry-table-option-position-entry-quantity");
		// Always created and always fed entries, but added to the children below only when more
		// than one account is included.
		this.multiAccountIndicator = new TableMultiAccountIndicator(unifiedAccountsManager);

		// Actions Menu
		this.setOnContextMenuRequested(event -> {
			// With related entries, a fresh menu is built on every request: one submenu per entry,
			// labelled by toMultiAccountText and decorated with the account's colour indicator,
			// holding the actions of a PositionActionsContextMenu made for that entry.
			if (ListUtil.isPresent(getRelatedEntries())) {
				final ContextMenu multiple = new ContextMenu();
				getRelatedEntries()
						.stream()
						.map(entry -> {
							final PositionActionsContextMenu contextMenu = new PositionActionsContextMenu();
							contextMenu.setPositionEntry(entry);
							return contextMenu;
						})
						.map(positionMenu -> {
							final Menu item = new Menu();
							final ColoredAccountIndicator indicator = new ColoredAccountIndicator();
							indicator.setAccount(positionMenu.getPositionEntry().getAccount());
							item.setGraphic(indicator);
							item.setText(toMultiAccountText(positionMenu.getPositionEntry()));
							item.getItems().addAll(positionMenu.getItems());
							return item;
						})
						.collect(Collectors.toCollection(multiple::getItems));
				multiple.show(this, event.getScreenX(), event.getScreenY());
			} else {
				// Single-account case reuses the shared menu that updateItem keeps pointed at the
				// current item.
				this.contextMenu.show(this, event.getScreenX(), event.getScreenY());
			}
		});

		// Handle select by double click
		this.quantityLabel.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> {
			handleMouseEvent(event);
		});

		// Checked once here; a later change in the number of included accounts neither adds nor
		// removes the indicator.
		if (unifiedAccountsManager.getIncludedAccounts().size() > 1) {
			this.getChildren().addAll(this.quantityLabel, this.multiAccountIndicator);
		} else {
			this.getChildren().add(this.quantityLabel);
		}

		this.relatedEntries.addListener((observable, oldValue, newValue) -> {
            updateQuantityLabel();
        });
		// Switching the current account reruns updateQuantityLabel so the label follows that
		// account's entry.
		this.unifiedAccountsManager.currentAccountProperty().addListener(new WeakChangeListener<>(this.currentAccountObserver));
	}

	/**
	 * Chooses which entry the label shows. Example: related entries for accounts A and B with B
	 * current bind the label to B's quantity; with C current no entry matches, so the label is
	 * unbound and blanked while the adapter falls back to the item. The indicator gets every
	 * related entry either way.
	 */
	private void updateQuantityLabel() {
        final List<PositionEntry> relatedEntries = getRelatedEntries();
        if (ListUtil.isPresent(relatedEntries)) {
            // First, find the related PositionEntry associated with the current Account, if it exists
            final Account currentAccount = this.unifiedAccountsManager.getCurrentAccount();
            final PositionEntry relatedEntry = relatedEntries.stream()
                .filter(entry -> entry.getAccount().equals(currentAccount))
                .findFirst()
                .orElse(null);

            if (null == relatedEntry) {
                // No entry for the current Account, so the label is cleared
                this.adapter.setEntry(getItem());
                this.quantityLabel.textProperty().unbind();
                this.quantityLabel.setText(null);
            } else {
                this.adapter.setEntry(relatedEntry);
                // Rebinding restores a label that an earlier mismatch blanked.
                this.quantityLabel.textProperty().bind(adapter.quantityTextProperty());
            }
            // Pass all related entries to indicator for rendering
            this.multiAccountIndicator.setPositionEntries(relatedEntries);
        } else {
            // Without related entries the view falls back to the item itself, rebinding in case
            // the label was blanked, and the indicator shows that single entry.
            this.adapter.setEntry(getItem());
            this.quantityLabel.textProperty().bind(adapter.quantityTextProperty());
            this.multiAccountIndicator.setPositionEntries(Collections.singletonList(getItem()));
        }
    }

    /**
     * Builds the submenu text as the account's extended display name, a space, then the formatted
     * quantity.
     */
    public static String toMultiAccountText(final PositionEntry entry) {
		final String account = AccountFormatUtil.extendedDisplayName(entry.getAccount());
		final String quantity = DataFormatUtil.quantity(entry);
		return String.format("%s %s", account, quantity);
	}

	private void handleMouseEvent(final MouseEvent event) {
		// Only a primary-button double click toggles selection; consuming it stops the click from
		// travelling further.
		if (MouseUtil.isPrimaryDoubleClick(event)) {
			this.selectedHelper.toggle();
			event.consume();
		}
	}

	@Override
	public void setUpRenderer() {
		// Ignore
	}

	@Override
	public PositionEntry getItem() {
		return this.item;
	}

	@Override
	public void updateItem(final int index, final PositionEntry item) {
		// Shows the item's own quantity and points the shared menu, selection helper and indicator
		// at it; related entries are not reapplied here, so the per-account view comes back only
		// when relatedEntries or the current account next changes.
		this.item = item;
		this.adapter.setEntry(item);
		// A label blanked for another account shows the new item's quantity, as bound at first.
		if (!this.quantityLabel.textProperty().isBound()) {
			this.quantityLabel.textProperty().bind(adapter.quantityTextProperty());
		}
		this.contextMenu.setPositionEntry(item);
		this.selectedHelper.setPositionEntry(item);
		this.multiAccountIndicator.setPositionEntries(Collections.singletonList(item));
	}

	@Override
	public void tearDownRenderer() {
		// Clears the item, adapter and selection helper; the shared menu and indicator keep their
		// last entry until the next updateItem.
		this.item = null;
		this.adapter.setEntry(null);
		this.selectedHelper.setPositionEntry(null);
	}

	@Override
	protected void layoutChildren() {
		// The label starts one pixel above the top inset and runs two pixels past the inner
		// height. Example: insets of 2 and height 20 give y 1 and height 19; the label spans x 0
		// to 35, and the 3-pixel indicator sits at x 34, y 2, height 16.
		final double y = this.getInsets().getTop() - 1;
		final double height = this.getHeight() - y - this.getInsets().getBottom() + 2;
		this.quantityLabel.resizeRelocate(0, y, LABEL_WIDTH, height);
		this.multiAccountIndicator.resizeRelocate(LABEL_WIDTH - 1, y + 1, 3, height - 3);
	}

	public List<PositionEntry> getRelatedEntries() {
		return this.relatedEntries.get();
	}

	public ObjectProperty<List<PositionEntry>> relatedEntriesProperty() {
		return this.relatedEntries;
	}

	public void setRelatedEntries(final List<PositionEntry> relatedEntries) {
		this.relatedEntries.set(relatedEntries);
	}
}
