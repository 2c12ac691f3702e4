/*
 * Builds the account history screen: two toggle buttons in one group above a ModePane whose body
 * shows either the transaction list or the year-to-date summary. Selecting a button fires the
 * group listener, which sets the pane's mode. The pane then asks createView for the node for that
 * mode, and createView takes a fresh instance from the matching injected provider. layoutChildren
 * places the buttons in a row at the top and gives the rest of the height to the body.
 */
package com.cylania.desktop.accounthistory;

import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.control.ModePane;

public class AccountHistoryView extends Region {
	private final ToggleGroup modeToggleGroup = new ToggleGroup();
	private final ToggleButton showTransactionsViewButton = new ToggleButton("transactions");
	private final ToggleButton showYearToDateSummaryButton = new ToggleButton("year to date");
	private final ModePane<AccountHistoryMode> body;
	private final Provider<TransactionView> transactionViewProvider;
	private final Provider<YearToDateSummaryView> yearToDateSummaryViewProvider;

	@Inject
	public AccountHistoryView(
			Provider<TransactionView> transactionViewProvider,
			Provider<YearToDateSummaryView> yearToDateSummaryViewProvider
	) {
		this.transactionViewProvider = transactionViewProvider;
		this.yearToDateSummaryViewProvider = yearToDateSummaryViewProvider;

		showTransactionsViewButton.setToggleGroup(modeToggleGroup);
		// Disabling the selected button keeps a second click from deselecting it, so the group
		// normally keeps one selection.
		showTransactionsViewButton.disableProperty().bind(showTransactionsViewButton.selectedProperty());
		// This runs before the listener is added, so no mode change fires here; the ModePane's
		// initial mode below has to match this selection.
		showTransactionsViewButton.setSelected(true);
		showYearToDateSummaryButton.setToggleGroup(modeToggleGroup);
		showYearToDateSummaryButton.disableProperty().bind(showYearToDateSummaryButton.selectedProperty());

		body = new ModePane<>(this::createView, AccountHistoryMode.Transaction);
		modeToggleGroup.selectedToggleProperty().addListener((ObservableValue<? extends Toggle> o, Toggle oldValue, Toggle newValue) -> {
			if (newValue == showTransactionsViewButton) {
				body.setCurrentMode(AccountHistoryMode.Transaction);
			} else {
				body.setCurrentMode(AccountHistoryMode.YearToDateSummary);
			}
		});

		getChildren().addAll(showTransactionsViewButton, showYearToDateSummaryButton, body);
	}

	private Node createView(AccountHistoryMode v) {
		switch(v) {
			case YearToDateSummary:
				return yearToDateSummaryViewProvider.get();
			default:
				return transactionViewProvider.get();
		}
	}

	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		double contentX = insets.getLeft();
		double contentY = insets.getTop();
		double contentWidth = getWidth() - contentX - insets.getRight();
		double contentHeight = getHeight() - contentY - insets.getBottom();

		double y = contentY;
		double x = contentX;

		// With zero insets and a height of 400, the buttons sit at x 0 and 125, and the body
		// starts at y 35 with a height of 365.
		double buttonWidth = 120;
		showTransactionsViewButton.resizeRelocate(x, y, buttonWidth, 30);
		x += buttonWidth + 5;
		showYearToDateSummaryButton.resizeRelocate(x, y, buttonWidth, 30);

		y += 35;
		x = 0;

		body.resizeRelocate(x, y, contentWidth, contentHeight - y);
	}
}
