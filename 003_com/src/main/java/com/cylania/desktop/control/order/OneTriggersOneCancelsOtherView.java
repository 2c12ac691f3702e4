/*
 * Draws a trigger order that fires a single one-cancels-other pair: the trigger node at the left,
 * a straight solid arrow across a fixed gap, and the pair view filling the rest of the width. The
 * constructor fills the trigger node as item 0 and builds the pair from the same node supplier.
 * layoutChildren centers the trigger vertically, draws the arrow at that middle height, and gives
 * the pair all the space to its right.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleObject;
import com.cylania.desktop.control.ArrowLine;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.Order;

import java.util.List;
import java.util.function.Supplier;

import javafx.geometry.Insets;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;

public class OneTriggersOneCancelsOtherView<O extends BouleObject & Order>
  extends Region {

  private final ArrowLine triggerLine = ArrowLine.solid();
  private final ComplexOrderNode<O> triggerOrder;
  private final OneCancelsOtherView<O> oco;

  public OneTriggersOneCancelsOtherView(final ComplexOrder<O> complexOrderStatus, final Supplier<ComplexOrderNode<O>> nodeSupplier) {
    this(complexOrderStatus.getTriggerOrder(), complexOrderStatus.getOrders(), nodeSupplier);
  }

  public OneTriggersOneCancelsOtherView(final O trigger, final List<O> orderStatuses, final Supplier<ComplexOrderNode<O>> nodeSupplier) {
    this.triggerOrder = nodeSupplier.get();
    this.triggerOrder.updateItem(0, trigger);
    this.oco = new OneCancelsOtherView<>(orderStatuses, nodeSupplier);

    // The arrow comes first among the children, so the nodes paint over its ends.
    getChildren().setAll(triggerLine, triggerOrder, oco);
  }

  protected @Override double computePrefWidth(final double height) {
    final Insets insets = getInsets();
    // Width sums trigger, one padding of 30 for the arrow, and the pair, since they sit side by
    // side.
    return insets.getLeft()
      + + insets.getRight()
      + triggerOrder.prefWidth(height)
      + ComplexOrderView.NODE_HORIZONTAL_PADDING
      + oco.prefWidth(height);
  }

  protected @Override double computePrefHeight(final double width) {
    final Insets insets = getInsets();
    return insets.getTop()
      + insets.getBottom()
      + Math.max(triggerOrder.prefHeight(width), oco.prefHeight(width));
  }

  @Override
  protected void layoutChildren() {
    final InsetsHelper insetsHelper = InsetsHelper.create(this);
    final double triggerHeight = triggerOrder.prefHeight(-1);
    final double triggerHalfHeight = triggerHeight / 2d;
    final double triggerWidth = triggerOrder.prefWidth(-1);

    final double middleY = insetsHelper.calcCenterY(0d);
    final double triggerY = middleY - triggerHalfHeight;

    double x = insetsHelper.contentX;
    x = insetsHelper.leftToRight(triggerOrder, x, triggerY, triggerWidth, triggerHeight);
    // The arrow spans exactly one padding starting at the trigger's right edge, and x then moves
    // past it to where the pair begins.
    triggerLine.setPoints(x, middleY, x + ComplexOrderView.NODE_HORIZONTAL_PADDING, middleY);
    x+=ComplexOrderView.NODE_HORIZONTAL_PADDING;

    // The pair gets the space from x to the content's right edge; with content starting at 5 and
    // 300 wide, a trigger ending at 105 puts x at 135 and leaves 170.
    final double ocoWidth = (insetsHelper.contentWidth - x + insetsHelper.contentX);
    oco.resizeRelocate(x, insetsHelper.contentY, ocoWidth, insetsHelper.contentHeight);
  }
}
