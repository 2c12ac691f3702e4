/*
 * Hyperlink that starts a password reset. Clicking it opens a decorated, application-modal text
 * dialog owned by the link's window and waits for the user. A cancelled or rejected answer ends
 * there. Otherwise the email goes to the session service's password reset request, and a
 * notification near the top of the same window says the request was sent. The notification is
 * shown right after the call, without looking at any result from it.
 */
package com.cylania.desktop.demo;

import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.util.StringUtil;

import java.util.Optional;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TextInputDialog;
import javafx.stage.Modality;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForgotPasswordLink extends Hyperlink {

    public ForgotPasswordLink() {
        setOnAction(this::handleAction);
    }

    private static final Logger logger = LoggerFactory.getLogger(ForgotPasswordLink.class);

    /**
     * The link must sit in a scene attached to a window, since the dialog's owner is taken from
     * it.
     */
    private void handleAction(ActionEvent event) {
        final TextInputDialog dialog = new TextInputDialog();

        final Window window = ForgotPasswordLink.this.getScene().getWindow();
        dialog.initOwner(window);
        dialog.initModality(Modality.APPLICATION_MODAL); // Modal (no other window in app can be interacted with)
        dialog.initStyle(StageStyle.DECORATED);

        dialog.setTitle("Password Reset");
        dialog.setHeaderText("Please enter you email address and you'll receive\ninstructions on how to reset your password");

        final DialogPane dialogPane = dialog.getDialogPane();
        dialogPane.setContentText("Email");

        // Blocks until the dialog closes; cancelling yields an empty Optional, which turns email
        // into null.
        final Optional<String> result = dialog.showAndWait();
        String email = result.orElse(null);
        // The request goes out only when StringUtil.isPresent accepts the value.
        if (!StringUtil.isPresent(email)) return;

        TwTrading.getConfig().getTwSessionService().requestPasswordReset(email);
        HackNotifications.create()
                .owner(window)
                .text("Request sent")
                .title("Password Reset")
                .position(Pos.TOP_CENTER)
                .show();
    }
}
