/*
 * Builds the active trader info panel, which mirrors the controller's selected quote, position
 * entry, futures contract, buying-power result and order entry. The constructor binds
 * direction-styled text adapters to controller properties and registers listeners. The quote
 * listener and updateDaysToExpLabel fill the plain labels, and the notional row is added only
 * while a futures quote is selected. layoutChildren stacks the children in list order at a fixed
 * row height, and rows that are not visible take no height. The flatten button goes last, below a
 * gap. The link toggle writes its state straight into the controller's active trader preferences.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.HorizontalLineView;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.text.FuturesContractFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;
import java.util.Iterator;

import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.desktop.control.TextLeftNodeRightLabel;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.boule.UiPositionEntryMulti;
import tasty.ui.boule.UiPositionStatisticsDirection;
import tasty.ui.boule.UiQuoteDirection;

/**
 * Extends Region so every child is sized and placed by hand in layoutChildren rather than by a
 * layout pane.
 */
public class ActiveTraderInfoSidebar extends Region {

    public static final String CSS_CLASS = "active-trader-info-sidebar";

    private final ActiveTraderController activeTraderController;

    private final FxBouleAdapter.Direction<Quote, PlainText> lastPrice = FxBoule.directionText(
            UiQuoteDirection.LAST_PRICE);
    private final Node lastTitleLabel = new TextLeftNodeRightLabel("LAST", lastPrice.getNode());

    private final FxBouleAdapter.Direction<Quote, PlainText> netChange = FxBoule.directionText(
            UiQuoteDirection.NET_CHANGE);
    private final Node netChangeLabel = new TextLeftNodeRightLabel("CHNG $", netChange.getNode());

    private final FxBouleAdapter.Direction<Quote, PlainText> netChangePercent = FxBoule.directionText(
            UiQuoteDirection.NET_CHANGE_PERCENT);
    private final Node netChangePercentLabel = new TextLeftNodeRightLabel("CHNG %", netChangePercent.getNode());

    private final Text minTickText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
    private final Node minTickLabel = new TextLeftNodeRightLabel("MIN TICK", minTickText);

    private final Text notionalText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
    /**
     * Created in the constructor but left out of the initial children list. selectedQuoteListener
     * inserts it after the min tick row only for futures quotes.
     */
    private final Node notionalLabel;

    private final FxBouleAdapter<PositionEntry, PlainText> positionQuantityText =
            FxBoule.text(
                    NodeUtil.addStyleClass(new PlainText(), "numeric-value"),
                    UiPositionEntryMulti.QUANTITY_WITH_DIRECTION);
    private final AccountShapeView accountShapeView;
    private final HBox accountPositionQuantityView;
    private final Node positionQuantityLabel;
    private final Node deltaLabel;
    private final ActiveTraderDeltaEquivSymbolLabel deltaEquivSymbolLabel;

    private final FxBouleAdapter.Direction<BouleablePositionStatistics, PlainText> plOpenText = FxBoule.directionText(
            UiPositionStatisticsDirection.GAIN);
    private final Node plOpenLabel = new TextLeftNodeRightLabel("P/L OPN", plOpenText.getNode());

    private final FxBouleAdapter.Direction<BouleablePositionStatistics, PlainText> plDayText = FxBoule.directionText(
            UiPositionStatisticsDirection.DAY_GAIN);
    private final Node plDayLabel = new TextLeftNodeRightLabel("P/L DAY", plDayText.getNode());

    private final Text daysToExpText = NodeUtil.addStyleClass(new PlainText(), "active-trader-info-sidebar-days-to-exp-text");
    /**
     * Shows "EXP" or "CLOSE ONLY" beside the days to expiration. It is hidden whenever the
     * controller has no futures contract.
     */
    private final TextLeftNodeRightLabel daysToExpLabel = NodeUtil.addStyleClass(new TextLeftNodeRightLabel("EXP", daysToExpText), "active-trader-info-sidebar-days-to-exp-label");

    private final HorizontalLineView orderInfoHorizontalLineView = new HorizontalLineView();

    private final Text buyingPowerEffectText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
    private final Node buyingPowerEffectLabel = new TextLeftNodeRightLabel("BP ±", buyingPowerEffectText);

    private final TextIconButton flattenButton = new TextIconButton("FLATTEN", GlyphIcon.DOWNLOAD_ALT);

    private final ToggleIconButton linkToGlobalSymbolButton = NodeUtil.addStyleClass(
            new ToggleIconButton(GlyphIcon.LINK),
            "active-trader-info-sidebar-link-to-global-symbol");
    private final Label symbolLabel = NodeUtil.addStyleClass(new Label(), "active-trader-info-sidebar-symbol");
    /**
     * The sidebar keeps this strong reference so the listener lives as long as the sidebar does.
     * The controller only holds the weak wrapper below, so it does not keep the sidebar reachable.
     */
    private final ChangeListener<Quote> selectedQuoteListener = (observable, oldValue, newValue) -> selectedQuoteListener(observable, oldValue, newValue);
    private final WeakChangeListener<Quote> weakSelectedQuoteListener = new WeakChangeListener<>(selectedQuoteListener);
    private final Label descriptionLabel = new Label();
    private final Label assetTypeLabel = new Label();
    private final Label futuresExpirationInfo = new Label();

    @Inject
    public ActiveTraderInfoSidebar(final ActiveTraderController activeTraderController,
                                   Provider<AccountShapeView> accountShapeViewProvider) {
        this.activeTraderController = activeTraderController;
        // Each sidebar resolves its own AccountShapeView from the provider, so every instance gets
        // the view that provider supplies.
        this.accountShapeView = accountShapeViewProvider.get();
        this.accountPositionQuantityView = new HBox(accountShapeView, positionQuantityText.getNode());
        this.positionQuantityLabel = new TextLeftGraphicRightLabel("POSITION", accountPositionQuantityView);
        this.notionalLabel = new TextLeftNodeRightLabel("NOTIONAL", notionalText);
        this.deltaLabel = new ActiveTraderDeltaValueLabel(activeTraderController);
        this.deltaEquivSymbolLabel = new ActiveTraderDeltaEquivSymbolLabel(activeTraderController);

        getStyleClass().add(CSS_CLASS);

        ReadOnlyProperty<Quote> selectedQuoteProperty = activeTraderController.selectedQuoteProperty();
        lastPrice.sourceProperty().bind(selectedQuoteProperty);
        netChange.sourceProperty().bind(selectedQuoteProperty);
        netChangePercent.sourceProperty().bind(selectedQuoteProperty);

        minTickLabel.getStyleClass().add("active-trader-info-sidebar-min-tick-label");

        notionalLabel.getStyleClass().add("active-trader-info-sidebar-notional-label");

        accountPositionQuantityView.getStyleClass().add("active-trader-info-sidebar-account-position-quantity");

        flattenButton.getStyleClass().add("active-trader-info-sidebar-flatten-button");
        // Visible only while the position quantity is nonzero. layoutChildren still places the
        // button when it is hidden.
        flattenButton.visibleProperty().bind(activeTraderController.hasNonZeroPositionQuantityProperty());
        // Reads the selected underlying security at click time, so the button always flattens
        // whatever is selected when it is pressed.
        flattenButton.setOnAction(event -> activeTraderController.flattenPosition(activeTraderController.getSelectedUnderlyingSecurity()));

        ReadOnlyProperty<PositionEntry> selectedPositionEntryProperty = activeTraderController.selectedPositionEntryProperty();
        // The shape view follows the account of the selected position entry through a derived
        // binding.
        accountShapeView.accountProperty().bind(BindingUtil.createObjectBinding(selectedPositionEntryProperty, PositionEntry::getAccount));
        positionQuantityText.sourceProperty().bind(selectedPositionEntryProperty);

        plOpenText.sourceProperty().bind(selectedPositionEntryProperty);
        plDayText.sourceProperty().bind(selectedPositionEntryProperty);

        // The listener only reacts to later contract changes. The direct call below fills the row
        // for the contract already set, because addListener does not fire for the current value.
        activeTraderController.futuresContractProperty().addListener((observable, oldValue, newValue) -> {
            updateDaysToExpLabel(newValue);
        });
        updateDaysToExpLabel(activeTraderController.getFuturesContract());
        // Registered through the weak wrapper, so the controller property does not keep this
        // sidebar alive.
        activeTraderController.selectedQuoteProperty().addListener(weakSelectedQuoteListener);

        // The buying-power row is visible only while an order entry is present.
        buyingPowerEffectLabel.visibleProperty().bind(BindingUtil.isPresent(activeTraderController.orderEntryProperty()));
        // A non-null result shows its impact as currency and colors the text by the impact's gain
        // direction. A null result falls back to the "--" placeholder.
        activeTraderController.buyingPowerResultProperty().addListener((observable, oldValue, newValue) -> {
            if (null != newValue) {
                Cost impact = newValue.getImpact();
                buyingPowerEffectText.setText(NumberFormatUtil.currency(impact.getValue()));
                NumericDirectionHelper.updateDirection(buyingPowerEffectText, impact, CostFormatUtil.Field.gain);
            } else {
                resetBuyingPowerText();
            }
        });
        // Starts with the placeholder until the first buying-power result arrives.
        resetBuyingPowerText();

        // The toggle starts from the stored preference, and every change to it is written back to
        // the preferences.
        linkToGlobalSymbolButton.setSelected(activeTraderController.getActiveTraderPreferences().isLinkToGlobalSymbol());
        linkToGlobalSymbolButton.selectedProperty().addListener((observable, oldValue, newValue) -> activeTraderController.getActiveTraderPreferences().setLinkToGlobalSymbol(newValue));

        // Order matters: layoutChildren places symbolLabel and linkToGlobalSymbolButton as the
        // header and starts iterating at index 2. It then stacks the rest top to bottom in this
        // order.
        getChildren().addAll(
                symbolLabel,
                linkToGlobalSymbolButton,
                descriptionLabel,
                assetTypeLabel,
                futuresExpirationInfo,
                new HorizontalLineView(),
                lastTitleLabel,
                netChangeLabel,
                netChangePercentLabel,
                new HorizontalLineView(),
                minTickLabel,
                new HorizontalLineView(),
                positionQuantityLabel,
                deltaLabel,
                deltaEquivSymbolLabel,
                plOpenLabel,
                plDayLabel,
                daysToExpLabel,
                orderInfoHorizontalLineView,
                buyingPowerEffectLabel,
                flattenButton);
        // Fills the labels for the quote already selected, passing null as the old value, since
        // the listener fires only on later changes.
        selectedQuoteListener(activeTraderController.selectedQuoteProperty(), null, activeTraderController.getSelectedQuote());
    }

    /**
     * A null contract hides the EXP row and shows the default multiplier as the notional.
     * Otherwise the contract sets the label text, the highlight, the days to expiration and the
     * notional. notionalText is updated even when the notional row is not currently a child.
     */
    protected void updateDaysToExpLabel(FuturesContract contract) {
        if (null == contract) {
            daysToExpLabel.setVisible(false);
            // The cast to long drops any fraction of the default multiplier before it is formatted
            // as a magnitude.
            notionalText.setText(NumberFormatUtil.magnitude((long) FuturesContractHelper.DEFAULT_NOTIONAL_MULTIPLIER));
        } else {
            daysToExpLabel.setVisible(true);

            if (contract.isClosingOnly()) {
                daysToExpLabel.setText("CLOSE ONLY");
                // The HIGHLIGHTED pseudo-class lets the stylesheet mark close-only contracts
                // differently from a normal expiration.
                daysToExpLabel.pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, true);
            } else {
                daysToExpLabel.setText("EXP");
                daysToExpLabel.pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
            }

            daysToExpText.setText(FuturesContractFormatter.daysToExpiration(contract));
            notionalText.setText(FuturesContractFormatter.notional(contract.getNotionalMultiplier()));
        }
    }

    private void resetBuyingPowerText() {
        buyingPowerEffectText.setText("--");
        // Passes NaN as the direction value to match the "--" text, which stands for no result.
        NumericDirectionHelper.updateDirection(buyingPowerEffectText, Double.NaN);
    }

    /**
     * A null quote clears the text labels and shows "No symbol selected", and it leaves the
     * notional row as it was. Otherwise the min tick is formatted from the tick accumulator's tick
     * size using the security's price format. Futures get a short month and day expiration and the
     * notional row, and other asset types lose both.
     */
    private void selectedQuoteListener(ObservableValue<? extends Quote> observable, Quote oldValue, Quote newValue) {
        if (null == newValue) {
            minTickText.setText(null);
            symbolLabel.setText(null);
            descriptionLabel.setText("No symbol selected");
            assetTypeLabel.setText(null);
            futuresExpirationInfo.setText(null);
        } else {
            minTickText.setText(QuotePriceFormatter.format(activeTraderController.getTickAccumulatorManager().getTickSize(), newValue.getSecurity()));
            symbolLabel.setText(newValue.getSecurity().getSymbol());
            descriptionLabel.setText(newValue.getDescription());
            assetTypeLabel.setText(TextBundle.SECURITY.getNestedText(newValue.getAssetType()));
            ObservableList<Node> children = getChildren();
            if (AssetType.FUTURES == newValue.getAssetType()) {
                Date expirationDate = newValue.getSecurity().getExpirationDate();
                if (null != expirationDate) {
                    futuresExpirationInfo.setText(DateFormatter.SHORT_MONTH_DAY.format(expirationDate));
                } else {
                    futuresExpirationInfo.setText(null);
                }
                // The check stops a second insert, because JavaFX rejects a node added twice to
                // the same children list.
                if (!children.contains(notionalLabel)) {
                    // Places the row just below the min tick row. With the initial children, min
                    // tick sits at index 10, so notional goes in at 11, above the separator before
                    // POSITION.
                    children.add(children.indexOf(minTickLabel) + 1, notionalLabel);
                }
            } else {
                futuresExpirationInfo.setText(null);
                // Has no effect when the row is not present, for example on repeated non-futures
                // quotes.
                children.remove(notionalLabel);
            }
        }
    }

    /**
     * Leaves a 5 pixel margin on each side and uses a 30 pixel header and 18 pixel rows. For
     * example, at width 200 the content is 190 wide, and a 30 wide link button leaves 160 for the
     * symbol. After the header, y is 10 + 30 + 5 = 45.
     */
    @Override
    protected void layoutChildren() {
        final double x = 5;
        final double width = getWidth() - 2 * x;
        final double verticalPadding = 10;
        final double verticalMeter = 18;

        double y = verticalPadding;
        // Asks for the button's preferred width at the 30 pixel header height.
        double linkToGlobalSymbolWidth = linkToGlobalSymbolButton.prefWidth(30);
        symbolLabel.resizeRelocate(x, y, width - linkToGlobalSymbolWidth, 30);
        linkToGlobalSymbolButton.resizeRelocate(x + width - linkToGlobalSymbolWidth, y, linkToGlobalSymbolWidth, 30);
        y += 30 + verticalPadding/2;
        // skip the symbol label and link button, which are already placed in the header row
        Iterator<Node> iter = getChildren().listIterator(2);
        while (iter.hasNext()) {
            Node child = iter.next();
            // The flatten button is skipped here and placed after the loop, below an extra gap.
            if (child == flattenButton) continue;
            child.resizeRelocate(x, y, width, verticalMeter);
            // Hidden rows are still placed at the current y but do not advance it, so the next
            // visible row covers their slot.
            if (child.isVisible()) y += verticalMeter;
        }

        y += verticalPadding;
        flattenButton.resizeRelocate(x, y, width, verticalMeter);
    }
}
