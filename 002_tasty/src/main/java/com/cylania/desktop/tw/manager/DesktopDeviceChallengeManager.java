/*
 * Runs the device-challenge flow in one modal JavaFX window. A request opens a verification pane,
 * and its setup callback advances to a security-question or two-factor code screen depending on
 * the challenge's current step. Each new screen replaces the stage's scene instead of opening a
 * new window. visualMode tracks which screen is shown. The stage field is shared between these
 * steps: it is set when the window opens, reused by every screen change and cleared on cancel.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.tw.SecurityQuestionDialog;
import com.cylania.desktop.tw.TwoFactorChallengeVerificationDialog;
import com.cylania.desktop.tw.VerificationRequiredDialog;
import com.cylania.tw.ui.manager.TwDeviceChallengeDelegate;
import com.cylania.tw.ui.manager.TwDeviceChallengeManager;

import dagger.Reusable;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.WindowEvent;

import javax.inject.Inject;
import javax.inject.Provider;

@Reusable
public class DesktopDeviceChallengeManager extends TwDeviceChallengeManager implements TwDeviceChallengeDelegate {
    private final Provider<VerificationRequiredDialog> verificationDialogProvider;
    private final Provider<SecurityQuestionDialog> setupDialogProvider;
    private final Provider<TwoFactorChallengeVerificationDialog> completionDialogProvider;

    /**
     * Set only while the challenge window is open; both screen changes call setScene on it and
     * rely on it being set.
     */
    private Stage stage;
    private VerificationRequiredDialog verificationDialogPane;

    /**
     * A JavaFX property, so listeners can follow which screen is shown; it starts at NONE.
     */
    private final ObjectProperty<VisualMode> visualMode = new SimpleObjectProperty<>(this, "visualMode", VisualMode.NONE);

    @Inject
    public DesktopDeviceChallengeManager(
            Provider<VerificationRequiredDialog> verificationDialogProvider,
            Provider<SecurityQuestionDialog> setupDialogProvider,
            Provider<TwoFactorChallengeVerificationDialog> completionDialogProvider
    ) {
        this.verificationDialogProvider = verificationDialogProvider;
        this.setupDialogProvider = setupDialogProvider;
        this.completionDialogProvider = completionDialogProvider;
    }

    public void onDeviceChallengeRequested() {
        // All stage work runs on the JavaFX application thread through runLater, because JavaFX
        // requires stages to be created and shown there.
        Platform.runLater(() -> {
            verificationDialogPane = verificationDialogProvider.get();
            verificationDialogPane.setup();
            verificationDialogPane.setOnSetupCallback(DesktopDeviceChallengeManager.this::nextStep);
            stage = new Stage();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.initStyle(StageStyle.DECORATED);
            // Application-modal and owned by the window held in AsyncErrorListener, so other
            // application windows are blocked while it is open.
            stage.initOwner(AsyncErrorListener.window);
            Scene scene = new Scene(verificationDialogPane);
            stage.setScene(scene);
            stage.setResizable(false);
            stage.centerOnScreen();
            stage.sizeToScene();
            // Other scenes are disabled while the dialog shows and enabled again when it hides,
            // however it is closed.
            stage.setOnHiding((WindowEvent event) -> ScenesManager.INSTANCE.enableScenes());
            stage.setOnShowing((WindowEvent event) -> ScenesManager.INSTANCE.disableScenes());
            // Closing through the window decoration cancels the challenge.
            stage.setOnCloseRequest((WindowEvent event) -> onDeviceChallengeCanceled());
            // The mode is set before showAndWait, which blocks this runLater task until the window
            // closes.
            setVisualMode(VisualMode.VERIFICATION_REQUIRED);
            stage.showAndWait();
        });
    }

    // Moves the dialog to the screen matching the challenge's current step
    private void nextStep() {
        // Reads the step from the current challenge on every call, so one callback serves every
        // transition: verification setup may lead to SECURITY_QUESTION, whose continue callback
        // calls nextStep again and can reach OTP_VERIFICATION.
        switch (getCurrentDeviceChallenge().getStep()) {
            case SECURITY_QUESTION:
                showSecurityQuestionScreen();
                break;
            case OTP_VERIFICATION:
                showTwoFactorCodeScreen();
                break;
            default:
                // Any step other than these two throws.
                throw new IllegalStateException("Unknown device challenge step: " + getCurrentDeviceChallenge().getStep());
        }
    }

    protected void onDeviceChallengeCanceled() {
        // The null check makes cancel take effect once; after the first call stage is null, so a
        // repeated call does not cancel the challenge again.
        if (stage != null) {
            stage.close();
            stage = null;
            cancelDeviceChallenge();
        }
    }

    private void showSecurityQuestionScreen() {
        // Each visit gets a fresh pane from the provider and replaces the stage's current scene.
        SecurityQuestionDialog setupDialogPane = setupDialogProvider.get();
        setupDialogPane.setup();
        setVisualMode(VisualMode.SECURITY_QUESTION);
        setupDialogPane.setOnContinueCallback(this::nextStep);
        Scene setupScene = new Scene(setupDialogPane);
        stage.setScene(setupScene);
    }

    private void showTwoFactorCodeScreen() {
        final TwoFactorChallengeVerificationDialog twoFactorChallengeVerificationDialog = completionDialogProvider.get();
        // The code screen is set up for the OTP type of the current challenge.
        twoFactorChallengeVerificationDialog.setupForMethodType(getCurrentDeviceChallenge().getOtpType());
        setVisualMode(VisualMode.TWO_FACTOR_CODE);
        // On completion, control passes to clearChallengeSession; this method does not close the
        // stage itself.
        twoFactorChallengeVerificationDialog.setOnCompleteCallback(this::clearChallengeSession);
        Scene completionScene = new Scene(twoFactorChallengeVerificationDialog);
        stage.setScene(completionScene);
    }

    public VisualMode getVisualMode() {
        return visualMode.get();
    }

    public ObjectProperty<VisualMode> visualModeProperty() {
        return visualMode;
    }

    public void setVisualMode(VisualMode mode) {
        this.visualMode.set(mode);
    }

    /**
     * One value per screen, plus NONE for before any dialog opens.
     */
    public enum VisualMode {
        NONE,
        VERIFICATION_REQUIRED,
        SECURITY_QUESTION,
        TWO_FACTOR_CODE
    }

}
