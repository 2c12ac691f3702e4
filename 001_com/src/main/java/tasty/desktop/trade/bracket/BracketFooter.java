/*
 * Footer row of buttons that passes each click to the controller: clear resets the entry, review
 * starts confirmation, edit cancels it and send places the order. The controller's edit-mode
 * binding decides which buttons show: review in edit mode, edit and send otherwise, while clear is
 * always shown. Manager properties disable edit while an order is in flight and send while
 * confirmation is disabled. Layout gives each button a third of the width, with send and review
 * sharing the last third.
 */
package tasty.desktop.trade.bracket;

import com.cylania.boule.ReadOnlyProperty;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.beans.binding.BooleanBinding;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

/**
 * Footer buttons for the bracket order.
 */
public class BracketFooter extends Region {
    // CSS classes
    public static final String CLEAR_BTN_CSS_CLASS = "bracket-order-entry-clear-btn";

    // UI Components
    private final Button editBtn = NodeUtil.build(
            NodeUtil.addStyleClass(new TextIconButton("EDIT", GlyphHalflingIcon.CHEVRON_LEFT),
                    "order-entry-confirmation-footer-button"),
            btn -> btn.setCancelButton(true));
    /**
     * As the default button, send also fires on Enter, just as edit, the cancel button, fires on
     * Escape.
     */
    private final Button sendBtn = NodeUtil.build(
            NodeUtil.addStyleClass(new TextIconButton("SEND", GlyphHalflingIcon.CHEVRON_RIGHT),
                    "order-entry-confirm-button"),
            btn -> btn.setDefaultButton(true));
    private final BracketReviewAndSendButton reviewBtn = new BracketReviewAndSendButton();
    private final TextIconButton clearBtn = NodeUtil.addStyleClass(
            new TextIconButton("CLEAR", DoughIcon.CLEAR),
            CLEAR_BTN_CSS_CLASS);

    public BracketFooter(BracketOrderEntryController controller, BracketOrderEntryManager manager) {
        editBtn.setOnAction(evt -> {
            // Each handler consumes its event so the click is not passed on to parent nodes.
            evt.consume();
            controller.cancelConfirmation();
        });
        // The edit button is disabled while the manager reports an order in flight, so
        // confirmation cannot be cancelled mid-send.
        BoulePropertyUtil.observe(this, (ReadOnlyProperty<Boolean>)manager.orderInFlightProperty(), editBtn::setDisable);

        BoulePropertyUtil.observe(this, manager.confirmDisabledProperty(), sendBtn::setDisable);
        sendBtn.setOnAction(evt -> {
            evt.consume();
            controller.placeOrder();
        });

        reviewBtn.setOnAction(evt -> {
            evt.consume();
            controller.beginConfirmation();
        });

        clearBtn.setOnAction(evt -> {
            evt.consume();
            controller.clear();
        });

        final BooleanBinding editModeProperty = controller.isEditModeProperty();
        reviewBtn.visibleProperty().bind(editModeProperty);
        // One negated binding drives both edit and send, so they always show and hide together,
        // opposite to review.
        final BooleanBinding notEditModeProperty = editModeProperty.not();
        editBtn.visibleProperty().bind(notEditModeProperty);
        sendBtn.visibleProperty().bind(notEditModeProperty);

        getChildren().setAll(clearBtn, editBtn, sendBtn, reviewBtn);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        final double w = helper.contentWidth / 3;
        double x = helper.contentX;

        // Each call returns the next x, so clear takes the first third and edit the second.
        x = helper.leftToRight(clearBtn, x, w);
        x = helper.leftToRight(editBtn, x, w);
        // Send and review share the same slot; only one is visible at a time.
        helper.leftToRight(sendBtn, x, w);
        helper.leftToRight(reviewBtn, x, w);
    }
}
