/*
 * Shows a read-only summary of a liquidity allocation order, with a title and the notes view in
 * the left half and a column of caption/value rows in the right half. Every value comes from the
 * manager's trading state. The buying-power and fee rows follow the state's preflight result
 * through nested properties. The allocation, quantity, max-fill, asset-type and time-in-force rows
 * are bound straight to trading-state properties. The asset type also sets the title suffix, the
 * preferred height and whether the estimated-quantity row is shown. All wiring is done once in the
 * constructor, and layoutChildren only positions the rows.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.NumberFormatUtil;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.liquidity.LiquidityTradingState;

public class LiquidityConfirmationPanelDetail extends Region
{
    public static final String CSS_CLASS = "liquidity-pools-panel-confirmation";

    /**
     * Row captions; each one becomes the left-hand text of exactly one TextLeftGraphicRightLabel
     * row below.
     */
    public static final String BP_EFFECT = "BP Effect";
    public static final String OPTIONS_BP = "Options BP";
    public static final String ALLOCATION_AMOUNT = "Allocation Amount";
    public static final String EST_QUANTITY = "Est. Quantity";
    public static final String MAX_FILL_PER_ROUND = "Max Fill Per Round";
    public static final String FEES_PER_CONTRACT = "Estimated Fee Per Contract Filled";
    public static final String REBATE_PER_CONTRACT = "Estimated Rebate Per Contract Filled";
    public static final String TIF = "TIF";
    public static final String ASSET_TYPE = "Asset Type";


    private final CostTextFlow estimatedCost = NodeUtil.addStyleClass(new CostTextFlow(), "order-entry-confirmation-detail-right-primary-cost");
    /**
     * The label is given no text, only the cost flow as its graphic, placed to the right with zero
     * gap, so it displays nothing but the formatted cost.
     */
    private final Label buyingPowerEffectLabel = NodeUtil.build(new Label(null, estimatedCost), lbl ->
    {
        lbl.setContentDisplay(ContentDisplay.RIGHT);
        lbl.setGraphicTextGap(0);
    });

    /**
     * Unlike the other rows, the buying-power row wraps this Label instead of a plain Text, so the
     * value can be a styled CostTextFlow.
     */
    private final TextLeftGraphicRightLabel buyingPowerEffectHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(BP_EFFECT, buyingPowerEffectLabel), "order-entry-confirmation-detail-row");

    private final Text optionsBuyingPowerText = NodeUtil.addStyleClass(new PlainText(), "order-entry-confirmation-detail-right-value");
    private final TextLeftGraphicRightLabel optionsBuyingPowerHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(OPTIONS_BP, optionsBuyingPowerText), "order-entry-confirmation-detail-row");

    private final Text allocationAmountText = NodeUtil.addStyleClass(new PlainText(), "order-entry-confirmation-detail-right-value");
    private final TextLeftGraphicRightLabel allocationAmountHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(ALLOCATION_AMOUNT, allocationAmountText), "order-entry-confirmation-detail-row");

    private final Text estQuantityText = NodeUtil.addStyleClass(new PlainText(), "order-entry-confirmation-detail-right-value");
    private final TextLeftGraphicRightLabel estQuantityHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(EST_QUANTITY, estQuantityText), "order-entry-confirmation-detail-row");

    private final Text maxFillPerRoundText = NodeUtil.addStyleClass(new PlainText(), "order-entry-confirmation-detail-right-value");
    private final TextLeftGraphicRightLabel maxFillPerRoundHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(MAX_FILL_PER_ROUND, maxFillPerRoundText), "order-entry-confirmation-detail-row");

    private final Text feesPerFillText = NodeUtil.addStyleClass(new PlainText(), "order-entry-confirmation-detail-right-value");
    private final TextLeftGraphicRightLabel feesPerFillHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(FEES_PER_CONTRACT, feesPerFillText), "order-entry-confirmation-detail-row");

    private final Text rebatePerFillText = NodeUtil.addStyleClass(new PlainText(), "order-entry-confirmation-detail-right-value");
    private final TextLeftGraphicRightLabel rebatePerFillHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(REBATE_PER_CONTRACT, rebatePerFillText), "order-entry-confirmation-detail-row");

    private final Text timeInForceText = NodeUtil.addStyleClass(new PlainText(), "order-entry-confirmation-detail-right-value");
    private final TextLeftGraphicRightLabel timeInForceHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(TIF, timeInForceText), "order-entry-confirmation-detail-row");

    private final Text assetTypeText = NodeUtil.addStyleClass(new PlainText(), "order-entry-confirmation-detail-right-value");
    private final TextLeftGraphicRightLabel assetTypeHeader = NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(ASSET_TYPE, assetTypeText), "order-entry-confirmation-detail-row");

    /**
     * Starts empty and is filled by the asset-type observer, so the title reads "Confirm Order "
     * followed by for example "OPTIONS ALLOCATION".
     */
    private final Text descriptionText = NodeUtil.addStyleClass(new PlainText(""), "liquidity-pools-panel-confirmation-type-description");
    private final TextFlow confirmOrderText = NodeUtil.addStyleClass(new TextFlow(new Label("Confirm Order "), descriptionText), "liquidity-pools-panel-confirmation-type");

    /**
     * Both are derived from the trading state's preflight result with BouleUtil.nestedProperty,
     * using the PreflightResult getters for the inner property.
     */
    private final ReadOnlyProperty<BuyingPowerResult> buyingPowerResultProperty;
    private final ReadOnlyProperty<FeeCalculation> feeCalculationProperty;
    /**
     * The observers returned by BouleUtil.bind are held in fields, so each binding stays
     * referenced as long as the panel exists.
     */
    private final Observer<ChangeEvent> allocationAmountObserver;
    private final Observer<ChangeEvent> estQuantityObserver;
    private final Observer<ChangeEvent> maxFillPerRoundObserver;
    private final Observer<ChangeEvent> assetTypeObserver;
    private final Observer<ChangeEvent> timeInForceObserver;

    private final LiquidityConfirmationNotesView notesView;
    private final LiquidityTradingState tradingState;

    @Inject public LiquidityConfirmationPanelDetail(LiquidityPoolsManager liquidityPoolsManager, Provider<LiquidityConfirmationNotesView> liquidityConfirmationNotesViewProvider)
    {
        // Cached because computePrefHeight and layoutChildren read the asset type from it on every
        // pass.
        this.tradingState = liquidityPoolsManager.getTradingState();
        this.notesView = liquidityConfirmationNotesViewProvider.get();

        buyingPowerResultProperty = BouleUtil.nestedProperty(liquidityPoolsManager.getTradingState().preflightResultProperty(), PreflightResult::getBuyingPowerResultProperty);
        buyingPowerResultProperty.addObserver(obs ->
        {
            // A null result returns early and leaves the previously shown cost and buying-power
            // text in place instead of clearing them.
            BuyingPowerResult result = buyingPowerResultProperty.get();
            if (result == null) return;

            estimatedCost.setCost(result.getImpact());
            optionsBuyingPowerText.setText(NumberFormatUtil.currency(result.getCurrentBuyingPower()));
        });

        feeCalculationProperty = BouleUtil.nestedProperty(liquidityPoolsManager.getTradingState().preflightResultProperty(), PreflightResult::getFeeCalculationProperty);
        feeCalculationProperty.addObserver(obs ->
        {
            FeeCalculation calculation = feeCalculationProperty.get();
            if (calculation == null) return;

            // Total fees fill the fee row and rebates fill the rebate row; a null calculation
            // leaves both rows as they were.
            feesPerFillText.setText(CostFormatUtil.currency(calculation.getTotalFees(), true));
            rebatePerFillText.setText(CostFormatUtil.currency(calculation.getRebates(), false));
        });

        // The trading state supplies these values as ready-formatted text, so they are copied into
        // the Text nodes without further formatting.
        allocationAmountObserver = BouleUtil.bind(tradingState.allocationAmountTextProperty(), allocationAmountText::setText);
        estQuantityObserver = BouleUtil.bind(tradingState.estimatedQuantityTextProperty(), estQuantityText::setText);

        maxFillPerRoundObserver = BouleUtil.bind(tradingState.maxFillPerRoundTextProperty(), maxFillPerRoundText::setText);

        assetTypeObserver = BouleUtil.bind(tradingState.assetTypeProperty(), t ->
        {
            // Option-like types always show "Options"; other types use the SECURITY bundle's text
            // for the enum value, and the same string is upper-cased for the title.
            String assetType = t.isOptionLike() ? "Options" : TextBundle.SECURITY.getNestedText(t);
            assetTypeText.setText(assetType);
            descriptionText.setText(assetType.toUpperCase() + " ALLOCATION");
        });

        // The time-in-force value is turned into display text through the ORDER_ENTRY bundle.
        timeInForceObserver = BouleUtil.bind(tradingState.timeInForceProperty(), tif -> timeInForceText.setText(TextBundle.ORDER_ENTRY.getNestedText(tif)));

        // The notes view is added last, after the title, so it is the final child in the list.
        getChildren().addAll(buyingPowerEffectHeader, optionsBuyingPowerHeader, allocationAmountHeader,
            estQuantityHeader, maxFillPerRoundHeader, feesPerFillHeader, rebatePerFillHeader, assetTypeHeader, timeInForceHeader,
            confirmOrderText, notesView);
    }

    /**
     * Width is ignored. The 30 px difference is exactly the one 30 px estimated-quantity row that
     * layoutChildren skips for option-like assets: 8 rows × 30 = 240 versus 9 × 30 = 270.
     */
    @Override protected double computePrefHeight(double width)
    {
        AssetType assetType = tradingState.getAssetType();
        return assetType.isOptionLike() ? 240 : 270;
    }

    @Override protected void layoutChildren()
    {
        InsetsHelper helper = InsetsHelper.create(this);

        // Left-column content is inset 5 px from the content edge.
        final double x = helper.contentX + 5;
        double y = helper.contentY;

        // The right column starts at half the content width, and rows use the width remaining to
        // its right minus 10.
        final double col2X = helper.contentWidth/2;
        final double contentWidth = helper.remainingWidthRight(col2X) - 10;

        // Left column: title and notes; right column: detail rows
        final double col1Y = helper.topToBottom(confirmOrderText, x, y, confirmOrderText.prefWidth(-1), 30);
        // The notes take all the height left below the title, and are 60 px narrower than the
        // right-column rows.
        helper.topToBottom(notesView, x, col1Y, contentWidth - 60, helper.remainingHeightBottom(col1Y));

        AssetType assetType = tradingState.getAssetType();

        y = helper.topToBottom(buyingPowerEffectHeader, col2X, y, contentWidth, 30);
        y = helper.topToBottom(optionsBuyingPowerHeader, col2X, y, contentWidth, 30);
        y = helper.topToBottom(allocationAmountHeader, col2X, y, contentWidth, 30);

        // When hidden and unmanaged the row is not placed and y does not advance, so the later
        // rows move up by 30 px. The else branch must show the row again because the asset type
        // can change between layout passes.
        if (assetType.isOptionLike())
        {
            estQuantityHeader.setVisible(false);
            estQuantityHeader.setManaged(false);
        }
        else
        {
            estQuantityHeader.setVisible(true);
            estQuantityHeader.setManaged(true);
            y = helper.topToBottom(estQuantityHeader, col2X, y, contentWidth, 30);
        }

        y = helper.topToBottom(maxFillPerRoundHeader, col2X, y, contentWidth, 30);
        y = helper.topToBottom(feesPerFillHeader, col2X, y, contentWidth, 30);
        y = helper.topToBottom(rebatePerFillHeader, col2X, y, contentWidth, 30);
        y = helper.topToBottom(assetTypeHeader, col2X, y, contentWidth, 30);
        // Last row; the returned y is not needed.
        helper.topToBottom(timeInForceHeader, col2X, y, contentWidth, 30);
    }
}
