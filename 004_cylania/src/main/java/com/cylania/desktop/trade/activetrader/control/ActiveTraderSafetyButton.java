/*
 * Toggle button that shows and sets the controller's safety flag, labelled ON or OFF from its
 * selected state. Turning safety off requires a disclaimer to be accepted, once per button
 * instance.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.DisclaimerModal;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.util.DisclaimerUtil;
import com.cylania.model.preference.ActiveTraderPreference;

import javafx.beans.binding.Bindings;
import javafx.scene.control.ToggleButton;

public class ActiveTraderSafetyButton extends ToggleButton {
   private final ActiveTraderController controller;
   private boolean hasAcceptedSafetyOffWarning = false;

   public ActiveTraderSafetyButton(final ActiveTraderController controller) {
      this.controller = controller;

      textProperty().bind(Bindings
         .createStringBinding(this::determineText, selectedProperty()));
      // Set before the listener is attached, so the initial state is not written back to the
      // controller.
      setSelected(controller.isSafetyOn());
      selectedProperty().addListener((observable, oldValue, newValue) -> controller.setSafetyOn(newValue));

      getStyleClass().add("active-trader-config-safety-button");
   }

   @Override
   public void fire() {
      final ActiveTraderPreference activeTraderPreference = controller.getActiveTraderPreference();

      // Only the ON-to-OFF click is guarded. If the disclaimer is declined, super.fire() is
      // skipped and the button stays ON.
      if (isSelected() && !hasAcceptedSafetyOffWarning) {
         boolean accepted = DisclaimerModal.create(activeTraderPreference.acceptedSafetyOffWarningProperty(),
               DisclaimerUtil.getText("activeTraderSafetyOff"))
            .show();
         if (accepted) {
            // Later OFF clicks on this instance skip the disclaimer.
            hasAcceptedSafetyOffWarning = true;
            super.fire();
         }
      } else {
         super.fire();
      }
   }

   private String determineText() {
      if (isSelected()) {
         return "ON";
      }
      return "OFF";
   }
}
