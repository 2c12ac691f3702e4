/*
 * Colours the enriched transaction description by the direction of the transaction's action. The
 * single constant takes its text from the description property and its colour from the action
 * property, so each is keyed on its own. The direction getter maps the action's position type
 * through PositionUtil.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.util.PositionUtil;
import com.cylania.util.TransactionFormatUtil;

import java.util.function.Function;

/**
 * Transaction texts coloured by the direction of the transaction's action.
 */
public enum UiTransactionDirection implements UiBouleDirectionField<Transaction> {
    /**
     * A transaction without an action has no direction.
     */
    ENRICHED_DESCRIPTION(Transaction.Property.description, TransactionFormatUtil::enrichedDescription,
                         Transaction.Property.action, transaction -> {
        final Action action = transaction.getAction();
        // The null check covers only the action; the position type is passed to PositionUtil as it
        // is.
        return null == action ? null : PositionUtil.getNumericDirection(action.getPositionType());
    }),
    ;

    private final Key key;
    private final UiFormatter<Transaction> formatter;
    /**
     * Kept distinct from key because the colour depends on the action, not on the description.
     */
    private final Key directionKey;
    private final Function<Transaction, NumericDirection> directionGetter;

    UiTransactionDirection(final Key key, final UiFormatter<Transaction> formatter, final Key directionKey,
                           final Function<Transaction, NumericDirection> directionGetter) {
        this.key = key;
        this.formatter = formatter;
        this.directionKey = directionKey;
        this.directionGetter = directionGetter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<Transaction> getFormatter() {
        return formatter;
    }

    @Override
    public Key getDirectionKey() {
        return directionKey;
    }

    @Override
    public Function<Transaction, NumericDirection> getDirectionGetter() {
        return directionGetter;
    }
}
