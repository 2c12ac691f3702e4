/*
 * Shows a window that charts one market metric across the orders of an order chain, with one
 * scatter point per order that has both a time and a market snapshot, in time order. Changing the
 * orderChain property or picking a metric in the choice box triggers chartSeriesUpdater. It
 * rebuilds the series and then refreshes the header labels. updateChartSeries refills dateList as
 * it plots, and both the x-axis tick formatter and the first-order label read that list, so x
 * value k maps to dateList entry k-1. ContentPane puts a header row on top, the metric selector
 * centred at the bottom and the chart in between.
 */
package com.cylania.desktop.control.orderchain;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.tw.orderchain.HasDescription;
import com.cylania.tw.orderchain.MarketStateSnapshot;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainNode;
import com.cylania.tw.orderchain.OrderNode;
import com.cylania.util.RelativeDateTimeFormatter;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.ScatterChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Pane;
import javafx.stage.StageStyle;
import javafx.util.StringConverter;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.TooltipUtil;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import tasty.ui.boule.UiOrderChainDescription;

/**
 * Reusable scope lets the injector hand one stage to several consumers, such as the table rows
 * that open it, instead of building a window per request.
 */
@Reusable
public class OrderChainsSnapshotStage extends Inspectable.Stage {

    /**
     * Style class put on the content pane, so the stylesheet can target everything inside the
     * window.
     */
    public static final String CSS_CLASS = "order-chain-sidebar-stage";

    public static final double TITLE_WIDTH = 105;

    private final ChoiceBox<MarketStateSnapshotSeriesType> seriesTypeSelector;
    private final ScatterChart<Number, Number> scatterChart;
    /**
     * Chain currently shown; the description label is bound to it, and a change to it triggers a
     * chart and label refresh.
     */
    private final ObjectProperty<OrderChain> orderChain =
            new SimpleObjectProperty<>(this, "orderChain");

    /**
     * Runs the refresh actions registered on it in the constructor when a watched property
     * changes.
     */
    protected final JavaFxLoopUpdater chartSeriesUpdater = JavaFxLoopUpdater.createScheduleOnce();

    private final TradeSession tradeSession;

    private final AccountShapeView accountShapeView;
    private final Label descriptionLabel = NodeUtil.addStyleClass(new Label(), "order-chain-sidebar-stage-description");

    private final FxBouleAdapter<HasDescription, Label> descriptionAdapter =
            FxBoule.label(descriptionLabel, UiOrderChainDescription.DESCRIPTION);

    private final Label symbolLabel = NodeUtil.addStyleClass(new Label(), "order-chain-sidebar-stage-symbol");
    private final Label firstNodeLabel = NodeUtil.addStyleClass(new Label(), "order-chain-sidebar-stage-first-node");
    private final Label openedAtLabel = NodeUtil.addStyleClass(new Label("Opened At: "), "order-chain-sidebar-stage-opened-at");
    /**
     * Times of the plotted points in plot order: entry k-1 belongs to x value k. It is cleared and
     * refilled on each rebuild and read by the x-axis formatter and firstNodeLabel.
     */
    private final List<Date> dateList = new ArrayList<>();

    @Inject
    public OrderChainsSnapshotStage(
            Provider<AccountShapeView> accountShapeViewProvider,
            TradeSession tradeSession,
            WindowDimensionManager windowDimensionManager) {
        setTitle("Order Chain - Market Snapshots");
        initStyle(StageStyle.DECORATED);

        final ContentPane pane = new ContentPane();

        this.tradeSession = tradeSession;

        // A fresh view is taken from the provider because a JavaFX node can belong to only one
        // scene graph.
        this.accountShapeView = accountShapeViewProvider.get();
        // The binding keeps the description label in step with the chain, so the refresh actions
        // need no step for it.
        descriptionAdapter.sourceProperty().bind(orderChainProperty());

        this.seriesTypeSelector = NodeUtil.build(new ChoiceBox<>(FXCollections.observableArrayList(
                MarketStateSnapshotSeriesType.UNDERLYING_LAST,
                MarketStateSnapshotSeriesType.IV_RANK,
                MarketStateSnapshotSeriesType.IV_INDEX,
                MarketStateSnapshotSeriesType.DELTA,
                MarketStateSnapshotSeriesType.THETA
        )), cb -> {
            // A ChoiceBox has no text entry, so this converter only has to render display names
            // and never parses text.
            cb.setConverter(new StringConverter<MarketStateSnapshotSeriesType>() {
                @Override
                public String toString(MarketStateSnapshotSeriesType object) {
                    return object.getDisplayName();
                }

                @Override
                public MarketStateSnapshotSeriesType fromString(String string) {
                    throw new UnsupportedOperationException();
                }
            });
        });
        // Start on the underlying's last price so the first rebuild has a metric to plot.
        seriesTypeSelector.setValue(MarketStateSnapshotSeriesType.UNDERLYING_LAST);
        seriesTypeSelector.getStyleClass().add("order-chain-sidebar-stage-selector");

        // The axes are built before any data exists, so the time axis starts at bounds 0 to 1;
        // updateXAxisFormatter widens it on each rebuild.
        this.scatterChart = new ScatterChart<>(createTimeAxis(), createNumericalAxis());
        // With animation off, a replaced series is drawn at once rather than fading between the
        // old and new data.
        scatterChart.setAnimated(false);
        scatterChart.setLegendVisible(false);

        // A new metric or a new chain reruns both steps in this order; updateSymbolLabel reads
        // dateList, which updateChartSeries has just refilled.
        chartSeriesUpdater.on(seriesTypeSelector.valueProperty()).on(orderChainProperty())
                .thenRun(this::updateChartSeries)
                .thenRun(this::updateSymbolLabel);

        pane.getStyleClass().add(CSS_CLASS);
        pane.getChildren().setAll(
                accountShapeView,
                descriptionLabel,
                symbolLabel,
                openedAtLabel,
                firstNodeLabel,
                seriesTypeSelector,
                scatterChart
        );

        final Scene scene = windowDimensionManager.createZoomableScene(pane);
        setScene(scene);

        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);

        setMinWidth(630D);
        setMinHeight(420D);
    }

    private void updateChartSeries() {
        // Cleared first because generateChartSeries only appends to it.
        dateList.clear();

        generateChartSeries(
                getOrderChain(),
                seriesTypeSelector.getValue()
        );

        // Formatters are replaced after plotting: the y formatter captures the current metric and
        // chain, and the x formatter needs the new dateList size.
        final NumberAxis numberAxis = (NumberAxis) scatterChart.getYAxis();
        updateTickLabelFormatterForNumericalAxis(numberAxis);
        updateXAxisFormatter((NumberAxis) scatterChart.getXAxis());
    }

    /**
     * Replaces the chart data with one new series. Orders are visited oldest first; any order
     * without a time or snapshot is skipped and takes no x slot, so x values stay 1, 2, 3 with no
     * gaps. Example: with four orders where the second has no snapshot, the points land at x = 1,
     * 2, 3 and dateList holds three dates.
     */
    private void generateChartSeries(OrderChain orderChain, MarketStateSnapshotSeriesType seriesType) {
        XYChart.Series<Number, Number> series = new XYChart.Series<>();
        series.setName(seriesType.getDisplayName());
        series.setData(FXCollections.observableArrayList());

        List<OrderNode> nodesSortedByDate = getOrderNodesSortedByDate(orderChain);

        int i = 1;

        // The series is put in the chart before points are added, so the chart creates each
        // point's node as it is added and Tooltip.install below has a node to attach to.
        scatterChart.getData().setAll(Collections.singletonList(series));

        for (OrderNode orderNode : nodesSortedByDate) {
            final MarketStateSnapshot marketStateSnapshot = orderNode.getMarketStateSnapshot();
            final Date occurredAt = orderNode.getOccurredAt();

            if (occurredAt == null || marketStateSnapshot == null) {
                continue;
            }
            final double value = seriesType.getMetric(marketStateSnapshot);
            // X is the 1-based plot position rather than the time, so points are evenly spaced;
            // the epoch millis are stored as the point's extra value.
            final XYChart.Data<Number, Number> data = new XYChart.Data<>(i, value, occurredAt.getTime());

            dateList.add(occurredAt);
            series.getData().add(data);

            Tooltip.install(
                    data.getNode(),
                    TooltipUtil.createTooltip(
                            toTooltipText(value, occurredAt, seriesType, getOrderChain().getUnderlyingSecurity())
                    )
            );

            i++;
        }
    }

    /**
     * Fixed bounds with tick unit 1 give one tick per point. This runs in the constructor while
     * dateList is empty, which yields 0 to 1 until the first rebuild.
     */
    private NumberAxis createTimeAxis() {
        final NumberAxis axis = new NumberAxis(0, dateList.size() + 1, 1);
        axis.setForceZeroInRange(false);
        axis.setTickLabelsVisible(true);
        axis.setMinorTickVisible(false);
        return axis;
    }

    /**
     * Auto-ranged without forcing zero, so values clustered far from zero still fill the plot
     * height.
     */
    private NumberAxis createNumericalAxis() {
        final NumberAxis axis = new NumberAxis();
        axis.setAutoRanging(true);
        axis.setForceZeroInRange(false);
        return axis;
    }

    /**
     * Does nothing until a chain is set. The formatter captures the metric and the chain at this
     * moment, so tick labels use the units of the current selection.
     */
    private void updateTickLabelFormatterForNumericalAxis(NumberAxis axis) {
        final OrderChain orderChain = getOrderChain();

        if (orderChain == null) {
            return;
        }

        final MarketStateSnapshotSeriesType seriesType = seriesTypeSelector.getValue();
        axis.setTickLabelFormatter(new StringConverter<Number>() {
            @Override
            public String toString(Number object) {
                return seriesType.format(object.doubleValue(), orderChain.getUnderlyingSecurity());
            }

            @Override
            public Number fromString(String string) {
                return null;
            }
        });
    }

    /**
     * The upper bound is size + 1 so the last point does not sit on the edge. Example: three dates
     * give bounds 0 to 4; tick 2 shows dateList.get(1), and ticks 0 and 4 stay blank.
     */
    private void updateXAxisFormatter(NumberAxis axis) {
        axis.setUpperBound(dateList.size() + 1);

        axis.setTickLabelFormatter(new StringConverter<Number>() {
            @Override
            public String toString(Number object) {
                final int index = object.intValue();

                if (index == 0 || index > dateList.size()) {
                    return "";
                }

                return formatDate(dateList.get(index - 1));
            }

            @Override
            public Number fromString(String string) {
                return null;
            }
        });
    }

    /**
     * Lays out children by hand: a 30 px header row, the selector anchored at the bottom, and the
     * chart stretched over the space between them.
     */
    private class ContentPane extends Pane {
        public ContentPane() {
            setPadding(new Insets(5D));
        }

        @Override
        protected void layoutChildren() {
            InsetsHelper h = InsetsHelper.create(this);
            double x;
            double y = h.contentY;
            // Header items start 10 px inside the padded content area.
            double x0 = h.contentX + 10;

            // Header row, laid out left to right
            x = h.leftToRight(accountShapeView, x0, y, accountShapeView.prefWidth(-1), 30);
            x = h.leftToRight(symbolLabel, x, y, 60, 30);
            x = h.leftToRight(descriptionLabel, x, y, descriptionLabel.prefWidth(30), 30);
            x = h.leftToRight(openedAtLabel, x, y, 120, 30);
            h.leftToRight(firstNodeLabel, x, y, 120, 30);

            final double selectorWidth = 180;
            // Centres the fixed-width selector horizontally; example: a content width of 620 puts
            // it at x = 220.
            x = snapPositionX((h.contentWidth - selectorWidth) / 2);

            // The selector sits 10 px above the bottom edge, and the value returned here is used
            // as the chart's bottom limit.
            final double bottomY = h.bottomToTop(seriesTypeSelector, x, h.getBottomToTopStart() - 10, selectorWidth, 30);

            // The chart starts just below the 30 px header row.
            y += 30;

            h.topToBottom(scatterChart, y, bottomY - y);
        }
    }

    /**
     * The chain is set first, so the updater refreshes the chart and labels for it, and then the
     * window is shown and focused.
     */
    public void showOrderChain(OrderChain orderChain) {
        setOrderChain(orderChain);
        PopupUtil.showRelativeCenter(this, getScene().getWindow());
        requestFocus();
    }

    public void setOrderChain(OrderChain orderChain) {
        this.orderChain.set(orderChain);
    }

    public ObjectProperty<OrderChain> orderChainProperty() {
        return orderChain;
    }

    public OrderChain getOrderChain() {
        return orderChain.get();
    }

    /**
     * Looks up the chain's account by number for the account view and shows the underlying symbol.
     * The first-order label shows the earliest plotted time, or stays blank when nothing was
     * plotted.
     */
    private void updateSymbolLabel() {
        accountShapeView.setAccount(tradeSession.getAccounts().findByKey(getOrderChain().getAccountNumber()));
        symbolLabel.setText(getOrderChain().getUnderlyingSecurity().getSymbol());

        firstNodeLabel.setText(dateList.isEmpty() ? "" : formatDate(dateList.get(0)));
    }

    private String toTooltipText(double value, Date occurredAt, MarketStateSnapshotSeriesType seriesType, Security underlying) {
        return "Occurred At: " + formatDate(occurredAt) + "\n" +
                underlying.getSymbol() + " " + seriesType.getDisplayName() + ": " + seriesType.format(value, underlying);
    }

    /**
     * Keeps only OrderNode entries and sorts them by time, with null times placed last;
     * generateChartSeries later skips those.
     */
    private static List<OrderNode> getOrderNodesSortedByDate(OrderChain orderChain) {
        return orderChain.getNodes().stream()
                .filter(orderChainNode -> orderChainNode instanceof OrderNode)
                .map(orderChainNode -> (OrderNode) orderChainNode)
                .sorted(Comparator.comparing(OrderChainNode::getOccurredAt,
                        Comparator.nullsLast(Comparator.naturalOrder())))
                .collect(Collectors.toList());
    }

    /**
     * Every date in this window goes through the shared relative formatter, so the axis labels,
     * tooltips and header use the same style.
     */
    private static String formatDate(Date date) {
        return RelativeDateTimeFormatter.getInstance().format(date);
    }
}
