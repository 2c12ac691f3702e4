/*
 * Draws a profit and loss analysis curve on a fixed-height canvas, with CSS-styleable paints for
 * credit zones, debit zones and density labels. Subclasses supply the rendering result through
 * getResult and pick a drawing mode in draw; redraw clears the canvas, sizes its width from the
 * result and delegates to draw. The dispatching drawLineAndZones chooses between the curve with
 * filled zones and bars, bars only, the curve only, or a blank canvas. Each of the three mode
 * methods records the result in lastResult and moves the price marker to the result's start price.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.util.FontUtil;
import com.cylania.trade.model.CostEffect;

import java.util.List;

import javafx.beans.binding.DoubleBinding;
import javafx.beans.value.ObservableValue;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableObjectProperty;
import javafx.css.Styleable;
import javafx.css.StyleableProperty;
import javafx.css.StyleablePropertyFactory;
import javafx.geometry.Bounds;
import javafx.geometry.VPos;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.layout.Region;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;
import javafx.scene.text.TextAlignment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.common.util.CollectionUtil;
import tasty.javafx.util.CanvasUtil;
import com.cylania.javafx.util.ColorUtil;
import com.cylania.javafx.util.TextUtil;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisGraphicsState;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisZone;
import tasty.ui.util.GraphRenderingUtil;

public abstract class BaseAnalysisCurve extends BaseCurveCanvas {
    private static final Logger logger = LoggerFactory.getLogger(BaseAnalysisCurve.class);

    public static final double HEIGHT = 390.0;

    /**
     * Built from the base factory's metadata, so the list it returns holds the inherited CSS
     * properties plus the three paints created below.
     */
    protected static final StyleablePropertyFactory<BaseAnalysisCurve> ANALYSIS_CSS_FACTORY = new StyleablePropertyFactory<>(BASE_CSS_FACTORY.getCssMetaData());

    /**
     * Paint for CREDIT zones, used both for filled areas and for bar outlines.
     */
    private static final CssMetaData<BaseAnalysisCurve, Paint> PROFIT_FILL
            = ANALYSIS_CSS_FACTORY.createPaintCssMetaData("-dg-profit-fill", s -> s.profitFill);

    private final StyleableProperty<Paint> profitFill = new SimpleStyleableObjectProperty<>(PROFIT_FILL, this, "profitFill");

    /**
     * Paint for DEBIT zones, used the same way as the profit fill.
     */
    private static final CssMetaData<BaseAnalysisCurve, Paint> LOSS_FILL
            = ANALYSIS_CSS_FACTORY.createPaintCssMetaData("-dg-loss-fill", s -> s.lossFill);

    private final StyleableProperty<Paint> lossFill = new SimpleStyleableObjectProperty<>(LOSS_FILL, this, "lossFill");

    private static final CssMetaData<BaseAnalysisCurve, Paint> DENSITY_TEXT_FILL
            = ANALYSIS_CSS_FACTORY.createPaintCssMetaData("-dg-density-text-fill", s -> s.densityTextFill);

    private final StyleableProperty<Paint> densityTextFill = new SimpleStyleableObjectProperty<>(DENSITY_TEXT_FILL, this, "densityTextFill");

    /**
     * Result most recently drawn by one of the mode methods; it stays null until one of them runs.
     */
    protected GraphRenderingUtil.Result lastResult;

    protected static final Font percentFont = FontUtil.getNumeric(12);

    /**
     * The vertical position follows the offsetY binding, so layoutY cannot be set directly
     * afterwards.
     */
    public BaseAnalysisCurve(Region containerView, DoubleBinding offsetY) {
        super(containerView);
        layoutYProperty().bind(offsetY);
        setHeight(HEIGHT);
        getStyleClass().add("analysis-curve");
    }

    @Override
    public double getViewWidth() {
        // NaN signals that no result exists yet, so callers get no usable width.
        GraphRenderingUtil.Result result = getResult();
        return null == result ? Double.NaN : result.context.curveWidth;
    }

    protected abstract GraphRenderingUtil.Result getResult();

    @Override
    protected void redraw() {
    	GraphRenderingUtil.Result result = getResult();
    	// The canvas is cleared before the null check, so a missing result leaves it blank rather
    	// than showing a stale curve.
    	clear();
    	if (null != result) {
    		setWidth(result.context.viewWidth);
    		draw(result);
    	}
    }

    private void drawZoneBars(List<CurveAnalysisZone> zones) {
        if (CollectionUtil.isEmpty(zones)) {
            return;
        }

        // With the default HEIGHT of 390, bars hang from y = 195.
        double centerY = getHeight() / 2.0;

        GraphicsContext context = getGraphicsContext2D();
        // Alignment is set once for all labels; drawZoneText restores context state, so these
        // settings persist across zones.
        context.setTextAlign(TextAlignment.CENTER);
        context.setTextBaseline(VPos.CENTER);

        for (CurveAnalysisZone zone : zones) {
            drawZoneBar(zone, centerY);
        }
    }

    private void drawZoneBar(CurveAnalysisZone zone, double centerY) {
        double zoneWidth = zone.getWidth();
        // Zones narrower than 5 pixels get no bar at all.
        if (zoneWidth < 5) {
            return;
        }

        Paint effectColor;
        double midY;
        // Canvas y grows downward, so credit bars sit 15 pixels below the centre and debit bars 15
        // pixels above; any other effect leaves midY NaN and the zone is skipped.
        switch (zone.getEffect()) {
            case CREDIT:
                effectColor = getProfitFill();
                midY = centerY + 15;
                break;
            case DEBIT:
                effectColor = getLossFill();
                midY = centerY - 15;
                break;
            default:
                effectColor = null;
                midY = Double.NaN;
                break;
        }

        if (Double.isNaN(midY)) {
            return;
        }

		GraphicsContext context = getGraphicsContext2D();
		// drawZoneText fills and outlines its label box with these current paints, so they must be
		// set before it is called.
		context.setFill(ColorUtil.withOpacity(getStroke(), 1.0));
		context.setStroke(ColorUtil.withOpacity(effectColor, 1.0));
		context.setLineWidth(1);
		context.setFont(percentFont);

		double x = zone.getStartX();
		Bounds textBounds = TextUtil.calcBounds(context.getFont(), zone.getDensityFormatted());
		// Adds 5 pixels of padding on each side; text 30 wide gives a box 40 wide.
		double textWidth = textBounds.getWidth() + 10;
		double halfTextWidth = textWidth / 2.0;
		double textHeight = textBounds.getHeight();

		context.beginPath();

		// With textWidth 40, a zone under 40 wide gets a plain bracket with no label, one from 40
		// up to 100 gets a single centred label, and a wider one gets two labels.
		if (zoneWidth < textWidth) {
			context.moveTo(x, centerY);
			context.lineTo(x, midY);
			x = zone.getEndX();
			context.lineTo(x, midY);
			context.lineTo(x, centerY);
			context.stroke();
		} else if (zoneWidth < (textWidth * 2) + 20) {
			context.moveTo(x, centerY);
			context.lineTo(x, midY);

			double midX = (zone.getStartX() + zone.getEndX()) / 2.0;
			double leftX = midX - halfTextWidth;
			double rightX = midX + halfTextWidth;

			context.lineTo(leftX, midY);
			// Moving instead of drawing leaves a gap in the bar where the label box is painted.
			context.moveTo(rightX, midY);

			context.lineTo(zone.getEndX(), midY);
			context.lineTo(zone.getEndX(), centerY);

			context.stroke();

			drawZoneText(zone.getDensityFormatted(), leftX, midY, textWidth, textHeight);
		} else {
			context.moveTo(x, centerY);
			context.lineTo(x, midY);

			// The left label starts 10 pixels inside the zone's start.
			x += 10;
			double leftTextX = x;

			context.lineTo(x, midY);

			x += textWidth;

			context.moveTo(x, midY);

			// The right label ends 10 pixels before the zone's end, mirroring the left one.
			x = zone.getEndX() - 10 - textWidth;

			context.lineTo(x, midY);

			double rightTextX = x;

			context.moveTo(x + textWidth, midY);

			x = zone.getEndX();

			context.lineTo(x, midY);
			context.lineTo(x, centerY);

			context.stroke();

			drawZoneText(zone.getDensityFormatted(), leftTextX, midY, textWidth, textHeight);
			drawZoneText(zone.getDensityFormatted(), rightTextX, midY, textWidth, textHeight);
		}
    }

    /**
     * Draws a rounded box of textWidth by textHeight starting at x and centred vertically on y,
     * using the caller's fill and stroke, then the text in the density paint centred in the box;
     * save and restore keep the caller's paints for the next bar.
     */
    public void drawZoneText(String text, double x, double y, double textWidth, double textHeight) {
        GraphicsContext context = getGraphicsContext2D();
        context.save();
        CanvasUtil.roundedRectangle(context, x, y - (textHeight / 2), textWidth, textHeight, 3);
        context.fill();
        context.stroke();
        context.setFill(getDensityTextFill());
        context.fillText(text, x + (textWidth / 2), y);
        context.restore();
    }

    /**
     * Used when zones are shown without the curve; no stroke setup is done here, so bars use
     * whatever stroke the context already holds.
     */
    protected void drawZoneBarsOnly(GraphRenderingUtil.Result result, List<CurveAnalysisZone> zones) {
    	lastResult = result;
        drawZoneBars(zones);
        setPricePosition(result.graphResult.startPrice);
    }

    /**
     * Each zone path runs from the zone's exact start point through curve points startIndex to
     * endIndex minus one, then to its exact end point. The stroke is applied before the path drops
     * to yOrigin, so only the curve segment is outlined while the whole closed shape is filled.
     * Zone indexes must lie within the point arrays.
     */
    protected void drawLineAndFilledZones(GraphRenderingUtil.Result result, List<CurveAnalysisZone> zones) {
        if (CollectionUtil.isEmpty(zones)) {
            return;
        }

        GraphicsContext context = getGraphicsContext2D();
        double[] xPoints = result.xPoints;
        double[] yPoints = result.yPoints;

        for (CurveAnalysisZone zone : zones) {
            context.beginPath();
            context.moveTo(zone.getStartX(), zone.getStartY());
            for (int i = zone.getStartIndex(); i < zone.getEndIndex(); i++) {
                context.lineTo(xPoints[i], yPoints[i]);
            }

            context.lineTo(zone.getEndX(), zone.getEndY());
            context.stroke();
            context.lineTo(zone.getEndX(), zone.getYOrigin());
            context.lineTo(zone.getStartX(), zone.getYOrigin());
            context.closePath();

            // A null or unrecognised effect yields a null fill.
            context.setFill(determineFillColor(zone.getEffect()));
            context.fill();
        }
    }

    /**
     * Zones are built from the state only when they will be shown; with both flags off the canvas
     * is just cleared.
     */
    void drawLineAndZones(GraphRenderingUtil.Result result, boolean showZones, boolean showLine, CurveAnalysisGraphicsState analysisGraphicsState) {
	    if (showZones) {
	        List<CurveAnalysisZone> zones = analysisGraphicsState.createZones(result);
	        if (showLine) {
	            drawLineAndZones(result, zones);
	        } else {
	            drawZoneBarsOnly(result, zones);
	        }
	    } else if (showLine) {
	        drawLineOnly(result);
	    } else {
	        clear();
	    }
    }

    /**
     * Stroke settings are applied first; filled zones are painted before the bars so the bars and
     * labels sit on top.
     */
    protected void drawLineAndZones(GraphRenderingUtil.Result result, List<CurveAnalysisZone> zones) {
    	lastResult = result;
    	setupStroke();
		getGraphicsContext2D();
        drawLineAndFilledZones(result, zones);
        drawZoneBars(zones);
        setPricePosition(result.graphResult.startPrice);
    }

    protected abstract void draw(GraphRenderingUtil.Result result);

    /**
     * Strokes the full curve with no zones.
     */
    protected void drawLineOnly(GraphRenderingUtil.Result result) {
    	lastResult = result;
    	setupStroke();
      	strokePath(result.xPoints, result.yPoints);
        setPricePosition(result.graphResult.startPrice);
    }

    /**
     * Returns true in every case here; subclasses may override it.
     */
    protected boolean isValid() {
        return true;
    }

	public Paint getProfitFill() {
		return this.profitFill.getValue();
	}

	public StyleableProperty<Paint> profitFillProperty() {
		return this.profitFill;
	}

	public void setProfitFill(Paint profitFill) {
		this.profitFill.setValue(profitFill);
	}

	public Paint getLossFill() {
		return this.lossFill.getValue();
	}

	public StyleableProperty<Paint> lossFillProperty() {
		return this.lossFill;
	}

	public void setLossFill(Paint lossFill) {
		this.lossFill.setValue(lossFill);
	}

	public Paint getDensityTextFill() {
		return this.densityTextFill.getValue();
	}

	public StyleableProperty<Paint> densityTextFillProperty() {
		return this.densityTextFill;
	}

	public void setDensityTextFill(Paint densityTextFill) {
		this.densityTextFill.setValue(densityTextFill);
	}

	/**
	 * Returns null for a null effect and for any effect other than CREDIT or DEBIT.
	 */
	private Paint determineFillColor(CostEffect costEffect) {
	    if (null == costEffect) {
	        return null;
	    }

        Paint profitFill;
        switch (costEffect) {
            case CREDIT:
                profitFill = getProfitFill();
                break;
            case DEBIT:
                profitFill = getLossFill();
                break;
            default:
                profitFill = null;
                break;
        }
        return profitFill;
	}

	@Override
	public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
		return ANALYSIS_CSS_FACTORY.getCssMetaData();
	}

}
