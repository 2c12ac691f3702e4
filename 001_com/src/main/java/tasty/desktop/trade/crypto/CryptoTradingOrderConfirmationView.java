/*
 * The order confirmation panel for crypto trades. It reuses the single-underlying confirmation
 * children but replaces the inherited account selector with a crypto account view. Layout stacks
 * the titles, account, optional error text and notes from the top. Cost rows stack from the bottom
 * upwards, with commissions and estimated fees sharing one row. The preferred height is a fixed
 * base plus the current heights of the error label and the notes.
 */
package tasty.desktop.trade.crypto;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import javafx.geometry.Insets;

import javax.inject.Provider;

import tasty.common.util.CollectionUtil;
import com.cylania.util.StringUtil;
import tasty.desktop.trade.SingleUnderlyingOrderConfirmationView;
import tasty.desktop.trade.grid.GridAccountSelectorCell;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.CryptoTradingManager;

public class CryptoTradingOrderConfirmationView extends SingleUnderlyingOrderConfirmationView
{
	private final CryptoAccountSelectorContainer.ConfirmationView cryptoAccount;

	/**
	 * Height of each single title row in both stacks.
	 */
	public static final double POSITION_ROW_HEIGHT = 20.0;

	private static final double HEIGHT = 200.0;

	public CryptoTradingOrderConfirmationView(
		CryptoTradingManager cryptoTradingManager,
		Provider<AccountComboBox> accountComboBoxProvider,
		Provider<GridAccountSelectorCell> gridAccountSelectorCellProvider,
		Provider<CryptoAccountSelectorContainer.ConfirmationView> cryptoAccountConfirmationProvider,
		Provider<ConfirmationNotesPane> confirmationNotesPaneProvider)
	{
		// The superclass builds the shared title nodes and `accountSelector`; that selector is
		// removed before the crypto view is added in its place.
		super(cryptoTradingManager, accountComboBoxProvider, gridAccountSelectorCellProvider, confirmationNotesPaneProvider);

		// the crypto account view takes the place of the default account selector
		getChildren().remove(accountSelector);

		cryptoAccount = cryptoAccountConfirmationProvider.get();
		getChildren().addAll(cryptoAccount, errorMessageLabel, confirmationNotes);

		getStyleClass().add("crypto-trading-confirmation");
		confirmationNotes.getStyleClass().add("crypto-trading-confirmation-notes");
	}

	@Override
	protected double computePrefHeight(double width) {
		Insets insets = getInsets();
		double contentWidth = getWidth() - insets.getLeft() - insets.getRight();
		// Measures content width from the current width, not the width argument; with an empty
		// error label and no notes it comes to 200 plus their zero-text heights.
		return HEIGHT + errorMessageLabel.prefHeight(contentWidth) + confirmationNotes.prefHeight(contentWidth);
	}


	@Override
	protected void layoutChildren() {
		InsetsHelper helper = InsetsHelper.create(this);

		double topY = helper.contentY;
		topY = helper.topToBottom(confirmTitle, topY, POSITION_ROW_HEIGHT);

		// The crypto account view is stacked at its own preferred height rather than a fixed row
		// height.
		topY = helper.topToBottom(cryptoAccount, topY);

		// Splits the width into two columns with a 4 px gap, e.g. a content width of 300 gives 148
		// px columns, with the second starting at contentX + 152.
		double halfWidth = helper.contentWidth / 2.0 - 2.0;
		double halfX = helper.contentX + halfWidth + 4.0;

		// The quantity row takes space only while visible; otherwise the rows below move up.
		if(quantityTitle.isVisible()) {
			topY = helper.topToBottom(quantityTitle, topY, POSITION_ROW_HEIGHT);
		}

		topY = helper.topToBottom(orderTypeTitle, topY, POSITION_ROW_HEIGHT);
		topY = helper.topToBottom(timeInForceTitle, topY, POSITION_ROW_HEIGHT);

		// The error label and the notes are placed only when they have content, each 3 px below
		// the row above.
		if(StringUtil.isPresent(errorMessageLabel.getText())) {
			topY = helper.topToBottom(errorMessageLabel, topY + 3.0, errorMessageLabel.prefHeight(helper.contentWidth));
		}

		if(CollectionUtil.isPresent(confirmationNotes.getItems())) {
			helper.topToBottom(confirmationNotes, topY + 3.0, confirmationNotes.prefHeight(helper.contentWidth));
		}

		// The bottom stack grows upwards from the content bottom, so the cost rows stay anchored
		// however tall the top stack gets.
		double bottomY = helper.getBottomToTopStart();

		bottomY = helper.bottomToTop(totalCostTitle, bottomY, POSITION_ROW_HEIGHT);

		// Commissions and fees share one row, so y moves up by a single row height for both.
		bottomY -= POSITION_ROW_HEIGHT;
		commissionsTitle.resizeRelocate(helper.contentX, bottomY, halfWidth, POSITION_ROW_HEIGHT);
		estimatedFeesTitle.resizeRelocate(halfX, bottomY, halfWidth, POSITION_ROW_HEIGHT);

		bottomY = helper.bottomToTop(bpEffectTitle, bottomY, POSITION_ROW_HEIGHT);
		helper.bottomToTop(tradeCostView, bottomY, POSITION_ROW_HEIGHT);
	}
}
