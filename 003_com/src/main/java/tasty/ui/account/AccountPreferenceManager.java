/*
 * Links the saved account preferences to the live trade session. start() first applies the saved
 * excluded accounts and current account, and only then registers observers, so restoring does not
 * write the same values straight back. After that, a change of the included accounts schedules
 * saveExcludedAccounts on the run loop, and a change of the current account calls
 * saveCurrentAccount at once. Both savers read the preferences from AppSession on every call and
 * do nothing while they are missing.
 */
package tasty.ui.account;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.SimpleWeakArrayObserver;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.runloop.RunLoop;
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
 * Applies the saved account preferences (accounts left out, current account) when the session
 * starts, and saves changes to them afterwards.
 */
@Singleton
public class AccountPreferenceManager {
    private final AppSession appSession;
    private final TradeSession tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    /**
     * Changes of the included accounts are folded into one save on the run loop.
     */
    private final ScheduleOnce saveExcludedAccounts;
    /**
     * Weak observer of the included-accounts array; it is handed the ScheduleOnce, so each change
     * requests the combined save.
     */
    private final SimpleWeakArrayObserver<Account> includedAccountsObserver;

    /**
     * Registered through a weak wrapper; this field keeps it alive as long as the manager lives.
     */
    private final Observer<ChangeEvent> currentAccountObserver = event -> saveCurrentAccount();

    @Inject
    public AccountPreferenceManager(AppSession appSession, TradeSession tradeSession,
                                    SelectedAccountsManager selectedAccountsManager, RunLoop runLoop) {
        this.appSession = appSession;
        this.tradeSession = tradeSession;
        this.selectedAccountsManager = selectedAccountsManager;
        this.saveExcludedAccounts = new ScheduleOnce(runLoop, this::saveExcludedAccounts);
        this.includedAccountsObserver = new SimpleWeakArrayObserver<>(saveExcludedAccounts);
    }

    /**
     * Restores the saved selection, then starts saving changes. Call once the session's accounts
     * and the account preferences are loaded.
     */
    public void start() {
        restoreFromPreferences();
        // Attached only after restoring, so the exclude calls made there are not saved back.
        includedAccountsObserver.setSource(selectedAccountsManager.getIncludedAccounts());
        tradeSession.addObserver(TradeSession.Property.currentAccount, new WeakObserver<>(currentAccountObserver));
    }

    private AccountPreferences getPreferences() {
        return appSession.getAccountPreferences();
    }

    private void saveCurrentAccount() {
        final AccountPreferences preferences = getPreferences();
        final Account currentAccount = tradeSession.getCurrentAccount();
        // Nothing is saved while preferences are missing or no account is current, so clearing the
        // current account leaves the stored id unchanged.
        if (null != preferences && null != currentAccount) {
            preferences.setCurrentAccount(currentAccount.getExternalId());
        }
    }

    /**
     * Stores the accounts that are not included, by external id.
     */
    private void saveExcludedAccounts() {
        final AccountPreferences preferences = getPreferences();
        final BouleArray<Account> accounts = tradeSession.getAccounts();
        if (null == preferences || null == accounts) {
            return;
        }
        final BouleArray<Account> includedAccounts = selectedAccountsManager.getIncludedAccounts();
        // Every session account not in the included array counts as excluded. With accounts A, B
        // and C, and A and C included, only B's external id is stored.
        final List<String> externalIds = accounts.stream()
                .filter(account -> !includedAccounts.contains(account))
                .map(Account::getExternalId)
                .collect(Collectors.toList());
        preferences.setExcludedAccounts(externalIds.toArray(new String[0]));
    }

    /**
     * Excludes the saved accounts, then restores the saved current account, falling back to the
     * first included account when none is saved or it no longer exists.
     */
    private void restoreFromPreferences() {
        // Without the session's accounts nothing is restored, not even the current account.
        final BouleArray<Account> accounts = tradeSession.getAccounts();
        if (null == accounts) {
            return;
        }
        final AccountPreferences preferences = getPreferences();
        String currentExternalId = null;
        if (null != preferences) {
            final String[] excluded = preferences.getExcludedAccounts();
            // A missing saved list means no exclusions.
            final List<String> excludedAccounts = null == excluded ? List.of() : Arrays.asList(excluded);
            accounts.stream()
                    .filter(account -> excludedAccounts.contains(account.getExternalId()))
                    .forEach(selectedAccountsManager::exclude);
            currentExternalId = preferences.getCurrentAccount();
        }

        final String externalId = currentExternalId;
        // Matches by external id. A saved id that is no longer among the accounts falls through to
        // the fallback, just as no saved id does. The saved account is taken even if it was
        // excluded above, since only its presence in accounts is checked.
        final Optional<Account> saved = null == externalId ? Optional.empty()
                : accounts.stream().filter(account -> externalId.equals(account.getExternalId())).findFirst();
        // The fallback is read after the exclusions, so it is the first account still included.
        tradeSession.setCurrentAccount(saved.orElseGet(() -> selectedAccountsManager.getIncludedAccounts().getFirstObject()));
    }
}
