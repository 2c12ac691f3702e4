/*
 * Shows the symbol currently selected in the injected controller, wrapped in parentheses. The text
 * stays bound to the controller's selectedSymbol property, so it follows every selection change.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.manager.SelectedSecurityController;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;

public class SelectedSecurityText extends PlainText {

    @Inject
    public SelectedSecurityText(SelectedSecurityController selectedSecurityController) {
        textProperty().bind(BindingUtil.createObjectBinding(selectedSecurityController.selectedSymbolProperty(),
                s -> {
                    // With no symbol selected the text becomes null rather than empty parentheses.
                    if (null == s) {
                        return null;
                    }

                    return "(" + s + ")";
                }));
    }
}
