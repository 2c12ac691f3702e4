/*
 * Shows the one-time password prompt as a modal JavaFX window and reports the sign-in state
 * through the observable visual mode. The base manager calls onOneTimePasswordRequired to open the
 * dialog and onOneTimePasswordAccepted to close it. Closing the window yourself cancels the
 * passcode and switches the mode back to password entry. All work on the stage is posted with
 * Platform.runLater, so the stage field is only touched on the JavaFX thread.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.tw.TwoFactorAuthenticationDialog;
import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.tw.ui.manager.TwOneTimePasscodeManager;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Asks for the one-time password of a desktop sign-in in a modal two-factor dialog. The visual
 * mode tells the sign-in views what is on screen: the code prompt, the password prompt again after
 * the code prompt was closed, or nothing once the sign-in is done.
 */
@Singleton
public class DesktopOtpManager extends TwOneTimePasscodeManager {

    public enum VisualMode {
        NONE,
        PASSWORD_INPUT,
        ONE_TIME_PASSWORD_INPUT
    }

    /**
     * This text is passed to cancelOneTimePassword when the user closes the prompt window.
     */
    public static final String CANCELED_MESSAGE = "Two-factor authentication canceled";

    private final Provider<TwoFactorAuthenticationDialog> dialogProvider;
    /**
     * Starts at NONE; sign-in views can observe it through visualModeProperty.
     */
    private final ObjectProperty<VisualMode> visualMode = new SimpleObjectProperty<>(this, "visualMode", VisualMode.NONE);
    /**
     * Null whenever no prompt is open. It is cleared both when the prompt is accepted and when the
     * user closes it.
     */
    private Stage stage;

    @Inject
    public DesktopOtpManager(Provider<TwoFactorAuthenticationDialog> dialogProvider) {
        this.dialogProvider = dialogProvider;
    }

    @Override
    protected void onOneTimePasswordRequired(TwTwoFactorMethodType methodType) {
        // JavaFX requires stages to be created and shown on the application thread, and this
        // callback may arrive on another thread.
        Platform.runLater(() -> {
            // The provider is asked for the dialog each time a code is required.
            TwoFactorAuthenticationDialog dialog = dialogProvider.get();
            dialog.setupForMethodType(methodType);
            stage = new Stage();
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.initStyle(StageStyle.DECORATED);
            // Owning the stage from the application window keeps the modal prompt attached to it.
            stage.initOwner(AsyncErrorListener.window);
            stage.setScene(new Scene(dialog));
            stage.setResizable(false);
            stage.sizeToScene();
            stage.centerOnScreen();
            // Closing the prompt gives up the code and returns the user to the password.
            stage.setOnCloseRequest(event -> {
                stage = null;
                cancelOneTimePassword(CANCELED_MESSAGE);
                setVisualMode(VisualMode.PASSWORD_INPUT);
            });
            setVisualMode(VisualMode.ONE_TIME_PASSWORD_INPUT);
            stage.show();
        });
    }

    @Override
    protected void onOneTimePasswordAccepted() {
        // The null check covers the case where the user already closed the prompt, or where none
        // was shown.
        Platform.runLater(() -> {
            if (null != stage) {
                stage.close();
                stage = null;
            }
            setVisualMode(VisualMode.NONE);
        });
    }

    public VisualMode getVisualMode() {
        return visualMode.get();
    }

    public ObjectProperty<VisualMode> visualModeProperty() {
        return visualMode;
    }

    /**
     * Public so that sign-in views can also set the mode.
     */
    public void setVisualMode(VisualMode mode) {
        visualMode.set(mode);
    }
}
