/*
 * Mini chart of the pairs equation that loads asynchronously and then follows the controller's
 * chart symbol. Once the chart factory completes, the chart is set to a year of days, given the
 * mini chart font, stored, and subscribed to symbol changes; a failed load is only logged. Its
 * preferred size switches between a small and a large fixed size with the expanded flag.
 */
package tasty.desktop.trade.pairs;

import com.cylania.dxchart.BaseDxChart;
import com.cylania.dxchart.DxChartUtil;
import com.cylania.dxchart.TwTradingChartController;
import com.cylania.dxchart.TwTradingChartFactory;
import com.cylania.util.WrappedRequestState;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.javafx.util.ObservableUtil;

public class PairsChart extends BaseDxChart {
    private static final Logger logger = LoggerFactory.getLogger(PairsChart.class);

    /**
     * The small size is 420 by 294; the large size below is 600 by 444.
     */
    public static final double WIDTH = 330 + 90;
    public static final double HEIGHT = 192 + 102;

    public static final double LARGE_WIDTH = 480 + 120;
    public static final double LARGE_HEIGHT = 342 + 102;

    private final BooleanProperty expanded = new SimpleBooleanProperty(this, "expanded", false);

    /**
     * Stays null until the asynchronous load succeeds, and remains null if the load fails or
     * yields no chart.
     */
    private TwTradingChartController chart;

    // Held strongly so the weakly registered listener stays alive
    private ChangeListener<String> equationListener;

    @Inject
    public PairsChart(
            final PairsTradingController pairsTradingController,
            @Named("dxMiniChartFactory") final WrappedRequestState<TwTradingChartFactory> miniChartFactoryLazy
    ) {

        initializeChart(miniChartFactoryLazy).thenAccept(chartOpt -> chartOpt.ifPresent(chart -> {
            chart.getConfiguration().setTimeFrame(DxChartUtil.YEAR_OF_DAYS);

            DxChartUtil.setFont(chart.getView(), DxChartUtil.MINI_CHART_FONT);

            this.chart = chart;

            this.equationListener = ObservableUtil.addWeakChangeNotifierAndFire(
                    pairsTradingController.chartEquationDxSymbolProperty(),
                    this.chart::setSymbol
            );
        })).exceptionally(ex -> {
            // Returning null completes the stage normally, so the failure is logged and goes no
            // further.
            logger.error("Failed to load pairs chart", ex);

            return null;
        });
    }

    public boolean isExpanded() {
        return expanded.get();
    }

    public BooleanProperty expandedProperty() {
        return expanded;
    }

    public void setExpanded(final boolean expanded) {
        this.expanded.set(expanded);
    }

    /**
     * Both preferred sizes ignore the given dimension and depend only on expanded; for example,
     * expanded gives a preferred width of 600.
     */
    @Override
    public double prefWidth(final double height) {
        return isExpanded() ? LARGE_WIDTH : WIDTH;
    }

    @Override
    public double prefHeight(final double width) {
        return isExpanded() ? LARGE_HEIGHT : HEIGHT;
    }
}
