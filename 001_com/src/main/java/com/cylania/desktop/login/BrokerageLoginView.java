/*
 * Login form with username and password fields, a visibility toggle, a remember-me box, a sign-in
 * button and links, all placed by hand in one column. Sign-in checks that both fields are filled,
 * disables the inputs and calls the brokerage login manager, which reports back through a
 * completion listener. On success the listener stores or clears the remembered username, registers
 * the scene and fires a sign-in event. On failure it shows an error or the email-confirmation
 * dialog, then restores the button and re-enables the inputs. The constructor pre-fills the
 * username from the last login and binds the remember box to a preference.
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

public class BrokerageLoginView extends Pane {

    private static final Logger logger = LoggerFactory.getLogger(BrokerageLoginView.class);

    /**
     * Set as the sign-up link's target and also opened by showSignUp.
     */
    public static final String SIGN_UP_URL = "https://start.app-vendor.example/index.html";

    /**
     * Shown for every failure except status 401, and it replaces the server's message.
     */
    private static final String defaultErrorMessage = "Unable to login right now.";
    private static final String submitButtonText = "SIGN IN";

    private final HostServices hostServices;
    private final DesktopEventBus eventBus;
    private final LocalDesktopPreferences desktopPreferences;

    private final Label usernameLabel = new Label("Username");

    private final TextField brokerageUsernameField = QaAutomationUtil
            .withAutomationId(new TextField(),
                    LoginViewIdentifier.USERNAME_TEXT_FIELD);

    private final Label passwordLabel = new Label("Password");

    /**
     * Its passwordVisibleProperty is bound to the toggle's selected state in the constructor.
     */
    private final VisiblePasswordField brokeragePasswordField = QaAutomationUtil
            .withAutomationId(new VisiblePasswordField(),
                    LoginViewIdentifier.PASSWORD_TEXT_FIELD);

    private final ToggleIconButton togglePasswordVisibility = new ToggleIconButton(
            TastyworksIcon.VISIBILITY_ON,
            TastyworksIcon.VISIBILITY_OFF);

    private final CheckBox rememberCheck = new CheckBox("Remember Me (today)");

    /**
     * As the default button it fires doLogin when Enter is pressed in the form. The handler runs
     * only on click, after the constructor has set validationHelper and nodeGroup.
     */
    private final Button submitButton = NodeUtil.build(new Button(), button -> {
        button.setText(submitButtonText);
        button.setDefaultButton(true);
        button.setOnAction(event -> doLogin(event));
        button.getStyleClass().addAll("login-grid-sign-in-button", "icon-button");

        QaAutomationUtil.withAutomationId(button, LoginViewIdentifier.LOGIN_BUTTON);
    });

    private final ForgotPasswordLink forgotPasswordLink = new ForgotPasswordLink();

    private final Hyperlink advancedOptionLink = NodeUtil.build(new Hyperlink("Advanced Options"),
            link -> link.setOnAction(event -> showAdvancedOptions(event)));

    private final Label needAccountLabel = NodeUtil
            .addStyleClass(new Label("Need a tastytrade account?"),
                    "login-grid-sign-up-label");

    private final ExternalLink signUpLink;

    private NodeGroup nodeGroup;

    private ValidationHelper validationHelper;

    @Inject
    public BrokerageLoginView(HostServices hostServices, DesktopEventBus eventBus,
                              LocalDesktopPreferences desktopPreferences,
                              Provider<ExternalLink> externalLinkProvider) {
        this.hostServices = hostServices;
        this.eventBus = eventBus;
        this.desktopPreferences = desktopPreferences;
        this.signUpLink = externalLinkProvider.get();
        signUpLink.setText("Sign up");
        signUpLink.setHref(SIGN_UP_URL);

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
                signUpLink);

        usernameLabel.setLabelFor(brokerageUsernameField);

        // Only these four controls are disabled while a login request runs. The toggle and the
        // links stay active.
        nodeGroup = new NodeGroup(brokerageUsernameField,
                brokeragePasswordField,
                rememberCheck,
                submitButton);

        // Flags appear below the fields. The entry names match the field names used by validate,
        // "Username" and "Password".
        validationHelper = new ValidationHelper(FlagPosition.BOTTOM,
                new ValidationEntry(brokerageUsernameField, "Username"),
                new ValidationEntry(brokeragePasswordField, "Password"));

        // Bound in both directions, so the box starts from the stored value and every toggle
        // writes back to the preference.
        rememberCheck.selectedProperty()
                .bindBidirectional(desktopPreferences.tw.rememberMeChecked.valueProperty());

        // With a remembered username, the field is filled and the caret moved to its end. Focusing
        // the password is deferred with runLater because the view is still being constructed and
        // is not yet shown.
        String lastLogin = desktopPreferences.tw.lastLogin.getValue();
        if (StringUtil.isPresent(lastLogin)) {

            brokerageUsernameField.setText(lastLogin);
            brokerageUsernameField.positionCaret(brokerageUsernameField.getText().length());
            Platform.runLater(() -> brokeragePasswordField.requestFocus());
        }

        brokeragePasswordField.passwordVisibleProperty()
                .bind(togglePasswordVisibility.selectedProperty());

        submitButton.setPrefWidth(250);

        // Runs on every construction of the view, using the current preferences.
        NetProxyUtil.autoDetectQuoteFeedProxy(desktopPreferences);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // Each topToBottom returns the y below the placed node, and fixed gaps of 10 separate the
        // groups.
        double y = helper.topToBottom(usernameLabel, helper.contentY);

        y = helper.topToBottom(brokerageUsernameField, y);

        y += 10;

        y = helper.topToBottom(passwordLabel, y);

        double togglePasswordVisibilityPrefWidth = togglePasswordVisibility.prefWidth(30);
        // The password field takes the content width minus the toggle's width, so the two share
        // one row 30 high.
        double brokeragePasswordFieldPrefWidth = helper.contentWidth - togglePasswordVisibilityPrefWidth;
        double x = helper.leftToRight(brokeragePasswordField, helper.contentX, y,
                brokeragePasswordFieldPrefWidth,
                30);
        helper.leftToRight(togglePasswordVisibility, x, y, togglePasswordVisibilityPrefWidth, 30);

        // leftToRight returns x and does not advance y, so y skips the 30-high row plus a 10 gap,
        // which makes 40.
        y += 40;
        y = helper.topToBottom(rememberCheck, y);

        y += 10;
        y = helper.topToBottom(submitButton, y);

        y += 10;
        y = helper.topToBottom(forgotPasswordLink, y);

        y = helper.topToBottom(advancedOptionLink, y);
        y += 10;

        y = helper.topToBottom(needAccountLabel, y);
        helper.topToBottom(signUpLink, y);
    }

    //****
    // Events
    //****
    public void showAdvancedOptions(ActionEvent actionEvent) {
        actionEvent.consume();
        AdvancedOptionsView.popup(getScene().getWindow(), desktopPreferences);
    }

    public void showSignUp(ActionEvent event) {
        event.consume();

        hostServices.showDocument(SIGN_UP_URL);
    }

    public void doLogin(ActionEvent event) {
        event.consume();

        // Returns early when either field is empty. validate is passed as the callback that yields
        // the violations.
        if (!validationHelper.isValid(this::validate)) {
            return;
        }

        // The inputs are disabled and the button relabelled before the request. Every failure path
        // below restores both, but success leaves them disabled.
        nodeGroup.setDisable(true);
        FlagUtil.clearAllFlags(submitButton);
        submitButton.setText("Loading...");

        BrokerageLoginManager sessionManager = getBrokerageSessionManager();
        // A null manager undoes the disabling right away and flags the button, because no request
        // can be made.
        if (null == sessionManager) {
            nodeGroup.setDisable(false);
            submitButton.setText(submitButtonText);

            FlagUtil.showErrorFlag(submitButton, "Failed to load brokerage", FlagPosition.BOTTOM);
            return;
        }
        sessionManager.login(getBrokerageUsername(), getBrokeragePassword(), isRememberSession())
                .addCompleteListener(rs -> {

                    // isLoaded marks a successful login. Any other result is treated as an error
                    // and carries a status code and a message.
                    if (rs.isLoaded()) {

                        // The username is kept only when remember is ticked. Otherwise it is
                        // cleared, so the next view opens with an empty username field.
                        if (rememberCheck.isSelected()) {
                            desktopPreferences.tw.lastLogin.setValue(brokerageUsernameField.getText());
                        } else {
                            desktopPreferences.tw.lastLogin.setValue(null);
                        }

                        ScenesManager.INSTANCE.register(getScene());

                        eventBus.trigger(new BrokerageSignInEvent(this, BrokerageMode.TW, null));
                    } else {

                        logger.warn("Error logging in: {}", rs.getErrorMessage());

                        // special handling for unconfirmed users
                        if (rs.getErrorMessage().endsWith("(unconfirmed_user)")) {

                            handleUnconfirmedUser();

                        } else {

                            displayLoginError(rs.getStatusCode(), rs.getErrorMessage());

                            // After an error flag the password is selected and focused, so typing
                            // replaces it. This is deferred to a later UI pulse.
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

    /**
     * Shows a modal dialog that blocks until the user gives an email or cancels. Cancel or blank
     * input returns without sending. Otherwise it asks the session service to resend the
     * confirmation and shows a notice over the same window.
     */
    private void handleUnconfirmedUser() {

        TextInputDialog dialog = new TextInputDialog();
        Window window = getScene().getWindow();
        dialog.initOwner(window);
        dialog.initModality(Modality.APPLICATION_MODAL);
        dialog.initStyle(StageStyle.DECORATED);
        dialog.setTitle("Your email address is unconfirmed");
        dialog.setHeaderText(
                "Please enter you email address to receive a confirmation email.\nOnce you confirm your email, come back to the desktop platform, login and start trading!");
        DialogPane dialogPane = dialog.getDialogPane();
        dialogPane.setContentText("Email");
        Optional<String> result = dialog.showAndWait();
        // A cancelled dialog gives an empty Optional, which becomes null here and is then caught
        // by the isPresent check.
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

    private void displayLoginError(int statusCode, String errorMessage) {
        Control showNode;
        // Status 401 flags the password field with the server's message. Any other status, for
        // example 500, flags the submit button with defaultErrorMessage.
        switch (statusCode) {
            case 401:
                showNode = brokeragePasswordField;
                break;
            default:
                showNode = submitButton;
                errorMessage = defaultErrorMessage;
                break;
        }
        FlagUtil.showErrorFlag(showNode, errorMessage, FlagPosition.BOTTOM);
    }

    //****
    // Getters
    //****
    public BrokerageLoginManager getBrokerageSessionManager() {
        BrokerageMode value = BrokerageMode.TW;
        if (null == value) {
            return null;
        }
        // Looks up the manager through the TW mode's trading config. doLogin treats a null result
        // as failure to load the brokerage.
        return value.getTradingConfig().getBrokerageLoginManager();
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
     * Returns one violation for each empty field, so the list has between zero and two entries,
     * which matches its initial capacity.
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
     * "Password" gives a violation named "Password" with the message "Password is required".
     */
    private static ValidationHelper.Violation createRequiredViolation(String fieldName) {
        return new ValidationHelper.Violation(fieldName, fieldName + " is required");
    }
}
