package tasty.ui.orderentry.curve;

import com.cylania.trade.model.OptionStrike;
import com.cylania.ui.orderEntry.curve.StrikeTuple;

import java.util.List;

/**
 * One step of the strike ruler, from price to endPrice, and the strikes (of any selected
 * expiration) that fall inside it.
 */
public class CurveTick {
    private final double price;
    private final double endPrice;
    private final List<StrikeTuple> strikeTuples;

    public CurveTick(double price, double endPrice, List<StrikeTuple> strikeTuples) {
        this.price = price;
        this.endPrice = endPrice;
        this.strikeTuples = strikeTuples;
    }

    public double getPrice() {
        return price;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public List<StrikeTuple> getStrikeTuples() {
        return strikeTuples;
    }

    public boolean isEmpty() {
        return null == strikeTuples || strikeTuples.isEmpty();
    }

    public OptionStrike getFirstStrike() {
        if (isEmpty())
            return null;
        return strikeTuples.get(0).getStrike();
    }

    public boolean contains(double value) {
        return value >= price && value < endPrice;
    }
}
