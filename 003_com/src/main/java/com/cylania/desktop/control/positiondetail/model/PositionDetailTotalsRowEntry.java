/*
 * Keeps a totals row's account and its multiple-accounts flag in step with whichever list of
 * position entries it was last given. Each setPositionEntries overload first stops watching the
 * old entries, then stores the new ones, registers the updater on them and schedules it. After
 * that, a change to the current entries reruns the task built in the constructor. That task takes
 * the account of the first entry and counts the distinct accounts across all entries. The
 * constructor schedules this task once itself and passes null as the base row's first and last
 * arguments.
 */
package com.cylania.desktop.control.positiondetail.model;

import com.cylania.boule.BouleArray;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.position.BouleablePositionStatistics;

import java.util.List;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.ObservableList;

import tasty.common.util.CollectionUtil;
import tasty.ui.position.model.BasePositionRowEntry;

public class PositionDetailTotalsRowEntry extends BasePositionRowEntry {

  /**
   * The entries the totals are of, either a JavaFX list or a boule array (whichever was set).
   */
  private List<PositionEntry> positionEntries;
  /**
   * Drives the account recalculation. The setters and changes to the watched entries only schedule
   * it, and the work itself is the task attached in the constructor.
   */
  private final JavaFxLoopUpdater accountUpdater = JavaFxLoopUpdater.createScheduleOnce();
  private final ReadOnlyObjectWrapper<Account> account = new ReadOnlyObjectWrapper<>(this, "account");

  public PositionDetailTotalsRowEntry(BouleablePositionStatistics positionStatistics, Quote quote) {
    super(null, positionStatistics, quote, null);
    // The account comes from the first entry, or is null when no list is set or the list is empty.
    // For example, entries from accounts A, A, B give account A with multiple accounts set to
    // true.
    accountUpdater.thenRun(() -> {
      PositionEntry positionEntry = CollectionUtil.getFirst(positionEntries);
      setAccount(null != positionEntry ? positionEntry.getAccount() : null);
      setRepresentsMultipleAccounts(calcRepresentsMultipleAccounts());
    }).schedule();
  }

  public List<PositionEntry> getPositionEntries() { return positionEntries; }

  public void setPositionEntries(ObservableList<PositionEntry> positionEntries) {
    unwatch();
    this.positionEntries = positionEntries;

    if (null != positionEntries) {
      accountUpdater.on(positionEntries);
    }
    accountUpdater.schedule();
  }

  /**
   * The same for a boule array, e.g. the unified accounts' positions.
   */
  public void setPositionEntries(BouleArray<PositionEntry> positionEntries) {
    unwatch();
    this.positionEntries = positionEntries;

    if (null != positionEntries) {
      accountUpdater.on(positionEntries);
    }
    accountUpdater.schedule();
  }

  /**
   * Stops watching the old entries before they are replaced, so changes to a discarded list no
   * longer reschedule the account update.
   */
  private void unwatch() {
    // Runs before the field is overwritten, so it sees the old entries. A null field matches
    // neither branch, so the first call does nothing.
    if (this.positionEntries instanceof ObservableList) {
      accountUpdater.off((ObservableList<PositionEntry>) this.positionEntries);
    } else if (this.positionEntries instanceof BouleArray) {
      accountUpdater.off((BouleArray<PositionEntry>) this.positionEntries);
    }
  }

  @Override
  public Account getAccount() { return account.get(); }

  private void setAccount(Account account) { this.account.set(account); }

  /**
   * Counts the distinct accounts. Exactly one gives false, while zero (an empty list) or two or
   * more give true. For example, accounts A, A count 1 and give false. A null list returns false
   * before any counting.
   */
  private boolean calcRepresentsMultipleAccounts() {
    if (null == positionEntries) {
      return false;
    }

    return 1L != positionEntries.stream()
        .map(PositionEntry::getAccount)
        .distinct().count();
  }

  public ReadOnlyObjectProperty<Account> accountProperty() { return account.getReadOnlyProperty(); }
}
