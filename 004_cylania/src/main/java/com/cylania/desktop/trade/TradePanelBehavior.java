/*
 * Gives the option trading view its keyboard control on top of JavaFX's internal BehaviorBase.
 * KEY_BINDINGS turn key presses into action names, and callAction turns each name into work on the
 * shared order entry controller, which it reads from the control on every call. Names found in
 * ACTION_MAPPING change the order through the mutation helper, taking the current visual mode into
 * account where it matters, and then make the pro table follow the option leg. The remaining names
 * are handled one by one: mode toggle, curve zoom, order review and limit price focus.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.ui.orderEntry.curve.ZoomLevel;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.util.MapBuilder;
import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.behavior.KeyBinding;
import com.sun.javafx.scene.control.behavior.OptionalBoolean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javafx.scene.input.KeyCode;

public class TradePanelBehavior extends BehaviorBase<OptionTradingView> {

    public static final String UP = "Up";
    public static final String DOWN = "Down";
    public static final String LEFT = "Left";
    public static final String RIGHT = "Right";
    public static final String QUANTITY_INCREASE = "Quantity Increase";
    public static final String QUANTITY_INCREASE_TWICE = "Quantity Increase Twice";
    public static final String QUANTITY_DECREASE = "Quantity Decrease";
    public static final String QUANTITY_DECREASE_TWICE = "Quantity Decrease Twice";
    public static final String LIMIT_PRICE_INCREASE = "Price Increase";
    public static final String LIMIT_PRICE_INCREASE_TWICE = "Price Increase Twice";
    public static final String LIMIT_PRICE_DECREASE = "Price Decrease";
    public static final String LIMIT_PRICE_DECREASE_TWICE = "Price Decrease Twice";
    public static final String EXPAND = "Expand";
    public static final String CONTRACT = "Contract";
    public static final String UNDO = "Undo";
    public static final String REDO = "Redo";
    public static final String ZOOM_IN = "Zoom In";
    public static final String ZOOM_OUT = "Zoom Out";
    public static final String CLEAR = "Clear";
    public static final String REVIEW_ORDER = "Review Order";
    public static final String CANCEL_REVIEW = "Cancel Review";
    public static final String TOGGLE_MODE = "Toggle Mode";
    public static final String LIMIT_PRICE_FOCUS = "Price Focus";

    /**
     * A plain or shifted arrow gives the same direction action. Meta with up or down changes the
     * quantity and meta with right or left changes the limit price; adding shift selects the Twice
     * variants. Equals gives ZOOM_OUT and minus gives ZOOM_IN, with shift held or not.
     */
    private static final List<KeyBinding> KEY_BINDINGS = Arrays.asList(
            new KeyBinding(KeyCode.UP, UP),
            new KeyBinding(KeyCode.UP, UP).shift(),
            new KeyBinding(KeyCode.DOWN, DOWN),
            new KeyBinding(KeyCode.DOWN, DOWN).shift(),
            new KeyBinding(KeyCode.LEFT, LEFT),
            new KeyBinding(KeyCode.LEFT, LEFT).shift(),
            new KeyBinding(KeyCode.RIGHT, RIGHT),
            new KeyBinding(KeyCode.RIGHT, RIGHT).shift(),
            new KeyBinding(KeyCode.UP, QUANTITY_INCREASE).meta(),
            new KeyBinding(KeyCode.UP, QUANTITY_INCREASE_TWICE).meta().shift(),
            new KeyBinding(KeyCode.DOWN, QUANTITY_DECREASE).meta(),
            new KeyBinding(KeyCode.DOWN, QUANTITY_DECREASE_TWICE).meta().shift(),
            new KeyBinding(KeyCode.RIGHT, LIMIT_PRICE_INCREASE).meta(),
            new KeyBinding(KeyCode.RIGHT, LIMIT_PRICE_INCREASE_TWICE).meta().shift(),
            new KeyBinding(KeyCode.LEFT, LIMIT_PRICE_DECREASE).meta(),
            new KeyBinding(KeyCode.LEFT, LIMIT_PRICE_DECREASE_TWICE).meta().shift(),
            new KeyBinding(KeyCode.OPEN_BRACKET, EXPAND),
            new KeyBinding(KeyCode.CLOSE_BRACKET, CONTRACT),
            new KeyBinding(KeyCode.Z, UNDO).meta(),
            new KeyBinding(KeyCode.Z, REDO).shift().meta(),
            new KeyBinding(KeyCode.EQUALS, ZOOM_OUT).shift(OptionalBoolean.ANY),
            new KeyBinding(KeyCode.MINUS, ZOOM_IN).shift(OptionalBoolean.ANY),
            new KeyBinding(KeyCode.BACK_SPACE, CLEAR),
            new KeyBinding(KeyCode.ENTER, REVIEW_ORDER),
            new KeyBinding(KeyCode.ESCAPE, CANCEL_REVIEW),
            new KeyBinding(KeyCode.TAB, TOGGLE_MODE),
            new KeyBinding(KeyCode.P, LIMIT_PRICE_FOCUS));

    /**
     * Directional, quantity and limit price names are bound to VisualMode instance methods, so the
     * same key can act differently in each mode; expand, contract, undo, redo and clear ignore the
     * mode and call the helper directly.
     */
    private static final Map<String, BiConsumer<VisualMode, OrderEntryMutationHelper>> ACTION_MAPPING = new MapBuilder<String, BiConsumer<VisualMode,OrderEntryMutationHelper>>()
            .map(UP, VisualMode::handleUp)
            .map(DOWN, VisualMode::handleDown)
            .map(LEFT, VisualMode::handleLeft)
            .map(RIGHT, VisualMode::handleRight)
            .map(QUANTITY_INCREASE, VisualMode::handleQuantityIncrease)
            .map(QUANTITY_INCREASE_TWICE, VisualMode::handleQuantityIncreaseTwice)
            .map(QUANTITY_DECREASE, VisualMode::handleQuantityDecrease)
            .map(QUANTITY_DECREASE_TWICE, VisualMode::handleQuantityDecreaseTwice)
            .map(LIMIT_PRICE_INCREASE, VisualMode::handleLimitPriceIncrease)
            .map(LIMIT_PRICE_INCREASE_TWICE, VisualMode::handleLimitPriceIncreaseTwice)
            .map(LIMIT_PRICE_DECREASE, VisualMode::handleLimitPriceDecrease)
            .map(LIMIT_PRICE_DECREASE_TWICE, VisualMode::handleLimitPriceDecreaseTwice)
            .map(EXPAND, (unused, helper) -> helper.expandLegs())
            .map(CONTRACT, (unused, helper) -> helper.contractLegs())
            .map(UNDO, (unused, helper) -> helper.undo())
            .map(REDO, (unused, helper) -> helper.redo())
            .map(CLEAR, (unused, helper) -> helper.clear())
            .done();

    public TradePanelBehavior(final OptionTradingView control) {
        super(control, KEY_BINDINGS);
    }

    @Override
    protected void callAction(String name) {
        final OrderEntryController orderEntryController = getControl().getOrderEntryController();
        final OrderEntryMutationHelper helper = orderEntryController.getOrderEntryMutationHelper();
        final VisualMode visualMode = orderEntryController.getOrderEntryVisualMode();

        // Names with no entry give null here and fall through to the explicit checks below; a name
        // that matches none of them does nothing.
        final BiConsumer<VisualMode, OrderEntryMutationHelper> consumer = ACTION_MAPPING.get(name);
        if (null != consumer) {
            consumer.accept(visualMode, helper);
            // let the table follow the option leg after the mutation
            this.getControl().getProTableController().triggerFollowOptionLeg();
        } else if (TOGGLE_MODE.equals(name)) {
            // Tab swaps CURVE and TABLE; any other mode, such as ACTIVE_TRADER, switches to CURVE.
            final VisualMode nextMode = visualMode == VisualMode.CURVE ? VisualMode.TABLE : VisualMode.CURVE;
            orderEntryController.setOrderEntryVisualMode(nextMode);
        } else if (ZOOM_OUT.equals(name)) {
            adjustZoom(ZoomLevel::decrease);
        } else if (ZOOM_IN.equals(name)) {
            adjustZoom(ZoomLevel::increase);
        } else if (REVIEW_ORDER.equals(name)) {
            orderEntryController.showReviewOrder();
        } else if (CANCEL_REVIEW.equals(name)) {
            orderEntryController.cancelReviewOrder();
        } else if (LIMIT_PRICE_FOCUS.equals(name)) {
            orderEntryController.requestFocusLimitPriceInputField();
        }
    }

    /**
     * Does nothing when there is no curve controller or it has no zoom level yet; otherwise it
     * applies the step to the current level and stores the result.
     */
    private void adjustZoom(final Function<ZoomLevel, ZoomLevel> action) {
        final CurveController curveController = getControl().getCurveController();
        if (null == curveController) {
            return;
        }
        final ZoomLevel zoomLevel = curveController.getZoomLevel();
        if (null == zoomLevel) {
            return;
        }
        final ZoomLevel next = action.apply(zoomLevel);
        curveController.setZoomLevel(next);
    }
}
