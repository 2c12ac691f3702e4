/*
 * Leg texts that also carry a direction. Each constant holds a formatter and a direction getter
 * that both read the leg's action, and both observe only the action key. ACTION takes its
 * direction from the long or short side of the action through the direction helper.
 * COST_EFFECT_SHORT takes it from the action's cost effect. A null action gives null text and a
 * null direction, which render turns into a cleared direction.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.text.TextBundle;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.CostEffect;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OrderEntryLeg;

import java.util.function.Function;

/**
 * Texts of an order leg coloured by their side: buying up, selling down.
 */
public enum UiOrderEntryLegDirection implements UiBouleDirectionField<OrderEntryLeg> {
    /**
     * The action, e.g. "Buy to Open".
     */
    ACTION(OrderEntryLeg.Property.action,
           leg -> null == leg.getAction() ? null : TextBundle.ORDER_ENTRY.getNestedText(leg.getAction()),
           leg -> direction(leg.getAction())),
    /**
     * The cost effect's short code, e.g. "db" for a debit.
     */
    COST_EFFECT_SHORT(OrderEntryLeg.Property.action,
                      leg -> {
                          // The cost effect is read again in the direction getter, because
                          // formatter and getter are separate lambdas that share no state.
                          final CostEffect effect = null == leg.getAction() ? null : leg.getAction().getCostEffect();
                          return null == effect ? null : effect.getShortCode();
                      },
                      leg -> {
                          final CostEffect effect = null == leg.getAction() ? null : leg.getAction().getCostEffect();
                          if (null == effect) {
                              return null;
                          }
                          // Credit shows up and debit down; an effect that is neither looks same.
                          return effect.isCredit() ? NumericDirection.UP : effect.isDebit() ? NumericDirection.DOWN : NumericDirection.SAME;
                      }),
    ;

    private final Key key;
    private final UiFormatter<OrderEntryLeg> formatter;
    private final Function<OrderEntryLeg, NumericDirection> directionGetter;

    UiOrderEntryLegDirection(final Key key, final UiFormatter<OrderEntryLeg> formatter,
                             final Function<OrderEntryLeg, NumericDirection> directionGetter) {
        this.key = key;
        this.formatter = formatter;
        this.directionGetter = directionGetter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public Key getDirectionKey() {
        return key;
    }

    @Override
    public UiFormatter<OrderEntryLeg> getFormatter() {
        return formatter;
    }

    @Override
    public Function<OrderEntryLeg, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }

    /**
     * Long actions map to UP and short ones to DOWN. An action that is neither gives SAME, and a
     * null action gives null, which clears the view's direction.
     */
    static NumericDirection direction(final Action action) {
        if (null == action) {
            return null;
        }
        if (action.isLong()) {
            return NumericDirection.UP;
        }
        return action.isShort() ? NumericDirection.DOWN : NumericDirection.SAME;
    }
}
