/*
 * Toggle that shows and sets whether the active trader safety is on, with its text bound to its
 * selected state. Turning safety off (firing while selected) first shows a disclaimer modal, and
 * the toggle only happens if the user accepts. Once accepted, later firings skip the modal for the
 * life of this button. Every selection change is pushed to the controller.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.DisclaimerModal;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.preference.trading.ActiveTraderPreferences;
import com.cylania.ui.util.Disclaimer;

import javafx.beans.binding.Bindings;
import javafx.scene.control.ToggleButton;

public class ActiveTraderSafetyButton extends ToggleButton {

  private final ActiveTraderController controller;
  /**
   * Per instance, so a new button asks again even if an earlier one was accepted.
   */
  private boolean hasAcceptedSafetyOffWarning = false;

  public ActiveTraderSafetyButton(ActiveTraderController controller) {
    this.controller = controller;
    textProperty().bind(Bindings.createStringBinding(this::determineText, selectedProperty()));
    setSelected(controller.isSafetyOn());
    // Added after the initial setSelected, so building the button does not write back to the
    // controller.
    selectedProperty().addListener((observable, oldValue, newValue) -> controller.setSafetyOn(newValue));
    getStyleClass().add("active-trader-config-safety-button");
  }

  @Override
  public void fire() {
    ActiveTraderPreferences activeTraderPreference = controller.getActiveTraderPreferences();
    // Selected means safety is on, so only turning it off is guarded; turning it on always goes
    // through.
    if(isSelected() && !hasAcceptedSafetyOffWarning) {
      // The modal gets the preference's setter, so acceptance can be recorded on the active trader
      // preferences.
      boolean accepted = DisclaimerModal.create(activeTraderPreference.acceptedSafetyOffWarningProperty()::setValue, Disclaimer.getText(Disclaimer.activeTraderSafetyOff)).show();
      if(accepted) {
        hasAcceptedSafetyOffWarning = true;
        super.fire();
      }
    } else {
      super.fire();
    }
  }

  private String determineText() {
    if(isSelected()) {
      return "ON";
    }
    return "OFF";
  }

}
