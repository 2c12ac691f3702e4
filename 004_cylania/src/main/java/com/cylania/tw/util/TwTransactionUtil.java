/*
 * Turns order fills into Transactions and adds them to an account's transaction map, keyed by fill
 * id. update(Account) walks each order status. The per-order update skips futures legs and fills
 * whose id is already in the map, converts the remaining fills with convert, and adds them in one
 * batch.
 */
package com.cylania.tw.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.OrderFill;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.Transaction;
import com.cylania.util.ArrayProxyMap;

import java.util.ArrayList;
import java.util.List;

public final class TwTransactionUtil {
    private TwTransactionUtil() {
    }

    public static Transaction convert(OrderStatusLeg orderStatusLeg, OrderFill fill) {
        Transaction transaction = new Transaction(fill.getFillId(), orderStatusLeg.getSecurity());
        transaction.setExecutedAt(fill.getExecutionReportedDateTime());
        transaction.setTransactionDate(fill.getExecutionReportedDateTime());
        transaction.setQuantity(fill.getQuantity());
        transaction.setAction(orderStatusLeg.getAction());


        // The value is price times quantity times the leg's multiplier, for example 1.50 × 2 × 100
        // = 300. It is recorded as a credit or a debit according to the leg's side and excludes
        // fees.
        double rawValue = fill.getPrice() * fill.getQuantity() * orderStatusLeg.getMultiplier();
        Cost value = orderStatusLeg.isCredit() ? Cost.credit(rawValue) : Cost.debit(rawValue);
        transaction.setValueWithoutFees(value);

        return transaction;
    }

    public static void update(Account account) {
        ArrayProxyMap<String, Transaction> transactions = account.getTransactions();
        for (OrderStatus orderStatus : account.getOrderStatuses()) {
            update(transactions, orderStatus);
        }
    }

    public static void update(ArrayProxyMap<String, Transaction> transactions, OrderStatus orderStatus) {
        // New transactions are gathered in this list and added with a single addAll after all legs
        // have been scanned.
        List<Transaction> all = new ArrayList<>();
        for (OrderStatusLeg leg : orderStatus.getOrderStatusLegs()) {
            if (leg.isFutures()) {
                continue;
            }

            for (OrderFill fill : leg.getFills()) {
                if (!transactions.containsKey(fill.getFillId())) {
                    Transaction transaction = convert(leg, fill);
                    all.add(transaction);
                }
            }
        }
        transactions.addAll(all);
    }
}
