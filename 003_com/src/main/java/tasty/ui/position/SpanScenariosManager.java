/*
 * Holds the SPAN scenario rows of the current capital requirements report as one shared instance.
 * setReport stores the report and replaces the underlyings array with the report's span scenarios;
 * the paginated columns manager is handed out unchanged for the table's paging.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.amargination.CapitalRequirementsReport;
import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;
import com.cylania.util.ArrayProxy;

import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The SPAN risk arrays of the futures underlyings in the selected account's capital requirements
 * report, one row per underlying.
 */
@Singleton
public class SpanScenariosManager {

    private final RunLoop runLoop;
    private final SpanScenariosPaginatedColumnsManager paginatedColumnsManager;
    /**
     * Rows shown in the table, replaced as a whole on each setReport.
     */
    private final ArrayProxy<SpanScenariosUnderlyingGroup> underlyings = new ArrayProxy<>();
    private CapitalRequirementsReport report;

    @Inject
    public SpanScenariosManager(final RunLoop runLoop, final SpanScenariosPaginatedColumnsManager paginatedColumnsManager) {
        this.runLoop = runLoop;
        this.paginatedColumnsManager = paginatedColumnsManager;
    }

    public BouleArray<SpanScenariosUnderlyingGroup> getUnderlyings() {
        return underlyings;
    }

    public CapitalRequirementsReport getReport() {
        return report;
    }

    /**
     * Shows the report's underlyings; none for a null report.
     */
    public void setReport(final CapitalRequirementsReport report) {
        this.report = report;
        // Example: setReport(null) leaves getReport null and the rows empty; a new report replaces
        // the old rows entirely rather than merging with them.
        underlyings.setAll(null == report ? Collections.emptyList() : report.getSpanScenarios());
    }

    public SpanScenariosPaginatedColumnsManager getPaginatedColumnsManager() {
        return paginatedColumnsManager;
    }
}
