/*
 * Shows the review step of a pairs order: it extends the shared complex-order confirmation view,
 * adds two NBBO detail panes for the left and right legs, and lays out its own and inherited
 * children from top to bottom. At construction it subscribes to the left and right NBBO quote
 * properties of the controller's entry state, and each change is copied into the matching detail
 * pane. computePrefHeight and layoutChildren share the row heights and the FEE_HEIGHT constant, so
 * a row added to one needs the matching change in the other.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.trade.model.Quote;

import javafx.geometry.Insets;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.ComplexOrderConfirmationView;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

public class PairsReview extends ComplexOrderConfirmationView {
  public static final String CSS_CLASS = "pairs-trading-review";

  private final PairsReviewNbboDetails leftNbboDetails = new PairsReviewNbboDetails();
  private final PairsReviewNbboDetails rightNbboDetails = new PairsReviewNbboDetails();

  @Inject
  public PairsReview(
      PairsTradingController pairsTradingController,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    super("Account", pairsTradingController, accountComboBoxProvider, confirmationNotesPaneProvider);
    getStyleClass().add(CSS_CLASS);
    confirmationNotes.getStyleClass().add(CSS_CLASS + "-confirmation-notes");
    useVerticalLableledStyleClass();

    // The observer fields further down are instance initializers, which run after the super call
    // and before this body, so they are already set here although declared later in the class. The
    // weak handles returned by the subscriptions are kept in final fields for the life of the
    // view.
    final PairsTradingEntryState entryState = pairsTradingController.getEntryState();
    weakLeftNbboQuoteObserver =
        entryState.leftNbboQuoteProperty()
            .addWeakObserverAndTrigger(leftNbboQuoteObserver);
    weakRightNbboQuoteObserver =
        entryState.rightNbboQuoteProperty()
            .addWeakObserverAndTrigger(rightNbboQuoteObserver);

    getChildren().addAll(leftNbboDetails, rightNbboDetails);
  }

  @Override
  protected double computePrefHeight(final double width) {
    final Insets insets = getInsets();
    double height = insets.getTop();

    // Reserves 60 pixels, the same height the error label gets in layoutChildren.
    if (errorMessageLabel.isVisible()) {
      height += 60;
    }

    // nbbo details
    height += leftNbboDetails.prefHeight(-1) + 30 + 3 + 30 + 3;

    // confirmation body text
    height += Math.max(confirmationNotes.prefHeight(width), 45); // min 45

    // fees
    height += FEE_HEIGHT + FEE_HEIGHT + FEE_HEIGHT;

    // Example with zero insets, no visible error, a left pane preferring 80 and notes preferring
    // 20: 80 + 66 + 45 (notes raised to the minimum) + 75 (three fee rows) = 266.
    height += insets.getBottom();
    return height;
  }

  /**
   * Height of each of the three fee rows; computePrefHeight counts all three.
   */
  private static final double FEE_HEIGHT = 25;

  @Override
  protected void layoutChildren() {
    final InsetsHelper helper = InsetsHelper.create(this);
    double currentX = helper.contentX;
    double currentY = helper.contentY;
    // Two equal columns: with a 400-pixel content width each column is 200, and each NBBO pane
    // gets 197.
    final double colWidth = helper.contentWidth / 2.0;

    if (leftNbboDetails.isVisible()) {
      currentX = helper.leftToRight(leftNbboDetails, currentX, currentY, colWidth - 3, leftNbboDetails.getPrefHeight()) + 3;
      helper.leftToRight(rightNbboDetails, currentX + 3, currentY, colWidth - 3, rightNbboDetails.getPrefHeight());
      currentY += leftNbboDetails.getPrefHeight();

      // The horizontal line takes a 30-pixel band plus 3 of spacing, matching the 30 + 3 counted
      // in computePrefHeight; x is then reset so the rows below start at the left edge.
      currentY = helper.topToBottom(horizontalLine, currentY, 30) + 3;
      currentX = helper.contentX;
    }

    // Account selector row is 30 high with a 5-pixel gap below it.
    currentY = helper.topToBottom(accountSelectorTitle, currentX, currentY, helper.contentWidth, 30) + 5;

    if (feeGroup.isVisible()) {
      currentX = helper.contentX;
      currentX = helper.leftToRight(tradeCostView, currentX, currentY, colWidth, FEE_HEIGHT);
      helper.leftToRight(bpEffectTitle, currentX, currentY, colWidth, FEE_HEIGHT);
      currentY += FEE_HEIGHT;

      currentX = helper.contentX;
      currentX = helper.leftToRight(commissionsTitle, currentX, currentY, colWidth, FEE_HEIGHT);
      helper.leftToRight(estimatedFeesTitle, currentX, currentY, colWidth, FEE_HEIGHT);
      currentY += FEE_HEIGHT;

      // currentX still holds the value returned for commissionsTitle, so the total cost sits in
      // the second column of the third fee row.
      helper.leftToRight(totalCostTitle, currentX, currentY, colWidth, FEE_HEIGHT);
      currentY += FEE_HEIGHT;
    }

    // The label is placed only when it has text, taking a 60-pixel band above the notes.
    if (StringUtil.isPresent(errorMessageLabel.getText())) {
      errorMessageLabel.resizeRelocate(helper.contentX, currentY, helper.contentWidth, 60);
      currentY += 60;
    }

    // confirmation notes
    helper.topToBottom(confirmationNotes, helper.contentX, currentY, helper.contentWidth, Math.max(confirmationNotes.prefHeight(helper.contentWidth), 45)); //min 45
  }

  /**
   * Ignores a null event; otherwise the new value is cast to Quote, so a value of another type
   * throws ClassCastException.
   */
  private final Observer<ChangeEvent> leftNbboQuoteObserver = (event) -> {
    if (null != event) {
      leftNbboDetails.quoteProperty().set((Quote) event.getNewValue());
    }
  };
  private final WeakObserver<ChangeEvent> weakLeftNbboQuoteObserver;

  private final Observer<ChangeEvent> rightNbboQuoteObserver = (event) -> {
    if (null != event) {
      rightNbboDetails.quoteProperty().set((Quote)event.getNewValue());
    }
  };
  private final WeakObserver<ChangeEvent> weakRightNbboQuoteObserver;
}
