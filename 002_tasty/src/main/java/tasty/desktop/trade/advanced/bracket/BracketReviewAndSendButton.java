/*
 * The "REVIEW & SEND" button with a right chevron and the order entry confirm button style.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.TextIconButton;

import com.cylania.desktop.icon.GlyphHalflingIcon;

public class BracketReviewAndSendButton extends TextIconButton {

    /**
     * BracketOrderEntryView sizes its footer and confirmation overlay from this height.
     */
    public static final double BUTTON_HEIGHT = 37.5;

    public BracketReviewAndSendButton() {
        super("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT);
        getStyleClass().add("order-entry-confirm-button");
    }
}
