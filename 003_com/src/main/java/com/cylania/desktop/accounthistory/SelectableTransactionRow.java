/*
 * Table row for transactions that shows, through the SELECTED pseudo class, whether its item is in
 * the shared SelectedTransactionsManager, and that changes the selection on primary clicks.
 * checkSelected recomputes the flag whenever the row is given a new item and whenever the
 * manager's selected items report a change. This keeps reused rows, and selections made elsewhere,
 * in step.
 */
package com.cylania.desktop.accounthistory;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.Transaction;

import javafx.beans.value.ObservableValue;
import javafx.scene.input.MouseEvent;

import com.cylania.javafx.control.SimpleTableRow;
import com.cylania.javafx.control.SimpleTableView;
import com.cylania.javafx.util.MouseUtil;
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.accounthistory.SelectedTransactionsManager;

/**
 * Transaction table row that tracks from parent manager's Selected Transactions
 * 'pseudo class' is the way to 'style' a [JavaFX] table row!
 */
public class SelectableTransactionRow extends SimpleTableRow<Transaction> {
	private final SelectedTransactionsManager	selectedTransactionsManager;
	/**
	 * Held in a field because the manager's list receives only the weak wrapper below; this field
	 * is the strong reference to the observer it wraps.
	 */
	private final Observer<ArrayEvent<Transaction>>	selectedTransactionsChange = about -> {
		onSelectedTransactionsChanged(about);
	};
	private final WeakObserver<ArrayEvent<Transaction>>	weakSelectedTransactionsChange = new WeakObserver<>(selectedTransactionsChange);

	public SelectableTransactionRow(SimpleTableView<Transaction> sptv, SelectedTransactionsManager selectedTransactionsManager) {
		super(sptv);
		this.selectedTransactionsManager = selectedTransactionsManager;

		addEventHandler(MouseEvent.MOUSE_CLICKED, given -> handleMouseClicked(given));
		itemProperty().addListener((ObservableValue<? extends Transaction> o, Transaction oldValue, Transaction newValue) -> {
			checkSelected();
		});
		selectedTransactionsManager.getSelectedItems().addArrayObserver(weakSelectedTransactionsChange);
	}

	private void handleMouseClicked(MouseEvent given) {
		if (! MouseUtil.isPrimary(given)) return;	//	only respond to primary mouse button
		given.consume();
		Transaction newItem = getItem();
		// The click is already consumed, so a click on an empty row stops here without changing
		// the selection.
		if (null == newItem) return;
		// Shift extends a range through the manager; a plain click toggles just this item.
		if (given.isShiftDown())
			selectedTransactionsManager.selectRangeItem(newItem);
		else
			selectedTransactionsManager.toggle(newItem);
	}

	private void checkSelected() {
		Transaction item = getItem();
		// Empty rows are cleared directly instead of asking the manager about null.
		if (item == null)
			pseudoClassStateChanged(PseudoUtil.SELECTED, false);
		else
			pseudoClassStateChanged(PseudoUtil.SELECTED, selectedTransactionsManager.contains(item));
	}

	private void onSelectedTransactionsChanged(ArrayEvent<Transaction> given) {
		checkSelected();
	}
}
