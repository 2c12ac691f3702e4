/*
 * Draws an analysis curve for the theoretical greek equation published by the analysis manager's
 * stats updater, and labels it near both ends with the greek's symbol in pill shapes. The canvas
 * is set to 410 px high, and the rendering context maps values into a 390 px drawing height. A
 * change to the equation property schedules a redraw. redraw computes points through the
 * background service and stores the result in the shared graphics state, or clears the stored
 * result when there is no equation. draw strokes the line and then adds labels using the greek
 * mode held in the graphics state.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurvePricePositionable;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.math.util.Equation;
import com.cylania.pricing.GreekEquationFactory;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.util.WrappedRequestState;

import java.util.Collection;

import javafx.beans.binding.DoubleBinding;
import javafx.geometry.Bounds;
import javafx.geometry.VPos;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.paint.Paint;
import javafx.scene.text.TextAlignment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.javafx.util.ColorUtil;
import com.cylania.javafx.util.TextUtil;
import tasty.ui.orderentry.curve.StrikeRulerRange;
import tasty.ui.util.GraphRenderingUtil;

/**
 * Analysis curve shape showing the theoretical greek value, labelled with the greek's symbol
 */
public class TheoGreekCurve extends BaseAnalysisCurve implements CurvePricePositionable {
    private static final Logger logger = LoggerFactory.getLogger(TheoGreekCurve.class);


    public TheoGreekCurve(CurveVirtualFlow curveVirtualFlow,
                          DoubleBinding offsetY,
                          Region containerView,
                          CurveController curveController) {
        super(containerView, offsetY, curveController);

        getStyleClass().add("theo-greek-curve");

        // override the default height
        setHeight(410);
    }

    @Override
    protected void wireUpAnalysisListeners() {
        // Only a change of the greek equation triggers a redraw of this curve.
        reDrawScheduler.on(analysisManager.getStatsUpdater().theoGreekEquationProperty());
    }

    @Override
    protected void reset() {
        // Clears the stored greek result so later readers of the graphics state see no curve.
        graphicsState.setTheoGreekResult(null);
    }

    @Override
    protected GraphRenderingUtil.Context createContext(StrikeRulerRange strikeRulerRange,
                                                       double width,
                                                       double minPrice,
                                                       double maxPrice) {
        // Passes a 390 px plot height, which stays inside the 410 px canvas set in the
        // constructor.
        return GraphRenderingUtil.createContext(
                strikeRulerRange,
                minPrice,
                maxPrice,
                width,
                390.0,
                10,
                10,
                3,
                4000
        );
    }

    @Override
    protected WrappedRequestState<GraphRenderingUtil.Result> redraw(GraphRenderingUtil.Context context, Collection<? extends SecurityEntry> entries) {
        Equation theoGreekEquation = analysisManager.getStatsUpdater().getTheoGreekEquation();
        // Without an equation, the stored result is cleared and an error state labelled "Not
        // visible" is returned instead of points.
        if (null == theoGreekEquation) {
            graphicsState.setTheoGreekResult(null);
            return WrappedRequestState.wrappedError("Not visible");
        }

        // A successful result is written into the graphics state, and a failure is logged at warn
        // level with its detailed status.
        return GraphRenderingUtil.createPointsParallel(backgroundExecutionService, context, theoGreekEquation)
                .thenApply(graphicsState::setTheoGreekResult)
                .onError(rs -> logger.warn("Failed to redraw: {}", rs.getDetailedStatus()));
    }

    @Override
    protected void draw(GraphRenderingUtil.Result result) {
        drawLineOnly(result);
        drawLabel(result);
    }

    private void drawLabel(GraphRenderingUtil.Result result) {
        GreekEquationFactory theoGreekMode = graphicsState.getTheoGreekMode();
        // Without a greek mode there is no symbol to show, so no labels are drawn.
        if (null == theoGreekMode) {
            return;
        }

        GraphicsContext g = getGraphicsContext2D();
        g.setStroke(getStroke());
        g.setFill(ColorUtil.withOpacity((Paint) getStroke(), 1));
        String symbol = theoGreekMode.getSymbol();

        // The first label sits on the 11th point (index 10), and a curve with 10 or fewer points
        // gets no labels at all.
        int firstIndex = 10;
        if (result.yPoints.length <= firstIndex) {
            return;
        }

        double y = result.yPoints[firstIndex];
        double x = result.xPoints[firstIndex];
        drawPill(g, symbol, x, y);

        // The second label sits 10 points before the end, so a 50-point curve uses index 40.
        int indexFromEnd = 10;
        int lastIndex = (result.xPoints.length < indexFromEnd)
                ? (result.xPoints.length - 1)
                : (result.xPoints.length - indexFromEnd);
        x = result.xPoints[lastIndex];
        y = result.yPoints[lastIndex];
        drawPill(g, symbol, x, y);
    }

    /**
     * The pill is the text width plus 10 px wide and the text height tall. It is shifted to keep a
     * 1 px margin inside the canvas; for example, a 14 px pill centred at y = 3 moves to top 1,
     * centre 8.
     */
    private void drawPill(GraphicsContext g, String text, double x, double y) {
        Bounds bounds = TextUtil.calcBounds(g.getFont(), text);
        double width = bounds.getWidth() + 10;
        double height = bounds.getHeight();
        double bloatedY = y - height / 2.0;
        if (bloatedY < 1) {
            bloatedY = 1;
        } else if (bloatedY + height > getHeight()) {
            bloatedY = getHeight() - height - 1;
        }
        y = bloatedY + (height / 2.0);

        double startX = x - width / 2.0;
        double startY = bloatedY;

        // save and restore keep the changes to line width, font, fill and alignment from leaking
        // into later drawing on this context.
        g.save();

        g.setLineWidth(1.0);
        // The fill uses the stroke colour at full opacity set in drawLabel, and the outline is
        // stroked on top of it.
        g.fillOval(startX, startY, width, height);
        g.strokeOval(startX, startY, width, height);

        g.setFont(percentFont);
        // The symbol is drawn in the density text colour, centred on the pill both horizontally
        // and vertically.
        g.setFill(getDensityTextFill());
        g.setTextBaseline(VPos.CENTER);
        g.setTextAlign(TextAlignment.CENTER);

        // more centering
        boolean deltaBug = text.equals("⍴");
        // This one symbol is moved up 2 px so it looks centred inside the pill.
        if (deltaBug) {
            y -= 2;
        }

        g.fillText(text, x, y);

        g.restore();
    }
}
