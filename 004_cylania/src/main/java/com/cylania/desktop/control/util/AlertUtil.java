package com.cylania.desktop.control.util;

import com.cylania.desktop.config.AsyncErrorListener;

import javafx.scene.control.Alert;
import javafx.scene.control.TextArea;
import javafx.stage.StageStyle;

/**
 * Utility class to create different types of alerts.
 */
public final class AlertUtil {

  private AlertUtil() {
  }

  /**
   * Builds an undecorated alert without showing it. The owner is set only when
   * AsyncErrorListener.window is non-null, so an alert created before that window exists has no
   * owner.
   */
  public static Alert create(Alert.AlertType alertType, String message) {

    Alert alert = new Alert(alertType, message);
    // initOwner and initStyle have to be called before the alert is first shown, which is why the
    // callers show it only afterwards.
    if (null != AsyncErrorListener.window) {
      alert.initOwner(AsyncErrorListener.window);
    }
    alert.initStyle(StageStyle.UNDECORATED);
    return alert;
  }

  /**
   * Blocks until the user closes the alert and returns it afterwards, so the caller can read the
   * result.
   */
  public static Alert error(String message) {
    Alert alert = create(Alert.AlertType.ERROR, message);
    alert.showAndWait();
    return alert;
  }

  public static Alert info(String message) {
    Alert alert = create(Alert.AlertType.INFORMATION, message);
    alert.showAndWait();
    return alert;
  }

  public static Alert warn(String message) {
    Alert alert = create(Alert.AlertType.WARNING, message);
    alert.showAndWait();
    return alert;
  }

  /**
   * A confirmation for the caller to show, so it can read the chosen button.
   */
  public static Alert confirmation(String message) {
    return create(Alert.AlertType.CONFIRMATION, message);
  }

  /**
   * An alert with the given header and size, for the caller to fill with its content and
   * buttons and then show.
   */
  public static Alert callToActionAlert(String header, double width, double height) {
    Alert alert = create(Alert.AlertType.INFORMATION, null);
    alert.setHeaderText(header);
    alert.getDialogPane().setPrefSize(width, height);
    return alert;
  }

  /**
   * Unlike create, this keeps the normal window decoration and sets its own title. The detail text
   * goes into a read-only, wrapping area that the user can expand.
   */
  public static Alert errorWithDetail(String header, String message, String detail) {
    Alert alert = new Alert(Alert.AlertType.ERROR);
    if (null != AsyncErrorListener.window) {
      alert.initOwner(AsyncErrorListener.window);
    }
    alert.setTitle("Error");
    alert.setHeaderText(header);
    alert.setContentText(message);

    // Create expandable detail text.
    alert.getDialogPane().setPrefWidth(600.0);
    TextArea textArea = new TextArea(detail);
    textArea.setEditable(false);
    textArea.setWrapText(true);

    alert.getDialogPane().setExpandableContent(textArea);
    alert.showAndWait();
    return alert;
  }

  /**
   * The owner is set before showAndWait, because it cannot be changed once the alert is showing.
   */
  public static Alert exception(Throwable throwable) {

    ExceptionAlert alert = new ExceptionAlert(throwable);
    if (null != AsyncErrorListener.window) {
      alert.initOwner(AsyncErrorListener.window);
    }
    alert.showAndWait();
    return alert;
  }

}
