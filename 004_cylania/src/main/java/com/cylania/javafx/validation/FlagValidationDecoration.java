/*
 * Turns each validation message into a single FlagDecoration holding a styled Label, and adds no
 * marker for required fields.
 */
package com.cylania.javafx.validation;

import java.util.Collection;
import java.util.Collections;

import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Label;

import org.controlsfx.control.decoration.Decoration;
import org.controlsfx.validation.Severity;
import org.controlsfx.validation.ValidationMessage;
import org.controlsfx.validation.decoration.AbstractValidationDecoration;

public class FlagValidationDecoration extends AbstractValidationDecoration {

    public static Node createFlagNode(String message, Severity severity) {
        Label label = new Label();
        // Only ERROR maps to error-flag; every other severity, including null, gets warning-flag.
        String flagClass = Severity.ERROR == severity ? "error-flag" : "warning-flag";
        label.getStyleClass().addAll("validation-flag", flagClass);
        label.setText(message);
        // Managed is already off when the label is created, before FlagDecoration sets it again.
        label.setManaged(false); //updateGraphicPosition manages layout
        return label;
    }

    @Override
    protected Collection<Decoration> createValidationDecorations(ValidationMessage message) {
        final Node flagNode = createFlagNode(message.getText(), message.getSeverity());
        // A FlagMessage supplies its own FlagPosition; any other message type is flagged on the
        // right.
        if (message instanceof FlagMessage) {
            FlagMessage flagMessage = (FlagMessage) message;
            Decoration decoration = new FlagDecoration(flagNode, flagMessage.getFlagPosition());
            return Collections.singleton(decoration);
        } else {
            Decoration decoration = new FlagDecoration(flagNode, FlagPosition.RIGHT);
            return Collections.singleton(decoration);
        }
    }

    @Override
    protected Collection<Decoration> createRequiredDecorations(Control target) {
        // Empty, so when ValidationHelper calls applyRequiredDecoration for each entry, this part
        // adds nothing.
        return Collections.emptyList();
    }
}
