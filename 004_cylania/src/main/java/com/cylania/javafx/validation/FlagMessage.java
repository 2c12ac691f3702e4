/*
 * Carries one validation message together with the control it belongs to and the FlagPosition
 * where its flag should appear. FlagValidationDecoration reads that position, while other
 * ValidationMessage types are flagged on the right.
 */
package com.cylania.javafx.validation;

import javafx.scene.control.Control;

import org.controlsfx.validation.Severity;
import org.controlsfx.validation.ValidationMessage;

public class FlagMessage implements ValidationMessage {
    private final Control target;
    private final String text;
    private final Severity severity;
    private final FlagPosition flagPosition;

    public FlagMessage(Control target, String text, Severity severity, FlagPosition flagPosition) {
        this.target = target;
        this.text = text;
        this.severity = severity;
        this.flagPosition = flagPosition;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public Severity getSeverity() {
        return severity;
    }

    public Control getTarget() {
        return target;
    }

    public FlagPosition getFlagPosition() {
        return flagPosition;
    }
}
