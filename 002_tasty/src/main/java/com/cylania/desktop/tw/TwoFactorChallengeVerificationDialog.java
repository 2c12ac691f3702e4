/*
 * Builds a JavaFX pane that asks for a one-time code and passes it to
 * DesktopDeviceChallengeManager. Nothing is laid out until setupForMethodType runs. It takes the
 * title, prompt and resend visibility from TwoFactorDialogConfiguration, filling the prompt with
 * the phone or email of the manager's current challenge. Verify submits the field text: success
 * runs onCompleteCallback, and failure shows the error in the shared status label. Resend disables
 * the controls, asks for a new code, then re-enables them, reports on the same label and starts a
 * 30-second cooldown.
 */
package com.cylania.desktop.tw;

import com.cylania.desktop.control.CooldownButton;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager;
import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.util.RequestState;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import lombok.Setter;
import com.cylania.javafx.util.NodeUtil;

public class TwoFactorChallengeVerificationDialog extends Pane {

    private static final String HAVING_TROUBLE_URL = "https://support.brokerage.example/support/s/solutions/articles/43000476860";
    private static final String STYLE_CLASS = "security-challenge-dialog";
    private static final int RESEND_COOLDOWN_SECONDS = 30;
    private static final String ERROR_STATUS_CLASS = "security-challenge-dialog-status-error";
    private static final String SUCCESS_STATUS_CLASS = "security-challenge-dialog-status-success";

    /**
     * Run once a submitted code is accepted; if it is left null, a successful verification changes
     * nothing in this pane.
     */
    @Setter
    private Runnable onCompleteCallback;

    private final HostServices hostServices;
    private final DesktopDeviceChallengeManager deviceChallengeManager;

    private final Button verifyButton = NodeUtil.addStyleClass(new Button("Verify code"), "security-challenge-dialog-verify-button");
    private final Button troubleButton = NodeUtil.addStyleClass(new Button("Having trouble?"), "security-challenge-dialog-link-button");
    private final CooldownButton resendButton = NodeUtil.addStyleClass(new CooldownButton("Resend Code"), "security-challenge-dialog-resend-button");
    /**
     * The label asks for six digits, but no length or digit check happens here; submitOtp passes
     * the raw text on.
     */
    private final TextField otpCodeField = NodeUtil.addStyleClass(new TextField());
    private final SimpleVerticalLabeled otpCodeInput = new SimpleVerticalLabeled("Enter the 6-digit code", otpCodeField);
    private final Label statusLabel = NodeUtil.addStyleClass(new Label(), "security-challenge-dialog-status-label");

    @Inject
    public TwoFactorChallengeVerificationDialog(HostServices hostServices, DesktopDeviceChallengeManager deviceChallengeManager) {
        this.hostServices = hostServices;
        this.deviceChallengeManager = deviceChallengeManager;
    }

    public void setupForMethodType(TwTwoFactorMethodType methodType) {
        HBox mainLayout = new HBox();
        mainLayout.setSpacing(0);
        mainLayout.setPadding(new Insets(0));
        mainLayout.setAlignment(Pos.CENTER);

        TwoFactorImageView imageView = new TwoFactorImageView();
        HBox.setMargin(imageView, new Insets(0));

        VBox contentBox = new VBox();
        contentBox.setSpacing(15);
        contentBox.setAlignment(Pos.TOP_LEFT);
        VBox.setVgrow(contentBox, Priority.ALWAYS);
        contentBox.setPrefWidth(375);
        contentBox.setPadding(new Insets(30));

        // For AUTHENTICATOR, getPhoneNumberOrEmail still runs and returns the email, but from()
        // ignores it. For SMS, the phone number is inserted into the prompt text.
        TwoFactorDialogConfiguration configuration = TwoFactorDialogConfiguration.from(methodType, getPhoneNumberOrEmail(methodType));
        Label subtextLabel = NodeUtil.addStyleClass(new Label(configuration.promptMessage()), "security-challenge-dialog-subtext");
        subtextLabel.setWrapText(true);

        HBox.setHgrow(otpCodeInput, Priority.ALWAYS);
        otpCodeInput.setLabelHeight(30);

        HBox inputContainer = new HBox();
        inputContainer.setSpacing(0);
        inputContainer.setAlignment(Pos.BOTTOM_LEFT);
        inputContainer.getChildren().add(otpCodeInput);

        // The cooldown and handler are set even when the button is not added below, so they are
        // ready regardless of method type.
        resendButton.setCooldownSeconds(RESEND_COOLDOWN_SECONDS);
        resendButton.setOnAction(event -> handleResend());

        // Only the SMS and EMAIL configurations set this flag to true, so authenticator codes get
        // no resend control.
        if (configuration.shouldShowResendButton()) {
            inputContainer.getChildren().add(resendButton);
        }

        // Hidden until a resend or a failed verification writes a message into it.
        statusLabel.setVisible(false);
        statusLabel.setWrapText(true);

        HBox buttonBox = new HBox();
        buttonBox.setSpacing(10);
        buttonBox.setAlignment(Pos.CENTER);

        HBox.setHgrow(troubleButton, Priority.ALWAYS);
        HBox.setHgrow(verifyButton, Priority.ALWAYS);

        Label titleLabel = NodeUtil.addStyleClass(new Label(configuration.title()), "security-challenge-dialog-title");

        buttonBox.getChildren().addAll(troubleButton, verifyButton);
        contentBox.getChildren().addAll(
            titleLabel,
            subtextLabel,
            inputContainer,
            statusLabel,
            buttonBox
        );

        mainLayout.getChildren().addAll(imageView, contentBox);
        this.getChildren().add(mainLayout);
        this.getStyleClass().add(STYLE_CLASS);

        verifyButton.setOnAction(event -> submitOtp());
        troubleButton.setOnAction(event -> hostServices.showDocument(HAVING_TROUBLE_URL));

        // Make the button the default button so it's triggered by pressing Enter
        verifyButton.setDefaultButton(true);

        // Deferred to a later FX event so the caller can first place the pane in a scene; a focus
        // request only works on a node that is attached to one.
        Platform.runLater(otpCodeInput::requestFocus);
    }

    /**
     * Disabling first keeps a second resend or a verify from overlapping the request. The
     * completion work is wrapped in runLater so the controls are only touched on the FX thread.
     */
    private void handleResend() {
        setButtonsDisabled(true);
        clearStatus();

        RequestState requestState = deviceChallengeManager.resendDeviceChallengeOtp();
        requestState.addCompleteListener(state -> Platform.runLater(() -> {
            setButtonsDisabled(false);

            if (state.isLoaded()) {
                showSuccess("Code resent!");
            } else {
                showError(state.getErrorMessage());
            }
            // Runs on failure as well as success, so even a failed resend makes the user wait 30
            // seconds before trying again.
            resendButton.startCooldown();
        }));
    }

    /**
     * Clears any earlier message before sending. On failure it sets text and visibility only, so
     * the label keeps whichever success or error style class a previous resend left on it.
     */
    private void submitOtp() {
        statusLabel.setVisible(false);

        RequestState requestState = deviceChallengeManager.submitDeviceChallengeOtp(otpCodeField.getText());
        requestState.addCompleteListener(state -> {
            if (state.isLoaded()) {
                if (onCompleteCallback != null) {
                    onCompleteCallback.run();
                }
            } else {
                statusLabel.setText(state.getErrorMessage());
                statusLabel.setVisible(true);
            }
        });
    }

    /**
     * The resend button is only touched while it is not cooling down, so re-enabling the controls
     * after a request never unlocks it in the middle of its 30 seconds.
     */
    private void setButtonsDisabled(boolean disabled) {
        verifyButton.setDisable(disabled);
        if (!resendButton.isInCooldown()) {
            resendButton.setDisable(disabled);
        }
        otpCodeInput.setDisable(disabled);
    }

    /**
     * Both status classes are removed before one is added, so the label never carries the success
     * and error styles together.
     */
    private void showStatus(String message, String styleClass) {
        statusLabel.setText(message);
        statusLabel.getStyleClass().removeAll(SUCCESS_STATUS_CLASS, ERROR_STATUS_CLASS);
        statusLabel.getStyleClass().add(styleClass);
        statusLabel.setVisible(true);
    }

    private void showError(String message) {
        showStatus(message, ERROR_STATUS_CLASS);
    }

    private void showSuccess(String message) {
        showStatus(message, SUCCESS_STATUS_CLASS);
    }

    private void clearStatus() {
        statusLabel.setVisible(false);
    }

    /**
     * SMS selects the phone number; every other type selects the email. The current challenge is
     * dereferenced directly, so it must exist before setupForMethodType is called.
     */
    private String getPhoneNumberOrEmail(TwTwoFactorMethodType methodType) {
        if (methodType == TwTwoFactorMethodType.SMS) {
            return deviceChallengeManager.getCurrentDeviceChallenge().getPhoneNumber();
        }

        return deviceChallengeManager.getCurrentDeviceChallenge().getEmail();
    }
}
