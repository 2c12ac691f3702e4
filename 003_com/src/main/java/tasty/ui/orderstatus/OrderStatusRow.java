package tasty.ui.orderstatus;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;

/**
 * One row of an order status table: the first row of an order (leg 0) stands for the whole
 * order, the others for its further legs.
 */
public class OrderStatusRow {
    private final OrderStatus orderStatus;
    private final OrderStatusLeg orderStatusLeg;
    private final int legIndex;
    private final int legCount;

    public OrderStatusRow(final OrderStatus orderStatus, final OrderStatusLeg orderStatusLeg, final int legIndex, final int legCount) {
        this.orderStatus = orderStatus;
        this.orderStatusLeg = orderStatusLeg;
        this.legIndex = legIndex;
        this.legCount = legCount;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public OrderStatusLeg getOrderStatusLeg() {
        return orderStatusLeg;
    }

    /**
     * Only the header row gives the order, so order-level columns fill once per order and stay
     * empty on leg rows.
     */
    public OrderStatus getStatusForCell() {
        return isHeader() ? orderStatus : null;
    }

    public boolean isHeader() {
        return 0 == legIndex;
    }

    public boolean isLastLeg() {
        return legIndex == legCount - 1;
    }

    public int getLegIndex() {
        return legIndex;
    }
}
