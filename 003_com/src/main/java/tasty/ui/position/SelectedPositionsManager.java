/*
 * Keeps the positions the user selected, limited to one underlying, and the strategy they form.
 * select, deselect and the two toggles change one ArrayProxy; selecting a position of another
 * underlying clears first, and the last deselect forgets the underlying. Each selected position's
 * account gets before-observers on its stock and option arrays, so entries removed there drop out
 * of the selection; clear takes those observers off again.
 */
package tasty.ui.position;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.ui.position.model.BasePositionRowEntry;
import tasty.ui.position.model.PositionTableGroupHeaderRowEntry;

/**
 * The positions selected in the position views, all of one underlying. Selecting a position of
 * another underlying starts a new selection; positions that leave their account's position lists
 * are deselected.
 */
@Singleton
public class SelectedPositionsManager {
    private final ArrayProxy<PositionEntry> selectedPositions = new ArrayProxy<>();
    /**
     * Accounts whose arrays carry arrayBeforeObserver; an account stays here until clear, even
     * after its last position is deselected.
     */
    private final Set<Account> watchedAccounts = new HashSet<>();
    /**
     * Underlying of the current selection; null whenever the selection is empty.
     */
    private Security underlyingSecurity;

    /**
     * Runs before entries leave an account's stock or option arrays, while they can still be
     * listed from the source.
     */
    private final Observer<ArrayEvent> arrayBeforeObserver = event -> {
        // The cast holds because watch adds this observer only to the stock and option arrays of
        // PositionEntry.
        @SuppressWarnings("unchecked")
        final Iterable<PositionEntry> removed = event.toRemovedIterable((BouleArray<PositionEntry>) event.getSource());
        // Each removed entry goes through deselect, which also forgets the underlying once the
        // selection is empty.
        for (PositionEntry positionEntry : removed) {
            deselect(positionEntry);
        }
    };

    private final StrategyPlayDetectionService strategyPlayDetectionService;

    @Inject
    public SelectedPositionsManager(final StrategyPlayDetectionService strategyPlayDetectionService) {
        this.strategyPlayDetectionService = strategyPlayDetectionService;
    }

    /**
     * The strategy the selected positions form (vertical, iron condor, ...): NONE when nothing is
     * selected, CUSTOM when no known strategy matches.
     */
    public StrategyPlay getSelectedStrategyPlay() {
        // A copy is passed, so detection works on a plain list fixed at call time.
        return strategyPlayDetectionService.detect(new ArrayList<>(selectedPositions));
    }

    public BouleArray<PositionEntry> getSelectedPositions() {
        return selectedPositions;
    }

    public boolean contains(final PositionEntry positionEntry) {
        return null != positionEntry && selectedPositions.contains(positionEntry);
    }

    public void select(final PositionEntry positionEntry) {
        if (null == positionEntry || contains(positionEntry)) {
            return;
        }
        // Example: with calls on underlying X selected, selecting a put on Y clears the X calls
        // and sets Y; the first select also lands here unless its underlying is null.
        if (!Objects.equals(underlyingSecurity, positionEntry.getUnderlyingSecurity())) {
            clear();
            underlyingSecurity = positionEntry.getUnderlyingSecurity();
        }
        // The account is watched before the add, so removals from its arrays are caught from the
        // moment the entry is selected.
        watch(positionEntry.getAccount());
        selectedPositions.add(positionEntry);
    }

    public void deselect(final PositionEntry positionEntry) {
        selectedPositions.remove(positionEntry);
        if (selectedPositions.isEmpty()) {
            underlyingSecurity = null;
        }
    }

    public void toggle(final PositionEntry positionEntry) {
        if (contains(positionEntry)) {
            deselect(positionEntry);
        } else {
            select(positionEntry);
        }
    }

    /**
     * A group header toggles its whole group: all of its positions are deselected when all are
     * selected, else all are selected. Other rows toggle their position.
     */
    public void toggle(final BasePositionRowEntry rowEntry) {
        if (null == rowEntry) {
            return;
        }
        if (rowEntry instanceof PositionTableGroupHeaderRowEntry) {
            final List<PositionEntry> entries = ((PositionTableGroupHeaderRowEntry) rowEntry).getPositionGroup().getEntries();
            // An empty group fails the first test and goes to selectAllPositions, which clears the
            // selection and adds nothing.
            if (!entries.isEmpty() && selectedPositions.containsAll(entries)) {
                for (PositionEntry entry : new ArrayList<>(entries)) {
                    deselect(entry);
                }
            } else {
                selectAllPositions((PositionTableGroupHeaderRowEntry) rowEntry);
            }
            return;
        }
        toggle(rowEntry.getPositionEntry());
    }

    /**
     * Replaces the selection with the valid positions of the header's group.
     */
    public void selectAllPositions(final PositionTableGroupHeaderRowEntry headerEntry) {
        clear();
        // Runs over a copy of the group's entries and skips invalid ones. Each select still
        // applies the one-underlying rule: a group with entries on X, Y, X in that order ends with
        // only the last X entry selected.
        for (PositionEntry entry : new ArrayList<>(headerEntry.getPositionGroup().getEntries())) {
            if (entry.isValid()) {
                select(entry);
            }
        }
    }

    public void clear() {
        selectedPositions.clear();
        underlyingSecurity = null;
        // Observers come off every watched account before the set is emptied, so a later watch
        // adds them afresh without doubling.
        for (Account account : watchedAccounts) {
            account.getPosition().getStocks().removeArrayBeforeObserver(arrayBeforeObserver);
            account.getPosition().getOptions().removeArrayBeforeObserver(arrayBeforeObserver);
        }
        watchedAccounts.clear();
    }

    private void watch(final Account account) {
        // Set.add returns false for an account already watched, so each account's arrays get the
        // observer once; a null account is never watched.
        if (null == account || !watchedAccounts.add(account)) {
            return;
        }
        account.getPosition().getStocks().addArrayBeforeObserver(arrayBeforeObserver);
        account.getPosition().getOptions().addArrayBeforeObserver(arrayBeforeObserver);
    }
}
