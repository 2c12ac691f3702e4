/*
 * A hand-laid-out login form with username and password fields, a remember checkbox, a sign-in
 * button, and links for a forgotten password, advanced options and sign-up. Pressing the default
 * button runs doLogin, which checks that both fields are filled, disables the inputs and calls the
 * login manager from the TW trading config. The completion listener then takes one of two paths.
 * On success it saves or clears the remembered username, registers the scene and posts a sign-in
 * event. On failure it shows an error or an email dialog and re-enables the form. The checkbox is
 * bound both ways to a stored preference, and the last saved username is filled in on
 * construction.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.eventbus.BrokerageSignInEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.trade.BrokerageMode;
import com.cylania.desktop.tw.TwTrading;
import com.cylania.desktop.util.NetProxyUtil;
import com.cylania.desktop.util.QaAutomationUtil;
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
import javafx.scene.control.PasswordField;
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
import com.cylania.desktop.control.HackNotifications;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;
import com.cylania.javafx.validation.ValidationEntry;
import com.cylania.javafx.validation.ValidationHelper;

public class BrokerageLoginView extends Pane {
    private static final Logger logger = LoggerFactory.getLogger(BrokerageLoginView.class);

    public static final String SIGN_UP_URL = "https://start.brokerly.example/index.html";

    /**
     * Shown for any failure other than 401, in place of whatever message the server sent.
     */
    private static final String defaultErrorMessage = "Unable to login right now.";
    /**
     * Put back on the button whenever an attempt ends or is refused, replacing the Loading...
     * text.
     */
    private static final String submitButtonText = "SIGN IN";

    private final HostServices hostServices;
    private final DesktopEventBus eventBus;
    private final LocalDesktopPreferences desktopPreferences;
    private final SnowPlowTracker snowPlowTracker;

    private final Label usernameLabel = new Label("Username");
    private final TextField brokerageUsernameField = QaAutomationUtil.withAutomationId(new TextField(),
            LoginViewIdentifier.USERNAME_TEXT_FIELD);
    private final Label passwordLabel = new Label("Password");
    private final PasswordField brokeragePasswordField = QaAutomationUtil.withAutomationId(new PasswordField(),
        LoginViewIdentifier.PASSWORD_TEXT_FIELD);
    private final CheckBox rememberCheck = new CheckBox("Remember Me (today)");
    /**
     * Made the default button, so Enter in either field fires doLogin as well as a click.
     */
    private final Button submitButton = NodeUtil.build(new Button(), button -> {
        button.setText(submitButtonText);
        button.setDefaultButton(true);
        button.setOnAction(this::doLogin);
        button.getStyleClass().addAll("login-grid-sign-in-button", "icon-button");
        QaAutomationUtil.withAutomationId(button, LoginViewIdentifier.LOGIN_BUTTON);
    });
    private final ForgotPasswordLink forgotPasswordLink = new ForgotPasswordLink();
    private final Hyperlink advancedOptionLink = NodeUtil.build(new Hyperlink("Advanced Options"),
            link -> link.setOnAction(this::showAdvancedOptions));
    private final Label needAccountLabel = NodeUtil.addStyleClass(new Label("Need a brokerly account?"),
            "login-grid-sign-up-label");
    /**
     * Created from the injected provider in the constructor, so it can't be built inline like the
     * other controls.
     */
    private final ExternalLink signUpLink;

    /**
     * Holds only the inputs and the sign-in button, so the links stay active while a login request
     * is running.
     */
    private NodeGroup nodeGroup;
    private ValidationHelper validationHelper;

    @Inject
    public BrokerageLoginView(HostServices hostServices, DesktopEventBus eventBus,
                              LocalDesktopPreferences desktopPreferences,
                              SnowPlowTracker snowPlowTracker,
                              Provider<ExternalLink> externalLinkProvider) {
        this.hostServices = hostServices;
        this.eventBus = eventBus;
        this.desktopPreferences = desktopPreferences;
        this.snowPlowTracker = snowPlowTracker;
        signUpLink = externalLinkProvider.get();
        signUpLink.setText("Sign up");
        signUpLink.setHref(SIGN_UP_URL);

        // Order here sets the drawing order only; layoutChildren positions each node on its own.
        getChildren().setAll(
            usernameLabel,
            brokerageUsernameField,

            passwordLabel,
            brokeragePasswordField,

            rememberCheck, submitButton,
            forgotPasswordLink,
            advancedOptionLink,
            needAccountLabel,
            signUpLink
        );

        usernameLabel.setLabelFor(brokerageUsernameField);
        nodeGroup = new NodeGroup(brokerageUsernameField, brokeragePasswordField, rememberCheck, submitButton);
        // The names given here are the same strings that validate puts in its violations, Username
        // and Password.
        validationHelper = new ValidationHelper(FlagPosition.BOTTOM,
                new ValidationEntry(brokerageUsernameField, "Username"),
                new ValidationEntry(brokeragePasswordField, "Password"));

        // Bound both ways, so ticking the box writes the preference at once and a stored value
        // ticks the box on load.
        rememberCheck.selectedProperty().bindBidirectional(desktopPreferences.tw.rememberUsernameChecked.valueProperty());

        // pre-populate the username and focus the password field if there's a value present
        final String lastLogin = desktopPreferences.tw.lastLogin.getValue();
        if (StringUtil.isPresent(lastLogin)) {
            brokerageUsernameField.setText(lastLogin);
            brokerageUsernameField.positionCaret(brokerageUsernameField.getText().length());
            // Deferred with runLater so the focus request runs after the constructor has returned
            // and the view can be in a scene.
            Platform.runLater(() -> brokeragePasswordField.requestFocus());
        }

        submitButton.setPrefWidth(250);

        NetProxyUtil.autoDetectQuoteFeedProxy(desktopPreferences);
    }

    @Override
    protected void layoutChildren() {
        // Each child is stacked from the top of the content area. Every topToBottom call places
        // one node at y and its result becomes the next y. The +10 steps add a gap after the
        // username field, the password field, the checkbox, the button and the advanced link.
        InsetsHelper ih = InsetsHelper.create(this);
        double y = ih.contentY;
        y = ih.topToBottom(usernameLabel, y);
        y = ih.topToBottom(brokerageUsernameField, y) + 10;
        y = ih.topToBottom(passwordLabel, y);
        y = ih.topToBottom(brokeragePasswordField, y) + 10;
        y = ih.topToBottom(rememberCheck, y) + 10;
        y = ih.topToBottom(submitButton, y) + 10;
        y = ih.topToBottom(forgotPasswordLink, y);
        y = ih.topToBottom(advancedOptionLink, y) + 10;
        y = ih.topToBottom(needAccountLabel, y);
        ih.topToBottom(signUpLink, y);
    }

    public void showAdvancedOptions(ActionEvent actionEvent) {
        actionEvent.consume();

        // The owner window comes from the scene, so this only works while the view is attached to
        // one.
        AdvancedOptionsView.popup(getScene().getWindow(), desktopPreferences);
    }

    public void showSignUp(ActionEvent actionEvent) {
        actionEvent.consume();
        // Opens the sign-up page in the system browser through the JavaFX host services.
        this.hostServices.showDocument(SIGN_UP_URL);
    }

    public void doLogin(ActionEvent actionEvent) {
        actionEvent.consume();

        // If either field is empty this returns before anything is disabled, so the form stays
        // editable.
        if (!validationHelper.isValid(this::validate)) {
            return;
        }

        // The disabled group and the Loading... text mark a request in flight; every failure path
        // below undoes both.
        nodeGroup.setDisable(true);
        FlagUtil.clearAllFlags(submitButton);
        submitButton.setText("Loading...");

        final BrokerageLoginManager brokerageLoginManager = getBrokerageSessionManager();
        // With no login manager, the form is re-enabled at once and the error flag goes under the
        // sign-in button.
        if (null == brokerageLoginManager) {
            nodeGroup.setDisable(false);
            submitButton.setText(submitButtonText);
            FlagUtil.showErrorFlag(submitButton, "Failed to load brokerage", FlagPosition.BOTTOM);
            return;
        }
        // The remember box is sent as the session flag and is checked again on success to keep or
        // clear the stored username. The listener runs once the request finishes, whether it
        // loaded or not.
        brokerageLoginManager.login(getBrokerageUsername(), getBrokeragePassword(), isRememberSession()).addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                // save some prefs for conveniences sake
                if (rememberCheck.isSelected()) {
                    desktopPreferences.tw.lastLogin.setValue(brokerageUsernameField.getText());
                } else {
                    // When the box is unticked, the stored username is cleared, so the next
                    // construction doesn't prefill it.
                    desktopPreferences.tw.lastLogin.setValue(null);
                }

                // On success the form stays disabled; the sign-in event is what moves the
                // application on.
                ScenesManager.INSTANCE.register(getScene());
                eventBus.trigger(new BrokerageSignInEvent(this, BrokerageMode.TW, null));
            } else {
                logger.warn("Error logging in: {}", rs.getErrorMessage());
                // Matched only on the message's ending. An unconfirmed account gets the email
                // dialog instead of an inline error flag.
                if (rs.getErrorMessage().endsWith("(unconfirmed_user)")) {
                    handleUnconfirmedUser();
                } else {
                    displayLoginError(rs.getStatusCode(), rs.getErrorMessage());
                    // Run later because the field is still disabled here. By the time this runs,
                    // the group has been re-enabled below, so the select-all and focus can take
                    // effect.
                    Platform.runLater(() -> {
                        brokeragePasswordField.selectAll();
                        brokeragePasswordField.requestFocus();
                    });
                }

                // Reached for every failure. For an unconfirmed user that is only after the dialog
                // closes, since showAndWait blocks until then.
                submitButton.setText(submitButtonText);
                nodeGroup.setDisable(false);
            }
        });
    }

    /**
     * Shows an application-modal dialog and blocks until it closes. A cancelled or blank entry
     * returns without sending anything. Otherwise it asks the session service to resend the
     * confirmation and shows a notice over the same window.
     */
    private void handleUnconfirmedUser() {
        final TextInputDialog dialog = new TextInputDialog();
        final Window window = getScene().getWindow();
        dialog.initOwner(window);
        dialog.initModality(Modality.APPLICATION_MODAL);
        dialog.initStyle(StageStyle.DECORATED);
        dialog.setTitle("Your email address is unconfirmed");
        dialog.setHeaderText(
            "Please enter you email address to receive a confirmation email.\n"
          + "Once you confirm your email, come back to the desktop platform, login and start trading!");
        final DialogPane dialogPane = dialog.getDialogPane();
        dialogPane.setContentText("Email");

        final Optional<String> result = dialog.showAndWait();
        final String email = result.orElse(null);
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
     * Only a 401 keeps the server's text, flagged under the password field. Any other code, for
     * example 500, shows defaultErrorMessage under the sign-in button.
     */
    private void displayLoginError(int statusCode, String errorMessage) {
        final Control target;
        switch (statusCode) {
            case 401:
                target = brokeragePasswordField;
                break;
            default:
                errorMessage = defaultErrorMessage;
                target = submitButton;
        }
        FlagUtil.showErrorFlag(target, errorMessage, FlagPosition.BOTTOM);
    }

    /**
     * Reads the login manager from the TW trading config; doLogin handles a null result by
     * flagging the button.
     */
    public BrokerageLoginManager getBrokerageSessionManager() {
        final BrokerageMode brokerage = BrokerageMode.TW;
        return null == brokerage
                ? null
                : brokerage.getTradingConfig().getBrokerageLoginManager();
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
     * Returns an empty list when both fields have text; the capacity of 2 matches the most
     * violations it can add.
     */
    public List<ValidationHelper.Violation> validate() {
        final List<ValidationHelper.Violation> violations = new ArrayList<>(2);
        if (!StringUtil.isPresent(getBrokerageUsername())) {
            violations.add(createRequiredViolation("Username"));
        }
        if (!StringUtil.isPresent(getBrokeragePassword())) {
            violations.add(createRequiredViolation("Password"));
        }
        return violations;
    }

    /**
     * The field name is both the violation key and the start of the message, so Password gives
     * "Password is required".
     */
    private static ValidationHelper.Violation createRequiredViolation(final String fieldName) {
        return new ValidationHelper.Violation(fieldName, fieldName + " is required");
    }


}
