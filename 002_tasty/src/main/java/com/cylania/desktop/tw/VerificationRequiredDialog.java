/*
 * Builds the first step of a device challenge: a pane saying a sign-in needs verification, showing
 * the device and location of the manager's current challenge, with a button that runs
 * onSetupCallback. The constructor only stores its dependencies; setup() builds the layout and
 * reads the challenge at that moment. A current challenge must therefore exist before setup() is
 * called, or the direct dereference throws. The shown text is not refreshed if the challenge
 * changes later.
 */
package com.cylania.desktop.tw;

import com.cylania.desktop.tw.manager.DesktopDeviceChallengeManager;

import javafx.application.HostServices;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

import lombok.Setter;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;

public class VerificationRequiredDialog extends Pane {

    private static final String STYLE_CLASS = "security-challenge-dialog";

    /**
     * Run when "Verify identity" is pressed; while it is null, pressing the button does nothing.
     */
    @Setter
    private Runnable onSetupCallback;

    private final HostServices hostServices;
    private final DesktopDeviceChallengeManager deviceChallengeManager;
    private final Button verifyIdentityButton = NodeUtil.addStyleClass(new Button("Verify identity"), "security-challenge-dialog-verify-button");
    private final Label titleLabel = NodeUtil.addStyleClass(new Label("Verification required"), "security-challenge-dialog-title");
    private final String subText = "We’ve noticed an unusual sign-in attempt. To keep your account secure," +
        " please verify it’s really you.";
    private final Label subtextLabel = NodeUtil.addStyleClass(new Label(subText), "security-challenge-dialog-subtext");

    @Inject
    public VerificationRequiredDialog(HostServices hostServices, DesktopDeviceChallengeManager deviceChallengeManager) {
        this.hostServices = hostServices;
        this.deviceChallengeManager = deviceChallengeManager;
    }

    public void setup() {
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

        IconView desktopDeviceIconView = IconView.with(TastyworksIcon.DEVICES_DESKTOP);
        desktopDeviceIconView.getStyleClass().add("security-challenge-dialog-device-icon");
        VBox deviceLocationBox = new VBox();
        deviceLocationBox.setAlignment(Pos.CENTER);

        HBox deviceLocationLayout = new HBox();
        deviceLocationLayout.setSpacing(10);
        deviceLocationLayout.setPadding(new Insets(5));
        deviceLocationLayout.setAlignment(Pos.CENTER_LEFT);
        deviceLocationLayout.getStyleClass().add("security-challenge-dialog-device-location-layout");

        // Takes all spare vertical space in contentBox, which pushes the verify button to the
        // bottom of the column.
        Region spacer = new Region();
        VBox.setVgrow(spacer, Priority.ALWAYS);

        subtextLabel.setWrapText(true);

        // Read once here, so both labels show the challenge as it was when setup() ran.
        Label deviceLabel = NodeUtil.addStyleClass(new Label(getDevice()), "security-challenge-dialog-device");
        Label locationLabel = NodeUtil.addStyleClass(new Label(getLocation()), "security-challenge-dialog-subtext");

        deviceLocationBox.getChildren().addAll(deviceLabel, locationLabel);

        // The icon sits at the left, with the device and location stacked beside it.
        deviceLocationLayout.getChildren().addAll(desktopDeviceIconView, deviceLocationBox);

        contentBox.getChildren().addAll(
            titleLabel,
            subtextLabel,
            deviceLocationLayout,
            spacer,
            verifyIdentityButton
        );

        mainLayout.getChildren().addAll(imageView, contentBox);
        this.getChildren().add(mainLayout);
        this.getStyleClass().add(STYLE_CLASS);

        // Wired last, after all nodes are in place.
        verifyIdentityButton.setOnAction(event -> handleVerifyIdentity());
    }

    private void handleVerifyIdentity() {
        if (onSetupCallback != null) {
            onSetupCallback.run();
        }
    }

    /**
     * Reads straight through getCurrentDeviceChallenge(), so it throws if no challenge is current.
     */
    private String getDevice() {
        return deviceChallengeManager.getCurrentDeviceChallenge().getDevice();
    }

    private String getLocation() {
        return deviceChallengeManager.getCurrentDeviceChallenge().getLocation();
    }

}
