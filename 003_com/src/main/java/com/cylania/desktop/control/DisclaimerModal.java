/*
 * Asks the user to accept a disclaimer in a modal Yes/No dialog and reports the answer. A create
 * method builds the dialog once, with either plain content text or a text flow that includes a
 * link. A show method then picks the owner window, places the dialog and blocks until it closes.
 * Scenes are disabled through the shared ScenesManager while the dialog shows and re-enabled when
 * it hides.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;

import java.util.Optional;
import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.StageUtil;

public class DisclaimerModal {

  /**
   * Called only with true, and only when the user picks Yes; No or closing the dialog leaves it
   * uncalled.
   */
  private final Consumer<Boolean> acceptance;
  private final Dialog<ButtonType> dialog;

  private DisclaimerModal(Consumer<Boolean> acceptance, Dialog<ButtonType> dialog) {
    this.acceptance = acceptance;
    this.dialog = dialog;
  }

  public static DisclaimerModal create(Consumer<Boolean> acceptance, String disclaimerText) {
    return create(acceptance, disclaimerText, null);
  }

  public static DisclaimerModal create(
      Consumer<Boolean> acceptance, String disclaimerText, ExternalLink externalLink) {
    Dialog<ButtonType> dialog = new Dialog<>();
    dialog.setHeaderText("Disclaimer Acceptance Required");
    // Plain text fits the dialog's own content text; a link needs a TextFlow so text and link wrap
    // together, capped at 360 wide to match the width assumed in show.
    if (null == externalLink) {
      dialog.setContentText(disclaimerText);
    } else {
      Text label = new PlainText(disclaimerText);
      label.getStyleClass().add("content");
      TextFlow textFlow = new TextFlow(label, externalLink);
      DialogPane dialogPane = dialog.getDialogPane();
      dialogPane.setContent(textFlow);
      dialogPane.setMaxWidth(360);
    }
    dialog.getDialogPane().getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);
    dialog.setOnShowing(event -> ScenesManager.INSTANCE.disableScenes());
    return new DisclaimerModal(acceptance, dialog);
  }

  public boolean show() {
    return show(AsyncErrorListener.window);
  }

  public boolean show(Node owner) {
    return show(StageUtil.getWindow(owner));
  }

  /**
   * Centres the dialog horizontally on a 360 width: a window at x 100 and 1000 wide puts the
   * dialog at 100 + 640 / 2 = 420, level with the window's top edge.
   */
  public boolean show(Window window) {
    dialog.initOwner(window);
    dialog.setX(window.getX() + (window.getWidth() - 360) / 2);
    dialog.setY(window.getY());
    dialog.setOnHiding(event -> ScenesManager.INSTANCE.enableScenes());
    Optional<ButtonType> optional = dialog.showAndWait();
    // An empty result, as when the dialog is closed without a button, counts as a refusal.
    if (!optional.isPresent()) return false;
    ButtonType buttonType = optional.get();
    if (buttonType == ButtonType.YES) {
      acceptance.accept(true);
      return true;
    } else return false;
  }
}
