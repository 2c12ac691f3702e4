/*
 * Hyperlink that, when clicked, asks for an email address in a modal dialog and sends a
 * password-reset request for it. If the dialog is cancelled or the email is not present, nothing
 * is sent. Otherwise a "Request sent" notification appears at the top centre of the owning window.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.tw.TwTrading;

import java.util.Optional;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TextInputDialog;
import javafx.stage.Modality;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import com.cylania.util.StringUtil;
import com.cylania.desktop.control.HackNotifications;

public class ForgotPasswordLink extends Hyperlink {
	
	public ForgotPasswordLink() {
		setText("Forgot Password?");
		getStyleClass().add("login-grid-forgot-link");
		setOnAction((e)->handleAction(e));
	}
	private void handleAction(ActionEvent event) {
        TextInputDialog dialog = new TextInputDialog();
        // The link must be in a scene shown in a window when clicked; the dialog and the
        // notification both use that window as owner.
        Window window = getScene().getWindow();
        dialog.initOwner(window);
        dialog.initModality(Modality.APPLICATION_MODAL);
        dialog.initStyle(StageStyle.DECORATED);
        dialog.setTitle("Password Reset");
        dialog.setHeaderText("Please enter you email address and you'll receive\ninstructions on how to reset your password");
        DialogPane dialogPane = dialog.getDialogPane();
        dialogPane.setContentText("Email");
        Optional<String> result = dialog.showAndWait();
        // Cancelling yields an empty Optional, which becomes null here and is rejected by the next
        // check.
        String email = result.orElse(null);
        if (!StringUtil.isPresent(email))
        	return;
        // No result of the request is inspected; the notification follows as soon as the call
        // returns.
        TwTrading.getConfig().getTwSessionService().requestPasswordReset(email);
        HackNotifications.create().owner(window).text("Request sent").title("Password Reset").position(Pos.TOP_CENTER).show();
	}
}
