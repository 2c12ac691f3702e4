/*
 * Shows the underlying symbol of the selected security as text, with SymbolSearchSelectedField as
 * the editing control of an EditableTextStackPane. During each layout pass the text's font is
 * shrunk to fit the content width before the parent class lays out.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.symbolsearch.SymbolSearchSelectedField;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.control.EditableTextStackPane;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

import javafx.geometry.Insets;
import javafx.scene.text.Text;

public class SymbolSearch extends EditableTextStackPane {

    private final SymbolSearchSelectedField symbolSearchSelectedFields;
    
    private static Text buildText() {
        return NodeUtil.addStyleClass(new PlainText(), "main-brokerage-header-symbol");
    }
    
    private static SymbolSearchSelectedField buildField() {
        return NodeUtil.addStyleClass(new SymbolSearchSelectedField(), "main-brokerage-header-symbol-search");
    }
    
    public SymbolSearch() {
        super(buildField(), buildText());
        this.symbolSearchSelectedFields = (SymbolSearchSelectedField)textField;
        
        // A null selection clears the text; otherwise the symbol of the selection's underlying
        // security is shown rather than its own.
        text.textProperty().bind(BindingUtil.createObjectBinding(symbolSearchSelectedFields.selectedSecurityProperty(), security -> {
            if(null == security) return null;
            return security.getUnderlyingSecurity().getSymbol();
        }));
        
        // Freed from its binding so that the font sizing in layoutChildren, not wrapping, fits the
        // text.
        text.wrappingWidthProperty().unbind();
    }
    
    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        // Content area inside the insets: a width of 200 with insets of 10 on the left and right
        // gives x 10 and width 180.
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - insets.getTop() - insets.getBottom();
        
        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(text, contentWidth);
        LayoutUtil.verticalCenter(contentHeight, text, contentX, contentWidth);
        super.layoutChildren();
    }

}
