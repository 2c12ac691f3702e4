/*
 * Password field that switches between masked and plain display through the passwordVisible
 * property, using a skin whose masking checks that property.
 */
package com.cylania.desktop.login.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.control.PasswordField;
import javafx.scene.control.Skin;
import javafx.scene.control.TextField;

import tasty.desktop.javafx.HackTextFieldSkin;

public class VisiblePasswordField extends PasswordField {

    private final BooleanProperty passwordVisible = new SimpleBooleanProperty(this, "passwordVisible", false);

    public VisiblePasswordField() {
        super();
        // Re-set the text so the skin re-renders it with the new masking state
        passwordVisible.addListener((observable, oldValue, newValue) -> {
            final String text = getText();
            setText(null);
            setText(text);
        });
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new Custom(this);
    }

    static class Custom extends HackTextFieldSkin {

        public Custom(TextField control) {
            super(control);
        }

        @Override
        protected String maskText(String txt) {
            // The cast holds because createDefaultSkin attaches this skin only to a
            // VisiblePasswordField.
            if (((VisiblePasswordField) getSkinnable()).isPasswordVisible()) {
                return txt;
            } else {
                return super.maskText(txt);
            }
        }
    }

    public boolean isPasswordVisible() {
        return passwordVisible.get();
    }

    public BooleanProperty passwordVisibleProperty() {
        return passwordVisible;
    }

    public void setPasswordVisible(boolean passwordVisible) {
        this.passwordVisible.set(passwordVisible);
    }
}
