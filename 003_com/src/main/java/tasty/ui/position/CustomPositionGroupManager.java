/*
 * Keeps the user's custom position groups in step with the selection, the brokerage store and the
 * live positions. The constructor starts following the included accounts. load fetches each
 * account's stored groups and observes its stock and option arrays, while unload drops both. Each
 * shown PositionGroup is paired in storedGroups with the TwPositionGroup that holds its symbols,
 * and resolve rebuilds a group's entries from the account positions matching those symbols. save
 * and delete change both the shown list and the store, holding back store calls through whenStored
 * until a group being created has its id.
 */
package tasty.ui.position;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.Position;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.model.TwPositionGroup;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwPositionGroupService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import com.cylania.strategy.model.StrategyPlay;

/**
 * The position groups the user made from selected positions. A position belongs to at most one
 * custom group: saving a group takes its positions out of earlier groups, and emptied groups are
 * dropped. The groups are stored with the brokerage per account: those of the included accounts
 * are loaded and shown, and a group holds the account's positions whose symbols it names, as they
 * come and go.
 */
@Singleton
public class CustomPositionGroupManager {
    public static final String DEFAULT_GROUP_NAME = "Custom Group";

    private final SelectedAccountsManager selectedAccountsManager;
    private final SelectedPositionsManager selectedPositionsManager;
    private final TwPositionGroupService positionGroupService;
    private final StrategyPlayDetectionService strategyPlayDetectionService;
    private final ArrayProxy<PositionGroup> positionGroups = new ArrayProxy<>();
    /**
     * The stored form of each shown group.
     */
    private final Map<PositionGroup, TwPositionGroup> storedGroups = new IdentityHashMap<>();
    /**
     * The observers of the included accounts' positions, by account.
     */
    private final Map<Account, Observer<ArrayEvent>> positionObservers = new IdentityHashMap<>();

    private final BouleArrayObserver<Account> includedAccountsObserver = new BouleArrayObserver<>(new BouleArrayObserver.Callback<Account>() {
        @Override
        public void removedItems(final List<Account> items, final int startIndex, final int endIndex) {
            // Accounts leaving the included list are unloaded and those joining are loaded, so
            // only the included accounts' groups are shown.
            items.forEach(CustomPositionGroupManager.this::unload);
        }

        @Override
        public void addedItems(final List<Account> items, final int startIndex, final int endIndex) {
            items.forEach(CustomPositionGroupManager.this::load);
        }
    });

    @Inject
    public CustomPositionGroupManager(final Provider<PositionManager> positionManagerProvider,
                                      final SelectedAccountsManager selectedAccountsManager,
                                      final SelectedPositionsManager selectedPositionsManager,
                                      final TwPositionGroupService positionGroupService,
                                      final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                      final AppTwSession twSession,
                                      final StrategyPlayDetectionService strategyPlayDetectionService) {
        this.selectedAccountsManager = selectedAccountsManager;
        this.selectedPositionsManager = selectedPositionsManager;
        this.positionGroupService = positionGroupService;
        this.strategyPlayDetectionService = strategyPlayDetectionService;

        // Accounts already included are loaded directly here. load returns early for an account
        // already in positionObservers, so an account that also arrives through the observer is
        // not loaded twice.
        includedAccountsObserver.setSource(selectedAccountsManager.getIncludedAccounts());
        for (Account account : selectedAccountsManager.getIncludedAccounts()) {
            load(account);
        }
    }

    public BouleArray<PositionGroup> getPositionGroups() {
        return positionGroups;
    }

    public List<PositionEntry> getSelectedPositions() {
        // A copy, so the returned list does not change when the selection does.
        return new ArrayList<>(selectedPositionsManager.getSelectedPositions());
    }

    /**
     * All selected positions share one underlying, so the first one tells it.
     */
    public Security getSelectedUnderlyingSecurity() {
        final PositionEntry first = selectedPositionsManager.getSelectedPositions().getFirstObject();
        return null == first ? null : first.getUnderlyingSecurity();
    }

    /**
     * The detected strategy of the selection, e.g. "Iron Condor"; empty without a selection.
     */
    public String getSuggestedGroupName() {
        final List<PositionEntry> selected = getSelectedPositions();
        if (selected.isEmpty()) {
            return "";
        }
        final StrategyPlay play = strategyPlayDetectionService.detect(selected);
        // When detection finds no named strategy (StrategyPlay.CUSTOM), the suggestion is empty
        // and the user types the name.
        return StrategyPlay.CUSTOM == play ? "" : play.getDescription();
    }

    /**
     * Groups the selected positions under the name; an empty name gets the default name. The
     * group is stored with the brokerage, the groups the positions leave are stored again (or
     * removed when emptied), and the selection is cleared afterwards.
     */
    public PositionGroup save(final String name) {
        final List<PositionEntry> selected = getSelectedPositions();
        if (selected.isEmpty()) {
            return null;
        }
        // Null or all-space names fall back to "Custom Group"; other names are trimmed, so "
        // Spread " becomes "Spread".
        final String groupName = null == name || name.trim().isEmpty() ? DEFAULT_GROUP_NAME : name.trim();
        // The account and underlying are taken from the first selected entry, which stands for the
        // whole selection.
        final Account account = selected.get(0).getAccount();
        final Security underlying = getSelectedUnderlyingSecurity();
        final PositionGroup group = new PositionGroup(UUID.randomUUID().toString(), account, underlying, groupName);
        // Iterates over a copy because delete removes from positionGroups during the loop. Groups
        // sharing none of the selected positions are left alone. Groups left empty are deleted,
        // and the rest are stored again with their reduced symbols, so each position stays in at
        // most one group.
        for (PositionGroup existing : new ArrayList<>(positionGroups)) {
            if (!existing.getEntries().removeAll(selected)) {
                continue;
            }
            if (existing.getEntries().isEmpty()) {
                delete(existing);
            } else {
                store(existing);
            }
        }
        group.getEntries().addAll(selected);

        final TwPositionGroup stored = new TwPositionGroup();
        stored.setName(groupName);
        stored.setAccountNumber(account.getAccountId());
        stored.setUnderlyingSecurity(underlying);
        stored.setSymbols(symbolsOf(selected));
        // Registered before create is called, so store and delete calls made before the id arrives
        // find the stored form and wait for it through whenStored.
        storedGroups.put(group, stored);
        positionGroupService.create(stored);

        positionGroups.add(group);
        // The selection is cleared last; the selected list was copied at the start, so the new
        // group keeps its entries.
        selectedPositionsManager.clear();
        return group;
    }

    /**
     * The custom group holding the position; null when it is in none.
     */
    public PositionGroup findGroup(final PositionEntry positionEntry) {
        // Scans the shown groups and returns the first one holding the entry, which is the only
        // one while each position stays in one group.
        for (PositionGroup group : positionGroups) {
            if (group.getEntries().contains(positionEntry)) {
                return group;
            }
        }
        return null;
    }

    /**
     * Drops the group and removes it from the brokerage's store (once it is stored, when its
     * creation is still under way).
     */
    public void delete(final PositionGroup group) {
        positionGroups.remove(group);
        final TwPositionGroup stored = storedGroups.remove(group);
        if (null != stored) {
            // A group still being created is removed from the store only after its creation loads
            // with an id; if the creation fails, the delete never runs.
            whenStored(stored, () -> positionGroupService.delete(stored));
        }
    }

    /**
     * The name given when the group was saved.
     */
    public static String getGroupName(final PositionGroup group) {
        // Returns the group's source data when it is a String, and otherwise the group's name.
        return group.getSourceData() instanceof String ? (String) group.getSourceData() : group.getName();
    }

    // ---------------------------------------------------------------- storage

    /**
     * Stores the group's current positions in place of the earlier ones.
     */
    private void store(final PositionGroup group) {
        final TwPositionGroup stored = storedGroups.get(group);
        if (null == stored) {
            return;
        }
        // The symbols are captured now, so a deferred update sends the entries as they were at
        // this call.
        final List<String> symbols = symbolsOf(group.getEntries());
        whenStored(stored, () -> {
            stored.setSymbols(symbols);
            positionGroupService.update(stored);
        });
    }

    /**
     * Runs the action once the group has its id: at once, or after its creation answered.
     */
    private static void whenStored(final TwPositionGroup stored, final Runnable action) {
        // With an id set, the action runs at once. Otherwise it waits for the stored form's
        // request to complete, and runs only if the request loaded and an id was set, so the
        // action is dropped when the creation fails.
        if (null != stored.getId()) {
            action.run();
            return;
        }
        stored.addCompleteListener(requestState -> {
            if (requestState.isLoaded() && null != stored.getId()) {
                action.run();
            }
        });
    }

    /**
     * Loads the account's stored groups and follows its positions.
     */
    private void load(final Account account) {
        // A second load of the same account would add its observers twice and duplicate its
        // groups, so it returns early.
        if (positionObservers.containsKey(account)) {
            return;
        }
        // Any change to the account's stocks or options resolves all of its groups again.
        final Observer<ArrayEvent> positionsObserver = event -> resolve(account);
        positionObservers.put(account, positionsObserver);
        final Position position = account.getPosition();
        position.getStocks().addArrayObserver(positionsObserver);
        position.getOptions().addArrayObserver(positionsObserver);

        final ArrayProxy<TwPositionGroup> stored = positionGroupService.fetchPositionGroups(account);
        stored.addCompleteListener(requestState -> {
            // A failed fetch adds nothing, and an answer arriving after unload is ignored so that
            // the account's groups do not reappear.
            if (!requestState.isLoaded() || !positionObservers.containsKey(account)) {
                return;
            }
            for (TwPositionGroup storedGroup : stored) {
                // Fetched groups get fresh random ids and start empty; the resolve call below
                // fills them from the account's current positions.
                final PositionGroup group = new PositionGroup(UUID.randomUUID().toString(), account,
                                                              storedGroup.getUnderlyingSecurity(), storedGroup.getName());
                storedGroups.put(group, storedGroup);
                positionGroups.add(group);
            }
            resolve(account);
        });
    }

    /**
     * Stops following an account that is no longer included; its groups are no longer shown.
     */
    private void unload(final Account account) {
        final Observer<ArrayEvent> positionsObserver = positionObservers.remove(account);
        if (null == positionsObserver) {
            return;
        }
        final Position position = account.getPosition();
        position.getStocks().removeArrayObserver(positionsObserver);
        position.getOptions().removeArrayObserver(positionsObserver);
        // The account's groups leave the shown list and storedGroups without any call to the
        // brokerage store, so they come back on the next load.
        for (PositionGroup group : new ArrayList<>(positionGroups)) {
            if (group.getAccount() == account) {
                positionGroups.remove(group);
                storedGroups.remove(group);
            }
        }
    }

    /**
     * Each group of the account holds the account's positions whose symbols it names.
     */
    private void resolve(final Account account) {
        final Position position = account.getPosition();
        // Stocks and options are pooled, so a group can hold both kinds, with stocks listed before
        // options.
        final List<PositionEntry> accountEntries = new ArrayList<>(position.getStocks());
        accountEntries.addAll(position.getOptions());
        for (PositionGroup group : positionGroups) {
            final TwPositionGroup stored = storedGroups.get(group);
            if (group.getAccount() != account || null == stored) {
                continue;
            }
            // The stored symbols go into a set for the membership tests; a position whose symbol
            // is not stored is left out of the group.
            final Set<String> symbols = new HashSet<>(stored.getSymbols());
            final List<PositionEntry> entries = new ArrayList<>();
            for (PositionEntry entry : accountEntries) {
                if (symbols.contains(symbolOf(entry))) {
                    entries.add(entry);
                }
            }
            // Entries are replaced only when they differ, so a group that has not changed is not
            // reset.
            if (!entries.equals(group.getEntries())) {
                group.getEntries().setAll(entries);
            }
        }
    }

    private static List<String> symbolsOf(final List<PositionEntry> entries) {
        final List<String> symbols = new ArrayList<>(entries.size());
        for (PositionEntry entry : entries) {
            symbols.add(symbolOf(entry));
        }
        return symbols;
    }

    private static String symbolOf(final PositionEntry entry) {
        // saving and resolving both use this same translation, so a stored symbol matches the
        // position it was saved from.
        return TwSymbolUtil.INSTANCE.translate(entry.getSecurity());
    }
}
