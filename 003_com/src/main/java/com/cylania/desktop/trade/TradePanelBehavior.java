/*
 * Keyboard handling for the option trading view, where each key binding becomes a call on the
 * order-entry controller, its mutation helper or the curve controller. The arrow bindings delegate
 * to the VisualMode read when the key is pressed, so their effect follows whichever mode is then
 * active. The other keys act directly on legs, undo history, zoom, order review and limit-price
 * focus.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.inputmap.InputMap;

import java.util.function.Function;

import javafx.scene.input.KeyCode;

import com.cylania.ui.orderEntry.curve.ZoomLevel;

import static com.sun.javafx.scene.control.inputmap.KeyBinding.OptionalBoolean.ANY;
import static tasty.javafx.util.KeyMappingUtil.binding;
import static tasty.javafx.util.KeyMappingUtil.mapping;

public class TradePanelBehavior extends BehaviorBase<OptionTradingView> {

    private final InputMap<OptionTradingView> inputMap;
    private final OrderEntryController orderEntryController;
    private final OrderEntryMutationHelper mutationHelper;
    private final CurveController curveController;

    public TradePanelBehavior(OptionTradingView control, OrderEntryController orderEntryController,
                              CurveController curveController) {
        super(control);
        this.curveController = curveController;
        this.orderEntryController = orderEntryController;
        // Must be assigned before addDefaultMapping runs, because the mappings are registered into
        // the map that getInputMap returns.
        inputMap = createInputMap();
        mutationHelper = orderEntryController.getOrderEntryMutationHelper();
        // Arrows with shift in any state go to the mode's move handlers. With meta, up/down change
        // quantity and right/left change limit price, and adding shift picks the Twice variant of
        // each.
        addDefaultMapping(
                mapping(binding(KeyCode.UP).shift(ANY), e -> getVisualMode().handleUp(mutationHelper)),
                mapping(binding(KeyCode.DOWN).shift(ANY), e -> getVisualMode().handleDown(mutationHelper)),
                mapping(binding(KeyCode.LEFT).shift(ANY), e -> getVisualMode().handleLeft(mutationHelper)),
                mapping(binding(KeyCode.RIGHT).shift(ANY), e -> getVisualMode().handleRight(mutationHelper)),
                mapping(binding(KeyCode.UP).meta(), e -> getVisualMode().handleQuantityIncrease(mutationHelper)),
                mapping(binding(KeyCode.UP).meta().shift(), e -> getVisualMode().handleQuantityIncreaseTwice(mutationHelper)),
                mapping(binding(KeyCode.DOWN).meta(), e -> getVisualMode().handleQuantityDecrease(mutationHelper)),
                mapping(binding(KeyCode.DOWN).meta().shift(), e -> getVisualMode().handleQuantityDecreaseTwice(mutationHelper)),
                mapping(binding(KeyCode.RIGHT).meta(), e -> getVisualMode().handleLimitPriceIncrease(mutationHelper)),
                mapping(binding(KeyCode.RIGHT).meta().shift(), e -> getVisualMode().handleLimitPriceIncreaseTwice(mutationHelper)),
                mapping(binding(KeyCode.LEFT).meta(), e -> getVisualMode().handleLimitPriceDecrease(mutationHelper)),
                mapping(binding(KeyCode.LEFT).meta().shift(), e -> getVisualMode().handleLimitPriceDecreaseTwice(mutationHelper)),
                mapping(KeyCode.OPEN_BRACKET, e -> mutationHelper.expandLegs()),
                mapping(KeyCode.CLOSE_BRACKET, e -> mutationHelper.contractLegs()),
                mapping(binding(KeyCode.Z).meta(), e -> mutationHelper.undo()),
                mapping(binding(KeyCode.Z).shift().meta(), e -> mutationHelper.redo()),
                mapping(binding(KeyCode.EQUALS).shift(ANY), e -> adjustZoom(ZoomLevel::decrease)),
                mapping(binding(KeyCode.MINUS).shift(ANY), e -> adjustZoom(ZoomLevel::increase)),
                mapping(KeyCode.BACK_SPACE, e -> mutationHelper.clear()),
                mapping(KeyCode.ENTER, e -> orderEntryController.showReviewOrder()),
                mapping(KeyCode.ESCAPE, e -> orderEntryController.cancelReviewOrder()),
                mapping(KeyCode.TAB, e -> {
                    // Tab flips between curve and table; from any other mode it switches to curve.
                    VisualMode nextMode = getVisualMode() == VisualMode.CURVE ? VisualMode.TABLE : VisualMode.CURVE;
                    orderEntryController.setOrderEntryVisualMode(nextMode);
                }),
                mapping(KeyCode.P, e -> orderEntryController.requestFocusLimitPriceInputField()));
    }

    private VisualMode getVisualMode() {
        return orderEntryController.getOrderEntryVisualMode();
    }

    @Override
    public InputMap<OptionTradingView> getInputMap() {
        return inputMap;
    }

    /**
     * Applies a step function to the current zoom level. With no zoom level set, the key does
     * nothing, so ZoomLevel's step methods never receive null.
     */
    private void adjustZoom(Function<ZoomLevel, ZoomLevel> action) {
        ZoomLevel zoomLevel = curveController.getZoomLevel();
        if (null == zoomLevel) {
            return;
        }
        ZoomLevel next = action.apply(zoomLevel);
        curveController.setZoomLevel(next);
    }

}
