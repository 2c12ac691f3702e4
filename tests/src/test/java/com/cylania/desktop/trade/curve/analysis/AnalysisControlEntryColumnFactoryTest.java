// The analysis table's implied volatility column: a cell reused for another row shows that row's value.
package com.cylania.desktop.trade.curve.analysis;

import com.cylania.desktop.RunningProgram;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.pricing.TheoPricingInput;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.util.Percent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tasty.ui.orderentry.curve.analysis.CurveAnalysisSecurityEntry;

import static com.cylania.desktop.RunningProgram.onFx;
import static org.junit.jupiter.api.Assertions.assertEquals;

class AnalysisControlEntryColumnFactoryTest {

    @BeforeAll
    static void startJavaFx() throws InterruptedException {
        RunningProgram.startJavaFx();
    }

    @Test
    void reusedCellShowsNoVolatilityForARowWithoutPricingInput() {
        // A row priced at 25% implied volatility, then the cell reused for a row with no pricing input.
        String text = onFx(() -> {
            CurveAnalysisSecurityEntry priced = CurveAnalysisSecurityEntry.from(new PositionEntry(null, Security.stock("SPY")));
            priced.setTheoInput(new TheoPricingInput("SPY", null, Percent.fromDecimal(0.25), null));
            CurveAnalysisSecurityEntry unpriced = CurveAnalysisSecurityEntry.from(new PositionEntry(null, Security.stock("AAPL")));
            SimpleTableColumn<CurveAnalysisSecurityEntry> column = AnalysisControlEntryColumnFactory.createTheoImplVol();
            SimpleTableCell<CurveAnalysisSecurityEntry> cell = column.getCellFactory().apply(column);
            cell.itemProperty().set(priced);
            cell.itemProperty().set(unpriced);
            return cell.getText();
        });
        assertEquals("--%", text);
    }
}
