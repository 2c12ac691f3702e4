/*
 * Draws a profit/loss area chart over a PriceAxis, with a distribution curve and one- and
 * two-standard-deviation marker lines on top. An observer on the manager's distribution result
 * calls updateData, which sets the price bounds and replaces the data of both series. Each layout
 * pass then turns that data into pixel paths, splitting the profit/loss line into fills wherever
 * its CostEffect changes. Axis sizes flow back to the manager, and a hover circle tracks the
 * profit/loss at the mouse's price.
 */
package tasty.desktop.position.theo;

import static com.cylania.util.NumberFormatUtil.magnitude;
import static javafx.collections.FXCollections.observableArrayList;
import static tasty.common.util.LambdaUtil.toArrayList;
import static com.cylania.util.ListUtil.getFirst;
import static com.cylania.util.ListUtil.getLast;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.curve.shape.BaseDistributionCurve;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.GainCostEquation;
import com.cylania.trade.model.CostEffect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Point2D;
import javafx.scene.Group;
import javafx.scene.chart.AreaChart;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.ValueAxis;
import javafx.scene.shape.Circle;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.Shape;
import javafx.util.StringConverter;

import javax.inject.Inject;

import tasty.ui.profitability.TheoAccountProfitLossManager;
import tasty.ui.util.GraphUtil;

public class TheoAccountProfitLossChart extends AreaChart<Number, Number> {
    private static final String CSS_CLASS = "theo-account-profit-loss-chart";
    private static final String PROFIT_LOSS = CSS_CLASS + "-profit-loss";
    private static final String PROFIT_LOSS_STROKE = PROFIT_LOSS + "-stroke";
    private static final String PROFIT_LOSS_FILL = PROFIT_LOSS + "-fill";

    private final ValueAxis<Number> xAxis;
    private final NumberAxis yAxis;

    private final TheoAccountProfitLossManager manager;
    /**
     * Kept in a field so the lambda stays reachable as long as the chart does; the manager holds
     * it only through weakResultObserver.
     */
    private final Observer<ChangeEvent> resultObserver = event -> updateData();
    private final WeakObserver<ChangeEvent> weakResultObserver;

    private final Series<Number, Number> profitLossSeries = new Series<>();
    private final Group profitLossFills = new Group();

    private final Series<Number, Number> distributionSeries = new Series<>();
    private final Path distributionCurve = addStyleClass(new Path(), CSS_CLASS + "-distribution-curve"),
                       oneStandardDeviationLines = addStyleClass(new Path(), CSS_CLASS + "-distribution-first"),
                       twoStandardDeviationLines = addStyleClass(new Path(), CSS_CLASS + "-distribution-second");

    private final Shape hoverCircle = addStyleClass(new Circle(5), CSS_CLASS + "-hover-circle");

    @Inject
    public TheoAccountProfitLossChart(TheoAccountProfitLossManager manager) {
        super(new PriceAxis(manager), createValueAxis());
        getStyleClass().add(CSS_CLASS);
        this.manager = manager;

        xAxis = (ValueAxis<Number>) getXAxis();
        yAxis = (NumberAxis) getYAxis();

        // Since seriesAdded does nothing, each series node is set and put into the plot by hand;
        // the fills go in first, so the distribution paths draw above them.
        profitLossSeries.setNode(profitLossFills);
        getPlotChildren().add(profitLossFills);

        distributionSeries.setNode(distributionCurve);
        getPlotChildren().addAll(distributionCurve, oneStandardDeviationLines, twoStandardDeviationLines);
        Arrays.stream(BaseDistributionCurve.ONE_DEV_DASH)
                .forEach(oneStandardDeviationLines.getStrokeDashArray()::add);
        Arrays.stream(BaseDistributionCurve.TWO_DEV_DASH)
                .forEach(twoStandardDeviationLines.getStrokeDashArray()::add);

        getData().setAll(Arrays.asList(distributionSeries, profitLossSeries));
        setAnimated(false);
        setLegendVisible(false);
        setHorizontalGridLinesVisible(false);
        setVerticalGridLinesVisible(false);
        setAlternativeRowFillVisible(false);
        setAlternativeColumnFillVisible(false);

        // Triggers at once, so updateData runs here and both series hold current data before the
        // first layout.
        weakResultObserver = manager.distributionGraphResultProperty().addWeakObserverAndTrigger(resultObserver);

        // The manager learns the axis width and height on every change, which keeps its view size
        // in step with the chart.
        xAxis.widthProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> manager.setViewWidth(newValue.doubleValue()));
        yAxis.heightProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> manager.setViewHeight(newValue.doubleValue()));

        setOnMouseEntered(event -> getPlotChildren().add(hoverCircle));
        setOnMouseExited(event -> getPlotChildren().remove(hoverCircle));
        setOnMouseMoved(event -> {
            // The mouse point goes to the scene and then to x-axis space, where getValueForDisplay
            // reads a price; the manager's profit/loss at that price sets the circle's height.
            final Point2D scenePoint = localToScene(event.getX(), event.getY());
            final Point2D localPoint = xAxis.sceneToLocal(scenePoint);
            final double localPointX = localPoint.getX();
            final Number price = xAxis.getValueForDisplay(localPointX);

            final double value = manager.computedProfitLossAtPrice(price.doubleValue());
            final double y = getYAxis().getDisplayPosition(value);

            hoverCircle.setLayoutX(localPointX);
            hoverCircle.setLayoutY(y);
        });
    }

    /**
     * Left empty so the chart makes no series nodes of its own; the constructor has already placed
     * them.
     */
    @Override
    protected void seriesAdded(Series<Number, Number> series, int seriesIndex) {
        // no-op
    }

    @Override
    protected void seriesChanged(ListChangeListener.Change<? extends Series> c) {
        // no-op
    }

    /**
     * All paths are rebuilt from the current data and axis scales on each pass.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void layoutPlotChildren() {
        drawDistribution();
        profitLossFills.getChildren().setAll(drawProfitLossZones(profitLossSeries));
    }

    /**
     * Each pixel point joins one stroke line and also a run of points that share a CostEffect. A
     * change of effect turns the run into a fill closed at the new point's x, and that point
     * starts the next run. Example: A and B with effect P, then C and D with effect L, give the
     * fill MoveTo(A.x, y0), B, LineTo(C.x, y0), close, and then a fill from C.x to D.
     */
    private List<Path> drawProfitLossZones(Series<Number, Number> series) {
        // Pixel row of the value zero, the baseline that every fill closes to.
        final double yOrigin = yAxis.getDisplayPosition(0d);
        final ArrayList<Path> paths = new ArrayList<>();
        final ArrayList<LineTo> currentElements = new ArrayList<>();
        CostEffect currentEffect = CostEffect.NO_COST;
        final Path strokeLine = addStyleClass(new Path(), PROFIT_LOSS_STROKE);
        final ObservableList<PathElement> strokeLineElements = strokeLine.getElements();

        for(final Iterator<LineTo> iter = makeLineTos(series.getData()).iterator(); iter.hasNext();) {
            final LineTo line = iter.next();
            strokeLineElements.add(line);
            // The point's pixel y is mapped back to a value to choose its effect.
            final CostEffect nextEffect = GainCostEquation.toCostEffect(yAxis.getValueForDisplay(line.getY()).doubleValue());

            if(nextEffect != currentEffect) {
                createProfitLossZone(paths, yOrigin, currentElements, currentEffect, line);
                currentEffect = nextEffect;
            }

            currentElements.add(line);
        }

        // Closes the final run at its own last point; with no data the list is empty, and
        // createProfitLossZone returns before last is read.
        createProfitLossZone(paths, yOrigin, currentElements, currentEffect, getLast(currentElements));
        // The first element becomes a MoveTo so the stroke starts at the first point; the stroke
        // is added last, above the fills.
        if(!strokeLineElements.isEmpty()) {
            final LineTo firstLineTo = (LineTo) strokeLineElements.get(0);
            strokeLineElements.set(0, new MoveTo(firstLineTo.getX(), firstLineTo.getY()));
            paths.add(strokeLine);
        }

        return paths;
    }

    /**
     * Fewer than two points make no fill and leave the list as it is, so a lone point carries into
     * the next run. The fill rises from the baseline at the first point's x straight to the second
     * point, so the first point gives only its x.
     */
    static void createProfitLossZone(List<Path> paths, double yOrigin, List<LineTo> currentElements, CostEffect costEffect, LineTo last) {
        if(currentElements.size() < 2) { return; }

        final LineTo first = getFirst(currentElements);
        final Path fillLine = addStyleClass(new Path(), PROFIT_LOSS_FILL);
        EnumPseudo.COST_EFFECT.add(fillLine, costEffect);

        final ObservableList<PathElement> elements = fillLine.getElements();
        elements.add(new MoveTo(first.getX(), yOrigin));
        elements.addAll(currentElements.subList(1, currentElements.size()));
        elements.add(new LineTo(last.getX(), yOrigin));
        elements.add(new ClosePath());

        paths.add(fillLine);
        currentElements.clear();
    }

    /**
     * Redraws the curve from a MoveTo at its first point; with no DistributionHelper the deviation
     * lines keep what they last held.
     */
    private void drawDistribution() {
        final ObservableList<Data<Number, Number>> data = distributionSeries.getData();
        final List<LineTo> constructedPath = makeLineTos(data).collect(toArrayList(data));
        final ObservableList<PathElement> lineElements = distributionCurve.getElements();

        lineElements.clear();
        if(!constructedPath.isEmpty()) {
            final LineTo first = constructedPath.get(0);
            lineElements.add(new MoveTo(first.getX(), first.getY()));
            lineElements.addAll(constructedPath);
        }

        final DistributionHelper distributionHelper = manager.getDistributionHelper();
        if(null == distributionHelper) { return; }

        drawBounds(distributionHelper.getOneStandardDeviationBounds(), oneStandardDeviationLines);
        drawBounds(distributionHelper.getTwoStandardDeviationBounds(), twoStandardDeviationLines);
    }

    /**
     * Items whose x or y display position is NaN are dropped, so no path gets a NaN point.
     */
    private Stream<LineTo> makeLineTos(ObservableList<Data<Number, Number>> data) {
        return data.stream()
                .flatMap(item -> {
                    final double x = xAxis.getDisplayPosition(item.getXValue()),
                                 y = yAxis.getDisplayPosition(item.getYValue());
                    if(Double.isNaN(x) || Double.isNaN(y)) {
                        return Stream.empty();
                    }
                    return Stream.of(new LineTo(x, y));
                });
    }

    /**
     * Draws two vertical lines, each the full height of the y axis, at the pixel positions of the
     * lower and upper bounds.
     */
    private void drawBounds(DistributionHelper.Bounds standardDeviationBounds, Path standardDeviationLines) {
        final double firstDevLower = xAxis.getDisplayPosition(standardDeviationBounds.getLowerBound()),
                firstDevUpper = xAxis.getDisplayPosition(standardDeviationBounds.getUpperBound());
        standardDeviationLines.getElements().setAll(
                new MoveTo(firstDevLower, 0),
                new LineTo(firstDevLower, yAxis.getHeight()),
                new MoveTo(firstDevUpper, 0),
                new LineTo(firstDevUpper, yAxis.getHeight()));
    }

    /**
     * A null profit/loss result empties both series; otherwise the x bounds are set from its start
     * and end prices before the series data is replaced.
     */
    private void updateData() {
        final GraphUtil.Result profitLossResult = manager.getProfitLossGraphResult();
        if(null == profitLossResult) {
            profitLossSeries.setData(FXCollections.emptyObservableList());
            distributionSeries.setData(FXCollections.emptyObservableList());
            return;
        }

        xAxis.setLowerBound(profitLossResult.startPrice);
        xAxis.setUpperBound(profitLossResult.endPrice);
        profitLossSeries.setData(toFxChartData(profitLossResult));
        distributionSeries.setData(toFxChartData(manager.getDistributionGraphResult()));
    }

    static ObservableList<Data<Number, Number>> toFxChartData(GraphUtil.Result graphResult) {
        return observableArrayList(graphResult.map(Data::new));
    }

    /**
     * Ranges to the values alone, without forcing zero into view; labels pass magnitude the value
     * truncated to a long, so 1234.9 goes in as 1234.
     */
    private static NumberAxis createValueAxis() {
        NumberAxis yAxis = new NumberAxis();
        yAxis.setAutoRanging(true);
        yAxis.setForceZeroInRange(false);
        yAxis.setMinorTickVisible(false);

        yAxis.setTickLabelFormatter(new StringConverter<Number>() {
            @Override
            public String toString(final Number object) {
                return magnitude(object.longValue());
            }

            @Override
            public Number fromString(final String string) {
                return null;
            }
        });

        return yAxis;
    }

}
