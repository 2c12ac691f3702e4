/*
 * Draws the theoretical greek curve as a line on an analysis canvas and marks it with the active
 * greek's symbol in two pill-shaped labels. A redraw is scheduled whenever the graphics state's
 * greek result changes, and each redraw reads that result. draw traces the line first. drawLabel
 * then checks the current greek mode and places a pill near each end of the points, and drawPill
 * sizes, clamps and paints each pill.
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
import javafx.scene.text.TextAlignment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.javafx.util.ColorUtil;
import com.cylania.javafx.util.TextUtil;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.util.GraphRenderingUtil;

public class TheoGreekCurve extends BaseAnalysisCurve implements CurvePricePositionable {
    private static final Logger logger = LoggerFactory.getLogger(TheoGreekCurve.class);

    private final CurveAnalysisGraphicsState graphicsState;

    public TheoGreekCurve(CurveVirtualFlow curveVirtualFlow, DoubleBinding offsetY, Region containerView, CurveController curveController) {
        super(containerView, offsetY);
        // The graphics state comes from the controller's analysis manager and supplies both the
        // result and the greek mode.
        this.graphicsState = curveController.getAnalysisManager().getGraphicsState();

        // CSS Styling
        getStyleClass().add("theo-greek-curve");
        // Height 410 matches the 390 plus 10 and 10 the graphics state draws the greek with.
        setHeight(410);

        // Wire up listeners
        reDrawScheduler.on(graphicsState.theoGreekResultProperty());
    }

    @Override
    protected GraphRenderingUtil.Result getResult() {
        return graphicsState.getTheoGreekResult();
    }

    @Override
    protected void draw(GraphRenderingUtil.Result result) {
        // TODO: fill in area between?

        drawLineOnly(result);

        drawLabel(result);
    }

    private void drawLabel(GraphRenderingUtil.Result result) {
        final GreekEquationFactory theoGreekMode = graphicsState.getTheoGreekMode();

        // With no greek mode selected there is no symbol to show, so the line stays unlabelled.
        if (null == theoGreekMode) {
            return;
        }

        final GraphicsContext context = getGraphicsContext2D();

        context.setStroke(getStroke());
        // The pill is filled with the stroke colour at full opacity.
        context.setFill(ColorUtil.withOpacity(getStroke(), 1));
        final String symbol = theoGreekMode.getSymbol();

        final int offsetIndex = 10;
        {
            // LHS
            int firstIndex = 10;
            // Pills sit ten points in from each end; with ten or fewer points neither pill is
            // drawn.
            if (result.yPoints.length <= 10) {
                return;
            }

            final double leftY = result.yPoints[10];
            final double leftX = result.xPoints[10];

            drawPill(context, symbol, leftX, leftY);
        }

        {
            // RHS
            int lastIndex = result.xPoints.length < 10 ? (result.xPoints.length - 1) : (result.xPoints.length - 10);

            // With 200 points the right-hand pill goes at index 190, ten from the end, mirroring
            // the left one at index 10.
            final double rightX = result.xPoints[lastIndex];
            final double rightY = result.yPoints[lastIndex];

            drawPill(context, symbol, rightX, rightY);
        }
    }

    private void drawPill(GraphicsContext context, String text, double x, double y) {
        Bounds textBounds = TextUtil.calcBounds(context.getFont(), text);
        final double textWidth = textBounds.getWidth();
        final double textHeight = textBounds.getHeight();

        final double padding = 10;

        // The oval is as tall as the measured text and 10 pixels wider, and it is centred
        // horizontally on x.
        final double ovalWidth = textWidth + padding;

        // Centres the oval on y. For example, y 3 with text height 14 gives -4, which the clamp
        // below raises to 1. On the 410-high canvas, y 405 gives 398, which is pulled back to 395
        // so the pill ends a pixel above the bottom.
        double ovalY = y - textHeight / 2;

        // Keep the pill inside the canvas vertically
        if (ovalY < 1) {
            ovalY = 1;
        } else if (ovalY + textHeight > getHeight()) {
            ovalY = getHeight() - textHeight - 1;
        }

        // The text centre follows the clamped oval rather than the original y, so the symbol stays
        // inside the pill.
        final double textY = ovalY + textHeight / 2;

        final double ovalX = x - ovalWidth / 2;

        final double textX = x;

        // Save and restore stop the line width, font, text fill and alignment set below from
        // carrying into later drawing; the fill and stroke set in drawLabel come before the save
        // and do carry over.
        context.save();
        context.setLineWidth(1);

        context.fillOval(ovalX, ovalY, ovalWidth, textHeight);
        // TODO: Create a pill border so we can remove this
        context.strokeOval(ovalX, ovalY, ovalWidth, textHeight);

        context.setFont(percentFont);
        context.setFill(getDensityTextFill());
        context.setTextBaseline(VPos.CENTER);
        context.setTextAlign(TextAlignment.CENTER);
        // This one symbol is drawn 2 pixels higher so that it looks centred in the pill.
        if (text.equals("\u2374")) {
            // FIXME: Vega is hard to center
            context.fillText(text, textX, textY - 2);
        } else {
            context.fillText(text, textX, textY);
        }

        context.restore();
    }

}
