/*
 * Handles a server report that the session is no longer valid by asking the user for their
 * password in a modal dialog. Nothing is shown when there is no trading config or in admin mode.
 * The dialog pauses the session manager and disables the other scenes while it is open. Login
 * renews the session and then reconnects: a successful reconnect shows a notification, and a
 * failed one ends the trading session. A failed renewal flags the password field and lets the user
 * try again. Exit ends the trading session. The inPasswordInput flag keeps at most one dialog open
 * at a time.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;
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
import javax.inject.Singleton;

import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;

@Singleton
public class DesktopInvalidSessionHandler implements InvalidSessionHandler {

    /**
     * Read and written only inside the runLater block, so only on the JavaFX thread; true while a
     * dialog is open.
     */
    private boolean inPasswordInput = false;

    @Inject
    public DesktopInvalidSessionHandler() {}

    @Override
    public void onInvalidSession() {
        // Returning here also keeps the cast to TwConfig below from running when TRADING_CONFIG is
        // null.
        if(null == DesktopApp.TRADING_CONFIG || DesktopApp.ADMIN)
            return;

        // The check and the set of the flag happen together on the JavaFX thread, so calls from
        // other threads can't race on it.
        Platform.runLater(()->{
            // showAndWait runs a nested event loop, so invalid-session calls queued while a dialog
            // is open reach this point and return without opening a second dialog.
            if (inPasswordInput)
                return;

            inPasswordInput = true;
            PasswordInputDialog passwordInputDialog = new PasswordInputDialog((TwConfig)DesktopApp.TRADING_CONFIG);
            passwordInputDialog.showAndWait();
            // Cleared once the stage closes, so a later invalid session can open a new dialog.
            inPasswordInput = false;
        });
    }

    public static class PasswordInputDialog extends Pane {
        private final Stage stage = new Stage();
        private final Label messageLabel = new Label("Your current session is no longer valid, please enter your password to resume your session or exit the app.");
        private final Label fieldLabel = new Label();
        private final PasswordField passwordField = new PasswordField();
        private final Button loginButton = new Button("Login");
        private final Button exitButton = new Button("Exit App");

        /**
         * Groups the password field and both buttons so doLogin can disable and re-enable them
         * together while a request is pending.
         */
        private final NodeGroup inputs = new NodeGroup(passwordField, loginButton, exitButton);

        @Inject
        DesktopTwLoginManager twLoginManager;
        @Inject
        DesktopTwSessionManager twSessionManager;
        @Inject
        MainTradingController mainTradingController;

        public PasswordInputDialog(TwConfig twConfig) {
            // Fills the three @Inject fields below; the button handlers and showAndWait depend on
            // them.
            twConfig.inject(this);

            stage.initOwner(AsyncErrorListener.window);
            stage.initStyle(StageStyle.UNDECORATED);
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setOnHiding((e) -> ScenesManager.INSTANCE.enableScenes());
            // Other scenes are disabled while the dialog shows and re-enabled when it hides, on
            // every close path.
            stage.setOnShowing((e) -> ScenesManager.INSTANCE.disableScenes());

            getStyleClass().add("app-settings");
            setPadding(new Insets(10));

            exitButton.setOnAction((e) -> {
                e.consume();
                mainTradingController.doEndTradingSession(null);
            });

            // Makes Enter in the password field run the same doLogin as a click.
            loginButton.setDefaultButton(true);
            loginButton.setOnAction((e) -> {
                e.consume();
                doLogin();
            });

            fieldLabel.setLabelFor(passwordField);

            messageLabel.setWrapText(true);
            getChildren().addAll(messageLabel, fieldLabel, passwordField, exitButton, loginButton);
            stage.setScene(new Scene(this, 500, 150));
            // Deferred to a later pulse so the focus request runs once showAndWait has displayed
            // the stage.
            Platform.runLater(() -> passwordField.requestFocus());
        }

        public void showAndWait() {
            // The session manager is paused before the modal loop blocks the caller.
            twSessionManager.pause();
            stage.centerOnScreen();
            stage.showAndWait();
        }

        /**
         * Renews with the typed password. On success it starts a reconnect and closes the dialog
         * without waiting for the reconnect to finish. On failure, a 401 shows "Invalid password"
         * and any other status shows the server's message. Inputs stay disabled until the renew
         * result arrives.
         */
        private void doLogin() {
            inputs.setDisable(true);
            RequestState requestState = twLoginManager.renewSession(passwordField.getText());
            requestState.addCompleteListener((rs)->{
                if (rs.isLoaded()) {
                    twSessionManager.reconnect().addCompleteListener((reconnectRs) -> {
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
                    // Closing here lets showAndWait return and the handler flag reset while the
                    // reconnect is still pending.
                    stage.close();
                } else {
                    if (rs.getStatusCode() == 401) {
                        FlagUtil.showErrorFlag(passwordField, "Invalid password", FlagPosition.BOTTOM);
                    } else {
                        FlagUtil.showErrorFlag(passwordField, rs.getErrorMessage(), FlagPosition.BOTTOM);
                    }
                    inputs.setDisable(false);
                }
            });
        }

        /**
         * Places a full-width message, then a label-plus-field row, then a row with Exit on the
         * left and Login on the right. With the 500x150 scene and 10px insets, content is 480x130;
         * a 30px message gives rowHeight = (130 - 30 - 20) / 2 = 40.
         */
        @Override protected void layoutChildren() {
            final Insets insets = getInsets();
            final double contentX      = insets.getLeft();
            final double contentY      = insets.getTop();
            final double contentWidth  = getWidth() - contentX - insets.getRight();
            final double contentHeight = getHeight() - contentY - insets.getBottom();

            double messageHeight = messageLabel.prefHeight(contentWidth);
            double padding = 10;
            double rowHeight = (contentHeight - messageHeight - padding*2) / 2;

            double x = contentX;
            double y = contentY;
            
            messageLabel.resizeRelocate(x,y, contentWidth, messageHeight);
            
            y += messageHeight + padding;
            x = contentX;
            double fieldLabelWidth = fieldLabel.prefWidth(rowHeight);
            fieldLabel.resizeRelocate(x, y, fieldLabelWidth, rowHeight);

            x += fieldLabelWidth + padding;
            // The field takes the width left after the label and the gap, so its right edge meets
            // the content's right edge.
            passwordField.resizeRelocate(x, y, contentWidth - fieldLabelWidth - padding, rowHeight);

            y += rowHeight + padding;
            double buttonWidth = 120;
            x = contentX;
            exitButton.resizeRelocate(x,y, buttonWidth, rowHeight);
            // Measured from the right inset so Login lines up with the right edge whatever the
            // dialog width.
            loginButton.resizeRelocate(getWidth() - insets.getRight() - buttonWidth,y, buttonWidth, rowHeight);
        }
    }
}
