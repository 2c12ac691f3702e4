/*
 * Lays out a review panel for a two-legged trade: two NBBO detail regions side by side, then the
 * inherited account selector, fee rows, an optional error label and the confirmation notes. The
 * constructor registers weak observers on the entry state's left and right NBBO quote properties,
 * and each observer copies the new quote into its own detail region. A detail region is visible
 * only while its quote is non-null. computePrefHeight and layoutChildren share fixed row heights,
 * so changing one usually means changing the other.
 */
package tasty.desktop.trade.pairs;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.trade.model.Quote;

import javafx.geometry.Insets;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.trade.ComplexOrderConfirmationView;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.complex.PairsTradingEntryState;

/**
 * Review panel for a pairs trade.
 */
public class PairsReview extends ComplexOrderConfirmationView {

	public static final String CSS_CLASS = "pairs-trading-review";

	private final PairsReviewNbboDetails leftNbboDetails = new PairsReviewNbboDetails();
	private final PairsReviewNbboDetails rightNbboDetails = new PairsReviewNbboDetails();

	/**
	 * Kept in a field because the quote property holds it only through a weak wrapper; without
	 * this strong reference the observer could be collected and the left details would stop
	 * updating.
	 */
	private final Observer<ChangeEvent> leftNbboQuoteObserver = event -> {
		// A null event is skipped, but a null new value is passed on, which hides the details.
		if (null != event) {
			leftNbboDetails.quoteProperty().set((Quote) event.getNewValue());
		}
	};
	private final WeakObserver< ChangeEvent > weakLeftNbboQuoteObserver;

	private final Observer<ChangeEvent> rightNbboQuoteObserver = event -> {
		if (null != event) {
			rightNbboDetails.quoteProperty().set((Quote) event.getNewValue());
		}
	};
	private final WeakObserver< ChangeEvent > weakRightNbboQuoteObserver;

	private static final double FEE_HEIGHT = 25.0;


	@Inject
	public PairsReview(final PairsTradingController pairsTradingController, final Provider<AccountComboBox> accountComboBoxProvider) {
		super("Account", pairsTradingController, accountComboBoxProvider);
		getStyleClass().add(CSS_CLASS);
		confirmationNotes.getStyleClass().add(CSS_CLASS + "-confirmation-notes");
		this.useVerticalLableledStyleClass();

		final PairsTradingEntryState entryState = pairsTradingController.getEntryState();
		this.weakLeftNbboQuoteObserver = entryState.leftNbboQuoteProperty().addWeakObserverAndTrigger(leftNbboQuoteObserver);
		this.weakRightNbboQuoteObserver = entryState.rightNbboQuoteProperty().addWeakObserverAndTrigger(rightNbboQuoteObserver);

		this.getChildren().addAll(leftNbboDetails, rightNbboDetails);
	}


	/**
	 * Sums fixed heights. For example, zero insets, a hidden error, details at 90 and notes
	 * preferring 20 give 90 + 66 + 45 + 75 = 276, and a visible error adds 60 for 336. The notes
	 * never count as less than 45.
	 */
	protected double computePrefHeight(final double width) {
		final Insets insets = getInsets();
		double height = insets.getTop();

		if (this.errorMessageLabel.isVisible()) {
			height += 60.0;
		}

		height += this.leftNbboDetails.prefHeight(-1)
				+ 30.0 + 3.0 + 30.0 + 3.0
				+ Math.max(this.confirmationNotes.prefHeight(width), 45.0) + FEE_HEIGHT + FEE_HEIGHT + FEE_HEIGHT;

		height += insets.getBottom();
		return height;
	}


	@Override
	protected void layoutChildren() {
		final InsetsHelper helper = InsetsHelper.create(this);

		double x = helper.contentX;
		double y = helper.contentY;
		// Each fee column and each NBBO region gets half the content width, and the regions give
		// up 3 px each to leave a gap between them.
		final double halfWidth = helper.contentWidth / 2.0;

		if (this.leftNbboDetails.isVisible()) {
			// Position the NBBO details for the 2 entries side by side
			x = helper.leftToRight(this.leftNbboDetails, x, y, halfWidth - 3.0, this.leftNbboDetails.getPrefHeight()) + 3.0;
			x = helper.leftToRight(this.rightNbboDetails, x + 3.0, y, halfWidth - 3.0, this.rightNbboDetails.getPrefHeight());

			y += this.leftNbboDetails.getPrefHeight();
			// The line takes a 30 px row under the details, then 3 px of spacing. x is reset so
			// the account title starts at the left edge.
			y = helper.topToBottom(this.horizontalLine, y, 30.0) + 3.0;
			x = helper.contentX;
		}
		y = helper.topToBottom(this.accountSelectorTitle, x, y, helper.contentWidth, 30.0) + 5.0;

		// Position the fees
		if (this.feeGroup.isVisible()) {
			x = helper.contentX;
			x = helper.leftToRight(this.tradeCostTitle, x, y, halfWidth, FEE_HEIGHT);
			x = helper.leftToRight(this.bpEffectTitle, x, y, halfWidth, FEE_HEIGHT);

			y += FEE_HEIGHT;
			x = helper.contentX;
			x = helper.leftToRight(this.commissionsTitle, x, y, halfWidth, FEE_HEIGHT);
			helper.leftToRight(this.feesTitle, x, y, halfWidth, FEE_HEIGHT);

			y += FEE_HEIGHT;
			// Total cost reuses the x returned after the commissions title, so it sits in the
			// second column under the fees title.
			helper.leftToRight(this.totalCostTitle, x, y, halfWidth, FEE_HEIGHT);
			y += FEE_HEIGHT;
		}

		// If we've got an error to display, position the error
		if (StringUtil.isPresent(this.errorMessageLabel.getText())) {
			// Starts at contentX, whatever x the blocks above left behind.
			this.errorMessageLabel.resizeRelocate(helper.contentX, y, helper.contentWidth, 60.0);
			y += 60.0;
		}

		// Position the notes at the bottom
		helper.topToBottom(this.confirmationNotes, helper.contentX, y, helper.contentWidth, Math.max(this.confirmationNotes.prefHeight(helper.contentWidth),
				45.0));
	}
}
