/*
 * Lays out an order confirmation panel as one vertical column. The column holds the account
 * selector, estimated trade cost, commissions, fees, total, buying power effect, an optional quote
 * section, an error label and a notes list. Setting preflightResult drives the content: the
 * listener hides the cost rows, blanks every value, then fills them through handlePreflight once
 * that same result completes. Subclasses supply the limit cost through getTotalLimitCost, which is
 * read during that fill. Subclasses may call useVerticalLableledStyleClass to restyle the rows.
 * Layout depends on whether nbboQuote is non-null, on the error text and on the notes pane's
 * visibility.
 */
package tasty.desktop.trade;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.control.CostTextFlow;
import com.cylania.desktop.control.HorizontalLineView;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNoteCell;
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

public abstract class OrderConfirmationView extends Region {
  /**
   * Bound into errorMessageLabel's text in the constructor, so an empty value also hides the
   * label.
   */
  protected final StringProperty errorMessage = new SimpleStringProperty(this, "errorMessage");
  /**
   * Only a non-null value starts a refresh; setting null leaves whatever is displayed in place,
   * because the listener ignores null.
   */
  protected final ObjectProperty<PreflightResult> preflightResult =
      new SimpleObjectProperty<>(this, "preflightResult");

  protected final AccountComboBox accountSelector;
  protected final TextLeftGraphicRightLabel accountSelectorTitle;
  protected final EstimatedTradeCostView tradeCostView = new EstimatedTradeCostView();
  private final CostTextFlow commissionsValue = new CostTextFlow();
  protected final TextLeftGraphicRightLabel commissionsTitle = new TextLeftGraphicRightLabel(
      commissionsValue, "Comm.", "Comm", "Com", "Co");
  private final CostTextFlow estimatedFeesValue = new CostTextFlow();
  protected final TextLeftGraphicRightLabel estimatedFeesTitle = new TextLeftGraphicRightLabel(
      estimatedFeesValue, "Est. Fees", "Est Fee", "EstFee", "Fee");
  private final CostTextFlow totalCost = new CostTextFlow();
  protected final TextLeftGraphicRightLabel totalCostTitle = new TextLeftGraphicRightLabel(
      totalCost, "Est. Total", "Est Tot");
  private final CostTextFlow bpEffectValue = new CostTextFlow();
  protected final TextLeftGraphicRightLabel bpEffectTitle = new TextLeftGraphicRightLabel(
      bpEffectValue, "Est. BP Effect", "Est BP Eff");

  /**
   * Bound into both quote views; while it holds null, layoutChildren skips the line and the quote
   * views entirely.
   */
  protected final ReadOnlyObjectWrapper<Quote> nbboQuote = new ReadOnlyObjectWrapper<>(this, "nbboQuote");

  protected final Region horizontalLine = new HorizontalLineView();
  protected final NbboLast nbboLast = new NbboLast();
  protected final NbboBidAsk nbboBidAsk = new NbboBidAsk();

  /**
   * Toggles the five cost rows as one unit: hidden while a preflight is pending and kept hidden
   * when the completed result is an error.
   */
  protected final NodeGroup feeGroup = new NodeGroup(tradeCostView, commissionsTitle,
      estimatedFeesTitle, totalCostTitle, bpEffectTitle);

  protected final Label errorMessageLabel =
      NodeUtil.build(NodeUtil.addStyleClass(new Label(), "bracket-order-entry-error"),
          lbl -> lbl.setWrapText(true));
  protected final ConfirmationNotesPane confirmationNotes;

  protected OrderConfirmationView(String accountSelectorLabelString,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    confirmationNotes = confirmationNotesPaneProvider.get();
    // The notes pane shows only for a non-null, non-empty list, so clearing its items to null in
    // handlePreflight also hides it.
    confirmationNotes.itemsProperty().addListener((
        observable, oldValue, newValue) -> confirmationNotes.setVisible(
        null != newValue && !newValue.isEmpty()));
    accountSelector = accountComboBoxProvider.get();
    accountSelectorTitle = new TextLeftGraphicRightLabel(accountSelectorLabelString, accountSelector);
    errorMessageLabel.visibleProperty().bind(errorMessageLabel.textProperty().isNotEmpty());
    errorMessageLabel.textProperty().bind(errorMessage);
    // Clear the displayed values until the new preflight request completes.
    preflightResult.addListener((observable, oldValue, newValue) -> {
      if (null != newValue) {
        // Hiding the rows and blanking the values first means no figures from the previous result
        // remain visible while the new one is pending.
        feeGroup.setVisible(false);
        handlePreflight(null);
        // The listener captures this result and fills the display only while it is still the
        // current one, so a late completion of an older result leaves the display alone.
        newValue.addCompleteListener(rs -> {
          if (preflightResult.get() == newValue) {
            handlePreflight(newValue);
          }
        });
      }
    });
    nbboLast.quoteProperty().bind(nbboQuote);
    nbboBidAsk.quoteProperty().bind(nbboQuote);
    getChildren().setAll(accountSelectorTitle, tradeCostView, commissionsTitle, estimatedFeesTitle,
        totalCostTitle, bpEffectTitle, horizontalLine, nbboLast, nbboBidAsk, errorMessageLabel,
        confirmationNotes);
  }

  /**
   * Read only after a preflight completes; the returned cost is shown as the trade cost and is the
   * first amount added into the estimated total.
   */
  protected abstract Cost getTotalLimitCost();

  protected void useVerticalLableledStyleClass() {
    accountSelectorTitle.getStyleClass().add("vertical-labeled-label");
    tradeCostView.getStyleClass().add("vertical-labeled-label");
    commissionsTitle.getStyleClass().add("vertical-labeled-label");
    estimatedFeesTitle.getStyleClass().add("vertical-labeled-label");
    totalCostTitle.getStyleClass().add("vertical-labeled-label");
    bpEffectTitle.getStyleClass().add("vertical-labeled-label");
    // Replaces the pane's cell factory so every note cell carries the same style class; each cell
    // is built with the pane's own web view service and analytics manager.
    confirmationNotes.setCellFactory(param -> {
        ConfirmationNoteCell cell = new ConfirmationNoteCell(
            confirmationNotes.getWebViewService(), confirmationNotes.getAnalyticsManager());
        cell.getStyleClass().add("vertical-labeled-label");
        return cell;
    });
  }

  /**
   * A null argument blanks every value, the notes and the quote; a completed result fills them and
   * starts the quote request.
   */
  private void handlePreflight(PreflightResult newValue) {
    tradeCostView.setPreflightResult(newValue);
    if (null == newValue) {
      tradeCostView.setCost(null);
      commissionsValue.setCost(null);
      estimatedFeesValue.setCost(null);
      totalCost.setCost(null);
      bpEffectValue.setCost(null);
      confirmationNotes.setItems(null);
      nbboQuote.set(null);
    } else {
      // The values below are still filled for an error result; only their rows stay hidden.
      feeGroup.setVisible(!newValue.isError());
      final BuyingPowerResult buyingPowerResult = newValue.getBuyingPowerResult();
      // The buying power effect stays blank when the result carries no buying power result.
      bpEffectValue.setCost(null != buyingPowerResult ? buyingPowerResult.getImpact() : null);
      // The total is built by adjusting with the limit cost and then the total fees; with no fee
      // calculation it rests on the limit cost alone, and commissions and fees are blanked.
      CostBuilder totalCostBuilder = new CostBuilder();
      Cost totalLimitCost = getTotalLimitCost();
      tradeCostView.setCost(totalLimitCost);
      totalCostBuilder.adjust(totalLimitCost);
      FeeCalculation feeCalculation = newValue.getFeeCalculation();
      if (null != feeCalculation) {
        commissionsValue.setCost(feeCalculation.getCommission());
        estimatedFeesValue.setCost(feeCalculation.getTransactionFees());
        totalCostBuilder.adjust(feeCalculation.getTotalFees());
      } else {
        commissionsValue.setCost(null);
        estimatedFeesValue.setCost(null);
      }
      totalCost.setCost(totalCostBuilder.toCost());
      // Setting a new list fires the items listener, so an empty note list keeps the pane hidden.
      confirmationNotes.setItems(FXCollections.observableList(
          ConfirmationNoteUtil.createNotes(newValue)));
      // A failed quote request clears the quote, which also drops the quote section from the
      // layout. Either is applied only while this result is still the current one.
      newValue.getNbboQuoteRs().thenAccept(quote -> {
        if (preflightResult.get() == newValue) {
          nbboQuote.set(quote);
        }
      }).onError(rs -> {
        if (preflightResult.get() == newValue) {
          nbboQuote.set(null);
        }
      });
    }
  }

  @Override
  protected void layoutChildren() {
    // Each topToBottom call places one child at y and returns the y for the next, stacking the
    // rows in a fixed order.
    final InsetsHelper helper = InsetsHelper.create(this);
    double y = helper.contentY;
    y = helper.topToBottom(accountSelectorTitle, y);
    y = helper.topToBottom(tradeCostView, y);
    y = helper.topToBottom(commissionsTitle, y);
    y = helper.topToBottom(estimatedFeesTitle, y);
    y = helper.topToBottom(totalCostTitle, y);
    y = helper.topToBottom(bpEffectTitle, y);
    // The quote section is padded by 10 above and below, and the line is placed with an extra
    // argument of 10.
    if (null != nbboQuote.getValue()) {
      y += 10;
      y = helper.topToBottom(horizontalLine, y, 10);
      y = helper.topToBottom(nbboLast, y);
      y = helper.topToBottom(nbboBidAsk, y);
      y += 10;
    }

    // The error label is placed from a fixed 30 below the content top rather than after the rows,
    // at its preferred height for the content width, and the y it returns becomes the start of the
    // notes.
    if (StringUtil.isPresent(errorMessageLabel.getText())) {
      y = helper.topToBottom(errorMessageLabel, helper.contentY + 30,
          errorMessageLabel.prefHeight(helper.contentWidth));
    }
    if (confirmationNotes.isVisible()) {
      // The notes fill the rest of the height, stopping 30 short of the content bottom. For
      // example, content top 0, height 400 and y 250 give a height of 120.
      helper.topToBottom(confirmationNotes, y, helper.contentY + helper.contentHeight - y - 30);
    }
  }
}
