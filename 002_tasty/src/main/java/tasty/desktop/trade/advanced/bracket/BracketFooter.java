/*
 * Builds the button bar at the bottom of the bracket order entry form and wires each button to a
 * controller action. The controller's edit and confirmation bindings decide which buttons are
 * visible and which one Enter fires. The manager's order-in-flight and confirm-disabled properties
 * decide when the edit and send buttons are disabled. Layout divides the content width into three
 * equal slots. The send and review buttons share the third slot because their visibility bindings
 * are opposites.
 */
package tasty.desktop.trade.advanced.bracket;

import static com.cylania.javafx.boule.BoulePropertyUtil.observe;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;
import static com.cylania.javafx.util.NodeUtil.build;

import com.cylania.desktop.control.TextIconButton;

import javafx.beans.binding.BooleanBinding;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketFooter extends Region {

    /**
     * The style class is applied to the clear button and kept in a public constant.
     */
    public static final String CLEAR_BTN_CSS_CLASS = "bracket-order-entry-clear-btn";

    /**
     * Marking this as a JavaFX cancel button lets the Escape key fire it, which returns the form
     * from confirmation to editing.
     */
    private final Button editBtn = build(addStyleClass(new TextIconButton("EDIT", GlyphHalflingIcon.CHEVRON_LEFT), "order-entry-confirmation-footer-button"), button -> button.setCancelButton(true));
    private final Button sendBtn = addStyleClass(new TextIconButton("SEND", GlyphHalflingIcon.CHEVRON_RIGHT), "order-entry-confirm-button");
    private final BracketReviewAndSendButton reviewBtn = new BracketReviewAndSendButton();
    private final TextIconButton clearBtn = addStyleClass(new TextIconButton("CLEAR", DoughIcon.CLEAR), CLEAR_BTN_CSS_CLASS);

    public BracketFooter(final BracketOrderEntryController controller, final BracketOrderEntryManager manager) {
        // Enter fires send while confirming and fires review otherwise, so exactly one of the two
        // is the default button at any time.
        sendBtn.defaultButtonProperty().bind(controller.isConfirmationModeProperty());
        reviewBtn.defaultButtonProperty().bind(controller.isConfirmationModeProperty().not());

        editBtn.setOnAction(event -> {
            // Each handler consumes its event before calling the controller, so the action does
            // not propagate to parent nodes.
            event.consume();
            controller.cancelConfirmation();
        });

        // Edit is disabled while an order is in flight, so the user cannot leave confirmation
        // during a send.
        observe(this, manager.orderInFlightProperty(), editBtn::setDisable);
        observe(this, manager.confirmDisabledProperty(), sendBtn::setDisable);

        sendBtn.setOnAction(event -> {
            event.consume();
            controller.placeOrder();
        });

        reviewBtn.setOnAction(event -> {
            event.consume();
            controller.beginConfirmation();
        });

        clearBtn.setOnAction(event -> {
            event.consume();
            controller.clear();
        });

        final BooleanBinding edit = controller.isEditModeProperty();
        // Review shows only in edit mode, while edit and send show only outside it; this keeps
        // exactly one button visible in the shared slot.
        reviewBtn.visibleProperty().bind(edit);
        final BooleanBinding notEdit = edit.not();
        editBtn.visibleProperty().bind(notEdit);
        sendBtn.visibleProperty().bind(notEdit);

        // Children are listed clear, edit, send, review; review comes last, so it is drawn above
        // send where the two overlap.
        getChildren().setAll(clearBtn, editBtn, sendBtn, reviewBtn);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insets = InsetsHelper.create(this);
        // For example, a content width of 300 gives each slot 100.
        final double buttonWidth = insets.contentWidth / 3d;
        double x = insets.contentX;
        // Each call places a button and returns the x where the next slot begins, e.g. 0 then 100
        // then 200.
        x = insets.leftToRight(clearBtn, x, buttonWidth);
        x = insets.leftToRight(editBtn, x, buttonWidth);
        // The x returned here is discarded so that review reuses the same third slot as send.
        insets.leftToRight(sendBtn, x, buttonWidth);
        insets.leftToRight(reviewBtn, x, buttonWidth);
    }
}
