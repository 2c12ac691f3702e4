package tasty.ui.accounthistory;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.position.BouleablePositionStatistics;
import com.cylania.tw.net.AppTwSession;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The year's statistics of the session's current account, one entry per underlying it traded,
 * plus the account's totals. Follows a change of the current account and of its underlyings.
 */
@Singleton
public class YearToDateSummaryManager {
    private final AppTwSession appTwSession;
    private final SelectedYearToDateSummaryManager selectedSummaryManager;
    private final ArrayProxy<BouleablePositionStatistics> positionStatistics = new ArrayProxy<>();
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
        this.underlyingsObserver = new SimpleArrayObserver<>(update);
        this.accountObserver = event -> update.schedule();
        appTwSession.addObserver(TradeSession.Property.currentAccount, accountObserver);
        selectedSummaryManager.setAllItems(positionStatistics);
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
     * The current account's totals; null without an account.
     */
    public BouleablePositionStatistics getSummaryPositionStatistics() {
        return null == account ? null : account.getPositionStatistics();
    }

    private void update() {
        final Account current = appTwSession.getCurrentAccount();
        if (current != account) {
            account = current;
            selectedSummaryManager.clear();
            underlyingsObserver.setSource(null == current ? null : current.getUnderlyingPositionsMap());
        }
        final List<BouleablePositionStatistics> entries = new ArrayList<>();
        if (null != current) {
            entries.addAll(current.getUnderlyingPositionsMap());
        }
        positionStatistics.setAll(entries);
    }
}
