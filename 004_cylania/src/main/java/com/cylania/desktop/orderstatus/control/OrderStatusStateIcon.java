/*
 * Draws an icon for an order status's state, plus a second filled icon beside it when the order
 * has fills but is not fully filled. Two adapters read the state and total fill quantity from the
 * same target order status, and a change in either runs the same handler. That handler sets the
 * primary icon and pseudo-class and adds or removes the secondary icon. The region's size comes
 * from the primary icon alone, while layoutChildren places the secondary icon by hand and shifts
 * the primary to make room.
 */
package com.cylania.desktop.orderstatus.control;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.javafx.util.EnumPseudoClassHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.Region;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An icon that shows the {@link OrderStatusState} of a specific {@link OrderStatus}
 */
public class OrderStatusStateIcon extends Region {

  private static final Logger logger = LoggerFactory.getLogger(OrderStatusStateIcon.class);
  private static final String ICON_CSS_CLASS = "order-status-state-icon";
  private static final String CONTAINER_CSS_CLASS = "order-status-state-icon-container";

  /**
   * The state adapter owns the target order status; fillSize follows that target through the
   * binding set up in the constructor.
   */
  private final ReadOnlyPropertyAdapter<OrderStatus, OrderStatusState> state;
  private final ReadOnlyPropertyAdapter<OrderStatus, Integer> fillSize;
  private final EnumPseudoClassHelper<OrderStatusState> pseudoHelper;
  private final IconView primary;
  /**
   * Non-null only while the order has fills and its state is not FILLED; it is unmanaged, so
   * adding or removing it needs an explicit requestLayout.
   */
  private IconView secondary;

  public OrderStatusStateIcon() {
    this.state = new ReadOnlyPropertyAdapter<>(this, "state", OrderStatus.Property.state, OrderStatus::getState);
    this.fillSize = new ReadOnlyPropertyAdapter<>(this, "fillSize", OrderStatus.Property.fillSize, OrderStatus::getTotalFillQuantity);
    this.pseudoHelper = EnumPseudo.ORDER_STATUS_STATE;
    primary = new IconView();
    primary.getStyleClass().add(ICON_CSS_CLASS);
    getChildren().add(primary);
    state.addListener((observableValue, old, state) -> handleOrderStatusStateChanged(observableValue, old, state));
    // A fill can change while the state does not, and it adds or drops the secondary icon too.
    fillSize.targetBouleProperty().bind(state.targetBouleProperty());
    // The fill count itself is ignored: the handler is rerun with the current state and a null old
    // value, so the state path decides again whether the secondary icon belongs.
    fillSize.addListener((observableValue, old, fills) -> handleOrderStatusStateChanged(state, null, getState()));
  }

  private void handleOrderStatusStateChanged(ObservableValue<? extends OrderStatusState> observableValue, OrderStatusState old, OrderStatusState state) {
    // A null state, for example when no order status is set, clears the pseudo-classes and the
    // icon and drops any secondary icon.
    if (null == state) {
      pseudoHelper.clearAll(primary);
      primary.setIcon(null);
      if (null != secondary) {
        getChildren().remove(secondary);
        secondary = null;
        requestLayout();
      }
      return;
    }
    updateStatusState(state);
  }

  private void updateStatusState(OrderStatusState state) {
    if (null == state)
      throw new IllegalArgumentException();
    // clearAndSet leaves only this state's pseudo-class on the primary icon, so CSS can style each
    // state.
    pseudoHelper.clearAndSet(primary, state);
    switch (state) {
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
      case PENDING:
      case SUBMITTED:
      case WORKING:
        primary.setIcon(DoughIcon.WORKING);
        break;
      // Any state not listed above is logged and shown as a bug glyph rather than left blank.
      default:
        logger.error("Unknown order status state: " + state);
        primary.setIcon(GlyphIcon.BUG);
        break;
    }
    final OrderStatus orderStatus = getOrderStatus();
    // Example: a PARTIALLY_REMOVED order with fills shows the canceled icon plus a filled
    // secondary; once it is FILLED, the secondary is removed because the primary already shows
    // filled.
    if (null != orderStatus && orderStatus.hasFills() && state != OrderStatusState.FILLED) {
      if (null == secondary) {
        secondary = NodeUtil.addStyleClass(new IconView(DoughIcon.FILLED), ICON_CSS_CLASS);
        secondary.setManaged(false);
        pseudoHelper.add(secondary, OrderStatusState.FILLED);
        // Index 0 puts the secondary first among the children, so the primary is drawn over it.
        getChildren().add(0, secondary);
        requestLayout();
      }
    } else if (null != secondary) {
      getChildren().remove(secondary);
      requestLayout();
      secondary = null;
    }
  }

  @Override
  protected double computeMinWidth(double height) {
    return primary.minWidth(height);
  }

  @Override
  protected double computeMinHeight(double width) {
    return primary.minHeight(width);
  }

  @Override
  protected double computePrefWidth(double height) {
    return primary.prefWidth(height);
  }

  @Override
  protected double computePrefHeight(double width) {
    return primary.prefHeight(width);
  }

  @Override
  protected double computeMaxWidth(double height) {
    return primary.maxWidth(height);
  }

  @Override
  protected double computeMaxHeight(double width) {
    return primary.maxHeight(width);
  }

  @Override
  protected void layoutChildren() {
    primary.autosize();
    LayoutUtil.center(this, primary);

    if (null != secondary) {
      // The offset is a quarter of the primary's preferred width. Example: with a width of 16 and
      // the primary centered at x 10, the offset is 4, so the primary moves to 14 and the
      // secondary sits at 6.
      final double halfWidth = primary.prefWidth(-1) / 4d;
      final double originalLayoutX = primary.getLayoutX();
      primary.setLayoutX(originalLayoutX + halfWidth);

      secondary.autosize();
      secondary.setLayoutX(originalLayoutX - halfWidth);
      // The secondary is placed half a pixel above the primary.
      secondary.setLayoutY(primary.getLayoutY() - 0.5d);
    }
  }

  /**
   * The {@link OrderStatus} whose {@link OrderStatusState} this icon shows
   *
   * @return property
   */
  public ObjectProperty<OrderStatus> orderStatusProperty() {
    // Binding or setting this property retargets the state adapter and, through the binding, the
    // fill adapter too.
    return state.targetBouleProperty();
  }

  /**
   * The {@link OrderStatus} whose {@link OrderStatusState} this icon shows
   *
   * @return value
   */
  public OrderStatus getOrderStatus() {
    return state.getTargetBoule();
  }

  public void setOrderStatus(final OrderStatus status) {
    state.setTargetBoule(status);
  }

  /**
   * The {@link OrderStatusState state} of this display
   *
   * @return property
   */
  public ObservableValue<OrderStatusState> stateProperty() {
    return state;
  }

  /**
   * The {@link OrderStatusState state} of this display
   *
   * @return state
   */
  public OrderStatusState getState() {
    return state.get();
  }
}
