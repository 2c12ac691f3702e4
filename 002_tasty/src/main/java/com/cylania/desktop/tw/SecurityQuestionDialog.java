/*
 * Builds a JavaFX pane that shows the security question from the manager's current device
 * challenge and sends the typed answer back through that manager. The constructor only stores
 * dependencies, and setup must be called to build the layout. After that, the verify button
 * submits the answer and disables itself until the request completes. It then either runs the
 * continue callback on success or shows the error text.
 */
package com.cylania.desktop.tw;

import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager;
import com.cylania.tw.model.TwDeviceChallenge;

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

import com.cylania.javafx.util.NodeUtil;

public class SecurityQuestionDialog extends Pane {
	private static final String HAVING_TROUBLE_URL = "https://support.example/support/s/solutions/articles/43000476860";
	private static final String STYLE_CLASS = "security-challenge-dialog";
	private final HostServices hostServices;
	private final DesktopDeviceChallengeManager deviceChallengeManager;
	private final Label titleLabel = NodeUtil.addStyleClass(new Label("Security question"), "security-challenge-dialog-title");
	private final String subText = "Answer to your security question to verify your identity:";
	private final Label subtextLabel = NodeUtil.addStyleClass(new Label(subText), "security-challenge-dialog-subtext");
	private final Label statusLabel = NodeUtil.addStyleClass(new Label(), "security-challenge-dialog-status-label");
	private final TextField inputField = NodeUtil.addStyleClass(new TextField(), "security-challenge-dialog-input-field");
	/**
	 * Assigned in createContent because its label text comes from the current challenge, so it is
	 * null until setup runs.
	 */
	private SimpleVerticalLabeled answerInput;
	private final Button verifyAnswerButton = NodeUtil.addStyleClass(new Button("Verify answer"), "security-challenge-dialog-verify-button");
	private final Button troubleButton = NodeUtil.addStyleClass(new Button("Having trouble?"), "security-challenge-dialog-link-button");
	private Runnable onContinueCallback;

	@Inject
	public SecurityQuestionDialog(HostServices hostServices, DesktopDeviceChallengeManager deviceChallengeManager) {
		this.hostServices = hostServices;
		this.deviceChallengeManager = deviceChallengeManager;
	}

	/**
	 * The constructor leaves the pane empty, so the dialog has no children until this runs.
	 */
	public void setup() {
		createContent();
	}

	private void createContent() {
		HBox mainLayout = new HBox();
		mainLayout.setSpacing(0);
		mainLayout.setPadding(new Insets(0.0));
		mainLayout.setAlignment(Pos.CENTER);

		TwoFactorImageView imageView = new TwoFactorImageView();
		HBox.setMargin(imageView, new Insets(0, 0, 0, 0));

		VBox contentBox = new VBox();
		contentBox.setSpacing(15);
		contentBox.setAlignment(Pos.TOP_LEFT);
		VBox.setVgrow(contentBox, Priority.ALWAYS);
		contentBox.setPrefWidth(375);
		contentBox.setPadding(new Insets(30, 30, 30, 30));
		subtextLabel.setWrapText(true);

		// The question is read once here, so a current challenge must already exist when setup
		// runs, and the label is not refreshed later.
		this.answerInput = NodeUtil.addStyleClass(new SimpleVerticalLabeled(getSecurityQuestion(), inputField));
		HBox.setHgrow(this.answerInput, Priority.ALWAYS);
		this.answerInput.setLabelHeight(30);

		HBox inputContainer = new HBox();
		inputContainer.setSpacing(0);
		inputContainer.setAlignment(Pos.BOTTOM_LEFT);
		inputContainer.getChildren().add(this.answerInput);

		statusLabel.setVisible(false);
		statusLabel.setWrapText(true);

		HBox buttonBox = new HBox();
		buttonBox.setSpacing(10);
		buttonBox.setAlignment(Pos.CENTER);
		HBox.setHgrow(troubleButton, Priority.ALWAYS);
		HBox.setHgrow(verifyAnswerButton, Priority.ALWAYS);
		buttonBox.getChildren().addAll(troubleButton, verifyAnswerButton);
		contentBox.getChildren().addAll(titleLabel, subtextLabel, inputContainer, statusLabel, buttonBox);
		mainLayout.getChildren().addAll(imageView, contentBox);
		getChildren().addAll(mainLayout);
		getStyleClass().add(STYLE_CLASS);
		// Marked below as the default button, so pressing Enter in the answer field also calls
		// handleSubmit.
		verifyAnswerButton.setOnAction(e -> handleSubmit());
		troubleButton.setOnAction(e -> hostServices.showDocument(HAVING_TROUBLE_URL));
		verifyAnswerButton.setDefaultButton(true);

		// Deferred with runLater so focus is requested after this layout pass rather than while
		// the pane is still being assembled.
		Platform.runLater(inputField::requestFocus);
	}

	private void handleSubmit() {
		// Hides any earlier error and disables the button so the answer cannot be sent twice while
		// the request is pending.
		statusLabel.setVisible(false);
		verifyAnswerButton.setDisable(true);
		TwDeviceChallenge deviceChallenge = deviceChallengeManager.submitSecurityAnswer(inputField.getText());
		// The button is re-enabled for any completed state, but only a loaded state runs the
		// callback and only an error state shows the message.
		deviceChallenge.addCompleteListener(state -> {
			verifyAnswerButton.setDisable(false);
			if (state.isLoaded()) {
				// The callback is optional; without one, a correct answer just re-enables the
				// button.
				if (this.onContinueCallback != null) {
					this.onContinueCallback.run();
				}
			} else if (state.isError()) {
				statusLabel.setText(state.getErrorMessage());
				statusLabel.getStyleClass().add("security-challenge-dialog-status-error");
				statusLabel.setVisible(true);
			}
		});
	}

	public void setOnContinueCallback(Runnable onContinueCallback) {
		this.onContinueCallback = onContinueCallback;
	}

	private String getSecurityQuestion() {
		return this.deviceChallengeManager.getCurrentDeviceChallenge().getQuestion();
	}

}
