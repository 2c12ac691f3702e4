/*
 * Immutable pair that links a form control to the name under which validation failures are
 * reported, so a failure's name can lead back to the control to flag.
 */
package com.cylania.javafx.validation;

import javafx.scene.control.Control;

/**
 * A control that a validation helper flags, under the name its violations carry (the bean
 * property name, or the name a violation is created with).
 */
public class ValidationEntry {
    private final Control control;
    private final String name;

    public ValidationEntry(Control control, String name) {
        this.control = control;
        this.name = name;
    }

    public Control getControl() {
        return control;
    }

    public String getName() {
        return name;
    }
}
