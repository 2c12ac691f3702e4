/*
 * Each strike row keeps its strike, the expiration header row it belongs to, and two observable
 * in-the-money flags. Code in this package pushes the underlying's price in through
 * updateInTheMoney, and the view follows the flags through the read-only properties.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.Key;
import com.cylania.trade.model.OptionStrike;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;
import com.cylania.util.NumberUtil;

import java.util.Objects;

/**
 * A strike row of an expiration: the call and the put of one strike, and whether each is in the
 * money at the underlying's last price (a call below it, a put above it).
 */
public class ProTableStrikeEntry extends ProTableRowEntry {

    public enum Property implements Key {
        callInTheMoney,
        putInTheMoney
    }

    private final OptionStrike optionStrike;
    private final ProTableExpirationEntry expirationEntry;
    /**
     * Both flags start false and stay so until updateInTheMoney first runs.
     */
    private final BouleBooleanProperty callInTheMoney = new BouleBooleanProperty(this, Property.callInTheMoney, false);
    private final BouleBooleanProperty putInTheMoney = new BouleBooleanProperty(this, Property.putInTheMoney, false);

    public ProTableStrikeEntry(OptionExpirationRange expirationRange, OptionStrike optionStrike, ProTableExpirationEntry expirationEntry) {
        super(expirationRange);
        // The strike and the header row are required, unlike the range passed to the superclass.
        this.optionStrike = Objects.requireNonNull(optionStrike);
        this.expirationEntry = Objects.requireNonNull(expirationEntry);
    }

    public OptionStrike getOptionStrike() {
        return optionStrike;
    }

    public ProTableExpirationEntry getExpirationEntry() {
        return expirationEntry;
    }

    /**
     * Works out both flags for the underlying's last price; an unknown price puts neither in the
     * money.
     */
    void updateInTheMoney(double underlyingPrice) {
        // Package-private, so only this package can change the flags. Example with strike 100: a
        // price of 105 sets only the call flag, 95 sets only the put flag, and exactly 100 sets
        // neither, because both comparisons are strict.
        final boolean known = NumberUtil.isReal(underlyingPrice);
        final double strike = optionStrike.getStrikePrice();
        callInTheMoney.setValue(known && strike < underlyingPrice);
        putInTheMoney.setValue(known && strike > underlyingPrice);
    }

    public boolean isCallInTheMoney() {
        return callInTheMoney.getValue();
    }

    public BouleBooleanReadOnlyProperty callInTheMoneyProperty() {
        return callInTheMoney.getReadOnlyProperty();
    }

    public boolean isPutInTheMoney() {
        return putInTheMoney.getValue();
    }

    public BouleBooleanReadOnlyProperty putInTheMoneyProperty() {
        return putInTheMoney.getReadOnlyProperty();
    }
}
