/*
 * Keeps, on top of the single-security order state, a price offset multiplier for a grid cell and
 * a flag that disables its input. The multiplier is offered from a fixed list of choices. An
 * observer on the order type keeps the flag true for every order type except stop-limit.
 */
package tasty.ui.orderentry;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleProperty;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderType;

import java.util.List;

/**
 * The order of one grid cell. A stop-limit order puts its limit a number of price steps (the price
 * offset multiplier) past its stop trigger; other order types have no offset.
 */
public class GridTradingState extends SingleUnderlyingTradingState {

    /**
     * These are the choices offered to the view; the setter does not limit the multiplier to this
     * list, so any non-negative value can be stored.
     */
    public static final List<Integer> PRICE_OFFSET_MULTIPLIER_CHOICES = List.of(0, 1, 2, 3, 4, 5, 10, 20, 50);

    private final BouleProperty<Integer> priceOffsetMultiplier = new BouleProperty<>(this, Property.priceOffsetMultiplier, 1);
    private final BouleProperty<List<Integer>> priceOffsetMultiplierChoices =
            new BouleProperty<>(this, Property.priceOffsetMultiplierChoices, PRICE_OFFSET_MULTIPLIER_CHOICES);
    /**
     * Starts true and is only recomputed when the order entry's order type changes, through the
     * constructor's observer.
     */
    private final BouleBooleanProperty priceOffsetDisabled = new BouleBooleanProperty(this, Property.priceOffsetDisabled, true);

    public GridTradingState() {
        getOrderEntry().addObserver(OrderEntry.Property.orderType,
                event -> priceOffsetDisabled.setValue(OrderType.STOP_LIMIT != getOrderEntry().getOrderType()));
    }

    public Integer getPriceOffsetMultiplier() {
        return priceOffsetMultiplier.get();
    }

    public void setPriceOffsetMultiplier(Integer multiplier) {
        // Null becomes 0 and negatives are clamped to 0: -3 stores 0, 7 stores 7.
        priceOffsetMultiplier.set(null == multiplier ? 0 : Math.max(0, multiplier));
    }

    public List<Integer> getPriceOffsetMultiplierChoices() {
        return priceOffsetMultiplierChoices.get();
    }

    public boolean isPriceOffsetDisabled() {
        return priceOffsetDisabled.getValue();
    }
}
