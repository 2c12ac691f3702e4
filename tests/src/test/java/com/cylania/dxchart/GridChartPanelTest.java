// Grid charts: hiding a grid chart's controls asks Swing to lay the chart out again, so its
// scrollbar goes at once.
package com.cylania.dxchart;

import com.cylania.dxchart.swing.GridChartPanel;
import com.devexperts.dxchartpro.dxfeed.DefaultCandleLoaderFactory;
import com.devexperts.dxchartpro.model.ChartConfiguration;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import tasty.desktop.chart.TastychartsState;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A grid chart from the program's own factory and grid specification (blank configuration, no
 * feed); the repaint manager records which components ask for a new layout.
 */
class GridChartPanelTest {

    @Test
    void hidingTheControlsLaysTheChartOutAgain() throws Exception {
        TastychartsState state = new TastychartsState();
        List<JComponent> relaidOut = new ArrayList<>();
        JComponent[] panel = new JComponent[1];
        TwTradingChartController[] chart = new TwTradingChartController[1];
        SwingUtilities.invokeAndWait(() -> {
            TwTradingChartFactory factory = new TwTradingChartFactory(null, new TwGridDxChartSpecification(() -> null, state), null,
                    new DefaultCandleLoaderFactory(), new TwDxChartInstrumentService(), null, null);
            chart[0] = factory.createChart(new ChartConfiguration());
            panel[0] = (GridChartPanel) chart[0].getView().getComponent(0);
            RepaintManager.setCurrentManager(new RepaintManager() {
                @Override
                public synchronized void addInvalidComponent(JComponent component) {
                    relaidOut.add(component);
                    super.addInvalidComponent(component);
                }
            });
        });
        state.setShowControls(false);
        // The panel posts the change to the event dispatch thread; this waits until it has run.
        SwingUtilities.invokeAndWait(() -> chart[0].close());

        assertTrue(relaidOut.contains(panel[0]), relaidOut.toString());
    }
}
