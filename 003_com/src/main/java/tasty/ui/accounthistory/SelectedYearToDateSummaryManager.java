/*
 * A single shared selection over position statistics entries: YearToDateSummaryManager hands it
 * the full list through setAllItems and clears it whenever the current account changes.
 */
package tasty.ui.accounthistory;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.position.BouleablePositionStatistics;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The year to date summaries selected in the account history.
 */
@Singleton
public class SelectedYearToDateSummaryManager extends SelectedItemsManager<BouleablePositionStatistics> {

    @Inject
    public SelectedYearToDateSummaryManager(final RunLoop runLoop) {
    }
}
