/*
 * Horizontal marker that draws a dated event across an order-entry view, with dividends or
 * earnings chosen by subclass. It shows a letter label and arrow on the left, a line to the right
 * edge, and an arrow with the formatted event time on the right. A JavaFxLoopUpdater watches the
 * model's visibility and event time and the view helper's valid state and index updates, and
 * reruns updateLocation. The marker is shown only when the model is visible, the helper is valid
 * and the closest expiration index is valid. The index found there is kept, so calcOffsetY can
 * give callers the vertical offset for this unmanaged region.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.EarningsBellIcon;
import com.cylania.desktop.trade.DateIndicatorViewHelper;
import com.cylania.desktop.trade.util.IndicatorUtil;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxLoopUpdater;
import com.cylania.trade.model.Quote;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;
import javafx.scene.shape.Shape;

import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

public abstract class DateLineIndicator extends Region
{
    public static final String CSS_CLASS = "order-entry-date-indicator";
    public static final String CSS_ARROW = "order-entry-date-indicator-arrow";
    public static final String CSS_LABEL = "order-entry-date-indicator-label";

    protected final Label leftLabel = NodeUtil.addStyleClass(new Label(), CSS_LABEL);
    protected final Shape leftArrow = NodeUtil.addStyleClass(IndicatorUtil.createLeftLabelShape(),
        CSS_ARROW);
    protected final Line line = NodeUtil.addStyleClass(new Line(), "order-entry-date-indicator-line");
    protected final Shape rightArrow = NodeUtil.addStyleClass(IndicatorUtil.createRightLabelShape(),
        CSS_ARROW);
    protected final Label indicatorAtLabel = NodeUtil.addStyleClass(new Label((String) null), CSS_LABEL);
    protected final JavaFxLoopUpdater indexUpdater;

    private final DateIndicatorViewHelper indicatorViewHelper;
    private final DateIndicatorModelAdapter indicatorModelAdapter;
    private final Observer<ChangeEvent> indicatorHappensAtFormattedBinding;
    private int indexAt;

    public DateLineIndicator(DateIndicatorViewHelper indicatorViewHelper,
                             DateIndicatorModelAdapter indicatorModelAdapter)
    {
        this.indicatorViewHelper = indicatorViewHelper;
        this.indicatorModelAdapter = indicatorModelAdapter;

        getStyleClass().add(CSS_CLASS);

        setManaged(false);
        setMouseTransparent(true);
        setVisible(false);

        // Keeps the label text in step with the model's formatted event time. The returned
        // observer is held in a field for the life of the indicator.
        this.indicatorHappensAtFormattedBinding = BouleUtil.bind(indicatorModelAdapter,
            DateIndicatorModelAdapter.Property.indicatorHappensAtFormatted,
            DateIndicatorModelAdapter::getIndicatorHappensAtFormatted,
            indicatorAtLabel::setText);

        line.setStartY(0);
        line.setStartX(15);
        line.endXProperty().bind(widthProperty());
        // End Y follows start Y, so the line stays horizontal at y 0 and runs from x 15 to the
        // current width.
        line.endYProperty().bind(line.startYProperty());

        getChildren().addAll(leftArrow, leftLabel, line, rightArrow, indicatorAtLabel);

        this.indexUpdater = JavaFxLoopUpdater.createScheduleOnce()
            .on(indicatorModelAdapter,
                DateIndicatorModelAdapter.Property.visible,
                DateIndicatorModelAdapter.Property.indicatorHappensAt)
            .on(indicatorViewHelper.validStateProperty())
            .on(indicatorViewHelper.indexUpdateProperty())
            .thenRun(this::updateLocation);

        // Runs once at construction so visibility reflects the initial model and helper state.
        indexUpdater.schedule();
    }

    private void updateLocation()
    {
        if(!(indicatorModelAdapter.isVisible() && indicatorViewHelper.isValidState()))
        {
            setVisible(false);
            return;
        }

        // The event time maps to the nearest expiration index; an index the helper rejects hides
        // the marker.
        indexAt = indicatorViewHelper.findClosestExpiration(
            indicatorModelAdapter.getIndicatorHappensAt());

        if(!indicatorViewHelper.isValidIndex(indexAt))
        {
            setVisible(false);
            return;
        }

        setVisible(true);
        requestLayout();
    }

    public double calcOffsetY(double height)
    {
        // Uses the index stored by the last updateLocation run; before any run it is 0.
        return indicatorViewHelper.computeOffsetY(indexAt, height);
    }

    @Override
    protected void layoutChildren()
    {
        // left aligned
        final double labelWidth = leftLabel.prefWidth(-1);
        final double labelHeight = leftLabel.prefHeight(-1);
        // Labels are centred on y 0, the line's height; a label 20 high gets a top of -10.
        final double top = - labelHeight / 2;

        leftLabel.resizeRelocate(3, top, labelWidth, labelHeight);
        leftArrow.autosize();
        leftArrow.relocate(0, -7);

        final double width = getWidth();

        // The right block reserves 75 pixels. With a width of 400, the arrow sits at x 325 and the
        // time label spans x 330 to 395, leaving 10 pixels at the edge.
        final double right = width - 75;
        indicatorAtLabel.resizeRelocate(right + 5, top, 65, labelHeight);
        rightArrow.autosize();
        rightArrow.relocate(right, -7);
    }

    /**
     * Dividends variant: adds the "-dividends" style class and puts the letter D on the left
     * label.
     */
    public static class Dividends extends DateLineIndicator
    {
        public Dividends(DateIndicatorViewHelper indicatorViewHelper,
                         DateIndicatorModelAdapter.Dividends indicatorModelAdapter)
        {
            super(indicatorViewHelper, indicatorModelAdapter);

            getStyleClass().add(CSS_CLASS + "-dividends");

            leftLabel.setText("D");
        }
    }

    /**
     * Earnings variant: adds the letter E, the "-earnings" style class and a bell icon as the
     * graphic of the time label.
     */
    public static class Earnings extends DateLineIndicator
    {
        protected final EarningsBellIcon earningsBellIcon =
            new EarningsBellIcon();

        private final ReadOnlyPropertyAdapter<DateIndicatorModelAdapter, Quote>
            stockQuote = new ReadOnlyPropertyAdapter<>(this,
                DateIndicatorModelAdapter.Property.stockQuote,
                DateIndicatorModelAdapter::getStockQuote);

        public Earnings(DateIndicatorViewHelper indicatorViewHelper,
                        DateIndicatorModelAdapter.Earnings indicatorModelAdapter)
        {
            super(indicatorViewHelper, indicatorModelAdapter);

            leftLabel.setText("E");
            getStyleClass().add(CSS_CLASS + "-earnings");

            indicatorAtLabel.setGraphic(earningsBellIcon);
            earningsBellIcon.getStyleClass().add(CSS_LABEL + "-earnings-bell");

            // The quote adapter reads the model's stockQuote. Pointing it at this indicator's
            // model lets the bell icon follow that quote.
            stockQuote.setTargetBoule(indicatorModelAdapter);

            earningsBellIcon.quoteProperty().bind(stockQuote);
        }
    }
}
