/*
 * Holds one fixed string as a read-only property for console lines that never change.
 */
package com.cylania.javafx.inspector.console;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.value.ChangeListener;

public class SimpleReadOnlyString extends ReadOnlyStringProperty {
    private final String text;
    public SimpleReadOnlyString(String text) {
        this.text = text;
    }
    @Override
    public Object getBean() {
        // Has no owning bean or name, so both report null.
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String get() {
        return text;
    }

    /**
     * Listener registrations are ignored, since the value can never change and no event would ever
     * fire.
     */
    @Override
    public void addListener(ChangeListener<? super String> listener) {

    }

    @Override
    public void addListener(InvalidationListener listener) {

    }

    @Override
    public void removeListener(ChangeListener<? super String> listener) {

    }

    @Override
    public void removeListener(InvalidationListener listener) {

    }
}
