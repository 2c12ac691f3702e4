/*
 * Footer row of four buttons that drives ConditionalOrderEntryController: clear resets the entry,
 * review begins confirmation, edit cancels it and send places the order. Which buttons show
 * follows the controller's edit-mode binding, and Enter fires send in confirmation mode or review
 * otherwise. The manager's in-flight flag disables edit and send, while its confirmDisabled flag
 * disables review. layoutChildren splits the width into thirds, with send and review sharing the
 * last one.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.TextIconButton;
import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.beans.binding.BooleanBinding;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public class ConditionalFooter extends Region {

    public static final String CLEAR_BTN_CSS_CLASS = "conditional-order-entry-clear-btn";
    /**
     * As the cancel button, edit is also fired by Escape, returning from confirmation to editing.
     */
    private final Button editBtn = NodeUtil.build((Button) NodeUtil.addStyleClass(new TextIconButton("EDIT", GlyphHalflingIcon.CHEVRON_LEFT), "order-entry-confirmation-footer-button"), btn -> btn.setCancelButton(true));
    private final Button sendBtn = NodeUtil.addStyleClass(new TextIconButton("SEND", GlyphHalflingIcon.CHEVRON_RIGHT), "order-entry-confirm-button");
    private final ConditionalReviewAndSendButton reviewBtn = new ConditionalReviewAndSendButton();
    private final TextIconButton clearBtn = NodeUtil.addStyleClass(new TextIconButton("CLEAR", DoughIcon.CLEAR), CLEAR_BTN_CSS_CLASS);

    public ConditionalFooter(ConditionalOrderEntryController orderEntryController,
                             ConditionalOrderEntryManager orderEntryManager
    ) {
        sendBtn.defaultButtonProperty().bind(orderEntryController.isConfirmationModeProperty());
        reviewBtn.defaultButtonProperty().bind(orderEntryController.isConfirmationModeProperty().not());

        editBtn.setOnAction(e -> {
            e.consume();
            orderEntryController.cancelConfirmation();
        });

        // While an order is in flight neither edit nor send responds, so placeOrder cannot be
        // triggered again until the manager clears the flag.
        BoulePropertyUtil.observe(this, orderEntryManager.orderInFlightProperty(), inFlight -> {
            editBtn.setDisable(inFlight);
            sendBtn.setDisable(inFlight);
        });

        // Review is enabled or disabled purely by the manager's flag, independent of the in-flight
        // state.
        BoulePropertyUtil.observe(this, orderEntryManager.confirmDisabledProperty(), reviewBtn::setDisable);

        sendBtn.setOnAction(e -> {
            e.consume();
            orderEntryController.placeOrder();
        });

        reviewBtn.setOnAction(e -> {
            e.consume();
            orderEntryController.beginConfirmation();
        });

        clearBtn.setOnAction(ev -> {
            ev.consume();
            orderEntryController.clear();
        });

        BooleanBinding isEdit = orderEntryController.isEditModeProperty();

        reviewBtn.visibleProperty().bind(isEdit);

        // Edit and send show in every mode other than EDIT, while send becomes the default button
        // only in CONFIRM, so the two rules agree only while the mode is one of those two.
        BooleanBinding isConfirm = isEdit.not();
        editBtn.visibleProperty().bind(isConfirm);
        sendBtn.visibleProperty().bind(isConfirm);

        getChildren().setAll(clearBtn, editBtn, sendBtn, reviewBtn);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insets = InsetsHelper.create(this);

        // Each slot is a third of the content width, e.g. 300 gives slots of 100 at x, x + 100 and
        // x + 200; in edit mode the middle slot stays empty because edit is hidden.
        double csh = insets.contentWidth / 3d;
        double x = insets.contentX;

        x = insets.leftToRight(clearBtn, x, csh);
        x = insets.leftToRight(editBtn, x, csh);

        // send and review share the same slot; only one is visible at a time
        insets.leftToRight(sendBtn, x, csh);
        insets.leftToRight(reviewBtn, x, csh);
    }
}
