/*
 * Builds the JavaFX sign-in step that collects a one-time passcode: an image beside a form with
 * the code field, an optional resend button, a status line, and help and submit buttons. The
 * constructor only stores the injected HostServices and TwOtpHandler, so setupForMethodType must
 * be called before the pane is shown. Submit and resend go through the handler, which returns a
 * RequestState. Its completion listener posts back to the FX thread to re-enable controls and show
 * messages. setButtonsDisabled combines the busy flag, passcode validity and a resend cooldown
 * that a java.util.Timer counts down once per second.
 */
package com.cylania.desktop.tw;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;
import com.cylania.tw.ui.manager.TwOtpHandler;
import com.cylania.util.RequestState;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import tasty.desktop.control.ThemeAwareImageView;

import static com.cylania.tw.ui.manager.TwOneTimePasscodeManager.isValidOneTimePassword;
import static com.cylania.util.StringUtil.isPresent;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;

public class TwoFactorAuthenticationDialog extends Pane {
    private static final String HELP_ARTICLE_URL = "https://help.example/support/articles/43000476860";
    private static final String STYLE_CLASS = "two-factor-auth-dialog";
    private final Button troubleButton = addStyleClass(new Button("Having trouble?"), "two-factor-auth-dialog-trouble-button");
    private static final String ERROR_STATUS_CLASS = "two-factor-auth-dialog-status-error";
    private static final String SUCCESS_STATUS_CLASS = "two-factor-auth-dialog-status-success";
    /**
     * Used both as the side image height and as the form column's minimum height, so the two sides
     * line up.
     */
    private static final int IMAGE_HEIGHT = 340;

    // Resend cooldown duration in seconds
    private static final int RESEND_COOLDOWN_SECONDS = 30;

    private final HostServices hostServices;
    private final TwOtpHandler otpHandler;
    /**
     * Replaced each time a cooldown starts. The previous timer is cancelled first, so two
     * countdowns never run together.
     */
    private Timer resendTimer;
    /**
     * Seconds left before resend is allowed, where 0 means no cooldown. It is changed only inside
     * FX-thread code: handlers and runLater blocks.
     */
    private int resendCooldownRemaining = 0;

    private final Button submitButton = addStyleClass(new Button("SIGN IN"), "two-factor-auth-dialog-sign-in-button");
    private final Button resendButton = addStyleClass(new Button("Resend Code"), "two-factor-auth-dialog-resend-button");
    private final Label statusLabel = addStyleClass(new Label(), "two-factor-auth-dialog-status-label");
    private final TextField otpCodeField = addStyleClass(new TextField(), "two-factor-auth-dialog-otp-field");
    /**
     * Layout and disabling act on this wrapper, which carries the caption, rather than on the
     * field directly.
     */
    private final SimpleVerticalLabeled otpVerticalLabeled = new SimpleVerticalLabeled("Enter the 6-digit code", otpCodeField);
    private final Label titleLabel = addStyleClass(new Label("Verify your account"), "two-factor-auth-dialog-title");

    @Inject
    public TwoFactorAuthenticationDialog(HostServices hostServices, TwOtpHandler otpHandler) {
        this.hostServices = hostServices;
        this.otpHandler = otpHandler;
    }

    /**
     * The method type picks the prompt text and decides whether the resend button is shown.
     */
    public void setupForMethodType(TwTwoFactorMethodType methodType) {
        createContent(methodType);
    }

    private void createContent(TwTwoFactorMethodType methodType) {
        // Main horizontal layout
        HBox mainLayout = new HBox();
        mainLayout.setSpacing(20);
        mainLayout.setPadding(new Insets(0, 60, 0, 0));
        mainLayout.setAlignment(Pos.CENTER_LEFT);

        // Left side - themed image
        ThemeAwareImageView imageView = new ThemeAwareImageView(
                "tasty/desktop/two-factor-login-dark.png",
                "tasty/desktop/two-factor-login-light.png",
                IMAGE_HEIGHT
        );
        HBox.setMargin(imageView, new Insets(0, 0, 0, 0));

        // Right side - form content
        VBox contentBox = new VBox();
        contentBox.setSpacing(15);
        contentBox.setAlignment(Pos.TOP_LEFT);
        contentBox.setPrefWidth(375);
        contentBox.setMinHeight(IMAGE_HEIGHT);
        contentBox.setPadding(new Insets(10, 0, 0, 0));

        // Prompt message
        Label subtextLabel = addStyleClass(
                new Label(getPromptMessage(methodType)),
                "two-factor-auth-dialog-subtext");
        subtextLabel.setWrapText(true);

        // OTP input field
        otpCodeField.setTextFormatter(
            new TextFormatter<>(change -> {
                // The filter checks the full text the edit would produce. Returning null rejects
                // the edit, so a refused keystroke or paste leaves the field unchanged.
                String newText = change.getControlNewText();
                if (TwOneTimePasscodeManager.isAllowedOneTimePassword(newText)) {
                    return change;
                }
                return null;
            }));
        HBox.setHgrow(otpVerticalLabeled, Priority.ALWAYS);
        otpVerticalLabeled.setLabelHeight(30);

        // HBox for OTP field and possible resend button
        HBox otpContainer = new HBox();
        otpContainer.setSpacing(0);
        otpContainer.setAlignment(Pos.BOTTOM_LEFT);
        otpContainer.getChildren().add(otpVerticalLabeled);
        resendButton.setOnAction(e -> handleResendOtp());

        // Resend is offered only for SMS. For other types the button is wired but never added to
        // the layout.
        if (methodType == TwTwoFactorMethodType.SMS) {
            otpContainer.getChildren().add(resendButton);
        }

        // Status label (hidden by default)
        statusLabel.setVisible(false);
        statusLabel.setWrapText(true);

        // Button container
        HBox buttonBox = new HBox();
        buttonBox.setSpacing(10);
        buttonBox.setAlignment(Pos.CENTER);
        HBox.setHgrow(troubleButton, Priority.ALWAYS);
        HBox.setHgrow(submitButton, Priority.ALWAYS);
        buttonBox.getChildren().addAll(troubleButton, submitButton);

        contentBox.getChildren().addAll(titleLabel, subtextLabel, otpContainer, statusLabel, buttonBox);

        // Add components to main layout
        mainLayout.getChildren().addAll(imageView, contentBox);

        // Add main layout to root
        getChildren().addAll(mainLayout);

        getStyleClass().add(STYLE_CLASS);

        submitButton.setOnAction(e -> handleSubmitOtp());
        troubleButton.setOnAction(e -> hostServices.showDocument(HELP_ARTICLE_URL));

        // Starts disabled because the field begins empty. The listener then enables it only while
        // isValidOneTimePassword accepts the text, a separate check from the filter's
        // isAllowedOneTimePassword.
        submitButton.setDisable(true);
        otpCodeField.textProperty().addListener((observable, oldValue, newValue) -> {
                submitButton.setDisable(!isValidOneTimePassword(newValue));
        });

        // As the default button, Enter triggers handleSubmitOtp whenever the button is enabled.
        submitButton.setDefaultButton(true);

        // Deferred to a later FX pulse, after this setup has returned.
        Platform.runLater(otpVerticalLabeled::requestFocus);
    }

    private void handleSubmitOtp() {
        String otpCode = otpCodeField.getText();
        // Sends no request when the field has no text.
        if (!isPresent(otpCode)) {
            return;
        }

        // Controls stay disabled while the request is in flight, so a code can't be submitted
        // twice.
        setButtonsDisabled(true);
        clearStatus();

        RequestState result = otpHandler.submitOtp(otpCode);
        // Success changes nothing here. On failure the error is shown and the code is selected and
        // focused so the user can retype it.
        result.addCompleteListener(requestState -> Platform.runLater(() -> {
            setButtonsDisabled(false);
            if (!requestState.isLoaded()) {
                showStatus(requestState.getErrorMessage(), true);
                otpCodeField.selectAll();
                otpCodeField.requestFocus();
            }
        }));
    }

    private void handleResendOtp() {
        setButtonsDisabled(true);
        clearStatus();

        RequestState result = otpHandler.resendOtp();
        result.addCompleteListener(rs -> Platform.runLater(() -> {
            setButtonsDisabled(false);
            if (rs.isLoaded()) {
                showStatus("Code resent!", false);
            } else {
                showStatus(rs.getErrorMessage(), true);
            }
            // The cooldown starts after both success and failure, so resend is always throttled.
            startResendCooldown();
        }));
    }

    private void setButtonsDisabled(boolean disabled) {
        // Even when not busy, submit stays off until the code is valid, and resend stays off
        // during the cooldown. The field follows only the busy flag.
        submitButton.setDisable(disabled || !isValidOneTimePassword(otpCodeField.getText()));
        resendButton.setDisable(disabled || isResendCooldown());
        otpVerticalLabeled.setDisable(disabled);
    }

    private boolean isResendCooldown() {
        return resendCooldownRemaining > 0;
    }

    private void showStatus(String message, boolean isError) {
        statusLabel.setText(message);
        // Both classes are removed before one is added, so the label never carries success and
        // error styling at once.
        statusLabel.getStyleClass().removeAll(SUCCESS_STATUS_CLASS, ERROR_STATUS_CLASS);
        statusLabel.getStyleClass().add(isError ? ERROR_STATUS_CLASS : SUCCESS_STATUS_CLASS);
        statusLabel.setVisible(true);
    }

    private void clearStatus() {
        statusLabel.setVisible(false);
    }

    private String getPromptMessage(TwTwoFactorMethodType methodType) {
        if (methodType == TwTwoFactorMethodType.SMS) {
            return "A verification code has been sent to your phone.\nThis code will expire in 5 minutes.";
        } else {
            return "Open your authenticator app to get a verification code for this account.\nCodes refresh every 30 seconds.";
        }
    }

    private void startResendCooldown() {
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendCooldownRemaining = RESEND_COOLDOWN_SECONDS;
        resendTimer = new Timer();
        // Re-evaluated after the counter is set to 30, which disables resend immediately.
        setButtonsDisabled(false);
        // Fires at once and then every 1000 ms on the timer thread, with each tick posted to the
        // FX thread. Starting from 30, ticks 1 to 30 show 30s down to 1s and leave the counter at
        // 0. Tick 31 restores the plain text, re-enables resend and cancels the timer.
        resendTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Platform.runLater(() -> {
                    if (isResendCooldown()) {
                        resendButton.setText("Resend Code (" + resendCooldownRemaining + "s)");
                        resendCooldownRemaining--;
                    } else {
                        resendButton.setText("Resend Code");
                        setButtonsDisabled(false);
                        resendTimer.cancel();
                    }
                });
            }
        }, 0, 1000);
    }

}
