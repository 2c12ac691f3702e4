/*
 * Reacts to an invalid session by asking the user for a password in a modal dialog.
 * onInvalidSession posts to the FX thread and opens at most one PasswordInputDialog at a time,
 * using a flag that stays set until the dialog closes. The dialog pauses the session manager and
 * disables other scenes while it is shown. Login renews the session and then reconnects; Exit ends
 * the trading session. layoutChildren positions the controls in three rows by hand.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.DisableScenesManager;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.TwLoginManager;
import com.cylania.desktop.tw.manager.TwSessionManager;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.util.RequestState;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.layout.Pane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.inject.Inject;

public class DesktopInvalidSessionHandler implements InvalidSessionHandler {
	/**
	 * Read and written only inside the runLater block on the FX thread. Because showAndWait runs a
	 * nested event loop, later calls queued while the dialog is open see true and return.
	 */
	private boolean inPasswordInput = false;

	@Override
	public void onInvalidSession() {
		// Without a trading config the notification is ignored entirely.
		if (null != DesktopApp.TRADING_CONFIG) {
			Platform.runLater(() -> {
				if (inPasswordInput) return;
				inPasswordInput = true;

				// Assumes the trading config is a TwConfig; any other type would throw a
				// ClassCastException here.
				PasswordInputDialog passwordInputDialog = new PasswordInputDialog((TwConfig) DesktopApp.TRADING_CONFIG);
				passwordInputDialog.showAndWait();
				// Need to be sure we don't login multiple times
				inPasswordInput = false;
			});
		}
	}

	public static class PasswordInputDialog extends Pane {
		private final Stage stage = new Stage();
		private final Label messageLabel = new Label("Your current session is no longer valid, please enter your password to resume your session or exit the app.");
		private final Label fieldLabel = new Label();
		private final PasswordField passwordField = new PasswordField();
		private final Button loginButton = new Button("Login");
		private final Button exitButton = new Button("Exit App");
		/**
		 * Lets doLogin disable and re-enable all three controls together while a request is
		 * pending.
		 */
		private final NodeGroup inputs = new NodeGroup(passwordField, loginButton, exitButton);

		@Inject TwLoginManager twLoginManager;
		@Inject TwSessionManager twSessionManager;
		@Inject MainTradingController mainTradingController;

		public PasswordInputDialog(TwConfig twConfig) {
			// Injects the three managers before the handlers below can reach them.
			twConfig.inject(this);

			// The owner is read from the static AsyncErrorListener.window when the dialog is
			// built.
			stage.initOwner(AsyncErrorListener.window);
			stage.initStyle(StageStyle.UNDECORATED);
			stage.initModality(Modality.APPLICATION_MODAL);
			// The onShowing and onHiding pair keeps other scenes disabled for exactly as long as
			// this stage is visible.
			stage.setOnHiding(e -> DisableScenesManager.INSTANCE.enableScenes());
			stage.setOnShowing(e -> DisableScenesManager.INSTANCE.disableScenes());

			getStyleClass().add("app-settings");
			setPadding(new Insets(10));

			exitButton.setOnAction(event -> {
				event.consume();
				mainTradingController.doEndTradingSession(null);
			});

			loginButton.setDefaultButton(true);
			loginButton.setOnAction(event -> {
				event.consume();
				doLogin();
			});

			fieldLabel.setLabelFor(passwordField);
			messageLabel.setWrapText(true);

			getChildren().addAll(messageLabel, fieldLabel, passwordField, exitButton, loginButton);

			stage.setScene(new Scene(this, 500, 150));
			// The focus request is deferred until after construction, when the stage has been
			// shown.
			Platform.runLater(passwordField::requestFocus);
		}

		public void showAndWait() {
			// The session manager is paused before the blocking show. On success it is reconnected
			// in doLogin.
			twSessionManager.pause();
			stage.centerOnScreen();
			stage.showAndWait();
		}

		private void doLogin() {
			inputs.setDisable(true);
			RequestState requestState = twLoginManager.renewSession(passwordField.getText());
			requestState.addCompleteListener(rs -> {
				if (rs.isLoaded()) {
					twSessionManager.reconnect().addCompleteListener(reconnectRs -> {
						if (reconnectRs.isLoaded()) {
							HackNotifications.create()
							.title("Session renewed successfully")
							.text("You may need to re-try your last action")
							.owner(stage.getOwner())
							.show();
						} else {
							mainTradingController.doEndTradingSession(null);
						}
					});
					// The stage closes as soon as renewal succeeds, without waiting for the
					// reconnect. The reconnect result is handled later using the stage's owner.
					stage.close();
				} else {
					// Status 401 gets fixed text; any other failure shows the server's message.
					// Both cases re-enable the inputs.
					if (rs.getStatusCode() == 401) {
						FlagUtil.showErrorFlag(passwordField, "Invalid password", FlagPosition.BOTTOM);
					} else {
						FlagUtil.showErrorFlag(passwordField, rs.getErrorMessage(), FlagPosition.BOTTOM);
					}
					inputs.setDisable(false);
				}
			});
		}

		@Override
		protected void layoutChildren() {
			Insets insets = getInsets();
			double contentX = insets.getLeft();
			double contentY = insets.getTop();
			double contentWidth = getWidth() - contentX - insets.getRight();
			double contentHeight = getHeight() - contentY - insets.getBottom();

			double y, x, w;

			double messageHeight = messageLabel.prefHeight(contentWidth);
			double hgap = 10;
			double vgap = 10;
			// Two rows of fields share what is left after the message and two gaps. Example: the
			// 150-high scene with padding 10 gives a content height of 130; a 40-high message then
			// leaves (130-40-20)/2 = 35 per row.
			double fieldHeight = (contentHeight - messageHeight - vgap*2)/2;

			y = contentY;
			messageLabel.resizeRelocate(contentX, y, contentWidth, messageHeight);

			y += messageHeight + vgap;
			x = contentX;
			w = fieldLabel.prefWidth(fieldHeight);
			fieldLabel.resizeRelocate(x, y, w, fieldHeight);
			x += w + hgap;
			passwordField.resizeRelocate(x, y, contentWidth - w - hgap, fieldHeight);

			y += fieldHeight + vgap;
			x = contentX;
			w = 120;
			exitButton.resizeRelocate(x, y, w, fieldHeight);
			// Exit sits on the left, and Login is right-aligned. In a 500-wide scene, Login starts
			// at 500-10-120 = 370.
			loginButton.resizeRelocate(getWidth() - insets.getRight() - w, y, w, fieldHeight);
		}
	}
}
