/*
 * A single-instance field that turns an order status into a short timestamp label. For views that
 * implement its Adapter, it also pushes the raw state. It is keyed by state but observes state,
 * fill size and cancel time, so a fill or a cancel also redraws it. render writes the label and
 * then the state, and clear resets both to null.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Short label for the time an order status shows: "Fill" once anything filled, "Out" for a
 * cancel with a cancel time, empty otherwise. Views that can show the order's state get it too.
 */
public enum UiOrderStatusTimestampType implements UiBouleBaseField<UiOrderStatusTimestampType.Adapter, OrderStatus> {
    INSTANCE;

    public static final String FILL = "Fill";
    public static final String EMPTY = "";
    public static final String OUT = "Out";

    /**
     * A view that shows the order's state, e.g. as a style.
     */
    public interface Adapter extends UiViewAdapter {
        void setOrderStatusState(OrderStatusState state);
    }

    /**
     * Fill size and cancel time are observed alongside state because the label changes with fills
     * on a working order and with the presence of a cancel time.
     */
    private static final List<Key> OBSERVED_KEYS = Arrays.asList(OrderStatus.Property.state, OrderStatus.Property.fillSize,
                                                                 OrderStatus.Property.canceledAt);

    @Override
    public Key getKey() {
        return OrderStatus.Property.state;
    }

    @Override
    public List<Key> getObservedKeys() {
        return OBSERVED_KEYS;
    }

    @Override
    public String format(final OrderStatus source) {
        // A missing status or state gives null rather than EMPTY, which separates "no data" from
        // "a state without a label".
        if (null == source || null == source.getState()) {
            return null;
        }
        switch (source.getState()) {
            case WORKING:
                // Partial fills are labelled too.
                return source.getTotalFillQuantity() > 0 ? FILL : EMPTY;
            case FILLED:
                return FILL;
            case CANCELED:
                final Date canceledAt = source.getCanceledAt();
                return null == canceledAt ? EMPTY : OUT;
            default:
                return EMPTY;
        }
    }

    @Override
    public void render(final UiViewAdapter adapter, final OrderStatus source) {
        adapter.setText(format(source));
        // Views that do not implement Adapter get only the text; the instanceof check lets one
        // field serve both kinds of view.
        if (adapter instanceof Adapter) {
            ((Adapter) adapter).setOrderStatusState(source.getState());
        }
    }

    @Override
    public void clear(final UiViewAdapter adapter) {
        // Clearing mirrors render, so an Adapter view also loses the state it was given before.
        adapter.setText(null);
        if (adapter instanceof Adapter) {
            ((Adapter) adapter).setOrderStatusState(null);
        }
    }
}
