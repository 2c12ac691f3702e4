/*
 * Draws a trigger order that fires several one-cancels-other groups. The trigger sits at the left,
 * centered vertically, and each two-leg group stacks to the right with a solid curved arrow from
 * the trigger to the middle of that group. The constructor splits the legs into consecutive pairs
 * and builds one curve and one OneCancelsOtherView per pair. The size methods and layoutChildren
 * then read those two lists, whose indexes line up group by group.
 */
package com.cylania.desktop.control.order;

import com.cylania.boule.BouleObject;
import com.cylania.desktop.control.ArrowCubicCurve;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import com.cylania.util.MathUtil;
import com.cylania.javafx.util.InsetsHelper;

public class OneTriggersOneCancelsOtherManyView<O extends BouleObject & Order>
  extends Region {

  private final List<ArrowCubicCurve> triggerLineViews;
  private final ComplexOrderNode<O> triggerOrderView;
  private final List<OneCancelsOtherView<O>> ocoViews;

  public OneTriggersOneCancelsOtherManyView(final ComplexOrder<O> complexOrderStatus, final Supplier<ComplexOrderNode<O>> nodeSupplier) {
    this(complexOrderStatus.getTriggerOrder(), complexOrderStatus.getOrders(), nodeSupplier);
  }

  public OneTriggersOneCancelsOtherManyView(final O triggerOrderStatus, final List<O> orderStatuses, final Supplier<ComplexOrderNode<O>> nodeSupplier) {
    // Legs are paired in order, so four legs make two groups: legs 0-1 and legs 2-3.
    final int triggerLineCount = orderStatuses.size() / 2;

    triggerOrderView = nodeSupplier.get();

    triggerLineViews = new ArrayList<>(triggerLineCount);
    for (int i = 0; i < triggerLineCount; i++) {
      triggerLineViews.add(ArrowCubicCurve.solid());
    }

    // The trigger node is filled as item 0; each group fills its own nodes from the same supplier.
    triggerOrderView.updateItem(0, triggerOrderStatus);

    ocoViews = new ArrayList<>(triggerLineCount);
    for (int i = 0; i < triggerLineCount; i++) {
      final int offset = i * 2;
      ocoViews.add(new OneCancelsOtherView<>(orderStatuses.subList(offset, offset + 2), nodeSupplier));
    }

    final ObservableList<Node> children = getChildren();
    // Curves are added before the nodes, so the nodes are painted over the arrow ends.
    children.addAll(triggerLineViews);
    children.add(triggerOrderView);
    children.addAll(ocoViews);
  }

  protected @Override double computePrefWidth(final double height) {
    final Insets insets = getInsets();
    // Width is the trigger plus two paddings of 30 for the arrow gap plus the widest group, with
    // the left and right insets added.
    return insets.getLeft()
      + + insets.getRight()
      + triggerOrderView.prefWidth(height)
      + ComplexOrderView.NODE_HORIZONTAL_PADDING * 2
      + MathUtil.max(ocoViews.stream().mapToDouble(node -> node.prefWidth(height)).toArray());
  }

  protected @Override double computePrefHeight(final double width) {
    final Insets insets = getInsets();
    // Height counts only the groups, with 10 between neighbours; two groups of 50 give 110 plus
    // insets, and the trigger's own height is not included.
    return insets.getTop()
      + insets.getBottom()
      + ComplexOrderView.NODE_VERTICAL_PADDING * (ocoViews.size() - 1)
      + ocoViews.stream().mapToDouble(node -> node.prefHeight(width)).sum();
  }

  @Override
  protected void layoutChildren() {
    final InsetsHelper insetsHelper = InsetsHelper.create(this);
    final double triggerHeight = triggerOrderView.prefHeight(-1);
    final double halfTriggerHeight = triggerHeight / 2d;
    final double triggerWidth = triggerOrderView.prefWidth(-1);

    final double middleY = insetsHelper.calcCenterY(0d);
    final double triggerY = middleY - halfTriggerHeight;

    final double triggerEndX =
      insetsHelper.leftToRight(triggerOrderView, insetsHelper.contentX, triggerY, triggerWidth, triggerHeight);
    // Groups start two paddings (60) to the right of the trigger, and the curves bend around
    // controlX, halfway across that gap.
    final double ocoStartX = triggerEndX + ComplexOrderView.NODE_HORIZONTAL_PADDING * 2;

    final double controlX = triggerEndX + ComplexOrderView.NODE_HORIZONTAL_PADDING;

    final int groupCount = triggerLineViews.size();
    // vertically center the stack of OCO groups
    double ocoOffsetY = (insetsHelper.contentHeight
      - (ComplexOrderView.NODE_VERTICAL_PADDING * (ocoViews.size() - 1)
      + ocoViews.stream().mapToDouble(node -> node.prefHeight(-1)).sum())) / 2d;

    // With a content height of 200 and two groups of 50, the stack is 110, so the first group
    // starts 45 down. The two-group branch advances by each group's own height, while the loop
    // places group i at the offset plus i times its own height and padding; the two give the same
    // positions when all groups share a height.
    if (groupCount == 2) {
      {
        final ArrowCubicCurve triggerLine = triggerLineViews.get(0);
        final OneCancelsOtherView<O> oco = ocoViews.get(0);
        final double ocoY = ocoOffsetY;
        final double ocoHeight = oco.prefHeight(-1);
        final double endLineY = ocoY + ocoHeight / 2d;
        // Each curve runs from the trigger's right edge at mid-height, through two control points,
        // to the start of its group at that group's mid-height.
        triggerLine.setPoints(
          triggerEndX, middleY,
          controlX, middleY,
          triggerEndX, endLineY,
          ocoStartX, endLineY);
        oco.resizeRelocate(ocoStartX, ocoY, oco.prefWidth(-1), ocoHeight);
        ocoOffsetY+= ocoHeight + ComplexOrderView.NODE_VERTICAL_PADDING;
      }
      {
        final ArrowCubicCurve triggerLine = triggerLineViews.get(1);
        final OneCancelsOtherView<O> oco = ocoViews.get(1);
        final double ocoHeight = oco.prefHeight(-1);
        final double ocoY = ocoOffsetY;
        final double endLineY = ocoY + ocoHeight / 2d;
        triggerLine.setPoints(
          triggerEndX, middleY,
          controlX, middleY,
          triggerEndX, endLineY,
          ocoStartX, endLineY);
        oco.resizeRelocate(ocoStartX, ocoY, oco.prefWidth(-1), ocoHeight);
      }
    } else {
      for (int i = 0; i < groupCount; i++) {
        final ArrowCubicCurve triggerLine = triggerLineViews.get(i);
        final OneCancelsOtherView<O> oco = ocoViews.get(i);
        final double ocoHeight = oco.prefHeight(-1);
        final double ocoY = ocoOffsetY + (ocoHeight * i) + (ComplexOrderView.NODE_VERTICAL_PADDING * i);
        final double endLineY = ocoY + ocoHeight / 2d;
        triggerLine.setPoints(
          triggerEndX, middleY,
          controlX, middleY,
          triggerEndX, endLineY,
          ocoStartX, endLineY);
        oco.resizeRelocate(ocoStartX, ocoY, oco.prefWidth(-1), ocoHeight);
      }
    }
  }
}
