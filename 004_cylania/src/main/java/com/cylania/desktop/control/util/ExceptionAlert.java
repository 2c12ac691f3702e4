/*
 * Builds an error dialog for a throwable. The message becomes the content text, and the full stack
 * trace, rendered by ExceptionUtil, goes into a read-only, wrapped text area shown as the dialog's
 * expandable content.
 */
package com.cylania.desktop.control.util;

import com.cylania.util.ExceptionUtil;

import javafx.scene.control.Alert;
import javafx.scene.control.TextArea;

public class ExceptionAlert extends Alert {

  private final Throwable throwable;

  public ExceptionAlert(Throwable throwable) {
    super(AlertType.ERROR);

    this.throwable = throwable;

    setTitle("\ud83e\udd15 Exception");
    setHeaderText("An exception occurred");
    setContentText(throwable.getMessage());

    getDialogPane().setPrefWidth(600.0);
    String stackTrace = ExceptionUtil.toString(throwable);
    TextArea textArea = new TextArea(stackTrace);
    textArea.setEditable(false);
    textArea.setWrapText(true);

    getDialogPane().setExpandableContent(textArea);
  }
}
