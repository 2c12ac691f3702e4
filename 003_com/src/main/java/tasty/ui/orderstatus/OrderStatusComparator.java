/*
 * Holds comparators for sorting order statuses. The private constructor leaves only static
 * members.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.model.OrderStatus;

import java.util.Comparator;

/**
 * Orders of order statuses.
 */
public final class OrderStatusComparator {
    private OrderStatusComparator() {
    }

    /**
     * Orders of one complex order together (by complex order id), plain orders after them; then
     * by order number, numerically where both are numbers.
     */
    public static final Comparator<OrderStatus> BY_COMPLEX_AND_ORDER_NUMBER = (left, right) -> {
        final int complex = Comparator.nullsLast(Comparator.<String>naturalOrder())
                .compare(left.getComplexOrderId(), right.getComplexOrderId());
        if (0 != complex) {
            return complex;
        }
        return compareNumbers(left.getOrderNumber(), right.getOrderNumber());
    };

    /**
     * Null order numbers sort first. Two numeric strings compare as numbers, so "9" precedes "10".
     * If either string fails to parse, both compare as strings, so "9" against "A1" uses
     * String.compareTo.
     */
    private static int compareNumbers(final String left, final String right) {
        if (null == left || null == right) {
            return null == left ? (null == right ? 0 : -1) : 1;
        }
        try {
            return Long.compare(Long.parseLong(left), Long.parseLong(right));
        } catch (NumberFormatException e) {
            return left.compareTo(right);
        }
    }
}
