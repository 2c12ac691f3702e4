/*
 * Draws four horizontal lines across the region's width that mark the one- and
 * two-standard-deviation bounds of one option expiration. A TableExpirationDistributionState
 * computes a DistributionHelper. The region observes that helper property through a weak observer,
 * and on each change it turns every bound price into a y offset with the expiration overlay. The
 * whole region hides when there is no helper or its time-adjusted volatility is invalid, and a
 * single line hides when its offset is not finite.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.math.util.DistributionHelper;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.util.AsyncTaskService;

import javafx.scene.layout.Region;
import javafx.scene.shape.Line;

import com.cylania.util.NumberUtil;
import com.cylania.ui.orderEntry.table.TableExpirationDistributionState;

public class DistributionLines extends Region {

    public static final String CSS_LINE = "order-entry-table-distribution-line";

    /**
     * Each line gets the shared class plus a level class ("-1" or "-2"). Its x runs from 0 to the
     * region's width by binding, and endY is bound to startY, so setting startY alone moves a
     * level line.
     */
    public Line createLine(String name) {
        Line retval = new Line();
        retval.getStyleClass().addAll(CSS_LINE, CSS_LINE + "-" + name);
        retval.setStartX(0);
        retval.endXProperty().bind(widthProperty());
        retval.endYProperty().bind(retval.startYProperty());
        return retval;
    }

    private final OptionExpirationOverlay expirationOverlay;
    private final TableExpirationDistributionState distributionState;

    /**
     * Held in its own field as well as wrapped, so the registered wrapper refers to a handler this
     * view keeps reachable.
     */
    private final Observer<ChangeEvent> handleDistributionChanged = this::handleDistributionChanged;
    private final WeakObserver<ChangeEvent> weakHandleDistributionChanged = new WeakObserver<>(handleDistributionChanged);

    /**
     * The upper and lower lines of one level share a style class, so "2" styles both two-sigma
     * lines and "1" both one-sigma lines.
     */
    private final Line upperLine2 = createLine("2");
    private final Line upperLine1 = createLine("1");
    private final Line lowerLine1 = createLine("1");
    private final Line lowerLine2 = createLine("2");

    public DistributionLines(final AsyncTaskService asyncTaskService, MarketChangedTracker quoteTracker, final OptionExpirationOverlay expirationOverlay) {
        setPickOnBounds(false);
        setMouseTransparent(true);

        this.expirationOverlay = expirationOverlay;
        this.distributionState = new TableExpirationDistributionState(asyncTaskService, quoteTracker, expirationOverlay.getExpirationEntry().getExpiration());

        // Observe changes to distribution
        this.distributionState.addObserver(TableExpirationDistributionState.Property.distributionHelper, weakHandleDistributionChanged);

        // Start things off
        this.distributionState.schedule();

        // Later children paint on top, so the one-sigma lines draw over the two-sigma lines.
        getChildren().addAll(
                upperLine2,
                upperLine1,
                lowerLine1,
                lowerLine2
        );
    }

    private void handleDistributionChanged(ChangeEvent event) {
        final DistributionHelper distributionHelper = distributionState.getDistributionHelper();

        // When either check fails the whole region is hidden, and the lines keep their last
        // positions until a valid helper arrives.
        if (null != distributionHelper && NumberUtil.isValid(distributionHelper.getTimeAdjustedVolatility())) {
            setVisible(true);
            updateLines(upperLine2, lowerLine2, distributionHelper.getTwoStandardDeviationBounds());
            updateLines(upperLine1, lowerLine1, distributionHelper.getOneStandardDeviationBounds());
        } else {
            setVisible(false);
        }
    }

    private void updateLines(Line upper, Line lower, DistributionHelper.Bounds bounds) {
        updateLine(upper, bounds.getUpperBound());
        updateLine(lower, bounds.getLowerBound());
    }

    /**
     * A non-finite offset (NaN or infinity) hides the line rather than placing it, and the hidden
     * line keeps its previous startY.
     */
    private void updateLine(Line line, double value) {
        double y = expirationOverlay.calcOffsetY(value, true);

        if (Double.isFinite(y)) {
            line.setVisible(true);
            line.setStartY(y);
        } else {
            line.setVisible(false);
        }
    }

}
