/*
 * Draws a horizontal earnings marker. It shows a left arrow labelled "E", a line, and a right
 * arrow holding a bell icon with the formatted earnings time. The node is unmanaged,
 * mouse-transparent and hidden until the controller reports a valid target index. Its parent sizes
 * and places it, using calcOffsetY, which each nested subclass defines differently. All children
 * are laid out around local y = 0, so the node's origin sits on the line's vertical centre.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.control.EarningsBellIcon;
import com.cylania.desktop.trade.BaseEarningsIndicatorController;
import com.cylania.desktop.trade.curve.CurveEarningsIndicatorController;
import com.cylania.desktop.trade.table.ProTableEarningsIndicatorController;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.Line;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.Shape;
import javafx.scene.shape.VLineTo;

public abstract class EarningsLineIndicator extends Region
{
    public static final String CSS_CLASS = "order-entry-earnings-indicator";
    // the arrow shapes
    public static final String CSS_ARROW = CSS_CLASS + "-arrow";
    // labels drawn on the arrows
    public static final String CSS_LABEL = CSS_CLASS + "-label";
    
    protected final BaseEarningsIndicatorController earningsIndicatorManager;
    protected final Label eLabel = NodeUtil.addStyleClass(new Label("E"), CSS_LABEL);
    /**
     * Built by static factories inside field initializers, so the arrow constants must be
     * compile-time constants to be usable here.
     */
    protected final Shape leftArrow = NodeUtil.addStyleClass(createLeftLabelShape(), CSS_ARROW);
    protected final Line line = NodeUtil.addStyleClass(new Line(), CSS_CLASS + "-line");
    protected final Shape rightArrow = NodeUtil.addStyleClass(createRightLabelShape(), CSS_ARROW);
    
    protected final EarningsBellIcon earningsBellIcon = new EarningsBellIcon();
    /**
     * The label has no text of its own until the binding in the constructor supplies it, and the
     * bell icon is its graphic.
     */
    protected final Label earningsAtLabel = NodeUtil.addStyleClass(new Label(null, earningsBellIcon),
                                                                   CSS_LABEL,
                                                                   CSS_LABEL+"-earnings");
    
    public static class CurveTop extends EarningsLineIndicator
    {
        public CurveTop(CurveEarningsIndicatorController baseEarningsIndicatorController)
        {
            super(baseEarningsIndicatorController);
        }
        
        @Override
        protected double computeOffsetY(int targetIndex, double height)
        {
            // Rows stack upward from the middle, 30 pixels apart, with the first row half a step
            // above it. Example with height 400: index 0 gives 185 and index 1 gives 155.
            double midY = height / 2;
            return midY - (30.0 * (.5 + targetIndex));
        }
    }
    
    public static class CurveBottom extends EarningsLineIndicator
    {
        public CurveBottom(CurveEarningsIndicatorController baseEarningsIndicatorController)
        {
            super(baseEarningsIndicatorController);
        }
        
        @Override
        protected double computeOffsetY(int targetIndex, double height)
        {
            double midY = height / 2;
            // The mirror of CurveTop. With height 400, index 0 gives 215 and index 1 gives 245.
            return midY + (30.0 * (.5 + targetIndex));
        }
    }
    
    public static class ProTable extends EarningsLineIndicator
    {
        public ProTable(ProTableEarningsIndicatorController baseEarningsIndicatorController)
        {
            super(baseEarningsIndicatorController);
        }
        
        @Override
        protected double computeOffsetY(int targetIndex, double height)
        {
            // Rows are measured down from the top, so index 2 gives 60 whatever the height.
            return targetIndex * 30.0;
        }
    }
    
    public static final double ARROW_TIP_WIDTH = 5;
    public static final double ARROW_HEIGHT = 14;
    public static final double HALF_ARROW_HEIGHT = ARROW_HEIGHT / 2;
    public static final double LEFT_ARROW_BODY_WIDTH = 10;
    /**
     * The left arrow is 15 wide in total and the right arrow 65.
     */
    public static final double LEFT_ARROW_WIDTH = LEFT_ARROW_BODY_WIDTH + ARROW_TIP_WIDTH;
    public static final double RIGHT_ARROW_BODY_WIDTH = 60;
    public static final double RIGHT_ARROW_WIDTH = RIGHT_ARROW_BODY_WIDTH + ARROW_TIP_WIDTH;
    
    public EarningsLineIndicator(BaseEarningsIndicatorController baseEarningsIndicatorController)
    {
        getStyleClass().add(CSS_CLASS);
        
        earningsIndicatorManager = baseEarningsIndicatorController;
        
        // An unmanaged node is skipped by its parent's automatic layout, so the parent must size
        // and relocate it explicitly.
        setManaged(false);
        setMouseTransparent(true);
        setVisible(false);
        
        // The listener's arguments are passed on but not used. updateLocation reads the index from
        // the controller again.
        earningsIndicatorManager.targetIndexProperty()
                                .addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> updateLocation(observable,
                                                                                                                         oldValue,
                                                                                                                         newValue));
        earningsBellIcon.marketTimingProperty()
                        .bind(earningsIndicatorManager.timeOfDayProperty());
        earningsAtLabel.textProperty()
                       .bind(earningsIndicatorManager.earningsAtFormattedProperty());
        
        // line is always at "zero y", and positioned at "computed y" when rendered
        line.setStartY(0);
        // The line starts where the left arrow ends and runs to the node's width. Binding endY to
        // startY keeps it horizontal at y = 0.
        line.setStartX(LEFT_ARROW_WIDTH);
        line.endXProperty()
            .bind(widthProperty());
        line.endYProperty()
            .bind(line.startYProperty());
        
        getChildren().addAll(leftArrow, eLabel, line, rightArrow, earningsAtLabel);
    }
    
    public static Shape createLeftLabelShape()
    {
        // Draws a 10-by-14 body with its tip pointing right, at (15, 7).
        Path path = new Path();
        path.setCache(true);
        
        MoveTo start = new MoveTo(0,
                                  0);
        HLineTo top = new HLineTo(LEFT_ARROW_BODY_WIDTH);
        LineTo arrowTop = new LineTo(LEFT_ARROW_BODY_WIDTH + ARROW_TIP_WIDTH,
                                     HALF_ARROW_HEIGHT);
        LineTo arrowBottom = new LineTo(LEFT_ARROW_BODY_WIDTH,
                                        ARROW_HEIGHT);
        HLineTo bottom = new HLineTo(0);
        ClosePath closePath = new ClosePath();
        
        path.getElements()
            .setAll(start, top, arrowTop, arrowBottom, bottom, closePath);
        return path;
    }
    
    public static Shape createRightLabelShape()
    {
        Path path = new Path();
        path.setCache(true);
        
        // The tip points left, at (0, 7). The body runs from x 5 to 65 and is 14 tall.
        MoveTo arrowTip = new MoveTo(0,
                                     HALF_ARROW_HEIGHT);
        LineTo arrowTop = new LineTo(ARROW_TIP_WIDTH,
                                     0);
        HLineTo top = new HLineTo(ARROW_TIP_WIDTH + RIGHT_ARROW_BODY_WIDTH);
        VLineTo right = new VLineTo(ARROW_HEIGHT);
        HLineTo bottom = new HLineTo(ARROW_TIP_WIDTH);
        ClosePath closePath = new ClosePath();
        path.getElements()
            .setAll(arrowTip, arrowTop, top, right, bottom, closePath);
        return path;
    }
    
    protected void updateLocation(ObservableValue obsVal, Object oldValue, Object newValue)
    {
        int targetIndex = earningsIndicatorManager.getTargetIndex();
        // An invalid index hides the marker and leaves its position as it was.
        if (!earningsIndicatorManager.isValidIndex(targetIndex))
        {
            setVisible(false);
            return;
        }
        setVisible(true);
        // The parent places this unmanaged node, so the parent's layout is what moves it to the
        // new offset. This relies on the node already having a parent.
        getParent().requestLayout();
    }
    
    public double calcOffsetY(double height)
    {
        return computeOffsetY(earningsIndicatorManager.getTargetIndex(),
                              height);
    }
    
    protected abstract double computeOffsetY(int targetIndex, double height);
    
    @Override
    protected void layoutChildren()
    {
        double labelWidth = eLabel.prefWidth(-1);
        double labelHeight = eLabel.prefHeight(-1);
        
        // A negative half height centres the labels vertically on the line at y = 0.
        double labelY = -labelHeight / 2;
        
        eLabel.resizeRelocate(3.0,
                              labelY,
                              labelWidth,
                              labelHeight);
        
        leftArrow.autosize();
        // Moving the 14-tall arrow up by 7 centres it on the line.
        leftArrow.relocate(0,
                           -HALF_ARROW_HEIGHT);
        
        double right = getWidth();
        // Example with width 300: the right arrow starts at 235, and the earnings label sits at
        // 240 with width 55, inside the arrow's body.
        double rightArrowX = right - RIGHT_ARROW_WIDTH;
        
        earningsAtLabel.resizeRelocate(rightArrowX + ARROW_TIP_WIDTH,
                                       labelY,
                                       RIGHT_ARROW_BODY_WIDTH - ARROW_TIP_WIDTH,
                                       labelHeight);
        
        rightArrow.autosize();
        rightArrow.relocate(rightArrowX,
                            -HALF_ARROW_HEIGHT);
    }
}
