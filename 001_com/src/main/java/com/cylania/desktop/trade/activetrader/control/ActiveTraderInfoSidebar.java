/*
 * Shows a vertical stack of labelled values for the active trader, all fed from
 * ActiveTraderController. The selected quote drives the header (symbol, description, asset type,
 * futures expiration), the last and change values and the min tick. The selected position entry
 * drives the account shape, position quantity and open and day P/L. The futures contract drives
 * the expiration label and the notional text, and the buying power result drives the BP value. The
 * notional row is added to or removed from the children as the selected quote's asset type
 * changes. layoutChildren stacks the rows so that hidden rows take no height, and puts the flatten
 * button last.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.HorizontalLineView;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.text.FuturesContractFormatter;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.util.DateFormatter;
import com.cylania.util.NumberFormatUtil;
import com.cylania.util.QuotePriceFormatter;

import java.util.Date;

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
 * Sidebar showing quote, position and order information for the active trader.
 */
public class ActiveTraderInfoSidebar extends Region {
    /**
     * Style class added to this region in the constructor.
     */
    public static final String CSS_CLASS = "active-trader-info-sidebar"; //$NON-NLS-1$

    private final ActiveTraderController activeTraderController;

    /**
     * The LAST, CHNG $ and CHNG % direction adapters each wrap a PlainText node shown inside a
     * title label; their source properties are bound to the selected quote in the constructor.
     */
    private final FxBouleAdapter.Direction<Quote,PlainText> lastPrice = FxBoule.directionText(UiQuoteDirection.LAST_PRICE);
    private final Node lastTitleLabel = new TextLeftNodeRightLabel("LAST", lastPrice.getNode()); //$NON-NLS-1$

    private final FxBouleAdapter.Direction<Quote,PlainText> netChange = FxBoule.directionText(UiQuoteDirection.NET_CHANGE);
    private final Node netChangeLabel = new TextLeftNodeRightLabel("CHNG $", netChange.getNode()); //$NON-NLS-1$

    private final FxBouleAdapter.Direction<Quote,PlainText> netChangePercent = FxBoule.directionText(UiQuoteDirection.NET_CHANGE_PERCENT);
    private final Node netChangePercentLabel = new TextLeftNodeRightLabel("CHNG %", netChangePercent.getNode()); //$NON-NLS-1$

    /**
     * Min tick text, filled in by selectedQuoteListener from the tick size and the quote's
     * security, and cleared when no quote is selected.
     */
    private final Text minTickText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
    private final Node minTickLabel = new TextLeftNodeRightLabel("MIN TICK", minTickText); //$NON-NLS-1$

    /**
     * Notional text is set by updateDaysToExpLabel. Its label is not in the initial child list;
     * selectedQuoteListener inserts it only for futures quotes.
     */
    private final Text notionalText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
    private final Node notionalLabel = new TextLeftNodeRightLabel("NOTIONAL", notionalText); //$NON-NLS-1$

    /**
     * Delta rows are created in the constructor because they need the controller.
     */
    private final Node deltaLabel;
    private final ActiveTraderDeltaEquivSymbolLabel deltaEquivSymbolLabel;

    /**
     * Position quantity text with direction, bound to the selected position entry and shown next
     * to the account shape in the POSITION row.
     */
    private final FxBouleAdapter<PositionEntry, PlainText> positionQuantityText = FxBoule.text(
            NodeUtil.addStyleClass(new PlainText(), "numeric-value"), UiPositionEntryMulti.QUANTITY_WITH_DIRECTION);

    private final AccountShapeView accountShapeView;
    private final HBox accountPositionQuantityView;
    private final Node positionQuantityLabel;

    /**
     * Open and day P/L adapters take BouleablePositionStatistics values, yet the constructor binds
     * them to the selected position entry property.
     */
    private final FxBouleAdapter.Direction<BouleablePositionStatistics,PlainText> plOpenText = FxBoule.directionText(UiPositionStatisticsDirection.GAIN);
    private final Node plOpenLabel = new TextLeftNodeRightLabel("P/L OPN", plOpenText.getNode()); //$NON-NLS-1$

    private final FxBouleAdapter.Direction<BouleablePositionStatistics,PlainText> plDayText = FxBoule.directionText(UiPositionStatisticsDirection.DAY_GAIN);
    private final Node plDayLabel = new TextLeftNodeRightLabel("P/L DAY", plDayText.getNode()); //$NON-NLS-1$

    /**
     * Expiration value text; its label reads EXP normally and CLOSE ONLY, highlighted, for
     * closing-only contracts.
     */
    private final Text daysToExpText = NodeUtil.addStyleClass(new PlainText(), "active-trader-info-sidebar-days-to-exp-text"); //$NON-NLS-1$
    private final TextLeftNodeRightLabel daysToExpLabel =
        NodeUtil.addStyleClass(
                new TextLeftNodeRightLabel(
                        "EXP", //$NON-NLS-1$
                        daysToExpText),
                "active-trader-info-sidebar-days-to-exp-label"
        );

    /**
     * Separator kept in a field so it sits right before the buying power row in the child order.
     */
    private final HorizontalLineView orderInfoHorizontalLineView = new HorizontalLineView();
    private final Text buyingPowerEffectText = NodeUtil.addStyleClass(new PlainText(), "numeric-value");
    /**
     * The BP row is visible only while the controller has an order entry; its value comes from the
     * buying power result.
     */
    private final Node buyingPowerEffectLabel = new TextLeftNodeRightLabel("BP \u00b1", buyingPowerEffectText); //$NON-NLS-1$

    /**
     * Flatten button, visible only while the controller reports a non-zero position quantity;
     * layoutChildren places it after all other rows.
     */
    private final TextIconButton flattenButton = new TextIconButton("FLATTEN", GlyphIcon.DOWNLOAD_ALT); //$NON-NLS-1$

    /**
     * Toggle that mirrors the link-to-global-symbol preference: it is seeded from the preference,
     * and every toggle writes back to it.
     */
    private final ToggleIconButton linkToGlobalSymbolButton =
            NodeUtil.addStyleClass(
                    new ToggleIconButton(GlyphIcon.LINK),
                    "active-trader-info-sidebar-link-to-global-symbol"
            );

    /**
     * The symbol label and link button are the first two children; layoutChildren lays them out
     * together as the header row and skips them in its stacking loop.
     */
    private final Label symbolLabel = NodeUtil.addStyleClass(new Label(), "active-trader-info-sidebar-symbol");

    /**
     * The lambda is held in a field because the property holds only the weak wrapper; without this
     * field the listener could be collected and the header would stop updating.
     */
    private final ChangeListener<Quote> selectedQuoteListener = (observable, oldValue, newValue) -> selectedQuoteListener(observable, oldValue, newValue);
    private final WeakChangeListener<Quote> weakSelectedQuoteListener = new WeakChangeListener<>(selectedQuoteListener);

    /**
     * Description, asset type and futures expiration labels are filled in by
     * selectedQuoteListener.
     */
    private final Label descriptionLabel = new Label();
    private final Label assetTypeLabel = new Label();
    private final Label futuresExpirationInfo = new Label();

    /**
     * Create a new instance.
     * @param activeTraderController the active trader controller.
     * @param accountShapeViewProvider the provider to resolve an account shape view.
     */
    @Inject
    public ActiveTraderInfoSidebar(
            ActiveTraderController activeTraderController,
            Provider<AccountShapeView> accountShapeViewProvider) {
        this.activeTraderController = activeTraderController;

        // The account shape view must exist before the HBox that pairs it with the quantity text
        // is built.
        accountShapeView = accountShapeViewProvider.get();
        accountPositionQuantityView = new HBox(
                accountShapeView,
                positionQuantityText.getNode());

        positionQuantityLabel = new TextLeftGraphicRightLabel("POSITION", accountPositionQuantityView); //$NON-NLS-1$

        getStyleClass().add(CSS_CLASS);

        // The three quote adapters follow the controller's selected quote through a binding, so
        // they never need to be updated by hand.
        ReadOnlyProperty<Quote> selectedQuoteProperty = activeTraderController.selectedQuoteProperty();
        lastPrice.sourceProperty().bind(selectedQuoteProperty);
        netChange.sourceProperty().bind(selectedQuoteProperty);
        netChangePercent.sourceProperty().bind(selectedQuoteProperty);

        minTickLabel.getStyleClass().add("active-trader-info-sidebar-min-tick-label");
        notionalLabel.getStyleClass().add("active-trader-info-sidebar-notional-label");

        deltaLabel = new ActiveTraderDeltaValueLabel(activeTraderController);
        deltaEquivSymbolLabel = new ActiveTraderDeltaEquivSymbolLabel(activeTraderController);

        accountPositionQuantityView.getStyleClass().add("active-trader-info-sidebar-account-position-quantity"); //$NON-NLS-1$

        flattenButton.getStyleClass().add("active-trader-info-sidebar-flatten-button"); //$NON-NLS-1$
        flattenButton.visibleProperty(
                ).bind(activeTraderController.hasNonZeroPositionQuantityProperty());
        // The security to flatten is read from the controller when the button is clicked, not when
        // the button is created.
        flattenButton.setOnAction(event -> activeTraderController.flattenPosition(activeTraderController.getSelectedUnderlyingSecurity()));

        ReadOnlyProperty<PositionEntry> selectedPositionEntryProperty = activeTraderController.selectedPositionEntryProperty();
        // The account shape follows the account of the selected position entry through a derived
        // binding over PositionEntry::getAccount.
        accountShapeView.accountProperty(
                ).bind(BindingUtil.createObjectBinding(selectedPositionEntryProperty, PositionEntry::getAccount));
        positionQuantityText.sourceProperty(
                ).bind(selectedPositionEntryProperty);

        plOpenText.sourceProperty(
                ).bind(selectedPositionEntryProperty);
        plDayText.sourceProperty(
                ).bind(selectedPositionEntryProperty);

        // This listener is registered directly, not through a weak wrapper, and it passes only the
        // new contract to updateDaysToExpLabel.
        activeTraderController.futuresContractProperty(
                ).addListener((ChangeListener<FuturesContract>) (observable, oldValue, newValue) -> updateDaysToExpLabel(newValue));

        // Initializes the expiration and notional text for the current contract, since the
        // listener fires only on changes.
        updateDaysToExpLabel(activeTraderController.getFuturesContract());

        activeTraderController.selectedQuoteProperty(
                ).addListener(weakSelectedQuoteListener);

        buyingPowerEffectLabel.visibleProperty(
                ).bind(BindingUtil.isPresent(activeTraderController.orderEntryProperty()));

        // A non-null result shows its impact as currency and styles the text by the Cost gain
        // field; a null result restores the placeholder.
        activeTraderController.buyingPowerResultProperty(
                ).addListener((ChangeListener<BuyingPowerResult>) (observable, oldValue, newValue) -> {
            if(null != newValue) {
                Cost impact = newValue.getImpact();
                buyingPowerEffectText.setText(NumberFormatUtil.currency(impact.getValue()));
                NumericDirectionHelper.updateDirection(buyingPowerEffectText, impact, CostFormatUtil.Field.gain);
            } else {
                resetBuyingPowerText();
            }
        });
        // The buying power text starts as the placeholder; it changes only when the buying power
        // result property next changes.
        resetBuyingPowerText();

        // The preference is read before the listener is attached, so seeding the toggle does not
        // write the same value back.
        linkToGlobalSymbolButton.setSelected(activeTraderController.getActiveTraderPreferences().isLinkToGlobalSymbol());
        linkToGlobalSymbolButton.selectedProperty(
                ).addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> activeTraderController.getActiveTraderPreferences().setLinkToGlobalSymbol(newValue));

        // Order matters: layoutChildren treats the first two children as the header and stacks the
        // rest in this order. selectedQuoteListener inserts the notional row right after the min
        // tick row.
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
                flattenButton
        );

        // Runs the quote handler once by hand, with a null old value, so that the header and the
        // notional row match the quote that is already selected.
        selectedQuoteListener(activeTraderController.selectedQuoteProperty(), null, activeTraderController.getSelectedQuote());
    }

    /**
     * update the days to expiration label.
     * @param contract the update to consider for the label.
     */
    protected void updateDaysToExpLabel(FuturesContract contract) {
        // With no contract, the expiration row is hidden and the notional shows the default
        // multiplier formatted as a magnitude.
        if(null == contract) {
            daysToExpLabel.setVisible(false);
            notionalText.setText(NumberFormatUtil.magnitude(FuturesContract.DEFAULT_NOTIONAL_MULTIPLIER));
        } else {
            daysToExpLabel.setVisible(true);
            // A closing-only contract shows CLOSE ONLY with the highlighted pseudo-class; any
            // other contract resets the text to EXP and clears the highlight.
            if(contract.isClosingOnly()) {
                daysToExpLabel.setText("CLOSE ONLY"); //$NON-NLS-1$
                daysToExpLabel.pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, true);
            } else {
                daysToExpLabel.setText("EXP"); //$NON-NLS-1$
                daysToExpLabel.pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, false);
            }

            daysToExpText.setText(FuturesContractFormatter.daysToExpiration(contract));
            notionalText.setText(FuturesContractFormatter.notional(contract.getNotionalMultiplier()));
        }
    }

    /**
     * Shows a dash placeholder and passes NaN to NumericDirectionHelper, so the direction styling
     * is recomputed without a real value.
     */
    private void resetBuyingPowerText() {
        buyingPowerEffectText.setText("--");
        NumericDirectionHelper.updateDirection(buyingPowerEffectText, Double.NaN);
    }

    private void selectedQuoteListener(ObservableValue<? extends Quote> obsVal, Quote oldValue, Quote newValue) {
        // With no quote, the texts are cleared and the description shows a prompt; the notional
        // row is left where it was.
        if(null==newValue) {
            minTickText.setText(null);
            symbolLabel.setText(null);
            descriptionLabel.setText("No symbol selected"); //$NON-NLS-1$
            assetTypeLabel.setText(null);
            futuresExpirationInfo.setText(null);
        } else {
            // Min tick is the tick accumulator manager's tick size, formatted for the quote's
            // security.
            minTickText.setText(QuotePriceFormatter.format(
                    activeTraderController.getTickAccumulatorManager().getTickSize(),
                    newValue.getSecurity())
            );
            symbolLabel.setText(newValue.getSecurity().getSymbol());

            descriptionLabel.setText(newValue.getDescription());

            assetTypeLabel.setText(TextBundle.SECURITY.getNestedText(newValue.getAssetType()));

            ObservableList<Node> children = getChildren();
            // For futures, the expiration date is shown as a short month and day, or cleared if it
            // is missing. The contains check stops the notional label from being added twice,
            // which a JavaFX children list rejects.
            if(AssetType.FUTURES == newValue.getAssetType()) {
                Date expirationDate = newValue.getSecurity().getExpirationDate();
                if(null != expirationDate) {
                    futuresExpirationInfo.setText(DateFormatter.SHORT_MONTH_DAY.format(expirationDate));
                } else {
                    futuresExpirationInfo.setText(null);
                }
                if(!children.contains(notionalLabel)) {
                    children.add(children.indexOf(minTickLabel)+1, notionalLabel);
                }
            } else {
                futuresExpirationInfo.setText(null);
                // For non-futures quotes, removing the notional label does nothing if it is
                // already absent.
                children.remove(notionalLabel);
            }
        }
    }

    @Override
    protected void layoutChildren() {
        // Rows use a 5 pixel margin on each side, start 10 pixels down and are 18 pixels tall
        // each.
        double x = 5d;
        double width = getWidth() - 10d;
        double y = 10d;
        double verticalMeter = 18d;
        double verticalPadding = 10d;

        // The link button takes its preferred width at the 30 pixel header height, and the symbol
        // label gets the rest of the row; the next row starts at 45.
        double linkToGlobalSymbolWidth = linkToGlobalSymbolButton.prefWidth(30d);
        symbolLabel.resizeRelocate(x, y, width - linkToGlobalSymbolWidth, 30d);
        linkToGlobalSymbolButton.resizeRelocate(x + width - linkToGlobalSymbolWidth, y, linkToGlobalSymbolWidth, 30d);
        y += 35d;

        // Hidden rows are still sized but do not advance y, so the next visible row lies over
        // them. For example, 14 visible rows end at 45 + 14 × 18 = 297, and the flatten button
        // then goes at 307.
        for(Node child : getChildren().subList(2, getChildren().size())) {
            if(child == flattenButton) continue;
            child.resizeRelocate(x, y, width, verticalMeter);
            if(child.isVisible()) {
                y += verticalMeter;
            }
        }

        y += verticalPadding;

        flattenButton.resizeRelocate(x, y, width, verticalMeter);
    }
}
