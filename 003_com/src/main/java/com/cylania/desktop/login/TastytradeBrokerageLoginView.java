/*
 * Builds the username and password sign-in form for the TW brokerage mode and drives the login
 * request. The constructor wires the controls, restores the remembered username and binds the
 * remember checkbox to stored preferences. doLogin validates the fields, disables the input group
 * and calls the brokerage login manager asynchronously. Its completion listener either updates the
 * remembered username and fires a sign-in event, or shows an error flag or the unconfirmed-email
 * dialog and re-enables the form. layoutChildren stacks everything vertically, with the password
 * field and its visibility toggle sharing one row.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.login.control.VisiblePasswordField;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.desktop.util.NetProxyUtil;
import com.cylania.desktop.util.QaAutomationUtil;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.ui.manager.BrokerageLoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Control;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.layout.Pane;
import javafx.stage.Modality;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.analytics.LoginViewIdentifier;
import com.cylania.util.StringUtil;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;
import com.cylania.javafx.validation.ValidationEntry;
import com.cylania.javafx.validation.ValidationHelper;

public class TastytradeBrokerageLoginView extends Pane {
	private static final Logger logger = LoggerFactory.getLogger(TastytradeBrokerageLoginView.class);

	private static final String defaultErrorMessage = "Unable to login right now.";
	private static final String submitButtonText = "SIGN IN";
	private static final String releaseNotesUrl = "https://support.example/release-notes";

	private final HostServices hostServices;
	private final DesktopEventBus eventBus;
	private final LocalDesktopPreferences desktopPreferences;

	private final Label usernameLabel = new Label("Username");
	/**
	 * Automation ids tag the username, password and submit controls for UI test tooling.
	 */
	private final TextField brokerageUsernameField = QaAutomationUtil.withAutomationId(new TextField(), LoginViewIdentifier.USERNAME_TEXT_FIELD);

	private final Label passwordLabel = new Label("Password");
	private final VisiblePasswordField brokeragePasswordField = QaAutomationUtil.withAutomationId(new VisiblePasswordField(), LoginViewIdentifier.PASSWORD_TEXT_FIELD);
	private final ToggleIconButton togglePasswordVisibility = new ToggleIconButton(TastyworksIcon.VISIBILITY_ON, TastyworksIcon.VISIBILITY_OFF);

	private final CheckBox rememberCheck = new CheckBox("Remember Me (today)");

	private final Button submitButton = NodeUtil.build(new Button(), button -> {
		button.setText(submitButtonText);
		// As the default button, pressing Enter in the form triggers doLogin.
		button.setDefaultButton(true);
		button.setOnAction(actionEvent -> doLogin(actionEvent));
		button.getStyleClass().addAll("login-grid-sign-in-button", "icon-button");
		QaAutomationUtil.withAutomationId(button, LoginViewIdentifier.LOGIN_BUTTON);
	});

	private final ForgotPasswordLink forgotPasswordLink = new ForgotPasswordLink();

	private final Hyperlink advancedOptionLink = NodeUtil.build(
			new Hyperlink("Advanced Options"),
			hyperlink -> hyperlink.setOnAction(event -> showAdvancedOptions(event))
	);

	private final Label needAccountLabel = NodeUtil.addStyleClass(
			new Label("Need a tastytrade account?"),
			"login-grid-sign-up-label"
	);
	private final ExternalLink signUpLink;
	private final ExternalLink releaseNotesLink;

	/**
	 * Controls that are disabled together while a login request is pending. The links and the
	 * password toggle stay outside this group and remain usable.
	 */
	private NodeGroup nodeGroup;
	/**
	 * Pairs each input with a field name; the violations returned by validate carry the same
	 * names.
	 */
	private ValidationHelper validationHelper;

	@Inject
	public TastytradeBrokerageLoginView(
			HostServices hostServices,
			DesktopEventBus eventBus,
			LocalDesktopPreferences desktopPreferences,
			Provider<ExternalLink> externalLinkProvider,
			TwEnvironment twEnvironment
	) {
		this.hostServices = hostServices;
		this.eventBus = eventBus;
		this.desktopPreferences = desktopPreferences;

		// Each link is a separate instance from the provider, so the two can hold different text
		// and targets.
		signUpLink = externalLinkProvider.get();
		signUpLink.setText("Sign up");
		signUpLink.setHref(twEnvironment.getAccountOpeningUrl());

		releaseNotesLink = externalLinkProvider.get();
		releaseNotesLink.setText("Recent Release Notes");
		releaseNotesLink.setHref(releaseNotesUrl);

		getChildren().setAll(
				usernameLabel,
				brokerageUsernameField,
				passwordLabel,
				brokeragePasswordField,
				togglePasswordVisibility,
				rememberCheck,
				submitButton,
				forgotPasswordLink,
				advancedOptionLink,
				needAccountLabel,
				signUpLink,
				releaseNotesLink
		);

		usernameLabel.setLabelFor(brokerageUsernameField);
		nodeGroup = new NodeGroup(
				brokerageUsernameField,
				brokeragePasswordField,
				rememberCheck,
				submitButton
		);

		validationHelper = new ValidationHelper(
				FlagPosition.BOTTOM,
				new ValidationEntry(brokerageUsernameField, "Username"),
				new ValidationEntry(brokeragePasswordField, "Password")
		);

		// Bidirectional binding: the view shows the saved choice on load, and toggling the box
		// writes straight back to the preference.
		rememberCheck.selectedProperty().bindBidirectional(desktopPreferences.tw.rememberUsernameChecked.valueProperty());

		String lastLogin = desktopPreferences.tw.lastLogin.getValue();
		// When a previous username was saved, it is filled in with the caret at its end. Focus
		// then moves to the password field on a later FX pulse, after the constructor has
		// returned.
		if (StringUtil.isPresent(lastLogin)) {
			brokerageUsernameField.setText(lastLogin);
			brokerageUsernameField.positionCaret(brokerageUsernameField.getText().length());
			Platform.runLater(() -> {
				brokeragePasswordField.requestFocus();
			});
		}

		// The password shows as plain text while the toggle is selected.
		brokeragePasswordField.passwordVisibleProperty().bind(togglePasswordVisibility.selectedProperty());

		submitButton.setPrefWidth(250);

		// Clicking the toggle takes focus away, so focus is handed back to the password field with
		// the caret at the end.
		togglePasswordVisibility.setOnMouseClicked(mouseEvent -> {
			brokeragePasswordField.requestFocus();
			brokeragePasswordField.positionCaret(brokeragePasswordField.getText().length());
		});

		NetProxyUtil.autoDetectQuoteFeedProxy(desktopPreferences);
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper insets = InsetsHelper.create(this);
		double y = insets.topToBottom(usernameLabel, insets.contentY);
		y = insets.topToBottom(brokerageUsernameField, y);

		y += 10;
		y = insets.topToBottom(passwordLabel, y);
		// Password row: the toggle takes its preferred width at height 30 and the field gets the
		// rest. With a content width of 250 and a toggle 30 wide, the field is 220 wide and the
		// toggle starts 220 to the right of contentX.
		double toggleW = togglePasswordVisibility.prefWidth(30);
		double pwFieldW = insets.contentWidth - toggleW;
		double x = insets.leftToRight(brokeragePasswordField, insets.contentX, y, pwFieldW, 30);
		insets.leftToRight(togglePasswordVisibility, x, y, toggleW, 30);

		// The row calls do not advance y, so 40 covers the 30-high row plus a 10 gap.
		y += 40;

		y = insets.topToBottom(rememberCheck, y);

		y += 10;

		y = insets.topToBottom(submitButton, y);

		y += 10;

		y = insets.topToBottom(forgotPasswordLink, y);
		y = insets.topToBottom(advancedOptionLink, y);

		y += 10;

		y = insets.topToBottom(needAccountLabel, y);
		y = insets.topToBottom(signUpLink, y);

		y += 10;

		insets.topToBottom(releaseNotesLink, y);
	}

	/**
	 * Opens the advanced options popup over this view's window, so the view must already be in a
	 * scene.
	 */
	public void showAdvancedOptions(ActionEvent event) {
		event.consume();
		AdvancedOptionsView.popup(getScene().getWindow(), desktopPreferences);
	}

	public void doLogin(ActionEvent actionEvent) {
		actionEvent.consume();

		// Stops before any request is sent when the helper does not accept the result of validate.
		if (!validationHelper.isValid(this::validate)) {
			return;
		}

		nodeGroup.setDisable(true);
		FlagUtil.clearAllFlags(submitButton);
		submitButton.setText("Loading...");

		// The manager comes from the TW trading config and can be null; in that case the form is
		// restored and the failure is flagged on the button.
		BrokerageLoginManager sessionManager = getBrokerageSessionManager();
		if (null == sessionManager) {
			nodeGroup.setDisable(false);
			submitButton.setText(submitButtonText);
			FlagUtil.showErrorFlag(submitButton, "Failed to load brokerage", FlagPosition.BOTTOM);
			return;
		}

		// Asynchronous call, and the listener branches on whether the result is loaded. On success
		// the form stays disabled and keeps the loading label while the sign-in event is
		// dispatched.
		sessionManager
				.login(getBrokerageUsername(), getBrokeragePassword(), isRememberSession())
				.addCompleteListener(rs -> {
					if (rs.isLoaded()) {
						// Keeps the username for the next launch only when Remember is ticked;
						// otherwise the stored value is cleared.
						if (rememberCheck.isSelected()) {
							desktopPreferences.tw.lastLogin.setValue(brokerageUsernameField.getText());
						} else {
							desktopPreferences.tw.lastLogin.setValue(null);
						}
						ScenesManager.INSTANCE.register(getScene());
						eventBus.trigger(new BrokerageSignInEvent(TastytradeBrokerageLoginView.this, BrokerageMode.TW));
					} else {
						logger.warn("Error logging in: {}", rs.getErrorMessage());
						// A message ending in (unconfirmed_user) opens the email dialog instead of
						// an error flag. Any other failure is flagged, and the password is
						// selected so it can be retyped.
						if (rs.getErrorMessage().endsWith("(unconfirmed_user)")) {
							handleUnconfirmedUser();
						} else {
							displayLoginError(rs.getStatusCode(), rs.getErrorMessage());
							Platform.runLater(() -> {
								brokeragePasswordField.selectAll();
								brokeragePasswordField.requestFocus();
							});
						}
						// Reached on every failure, including after the email dialog closes,
						// because showAndWait blocks until the dialog is answered.
						submitButton.setText(submitButtonText);
						nodeGroup.setDisable(false);
					}
				});
	}

	/**
	 * Asks for an email in a modal dialog and blocks until it is answered. A cancelled or blank
	 * entry returns without sending; otherwise a new confirmation email is requested and a
	 * notification is shown over the window.
	 */
	private void handleUnconfirmedUser() {
		TextInputDialog dialog = new TextInputDialog();
		Window window = getScene().getWindow();
		dialog.initOwner(window);
		dialog.initModality(Modality.APPLICATION_MODAL);
		dialog.initStyle(StageStyle.DECORATED);
		dialog.setTitle("Your email address is unconfirmed");
		dialog.setHeaderText("Please enter you email address to receive a confirmation email.\nOnce you confirm your email, come back to the desktop platform, login and start trading!");
		DialogPane dialogPane = dialog.getDialogPane();
		dialogPane.setContentText("Email");
		Optional<String> result = dialog.showAndWait();
		String email = result.orElse(null);
		if (!StringUtil.isPresent(email)) {
			return;
		}

		TwTrading.getConfig().getTwSessionService().resendEmailConfirmation(email);

		HackNotifications.create()
				.owner(window)
				.title("Confirmation Email Sent")
				.text("After confirming your email address, please log in again.")
				.position(Pos.TOP_CENTER)
				.show();
	}

	/**
	 * Status codes 400 to 499 show the server's message under the password field. Anything else,
	 * such as 503, replaces the message with the default text and flags the submit button.
	 */
	private void displayLoginError(int statusCode, String errorMessage) {
		Control target;

		if (statusCode >= 400 && statusCode < 500) {
			target = brokeragePasswordField;
		} else {
			errorMessage = defaultErrorMessage;
			target = submitButton;
		}

		FlagUtil.showErrorFlag(
				target,
				errorMessage,
				FlagPosition.BOTTOM
		);
	}

	/**
	 * May return null, which doLogin checks for.
	 */
	public BrokerageLoginManager getBrokerageSessionManager() {
		return BrokerageMode.TW.getTradingConfig().getBrokerageLoginManager();
	}

	public String getBrokerageUsername() {
		return brokerageUsernameField.getText();
	}

	public String getBrokeragePassword() {
		return brokeragePasswordField.getText();
	}

	public boolean isRememberSession() {
		return rememberCheck.isSelected();
	}

	/**
	 * Returns one violation for each blank field, so at most two; an empty list means both fields
	 * are filled.
	 */
	public List<ValidationHelper.Violation> validate() {
		List<ValidationHelper.Violation> violations = new ArrayList<>(2);

		if (!StringUtil.isPresent(getBrokerageUsername())) {
			violations.add(createRequiredViolation("Username"));
		}

		if (!StringUtil.isPresent(getBrokeragePassword())) {
			violations.add(createRequiredViolation("Password"));
		}

		return violations;
	}

	/**
	 * For example, Username yields the message "Username is required".
	 */
	private static ValidationHelper.Violation createRequiredViolation(String fieldName) {
		return new ValidationHelper.Violation(fieldName, fieldName + " is required");
	}

}
