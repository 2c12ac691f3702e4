/*
 * Draws a vertical analysis cursor over a curve chart: a line the height of the container, three
 * circle marks where the cursor price meets the theoretical P/L, at-expiry P/L and theoretical
 * greek results, and an info flag. The region moves with the cursor X through a binding. Per-mark
 * updaters recompute each mark's Y when offsetY, the cursor price, the analysis toggle or that
 * mark's own result changes. A separate updater moves the flag to the left of the line near the
 * container's right edge.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.desktop.trade.curve.control.AnalysisCursorInfoFlag;
import com.cylania.desktop.trade.curve.manager.AnalysisCursorState;
import com.cylania.desktop.trade.curve.manager.AnalysisGraphicsState;
import com.cylania.desktop.trade.curve.manager.AnalysisManager;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import java.util.function.Function;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

import com.cylania.javafx.util.NodeUtil;
import tasty.ui.util.GraphRenderingUtil;

/**
 * Overlay that is ignored by parent layout; children keep the coordinates set on them here,
 * because layoutChildren is empty.
 */
public class AnalysisCursorLine extends Region {

    public static final String CSS_CLASS = "analysis-cursor";
    public static final String MARK_CLASS = "analysis-cursor-mark";

    public static final double INFO_FLAG_WIDTH = 135;
    public static final double INFO_FLAG_HEIGHT = 81;
    public static final double INFO_FLAG_Y = 33;

    private final Line vLine = new Line();
    private final Circle theoPlMark = NodeUtil.addStyleClass(new Circle(0, 0, 3),
            MARK_CLASS, MARK_CLASS + "-theo-profit-loss");
    private final Circle atExpPlMark = NodeUtil.addStyleClass(new Circle(0, 0, 3),
            MARK_CLASS, MARK_CLASS + "-at-exp-profit-loss");
    private final Circle theoGreekMark = NodeUtil.addStyleClass(new Circle(0, 0, 3),
            MARK_CLASS, MARK_CLASS + "-theo-greek");

    /**
     * Each mark gets its own updater so it also listens to its own result property, besides the
     * shared triggers added by setupUpdater.
     */
    private final JavaFxLoopUpdater theoPlMarkUpdater = JavaFxLoopUpdater.createThrottle(16L);
    private final JavaFxLoopUpdater atExpPlMarkUpdater = JavaFxLoopUpdater.createThrottle(16L);
    private final JavaFxLoopUpdater theoGreekMarkUpdater = JavaFxLoopUpdater.createThrottle(16L);

    private final AnalysisManager analysisManager;
    private final AnalysisGraphicsState graphicsState;
    private final AnalysisCursorState cursorState;

    private final DoubleBinding offsetY;
    private final CurveVirtualFlow curveVirtualFlow;

    private final AnalysisCursorInfoFlag infoFlag;
    private final JavaFxLoopUpdater flagDirectionUpdater = JavaFxLoopUpdater.createThrottle(33L);

    public AnalysisCursorLine(Region container, CurveController curveController,
                              DoubleBinding offsetY, CurveVirtualFlow curveVirtualFlow) {
        this.offsetY = offsetY;
        this.curveVirtualFlow = curveVirtualFlow;

        // Unmanaged, so height comes from the container listener below rather than parent layout,
        // and that height drives vLine's end Y.
        setMouseTransparent(true);
        setManaged(false);
        setLayoutY(0);
        container.heightProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) ->
                setHeight(newValue.doubleValue()));

        analysisManager = curveController.getAnalysisManager();
        infoFlag = new AnalysisCursorInfoFlag(curveController);

        cursorState = analysisManager.getCursorState();
        // Children are positioned relative to the cursor X, so the line and marks at x 0 sit on
        // the cursor.
        layoutXProperty().bind(cursorState.cursorXProperty());

        vLine.getStyleClass().add("analysis-cursor-line");
        vLine.setStartX(0);
        vLine.setEndX(0);
        vLine.setStartY(0);
        vLine.endYProperty().bind(heightProperty());

        graphicsState = analysisManager.getGraphicsState();

        // Attaches the triggers common to every mark updater; callers chain their extra properties
        // and the action onto the returned updater.
        Function<JavaFxLoopUpdater, JavaFxLoopUpdater> setupUpdater = bindable -> bindable.on(offsetY)
                .on(cursorState.cursorPriceProperty())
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
        // Fixed size and Y; only layoutX changes later, in the direction updater.
        infoFlag.resizeRelocate(0, INFO_FLAG_Y, INFO_FLAG_WIDTH, INFO_FLAG_HEIGHT);
        flagDirectionUpdater.on(cursorState.cursorXProperty())
                .on(container.widthProperty())
                .thenRun(() -> {
                    double width = container.getWidth();
                    double cursorX = cursorState.getCursorX();
                    double rightWidth = width - cursorX;
                    if (rightWidth < INFO_FLAG_WIDTH) {
                        infoFlag.setLayoutX(-INFO_FLAG_WIDTH);
                    } else {
                        infoFlag.setLayoutX(0);
                    }
                });

        infoFlag.setMouseTransparent(true);

        // Later children paint over earlier ones, so the flag is drawn above the marks, and
        // theoPlMark above the other two marks.
        getChildren().addAll(vLine, atExpPlMark, theoGreekMark, theoPlMark, infoFlag);
    }

    // 当前价格在图上位置
    private double calcTheoPlY() {
        GraphRenderingUtil.Result result = graphicsState.getTheoProfitLossResult();
        return calcY(result);
    }

    // 当前价格在图上位置
    private double calcAtExpPlY() {
        GraphRenderingUtil.Result result = graphicsState.getAtExpProfitLossResult();
        return calcY(result);
    }

    // 当前价格在图上位置
    private double calcTheoGreekY() {
        GraphRenderingUtil.Result result = graphicsState.getTheoGreekResult();
        return calcY(result);
    }

    /**
     * Shared by the three mark calculators, each passing its own result.
     */
    private double calcY(GraphRenderingUtil.Result result) {
        if (null == result) {
            // A missing result gives NaN instead of a position.
            return Double.NaN;
        }
        double price = cursorState.getCursorPrice();
        // The result maps the price to a screen Y, then offsetY is added; e.g. a mapped 120 with
        // offset 30 gives 150.
        return result.convertPriceToScreen(price) + offsetY.get();
    }

    /**
     * Left empty so Region does not resize the children; the info flag keeps the 135 by 81 size
     * set in the constructor.
     */
    @Override
    protected void layoutChildren() {
    }
}
