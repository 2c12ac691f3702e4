/*
 * Button that, once a cooldown starts, disables itself and counts down in its label each second,
 * then re-enables and restores its plain text. startCooldown first clears any running countdown
 * through stopCooldown. It then starts a java.util.Timer whose background ticks hand each update
 * to the JavaFX thread with Platform.runLater. Each tick lowers the shared remainingSeconds and at
 * zero calls stopCooldown. baseText holds the label without the countdown suffix so that it can be
 * restored.
 */
package com.cylania.desktop.control;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Button;

public class CooldownButton extends Button {
    /**
     * Label without the countdown suffix; it starts empty, so the constructor must set it or
     * stopCooldown would blank the button.
     */
    private final StringProperty baseText = new SimpleStringProperty(this, "baseText", "");
    /**
     * Length used by the no-argument startCooldown; 30 unless changed.
     */
    private final IntegerProperty cooldownSeconds = new SimpleIntegerProperty(this, "cooldownSeconds", 30);
    private final BooleanProperty inCooldown = new SimpleBooleanProperty(this, "inCooldown", false);

    private Timer cooldownTimer;
    private int remainingSeconds = 0;

    public CooldownButton(String text) {
        super(text);
        setBaseText(text);
    }

    public void startCooldown() {
        startCooldown(getCooldownSeconds());
    }

    /**
     * Ticks fire at once and then every 1000 ms. With seconds = 3 the label shows (3s), (2s) and
     * (1s), and the fourth tick, about 3 s in, restores it; zero or negative seconds end on the
     * first tick.
     */
    public void startCooldown(int seconds) {
        stopCooldown();
        remainingSeconds = seconds;
        setInCooldown(true);
        setDisable(true);

        cooldownTimer = new Timer();
        cooldownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Platform.runLater(() -> updateCooldownDisplay());
            }
        }, 0, 1000);
    }

    public void stopCooldown() {
        if (cooldownTimer != null) {
            cooldownTimer.cancel();
            cooldownTimer = null;
        }
        setInCooldown(false);
        setDisable(false);
        setText(getBaseText());
    }

    private void updateCooldownDisplay() {
        if (remainingSeconds > 0) {
            // The post-decrement shows the current count, then lowers it for the next tick.
            setText(getBaseText() + " (" + remainingSeconds-- + "s)");
        } else {
            stopCooldown();
        }
    }

    public String getBaseText() {
        return baseText.get();
    }

    public void setBaseText(String baseText) {
        this.baseText.set(baseText);
        // During a cooldown the new text appears on the next tick instead, and stopCooldown
        // restores it at the end.
        if (!isInCooldown()) {
            setText(baseText);
        }
    }

    public int getCooldownSeconds() {
        return cooldownSeconds.get();
    }

    public void setCooldownSeconds(int cooldownSeconds) {
        this.cooldownSeconds.set(cooldownSeconds);
    }

    public boolean isInCooldown() {
        return inCooldown.get();
    }

    private void setInCooldown(boolean inCooldown) {
        this.inCooldown.set(inCooldown);
    }
}
