/*
 * A vertical cursor overlay follows the analysis cursor's x position across the curve view. It
 * draws a full-height line, three circle marks and an info flag. Each mark's y is looked up in the
 * rendered point arrays of its curve at the cursor's x. The marks recompute whenever the vertical
 * offset, cursor x, analysis visibility or their own curve result or toggle changes. The flag
 * moves to the left side of the line when too little room remains on the right.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.control.AnalysisCursorInfoFlag;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisCursorState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import java.util.Arrays;
import java.util.function.Function;

import javafx.beans.binding.DoubleBinding;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

import com.cylania.runloop.RunLoop;
import com.cylania.util.NumberUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.util.GraphRenderingUtil;

public class AnalysisCursorLine extends Region {
    public static final String CSS_CLASS = "analysis-cursor";
    public static final String MARK_CLASS = CSS_CLASS + "-mark";
    /**
     * The info flag is placed at these fixed bounds, relative to the line. Its width also sets how
     * much space must remain on the right before the flag flips to the left.
     */
    public static final double INFO_FLAG_WIDTH = 135;
    public static final double INFO_FLAG_HEIGHT = 81;
    public static final double INFO_FLAG_Y = 33;

    private final Line vLine = new Line();

    /**
     * Each mark is a radius-3 circle centred on its own origin. Setting layoutY therefore puts the
     * centre on the curve point, and layoutX stays 0, keeping the mark on the line.
     */
    private final Circle theoPlMark = NodeUtil.addStyleClass(new Circle(0, 0, 3), MARK_CLASS, MARK_CLASS + "-theo-profit-loss");
    private final Circle atExpPlMark = NodeUtil.addStyleClass(new Circle(0, 0, 3), MARK_CLASS, MARK_CLASS + "-at-exp-profit-loss");
    private final Circle theoGreekMark = NodeUtil.addStyleClass(new Circle(0, 0, 3), MARK_CLASS, MARK_CLASS + "-theo-greek");

    /**
     * Each mark has its own updater, so a change to one curve's result only recomputes that mark.
     */
    private final JavaFxLoopUpdater theoPlMarkUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_60);
    private final JavaFxLoopUpdater atExpPlMarkUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_60);
    private final JavaFxLoopUpdater theoGreekMarkUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_60);

    private final CurveAnalysisManager analysisManager;
    private final CurveAnalysisGraphicsState graphicsState;
    private final CurveAnalysisCursorState cursorState;
    private final DoubleBinding offsetY;
    private final CurveVirtualFlow curveVirtualFlow;
    private final AnalysisCursorInfoFlag infoFlag;

    private final JavaFxLoopUpdater flagDirectionUpdater = JavaFxLoopUpdater.createThrottle(RunLoop.FPS_30);

    public AnalysisCursorLine(Region container, CurveController curveController, DoubleBinding offsetY, CurveVirtualFlow curveVirtualFlow, CurveAnalysisCursorState cursorState) {
        this.offsetY = offsetY;
        this.curveVirtualFlow = curveVirtualFlow;
        // Being mouse transparent lets clicks and drags reach the curves underneath. Being
        // unmanaged keeps the container's layout from sizing or placing this region, so its height
        // and x are driven by hand below.
        setMouseTransparent(true);
        setManaged(false);
        setLayoutY(0);
        container.heightProperty()
                .addListener((observable, oldValue, newValue) -> setHeight(newValue.doubleValue()));
        this.analysisManager = curveController.getAnalysisManager();
        this.infoFlag = new AnalysisCursorInfoFlag(curveController, cursorState);
        this.cursorState = cursorState;
        // Binding layoutX moves the whole region, so every child drawn at x 0 sits at the cursor.
        layoutXProperty().bind(cursorState.cursorXProperty());

        vLine.getStyleClass().add(CSS_CLASS + "-line");
        vLine.setStartX(0);
        vLine.setEndX(0);
        vLine.setStartY(0);
        vLine.endYProperty().bind(heightProperty());

        graphicsState = analysisManager.getGraphicsState();
        // Triggers shared by all three mark updaters, so an offset, cursor or analysis-visibility
        // change repositions every mark.
        Function<JavaFxLoopUpdater, JavaFxLoopUpdater> setupUpdater = bindable -> bindable
                .on(offsetY)
                .on(cursorState.cursorXProperty())
                .on(analysisManager.showAnalysisProperty());

        theoPlMark.visibleProperty().bind(graphicsState.showTheoProfitLossLineProperty());
        setupUpdater.apply(theoPlMarkUpdater)
                .on(graphicsState.showTheoProfitLossLineProperty())
                .on(graphicsState.theoProfitLossResultProperty())
                .thenApplyDouble(theoPlMark::setLayoutY, this::calcTheoPlY);

        atExpPlMark.visibleProperty().bind(graphicsState.showAtExpProfitLossLineProperty());
        setupUpdater.apply(atExpPlMarkUpdater)
                .on(graphicsState.showAtExpProfitLossLineProperty())
                .on(graphicsState.atExpProfitLossResultProperty())
                .thenApplyDouble(atExpPlMark::setLayoutY, this::calcAtExpPlY);

        setupUpdater.apply(theoGreekMarkUpdater)
                .on(graphicsState.theoGreekResultProperty())
                .thenApplyDouble(theoGreekMark::setLayoutY, this::calcTheoGreekY);

        infoFlag.visibleProperty().bind(analysisManager.getGraphicsState().showInfoFlagProperty());
        infoFlag.resizeRelocate(0d, INFO_FLAG_Y, INFO_FLAG_WIDTH, INFO_FLAG_HEIGHT);

        // Example: with container width 500 and cursor x 400, rightWidth is 100, which is less
        // than 135. The flag's layoutX becomes -135, so it ends exactly at the line.
        flagDirectionUpdater
                .on(cursorState.cursorXProperty())
                .on(container.widthProperty())
                .thenRun(() -> {
                    final double width = container.getWidth();
                    double cursorX = cursorState.getCursorX();
                    double rightWidth = width - cursorX;
                    boolean flip = rightWidth < INFO_FLAG_WIDTH;
                    if (flip) {
                        infoFlag.setLayoutX(-INFO_FLAG_WIDTH);
                    } else {
                        infoFlag.setLayoutX(0);
                    }
                });

        infoFlag.setMouseTransparent(true);

        // Children added later paint on top, so the info flag covers the marks and the theoretical
        // P/L mark covers the other two.
        getChildren().addAll(
                vLine,
                atExpPlMark,
                theoGreekMark,
                theoPlMark,
                infoFlag
        );
    }

    private double calcTheoPlY() {
        GraphRenderingUtil.Result result = graphicsState.getTheoProfitLossResult();
        return calcY(result);
    }

    private double calcAtExpPlY() {
        GraphRenderingUtil.Result result = graphicsState.getAtExpProfitLossResult();
        return calcY(result);
    }

    private double calcTheoGreekY() {
        GraphRenderingUtil.Result result = graphicsState.getTheoGreekResult();
        return calcY(result);
    }

    /**
     * The cursor x and the result's xPoints must share one coordinate space, and xPoints must be
     * ascending for the binary search.
     */
    private double calcY(GraphRenderingUtil.Result result) {
        double x = cursorState.getCursorX();
        // The cursor x is shifted left by 30 when the flow reports a zero position offset length.
        if(NumberUtil.isZero(curveVirtualFlow.getPositionOffsetLength())) {
            x -= 30;
        }
        // NaN is returned when there is no cursor x, no result, or no points.
        if (Double.isNaN(x) || null == result || result.xPoints.length < 1) {
            return Double.NaN;
        }
        // A miss returns -(insertionPoint)-1 and is turned into the next higher point. For
        // example, with xPoints [0, 10, 20] and x 15, the search returns -3, which gives index 2.
        // An x of 25 gives index 3, which the next step clamps to 2.
        int index = Arrays.binarySearch(result.xPoints, x);
        if (index < 0) {
            index = -index - 1;
        }
        if (index >= result.xPoints.length) {
            index = result.xPoints.length - 1;
        }
        // The result's y is relative to the curve, so the shared vertical offset is added.
        return result.yPoints[index] + offsetY.get();
    }

    /**
     * A Region's default pass resizes managed children to their preferred size. Leaving it empty
     * keeps the info flag at the size given by resizeRelocate.
     */
    @Override
    protected void layoutChildren() {
        // children are positioned explicitly
    }
}
