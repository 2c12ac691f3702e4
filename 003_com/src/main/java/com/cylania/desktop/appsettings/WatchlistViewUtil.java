/*
 * Static helpers for settings views: one builds a SimpleNotification over a region's children with
 * the given text, and the others show or clear FlagUtil error flags placed below buttons.
 */
package com.cylania.desktop.appsettings;

import com.cylania.util.RequestState;

import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import tasty.desktop.javafx.SimpleNotification;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;

public enum WatchlistViewUtil {
  /**
   * The single constant carries no state; callers use the static methods.
   */
  $;

  public static SimpleNotification createSuccessMessage(String message, Region region) {
    SimpleNotification notification = new SimpleNotification(region.getChildrenUnmodifiable());
    notification.setText(message);
    return notification;
  }

  public static void showValidationError(Button button, String errorMessage) {
    FlagUtil.showErrorFlag(button, errorMessage, FlagPosition.BOTTOM);
  }

  public static void showRequestError(Button button, RequestState state) {
    FlagUtil.showErrorFlag(button, state.getErrorMessage(), FlagPosition.BOTTOM);
  }

  /**
   * Clears every flag on each given button, and does nothing when no buttons are passed.
   */
  public static void hideErrors(Button... buttons) {
    for (Button button : buttons) {
      FlagUtil.clearAllFlags(button);
    }
  }
}
