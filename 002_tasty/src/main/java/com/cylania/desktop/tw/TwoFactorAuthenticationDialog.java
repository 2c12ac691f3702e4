package com.cylania.desktop.tw;

import com.cylania.desktop.control.CooldownButton;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;
import com.cylania.tw.ui.manager.TwOtpHandler;
import com.cylania.util.RequestState;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.NodeUtil;

public class TwoFactorAuthenticationDialog extends Pane {
	private static final String HELP_ARTICLE_URL = "https://support.example/support/s/solutions/articles/43000476860";
	private static final String STYLE_CLASS = "two-factor-auth-dialog";
	private static final String ERROR_STATUS_CLASS = "two-factor-auth-dialog-status-error";
	private static final String SUCCESS_STATUS_CLASS = "two-factor-auth-dialog-status-success";
	/**
	 * After a resend attempt, success or failure, the resend button stays disabled for this many
	 * seconds.
	 */
	private static final int RESEND_COOLDOWN_SECONDS = 30;
	private final HostServices hostServices;
	private final TwOtpHandler otpHandler;
	private final Button submitButton = NodeUtil.addStyleClass(new Button("SIGN IN"), "two-factor-auth-dialog-sign-in-button");
	private final CooldownButton resendButton = NodeUtil.addStyleClass(new CooldownButton("Resend Code"), "two-factor-auth-dialog-resend-button");
	private final Label statusLabel = NodeUtil.addStyleClass(new Label(), "two-factor-auth-dialog-status-label");
	private final TextField otpCodeField = NodeUtil.addStyleClass(new TextField(), "two-factor-auth-dialog-otp-field");
	private final SimpleVerticalLabeled otpVerticalLabeled = new SimpleVerticalLabeled("Enter the 6-digit code", otpCodeField);
	private final Label titleLabel = NodeUtil.addStyleClass(new Label("Verify your account"), "two-factor-auth-dialog-title");
	private final Button troubleButton = NodeUtil.addStyleClass(new Button("Having trouble?"), "two-factor-auth-dialog-trouble-button");

	@Inject
	public TwoFactorAuthenticationDialog(HostServices hostServices, TwOtpHandler otpHandler) {
		this.hostServices = hostServices;
		this.otpHandler = otpHandler;
	}

	/**
	 * Initializes the UI components of the dialog.
	 */
	public void setupForMethodType(TwTwoFactorMethodType methodType) {
		// Create main horizontal layout
		HBox mainLayout = new HBox();
		mainLayout.setSpacing(20);
		mainLayout.setPadding(new Insets(0.0, 60.0, 0.0, 0.0));
		mainLayout.setAlignment(Pos.CENTER_LEFT);

		// Left side: image view
		TwoFactorImageView imageView = new TwoFactorImageView();
		HBox.setMargin(imageView, new Insets(0, 0, 0, 0));

		// Right side: All other content
		VBox contentBox = new VBox();
		contentBox.setSpacing(15);
		contentBox.setAlignment(Pos.TOP_LEFT);
		contentBox.setPrefWidth(375);
		contentBox.setPadding(new Insets(10, 0, 0, 0));

		// The method type decides the prompt text and whether a resend button appears.
		TwoFactorDialogConfiguration configuration = TwoFactorDialogConfiguration.fromLogin2fa(methodType);

		// Subtitle
		Label subtitleLabel = NodeUtil.addStyleClass(
			new Label(configuration.promptMessage()),
			"two-factor-auth-dialog-subtext");
		subtitleLabel.setWrapText(true);
		// Input
		otpCodeField.setTextFormatter(new TextFormatter<>(change -> {
			String newText = change.getControlNewText();
			if (TwOneTimePasscodeManager.isAllowedOneTimePassword(newText)) {
				return change;
			}
			return null; // Reject the change
		}));
		HBox.setHgrow(otpVerticalLabeled, Priority.ALWAYS);
		otpVerticalLabeled.setLabelHeight(30.0);
		HBox otpContainer = new HBox();
		otpContainer.setSpacing(0);
		otpContainer.setAlignment(Pos.BOTTOM_LEFT);
		otpContainer.getChildren().add(otpVerticalLabeled);

		// The handler and cooldown are set even when the button is hidden, which keeps them
		// harmless for method types without resend.
		resendButton.setCooldownSeconds(RESEND_COOLDOWN_SECONDS);
		resendButton.setOnAction(e -> handleResendOtp());
		if (configuration.shouldShowResendButton()) {
			otpContainer.getChildren().add(resendButton);
		}

		statusLabel.setVisible(false);
		statusLabel.setWrapText(true);

		// Button container
		HBox buttonBox = new HBox();
		buttonBox.setSpacing(10);
		buttonBox.setAlignment(Pos.CENTER);
		HBox.setHgrow(troubleButton, Priority.ALWAYS);
		HBox.setHgrow(submitButton, Priority.ALWAYS);
		buttonBox.getChildren().addAll(troubleButton, submitButton);

		// Add all UI components to the dialog
		contentBox.getChildren().addAll(
			titleLabel,
			subtitleLabel,
			otpContainer,
			statusLabel,
			buttonBox
		);

		// Add both the image and content to the main layout
		mainLayout.getChildren().addAll(imageView, contentBox);

		// Add the main layout to the dialog container
		getChildren().addAll(mainLayout);
		getStyleClass().add(STYLE_CLASS);

		submitButton.setOnAction(e -> handleSubmitOtp());
		troubleButton.setOnAction(e -> hostServices.showDocument(HELP_ARTICLE_URL));

		// Enable/disable submit button based on whether the code is valid
		submitButton.setDisable(true);
		// Submission is enabled only for a complete valid code, which is a stricter test than the
		// per-keystroke filter above.
		otpCodeField.textProperty().addListener((observable, oldValue, newValue) -> {
			submitButton.setDisable(!TwOneTimePasscodeManager.isValidOneTimePassword(newValue));
		});

		// Make it the default button for the dialog
		submitButton.setDefaultButton(true);

		// Focus the code input once shown
		Platform.runLater(otpVerticalLabeled::requestFocus);
	}

	/**
	 * Handles the submission of the OTP code.
	 */
	private void handleSubmitOtp() {
		String otpCode = otpCodeField.getText();
		// Guards the Enter key path, since the default button can fire independently of its
		// disabled look.
		if (!StringUtil.isPresent(otpCode)) {
			return;
		}

		setButtonsDisabled(true);
		clearStatus();

		RequestState result = otpHandler.submitOtp(otpCode);
		// The completion may arrive off the FX thread, so UI updates are posted with runLater.
		result.addCompleteListener(requestState -> Platform.runLater(() -> {
			setButtonsDisabled(false);
			// On failure the code is selected for quick retyping; on success nothing is done here,
			// leaving the next step to the handler.
			if (!requestState.isLoaded()) {
				showError(requestState.getErrorMessage());
				otpCodeField.selectAll();
				otpCodeField.requestFocus();
			}
		}));
	}

	/**
	 * Handles resending the OTP code.
	 */
	private void handleResendOtp() {
		setButtonsDisabled(true);
		clearStatus();

		RequestState result = otpHandler.resendOtp();
		result.addCompleteListener(rs -> Platform.runLater(() -> {
			setButtonsDisabled(false);
			if (rs.isLoaded()) {
				showSuccess("Code resent!");
			} else {
				showError(rs.getErrorMessage());
			}
			// The cooldown starts after the result, not on click, so a slow request does not eat
			// into it.
			resendButton.startCooldown();
		}));
	}

	/**
	 * Enables/disables the buttons and the code input during operations.
	 *
	 * @param disabled `true` to disable buttons, `false` to enable them
	 */
	private void setButtonsDisabled(boolean disabled) {
		// Re-enabling still respects code validity, so clearing the busy state never enables
		// submit for an incomplete code.
		submitButton.setDisable(disabled || !TwOneTimePasscodeManager.isValidOneTimePassword(otpCodeField.getText()));
		// A button in cooldown is left alone so the busy state cannot cut its countdown short.
		if (!resendButton.isInCooldown()) {
			resendButton.setDisable(disabled);
		}
		otpVerticalLabeled.setDisable(disabled);
	}

	/**
	 * Updates the status label with a message and appropriate styling.
	 *
	 * @param message The message to display in the status label
	 * @param styleClass The CSS class to apply for styling (success or error)
	 */
	private void showStatus(String message, String styleClass) {
		statusLabel.setText(message);
		// Both status classes are removed first so success and error styling never stack.
		statusLabel.getStyleClass().removeAll(SUCCESS_STATUS_CLASS, ERROR_STATUS_CLASS);
		statusLabel.getStyleClass().add(styleClass);
		statusLabel.setVisible(true);
	}

	/**
	 * Shows an error message in the status label.
	 *
	 * @param message The error message to display
	 */
	private void showError(String message) {
		showStatus(message, ERROR_STATUS_CLASS);
	}

	/**
	 * @param message the message to display in the status label
	 */
	private void showSuccess(String message) {
		showStatus(message, SUCCESS_STATUS_CLASS);
	}

	/**
	 * Hides the status label.
	 */
	private void clearStatus() {
		statusLabel.setVisible(false);
	}
}
