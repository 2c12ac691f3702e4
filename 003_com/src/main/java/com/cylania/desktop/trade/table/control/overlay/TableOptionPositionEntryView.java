/*
 * Renders the quantity of one option position inside a table cell, with a thin indicator for other
 * accounts, a right-click actions menu and double-click selection. The table drives it through
 * updateItem and tearDownRenderer, which point the shared PositionEntryAdapter, the selection
 * helper, the cached menu and the indicator at the current entry. Separately, setRelatedEntries
 * and any change of the controller's current account re-run updateQuantityLabel. That method swaps
 * the label to the related entry held by the current account, or blanks it when that account holds
 * none. The context-menu handler reads the same related list to choose between one menu and a
 * per-account menu.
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
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.Menu;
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

public class TableOptionPositionEntryView extends Region implements CellRenderer<PositionEntry> {

    /**
     * Fixed label width in pixels; layoutChildren also places the indicator so it starts one pixel
     * inside this width.
     */
    public static final int LABEL_WIDTH = 41;

    private final UnifiedAccountsManager unifiedAccountsManager;
    private final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider;

    private final Label quantityLabel;
    private final PositionEntryAdapter adapter;
    private final SelectedPositionNodeHelper selectedHelper;

    /**
     * Positions matching this cell's entry across accounts, set from outside; when CollectionUtil
     * does not report the list present, the view shows only its own item.
     */
    private final ObjectProperty<List<PositionEntry>> relatedEntries;

    /**
     * Kept in a field because the controller holds it only through a WeakChangeListener; without
     * this strong reference the listener could be collected and account switches would stop
     * updating the label.
     */
    private final ChangeListener<Account> currentAccountObserver;

    /**
     * Built lazily by getContextMenu and used only while related entries are absent.
     */
    private PositionActionsContextMenu contextMenu;
    private TableMultiAccountIndicator multiAccountIndicator;
    private PositionEntry item;

    @Inject
    public TableOptionPositionEntryView(final UnifiedAccountsController unifiedAccountsController,
                                        final UnifiedAccountsManager unifiedAccountsManager,
                                        final Provider<PositionActionsContextMenu> positionActionsContextMenuProvider,
                                        final Provider<AccountShapeView> accountShapeViewProvider,
                                        final SelectedPositionsManager selectedPositionsManager) {

        this.quantityLabel = new Label();
        this.adapter = new PositionEntryAdapter(this);

        this.relatedEntries = new SimpleObjectProperty<>(this, "relatedEntries");

        this.currentAccountObserver = (observable, oldValue, newValue) -> updateQuantityLabel();

        this.unifiedAccountsManager = unifiedAccountsManager;
        this.positionActionsContextMenuProvider = positionActionsContextMenuProvider;

        this.selectedHelper = new SelectedPositionNodeHelper(selectedPositionsManager, this);

        getStyleClass().add("order-entry-table-option-position-entry");

        // With bounds picking off, mouse events hit only the children, so empty parts of the
        // region let clicks reach nodes beneath.
        setPickOnBounds(false);

        // The label starts on the magnitude text, while the tooltip below shows the full quantity
        // text.
        quantityLabel.textProperty().bind(adapter.quantityMagnitudeTextProperty());
        quantityLabel.getStyleClass().add("order-entry-table-option-position-entry-quantity");

        final Tooltip hoverQuantity = new Tooltip();
        hoverQuantity.textProperty().bind(adapter.quantityTextProperty());
        quantityLabel.setTooltip(hoverQuantity);

        multiAccountIndicator = new TableMultiAccountIndicator(unifiedAccountsController);

        setOnContextMenuRequested(event -> {
            // A fresh menu is built on each request, so it reflects the related list at that
            // moment.
            if (CollectionUtil.isPresent(getRelatedEntries())) {
                // one submenu per account holding a related position
                final ContextMenu multiple = new ContextMenu();

                // Each related entry gets its own actions menu from the provider, whose items then
                // fill an account-labelled submenu.
                getRelatedEntries().stream().map(entry -> {
                    final PositionActionsContextMenu menu = positionActionsContextMenuProvider.get();
                    menu.setPositionEntry(entry);
                    return menu;
                }).map((positionMenu) -> {
                    final Menu accountItem = new Menu();
                    final AccountShapeView indicator = accountShapeViewProvider.get();
                    indicator.setAccount(positionMenu.getPositionEntry().getAccount());
                    accountItem.setGraphic(indicator);
                    accountItem.setText(toMultiAccountText(positionMenu.getPositionEntry()));

                    // Menu items are fetched asynchronously; the submenu stays empty until the
                    // fetch reports completion and its items are copied in.
                    positionMenu.fetchMenuItems().addCompleteListener(rs ->
                        accountItem.getItems().addAll(positionMenu.getItems())
                    );
                    return accountItem;
                }).forEach(multiple.getItems()::add);

                multiple.show(this, event.getScreenX(), event.getScreenY());
            }
            else getContextMenu().show(this, event.getScreenX(), event.getScreenY());
        });

        quantityLabel.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> handleMouseEvent(event));

        // Checked once at construction: with one included account the indicator is never a child
        // and so is not drawn, though it is still updated and positioned.
        if (unifiedAccountsManager.getIncludedAccounts().size() > 1) {
            getChildren().addAll(quantityLabel, multiAccountIndicator);
        }
        else getChildren().add(quantityLabel);

        relatedEntries.addListener((observable, oldValue, newValue) -> updateQuantityLabel());
        unifiedAccountsController.currentAccountProperty().addListener(new WeakChangeListener<>(currentAccountObserver));
   }

   /**
    * Example: related entries for accounts A and B with current account B bind the label to B's
    * entry. Current account C unbinds and clears the label while the adapter falls back to the
    * cell item. With no related entries the label shows the cell item. In both bound cases the
    * label uses the full quantity text, not the magnitude bound in the constructor.
    */
   private void updateQuantityLabel() {
       final List<PositionEntry> relatedEntries = getRelatedEntries();

       if (CollectionUtil.isPresent(relatedEntries)) {
           final Account currentAccount = unifiedAccountsManager.getCurrentAccount();
           // Matching uses Account.equals, and the first match wins if several entries share an
           // account.
           final PositionEntry relatedEntry = relatedEntries.stream()
                   .filter(entry -> entry.getAccount().equals(currentAccount))
                   .findFirst()
                   .orElse(null);

           if (null == relatedEntry) {
               adapter.setEntry(getItem());
               // Unbinding must come before setText, since a bound text property cannot be set.
               quantityLabel.textProperty().unbind();
               quantityLabel.setText(null);
           }
           else {
               adapter.setEntry(relatedEntry);
               quantityLabel.textProperty().bind(adapter.quantityTextProperty());
           }

           // The indicator receives the full related list, whichever entry the label shows.
           multiAccountIndicator.setPositionEntries(relatedEntries);
       }
       else {
           adapter.setEntry(getItem());
           quantityLabel.textProperty().bind(adapter.quantityTextProperty());
           multiAccountIndicator.setPositionEntries(Collections.singletonList(getItem()));
       }
   }

   /**
    * Joins the account's extended display name and the formatted quantity with one space; used as
    * the submenu title.
    */
   public static String toMultiAccountText(final PositionEntry entry) {
       final String account = AccountFormatUtil.extendedDisplayName(entry.getAccount());
       final String quantity = DataFormatUtil.quantity(entry);

       return String.format("%s %s", account, quantity);
   }

   /**
    * Only a primary-button double click toggles selection; consuming it stops parents from also
    * handling the click.
    */
   private void handleMouseEvent(final MouseEvent event) {
        if (MouseUtil.isPrimaryDoubleClick(event)) {
            selectedHelper.toggle();
            event.consume();
        }
   }

   /**
    * The menu takes the item current at its first creation; later items reach it through
    * updateItem.
    */
   private PositionActionsContextMenu getContextMenu() {
       if (null == contextMenu) {
           contextMenu = positionActionsContextMenuProvider.get();
           contextMenu.setPositionEntry(getItem());
       }

       return contextMenu;
   }

    @Override
    public void setUpRenderer() {
    }

    @Override
    public PositionEntry getItem() {
        return item;
    }

    @Override
    public void updateItem(int index, PositionEntry item) {
        // Points the adapter back at the new item, replacing any related entry chosen by
        // updateQuantityLabel until the related list or the current account changes again.
        this.item = item;
        adapter.setEntry(item);
        // A label blanked for another account shows the new item's quantity, as bound at first.
        if (!quantityLabel.textProperty().isBound()) {
            quantityLabel.textProperty().bind(adapter.quantityMagnitudeTextProperty());
        }

        // Only an already created menu needs retargeting; a new one reads getItem when it is
        // built.
        if (null != contextMenu) {
            contextMenu.setPositionEntry(item);
        }

        selectedHelper.setPositionEntry(item);
        multiAccountIndicator.setPositionEntries(Collections.singletonList(item));
    }

    /**
     * Clears the item, the adapter and the selection helper so a recycled cell keeps no entry in
     * them.
     */
    @Override
    public void tearDownRenderer() {
        item = null;
        adapter.setEntry(null);
        selectedHelper.setPositionEntry(null);
    }

    @Override
    protected void layoutChildren() {
        // Example: insets top 2 and bottom 2 with height 20 give labelY 1 and labelHeight 20 - 1 -
        // 2 + 2 = 19, so the label reaches one pixel past each inset.
        final double labelY = getInsets().getTop() - 1;
        final double labelHeight = getHeight() - labelY - getInsets().getBottom() + 2;

        quantityLabel.resizeRelocate(0, labelY, LABEL_WIDTH, labelHeight);
        // With those numbers the indicator sits at x 40, y 2, and is 3 wide and 16 tall,
        // overlapping the label's last pixel column.
        multiAccountIndicator.resizeRelocate(LABEL_WIDTH - 1, labelY + 1, 3, labelHeight - 3);
    }

    public List<PositionEntry> getRelatedEntries() {
        return relatedEntries.get();
    }

    public ObjectProperty<List<PositionEntry>> relatedEntriesProperty() {
        return relatedEntries;
    }

    /**
     * A new list fires the listener and re-runs updateQuantityLabel; setting the same list
     * instance again does not.
     */
    public void setRelatedEntries(final List<PositionEntry> relatedEntries) {
        this.relatedEntries.set(relatedEntries);
    }
}
