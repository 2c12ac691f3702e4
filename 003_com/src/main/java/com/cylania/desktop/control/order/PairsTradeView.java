/*
 * Lays out a pairs trade: a label with the pairs ratio price, then a 30-pixel solid arrow line,
 * then the two-order vertical layout of the superclass. The two-order part is connected by solid
 * quadratic curves. The label text is computed once, from the complex order passed in, and is not
 * refreshed afterwards. The label and line are placed in doLayoutSupplemental, and
 * getLayoutOffsetX reports the x just past them.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleObject;
import com.cylania.desktop.control.ArrowLine;
import com.cylania.desktop.control.ArrowQuadCurve;
import com.cylania.text.ComplexOrderFormatter;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.Order;

import java.util.function.Supplier;

import javafx.scene.control.Label;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class PairsTradeView<O extends BouleObject & Order> extends TwoOrderVerticalView<O> {
	private final Label triggerThresholdLabel;
	private final ArrowLine triggerThresholdLine = ArrowLine.solid();
	
	public PairsTradeView(ComplexOrder<O> complexOrderStatus, Supplier<ComplexOrderNode<O>> nodeSupplier) {
		// ArrowQuadCurve::solid is passed as the factory for the connecting curves.
		super(complexOrderStatus.getOrders(), nodeSupplier, ArrowQuadCurve::solid);
		
		triggerThresholdLabel = NodeUtil.addStyleClass(new Label(),
				"complex-order-node", "complex-order-trigger-threshold");
		triggerThresholdLabel.setText(ComplexOrderFormatter.pairsRatioPrice(complexOrderStatus));
		
		getChildren().addAll(triggerThresholdLine, triggerThresholdLabel);
	}
	
	@Override
	protected double computePrefWidth(double height) {
		double parentWidth = super.computePrefWidth(height);
		// Widens the superclass width by the label and its 30-pixel arrow gap.
		return parentWidth + triggerThresholdLabel.prefWidth(height)
				// gap for the trigger threshold line
				+ 30;
	}
	
	@Override
	protected void doLayoutSupplemental(double layoutOffsetX, InsetsHelper insetsHelper) {
		double triggerLabelWidth = triggerThresholdLabel.prefWidth(insetsHelper.contentHeight);
		
		double triggerLabelHeight = triggerThresholdLabel.prefHeight(-1);
		
		double x = insetsHelper.contentX;
		// The label sits at the content's left edge, centred vertically. The returned x is its
		// right edge, where the arrow starts.
		x = insetsHelper.leftToRight(triggerThresholdLabel, x, insetsHelper.calcCenterY(triggerLabelHeight),
				triggerLabelWidth, triggerLabelHeight);
		
		double middleY = insetsHelper.calcCenterY(0);
		triggerThresholdLine.setPoints(x, middleY, x+30, middleY);
	}

	@Override
	protected double getLayoutOffsetX(InsetsHelper helper) {
		// The x just past the label and the 30-pixel arrow. For example, contentX 5 and a label
		// width of 60 give 95.
		return helper.contentX + triggerThresholdLabel.prefWidth(-1) + 30;
	}

}
