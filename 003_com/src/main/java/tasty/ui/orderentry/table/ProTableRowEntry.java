/*
 * Base class shared by expiration header rows and strike rows; it keeps the expiration range and
 * reads the expiration and its date through it.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.ui.orderEntry.table.OptionExpirationRange;

import java.util.Date;

/**
 * A row of the option table: an expiration header or one of its strikes. Both belong to the
 * expiration range (the expiration and the strikes it shows).
 */
public class ProTableRowEntry extends BouleObject {

    private final OptionExpirationRange expirationRange;

    /**
     * The range is not null-checked here; with null, getExpiration and getExpirationDate throw
     * NullPointerException.
     */
    public ProTableRowEntry(OptionExpirationRange expirationRange) {
        this.expirationRange = expirationRange;
    }

    public OptionExpirationRange getExpirationRange() {
        return expirationRange;
    }

    public OptionExpiration getExpiration() {
        return expirationRange.getOptionExpiration();
    }

    public Date getExpirationDate() {
        return getExpiration().getDate();
    }
}
