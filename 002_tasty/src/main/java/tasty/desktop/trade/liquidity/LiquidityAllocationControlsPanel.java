/*
 * Builds the entry form for a liquidity allocation: an asset type toggle, a time in force choice,
 * allocation amount, estimated quantity and max amount fields, and review and clear buttons. Every
 * control reads and writes the one trading state held by the injected pools manager. The
 * constructor wires the controls to that state through property adapters, and observers keep each
 * field's minimum hint current. layoutChildren places the inputs in two rows on the left and
 * stacks the buttons in a fixed-width column on the right. It also shows or hides the estimated
 * quantity field and sets whether the allocation amount is editable, based on the asset type.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.desktop.control.DoubleLabelVerticalLabeled;
import com.cylania.desktop.control.SimpleVerticalLabeled;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.trade.control.TimeInForceComboBox;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.TimeInForce;

import javafx.collections.FXCollections;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.analytics.TradeConfirmationViewIdentifier;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.liquidity.LiquidityTradingState;

import static com.cylania.boule.util.BouleUtil.bind;

public class LiquidityAllocationControlsPanel extends Region {
    public static final String CSS_CLASS = "liquidity-pools-panel-controls";

    /**
     * Height of both buttons and of every labelled input row; layout uses these for each row and
     * button.
     */
    public static final double BUTTON_HEIGHT = 50.0;
    public static final double INPUT_FIELD_HEIGHT = 60.0;
    private static final double HEIGHT = 180.0;
    /**
     * Width reserved on the right for the button column; layout adds a 5 px gap to it when it
     * works out the space left for inputs.
     */
    private static final double CONFIRMATION_BUTTON_WIDTH = 270.0;
    private static final String ALLOCATION_AMOUNT = "ALLOCATION AMOUNT";
    private static final String ESTIMATED_QUANTITY = "EST. QUANTITY";
    private static final String MAX_AMOUNT = "MAX AMOUNT";
    /**
     * Prefix for every minimum hint, so a hint reads as this prefix followed by the state's
     * formatted minimum text.
     */
    private static final String MIN_TEXT = "MIN: ";

    private final SimpleVerticalLabeled timeInForceLabel;
    private final ChoiceBox<TimeInForce> timeInForceChoiceBox = new ChoiceBox<>();

    private final SimpleVerticalLabeled assetTypeLabel;

    private final TextIconButton confirmButton = NodeUtil
            .addStyleClass(
                    new TextIconButton("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT),
                    "order-entry-confirm-button",
                    "liquidity-pools-panel-controls-confirm-button");
    private final TextIconButton clearOrderButton = NodeUtil
            .addStyleClass(
                    new TextIconButton("CLEAR ORDER", DoughIcon.CLEAR),
                    TradeConfirmationViewIdentifier.CLEAR_BUTTON.getIdentifier(),
                    "liquidity-pools-panel-controls-clear-button");


    private final LiquidityPoolsManager liquidityPoolsManager;
    private final LiquidityTradingState tradingState;

    private final DoubleLabelVerticalLabeled allocationLabel;
    private final DoubleLabelVerticalLabeled estQuantityLabel;
    private final DoubleLabelVerticalLabeled maxAmountLabel;
    private final LiquidityAllocationAmountInputField allocationAmountInputField;
    private final LiquidityMaxFillInputField maxFillInputField;

    /**
     * Each observer returned by bind is kept in a field for the life of the panel, as is the time
     * in force adapter.
     */
    private final Observer<ChangeEvent> minAllocationAmountObserver;
    private final Observer<ChangeEvent> minEstimatedQuantityObserver;
    private final Observer<ChangeEvent> minMaxFillPerRoundObserver;
    private final Observer<ChangeEvent> assetTypeObserver;
    private final PropertyAdapter<LiquidityTradingState, TimeInForce> timeInForceAdapter;

    @Inject
    public LiquidityAllocationControlsPanel(LiquidityPoolsManager liquidityPoolsManager) {
        getStyleClass().addAll(CSS_CLASS, "order-controls-panel-confirm");

        this.liquidityPoolsManager = liquidityPoolsManager;
        // All controls share this one trading state; the clear button reaches the same state again
        // through the manager.
        this.tradingState = liquidityPoolsManager.getTradingState();

        // The asset type row wraps a toggle built on the shared trading state; it gets the panel's
        // class with a -toggle suffix, giving liquidity-pools-panel-controls-toggle.
        assetTypeLabel = new SimpleVerticalLabeled("ASSET TYPE",
                NodeUtil.addStyleClass(new LiquidityOrderTypeToggle(tradingState), CSS_CLASS + "-toggle"));

        timeInForceLabel = NodeUtil.addStyleClass(new SimpleVerticalLabeled("TIME IN FORCE", timeInForceChoiceBox), CSS_CLASS);
        timeInForceChoiceBox.setConverter(TimeInForceComboBox.CONVERTER);
        // The binding sets the current value before the items list; the choice box then holds the
        // state's value even if it is not yet among the options, and writes the user's pick back.
        timeInForceAdapter = new PropertyAdapter<>(this, "timeInForce", LiquidityTradingState.Property.timeInForce, LiquidityTradingState::getTimeInForce, LiquidityTradingState::setTimeInForce);
        timeInForceAdapter.setTargetBoule(tradingState);
        timeInForceChoiceBox.valueProperty().bindBidirectional(timeInForceAdapter);
        timeInForceChoiceBox.setItems(FXCollections.observableList(tradingState.getTimeInForceOptions()));

        // The two numeric fields get adapters keyed on allocationAmount and maxFillPerRound, with
        // the state's getter and setter. Unlike the time in force adapter, no target is set on
        // these adapters here.
        allocationAmountInputField = new LiquidityAllocationAmountInputField(
                liquidityPoolsManager,
                new PropertyAdapter<>(this, "allocationAmount", LiquidityTradingState.Property.allocationAmount, LiquidityTradingState::getAllocationAmount, LiquidityTradingState::setAllocationAmount)
        );
        maxFillInputField = new LiquidityMaxFillInputField(
                liquidityPoolsManager,
                new PropertyAdapter<>(this, "maxFillPerRound", LiquidityTradingState.Property.maxFillPerRound, LiquidityTradingState::getMaxFillPerRound, LiquidityTradingState::setMaxFillPerRound)
        );

        // Each labelled field starts with a hint built from the current state text, such as the
        // prefix plus the state's minimum allocation text. The observers below rewrite these hints
        // when the texts change.
        allocationLabel = NodeUtil.addStyleClass(
                new DoubleLabelVerticalLabeled(ALLOCATION_AMOUNT, MIN_TEXT + tradingState.getMinAllocationAmountText(), allocationAmountInputField),
                CSS_CLASS
        );
        estQuantityLabel = NodeUtil.addStyleClass(
                new DoubleLabelVerticalLabeled(ESTIMATED_QUANTITY, MIN_TEXT + tradingState.getMinEstimatedQuantityText(), new LiquidityQuantityStepperInputField(tradingState)),
                CSS_CLASS
        );
        maxAmountLabel = NodeUtil.addStyleClass(
                new DoubleLabelVerticalLabeled(MAX_AMOUNT, MIN_TEXT + tradingState.getMinMaxFillPerRoundText(), maxFillInputField),
                CSS_CLASS
        );

        // The allocation hint shows only for option-like asset types and is blanked for any other
        // type or when no asset type is set. It is recomputed only when the minimum allocation
        // text changes.
        minAllocationAmountObserver = bind(tradingState.minAllocationAmountTextProperty(), value -> {
            AssetType assetType = tradingState.getAssetType();
            if (null != assetType && assetType.isOptionLike())
                allocationLabel.updateLabel(MIN_TEXT + value);
            else allocationLabel.updateLabel("");
        });
        minEstimatedQuantityObserver = bind(tradingState.minEstimatedQuantityTextProperty(), value -> estQuantityLabel.updateLabel(MIN_TEXT + value));
        minMaxFillPerRoundObserver = bind(tradingState.minMaxFillPerRoundTextProperty(), value -> maxAmountLabel.updateLabel(MIN_TEXT + value));
        // A change of asset type only requests a layout, because layoutChildren is where the
        // estimated quantity field and allocation editability are switched.
        assetTypeObserver = bind(tradingState.assetTypeProperty(), unused -> requestLayout());

        // Review & send asks the manager to run preflight; clear order calls clear on the trading
        // state.
        confirmButton.setOnAction(event -> liquidityPoolsManager.preflight());
        clearOrderButton.setOnAction(event -> liquidityPoolsManager.getTradingState().clear());

        // Layout positions each child explicitly, so the order they are added in only decides
        // which one draws on top where they overlap.
        getChildren().addAll(allocationLabel, assetTypeLabel, estQuantityLabel, maxAmountLabel, timeInForceLabel, confirmButton, clearOrderButton);
    }

    @Override
    protected double computePrefHeight(double width) {
        // The preferred height is fixed whatever the width. The two 60 px rows and their 5 and 10
        // px gaps take 135 px of it.
        return HEIGHT;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double y = helper.getTop() + 5;
        // Example: with 700 px left after reserving 275 for the buttons, a wide control gets 700 /
        // 2 - 10 = 340 and a narrow one (340 - 10) / 2 = 165. Two narrow controls plus their gap
        // therefore fill one wide slot.
        double remainingWidth = helper.remainingWidthRight(CONFIRMATION_BUTTON_WIDTH + 5);
        double wideControlWidth = remainingWidth / 2 - 10;
        double controlWidth = (wideControlWidth - 10) / 2;

        double firstRowY = y;
        // Row one holds asset type in the left wide slot; allocation amount goes in the right wide
        // slot, starting 10 px past it.
        helper.leftToRight(assetTypeLabel, helper.contentX, y, wideControlWidth, INPUT_FIELD_HEIGHT);

        y += INPUT_FIELD_HEIGHT + 10;

        // Row two starts 70 px lower. Time in force takes the first narrow slot, and the x that
        // leftToRight returns here places the estimated quantity slot 10 px further on.
        double estQuantityX = helper.leftToRight(timeInForceLabel, helper.contentX, y, controlWidth, INPUT_FIELD_HEIGHT);
        double x = assetTypeLabel.getLayoutX() + wideControlWidth + 10;
        helper.leftToRight(allocationLabel, x, firstRowY, wideControlWidth, INPUT_FIELD_HEIGHT);
        helper.leftToRight(maxAmountLabel, x, y, wideControlWidth, INPUT_FIELD_HEIGHT);

        AssetType assetType = tradingState.getAssetType();
        // Option-like types hide the estimated quantity field, take it out of layout and make the
        // allocation amount editable. Other types show the field in the second narrow slot and
        // make the allocation amount read-only. getAssetType must not be null at this point.
        if (assetType.isOptionLike()) {
            estQuantityLabel.setVisible(false);
            estQuantityLabel.setManaged(false);
            allocationAmountInputField.setEditable(true);
        } else {
            estQuantityLabel.setVisible(true);
            estQuantityLabel.setManaged(true);
            allocationAmountInputField.setEditable(false);
            helper.leftToRight(estQuantityLabel, estQuantityX + 10, y, controlWidth, INPUT_FIELD_HEIGHT);
        }

        // These are set visible and managed on every layout pass, which undoes any hiding done
        // elsewhere; the clear button is not among them.
        allocationLabel.setVisible(true);
        allocationLabel.setManaged(true);
        confirmButton.setVisible(true);
        confirmButton.setManaged(true);
        maxAmountLabel.setVisible(true);
        maxAmountLabel.setManaged(true);
        timeInForceLabel.setVisible(true);
        timeInForceLabel.setManaged(true);

        // Both buttons start from the same right-hand x, each 270 by 50. Clear sits 10 px below
        // the top of row one, and confirm 10 px below the top of row two.
        double rightX = helper.getRightToLeftStart();
        helper.rightToLeft(confirmButton, rightX, (y + 15 - 5), CONFIRMATION_BUTTON_WIDTH, BUTTON_HEIGHT);
        helper.rightToLeft(clearOrderButton, rightX, (firstRowY + 15 - 5), CONFIRMATION_BUTTON_WIDTH, BUTTON_HEIGHT);
    }
}
