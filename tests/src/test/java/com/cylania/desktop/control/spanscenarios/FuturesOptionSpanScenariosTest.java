// A futures option position, read by the program and shown in the SPAN scenarios of its capital requirements report.
package com.cylania.desktop.control.spanscenarios;

import com.cylania.desktop.RunningProgram;
import com.cylania.desktop.control.capitalrequirementsreport.PortfolioReportContainer;
import com.cylania.desktop.control.position.PositionHeader;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.tw.amargination.SpanScenario;
import com.cylania.tw.amargination.SpanScenariosUnderlyingGroup;

import java.util.Optional;

import javafx.scene.control.Button;
import javafx.scene.control.ToggleButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static com.cylania.desktop.RunningProgram.findAll;
import static com.cylania.desktop.RunningProgram.onFx;
import static com.cylania.desktop.RunningProgram.waitFor;

/**
 * Signed in to the stand-in server, whose first account holds a short /ESH7 put: the position is
 * read under its future, and the SPAN table of the report shows its scenarios, which follow a new
 * price of the future.
 */
class FuturesOptionSpanScenariosTest {

    /**
     * One program for every test of the class, started once before them and stopped once after
     * them.
     */
    private static RunningProgram program;

    @BeforeAll
    static void start() throws Exception {
        // The program is started, then signed in, and then waited on until its main view is up, so
        // the test's view lookups run against a signed-in window.
        program = new RunningProgram("futures-option-span-test");
        program.start();
        program.signIn();
        program.waitForMainView();
    }

    @AfterAll
    static void stop() {
        // This is null only if the constructor threw, so stop still runs after a failed start or
        // sign-in.
        if (null != program) {
            program.stop();
        }
    }

    @Test
    void futuresOptionPositionShowsItsSpanScenarios() throws Exception {
        Account account = program.waitForCurrentAccount();
        // The lookup runs on the JavaFX thread through onFx, and waitFor retries it for up to 30
        // until a futures option under /ESH7 is found; the found entry is not kept, since only its
        // presence matters.
        waitFor(() -> onFx(() -> account.getUnderlyingPositionsMap().stream()
                .filter(underlying -> "/ESH7".equals(underlying.getUnderlyingSecurity().getSymbol()))
                .flatMap(underlying -> underlying.getOptions().stream()).filter(PositionEntry::isFuturesOption).findFirst()), 30);

        PortfolioReportContainer shown = openSpanScenarios();
        // Scenario 1 of the /ESH7 row before the price changes; waitFor hands back the row once
        // the Optional holds it.
        double before = waitFor(() -> row(shown), 30).getValue(SpanScenario.SCENARIO_1);
        // The server moves the future's price to 5450, so the next fetch of the report has new
        // scenarios.
        program.api("POST", "admin/quote", "{\"symbol\":\"/ESH7\",\"price\":5450}");
        // The report is fetched again each time its window opens.
        onFx(() -> {
            shown.getScene().getWindow().hide();
            // onFx needs a returned value, and this null is ignored.
            return null;
        });
        PortfolioReportContainer report = openSpanScenarios();
        // The wait passes once scenario 1 differs from the earlier value; the exact double
        // comparison means any change counts.
        waitFor(() -> row(report).filter(group -> before != group.getValue(SpanScenario.SCENARIO_1)), 30);
    }

    /** Opens the report from the positions' CAP REQ button and shows its SPAN scenarios. */
    private static PortfolioReportContainer openSpanScenarios() throws InterruptedException {
        PositionHeader header = program.waitForView(PositionHeader.class);
        onFx(() -> {
            // The button must read exactly "CAP REQ"; orElseThrow fails the test if the header has
            // none.
            findAll(header, Button.class).stream().filter(button -> "CAP REQ".equals(button.getText())).findFirst().orElseThrow().fire();
            return null;
        });
        PortfolioReportContainer report = program.waitForView(PortfolioReportContainer.class);
        onFx(() -> {
            findAll(report, ToggleButton.class).stream().filter(button -> "SPAN Scenarios".equals(button.getText())).findFirst().orElseThrow().fire();
            findAll(report, Button.class).stream().filter(button -> "I agree".equals(button.getText())).forEach(Button::fire);
            return null;
        });
        return report;
    }

    /** The /ESH7 row of the report's SPAN table, once shown. */
    private static Optional<SpanScenariosUnderlyingGroup> row(PortfolioReportContainer report) {
        // The result stays empty until some SpanScenariosTable in the report holds an /ESH7 group,
        // which is why callers poll it with waitFor.
        return onFx(() -> findAll(report, SpanScenariosTable.class).stream().flatMap(table -> table.getItems().stream())
                .filter(group -> "/ESH7".equals(group.getUnderlyingSymbol())).findFirst());
    }
}
