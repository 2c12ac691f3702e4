package com.cylania.desktop.orderstatus.control;

import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Region;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

/**
 * Icon for an order's state; when a non-filled order already has fills, a second filled icon is
 * drawn offset behind the primary one.
 */
public class OrderStatusStateIcon extends Region {

  private static final Logger logger = LoggerFactory.getLogger(OrderStatusStateIcon.class);

  /** The default style class used for the order state icon. */
  private static final String ICON_CSS_CLASS = "order-status-state-icon";

  /** Observes the order status that we're showing the state for. */
  private final ReadOnlyPropertyAdapter<OrderStatus, OrderStatusState> state = new ReadOnlyPropertyAdapter<>(
      this,
      "state",
      OrderStatus.Property.state,
      OrderStatus::getState);

  /** Observes the fills of the same order status, which can change while its state does not. */
  private final ReadOnlyPropertyAdapter<OrderStatus, Integer> fillSize = new ReadOnlyPropertyAdapter<>(
      this,
      "fillSize",
      OrderStatus.Property.fillSize,
      OrderStatus::getTotalFillQuantity);

  /** The pseudo-class helper that will track the various states in CSS. */
  private final EnumPseudoClassHelper<OrderStatusState> pseudoHelper = EnumPseudo.ORDER_STATUS_STATE;

  /** The primary icon that will show the state. */
  private final IconView primary = new IconView();

  /** The optional secondary icon that will show additional details about the order state. If present, will
   * indicate that part of the order has been filled. */
  private IconView secondary;

  public OrderStatusStateIcon() {
    primary.getStyleClass().add(ICON_CSS_CLASS);

    // Add the primary icon - the secondary icon is managed dynamically if it's required.
    getChildren().add(primary);

    // Icon updates are driven by state and fill changes of the observed order status.
    state.addListener((observable,
                       oldValue,
                       newValue) -> handleOrderStatusStateChanged(observable, oldValue, newValue));
    fillSize.targetBouleProperty().bind(state.targetBouleProperty());
    fillSize.addListener((observable,
                          oldValue,
                          newValue) -> handleOrderStatusStateChanged(state, null, getState()));
  }

  /*****************************************************************************
   * Implementation
   ****************************************************************************/

  private void handleOrderStatusStateChanged(final ObservableValue<? extends OrderStatusState> observableValue,
                                             final OrderStatusState old,
                                             final OrderStatusState statusState) {
    // No state clears the primary icon's pseudo-classes and icon, and removes any secondary icon.
    if (null == statusState) {
      pseudoHelper.clearAll(primary);
      primary.setIcon(null);

      if (null != secondary) {
        // Remove our graphic if it's present.
        getChildren().remove(secondary);

        // Dereference our graphic since it's no longer valid.
        secondary = null;

        // Let the pane know that something actually changed.
        requestLayout();
      }
    } else {
      updateStatusState(statusState);
    }
  }

  /**
   * Sets the primary icon for the state and adds or removes the secondary partial-fill icon.
   * Callers must pass a non-null state.
   */
  private void updateStatusState(OrderStatusState statusState) {
    if (null == statusState) {
      throw new IllegalArgumentException();
    }

    // Clearing before setting keeps exactly one state pseudo-class on the primary icon.
    pseudoHelper.clearAndSet(primary, statusState);

    switch (statusState) {
      case PENDING:
      case SUBMITTED:
      case WORKING:
        primary.setIcon(DoughIcon.WORKING);
        break;
      case CANCELED:
      case EXPIRED:
      case REJECTED:
      case REMOVED:
      case PARTIALLY_REMOVED:
        primary.setIcon(DoughIcon.CANCELED);
        break;
      case FILLED:
        primary.setIcon(DoughIcon.FILLED);
        break;
      // Unlisted states are logged and shown with a bug icon.
      default:
        logger.error("Unknown order status state: " + statusState);
        primary.setIcon(GlyphIcon.BUG);
        break;
    }

    final OrderStatus orderStatus = getOrderStatus();
    // The secondary icon marks partial fills, so it appears only when fills exist and the order is
    // not fully filled.
    if (null != orderStatus && orderStatus.hasFills() && statusState != OrderStatusState.FILLED) {
      if (null == secondary) {
        // Create a new filled icon.
        secondary = NodeUtil.addStyleClass(new IconView(DoughIcon.FILLED), ICON_CSS_CLASS);
        // Unmanaged so it does not affect the size computed from the primary icon; layoutChildren
        // positions it.
        secondary.setManaged(false);
        // Styled as FILLED so it looks like the filled icon regardless of the order's actual
        // state.
        pseudoHelper.add(secondary, OrderStatusState.FILLED);

        // Insert the secondary icon before the primary one.
        getChildren().add(0, secondary);

        // Let the pane know something changed.
        requestLayout();
      }
    } else if (null != secondary) {
      // Remove our graphic if it's present.
      getChildren().remove(secondary);

      // Let the pane know that something actually changed.
      requestLayout();

      // Dereference our graphic since it's no longer valid.
      secondary = null;
    }
  }

  /*****************************************************************************
   * Region implementation
   ****************************************************************************/

  @Override
  protected double computeMinWidth(final double height) {
    // All sizing comes from the primary icon alone; the secondary icon overlaps it and adds no
    // space.
    return primary.minWidth(height);
  }

  @Override
  protected double computeMinHeight(final double width) {
    return primary.minHeight(width);
  }

  @Override
  protected double computePrefWidth(final double height) {
    return primary.prefWidth(height);
  }

  @Override
  protected double computePrefHeight(final double width) {
    return primary.prefHeight(width);
  }

  @Override
  protected double computeMaxWidth(final double height) {
    return primary.maxWidth(height);
  }

  @Override
  protected double computeMaxHeight(final double width) {
    return primary.maxHeight(width);
  }

  @Override
  protected void layoutChildren() {
    // Center the primary first, then split both icons apart by a quarter of its preferred width.
    // For a width of 16, primary moves right by 4 and secondary sits 4 left of the centered
    // position.
    LayoutUtil.center(this, primary);

    if (null != secondary) {
      final double offset = primary.prefWidth(-1) / 4.0;
      final double primaryX = primary.getLayoutX();
      primary.setLayoutX(primaryX + offset);
      secondary.autosize();
      secondary.setLayoutX(primaryX - offset);
      // Nudged half a pixel up relative to the primary.
      secondary.setLayoutY(primary.getLayoutY() - .5);
    }
  }

  /*****************************************************************************
   * Properties
   ****************************************************************************/

  /** @return The order status that we're showing data for. */
  public OrderStatus getOrderStatus() {
    return state.getTargetBoule();
  }

  /** The order status that we're showing data for. */
  public ObjectProperty<OrderStatus> orderStatusProperty() {
    return state.targetBouleProperty();
  }

  /** The order status that we're showing data for. */
  public void setOrderStatus(final OrderStatus orderStatus) {
    this.state.setTargetBoule(orderStatus);
  }

  /**
   * @return The order state that should be rendered by the control. This property will be bound to the state of the
   * order (assuming it has one), so clients should not try to bind this directly. Setting the order status directly will
   * update the state.
   */
  public OrderStatusState getState() {
    return state.get();
  }

  /**
   * The order state that should be rendered by the control. This property will be bound to the state of the order
   * (assuming it has one), so clients should not try to bind this directly. Setting the order status directly will
   * update the state.
   */
  public ObservableValue<OrderStatusState> stateProperty() {
    return state;
  }

}
