/*
 * Shows a compact strategy picker: one toggle for position type or reversible type, one for option
 * type, then a description button and a go button. updateButtons rebuilds the children in that
 * order from a strategy config. Each toggle click swaps the button in place for its opposite and
 * writes the new value back to the controller as the favorite strategy. layoutChildren reads the
 * two toggles by index 0 and 1, so it depends on the order that updateButtons and replaceButton
 * keep.
 */
package com.cylania.desktop.trade.orderentrybuilder;

import com.cylania.orderEntry.model.ReversibleType;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.PositionType;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;

import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.StrategyBuilderManager;

public class StrategySelectorView extends StrategyView {

    /**
     * The slot widths in layoutChildren (120 + 60 + 60 + 30) add up to this same 270.
     */
    public static final double SELECTOR_WIDTH = 270.0;

    public StrategySelectorView(OrderEntryBuilderController orderEntryBuilderController,
                                boolean highlight) {
        super(orderEntryBuilderController, highlight);
        setPrefWidth(SELECTOR_WIDTH);
        // The handlers are attached here, once, to the button fields that the superclass
        // constructor set up.
        setUpButtonToggle();
    }

    // Each toggle button swaps itself for its opposite and stores the new choice.
    private void setUpButtonToggle() {
        // The clicked button is passed as the one to replace, and its opposite as the replacement,
        // with the value that the opposite stands for: clicking long puts short in its slot and
        // stores SHORT.
        longPositionTypeButton.setOnAction(
            e -> setPositionButton(
                longPositionTypeButton,
                shortPositionTypeButton,
                PositionType.SHORT
            )
        );
        shortPositionTypeButton.setOnAction(
            e -> setPositionButton(
                shortPositionTypeButton,
                longPositionTypeButton,
                PositionType.LONG
            )
        );
        normalReversibleTypeButton.setOnAction(
            e -> setReversibleButton(
                normalReversibleTypeButton,
                reverseReversibleTypeButton,
                ReversibleType.REVERSE
            )
        );
        reverseReversibleTypeButton.setOnAction(
            e -> setReversibleButton(
                reverseReversibleTypeButton,
                normalReversibleTypeButton,
                ReversibleType.NORMAL
            )
        );
        callOptionTypeButton.setOnAction(
            e -> setOptionButton(
                callOptionTypeButton,
                putOptionTypeButton,
                OptionType.PUT
            )
        );
        putOptionTypeButton.setOnAction(
            e -> setOptionButton(
                putOptionTypeButton,
                callOptionTypeButton,
                OptionType.CALL
            )
        );
    }

    /**
     * Swaps the visible button first, then changes a single field of the controller's current
     * config and hands that config back as the favorite strategy.
     */
    private void setPositionButton(Button oldButton,
                                   Button newButton,
                                   PositionType positionType) {
        replaceButton(oldButton, newButton);
        StrategyBuilderManager.StrategyConfig strategyConfig = orderEntryBuilderController.getStrategyConfig();
        strategyConfig.setPositionType(positionType);
        orderEntryBuilderController.setFavoriteStrategy(strategyConfig);
    }

    private void setReversibleButton(Button oldButton,
                                     Button newButton,
                                     ReversibleType reversibleType) {
        replaceButton(oldButton, newButton);
        StrategyBuilderManager.StrategyConfig strategyConfig =
            orderEntryBuilderController.getStrategyConfig();
        strategyConfig.setReversibleType(reversibleType);
        orderEntryBuilderController.setFavoriteStrategy(strategyConfig);
    }

    private void setOptionButton(Button oldButton,
                                 Button newButton,
                                 OptionType optionType) {
        replaceButton(oldButton, newButton);
        StrategyBuilderManager.StrategyConfig strategyConfig =
            orderEntryBuilderController.getStrategyConfig();
        strategyConfig.setOptionType(optionType);
        orderEntryBuilderController.setFavoriteStrategy(strategyConfig);
    }

    private void replaceButton(Button oldButton,
                               Button newButton) {
        // replaceAll keeps the node's index, so the new button lands in the slot that
        // layoutChildren reads. If oldButton is not a child, nothing changes.
        getChildren().replaceAll(n -> n.equals(oldButton) ? newButton : n);
    }

    @Override
    protected void updateButtons(StrategyBuilderManager.StrategyConfig strategyConfig) {
        super.updateButtons(strategyConfig);
        PositionType positionType = strategyConfig.getPositionType();
        ReversibleType reversibleType = strategyConfig.getReversibleType();
        OptionType optionType = strategyConfig.getOptionType();
        // Position type is checked before reversible type, so when both are set, only the position
        // button is shown in the first slot.
        if(positionType != null && positionType.isLong()){
            getChildren().setAll(longPositionTypeButton);
        } else if (positionType != null && positionType.isShort()){
            getChildren().setAll(shortPositionTypeButton);
        } else if (reversibleType != null && reversibleType.equals(ReversibleType.REVERSE)){
            getChildren().setAll(reverseReversibleTypeButton);
        } else if (reversibleType != null && reversibleType.equals(ReversibleType.NORMAL)){
            getChildren().setAll(normalReversibleTypeButton);
        }
        // A null option type gets the placeholder, so the second slot still holds a node.
        if (optionType == null){
            getChildren().add(placeholderButton);
        } else if (optionType.isPut()){
            getChildren().add(putOptionTypeButton);
        } else if (optionType.isCall()){
            getChildren().add(callOptionTypeButton);
        }
        // These come last, but layoutChildren places them by reference rather than by index.
        getChildren().addAll(descriptionButton, goButton);
    }

    @Override
    protected boolean determineDisableState() {
        // Unlike the superclass check, this selector is never disabled, whatever the config holds.
        return false;
    }

    @Override
    protected void layoutChildren() {
        // Until a mode is set, children keep their current positions.
        if(null == mode) {
            return;
        }

        ObservableList<Node> children = getChildren();
        InsetsHelper helper = InsetsHelper.create(this);

        // Each leftToRight call places one node at x with the given width and returns the x for
        // the next node; the description button goes leftmost.
        double x = helper.leftToRight(descriptionButton, helper.contentX, 120.0);

        // These assume at least two children, which updateButtons supplies through the toggle
        // button and the option or placeholder button.
        Node ba = children.get(0);
        Node bb = children.get(1);

        x = helper.leftToRight(ba, x, 60.0);
        x = helper.leftToRight(bb, x, 60.0);

        helper.leftToRight(goButton, x, 30.0);
    }

}
