/*
 * Totals row entry for the position detail table, built with no position entry of its own. It
 * reports the account of its first position entry and flags multiple accounts from the distinct
 * accounts among its entries.
 */
package com.cylania.desktop.control.positiondetail.model;

import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.position.BouleablePositionStatistics;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableList;

public class PositionDetailTotalsRowEntry extends BasePositionRowEntry {
  private ObservableList<PositionEntry> positionEntries;

  public PositionDetailTotalsRowEntry(final BouleablePositionStatistics positionStatistics, final Quote quote) {
    super(null, positionStatistics, quote);
  }

  @Override
  public Account getAccount() {
    if(positionEntries.size() == 0) {
      return null;
    }
    return positionEntries.get(0).getAccount();
  }

  public ObservableList<PositionEntry> getPositionEntries() {
    return positionEntries;
  }

  public void setPositionEntries(final ObservableList<PositionEntry> positionEntries) {
    if(null != this.positionEntries) {
      // Unbinding first lets the flag be rebound to the new list; with a null list the flag stays
      // at its last value.
      representsMultipleAccountsWrapper().unbind();
    }
    this.positionEntries = positionEntries;
    if(null != this.positionEntries) {
      representsMultipleAccountsWrapper()
          .bind(Bindings.createBooleanBinding(this::calcRepresentsMultipleAccounts, positionEntries));
    }
  }

  /**
   * Counts distinct accounts. Entries all in account A give 1 and so false, accounts A and B give
   * 2 and so true, and an empty list gives 0, so also true.
   */
  private boolean calcRepresentsMultipleAccounts() {
    return positionEntries.stream()
        .map(positionEntry -> positionEntry.getAccount())
        .distinct()
        .count() != 1;
  }
}
