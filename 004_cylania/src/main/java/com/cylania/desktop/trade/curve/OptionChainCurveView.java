/*
 * Lays out the option-chain curve as a fixed-width gutter on each side of a tick matrix, with top
 * and bottom earnings indicators drawn across it. The constructor initializes the curve
 * controller, builds the children from it, and routes the matrix's hover events to the
 * controller's hover highlight manager. Selecting a strike adds an order leg and switches the
 * visible state to leg mode. The matrix scrolls to the controller's initial index whenever that
 * index changes, and once shortly after construction.
 */
package com.cylania.desktop.trade.curve;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.control.EarningsLineIndicator;
import com.cylania.desktop.trade.curve.control.LeftGutter;
import com.cylania.desktop.trade.curve.control.RightGutter;
import com.cylania.desktop.trade.event.CurveCellEvent;
import com.cylania.desktop.trade.event.OptionStrikeEvent;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.ShapeUtil;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.CurveVisibleState;
import com.cylania.ui.orderEntry.curve.ExpirationVisibilityMode;

import javafx.application.Platform;
import javafx.scene.layout.Region;

public class OptionChainCurveView extends Region {
	private final OrderEntryController orderEntryController;
	private final CurveController curveController;

	private final LeftGutter leftGutter;
	private final RightGutter rightGutter;
	private final TickMatrixView matrixView;
	private final EarningsLineIndicator topEarningsIndicator;
	private final EarningsLineIndicator bottomEarningsIndicator;

	public OptionChainCurveView() {
		// Uses the order entry and curve controllers held by the application's trading config.
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController(), DesktopApp.TRADING_CONFIG.getCurveController());
	}

	public OptionChainCurveView(OrderEntryController orderEntryController, CurveController curveController) {
		this.orderEntryController = orderEntryController;
		this.curveController = curveController;

		getStyleClass().add("trade-curve-container");
		ShapeUtil.setupClipRectangle(this);

		// Initialized with null arguments before any child is constructed from the controller.
		curveController.initialize(null, null);

		leftGutter = new LeftGutter(curveController);
		rightGutter = new RightGutter(curveController);
		matrixView = new TickMatrixView(orderEntryController, curveController);
		matrixView.getStyleClass().add("trade-curve-ticks-view");
		matrixView.addEventHandler(CurveCellEvent.STRIKE_HOVER, event -> handleCellHover((CurveCellEvent) event));
		matrixView.addEventHandler(CurveCellEvent.RULER_HOVER, event -> handleRulerHover((CurveCellEvent) event));
		matrixView.addEventHandler(OptionStrikeEvent.SELECTED, event -> handleCellSelected((OptionStrikeEvent) event));
		matrixView.addEventHandler(OptionStrikeEvent.HOVER, event -> {
		});

		topEarningsIndicator = new EarningsLineIndicator.CurveTop(curveController.getCurveEarningsIndicatorManager());
		bottomEarningsIndicator = new EarningsLineIndicator.CurveBottom(curveController.getCurveEarningsIndicatorManager());

		// The matrix is added first, so the gutters and earnings indicators, added later, paint
		// over it where they overlap.
		getChildren().addAll(matrixView, leftGutter, rightGutter, topEarningsIndicator, bottomEarningsIndicator);

		// Scroll to the center tick once we know it
		curveController.initialIndexProperty().addListener((observable, oldValue, newValue) -> {
			// Deferred with runLater so the scroll runs later on the JavaFX application thread
			// rather than inside the property change.
			Platform.runLater(this::handleInitialIndex);
		});
		// Also scrolls once after 33 ms, which covers an initial index already set before the
		// listener existed and so never reported as a change.
		JavaFxRunLoop.INSTANCE.later(this::handleInitialIndex, 33L);

	}

	protected void handleRulerHover(CurveCellEvent event) {
		curveController.getHoverHighlightManager().handleRulerHover(event);
	}

	protected void handleCellHover(CurveCellEvent event) {
		curveController.getHoverHighlightManager().handleCellHover(event);
	}

	protected void handleCellSelected(OptionStrikeEvent event) {
		final OptionStrike optionStrike = event.getOptionStrike();
		// The leg's security is the call or put side of the strike, whichever the visible state
		// currently shows; the event supplies the action.
		final CurveVisibleState visibleState = curveController.getVisibleState();
		final OptionType showCallOrPut = visibleState.getShowCallOrPut();
		final Security security = optionStrike.getSecurity(showCallOrPut);
		orderEntryController.addOrderLeg(security, event.getAction());
		visibleState.setCurrentMode(ExpirationVisibilityMode.LEGS);
	}

	private void handleInitialIndex() {
		matrixView.scrollToCenter(curveController.getInitialIndex());
	}

	@Override
	protected double computePrefWidth(double height) {
		return -1;
	}

	@Override
	protected double computePrefHeight(double width) {
		return -1;
	}

	@Override
	protected void layoutChildren() {
		final double width = getWidth();
		final double height = getHeight();

		// Example: width 800 gives a 620-wide matrix at x 90 and the right gutter at x 710; widths
		// under 180 make the matrix width negative.
		final double gutterWidth = 90;
		final double matrixWidth = width - 2 * gutterWidth;

		leftGutter.resizeRelocate(0, 0, gutterWidth, height);
		matrixView.resizeRelocate(gutterWidth, 0, matrixWidth, height);
		rightGutter.resizeRelocate(width - gutterWidth, 0, gutterWidth, height);

		// Indicators start 15 px left of the matrix and run 65 px past its right edge, so a 620
		// matrix yields width 700 from x 75; each is 14 high, with its y chosen by calcOffsetY.
		final double earningsWidth = matrixWidth + 15 + 65;
		final double earningsX = gutterWidth - 15;
		topEarningsIndicator.resizeRelocate(earningsX, topEarningsIndicator.calcOffsetY(height), earningsWidth, 14);
		bottomEarningsIndicator.resizeRelocate(earningsX, bottomEarningsIndicator.calcOffsetY(height), earningsWidth, 14);

	}

}
