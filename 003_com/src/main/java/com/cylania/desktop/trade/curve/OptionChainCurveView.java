/*
 * Lays out the option curve screen: the tick matrix sits between fixed-width left and right
 * gutters, with top and bottom earnings and dividends date lines drawn across it. Strike hover and
 * ruler hover events from the matrix go to the controller's hover highlight manager, and
 * selections go to the trading manager with the strike and action. The matrix is centred on the
 * controller's initial index once after a delayed call at construction and again whenever that
 * index changes. All sizing happens in layoutChildren from the region's own width and height.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.trade.DateIndicatorViewHelper;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.control.DateLineIndicator;
import com.cylania.desktop.trade.curve.control.LeftGutter;
import com.cylania.desktop.trade.curve.control.RightGutter;
import com.cylania.desktop.trade.event.CurveCellEvent;
import com.cylania.desktop.trade.event.OptionStrikeEvent;

import javafx.application.Platform;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.ShapeUtil;
import tasty.ui.orderentry.curve.CurveTradingManager;
import tasty.ui.orderentry.util.DateIndicatorModelAdapter;

public class OptionChainCurveView extends Region {

    private final OrderEntryController orderEntryController;
    private final CurveController curveController;
    private final CurveTradingManager curveTradingManager;

    private final LeftGutter leftGutter;
    private final RightGutter rightGutter;
    private final TickMatrixView matrixView;

    private final DateLineIndicator.Earnings topEarningsIndicator;
    private final DateLineIndicator.Earnings bottomEarningsIndicator;

    private final DateLineIndicator.Dividends topDividendsIndicator;
    private final DateLineIndicator.Dividends bottomDividendsIndicator;

    @Inject
    public OptionChainCurveView(OrderEntryController orderEntryController,
                                CurveController curveController,
                                DateIndicatorViewHelper.CurveTop curveTopIndicatorHelper, DateIndicatorViewHelper.CurveBottom curveBottomIndicatorHelper,
                                DateIndicatorModelAdapter.Earnings earningsModelAdapter, DateIndicatorModelAdapter.Dividends dividendsModelAdapter,
                                Provider<TickMatrixView> matrixViewProvider,
                                Provider<LeftGutter> leftGutterProvider, Provider<RightGutter> rightGutterProvider,
                                CurveTradingManager curveTradingManager) {
        this.orderEntryController = orderEntryController;
        this.curveController = curveController;
        this.curveTradingManager = curveTradingManager;

        getStyleClass().add("trade-curve-container");
        ShapeUtil.setupClipRectangle(this);

        leftGutter = leftGutterProvider.get();
        rightGutter = rightGutterProvider.get();
        matrixView = matrixViewProvider.get();

        matrixView.getStyleClass().add("trade-curve-ticks-view");
        // Handlers are added to the matrix view, so they receive events that the matrix and its
        // descendants fire.
        matrixView.addEventHandler(CurveCellEvent.STRIKE_HOVER, e -> handleCellHover(e));
        matrixView.addEventHandler(CurveCellEvent.RULER_HOVER, e -> handleRulerHover(e));
        matrixView.addEventHandler(OptionStrikeEvent.SELECTED, e -> handleCellSelected(e));
        // OptionStrikeEvent.HOVER reaches the matrix but is ignored at this level.
        matrixView.addEventHandler(OptionStrikeEvent.HOVER, e -> {});

        // The two earnings lines share one model adapter and the two dividends lines another; top
        // and bottom differ only in the helper that gives their vertical placement.
        topEarningsIndicator = new DateLineIndicator.Earnings(curveTopIndicatorHelper, earningsModelAdapter);
        bottomEarningsIndicator = new DateLineIndicator.Earnings(curveBottomIndicatorHelper, earningsModelAdapter);
        topDividendsIndicator = new DateLineIndicator.Dividends(curveTopIndicatorHelper, dividendsModelAdapter);
        bottomDividendsIndicator = new DateLineIndicator.Dividends(curveBottomIndicatorHelper, dividendsModelAdapter);

        // The matrix is added first, so the gutters and date lines draw on top of it.
        getChildren().addAll(matrixView, leftGutter, rightGutter, topDividendsIndicator, bottomDividendsIndicator, topEarningsIndicator, bottomEarningsIndicator);

        // Scrolling is deferred with Platform.runLater instead of running inside the property
        // change notification.
        curveController.initialIndexProperty().addListener((o, oldV, newV) -> Platform.runLater(this::handleInitialIndex));
        // Also scrolls once on a delayed call with argument 33, so the matrix is centred even if
        // the initial index never changes.
        JavaFxRunLoop.INSTANCE.later(this::handleInitialIndex, 33);
    }

    protected void handleRulerHover(CurveCellEvent event) {
        curveController.getHoverHighlightManager().handleRulerHover(event);
    }

    protected void handleCellHover(CurveCellEvent event) {
        curveController.getHoverHighlightManager().handleCellHover(event);
    }

    protected void handleCellSelected(OptionStrikeEvent event) {
        curveTradingManager.handleCellSelected(event.getOptionStrike(), event.getAction());
    }

    private void handleInitialIndex() {
        matrixView.scrollToCenter(curveController.getInitialIndex());
    }

    @Override
    protected double computePrefWidth(double height) {
        return USE_COMPUTED_SIZE;
    }

    @Override
    protected double computePrefHeight(double width) {
        return USE_COMPUTED_SIZE;
    }

    /**
     * Gutters are 90 px each and the matrix fills the rest: width 1000 puts the matrix at x 90
     * with width 820 and the right gutter at x 910. Date lines start 15 px left of the matrix, at
     * x 75, and are 15 + 75 px wider than it (910 here), 14 px tall, at a Y each indicator derives
     * from the region's height.
     */
    @Override
    protected void layoutChildren() {
        final double w = getWidth();
        final double h = getHeight();

        final double gutterWidth = 90;
        final double viewWidth = w - (2 * gutterWidth);
        leftGutter.resizeRelocate(0, 0, gutterWidth, h);
        matrixView.resizeRelocate(gutterWidth, 0, viewWidth, h);
        rightGutter.resizeRelocate(w - gutterWidth, 0, gutterWidth, h);


        final double dateIndicatorWidth = viewWidth + 15 + 75;
        final double dateIndicatorX = gutterWidth - 15;

        topEarningsIndicator.resizeRelocate(dateIndicatorX, topEarningsIndicator.calcOffsetY(h), dateIndicatorWidth, 14);
        bottomEarningsIndicator.resizeRelocate(dateIndicatorX, bottomEarningsIndicator.calcOffsetY(h), dateIndicatorWidth, 14);

        topDividendsIndicator.resizeRelocate(dateIndicatorX, topDividendsIndicator.calcOffsetY(h), dateIndicatorWidth, 14);
        bottomDividendsIndicator.resizeRelocate(dateIndicatorX, bottomDividendsIndicator.calcOffsetY(h), dateIndicatorWidth, 14);
    }
}
