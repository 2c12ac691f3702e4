/*
 * Base layout for an order confirmation panel that stacks the account row, the cost rows, an
 * optional NBBO block, an error message and confirmation notes. Subclasses feed errorMessage and
 * preflightResult and supply the limit cost. Each new preflight result first hides the cost rows
 * and blanks every value. Once that result completes, if it is still current, the view fills trade
 * cost, commissions, fees, total, buying power effect, notes and the NBBO quote. layoutChildren
 * positions the rows top to bottom by hand and inserts the NBBO block only while a quote is
 * present.
 */
package tasty.desktop.trade;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.HorizontalLineView;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.ConfirmationNoteUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.nbbo.NbboBidAsk;
import tasty.desktop.trade.nbbo.NbboLast;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;

public abstract class OrderConfirmationView extends Region
{
    /**
     * Set or bound by subclasses; it drives the error label's text and, through that text, the
     * label's visibility.
     */
    protected final StringProperty errorMessage = new SimpleStringProperty(this, "errorMessage");
    /**
     * Each change to a non-null value restarts the cost refresh. A change to null is ignored,
     * leaving the rows as they were.
     */
    protected final ObjectProperty<PreflightResult> preflightResult = new SimpleObjectProperty<>(this, "preflightResult");

    protected final AccountComboBox accountSelector;
    protected final TextLeftGraphicRightLabel accountSelectorTitle;

    protected final EstimatedTradeCostView tradeCostView = new EstimatedTradeCostView();

    private final CostTextFlow commissionsValue = new CostTextFlow();
    protected final TextLeftGraphicRightLabel commissionsTitle =
        new TextLeftGraphicRightLabel(commissionsValue, "Comm.", "Comm", "Com", "Co");

    private final CostTextFlow estimatedFeesValue = new CostTextFlow();
    protected final TextLeftGraphicRightLabel estimatedFeesTitle =
        new TextLeftGraphicRightLabel(estimatedFeesValue, "Est. Fees", "Est Fee", "EstFee", "Fee");

    private final CostTextFlow totalCost = new CostTextFlow();
    protected final TextLeftGraphicRightLabel totalCostTitle =
        new TextLeftGraphicRightLabel(totalCost, "Est. Total", "Est Tot");

    private final CostTextFlow bpEffectValue = new CostTextFlow();
    protected final TextLeftGraphicRightLabel bpEffectTitle =
        new TextLeftGraphicRightLabel(bpEffectValue, "Est. BP Effect", "Est BP Eff");

    /**
     * Current quote shown in the NBBO rows; whether it is null also decides if layout reserves
     * space for that block.
     */
    protected final ReadOnlyObjectWrapper<Quote> nbboQuote = new ReadOnlyObjectWrapper<>(this, "nbboQuote");
    protected final Region horizontalLine = new HorizontalLineView();
    protected final NbboLast nbboLast = new NbboLast();
    protected final NbboBidAsk nbboBidAsk = new NbboBidAsk();

    /**
     * Cost rows toggled together: hidden while a preflight is pending and shown afterwards only if
     * the result is not an error.
     */
    protected final NodeGroup feeGroup = new NodeGroup(tradeCostView, commissionsTitle, estimatedFeesTitle, totalCostTitle, bpEffectTitle);

    protected final Label errorMessageLabel = NodeUtil.build(
        NodeUtil.addStyleClass(new Label(), "bracket-order-entry-error"),
        lbl -> lbl.setWrapText(true));

    protected final ConfirmationNotesPane confirmationNotes;

    protected OrderConfirmationView(String accountSelectorLabelString,
                                    Provider<AccountComboBox> accountComboBoxProvider,
                                    Provider<ConfirmationNotesPane> confirmationNotesPaneProvider)
    {
        confirmationNotes = confirmationNotesPaneProvider.get();
        // The notes pane is visible only with a non-empty list, so setting items to null hides it.
        confirmationNotes.itemsProperty().addListener((obs, oldValue, newValue) -> confirmationNotes.setVisible(null != newValue && !newValue.isEmpty()));

        accountSelector = accountComboBoxProvider.get();
        accountSelectorTitle = new TextLeftGraphicRightLabel(accountSelectorLabelString, accountSelector);

        // Hidden whenever the bound error text is empty.
        errorMessageLabel.visibleProperty().bind(errorMessageLabel.textProperty().isNotEmpty());
        errorMessageLabel.textProperty().bind(errorMessage);

        // control updating amounts
        preflightResult.addListener((obs, oldValue, newValue) ->
        {
            if (null != newValue)
            {
                feeGroup.setVisible(false);
                // Hides the rows and clears every value before the new result finishes, so the
                // previous order's figures are not left on screen.
                handlePreflight(null);

                // The captured newValue is passed only while it is still the current result, so a
                // late completion of an older result leaves the rows alone.
                newValue.addCompleteListener(rs ->
                {
                    if (preflightResult.get() == newValue)
                    {
                        handlePreflight(newValue);
                    }
                });
            }
        });

        nbboLast.quoteProperty().bind(nbboQuote);
        nbboBidAsk.quoteProperty().bind(nbboQuote);

        getChildren().setAll(accountSelectorTitle,
            tradeCostView,
            commissionsTitle,
            estimatedFeesTitle,
            totalCostTitle,
            bpEffectTitle,
            horizontalLine,
            nbboLast,
            nbboBidAsk,
            errorMessageLabel,
            confirmationNotes);
    }

    /**
     * Called from handlePreflight for each completed, current result. Its value is shown as the
     * trade cost and is the starting point of the estimated total.
     */
    protected abstract Cost getTotalLimitCost();

    /**
     * Adds the vertical style class only to the account row and the five cost rows, not to the
     * NBBO, error or notes nodes.
     */
    protected void useVerticalLableledStyleClass()
    {
        accountSelectorTitle.getStyleClass().add("vertical-labeled-label");
        tradeCostView.getStyleClass().add("vertical-labeled-label");
        commissionsTitle.getStyleClass().add("vertical-labeled-label");
        estimatedFeesTitle.getStyleClass().add("vertical-labeled-label");
        totalCostTitle.getStyleClass().add("vertical-labeled-label");
        bpEffectTitle.getStyleClass().add("vertical-labeled-label");
    }

    /**
     * With null, clears every cost value, the notes and the quote. With a result, shows the rows
     * unless the result is an error, then fills them. The estimated total starts from
     * getTotalLimitCost and is adjusted by the fee calculation's total fees when a calculation
     * exists; otherwise the limit cost alone feeds it.
     */
    private void handlePreflight(PreflightResult newValue)
    {
        tradeCostView.setPreflightResult(newValue);

        if (null == newValue)
        {
            tradeCostView.setCost(null);
            commissionsValue.setCost(null);
            estimatedFeesValue.setCost(null);
            totalCost.setCost(null);
            bpEffectValue.setCost(null);
            confirmationNotes.setItems(null);
            nbboQuote.set(null);
        }
        else
        {
            feeGroup.setVisible(!newValue.isError());
            BuyingPowerResult buyingPowerResult = newValue.getBuyingPowerResult();
            // A missing buying power result clears the effect value.
            bpEffectValue.setCost(null != buyingPowerResult ? buyingPowerResult.getImpact() : null);

            CostBuilder totalCostBuilder = new CostBuilder();

            Cost totalLimitCost = getTotalLimitCost();
            tradeCostView.setCost(totalLimitCost);

            totalCostBuilder.adjust(totalLimitCost);

            FeeCalculation feeCalculation = newValue.getFeeCalculation();
            if(null != feeCalculation)
            {
                commissionsValue.setCost(feeCalculation.getCommission());
                estimatedFeesValue.setCost(feeCalculation.getTransactionFees());
                totalCostBuilder.adjust(feeCalculation.getTotalFees());
            }
            else
            {
                commissionsValue.setCost(null);
                estimatedFeesValue.setCost(null);
            }

            totalCost.setCost(totalCostBuilder.toCost());
            confirmationNotes.setItems(FXCollections.observableList(ConfirmationNoteUtil.createNotes(newValue)));

            // The quote arrives asynchronously. A success sets it and a failure clears it, but
            // either outcome is dropped once a newer preflight result has replaced this one.
            newValue.getNbboQuoteRs()
                .thenAccept(quote ->
                {
                    if (preflightResult.get() == newValue)
                    {
                        nbboQuote.set(quote);
                    }
                })
                .onError(ignored ->
                {
                    if (preflightResult.get() == newValue)
                    {
                        nbboQuote.set(null);
                    }
                });
        }
    }

    @Override
    protected void layoutChildren()
    {
        // Rows are stacked in a fixed order, and the y returned by each topToBottom call feeds the
        // next one.
        InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;
        y = helper.topToBottom(accountSelectorTitle, y);
        y = helper.topToBottom(tradeCostView, y);
        y = helper.topToBottom(commissionsTitle, y);
        y = helper.topToBottom(estimatedFeesTitle, y);
        y = helper.topToBottom(totalCostTitle, y);
        y = helper.topToBottom(bpEffectTitle, y);

        // The NBBO block appears only with a quote: 10 of padding, the line given 10 as its size,
        // both NBBO rows, then 10 more.
        if (null != nbboQuote.getValue())
        {
            y += 10;
            y = helper.topToBottom(horizontalLine, y, 10);
            y = helper.topToBottom(nbboLast, y);
            y = helper.topToBottom(nbboBidAsk, y);
            y += 10;
        }

        if (StringUtil.isPresent(errorMessageLabel.getText()))
        {
            // The error label is anchored at contentY + 30 regardless of the rows above it, with
            // its preferred height at the content width. The notes are placed below it.
            y = helper.topToBottom(errorMessageLabel, helper.contentY + 30, errorMessageLabel.prefHeight(helper.contentWidth));
        }

        if (confirmationNotes.isVisible())
        {
            // The notes fill the height left down to 30 above the content bottom. For example,
            // contentY 0, contentHeight 400 and y 250 give 120.
            helper.topToBottom(confirmationNotes, y, helper.contentY + helper.contentHeight - y - 30);
        }
    }
}
