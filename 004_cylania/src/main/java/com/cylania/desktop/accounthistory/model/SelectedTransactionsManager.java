/*
 * Keeps one shared, observable list of selected transactions. Callers change it through toggle,
 * select, deselect and clear, and can watch it through getSelectedTransactions. Membership is
 * decided by the list's contains, so it follows Transaction.equals.
 */
package com.cylania.desktop.accounthistory.model;

import com.cylania.trade.model.Transaction;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SelectedTransactionsManager {
    private final ObservableList<Transaction> selectedTransactions = FXCollections.observableArrayList();

    @Inject
    public SelectedTransactionsManager() {
    }

    /**
     * Flips membership by removing the transaction if present and appending it otherwise, so
     * repeated toggles alternate between selected and not.
     */
    public void toggle(Transaction transaction) {
        if(contains(transaction)) {
            deselect(transaction);
        } else {
            select(transaction);
        }
    }

    /**
     * Appends without checking membership; toggle is the path that checks first.
     */
    public void select(Transaction transaction) {
        selectedTransactions.add(transaction);
    }

    /**
     * Removes only the first element equal to the given transaction.
     */
    public void deselect(Transaction transaction) {
        selectedTransactions.remove(transaction);
    }

    public void clear() {
        selectedTransactions.clear();
    }

    public boolean isEmpty() {
        return selectedTransactions.isEmpty();
    }

    /**
     * Returns the live list itself, so listeners see every later change, and edits made through it
     * change the selection.
     */
    public ObservableList<Transaction> getSelectedTransactions() {
        return selectedTransactions;
    }

    public boolean contains(Transaction transaction) {
        return selectedTransactions.contains(transaction);
    }
}
