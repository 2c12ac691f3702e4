/*
 * Choice box for the order quantity step. Whenever the controller's selected underlying security
 * changes, its items switch between the futures and equity increment lists from PreferenceUtil,
 * and the controller's stored step is then reselected by value. Each non-null pick is written back
 * through setQuantityStep.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.control.AlignmentRightChoiceBoxSkin;
import com.cylania.model.PreferenceUtil;
import com.cylania.trade.model.Security;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Skin;

public class ActiveTraderQuantityChoiceBox extends ChoiceBox<Integer> {
   private static final ObservableList<Integer> FUTURES_STEPS
      = FXCollections.observableArrayList(PreferenceUtil.FUTURE_ORDER_QUANTITY_INCREMENTS);
   private static final ObservableList<Integer> EQUITY_STEPS
      = FXCollections.observableArrayList(PreferenceUtil.STOCK_ORDER_QUANTITY_INCREMENTS);

   private final ActiveTraderController activeTraderController;

   public ActiveTraderQuantityChoiceBox(final ActiveTraderController activeTraderController) {
      this.activeTraderController = activeTraderController;

      updateItems(null, null, null);
      // select by value, not by index
      getSelectionModel().select(Integer.valueOf(activeTraderController.getQuantityStep()));
      // Null selections are skipped, so setQuantityStep only ever gets a real step.
      getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
         if (null == newValue) {
            return;
         }
         activeTraderController.setQuantityStep(newValue);
      });
      // Instance initializer blocks run before the constructor body, so weakSecurityChangeListener
      // is already set here even though it is declared below.
      activeTraderController.selectedUnderlyingSecurityProperty().addListener(weakSecurityChangeListener);

      disableProperty().bind(activeTraderController.unsupportedSecurityProperty());
      getStyleClass().addAll("active-trader-config-choice-box", "active-trader-config-choice-box-numeric");
   }

   private final ChangeListener<Security> securityChangeListener;
   /**
    * The strong listener is held in a field so it lives as long as this box, while the weak
    * wrapper keeps the controller's property from holding the box alive.
    */
   private final WeakChangeListener<Security> weakSecurityChangeListener;

   {
      securityChangeListener = (observable, oldValue, newValue) -> updateItems(observable, (Security) oldValue, (Security) newValue);
      weakSecurityChangeListener = new WeakChangeListener<>(securityChangeListener);
   }

   private void updateItems(final ObservableValue<? extends Security> observable, final Security oldValue, final Security newValue) {
      final Security underlyingSecurity = activeTraderController.getSelectedUnderlyingSecurity();
      // A null security, or any asset type that is not futures, gets the equity steps.
      if (null != underlyingSecurity && underlyingSecurity.getAssetType().isFutures()) {
         setItems(FUTURES_STEPS);
      } else {
         setItems(EQUITY_STEPS);
      }
      // Reselects by value after swapping lists, so the box shows the controller's stored step.
      getSelectionModel().select(Integer.valueOf(activeTraderController.getQuantityStep()));
   }

   @Override
   protected Skin<?> createDefaultSkin() {
      return new AlignmentRightChoiceBoxSkin<Integer>(this);
   }
}
