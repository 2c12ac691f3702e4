/*
 * Footer of the bracket order entry, with CLEAR, EDIT, SEND and review buttons whose actions each
 * call one controller method. One edit-mode binding drives visibility: the review button shows in
 * edit mode, and EDIT and SEND show otherwise, so the two groups are never visible together.
 * layoutChildren places the buttons left to right in slots of at most a third of the content
 * width, with SEND and review sharing the third slot.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.TextIconButton;

import javafx.beans.binding.BooleanBinding;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class BracketFooter extends Region {

    public static final String CLEAR_BTN_CSS_CLASS = "bracket-order-entry-clear-btn";

    private final Button editBtn;
    private final Button sendBtn;
    private final BracketReviewAndSendButton reviewBtn;
    private final TextIconButton clearBtn;

    public BracketFooter(BracketOrderEntryController bracketOrderEntryController) {
        // Marked as the cancel button, so JavaFX fires it on Escape; SEND below is the default
        // button and fires on Enter.
        this.editBtn = NodeUtil.build(NodeUtil.addStyleClass(
                new TextIconButton("EDIT", GlyphHalflingIcon.CHEVRON_LEFT),
                "order-entry-confirmation-footer-button"), (TextIconButton t) -> t.setCancelButton(true));

        this.sendBtn = NodeUtil.build(NodeUtil.addStyleClass(
                new TextIconButton("SEND", GlyphHalflingIcon.CHEVRON_RIGHT),
                "order-entry-confirm-button"), (TextIconButton t) -> t.setDefaultButton(true));

        this.reviewBtn = new BracketReviewAndSendButton();
        this.clearBtn = NodeUtil.addStyleClass(new TextIconButton("CLEAR", DoughIcon.CLEAR), CLEAR_BTN_CSS_CLASS);

        editBtn.setOnAction(evt -> {
            evt.consume();
            bracketOrderEntryController.cancelConfirmation();
        });
        // Keeps the user from returning to editing while an order is in flight.
        editBtn.disableProperty().bind(bracketOrderEntryController.orderInFlightProperty());

        // SEND follows the controller's confirmDisabled state rather than being enabled by this
        // footer.
        sendBtn.disableProperty().bind(bracketOrderEntryController.confirmDisabledProperty());
        sendBtn.setOnAction(evt -> {
            evt.consume();
            bracketOrderEntryController.placeOrder();
        });

        reviewBtn.setOnAction(evt -> {
            bracketOrderEntryController.beginConfirmation();
            evt.consume();
        });
        
        clearBtn.setOnAction(evt -> {
            evt.consume();
            bracketOrderEntryController.clear();
        });

        BooleanBinding editModeProperty = bracketOrderEntryController.isEditModeProperty();
        reviewBtn.visibleProperty().bind(editModeProperty);
        // A single negated binding drives both EDIT and SEND, so they always share visibility.
        BooleanBinding notEditModeProperty = editModeProperty.not();
        editBtn.visibleProperty().bind(notEditModeProperty);
        sendBtn.visibleProperty().bind(notEditModeProperty);
    
        getChildren().setAll(clearBtn, editBtn, sendBtn, reviewBtn);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // Each button may take at most a third of the content width; with contentWidth 300, that
        // is 100 px each.
        double maxButtonWidth = helper.contentWidth / 3;
        // Each leftToRight call returns the x where the next button starts.
        double x = helper.leftToRight(clearBtn, helper.contentX, maxButtonWidth);
        x = helper.leftToRight(editBtn, x, maxButtonWidth);
        // send and review buttons share the same slot; only one is visible at a time
        helper.leftToRight(sendBtn, x, maxButtonWidth);
        helper.leftToRight(reviewBtn, x, maxButtonWidth);
    }

}
