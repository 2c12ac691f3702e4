/*
 * Text node that displays an up, down or same tick glyph for a numeric direction and styles itself
 * with that direction.
 */
package com.cylania.desktop.control.quote;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.Icon;
import com.cylania.trade.model.NumericDirection;

import javafx.scene.text.Text;

public class QuoteTickIcon extends Text {
    
    private NumericDirection numericDirection;
    
    public QuoteTickIcon() {
        getStyleClass().addAll("plain-text", "numeric-value", "dough-icon", "numeric-tick-icon");
    }

    public void setDirection(NumericDirection numericDirection) {
        // Repeated calls with the same direction do nothing. Null clears the glyph and returns
        // before reaching toIcon, which cannot switch on null.
        if (numericDirection == this.numericDirection) {
            return;
        }
        this.numericDirection = numericDirection;
        if (null == numericDirection) {
            setText(null);
            return;
        }
        Icon icon = toIcon(numericDirection);
        setText(icon.getString());
        NumericDirectionHelper.updateDirection(this, numericDirection);
    }
    
    /**
     * Any value other than UP or DOWN maps to the same-tick glyph. A null argument makes the
     * switch throw NullPointerException.
     */
    public static Icon toIcon(NumericDirection numericDirection) {
        switch (numericDirection) {
            case UP:
                return DoughIcon.UP_TICK;
            case DOWN:
                return DoughIcon.DOWN_TICK;
            default:
                return DoughIcon.SAME_TICK;
        }
    }
}
