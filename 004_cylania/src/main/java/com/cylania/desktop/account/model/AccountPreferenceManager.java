/*
 * start must be called before anything is wired or restored. Changes to the included-accounts
 * array reach saveExcludedAccounts through arrayObserver and ScheduleOnce on JavaFxRunLoop, while
 * current-account changes are written directly to the preference. The current-account observer is
 * kept in a field as well as wrapped in WeakObserver, so it stays reachable as long as this
 * manager is.
 */
package com.cylania.desktop.account.model;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.SimpleWeakArrayObserver;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.model.preference.AccountPreference;
import com.cylania.net.AppSession;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Applies the saved account preferences and saves changes to the excluded and current accounts.
 */
@Singleton
public class AccountPreferenceManager {
  private final AccountPreference accountPreference;
  private final TradeSession tradeSession;
  private final SelectedAccountsManager selectedAccountsManager;
  /**
   * Runs saveExcludedAccounts on the JavaFX run loop when arrayObserver triggers it.
   */
  private final ScheduleOnce scheduleOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE,
      this::saveExcludedAccounts);
  private final SimpleWeakArrayObserver arrayObserver =
      new SimpleWeakArrayObserver(scheduleOnce);
  private Observer<ChangeEvent> currentAccountObserver;
  private WeakObserver<ChangeEvent> weakCurrentAccountObserver;

  @Inject
  public AccountPreferenceManager(AppSession appSession, TradeSession tradeSession,
      SelectedAccountsManager selectedAccountsManager) {
    this.accountPreference = appSession.getUser().getPreference().getAccount();
    this.tradeSession = tradeSession;
    this.selectedAccountsManager = selectedAccountsManager;
  }

  /**
   * Observers are installed before restoring, so the exclusions and current-account change made
   * while restoring pass through them.
   */
  public void start() {
    initializeObservers();
    restoreFromPreferences();
  }

  private void initializeObservers() {

    // save current account
    currentAccountObserver = event -> {
      Account currentAccount = tradeSession.getCurrentAccount();
      // A null current account leaves the stored preference as it was.
      if (null != currentAccount) {
        accountPreference.setCurrentAccount(currentAccount.getExternalId());
      }
    };

    weakCurrentAccountObserver = new WeakObserver<>(currentAccountObserver);
    arrayObserver.setSource(selectedAccountsManager.getIncludedAccounts());
    tradeSession.addObserver(TradeSession.Property.currentAccount, weakCurrentAccountObserver);
  }

  /**
   * Stores the complement of the included set. With session accounts A, B and C and A and C
   * included, only B's external id is saved. Accounts unknown at save time therefore come back
   * included on restore.
   */
  private void saveExcludedAccounts() {
    BouleArray<Account> includedAccounts = selectedAccountsManager.getIncludedAccounts();
    BouleArray<Account> accounts = tradeSession.getAccounts();
    if (null == accounts) return;

    List<String> externalIds = accounts.stream()
        .filter(account -> !includedAccounts.contains(account))
        .map(Account::getExternalId)
        .collect(Collectors.toList());

    accountPreference.setExcludedAccounts(externalIds.toArray(new String[externalIds.size()]));
  }

  /**
   * Stored ids that match no session account are ignored. The current account falls back to the
   * first included account when no id is stored or the stored id matches nothing.
   */
  private void restoreFromPreferences() {

    // Arrays.asList throws on a null array, so getExcludedAccounts must return an array; an empty
    // array excludes nothing.
    List<String> excludedAccounts = Arrays.asList(accountPreference.getExcludedAccounts());
    tradeSession.getAccounts().stream()
        .filter(account -> excludedAccounts.contains(account.getExternalId()))
        .forEach(selectedAccountsManager::exclude);

    String externalId = accountPreference.getCurrentAccount();
    if (null != externalId) {
      Optional<Account> account = tradeSession.getAccounts().stream()
          .filter(a -> externalId.equals(a.getExternalId()))
          .findFirst();

      if (account.isPresent()) {
        tradeSession.setCurrentAccount(account.get());
      } else {
        tradeSession.setCurrentAccount(selectedAccountsManager.getIncludedAccounts()
            .getFirstObject());
      }

    } else {
      tradeSession.setCurrentAccount(selectedAccountsManager.getIncludedAccounts()
          .getFirstObject());
    }
  }
}
