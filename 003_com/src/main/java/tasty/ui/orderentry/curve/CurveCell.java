/*
 * Holds one row's expiration tuple, one ruler tick and the strike tuples that fall in both, as
 * built by CurveColumn. The expiration and option type are read through the tuple.
 * getFirstSecurity yields the option that CurveCellQuoteRenderer subscribes to for the cell's
 * price.
 */
package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.StrikeTuple;

import java.util.List;

/**
 * One cell of the curve: the strikes of one visible expiration (and option type) inside one ruler
 * tick.
 */
public class CurveCell {
    private final OptionExpirationTuple expirationTuple;
    private final CurveTick tick;
    /**
     * CurveColumn passes this as an unmodifiable list.
     */
    private final List<StrikeTuple> strikeTuples;

    public CurveCell(OptionExpirationTuple expirationTuple, CurveTick tick, List<StrikeTuple> strikeTuples) {
        this.expirationTuple = expirationTuple;
        this.tick = tick;
        this.strikeTuples = strikeTuples;
    }

    public OptionExpirationTuple getExpirationTuple() {
        return expirationTuple;
    }

    public OptionExpiration getOptionExpiration() {
        return expirationTuple.getOptionExpiration();
    }

    public OptionType getOptionType() {
        return expirationTuple.getOptionType();
    }

    public CurveTick getTick() {
        return tick;
    }

    public List<StrikeTuple> getStrikeTuples() {
        return strikeTuples;
    }

    public boolean isEmpty() {
        // A null list and an empty list both count as empty, which makes getFirstStrike return
        // null.
        return null == strikeTuples || strikeTuples.isEmpty();
    }

    public OptionStrike getFirstStrike() {
        if (isEmpty()) {
            return null;
        }
        // This is the first tuple in the order CurveColumn copied them from the tick.
        return strikeTuples.get(0).getStrike();
    }

    /**
     * The option of the first strike, of the cell's option type (calls when the type is open).
     */
    public Security getFirstSecurity() {
        OptionStrike strike = getFirstStrike();
        if (null == strike) {
            return null;
        }
        // A row with no option type is priced from its call.
        return strike.getSecurity(null == getOptionType() ? OptionType.CALL : getOptionType());
    }
}
