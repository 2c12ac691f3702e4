/*
 * Order quantity step selector for the active trader panel. When the selected underlying security
 * changes, the item list switches between futures-style and equity steps and the controller's
 * stored quantity step is selected again. A user selection is written back to the controller as
 * the quantity step, and the box is disabled while the security is unsupported. The default skin
 * right-aligns the shown value.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.model.PreferenceUtil;
import com.cylania.trade.model.Security;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Skin;

import com.cylania.javafx.control.AlignmentRightChoiceBoxSkin;

public class ActiveTraderQuantityChoiceBox extends ChoiceBox<Integer> {

  private static final ObservableList<Integer> FUTURES_STEPS = FXCollections.observableArrayList(PreferenceUtil.FUTURE_ORDER_QUANTITY_INCREMENTS);
  private static final ObservableList<Integer> EQUITY_STEPS = FXCollections.observableArrayList(PreferenceUtil.STOCK_ORDER_QUANTITY_INCREMENTS);

  private final ActiveTraderController activeTraderController;

  /**
   * Holding the lambda in a field keeps it alive for as long as the box exists; only the weak
   * wrapper is registered on the controller, so that property does not hold the box in memory.
   */
  private final ChangeListener<Security> securityChangeListener = (observable, oldValue, newValue) -> updateItems(observable, oldValue, newValue);
  private final WeakChangeListener<Security> weakSecurityChangeListener = new WeakChangeListener<>(securityChangeListener);

  public ActiveTraderQuantityChoiceBox(ActiveTraderController activeTraderController) {
    this.activeTraderController = activeTraderController;
    updateItems(null, null, null);
    getSelectionModel().select(Integer.valueOf(activeTraderController.getQuantityStep()));
    getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
      if(null == newValue) {return;}
      activeTraderController.setQuantityStep(newValue);
    });
    // Registered after the initial selection and the write-back listener.
    activeTraderController.selectedUnderlyingSecurityProperty().addListener(weakSecurityChangeListener);
    disableProperty().bind(activeTraderController.unsupportedSecurityProperty());
    getStyleClass().addAll("active-trader-config-choice-box", "active-trader-config-choice-box-numeric");
  }

  private void updateItems(ObservableValue<? extends Security> observable, Security oldValue, Security newValue) {
    Security security = activeTraderController.getSelectedUnderlyingSecurity();
    // Crypto shares the futures step list; a null security uses the equity steps.
    if (null != security && (security.getAssetType().isFutures() || security.getAssetType().isCrypto())) {
      setItems(FUTURES_STEPS);
    } else {
      setItems(EQUITY_STEPS);
    }
    // Reselects after every list swap so the box shows the controller's step within the new list.
    getSelectionModel().select(Integer.valueOf(activeTraderController.getQuantityStep()));
  }

  @Override
  protected Skin<?> createDefaultSkin() {
    return new AlignmentRightChoiceBoxSkin(this);
  }
}
