/*
 * Formats the money fields of a transaction by tying each transaction property to a CostFormatUtil
 * rule. The value without fees uses the gain rule, while fees and commission use the position cost
 * rule. Every call passes null as the second argument.
 */
package tasty.ui.boule;

import com.cylania.boule.Key;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.util.CostFormatUtil;

/**
 * Money fields of a transaction.
 */
public enum UiTransaction implements UiBouleField<Transaction> {
    /**
     * Watches the value property even though the text shows the value without fees.
     */
    VALUE_WITHOUT_FEES(Transaction.Property.value,
                       transaction -> CostFormatUtil.Field.gain.format(transaction.getValueWithoutFees(), null)),
    TRANSACTION_FEES(Transaction.Property.transactionFees,
                     transaction -> CostFormatUtil.Field.positionCost.format(transaction.getTransactionFees(), null)),
    COMMISSION(Transaction.Property.commission,
               transaction -> CostFormatUtil.Field.positionCost.format(transaction.getCommission(), null)),
    ;

    private final Key key;
    private final UiFormatter<Transaction> formatter;

    UiTransaction(final Key key, final UiFormatter<Transaction> formatter) {
        this.key = key;
        this.formatter = formatter;
    }

    @Override
    public Key getKey() {
        return key;
    }

    @Override
    public UiFormatter<Transaction> getFormatter() {
        return formatter;
    }
}
