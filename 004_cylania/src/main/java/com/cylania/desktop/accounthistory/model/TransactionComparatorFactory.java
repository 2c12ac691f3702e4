/*
 * Static factories that return a fresh Transaction comparator on each call, one each for execution
 * time, security, value without fees and transaction type.
 */
package com.cylania.desktop.accounthistory.model;

import com.cylania.trade.model.CostComparators;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityComparators;
import com.cylania.trade.model.Transaction;

import java.util.Comparator;

public final class TransactionComparatorFactory {
    private TransactionComparatorFactory() {}

    /**
     * Ascending by the natural order of getExecutedAt.
     */
    public static Comparator<Transaction> timeComparator() {
        return (t1, t2) -> t1.getExecutedAt().compareTo(t2.getExecutedAt());
    }

    /**
     * SecurityComparators.DEFAULT is consulted only when both securities are present. For example,
     * t1 without a security against t2 with one returns 1, and two transactions without securities
     * compare as 0.
     */
    public static Comparator<Transaction> symbolComparator() {
        return (t1, t2) -> {
            final Security s1 = t1.getSecurity();
            final Security s2 = t2.getSecurity();
            // Transactions without a security sort last
            if(null == s1) {
                return (null == s2 ? 0 : 1);
            }
            if(null == s2) {
                return -1;
            }
            return SecurityComparators.DEFAULT.compare(s1, s2);
        };
    }

    /**
     * Compares values without fees using the credit-before-debit cost ordering that the
     * year-to-date table also uses.
     */
    public static Comparator<Transaction> amountComparator() {
        return (t1, t2) -> CostComparators.CREDIT_BEFORE_DEBIT.compare(t1.getValueWithoutFees(), t2.getValueWithoutFees());
    }

    /**
     * Orders by the natural compareTo of the transaction type.
     */
    public static Comparator<Transaction> transactionTypeComparator() {
        return (t1, t2) -> t1.getTransactionType().compareTo(t2.getTransactionType());
    }
}
