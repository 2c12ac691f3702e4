/*
 * Wraps a Yes/No dialog that asks the user to accept a disclaimer and records acceptance in a
 * boolean preference field. The factory builds the dialog either with plain content text or with
 * the text followed by a link in a text flow. It also disables the other scenes while the dialog
 * is showing. Each show call sets the owner, positions the dialog and re-enables the scenes on
 * hiding. Only a Yes answer writes true to the field; No or closing the dialog returns false and
 * leaves the field as it was.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.DisableScenesManager;
import com.cylania.javafx.control.PlainText;
import com.cylania.model.preference.BooleanField;

import java.util.Optional;

import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.DialogPane;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Window;

import org.controlsfx.tools.Utils;

public class DisclaimerModal {

    private final BooleanField acceptance;
    private final Dialog<ButtonType> dialog;

    private DisclaimerModal(BooleanField acceptance, Dialog<ButtonType> dialog) {
        this.acceptance = acceptance;
        this.dialog = dialog;
    }

    public static DisclaimerModal create(BooleanField acceptance, String disclaimerText) {
        return create(acceptance, disclaimerText, null);
    }

    public static DisclaimerModal create(BooleanField acceptance, String disclaimerText, ExternalLink externalLink) {
        Dialog<ButtonType> dialog = new Dialog<>();

        dialog.setHeaderText("Disclaimer Acceptance Required");

        // Without a link the dialog's built-in content text is used. With a link, a custom text
        // flow replaces the content and the pane width is capped at 360, matching the width
        // assumed when the dialog is positioned.
        if (null == externalLink) {
            dialog.setContentText(disclaimerText);
        } else {
            Text label = new PlainText(disclaimerText);
            label.getStyleClass().add("content");
            TextFlow textFlow = new TextFlow(label, externalLink);

            final DialogPane dialogPane = dialog.getDialogPane();
            dialogPane.setContent(textFlow);
            dialogPane.setMaxWidth(360);
        }

        dialog.getDialogPane().getButtonTypes().setAll(ButtonType.YES, ButtonType.NO);

        // Disable the other scenes while the dialog is showing
        dialog.setOnShowing(event -> DisableScenesManager.INSTANCE.disableScenes());

        return new DisclaimerModal(acceptance, dialog);
    }

    public boolean show() {
        return show(AsyncErrorListener.window);
    }

    public boolean show(Node owner) {
        return show(Utils.getWindow(owner));
    }

    public boolean show(Window window) {
        dialog.initOwner(window);
        // Centres a 360-pixel-wide dialog over the owner and aligns its top with the owner's top.
        // For example, an owner at x 100 and width 1000 puts the dialog at 100 + (1000 - 360) / 2
        // = 420.
        dialog.setX(window.getX() + (window.getWidth() - 360) / 2d);
        dialog.setY(window.getY());

        // Pairs with the showing handler set in create, so the scenes are re-enabled however the
        // dialog closes.
        dialog.setOnHiding((e) -> {
            DisableScenesManager.INSTANCE.enableScenes();
        });

        Optional<ButtonType> result = dialog.showAndWait();
        // showAndWait blocks until the dialog closes. An empty result counts as refusal and leaves
        // the field unchanged.
        if (!result.isPresent()) {
            return false;
        }

        ButtonType buttonType = result.get();
        if (buttonType == ButtonType.YES) {
            acceptance.setValue(true);

            return true;
        }

        return false;
    }
}
