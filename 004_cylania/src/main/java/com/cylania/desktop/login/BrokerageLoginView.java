/*
 * Brokerage login form, loaded from brokerageLoginView.fxml with this object as both root and
 * controller. initialize injects dependencies, groups the inputs so they can be disabled together,
 * sets up validation for the two fields, binds the remember checkbox to a preference and prefills
 * the last username. doLogin validates the fields, disables the form and passes the credentials to
 * the brokerage login manager. Its completion listener either records the username, registers the
 * scene and posts a sign-in event on the bus, or shows an error and re-enables the form. An error
 * ending in "(unconfirmed_user)" opens a dialog that asks for an email address and requests a new
 * confirmation email.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.manager.BrokerageLoginManager;
import com.cylania.desktop.manager.DisableScenesManager;
import com.cylania.desktop.preferences.DesktopPreferences;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.desktop.util.NetProxyUtil;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;
import com.cylania.javafx.validation.ValidationEntry;
import com.cylania.javafx.validation.ValidationHelper;
import com.cylania.javafx.validation.ValidationHelperFactory;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;
import com.squareup.otto.Bus;

import java.net.URL;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.beans.property.Property;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Control;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.layout.GridPane;
import javafx.stage.Modality;
import javafx.stage.StageStyle;
import javafx.stage.Window;

import javax.inject.Inject;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BrokerageLoginView extends GridPane implements Initializable {

	private static final Logger logger = LoggerFactory.getLogger(BrokerageLoginView.class);
	/**
	 * Replaces the server's message for every status code except 401.
	 */
	private static final String defaultErrorMessage = "Unable to login right now.";

	@Inject HostServices hostServices;
	@Inject ValidationHelperFactory validationHelperFactory;
	@Inject Bus eventBus;
	@Inject DesktopPreferences desktopPreferences;

	@FXML TextField brokerageUsernameField;
	@FXML TextField brokeragePasswordField;
	@FXML CheckBox rememberCheck;
	@FXML Button submitButton;

	/**
	 * Read from the FXML-built button in initialize, so the caption can be restored after it is
	 * replaced by "Loading...".
	 */
	String submitButtonText;

	private NodeGroup nodeGroup;
	private ValidationHelper<BrokerageLoginView> validationHelper;

	public BrokerageLoginView() {
		FxmlUtil.load(getClass(), "brokerageLoginView.fxml", this, this);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Injection must run before the validationHelperFactory and desktopPreferences fields are
		// used below, because they are null until this call.
		DesktopApp.CONFIG.inject(this);

		nodeGroup = new NodeGroup(brokerageUsernameField, brokeragePasswordField, rememberCheck, submitButton);
		submitButtonText = submitButton.getText();

		// The entry names match the bean property names of the @NotBlank getters at the end of the
		// class.
		validationHelper = validationHelperFactory.createHelper(this, FlagPosition.LEFT,
				new ValidationEntry(brokerageUsernameField, "brokerageUsername"),
				new ValidationEntry(brokeragePasswordField, "brokeragePassword"));

		// The raw Property cast lets the checkbox's selected property bind both ways to the
		// preference value, so ticking the box updates rememberMeChecked and a stored value
		// presets the box.
		rememberCheck.selectedProperty().bindBidirectional((Property) desktopPreferences.tw.rememberMeChecked.valueProperty());

		String lastLogin = desktopPreferences.tw.lastLogin.getValue();
		if (StringUtil.isPresent(lastLogin)) {
			brokerageUsernameField.setText(lastLogin);
			// The caret goes to the end of the prefilled name. The password focus request is
			// deferred with runLater so it runs after the current event has finished.
			brokerageUsernameField.positionCaret(brokerageUsernameField.getText().length());

			// yes, this is a hack
			Platform.runLater(() -> brokeragePasswordField.requestFocus());
		}

		NetProxyUtil.autoDetectQuoteFeedProxy(desktopPreferences);
	}

	@FXML
	public void showAdvancedOptions(ActionEvent actionEvent) {
		actionEvent.consume();
		AdvancedOptionsView.popup(getScene().getWindow(), desktopPreferences);
	}

	@FXML
	public void showSignUp(ActionEvent event) {
		event.consume();
		hostServices.showDocument(SIGN_UP_URL);
	}

	@FXML
	public void doLogin(ActionEvent event) {
		event.consume();

		if (!validationHelper.isValid()) {
			return;
		}

		// The form stays disabled for the whole request, so a second click cannot start another
		// login. The null-manager path and the failure branch re-enable it.
		nodeGroup.setDisable(true);
		FlagUtil.clearAllFlags(submitButton);

		submitButton.setText("Loading...");

		BrokerageLoginManager sessionManager = getBrokerageSessionManager();
		// The form is restored at once here, because no completion listener will ever run to do
		// it.
		if (null == sessionManager) {
			nodeGroup.setDisable(false);
			submitButton.setText(submitButtonText);
			FlagUtil.showErrorFlag(submitButton, "Failed to load brokerage", FlagPosition.BOTTOM);
			return;
		}

		// isRememberSession goes to the login manager. The remember checkbox is read again on
		// success to decide whether the username is saved.
		sessionManager.login(
				getBrokerageUsername(),
				getBrokeragePassword(),
				isRememberSession())
				.addCompleteListener(rs -> {
					// On success the form stays disabled and the button keeps showing
					// "Loading...". Only the failure branch restores them.
					if (rs.isLoaded()) {
						if (rememberCheck.isSelected()) {
							// The username is read from the field when the request completes, not
							// when it was submitted.
							desktopPreferences.tw.lastLogin.setValue(brokerageUsernameField.getText());
						} else {
							desktopPreferences.tw.lastLogin.setValue(null);
						}

						// Registers this scene with DisableScenesManager, the same manager the
						// modal popups use to disable and enable scenes.
						DisableScenesManager.INSTANCE.register(getScene());

						eventBus.post(new BrokerageSignInEvent(BrokerageMode.TW));
					} else {
						logger.warn("Error logging in: {}", rs.getErrorMessage());
						// The unconfirmed-user case is recognised only by this suffix of the error
						// message.
						if (rs.getErrorMessage().endsWith("(unconfirmed_user)")) {
							handleUnconfirmedUser(rs);
						} else {
							// After the flag appears, the password is selected and focused on a
							// later pulse so the user can retype it straight away.
							displayLoginError(rs.getStatusCode(), rs.getErrorMessage());
							// yes, this is a hack
							Platform.runLater(() -> {
								brokeragePasswordField.selectAll();
								brokeragePasswordField.requestFocus();
							});
						}
						submitButton.setText(submitButtonText);
						nodeGroup.setDisable(false);
					}
				});
	}

	public static final String SIGN_UP_URL = "https://start.tastyworks.com/index.html";

	/**
	 * The dialog blocks in showAndWait inside the completion listener. The form is re-enabled only
	 * after the dialog closes. A cancelled or empty entry returns without sending anything.
	 */
	private void handleUnconfirmedUser(RequestState rs) {
		TextInputDialog dialog = new TextInputDialog();
		Window window = getScene().getWindow();
		dialog.initOwner(window);
		dialog.initModality(Modality.APPLICATION_MODAL);
		dialog.initStyle(StageStyle.DECORATED);
		dialog.setTitle("Your email address is unconfirmed");
		dialog.setHeaderText("Please enter you email address and you'll receive\ninstructions on how to confirm your email address");
		DialogPane dialogPane = dialog.getDialogPane();
		dialogPane.setContentText("Email");
		Optional<String> result = dialog.showAndWait();
		String email = result.orElse(null);
		if (!StringUtil.isPresent(email)) return;
		TwTrading.getConfig().getTwSessionService().resendEmailConfirmation(email);
		HackNotifications.create()
		.owner(window)
		.title("Confirmation Email Sent")
		.text("Please follow the instructions in the email and try logging in again.")
		.position(Pos.TOP_CENTER)
		.show();
	}
	private void displayLoginError(int statusCode, String errorMessage) {
		Control target;
		FlagPosition position;

		// Example: status 401 flags the password field with the server's own message; status 500
		// flags the submit button with defaultErrorMessage below it.
		switch (statusCode) {
		case 401:
			target = brokeragePasswordField;
			position = FlagPosition.LEFT;
			break;
		default:
			errorMessage = defaultErrorMessage;
			target = submitButton;
			position = FlagPosition.BOTTOM;
			break;
		}

		FlagUtil.showErrorFlag(target, errorMessage, position);
	}

	@NotNull
	public BrokerageLoginManager getBrokerageSessionManager() {
		BrokerageMode value = BrokerageMode.TW;
		if (null == value) {
			return null;
		}
		return value.getTradingConfig().getBrokerageLoginManager();
	}

	@NotBlank
	public String getBrokerageUsername() {
		return brokerageUsernameField.getText();
	}

	@NotBlank
	public String getBrokeragePassword() {
		return brokeragePasswordField.getText();
	}

	public boolean isRememberSession() {
		return rememberCheck.isSelected();
	}
}
