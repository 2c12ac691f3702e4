/*
 * A draggable spot-price marker (a short stem above a circle) changes the analysis manager's
 * theoretical spot price. A press stops the curve flow from panning, and a release allows it
 * again. Drag detection records the start event and the spot price at that moment. Each drag event
 * converts the original price to pixels, adds the total horizontal mouse movement, converts back
 * to a price, snaps it to the price step and stores it.
 */
package com.cylania.desktop.trade.curve.shape;

import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import tasty.ui.orderentry.curve.analysis.CurveAnalysisManager;
import com.cylania.ui.orderEntry.util.PriceStepConfig;

import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Region;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Line;

import com.cylania.javafx.util.NodeUtil;
import com.cylania.ui.orderEntry.curve.StrikeRulerRange;

public class AnalysisSpotPriceFlag extends Region {
    public static final int PRICE_TARGET_RADIUS = 4;
    public static final int STEM_HEIGHT = 9;
    public static final String CSS_CLASS = "analysis-stock-price-overlay-spot-price";

    private final OrderEntryController orderEntryController;
    private double originSpotPrice;
    /**
     * This field is non-null only between drag detection and release. Dragged events outside that
     * window are ignored.
     */
    private MouseEvent dragStarted;

    public AnalysisSpotPriceFlag(CurveVirtualFlow curveVirtualFlow, CurveController curveController, CurveAnalysisManager analysisManager) {
        this.orderEntryController = curveController.getOrderEntryController();
        Line stem = new Line(0, 0, 0, STEM_HEIGHT);
        // The circle's centre is at the stem's height plus the radius, so its top touches the
        // stem's lower end.
        Circle circle = new Circle(0, STEM_HEIGHT + PRICE_TARGET_RADIUS, PRICE_TARGET_RADIUS);
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(
                NodeUtil.addStyleClass(stem, CSS_CLASS + "-stem"),
                NodeUtil.addStyleClass(circle, CSS_CLASS + "-circle")
        );
        setTranslateX(1);

        //drag support
        addEventHandler(MouseEvent.MOUSE_PRESSED, event -> {
            event.consume();
            // Panning is turned off for the whole press, so moving the mouse drags the flag
            // instead of scrolling the flow.
            curveVirtualFlow.setPannable(false);
            toFront();
        });
        addEventHandler(MouseEvent.DRAG_DETECTED, event -> {
            event.consume();
            dragStarted = event;
            originSpotPrice = analysisManager.getTheoSpotPrice();
        });
        addEventHandler(MouseEvent.MOUSE_RELEASED, event -> {
            event.consume();
            curveVirtualFlow.setPannable(true);
            dragStarted = null;
        });
        addEventHandler(MouseEvent.MOUSE_DRAGGED, event -> {
            if (null == dragStarted) {
                return;
            }
            event.consume();

            StrikeRulerRange rulerRange = curveController.getTicksState().getRulerRange();
            //find price of starting drag position
            final double curveWidth = curveController.getVisibleWidth();
            // Each move is measured from the price and mouse position at drag start, not from the
            // last event. Snapping to the price step therefore never accumulates across events.
            // For example, with the start price at pixel 200 and the mouse moved 30 pixels right,
            // pixel 230 is converted.
            final double originPriceOffset = rulerRange.priceToPixelOffset(originSpotPrice, curveWidth);
            final double x = event.getSceneX() - dragStarted.getSceneX();
            // The second argument evaluates to 60 (4 * 15).
            double price = rulerRange.pixelOffsetToPriceByCell(originPriceOffset + x, PRICE_TARGET_RADIUS * 15);
            PriceStepConfig priceStepConfig = orderEntryController.getPriceStepConfig();
            price = priceStepConfig.normalizeStep(price, true);
            analysisManager.setTheoSpotPrice(price);
        });
    }
}
