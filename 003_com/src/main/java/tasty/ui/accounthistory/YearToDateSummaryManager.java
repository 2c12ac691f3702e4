/*
 * Keeps an observable list of per-underlying position statistics for the app session's current
 * account, plus a single totals object copied from that account's statistics. Account changes and
 * changes to the underlyings map both schedule update, which rewires the observers when the
 * account differs and then rebuilds the list. The totals updater watches five statistics
 * properties of the current account and schedules updateTotals whenever one of them changes. The
 * selection manager receives the same list and is cleared on every account switch.
 */
package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The year's statistics of the session's current account, one entry per underlying it traded,
 * plus the account's totals. Follows a change of the current account and of its underlyings.
 * The totals are copied into one object, so a view that shows it once follows the account too.
 */
@Singleton
public class YearToDateSummaryManager {
    private final AppTwSession appTwSession;
    private final SelectedYearToDateSummaryManager selectedSummaryManager;
    /**
     * The same proxy is given to the selection manager, so selection and table always see
     * identical entries.
     */
    private final ArrayProxy<BouleablePositionStatistics> positionStatistics = new ArrayProxy<>();
    /**
     * Never replaced: updateTotals copies values into it, so a view bound once stays current
     * across accounts.
     */
    private final SummaryPositionStatistics summaryPositionStatistics = new SummaryPositionStatistics(null);
    /**
     * Copies the current account's totals whenever one of the shown totals changes.
     */
    private final RunLoopUpdater totalsUpdater;
    /**
     * The properties that are both watched and copied; updateTotals must copy exactly these, or a
     * change would go unseen or uncopied.
     */
    private static final PositionStatistics.Property[] TOTALS = {
            PositionStatistics.Property.realizedGain, PositionStatistics.Property.gain, PositionStatistics.Property.yearGain,
            PositionStatistics.Property.commissions, PositionStatistics.Property.fees};
    private final ScheduleOnce update;
    private final SimpleArrayObserver<UnderlyingPositionEntries> underlyingsObserver;
    /**
     * Kept in a field: the session only holds it as long as this manager does.
     */
    private final Observer<ChangeEvent> accountObserver;
    private Account account;

    @Inject
    public YearToDateSummaryManager(final RunLoop runLoop,
                                    final SelectedYearToDateSummaryManager selectedSummaryManager,
                                    final AppTwSession appTwSession) {
        this.appTwSession = appTwSession;
        this.selectedSummaryManager = selectedSummaryManager;
        this.update = new ScheduleOnce(runLoop, this::update);
        // Changes to the current account's underlyings schedule update, which rebuilds the list.
        this.underlyingsObserver = new SimpleArrayObserver<>(update);
        // Several totals changing together produce a single copy.
        this.totalsUpdater = RunLoopUpdater.wrap(new ScheduleOnce(runLoop, this::updateTotals));
        this.accountObserver = event -> update.schedule();
        appTwSession.addObserver(TradeSession.Property.currentAccount, accountObserver);
        // The list is handed over before the first fill, so the selection manager sees the entries
        // appear.
        selectedSummaryManager.setAllItems(positionStatistics);
        // Called directly and not scheduled, so the list and totals are filled before the
        // constructor returns.
        update();
    }

    public SelectedYearToDateSummaryManager getSelectedSummaryManager() {
        return selectedSummaryManager;
    }

    public Account getAccount() {
        return account;
    }

    public BouleArray<BouleablePositionStatistics> getPositionStatistics() {
        return positionStatistics;
    }

    /**
     * The current account's totals (zero without an account); the same object for every account.
     */
    public BouleablePositionStatistics getSummaryPositionStatistics() {
        return summaryPositionStatistics;
    }

    private void update() {
        final Account current = appTwSession.getCurrentAccount();
        // Identity comparison, so rewiring happens only for a different account object. Changes
        // inside the same account only rebuild the list.
        if (current != account) {
            if (null != account) {
                // Detaching from the old account stops its changes from overwriting the new
                // account's totals.
                totalsUpdater.off(account.getPositionStatistics(), TOTALS);
            }
            account = current;
            selectedSummaryManager.clear();
            // A null source stops observing when there is no account.
            underlyingsObserver.setSource(null == current ? null : current.getUnderlyingPositionsMap());
            if (null != current) {
                totalsUpdater.on(current.getPositionStatistics(), TOTALS);
            }
            // Copies at once and does not wait for a property change, since the new account's
            // totals may already be settled.
            updateTotals();
        }
        // Rebuilt on every call; with no account, setAll receives an empty list and the table
        // empties.
        final List<BouleablePositionStatistics> entries = new ArrayList<>();
        if (null != current) {
            entries.addAll(current.getUnderlyingPositionsMap());
        }
        positionStatistics.setAll(entries);
    }

    private void updateTotals() {
        // With no account, the values of a fresh empty summary object are copied, which resets the
        // shown totals.
        final PositionStatistics totals = null == account ? new SummaryPositionStatistics(null) : account.getPositionStatistics();
        summaryPositionStatistics.setRealizedGain(totals.getRealizedGain());
        summaryPositionStatistics.setGain(totals.getGain());
        summaryPositionStatistics.setYearGain(totals.getYearGain());
        summaryPositionStatistics.setCommissions(totals.getCommissions());
        summaryPositionStatistics.setFees(totals.getFees());
    }
}
