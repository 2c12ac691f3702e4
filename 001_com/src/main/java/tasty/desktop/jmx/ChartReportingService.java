/*
 * Keeps rolling chart series and live JVM statistics from reported metrics, for a JavaFX view to
 * bind to. Reports can come from any thread. Each report captures its timestamp in epoch seconds
 * at once and then posts the work to the JavaFX application thread with Platform.runLater. On that
 * thread, addData updates the matching statistic property and appends a point to the series
 * registered under that metric name. Series must be registered with registerSeries before their
 * metrics arrive, because points for unregistered names are dropped.
 */
package tasty.desktop.jmx;

import com.cylania.jmx.Metric;
import com.cylania.jmx.MetricsReportingService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.ObservableList;
import javafx.scene.chart.XYChart;

import com.cylania.util.Percent;

public class ChartReportingService implements MetricsReportingService {
    /**
     * Cap on points kept per series: 15 minutes in seconds, which is 900 points. This spans 15
     * minutes only if about one point arrives each second.
     */
    private static int MAX_DATA = (int) TimeUnit.MINUTES.toSeconds(15);

    /**
     * Maps a metric name to its series. It is written by registerSeries and read only inside the
     * runLater tasks.
     */
    private final Map<String, XYChart.Series<Number, Number>> seriesMap = new HashMap<>();
    private final ReadOnlyDoubleWrapper heapSize = new ReadOnlyDoubleWrapper(this, "heapSize");
    private final ReadOnlyDoubleWrapper heapMax = new ReadOnlyDoubleWrapper(this, "heapMax");
    private final ReadOnlyObjectWrapper<Percent> heapLoad = new ReadOnlyObjectWrapper<>(this, "heap");
    private final ReadOnlyObjectWrapper<Percent> cpuLoad = new ReadOnlyObjectWrapper<>(this, "cpu");
    private final ReadOnlyObjectWrapper<Percent> gcLoad = new ReadOnlyObjectWrapper<>(this, "gc");

    public void registerSeries(String metricName, XYChart.Series<Number, Number> series) {
        // Replaces the series data with a bounded list sized to MAX_DATA, so addData can trim the
        // oldest point once the list is full.
        series.setData(new ArrayDequeList<XYChart.Data<Number, Number>>(MAX_DATA).toObservableList());
        seriesMap.put(metricName, series);
    }

    @Override
    public void reportMetric(String name, double value, String unit) {
        // The time is taken here, before posting, so any delay on the application thread does not
        // shift the x value.
        long now = System.currentTimeMillis() / 1000;
        Platform.runLater(() -> addData(now, name, value, unit));
    }

    @Override
    public void reportMetrics(List<Metric> metrics) {
        // Every metric in the batch shares this one timestamp, and the whole batch is added in a
        // single runLater task.
        long secondsNow = System.currentTimeMillis() / 1000;
        Platform.runLater(() -> {
            for (Metric metric : metrics) {
                addData(secondsNow, metric.getName(), metric.getValue(), metric.getUnit());
            }
        });
    }

    private void addData(long now, String name, double value, String unit) {
        XYChart.Series<Number, Number> series = seriesMap.get(name);
        // Statistics are updated even when no series is registered, so HeapSize still drives the
        // heap labels although nothing charts it.
        updateStats(name, value);
        if (null == series) return;
        ObservableList<XYChart.Data<Number, Number>> data = series.getData();
        // Once 900 points are held, the oldest is dropped before adding, so the series slides
        // forward one point per report.
        if (data.size() == MAX_DATA) {
            data.remove(0);
        }
        // The unit is stored as the point's extra value and does not affect plotting.
        data.add(new XYChart.Data<>(now, value, unit));
    }

    /**
     * Names not matched here are ignored. A null name throws NullPointerException, as a switch on
     * a null String does.
     */
    private void updateStats(String name, double value) {
        switch (name) {
            case "HeapSize":
                setHeapSize(value);
                // heapMax is a running maximum that starts at 0. For example, sizes 200, 350 and
                // 300 leave it at 350.
                setHeapMax(Math.max(value, getHeapMax()));
                break;
            case "HeapUtilization":
                setHeapLoad(Percent.fromPercent(value));
                break;
            case "ProcessCpuLoad":
                setCpuLoad(Percent.fromPercent(value));
                break;
            case "GarbageCollectorCpuLoad":
                setGcLoad(Percent.fromPercent(value));
                break;
        }
    }

    public double getHeapSize() {
        return heapSize.get();
    }

    public ReadOnlyDoubleProperty heapSizeProperty() {
        return heapSize.getReadOnlyProperty();
    }

    private void setHeapSize(double heapSize) {
        this.heapSize.set(heapSize);
    }

    public double getHeapMax() {
        return heapMax.get();
    }

    public ReadOnlyDoubleProperty heapMaxProperty() {
        return heapMax.getReadOnlyProperty();
    }

    private void setHeapMax(double heapMax) {
        this.heapMax.set(heapMax);
    }

    public Percent getHeapLoad() {
        return heapLoad.get();
    }

    public ReadOnlyObjectProperty<Percent> heapLoadProperty() {
        return heapLoad.getReadOnlyProperty();
    }

    private void setHeapLoad(Percent heapLoad) {
        this.heapLoad.set(heapLoad);
    }

    public Percent getCpuLoad() {
        return cpuLoad.get();
    }

    public ReadOnlyObjectProperty<Percent> cpuLoadProperty() {
        return cpuLoad.getReadOnlyProperty();
    }

    private void setCpuLoad(Percent cpuLoad) {
        this.cpuLoad.set(cpuLoad);
    }

    public Percent getGcLoad() {
        return gcLoad.get();
    }

    public ReadOnlyObjectProperty<Percent> gcLoadProperty() {
        return gcLoad.getReadOnlyProperty();
    }

    private void setGcLoad(Percent gcLoad) {
        this.gcLoad.set(gcLoad);
    }
}
