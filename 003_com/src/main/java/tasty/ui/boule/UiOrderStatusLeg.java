/*
 * Gives working-order leg texts that depend on several leg properties. The single constant
 * delegates to CurveModeFlagUtil.description and redraws when the remaining quantity, the quantity
 * or the action changes.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.OrderStatusLeg;

import java.util.Arrays;
import java.util.List;

/**
 * Texts of one leg of a working order, made of several properties.
 */
public enum UiOrderStatusLeg implements UiBouleMultiField<OrderStatusLeg> {
    /**
     * Remaining quantity and kind of the leg, as the curve's working-order flag shows it.
     */
    CURVE_MODE_FLAG_DESCRIPTION(CurveModeFlagUtil::description,
                                OrderStatusLeg.Property.remainingQuantity, OrderStatusLeg.Property.quantity,
                                OrderStatusLeg.Property.action),
    ;

    private final UiFormatter<OrderStatusLeg> formatter;
    private final List<Key> keys;

    /**
     * The formatter comes first because the keys are a varargs parameter, which Java requires to
     * be last.
     */
    UiOrderStatusLeg(final UiFormatter<OrderStatusLeg> formatter, final Key... keys) {
        this.formatter = formatter;
        this.keys = Arrays.asList(keys);
    }

    @Override
    public List<Key> getKeys() {
        return keys;
    }

    @Override
    public UiFormatter<OrderStatusLeg> getFormatter() {
        return formatter;
    }
}
