/*
 * Display fields for transaction rows. ENRICHED_DESCRIPTION is a BouleDirectionField: it pairs the
 * enriched description text with a numeric direction derived from the action's position type. The
 * three money fields format amounts through CostFormatUtil, always passing null as the second
 * argument.
 */
package com.cylania.desktop.boule;

import com.cylania.trade.model.Action;
import com.cylania.trade.model.Transaction;
import com.cylania.trade.util.CostFormatUtil;
import com.cylania.trade.util.PositionUtil;
import com.cylania.util.TransactionFormatUtil;

public class TransactionField {

    public static final BouleDirectionField<Transaction> ENRICHED_DESCRIPTION = new BouleDirectionField<>(
        Transaction.Property.description,
        TransactionFormatUtil::enrichedDescription,
        Transaction.Property.action,
        entry -> {
            // A transaction with no action gets a null direction instead of a
            // NullPointerException.
            Action action = entry.getAction();
            if (null == action) {
                return null;
            }
            return PositionUtil.getNumericDirection(action.getPositionType());
        }
    );

    /**
     * Keyed on the value property but shows the value without fees, formatted as a gain.
     */
    public static final SimpleBouleField<Transaction> VALUE_WITHOUT_FEES = new SimpleBouleField<>(
        Transaction.Property.value,
        transaction -> CostFormatUtil.Field.gain.format(transaction.getValueWithoutFees(), null)
    );

    /**
     * Fees and commission below share the positionCost format rather than the gain format used for
     * the value.
     */
    public static final SimpleBouleField<Transaction> TRANSACTION_FEES = new SimpleBouleField<>(
        Transaction.Property.transactionFees,
        transaction -> CostFormatUtil.Field.positionCost.format(transaction.getTransactionFees(), null)
    );


    public static final SimpleBouleField<Transaction> COMMISSION = new SimpleBouleField<>(
        Transaction.Property.commission,
        transaction -> CostFormatUtil.Field.positionCost.format(transaction.getCommission(), null)
    );
}
