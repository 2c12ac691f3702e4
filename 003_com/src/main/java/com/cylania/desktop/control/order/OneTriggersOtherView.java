/*
 * Lays out exactly two order nodes in a row, with a solid arrow line spanning a fixed 30-pixel gap
 * between them. The preferred size and the layout both read the nodes from the superclass, and all
 * three do nothing (size 0, or no layout) unless there are exactly two. Preferred width adds both
 * node widths, the gap and the horizontal insets. For example, insets of 5 and node widths 100 and
 * 80 give 5 + 5 + 100 + 30 + 80 = 220. Preferred height is the taller node plus the vertical
 * insets.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleObject;
import com.cylania.desktop.control.ArrowLine;
import com.cylania.trade.model.Order;

import java.util.List;
import java.util.function.Supplier;

import javafx.geometry.Insets;

import com.cylania.javafx.util.InsetsHelper;

public class OneTriggersOtherView<O extends BouleObject & Order> extends ComplexOrderView<O> {
	private final ArrowLine triggerLine = ArrowLine.solid();
	
	public OneTriggersOtherView(List<O> orders, Supplier<ComplexOrderNode<O>> nodeSupplier) {
		super(orders, nodeSupplier);
		
		// The arrow line goes under the order nodes the superclass has already added.
		getChildren().add(0, triggerLine);
	}
	
	@Override
	protected double computePrefWidth(double height) {
		// Any node count other than two yields a zero width, so an incomplete view takes no space.
		List<ComplexOrderNode<O>> nodes = getComplexOrderNodes();
		if (nodes.size() != 2) {
			return 0;
		}
		
		Insets insets = getInsets();
		return insets.getLeft() + insets.getRight() + nodes.get(0).prefWidth(height) + 30 + nodes.get(1).prefWidth(height);
	}

	@Override
	protected double computePrefHeight(double width) {
		List<ComplexOrderNode<O>> nodes = getComplexOrderNodes();
		if (nodes.size() != 2) {
			return 0;
		}
		
		Insets insets = getInsets();
		// The taller node sets the height, so the shorter one is centred vertically in
		// layoutChildren.
		return insets.getTop() + insets.getBottom() + Math.max(nodes.get(0).prefHeight(width), nodes.get(1).prefHeight(width));
	}
	
	@Override
	protected void layoutChildren() {
		InsetsHelper insetsHelper = InsetsHelper.create(this);
		
		List<ComplexOrderNode<O>> nodes = getComplexOrderNodes();
		if (nodes.size() != 2) {
			return;
		}
		
		ComplexOrderNode<O> node1 = nodes.get(0);
		double node1Width = node1.prefWidth(insetsHelper.contentHeight);
		double node1Height = node1.prefHeight(node1Width);
		
		ComplexOrderNode<O> node2 = nodes.get(1);
		double node2Width = node2.prefWidth(insetsHelper.contentHeight);
		double node2Height = node2.prefHeight(node2Width);
		
		// calcCenterY(0) gives the vertical centre of the content area, so the arrow runs through
		// the middle of both nodes.
		double middleY = insetsHelper.calcCenterY(0);
		double x = insetsHelper.contentX;
		// leftToRight returns the x reached after placing the first node, which is where the arrow
		// starts.
		x = insetsHelper.leftToRight(node1, x, insetsHelper.calcCenterY(node1Height), node1Width, node1Height);
		triggerLine.setPoints(x, middleY, x + 30, middleY);
		x += 30;
		insetsHelper.leftToRight(node2, x, insetsHelper.calcCenterY(node2Height), node2Width, node2Height);
	}

}
