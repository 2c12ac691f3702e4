/*
 * Reacts to reports of an invalid server session by revalidating the auth token and, through the
 * validator's callback, showing a modal dialog to resume the session or exit. onInvalidSession
 * routes validation through a run-loop throttle with a five-second window, so a burst of reports
 * is funnelled into one wrapped updater. validateNow cancels that pending call and validates at
 * once. Both do their work on the JavaFX thread and do nothing while a dialog is open, which the
 * inPasswordInput flag tracks. SessionDialogManager builds the shared modal stage and injected
 * managers, and the two dialog panes lay out their controls on it.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.mainbody.MainTradingController;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.tw.config.TwConfig;
import com.cylania.desktop.tw.manager.DesktopOtpManager;
import com.cylania.desktop.tw.manager.DesktopTwLoginManager;
import com.cylania.desktop.tw.manager.DesktopTwSessionManager;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.util.RequestState;

import java.time.Duration;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.desktop.util.FeatureFlag;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;

@Singleton
public class DesktopInvalidSessionHandler implements InvalidSessionHandler {
    private static final Logger logger = LoggerFactory.getLogger(DesktopInvalidSessionHandler.class);

    /**
     * Passed as 5000 ms both to the run-loop throttle and to the log message in onInvalidSession.
     */
    private static final Duration VALIDATE_TOKEN_COALESCE_DURATION = Duration.ofSeconds(5);

    /**
     * Set to true by showPasswordInput for as long as the dialog's showAndWait blocks; the
     * runLater blocks below read it so that no new validation starts while a prompt is open.
     */
    private boolean inPasswordInput = false;
    private final AuthTokenValidator authTokenValidator;
    private final RunLoopUpdater coalescedTokenValidate;

    @Inject
    public DesktopInvalidSessionHandler(AuthTokenValidator authTokenValidator, RunLoop runLoop) {
        this.authTokenValidator = authTokenValidator;
        // The validator gets showPasswordInput as its callback, so a failed validation leads to
        // the session dialog from either path.
        Runnable validate = () -> authTokenValidator.validate(this::showPasswordInput);
        // Every scheduled validation goes through this throttle, keyed to the coalesce window,
        // rather than calling the validator directly.
        LoopRunnable coalescer = runLoop.throttle(VALIDATE_TOKEN_COALESCE_DURATION.toMillis(), validate);
        coalescedTokenValidate = RunLoopUpdater.wrap(coalescer);
    }

    @Override
    public void onInvalidSession() {
        // Must be logged in now
        if (null == DesktopApp.TRADING_CONFIG || DesktopApp.ADMIN) return;

        // Deferred to the FX thread so the flag check and the scheduling happen on the same thread
        // that sets the flag while a dialog is shown.
        Platform.runLater(() -> {
            if (inPasswordInput) {
                return;
            }

            logger.info("Invalid session reported, revalidating the token within {} ms", VALIDATE_TOKEN_COALESCE_DURATION.toMillis());

            coalescedTokenValidate.schedule();
        });
    }

    public void validateNow() {
        if (null == DesktopApp.TRADING_CONFIG || DesktopApp.ADMIN) return;

        Platform.runLater(() -> {
            if (inPasswordInput) {
                return;
            }

            // Drops any throttled validation still pending, so the immediate one below is not
            // followed by a second run from an earlier onInvalidSession report.
            coalescedTokenValidate.cancel();

            logger.info("Revalidating the token now");

            authTokenValidator.validate(this::showPasswordInput);
        });
    }

    private void showPasswordInput() {
        if (inPasswordInput) {
            logger.info("Already prompting to resume the session, ignoring the duplicate revalidation");
            return;
        }

        // showAndWait runs a nested event loop, so calls that arrive while the dialog is open see
        // true here and are ignored; finally clears the flag even if building or showing the
        // dialog throws.
        inPasswordInput = true;

        try {
            showSessionDialog();
        } finally {
            inPasswordInput = false;
        }
    }

    void showSessionDialog() {
        logger.info("Token revalidation failed, prompting to resume the session");

        // With the feature flag on, the user can only exit; otherwise they may re-enter the
        // password. Both paths cast the trading config to TwConfig.
        if (FeatureFlag.TASTY_AT_IG.isEnabled()) {
            TastyIgLogoutDialog tastyIgLogoutDialog = new TastyIgLogoutDialog((TwConfig) DesktopApp.TRADING_CONFIG);
            tastyIgLogoutDialog.showAndWait();
        } else {
            PasswordInputDialog passwordInputDialog = new PasswordInputDialog((TwConfig) DesktopApp.TRADING_CONFIG);
            passwordInputDialog.showAndWait();
        }
    }

    /**
     * Each dialog creates its own manager and therefore its own undecorated, application-modal
     * Stage owned by the async error window.
     */
    public static class SessionDialogManager {
        private final Stage stage = new Stage();

        @Inject
        MainTradingController mainTradingController;

        @Inject
        DesktopTwLoginManager twLoginManager;

        @Inject
        DesktopTwSessionManager twSessionManager;

        @Inject
        DesktopOtpManager otpManager;

        public SessionDialogManager(TwConfig twConfig) {
            // Fills the injected fields; it must run before any of them is used, including the OTP
            // manager read in the PasswordInputDialog constructor.
            twConfig.inject(this);

            stage.initOwner(AsyncErrorListener.window);
            stage.initStyle(StageStyle.UNDECORATED);
            stage.initModality(Modality.APPLICATION_MODAL);
            // Other scenes are disabled every time this stage shows; they are re-enabled only
            // after a successful renewal in doLogin.
            stage.setOnShowing(event -> ScenesManager.INSTANCE.disableScenes());
        }

        public void showAndWait() {
            stage.centerOnScreen();
            stage.showAndWait();
        }

        public Button createExitButton() {
            Button exitButton = new Button("Exit App");
            exitButton.setOnAction(event -> {
                event.consume();
                // Exiting ends the trading session through the main controller instead of just
                // closing the dialog.
                mainTradingController.doEndTradingSession(null);
            });
            return exitButton;
        }

        public Label createMessageLabel(String message) {
            Label messageLabel = new Label(message);
            messageLabel.setWrapText(true);
            return messageLabel;
        }

        public void applyCommonStyling(Pane pane) {
            pane.getStyleClass().add("app-settings");
            pane.setPadding(new Insets(10));
        }

        public MainTradingController getMainTradingController() {
            return mainTradingController;
        }

        public DesktopTwLoginManager getTwLoginManager() {
            return twLoginManager;
        }

        public DesktopTwSessionManager getTwSessionManager() {
            return twSessionManager;
        }
    }


    public static class TastyIgLogoutDialog extends Pane {
        private final SessionDialogManager dialogManager;

        private final Label messageLabel;
        private final Button exitButton;

        public TastyIgLogoutDialog(TwConfig twConfig) {
            dialogManager = new SessionDialogManager(twConfig);

            messageLabel = dialogManager.createMessageLabel("Your current session has expired. Please click to exit.");
            exitButton = dialogManager.createExitButton();

            dialogManager.applyCommonStyling(this);
            getChildren().addAll(messageLabel, exitButton);
            // Fixed 500 by 90 scene; the layout below fills it.
            dialogManager.stage.setScene(new Scene(this, 500, 90));
        }

        public void showAndWait() {
            dialogManager.showAndWait();
        }
        @Override
        protected void layoutChildren() {
            InsetsHelper helper = InsetsHelper.create(this);

            double y = helper.getTop();
            double buttonWidth = 120;

            // The button row starts 10 pixels below whatever bottom coordinate topToBottom returns
            // for the label; the 120 by 30 button is placed 10 pixels in from the right start.
            y = helper.topToBottom(messageLabel, y) + 10.0;
            helper.rightToLeft(exitButton,
                    helper.getRightToLeftStart() - 10.0,
                    y,
                    buttonWidth,
                    30.0);
        }
    }

    public static class PasswordInputDialog extends Pane {
        private final SessionDialogManager dialogManager;

        private final Label messageLabel;
        private final Label fieldLabel = new Label();
        private final PasswordField passwordField = new PasswordField();
        private final Button loginButton = new Button("Login");
        private final Button exitButton;
        private final NodeGroup inputs;

        /**
         * The strong reference is kept in a field because the weak wrapper alone would let the
         * listener be garbage collected while the dialog still exists.
         */
        private final ChangeListener<DesktopOtpManager.VisualMode> changeListener;
        /**
         * Registering the weak wrapper means the OTP manager's property does not keep this dialog
         * reachable after it is gone.
         */
        private final WeakChangeListener<DesktopOtpManager.VisualMode> weakChangeListener;

        public PasswordInputDialog(TwConfig twConfig) {
            dialogManager = new SessionDialogManager(twConfig);

            messageLabel = dialogManager.createMessageLabel("Your current session is no longer valid, please enter your password to resume your session or exit the app.");
            exitButton = dialogManager.createExitButton();
            inputs = new NodeGroup(passwordField, loginButton, exitButton);

            loginButton.setDefaultButton(true);
            loginButton.setOnAction(event -> {
                event.consume();
                doLogin();
            });

            fieldLabel.setLabelFor(passwordField);

            dialogManager.applyCommonStyling(this);
            getChildren().addAll(messageLabel, fieldLabel, passwordField, exitButton, loginButton);
            dialogManager.stage.setScene(new Scene(this, 500, 150));

            // Follows the OTP manager's mode. Entering one-time-password input or returning to
            // NONE closes the stage. Returning to PASSWORD_INPUT reopens it only if it is not
            // already showing, which avoids calling showAndWait on a visible stage.
            changeListener = (observable, oldValue, newValue) -> {
                DesktopOtpManager.VisualMode newMode = newValue;

                Platform.runLater(() -> {
                    if (newMode == DesktopOtpManager.VisualMode.ONE_TIME_PASSWORD_INPUT) {
                        dialogManager.stage.close();
                    } else if (newMode == DesktopOtpManager.VisualMode.PASSWORD_INPUT && !dialogManager.stage.isShowing()) {
                        dialogManager.stage.showAndWait();
                    } else if (newMode == DesktopOtpManager.VisualMode.NONE) {
                        dialogManager.stage.close();
                    }
                });
            };
            weakChangeListener = new WeakChangeListener<>(changeListener);
            dialogManager.otpManager.visualModeProperty().addListener(weakChangeListener);
        }

        public void showAndWait() {
            // Pauses the session manager before the modal blocks; focus is requested through
            // runLater so that it runs once the stage is up.
            dialogManager.getTwSessionManager().pause();
            Platform.runLater(passwordField::requestFocus);
            dialogManager.showAndWait();
        }

        @Override
        protected void layoutChildren() {
            Insets insets = getInsets();
            double contentX = insets.getLeft();
            double contentY = insets.getTop();
            double contentWidth = getWidth() - contentX - insets.getRight();
            double contentHeight = getHeight() - contentY - insets.getBottom();

            double messageHeight = messageLabel.prefHeight(contentWidth);
            double padding = 10.0;
            // Two equal rows share the space left after the message and two 10-pixel gaps. With
            // only the 10-pixel padding from applyCommonStyling, the 500 by 150 scene gives a 480
            // by 130 content area. A 40-pixel message then gives rowHeight (130 - 40 - 20) / 2 =
            // 35.
            double rowHeight = (contentHeight - messageHeight - padding * 2) / 2.0;
            double y = contentY;
            messageLabel.resizeRelocate(contentX, y, contentWidth, messageHeight);
            y += messageHeight + padding;
            double x = contentX;
            double fieldLabelWidth = fieldLabel.prefWidth(rowHeight);
            fieldLabel.resizeRelocate(x, y, fieldLabelWidth, rowHeight);
            x += fieldLabelWidth + padding;
            // The field starts after the label and gap, and its width makes it end at the right
            // content edge.
            passwordField.resizeRelocate(x, y, contentWidth - fieldLabelWidth - padding, rowHeight);
            y += rowHeight + padding;
            double buttonWidth = 120;
            x = contentX;
            exitButton.resizeRelocate(x, y, buttonWidth, rowHeight);
            // Exit is pinned to the left content edge and Login to the right, both 120 wide on the
            // second row.
            loginButton.resizeRelocate(getWidth() - insets.getRight() - buttonWidth, y, buttonWidth, rowHeight);
        }

        private void doLogin() {
            // Inputs stay disabled while the request runs; they are re-enabled only on failure,
            // because on success the stage is closed.
            inputs.setDisable(true);
            FlagUtil.clearAllFlags(passwordField);

            RequestState requestState = dialogManager.getTwLoginManager().renewSession(passwordField.getText());
            requestState.addCompleteListener(rs -> {
                logger.info("Session renewal complete, loaded {}, status {}", rs.isLoaded(), rs.getStatusCode());

                if (rs.isLoaded()) {
                    dialogManager.stage.close();
                    // Mirrors the disableScenes call made when the stage showed; the session is
                    // then reconnected before the user is told it was renewed.
                    ScenesManager.INSTANCE.enableScenes();
                    dialogManager.getTwSessionManager().reconnect().addCompleteListener(reconnectRs -> {
                        logger.info("Reconnect after renewal complete, loaded {}", reconnectRs.isLoaded());

                        if (reconnectRs.isLoaded()) {
                            // The stage is already closed, so its owner window anchors the
                            // notification.
                            HackNotifications.create()
                                             .title("Session renewed successfully")
                                             .text("You may need to re-try your last action")
                                             .owner(dialogManager.stage.getOwner())
                                             .show();
                        } else {
                            // A renewed password with a failed reconnect still ends the trading
                            // session.
                            dialogManager.getMainTradingController().doEndTradingSession(null);
                        }
                    });

                } else {
                    // Status 401 gets a fixed message; any other failure shows the request's own
                    // error text under the field.
                    if (rs.getStatusCode() == 401) {
                        FlagUtil.showErrorFlag(passwordField, "Invalid password", FlagPosition.BOTTOM);
                    } else {
                        FlagUtil.showErrorFlag(passwordField, rs.getErrorMessage(), FlagPosition.BOTTOM);
                    }
                    inputs.setDisable(false);
                }
            });
        }
    }
}
