/*
 * Draws an area chart of profit/loss against price. Over it sit a distribution curve, dashed one-
 * and two-standard-deviation lines, a marker at the manager's beta-last price on the zero line,
 * and a hover circle that follows the P/L at the pointer's price. A change in the manager's result
 * runs updateData, which sets the x range and swaps in new data for both series. Each layout pass
 * then turns that data into pixel paths. The default AreaChart series drawing is switched off, and
 * axis size changes are sent back to the manager as the view width and height.
 */
package tasty.desktop.position.theo;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.curve.shape.BaseDistributionCurve;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.math.util.DistributionHelper;
import com.cylania.math.util.GainCostEquation;
import com.cylania.trade.model.CostEffect;
import com.cylania.util.NumberFormatUtil;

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
import javafx.scene.chart.XYChart;
import javafx.scene.shape.Circle;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.Shape;
import javafx.util.StringConverter;

import javax.inject.Inject;

import tasty.common.util.LambdaUtil;
import com.cylania.util.ListUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.profitability.TheoAccountProfitLossManager;
import tasty.ui.util.GraphUtil;

public class TheoAccountProfitLossChart extends AreaChart<Number, Number> {

  /**
   * The stroke and fill classes build on PROFIT_LOSS, giving for example
   * theo-account-profit-loss-chart-profit-loss-fill.
   */
  private static final String CSS_CLASS = "theo-account-profit-loss-chart";
  private static final String PROFIT_LOSS = CSS_CLASS + "-profit-loss";
  private static final String PROFIT_LOSS_STROKE = PROFIT_LOSS + "-stroke";
  private static final String PROFIT_LOSS_FILL = PROFIT_LOSS + "-fill";

  private final ValueAxis<Number> xAxis;
  private final NumberAxis yAxis;
  private final TheoAccountProfitLossManager manager;
  /**
   * Held in a field so the observer stays reachable as long as the chart does, while the manager
   * only gets the weak registration made in the constructor.
   */
  private final Observer<ChangeEvent> resultObserver = event -> updateData();
  private final WeakObserver<ChangeEvent> weakResultObserver;

  /**
   * Its node is the fills group, whose children are rebuilt on every layout pass.
   */
  private final XYChart.Series<Number, Number> profitLossSeries = new XYChart.Series<>();
  private final Group profitLossFills = new Group();
  private final XYChart.Series<Number, Number> distributionSeries = new XYChart.Series<>();
  private final Path distributionCurve = NodeUtil.addStyleClass(new Path(),
          CSS_CLASS + "-distribution-curve");
  private final Path oneStandardDeviationLines = NodeUtil.addStyleClass(new Path(),
          CSS_CLASS + "-distribution-first");
  private final Path twoStandardDeviationLines = NodeUtil.addStyleClass(new Path(),
          CSS_CLASS + "-distribution-second");
  /**
   * Sits in the plot only while the pointer is over the chart, as the mouse handlers below add and
   * remove it.
   */
  private final Shape hoverCircle = NodeUtil.addStyleClass(new Circle(5),
          CSS_CLASS + "-hover-circle");
  private final Shape donutIndicator = NodeUtil.addStyleClass(new Circle(5),
          "theo-account-profit-loss-chart-donut");

  @Inject
  public TheoAccountProfitLossChart(TheoAccountProfitLossManager manager) {
    // The x axis is a PriceAxis bound to the manager, and the y axis is the auto-ranging P/L axis
    // from createValueAxis.
    super(new PriceAxis(manager), createValueAxis());

    getStyleClass().add(CSS_CLASS);

    this.manager = manager;

    // The casts give access to ValueAxis methods such as setLowerBound and getValueForDisplay.
    xAxis = (ValueAxis<Number>) getXAxis();
    yAxis = (NumberAxis) getYAxis();

    profitLossSeries.setNode(profitLossFills);
    getPlotChildren().add(profitLossFills);

    distributionSeries.setNode(distributionCurve);
    // Adding order sets drawing order: the fills added above lie beneath the curve, the dashed
    // lines and the donut.
    getPlotChildren().addAll(distributionCurve,
            oneStandardDeviationLines,
            twoStandardDeviationLines,
            donutIndicator);
    Arrays.stream(BaseDistributionCurve.ONE_DEV_DASH)
            .forEach(oneStandardDeviationLines.getStrokeDashArray()::add);
    Arrays.stream(BaseDistributionCurve.TWO_DEV_DASH)
            .forEach(twoStandardDeviationLines.getStrokeDashArray()::add);

    // The series are registered only for their data; since seriesAdded and seriesChanged do
    // nothing, AreaChart builds no default nodes for them.
    getData().setAll(Arrays.asList(distributionSeries, profitLossSeries));

    // With animation off, replaced data is drawn at once rather than tweened.
    setAnimated(false);

    setLegendVisible(false);
    setHorizontalGridLinesVisible(false);
    setVerticalGridLinesVisible(false);
    setAlternativeRowFillVisible(false);
    setAlternativeColumnFillVisible(false);

    // Every change of the manager's distribution graph result reruns updateData.
    weakResultObserver = manager.distributionGraphResultProperty()
            .addWeakObserverAndTrigger(resultObserver);

    // The pixel sizes of the axes are pushed to the manager as the view width and height.
    xAxis.widthProperty().addListener((ChangeListener<? super Number>) (observable, oldValue, newValue) ->
            manager.setViewWidth(newValue.doubleValue()));
    yAxis.heightProperty().addListener((ChangeListener<? super Number>) (observable, oldValue, newValue) ->
            manager.setViewHeight(newValue.doubleValue()));

    setOnMouseEntered(event -> getPlotChildren().add(hoverCircle));
    setOnMouseExited(event -> getPlotChildren().remove(hoverCircle));
    // Turns the pointer into a price through the x axis, asks the manager for the P/L at that
    // price, and places the hover circle there. The point passes through scene coordinates so that
    // its x is measured relative to the x axis.
    setOnMouseMoved(event -> {
      Point2D scenePoint = localToScene(event.getX(), event.getY());
      Point2D localPoint = xAxis.sceneToLocal(scenePoint);

      double localPointX = localPoint.getX();
      Number price = xAxis.getValueForDisplay(localPointX);
      double value = manager.computedProfitLossAtPrice(price.doubleValue());
      double y = getYAxis().getDisplayPosition(value);

      hoverCircle.setLayoutX(localPointX);
      hoverCircle.setLayoutY(y);
    });
  }

  /**
   * Left empty so AreaChart builds none of its own nodes for series; all drawing happens in
   * layoutPlotChildren.
   */
  @Override
  protected void seriesAdded(XYChart.Series<Number, Number> series, int seriesIndex) {
    // do nothing.
  }

  @Override
  protected void seriesChanged(ListChangeListener.Change<? extends XYChart.Series> c) {
    // do nothing.
  }

  /**
   * Rebuilds every shape from the current data and axis scales, so a resize or a range change
   * redraws everything.
   */
  @Override
  protected void layoutPlotChildren() {
    drawDistribution();
    drawDonutIndicator();

    profitLossFills.getChildren().setAll(drawProfitLossZones(profitLossSeries));
  }

  private void drawDonutIndicator() {
    // relocate places the shape's bounds corner, so subtracting the radius of 5 from both
    // coordinates centres the circle on the beta-last price at zero P/L.
    donutIndicator.relocate(xAxis.getDisplayPosition(manager.getBetaLast()) - 5,
            yAxis.getDisplayPosition(0) - 5);
  }

  /**
   * Splits the area chart data into losing and gaining fill zones.
   */
  private List<Path> drawProfitLossZones(XYChart.Series<Number, Number> series) {
    // The pixel y of zero P/L, the baseline that every fill closes down to.
    double yOrigin = yAxis.getDisplayPosition(0d);
    ArrayList<Path> paths = new ArrayList<>();

    ArrayList<LineTo> currentElements = new ArrayList<>();
    // If the first point's effect differs from this start value, the change closes an empty zone,
    // which draws nothing.
    CostEffect currentEffect = CostEffect.NO_COST;

    Path strokeLine = NodeUtil.addStyleClass(new Path(), PROFIT_LOSS_STROKE);
    ObservableList<PathElement> strokeLineElements = strokeLine.getElements();

    Iterator<LineTo> iter = makeLineTos(series.getData()).iterator();
    while (iter.hasNext()) {
      LineTo line = iter.next();
      strokeLineElements.add(line);

      // Each point's value is classified. On a change, the running zone is closed with this point
      // as its right edge, and the point then starts the new zone. Example: A and B share one
      // effect, C and D another. At C, the zone [A, B] closes as MoveTo(A.x, zero), LineTo B,
      // LineTo(C.x, zero), close. [C, D] closes after the loop.
      CostEffect nextEffect = GainCostEquation.toCostEffect(yAxis.getValueForDisplay(line.getY()).doubleValue());
      if (nextEffect != currentEffect) {
        createProfitLossZone(paths, yOrigin, currentElements, currentEffect, line);
        currentEffect = nextEffect;
      }

      currentElements.add(line);
    }

    // last zone.
    createProfitLossZone(paths, yOrigin, currentElements, currentEffect, ListUtil.getLast(currentElements));

    // The first LineTo becomes a MoveTo so the stroke starts at the first point; the stroke is
    // added last, so it lies above the fills.
    if (!strokeLineElements.isEmpty()) {
      LineTo firstLineTo = (LineTo) strokeLineElements.get(0);
      strokeLineElements.set(0, new MoveTo(firstLineTo.getX(), firstLineTo.getY()));
      paths.add(strokeLine);
    }

    return paths;
  }

  /**
   * A zone of fewer than two points returns without clearing the list, so a lone point carries
   * over into the next zone. Only the first point's x is used, because the fill starts on the
   * baseline there.
   */
  static void createProfitLossZone(List<Path> paths, double yOrigin, List<LineTo> currentElements, CostEffect costEffect, LineTo last) {
    if (currentElements.size() < 2) {
      return;
    }

    LineTo first = ListUtil.getFirst(currentElements);
    Path fillLine = NodeUtil.addStyleClass(new Path(), PROFIT_LOSS_FILL);
    EnumPseudo.COST_EFFECT.add(fillLine, costEffect);
    ObservableList<PathElement> elements = fillLine.getElements();

    elements.add(new MoveTo(first.getX(), yOrigin));
    elements.addAll(currentElements.subList(1, currentElements.size()));
    elements.add(new LineTo(last.getX(), yOrigin));
    elements.add(new ClosePath());

    paths.add(fillLine);

    currentElements.clear();
  }

  /**
   * The first point appears both as the MoveTo and as the first LineTo. Without a
   * DistributionHelper, the deviation lines keep whatever elements they last held.
   */
  private void drawDistribution() {
    ObservableList<XYChart.Data<Number, Number>> data = distributionSeries.getData();
    List<LineTo> constructedPath = makeLineTos(data).collect(LambdaUtil.toArrayList(data));

    ObservableList<PathElement> lineElements = distributionCurve.getElements();
    lineElements.clear();
    if (!constructedPath.isEmpty()) {
      LineTo first = constructedPath.get(0);
      lineElements.add(new MoveTo(first.getX(), first.getY()));
      lineElements.addAll(constructedPath);
    }

    DistributionHelper distributionHelper = manager.getDistributionHelper();
    if (null == distributionHelper) {
      return;
    }

    drawBounds(distributionHelper.getOneStandardDeviationBounds(), oneStandardDeviationLines);
    drawBounds(distributionHelper.getTwoStandardDeviationBounds(), twoStandardDeviationLines);
  }

  /**
   * Converts data to pixel positions lazily, dropping any point whose x or y display position is
   * NaN.
   */
  private Stream<LineTo> makeLineTos(ObservableList<XYChart.Data<Number, Number>> data) {
    return data.stream().flatMap(item -> {
      double x = xAxis.getDisplayPosition(item.getXValue());
      double y = yAxis.getDisplayPosition(item.getYValue());

      if (!Double.isNaN(x) && !Double.isNaN(y)) {
        return Stream.of(new LineTo(x, y));
      }
      return Stream.empty();
    });
  }

  /**
   * Draws full-height vertical lines at the lower and upper bound prices, replacing any earlier
   * elements.
   */
  private void drawBounds(DistributionHelper.Bounds standardDeviationBounds, Path standardDeviationLines) {
    double firstDevLower = xAxis.getDisplayPosition(standardDeviationBounds.getLowerBound());
    double firstDevUpper = xAxis.getDisplayPosition(standardDeviationBounds.getUpperBound());

    ObservableList<PathElement> elements = standardDeviationLines.getElements();

    elements.setAll(
            new MoveTo(firstDevLower, 0),
            new LineTo(firstDevLower, yAxis.getHeight()),
            new MoveTo(firstDevUpper, 0),
            new LineTo(firstDevUpper, yAxis.getHeight())
    );
  }

  /**
   * A null P/L result empties both series. Otherwise the x range is set to the result's start and
   * end price before both series are replaced.
   */
  private void updateData() {
    GraphUtil.Result profitLossResult = manager.getProfitLossGraphResult();

    if (null == profitLossResult) {
      profitLossSeries.setData(FXCollections.emptyObservableList());
      distributionSeries.setData(FXCollections.emptyObservableList());
    } else {
      xAxis.setLowerBound(profitLossResult.startPrice);
      xAxis.setUpperBound(profitLossResult.endPrice);

      profitLossSeries.setData(toFxChartData(profitLossResult));
      distributionSeries.setData(toFxChartData(manager.getDistributionGraphResult()));
    }
  }

  /**
   * Makes one chart data point per result entry, built through the result's map.
   */
  static ObservableList<XYChart.Data<Number, Number>> toFxChartData(GraphUtil.Result graphResult) {
    return FXCollections.observableArrayList(graphResult.map(XYChart.Data::new));
  }

  /**
   * The y axis is auto-ranged without forcing zero into range. Tick labels come from
   * NumberFormatUtil.magnitude of the value truncated to long, so 1234.9 is passed as 1234.
   * fromString returns null because tick labels are only displayed.
   */
  private static NumberAxis createValueAxis() {
    NumberAxis yAxis = new NumberAxis();
    yAxis.setAutoRanging(true);
    yAxis.setForceZeroInRange(false);
    yAxis.setMinorTickVisible(false);
    yAxis.setTickLabelFormatter(new StringConverter<Number>() {
      @Override
      public String toString(Number object) {
        return NumberFormatUtil.magnitude(object.longValue());
      }

      @Override
      public Number fromString(String string) {
        return null;
      }
    });
    return yAxis;
  }
}
