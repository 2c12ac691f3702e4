/*
 * Builds a window that charts this JVM's heap, CPU and garbage-collector load. The constructor
 * creates a ChartReportingService, and a ServerMetricsMonitor that feeds it from three reporters.
 * It binds five title labels to the service's properties and registers three chart series with the
 * service under their metric names. Only after all of this is wired does it start the monitor.
 * ContentPane lays the labels out in one row with the line chart filling the space below.
 */
package tasty.desktop.jmx;

import com.cylania.desktop.DesktopApp;
import com.cylania.util.NumberFormatUtil;
import com.cylania.jmx.ReporterCpuLoad;
import com.cylania.jmx.ReporterGarbageCollectorLoad;
import com.cylania.jmx.ReporterHeapUsage;
import com.cylania.jmx.ServerMetricsMonitor;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;

import javafx.beans.property.ReadOnlyProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.chart.LineChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.stage.StageStyle;
import javafx.util.StringConverter;

import javax.inject.Inject;

import com.cylania.util.Percent;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;

public class JvmPerformanceStage extends Inspectable.Stage {
    public static final ZoneId ZONE_ID = ZoneId.systemDefault();
    public static final double TITLE_WIDTH = 105;
    private final ServerMetricsMonitor metricsMonitor;
    private final ChartReportingService reportingService;
    private final Label heapSizeTitle;
    private final Label heapMaxTitle;
    private final Label heapLoadTitle;
    private final Label cpuLoadTitle;
    private final Label gcLoadTitle;
    private final LineChart<Number, Number> lineChart;

    /**
     * The value label is the title label's graphic, shown to its right. Its text changes only
     * through the listener, so it stays empty until the property first changes.
     */
    private static <T> Label createTitle(String title, ReadOnlyProperty<T> property, Function<T, String> formatter) {
        Label value = new Label();
        // The listener runs on the thread that sets the property, which is the application thread,
        // because ChartReportingService sets properties only inside runLater tasks.
        property.addListener((observable, oldValue, newValue) -> value.setText(formatter.apply(newValue)));
        Label titleLbl = new Label(title, value);
        titleLbl.setContentDisplay(ContentDisplay.RIGHT);
        return titleLbl;
    }

    @Inject
    public JvmPerformanceStage(ScheduledExecutorService scheduledExecutorService) {
        setTitle("JVM Performance");
        initStyle(StageStyle.DECORATED);
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        reportingService = new ChartReportingService();
        metricsMonitor = new ServerMetricsMonitor(scheduledExecutorService, reportingService, List.of(
                new ReporterHeapUsage(),
                new ReporterGarbageCollectorLoad(),
                new ReporterCpuLoad()), 1);

        // Heap sizes are shown as whole numbers: the fraction is cut by longValue before
        // formatting.
        heapSizeTitle = createTitle("Heap Size:", reportingService.heapSizeProperty(), value -> NumberFormatUtil.formatInteger(value.longValue()));
        heapMaxTitle = createTitle("Heap Max:", reportingService.heapMaxProperty(), value -> NumberFormatUtil.formatInteger(value.longValue()));
        heapLoadTitle = createTitle("Heap:", reportingService.heapLoadProperty(), NumberFormatUtil::percentWithFraction);
        cpuLoadTitle = createTitle("CPU:", reportingService.cpuLoadProperty(), NumberFormatUtil::percentWithFraction);
        gcLoadTitle = createTitle("GC:", reportingService.gcLoadProperty(), NumberFormatUtil::percentWithFraction);

        NumberAxis timeAxis = createTimeAxis();
        NumberAxis percentAxis = createPercentAxis();

        // The metric names must match those the reporters send, or addData finds no series and
        // those points are dropped.
        XYChart.Series<Number, Number> heapUsage = createSeries("Heap", "HeapUtilization");
        XYChart.Series<Number, Number> gcUsage = createSeries("GC", "GarbageCollectorCpuLoad");
        XYChart.Series<Number, Number> cpuUsage = createSeries("CPU", "ProcessCpuLoad");

        lineChart = new LineChart<>(timeAxis, percentAxis);
        lineChart.setAnimated(false);
        lineChart.setCreateSymbols(false);

        ObservableList<XYChart.Series<Number, Number>> data = lineChart.getData();
        // The order of adding sets each series' place in the legend and the default colour index
        // it receives.
        data.add(heapUsage);
        data.add(cpuUsage);
        data.add(gcUsage);

        ContentPane pane = new ContentPane();
        pane.getChildren().setAll(heapSizeTitle, heapMaxTitle, heapLoadTitle, cpuLoadTitle, gcLoadTitle, lineChart);
        Scene scene = new Scene(pane);
        setScene(scene);
        scene.setUserAgentStylesheet("com/sun/javafx/scene/control/skin/modena/modena.css");
        scene.getStylesheets().add("tasty/desktop/jmx/jmx.css");
        // 525 is five titles of TITLE_WIDTH 105, not counting padding or the extra gap.
        setMinWidth(525);
        setMinHeight(420);
        // Started last so that every series and label listener already exists when the first
        // report is handled.
        metricsMonitor.start();
    }

    private XYChart.Series<Number, Number> createSeries(String title, String metricName) {
        XYChart.Series<Number, Number> series = new XYChart.Series<>();
        series.setName(title);
        // Registering replaces the series' data list with the bounded one, so it must happen
        // before points are added.
        reportingService.registerSeries(metricName, series);
        return series;
    }

    private NumberAxis createPercentAxis() {
        // This constructor turns auto-ranging off. setAutoRanging(true) below turns it back on, so
        // the bounds follow the data.
        NumberAxis percentAxis = new NumberAxis(0, 100, 10);
        percentAxis.setTickLabelFormatter(new StringConverter<>() {
            @Override
            public String toString(Number object) {
                // Tick values are treated as percent numbers, for example 25 for a quarter, and
                // are formatted through Percent.
                return NumberFormatUtil.percent(Percent.fromPercent(object.doubleValue()));
            }

            @Override
            public Number fromString(String string) {
                // Only toString is used for tick labels, so parsing is left unsupported.
                return null;
            }
        });
        percentAxis.setAutoRanging(true);
        return percentAxis;
    }

    private NumberAxis createTimeAxis() {
        NumberAxis timeAxis = new NumberAxis();
        // X values are epoch seconds, so forcing zero into range would stretch the axis back to
        // 1970 and squeeze the data into one edge.
        timeAxis.setForceZeroInRange(false);
        timeAxis.setTickLabelFormatter(new StringConverter<>() {
            @Override
            public String toString(Number object) {
                Instant temporal = Instant.ofEpochSecond(object.longValue());
                // Ticks are shown as local wall-clock time in the system zone, in ISO
                // hours:minutes:seconds form.
                return DateTimeFormatter.ISO_LOCAL_TIME.format(temporal.atZone(ZONE_ID));
            }

            @Override
            public Number fromString(String string) {
                return null;
            }
        });
        return timeAxis;
    }

    private class ContentPane extends Pane {
        public ContentPane() {
            setPadding(new Insets(5));
        }

        @Override
        protected void layoutChildren() {
            InsetsHelper helper = InsetsHelper.create(this);
            // Each leftToRight call returns the x where the next title starts. The extra 10 adds a
            // gap after the heap size title only.
            double x = helper.leftToRight(heapSizeTitle, helper.contentX, helper.contentY, TITLE_WIDTH, 30);
            x += 10;
            x = helper.leftToRight(heapMaxTitle, x, helper.contentY, TITLE_WIDTH, 30);
            x = helper.leftToRight(heapLoadTitle, x, helper.contentY, TITLE_WIDTH, 30);
            x = helper.leftToRight(cpuLoadTitle, x, helper.contentY, TITLE_WIDTH, 30);
            helper.leftToRight(gcLoadTitle, x, helper.contentY, TITLE_WIDTH, 30);
            // The chart starts below the 30-unit title row and takes the full content width and
            // the height left below it.
            double y = helper.contentY + 30;
            lineChart.resizeRelocate(helper.contentX, y, helper.contentWidth, helper.remainingHeightBottom(y));
        }
    }
}
