/*
 * A radio button that carries an option-expiration filter value and stacks its label over the
 * radio indicator. Its skin takes the skin's first child as the text node and the last as the
 * indicator, so it relies on the standard radio button skin's child order.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.sun.javafx.scene.control.LabeledText;

import javafx.scene.Node;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Skin;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.skin.RadioButtonSkin;
import javafx.scene.text.TextAlignment;

import com.cylania.util.ListUtil;
import com.cylania.javafx.util.LayoutUtil;

public class ExpirationTypeRadioButton extends RadioButton {
    private final OptionExpirationFilterType filterType;
    
    public ExpirationTypeRadioButton(String text, OptionExpirationFilterType filterType, ToggleGroup toggleGroup) {
        super(text);
        
        this.filterType = filterType;
        
        setToggleGroup(toggleGroup);
        setTextAlignment(TextAlignment.CENTER);
    }

    public OptionExpirationFilterType getFilterType() {
        return filterType;
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new CustomSkin(this);
    }

    static class CustomSkin extends RadioButtonSkin {
        /**
         * Field initializers run after the superclass constructor returns, so the skin's children
         * already exist when the first one is read here.
         */
        private LabeledText labeledText = (LabeledText) ListUtil.getFirst(getChildren());
        private Node radio;

        public CustomSkin(RadioButton skinnable) {
            super(skinnable);

            labeledText.setText(skinnable.getText());
            
            radio = ListUtil.getLast(getChildren());
        }

        @Override
        protected void layoutChildren(double x, double y, double w, double h) {
            var halfHeight = h / 2;
            // The label fills the top half of the box and wraps at the full width, so with h = 40
            // it spans y to y + 20.
            labeledText.resizeRelocate(x, y, w, halfHeight);
            labeledText.setWrappingWidth(w);

            var radioWidth = radio.prefWidth(-1);
            var radioHeight = radio.prefHeight(-1);
            // The indicator starts at the vertical midpoint, y + 20 in that example, and is
            // centered across the width at its preferred size.
            LayoutUtil.horizontalCenter(getSkinnable(), w, radio, y + halfHeight, radioWidth, radioHeight);
        }
    }
}
