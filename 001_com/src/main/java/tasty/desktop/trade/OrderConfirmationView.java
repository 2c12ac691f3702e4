/*
 * A JavaFX region that shows an order's estimated costs, NBBO quote, error message and
 * confirmation notes for the current preflight result. Subclasses drive it by setting or binding
 * preflightResult and errorMessage and by supplying getTotalLimitCost. When a new non-null result
 * arrives, the cost rows are hidden and cleared, then refilled by handlePreflight once that result
 * completes. Callbacks from a superseded result are dropped by comparing it against the property's
 * current value. layoutChildren stacks the rows top to bottom and inserts the quote block only
 * while a quote is present.
 */
package tasty.desktop.trade;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.HorizontalLineView;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNoteCell;
import com.cylania.orderEntry.model.BuyingPowerResult;
import com.cylania.orderEntry.model.FeeCalculation;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostBuilder;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.util.ConfirmationNoteUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.nbbo.NbboBidAsk;
import tasty.desktop.trade.nbbo.NbboLast;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import tasty.javafx.util.LayoutFunction;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;

public abstract class OrderConfirmationView extends Region {
    protected final StringProperty errorMessage = new SimpleStringProperty(this, "errorMessage");
    
    protected final ObjectProperty<PreflightResult> preflightResult = new SimpleObjectProperty<>(this, "preflightResult");
    
    protected final AccountComboBox accountSelector;
    protected final TextLeftGraphicRightLabel accountSelectorTitle;
    
    private final CostTextFlow tradeCost = new CostTextFlow();
    protected final TextLeftGraphicRightLabel tradeCostTitle = new TextLeftGraphicRightLabel(tradeCost, "Est. Trade Cost", "Est Trd Cst");
    private final CostTextFlow commissionsValue = new CostTextFlow();
    protected final TextLeftGraphicRightLabel commissionsTitle = new TextLeftGraphicRightLabel(commissionsValue, "Comm.", "Comm", "Com", "Co");
    private final CostTextFlow feesValue = new CostTextFlow();
    protected final TextLeftGraphicRightLabel feesTitle = new TextLeftGraphicRightLabel(feesValue, "Est. Fees", "Est Fee", "EstFee", "Fee");
    private final CostTextFlow totalCost = new CostTextFlow();
    protected final TextLeftGraphicRightLabel totalCostTitle = new TextLeftGraphicRightLabel(totalCost, "Est. Total", "Est Tot");
    private final CostTextFlow bpEffectValue = new CostTextFlow();
    protected final TextLeftGraphicRightLabel bpEffectTitle = new TextLeftGraphicRightLabel(bpEffectValue, "Est. BP Effect", "Est BP Eff");
    
    /**
     * The quote is set from the preflight result's asynchronous quote. nbboLast and nbboBidAsk are
     * bound to it, and layout checks it to decide whether the quote block takes space.
     */
    protected final ReadOnlyObjectWrapper<Quote> nbboQuote = new ReadOnlyObjectWrapper<>(this, "nbboQuote");
    protected final Region horizontalLine = new HorizontalLineView();
    protected final NbboLast nbboLast = new NbboLast();
    protected final NbboBidAsk nbboBidAsk = new NbboBidAsk();
    
    /**
     * Grouping the five cost rows lets one setVisible call show or hide them together.
     */
    protected final NodeGroup feeGroup = new NodeGroup(tradeCostTitle, commissionsTitle, feesTitle, totalCostTitle, bpEffectTitle);
    /**
     * Wrapping lets a long error span several lines; layoutChildren sizes the label by its
     * preferred height at the content width.
     */
    protected final Label errorMessageLabel = NodeUtil.build(NodeUtil.addStyleClass(new Label(), "bracket-order-entry-error"),
            (lbl) -> {
                lbl.setWrapText(true);
            });
    
    /**
     * Notes are stacked with a 3-pixel gap. The preferred height is the top and bottom insets plus
     * each note's preferred height at the inner width; for example, insets of 5 and 5 with two
     * notes of 20 give 50.
     */
    protected final SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell> confirmationNotes = new SimpleCollectionPane<ConfirmationNote, ConfirmationNoteCell>() {
        @Override
        protected void layoutChildren() {
            LayoutFunction.TOP_TO_BOTTOM.apply(this, getManagedChildren(), 3);
        }
        
        @Override
        protected double computePrefHeight(double width) {
            Insets insets = getInsets();
            double height = insets.getTop() + insets.getBottom();
            double contentWidth = width - insets.getLeft() - insets.getRight();
            
            for(Node child : getManagedChildren()) {
                height += child.prefHeight(contentWidth);
            }
            
            return height;
        }
    };
    
    protected OrderConfirmationView(String accountSelectorLabelString, Provider<AccountComboBox> accountComboBoxProvider) {
        // This is the default cell factory; useVerticalLableledStyleClass replaces it with one
        // that also adds a style class.
        confirmationNotes.setCellFactory((pane) -> new ConfirmationNoteCell(pane));
        accountSelector = accountComboBoxProvider.get();
        accountSelectorTitle = new TextLeftGraphicRightLabel(accountSelectorLabelString, accountSelector);
        
        // The label is shown only while it has text, which comes from errorMessage through the
        // binding on the next line.
        errorMessageLabel.visibleProperty().bind(errorMessageLabel.textProperty().isNotEmpty());
        errorMessageLabel.textProperty().bind(errorMessage);
        
        // A null result is ignored, so the display keeps whatever it showed for the previous
        // result.
        preflightResult.addListener((observable, oldValue, newValue) -> {
            if(null != newValue) {
                var newResult = newValue;
                
                // The rows are hidden and cleared at once, so figures from the previous result are
                // not shown while the new one is pending.
                feeGroup.setVisible(false);
                handlePreflight(null);
                // When the result completes it is rendered only if it is still the current one; a
                // result replaced before completing is dropped.
                newResult.addCompleteListener((rs) -> {
                    if(preflightResult.get() == newResult) {
                        handlePreflight(newResult);
                    }
                });
            }
        });
        
        nbboLast.quoteProperty().bind(nbboQuote);
        nbboBidAsk.quoteProperty().bind(nbboQuote);
        
        getChildren().setAll(accountSelectorTitle, tradeCostTitle, commissionsTitle, feesTitle, totalCostTitle, bpEffectTitle,
                horizontalLine, nbboLast, nbboBidAsk, errorMessageLabel, confirmationNotes);
    }
    
    /**
     * Subclasses supply the order's limit cost here; it is shown as the trade cost and is the
     * first part of the total.
     */
    protected abstract Cost getTotalLimitCost();
    
    /**
     * Adds the vertical label style to every label row, and swaps the cell factory so note cells
     * it creates get the same style class.
     */
    protected void useVerticalLableledStyleClass() {
        accountSelectorTitle.getStyleClass().add("vertical-labeled-label");
        tradeCostTitle.getStyleClass().add("vertical-labeled-label");
        commissionsTitle.getStyleClass().add("vertical-labeled-label");
        feesTitle.getStyleClass().add("vertical-labeled-label");
        totalCostTitle.getStyleClass().add("vertical-labeled-label");
        bpEffectTitle.getStyleClass().add("vertical-labeled-label");
        
        confirmationNotes.setCellFactory(p -> {
            ConfirmationNoteCell cell = new ConfirmationNoteCell(p);
            cell.getStyleClass().add("vertical-labeled-label");
            return cell;
        });
    }
    
    /**
     * A null argument clears every value, the notes and the quote. A non-null argument fills them
     * from the completed result.
     */
    private void handlePreflight(PreflightResult newValue) {
        if(null == newValue) {
            tradeCost.setCost(null);
            commissionsValue.setCost(null);
            feesValue.setCost(null);
            totalCost.setCost(null);
            bpEffectValue.setCost(null);
            confirmationNotes.setItems(null);
            nbboQuote.set(null);
        } else {
            // The fee rows become visible only for a result that is not an error; otherwise they
            // stay hidden as set by the listener.
            feeGroup.setVisible(!newValue.isError());
            BuyingPowerResult buyingPowerResult = newValue.getBuyingPowerResult();
            // The BP effect is blank when the result has no buying power result.
            bpEffectValue.setCost(null != buyingPowerResult ? buyingPowerResult.getImpact() : null);
            CostBuilder totalCostBuilder = new CostBuilder();
            Cost totalLimitCost = getTotalLimitCost();
            tradeCost.setCost(totalLimitCost);
            // The total starts from the limit cost and is adjusted by the total fees only when a
            // fee calculation exists; without one, the total reflects the limit cost alone and the
            // commission and fee rows are blank.
            totalCostBuilder.adjust(totalLimitCost);
            
            FeeCalculation feeCalculation = newValue.getFeeCalculation();
            if(null != feeCalculation) {
                commissionsValue.setCost(feeCalculation.getCommission());
                feesValue.setCost(feeCalculation.getTransactionFees());
                totalCostBuilder.adjust(feeCalculation.getTotalFees());
            } else {
                commissionsValue.setCost(null);
                feesValue.setCost(null);
            }
            
            totalCost.setCost(totalCostBuilder.toCost());
            
            // The notes are rebuilt from this result each time, replacing the previous list.
            confirmationNotes.setItems(FXCollections.observableList(ConfirmationNoteUtil.createNotes(newValue)));
            
            // The quote arrives asynchronously. Both the success and error callbacks recheck that
            // this result is still current, so a late reply for an older result cannot overwrite a
            // newer one, and an error clears the quote block.
            newValue.getNbboQuoteRs()
                    .thenAccept((quote) -> {
                        if(preflightResult.get() == newValue) {
                            nbboQuote.set(quote);
                        }
                    })
                    .onError((ignored) -> {
                        if(preflightResult.get() == newValue) {
                            nbboQuote.set(null);
                        }
                    });
        }
    }
    
    @Override
    protected void layoutChildren() {
        // Each topToBottom call places a node starting at y and returns the y for the next node;
        // an optional third argument sets the height.
        InsetsHelper helper = InsetsHelper.create(this);
        
        double y = helper.contentY;
        
        y = helper.topToBottom(accountSelectorTitle, y);
        y = helper.topToBottom(tradeCostTitle, y);
        y = helper.topToBottom(commissionsTitle, y);
        y = helper.topToBottom(feesTitle, y);
        y = helper.topToBottom(totalCostTitle, y);
        y = helper.topToBottom(bpEffectTitle, y);
        
        // The quote block adds 10 pixels before it, the divider line at a height of 10, the last
        // and bid/ask rows, and then 10 more pixels.
        if(null != nbboQuote.getValue()) {
            y += 10;
            y = helper.topToBottom(horizontalLine, y, 10);
            y = helper.topToBottom(nbboLast, y);
            y = helper.topToBottom(nbboBidAsk, y);
            y += 10;
        }
        
        if(StringUtil.isPresent(errorMessageLabel.getText())) {
            // The error label is placed at a fixed 30 pixels below the content top, not after the
            // rows above, so it lies over them; the notes then follow the label.
            y = helper.topToBottom(errorMessageLabel, helper.contentY + 30, errorMessageLabel.prefHeight(helper.contentWidth));
        }
        
        // The notes take the remaining height less a bottom margin of 30. For example, with
        // contentY 0, contentHeight 300 and y 180, they get 90.
        helper.topToBottom(confirmationNotes, y, helper.contentY + helper.contentHeight - y - 30);
    }
}
