/*
 * Confirm button labelled "REVIEW & SEND" with a right chevron icon, styled through a CSS class,
 * with a fixed height published as a constant.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.TextIconButton;

import com.cylania.desktop.icon.GlyphHalflingIcon;

public class ConditionalReviewAndSendButton extends TextIconButton {
    public static final double BUTTON_HEIGHT = 37.5;

    public ConditionalReviewAndSendButton() {
        super("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT);

        getStyleClass().add("order-entry-confirm-button");
    }
}
