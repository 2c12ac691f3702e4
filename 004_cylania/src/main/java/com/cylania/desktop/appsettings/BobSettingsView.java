/*
 * Lets the user link or unlink their account with Bob from the settings window. The login form
 * group and the unlink button group are swapped in and out of the children by a listener on the
 * controller's linkedToBob property. Linking validates both fields, then disables the form while
 * the controller's asynchronous call runs. On success it moves on to a terms prompt, and declining
 * the terms unlinks again straight away. Failures from either call appear as error flags under the
 * button that started them.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.DisclaimerModal;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.util.DisclaimerUtil;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.ObservableUtil;
import com.cylania.javafx.validation.FlagPosition;
import com.cylania.javafx.validation.FlagUtil;
import com.cylania.model.preference.BooleanField;
import com.cylania.util.StringUtil;

import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.Region;

public class BobSettingsView extends Region {
    private final BobSettingsController controller;

    private final Label descriptionText = new Label();

    private final TextField bobLoginField = new TextField();
    private final SimpleVerticalLabeled bobLoginLabel = new SimpleVerticalLabeled("Your Bob Login", bobLoginField);

    private final PasswordField bobPasswordField = new PasswordField();
    private final SimpleVerticalLabeled bobPasswordLabel = new SimpleVerticalLabeled("Your Bob Password", bobPasswordField);

    private final Button linkButton = new Button("Link with Bob");
    private final Button unlinkButton = new Button("Unlink from Bob");

    /**
     * Keeps a strong reference to the listener registered in the constructor. The registration
     * helper is named as a weak one, so without this field the listener could be collected while
     * the view is still alive.
     */
    private final ChangeListener<Boolean> linkedToBobListener;

    /**
     * Grouping lets a whole set of controls be disabled, added or removed as one unit. The
     * description label stays in the children throughout.
     */
    private final NodeGroup linkWithBobGroup = new NodeGroup(bobLoginLabel, bobPasswordLabel, linkButton);
    private final NodeGroup unlinkFromBobGroup = new NodeGroup(unlinkButton);

    public BobSettingsView(BobSettingsController controller) {
        this.controller = controller;

        TwoColumnLayout.fullWidth(descriptionText, true);
        getChildren().add(descriptionText);

        linkButton.setOnAction(this::doLink);
        linkButton.setDefaultButton(true);

        unlinkButton.setOnAction(this::doUnlink);

        // The handler also runs for the current value at registration. That first call is what
        // puts one of the two groups into the children, since nothing else in the constructor adds
        // them.
        linkedToBobListener = ObservableUtil.addWeakChangeNotifierAndFire(controller.linkedToBobProperty(), this::handleLinkedToBobChanged);
    }

    /**
     * Old flags are cleared first so a stale error does not stay next to a new one. The login is
     * checked before the password, and the first missing value stops the method with a flag on the
     * link button.
     */
    protected void doLink(ActionEvent event) {
        FlagUtil.clearAllFlags(linkButton);

        String bobEmail = bobLoginField.getText();
        if (!StringUtil.isPresent(bobEmail)) {
            FlagUtil.showErrorFlag(linkButton, "Bob Email Required", FlagPosition.BOTTOM);
            return;
        }
        String bobPassword = bobPasswordField.getText();
        if (!StringUtil.isPresent(bobPassword)) {
            FlagUtil.showErrorFlag(linkButton, "Bob Password Required", FlagPosition.BOTTOM);
            return;
        }

        // The form stays disabled while the request is pending, which blocks a second submission.
        // The complete listener re-enables it whether the result loaded or failed.
        linkWithBobGroup.setDisable(true);
        controller.doLink(bobEmail, bobPassword).addCompleteListener(rs -> {
            linkWithBobGroup.setDisable(false);

            if (rs.isLoaded()) {
                // Both fields are emptied only after a successful link, so a failed attempt keeps
                // the typed values for another try.
                bobLoginField.setText(null);
                bobPasswordField.setText(null);

                showPromptForTermsAndConditions();
            } else {
                FlagUtil.showErrorFlag(linkButton, rs.getErrorMessage(), FlagPosition.BOTTOM);
            }
        });
    }
    
    /**
     * If the stored flag says the terms were already read, a success notification is shown and
     * nothing else happens. Otherwise the modal is given the field's setter to record the choice,
     * and its boolean result decides the outcome; a false result unlinks again.
     */
    private void showPromptForTermsAndConditions() {
        BooleanField bobField = controller.hasReadBobTermsAndConditionsField();
        if (bobField.getValue()) {
            HackNotifications.create()
                    .owner(this)
                    .title("Bob Linking")
                    .text("Linked with Bob successfully")
                    .position(Pos.TOP_CENTER)
                    .show();
            return;
        }

        boolean accepted = DisclaimerModal.create(bobField::setValue, DisclaimerUtil.getText("bobTerms"), DisclaimerUtil.getExternalLink("bobTerms")).show();
        if (!accepted) {
            // No event exists here, and doUnlink does not read its argument, so null is passed.
            doUnlink(null);
        }
    }

    /**
     * The unlink group is disabled until the call completes, and this happens even when the call
     * comes from the terms prompt. Success shows a notification, while failure flags the unlink
     * button with the controller's error message.
     */
    protected void doUnlink(ActionEvent event) {
        unlinkFromBobGroup.setDisable(true);

        FlagUtil.clearAllFlags(unlinkButton);
        controller.doUnlink().addCompleteListener(rs -> {
            unlinkFromBobGroup.setDisable(false);

            if (rs.isLoaded()) {
                HackNotifications.create()
                        .owner(this)
                        .title("Bob Unlinking")
                        .text("Unlinked from Bob successfully")
                        .position(Pos.TOP_CENTER)
                        .show();
            } else {
                FlagUtil.showErrorFlag(unlinkButton, rs.getErrorMessage(), FlagPosition.BOTTOM);
            }
        });
    }

    /**
     * Maps the linked state straight to which group is shown: true shows the unlink button, false
     * shows the login form.
     */
    protected void handleLinkedToBobChanged(boolean linkedToBob) {
        if (linkedToBob) {
            showUnlinkFromBob();
        } else {
            showLinkWithBob();
        }
    }

    public void showUnlinkFromBob() {
        descriptionText.setText("Unlink your tastyworks account from Bob");

        // The link group is removed before the unlink group is added, so the two are never in the
        // children together.
        linkWithBobGroup.removeFromChildren(this.getChildren());
        unlinkFromBobGroup.addToChildren(getChildren());
    }

    public void showLinkWithBob() {
        descriptionText.setText("Make Bob trades available with your tastyworks account");

        // In this direction the link group is added before the unlink group is removed.
        linkWithBobGroup.addToChildren(this.getChildren());
        unlinkFromBobGroup.removeFromChildren(getChildren());
    }

    /**
     * Positions follow the order of getChildren(), which holds the description label first and
     * then whichever group is currently shown.
     */
    @Override
    protected void layoutChildren() {
        TwoColumnLayout.layout(this, getChildren());
    }
}
