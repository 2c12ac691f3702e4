/*
 * Maps one transaction record onto a Transaction. Each money field is read as an amount plus its
 * effect field through TwCostUtil. The three fee kinds are totalled into transaction fees. Order
 * details, dates and type codes are then copied, with the raw type strings kept beside the parsed
 * values.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Transaction;
import com.cylania.tw.util.TwActionUtil;
import com.cylania.tw.util.TwCostUtil;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.tw.util.TwTransactionTypeUtil;
import com.cylania.util.RequestStateParser;

import java.util.Date;

public class TwTransactionParser implements RequestStateParser<Transaction, SourceHelper> {
    /**
     * @param transaction The model target
     * @param source      The source response
     */
    @Override
    public void parse(Transaction transaction, SourceHelper source) {
        // The value is read from its own pair of fields and is stored apart from every fee and the
        // commission.
        transaction.setValueWithoutFees(TwCostUtil.parseCost(source, "value", "value-effect"));

        final Cost regulatoryFees = TwCostUtil.parseCost(source, "regulatory-fees", "regulatory-fees-effect");
        transaction.setRegulatoryFees(regulatoryFees);

        final Cost clearingFees = TwCostUtil.parseCost(source, "clearing-fees", "clearing-fees-effect");
        transaction.setClearingFees(clearingFees);

        final Cost propIndexFees = TwCostUtil.parseCost(source, "proprietary-index-option-fees", "proprietary-index-option-fees-effect");
        transaction.setProprietaryIndexOptionFees(propIndexFees);

        transaction.setCommission(TwCostUtil.parseCost(source, "commission", "commission-effect"));

        // The total starts at Cost.ZERO and is adjusted only by the fees that are present, so a
        // missing fee field contributes nothing. The commission is not part of this total.
        Cost transactionFees = Cost.ZERO;
        if (null != regulatoryFees) {
            transactionFees = transactionFees.adjust(regulatoryFees);
        }
        if (null != clearingFees) {
            transactionFees = transactionFees.adjust(clearingFees);
        }
        if (null != propIndexFees) {
            transactionFees = transactionFees.adjust(propIndexFees);
        }
        transaction.setTransactionFees(transactionFees);

        transaction.setOrderNumber(source.getString("order-id"));
        transaction.setOrderPrice(source.getDouble("price"));
        transaction.setQuantity(source.getDouble("quantity"));

        transaction.setExecutedAt(TwDateUtil.parseIsoDateTime(source.getString("executed-at")));

        // When TwDateUtil.parseDate returns null, the executed-at time stands in as the
        // transaction date. This step reads getExecutedAt, so it must run after setExecutedAt
        // above.
        final Date transactionDate = TwDateUtil.parseDate(source.getString("transaction-date"));
        if (null == transactionDate) {
            transaction.setTransactionDate(transaction.getExecutedAt());
        }
        else {
            transaction.setTransactionDate(transactionDate);
        }

        transaction.setDescription(source.getString("description"));

        // The raw type string is stored alongside whatever TwTransactionTypeUtil.parse maps it to.
        // The sub-type is kept only in raw form.
        final String transactionType = source.getString("transaction-type");
        transaction.setTransactionTypeRaw(transactionType);
        transaction.setTransactionType(TwTransactionTypeUtil.parse(transactionType));
        transaction.setTransactionSubTypeRaw(source.getString("transaction-sub-type"));
        transaction.setAction(TwActionUtil.parse(source.getString("action")));
    }
}
