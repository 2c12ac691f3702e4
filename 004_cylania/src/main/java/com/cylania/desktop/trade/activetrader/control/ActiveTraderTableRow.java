/*
 * Table row for the active trader table. It hides rows that hold an OrderEntryActiveTraderRowEntry
 * and mirrors the entry's lastInGroup flag into the LAST pseudo-class. It also sets pseudo-classes
 * for being the controller's selected row entry, having a working row type, and belonging to the
 * selected underlying security. Clicking a row that has a security makes it the controller's
 * selected row and selected security.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowType;
import com.cylania.desktop.trade.activetrader.model.OrderEntryActiveTraderRowEntry;
import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.PseudoUtil;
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

public class ActiveTraderTableRow extends SimpleTableRow<ActiveTraderRowEntry> {
   private final ActiveTraderController activeTraderController;

   public ActiveTraderTableRow(final SimpleTableView<ActiveTraderRowEntry> tableView,
                               final ActiveTraderController activeTraderController) {
      super(tableView);

      getStyleClass().add("active-trader-table-view-row");

      this.activeTraderController = activeTraderController;
      // Field initializers run before the constructor body, so this weak listener and the other
      // listener fields declared below already exist here. The weak wrapper keeps the controller's
      // property from holding rows alive.
      activeTraderController.selectedUnderlyingSecurityProperty().addListener(weakSelectedSecurityChangeListener);

      // Invalidation listeners on the property are notified before change listeners. This one
      // therefore removes lastInGroupListener from the incoming item before the listener below
      // adds it, so the listener is never registered twice on one entry.
      itemProperty().addListener((InvalidationListener) observable -> {
         final ActiveTraderRowEntry item = getItem();
         if (null == item) {
            return;
         }
         item.lastInGroupProperty().removeListener(lastInGroupListener);
      });
      itemProperty().addListener((observable, oldValue, newValue) -> {
         if (null != oldValue) {
            oldValue.lastInGroupProperty().removeListener(lastInGroupListener);
         }
         final ActiveTraderRowEntry item = getItem();
         // Visibility is reset on every item change; without this, a row that once held an order
         // entry would stay hidden for later items.
         setVisible(true);
         if (null == item) {
            // An empty row drops the LAST pseudo-class.
            handleLastInGroup(null, null, Boolean.FALSE);
            return;
         }
         item.lastInGroupProperty().addListener(lastInGroupListener);
         handleLastInGroup(null, null, item.isLastInGroup());
         if (item instanceof OrderEntryActiveTraderRowEntry) {
            setVisible(false);
         }
      });

      setOnMouseClicked(event -> {
         final ActiveTraderRowEntry item = getItem();
         if (null == item || null == item.getUnderlyingSecurity()) {
            return;
         }
         activeTraderController.handleSelectedRowEntry(item);
         activeTraderController.setSelectedUnderlyingSecurity(item.getUnderlyingSecurity());
      });
      // The row is highlighted when its item equals the controller's selected row entry.
      highlightedRow.bind(Bindings.equal(itemProperty(), activeTraderController.selectedRowEntryProperty()));
      highlightedBindable = PseudoUtil.bindable(this, PseudoUtil.HIGHLIGHTED);
      highlightedBindable.activeProperty().bind(highlightedRow);

      workingBindable = PseudoUtil.bindable(this, EnumPseudo.ORDER_STATUS_STATE.get(OrderStatusState.WORKING));
      // Depends only on itemProperty, so the working state is recomputed when the row gets a new
      // item, not when the same item's row type changes.
      workingBindable.bind(Bindings.createBooleanBinding(() -> getItem() != null
            && ActiveTraderRowType.isWorking(getItem().getRowType()),
         itemProperty()));
   }

   @Override
   protected void updateCell(final ActiveTraderRowEntry item, final boolean empty) {
      super.updateCell(item, empty);
      // The security listener fires only when the selected security changes, so the
      // SELECTED_SECURITY pseudo-class is also recomputed on each cell update for the new item.
      handleSelectedSecurityChanged(null, null, null);
   }

   private final ChangeListener<Boolean> lastInGroupListener = (observable, oldValue, newValue)
      -> handleLastInGroup(observable, (Boolean) oldValue, (Boolean) newValue);

   private void handleLastInGroup(final ObservableValue<? extends Boolean> obsValue, final Boolean oldValue, final Boolean newValue) {
      // Null counts as not last.
      pseudoClassStateChanged(PseudoUtil.LAST, newValue == Boolean.TRUE);
   }

   private final ChangeListener<Security> selectedSecurityChangeListener
      = (observable, oldValue, newValue) -> handleSelectedSecurityChanged(observable, (Security) oldValue, (Security) newValue);
   private final WeakChangeListener<Security> weakSelectedSecurityChangeListener
      = new WeakChangeListener(selectedSecurityChangeListener);

   private void handleSelectedSecurityChanged(final ObservableValue<? extends Security> obsVal, final Security oldValue, final Security newValue) {
      pseudoClassStateChanged(PseudoUtil.SELECTED_SECURITY, isSelectedSecurityRow());
   }

   private final ReadOnlyBooleanWrapper highlightedRow = new ReadOnlyBooleanWrapper(this, "highlightedRow");

   /**
    * Empty rows are never the selected-security row. Because of Objects.equals, an item with no
    * security matches when no security is selected.
    */
   public boolean isSelectedSecurityRow() {
      final ActiveTraderRowEntry item = getItem();
      if (null == item || isEmpty()) {
         return false;
      }

      return Objects.equals(item.getUnderlyingSecurity(), activeTraderController.getSelectedUnderlyingSecurity());
   }

   public boolean isHighlightedRow() {
      return highlightedRow.get();
   }

   public ReadOnlyBooleanProperty highlightedRowProperty() {
      return highlightedRow.getReadOnlyProperty();
   }

   private void setHighlightedRow(boolean highlightedRow) {
      this.highlightedRow.set(highlightedRow);
   }

   private final PseudoUtil.Bindable highlightedBindable;
   private final PseudoUtil.Bindable workingBindable;
}
