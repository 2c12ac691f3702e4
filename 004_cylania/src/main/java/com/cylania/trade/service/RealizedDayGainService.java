/*
 * Works out the realized gain of the day for each position. Transactions dated today are grouped
 * by security and ordered by execution time. For equities, each closing fill is matched against
 * today's opening lots, oldest first. Any quantity left once those lots run out is valued against
 * the position's close price. For futures, the day's transaction values without fees are combined
 * directly. The per-security result is written onto the account's matching position entry.
 */
package com.cylania.trade.service;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.Transaction;
import com.cylania.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RealizedDayGainService {
    
    /**
     * Orders oldest execution first, which is the order the lot matching relies on.
     */
    private static final Comparator<Transaction> BY_EXECUTED_AT = new Comparator<Transaction>() {
        @Override
        public int compare(Transaction o1, Transaction o2) {
            return o1.getExecutedAt().compareTo(o2.getExecutedAt());
        }
    };
    
    /**
     * An opening quantity from today not yet matched by a close, with its per-unit open cost; when
     * a close uses only part of it, a smaller replacement lot is pushed back instead of mutating
     * this one.
     */
    private static class Lot {
        final int quantity;
        final Cost avgOpenCost;
        final PositionType positionType;
        private Lot(int quantity, Cost avgOpenCost, PositionType positionType) {
            this.quantity = quantity;
            this.avgOpenCost = avgOpenCost;
            this.positionType = positionType;
        }
    }
    
    /**
     * Keeps only transactions whose transaction date falls on the same day as today and groups
     * them per security, in the order each security first appears. An empty list gives an empty
     * map.
     */
    public static Map<Security, List<Transaction>> filterAndGroupTransactions(List<Transaction> allTransactions, Date today) {
        Map<Security, List<Transaction>> result = new LinkedHashMap<>();
        for (Transaction transaction : allTransactions) {
            if (!DateUtil.isSameDay(today, transaction.getTransactionDate())) {
                continue;
            }
            
            Security security = transaction.getSecurity();
            List<Transaction> groupedTransactions = result.get(security);
            if (null == groupedTransactions) {
                groupedTransactions = new ArrayList<Transaction>();
                result.put(security, groupedTransactions);
            }
            
            groupedTransactions.add(transaction);
        }
        
        // Sorting happens after grouping so every list handed to the equity and futures
        // calculations is oldest to newest.
        for (List<Transaction> grouped : result.values()) {
            Collections.sort(grouped, BY_EXECUTED_AT);
        }
        
        return result;
    }
    
    /**
     * Only securities traded today that also have a position entry get a new value; traded
     * securities with no entry are skipped, and entries with no trades today are left untouched.
     */
    public static void computeBasedOnPreviousDaySettlementPrice(Account account, Date today) {
        // Filter transactions applied to today:
        Map<Security, List<Transaction>> filteredTransactions = filterAndGroupTransactions(account.getTransactions(), today);
        
        for (Map.Entry<Security, List<Transaction>> transactionsEntry : filteredTransactions.entrySet()) {
            PositionEntry positionEntry = account.getPosition().findPositionEntry(transactionsEntry.getKey());
            if (null == positionEntry) {
                continue;
            }
            
            Cost result = computeBasedOnPreviousDaySettlementPrice(positionEntry.getSecurity(), positionEntry.getClosePrice(), transactionsEntry.getValue());
            positionEntry.setRealizedDayGainClosed(result);
        }
    }

    
    /**
     * Futures ignore the close price entirely; every other asset type goes through lot matching.
     */
    public static Cost computeBasedOnPreviousDaySettlementPrice(Security security, double closePrice, List<Transaction> transactions) {
        if (security.getAssetType().isFutures()) {
            return computeBasedOnPreviousDaySettlementPriceFutures(transactions);
        }
        
        return computeBasedOnPreviousDaySettlementPriceEquities(closePrice, transactions);
    }
    
    /**
     * Expects transactions sorted by oldest to newest
     */
    public static Cost computeBasedOnPreviousDaySettlementPriceEquities(double closePrice, List<Transaction> transactions) {
        // Lots come only from today's opening transactions and are consumed from the front; the
        // int casts drop any fractional deliverable quantity.
        Deque<Lot> lots = new LinkedList<Lot>();
        Cost result = Cost.ZERO;
        
        for (Transaction transaction : transactions) {
            double deliverableQuantity = transaction.getDeliverableQuantity();
            
            // A transaction that is neither open nor close adds no lot and no gain.
            if (transaction.isOpen()) {
                // Opening transactions become lots at their average cost per unit
                Lot lot = new Lot((int) deliverableQuantity, transaction.getValueWithoutFees().divide(deliverableQuantity), transaction.getPositionType());
                lots.add(lot);
            } else if (transaction.isClose()) {
                // Per-unit fill price. Example: lots of 60 and 50 and a close of 80 use all 60,
                // then 20 of the 50, leaving a lot of 30 at the front for the next close.
                Cost avgFillPrice = transaction.getValueWithoutFees().divide(deliverableQuantity);
                Cost dayGain = computeDayGain(closePrice, avgFillPrice, lots, (int) deliverableQuantity, Cost.ZERO);
                result = result.adjust(dayGain);
            }
        }
        
        return result;
    }
    
    /**
     * Expects transactions sorted by oldest to newest
     */
    public static Cost computeBasedOnPreviousDaySettlementPriceFutures(List<Transaction> transactions) {
        // Each transaction's value without fees is folded in with adjust, whether it opens or
        // closes.
        Cost result = Cost.ZERO;
        for (Transaction transaction : transactions) {
            result = result.adjust(transaction.getValueWithoutFees());
        }
        return result;
    }
    
    /**
     * Recursive and mutates the given deque: each call removes the front lot, adds that slice's
     * fill value adjusted by its open value, and recurses with the quantity still to close, until
     * that quantity reaches zero.
     */
    public static Cost computeDayGain(double closePrice, Cost avgFillPrice, Deque<Lot> lots, int quantity, Cost dayGain) {
        // avgFillPrice credited/debited
        if (0 == quantity) {
            return dayGain;
        }
        
        // No lot from today is left, so the rest closes a quantity held before today and is valued
        // against the start price instead of an open cost.
        if (lots.isEmpty()) {
            Cost cost = computeDayGain(closePrice, avgFillPrice, quantity);
            return dayGain.adjust(cost);
        }
        
        Lot lot = lots.removeFirst();
        // The lot is smaller than what remains to close, so it is used up completely and matching
        // continues with the next lot.
        if (lot.quantity < quantity) {
            int closedQuantity = lot.quantity;
            Cost avgOpenCost = lot.avgOpenCost;
            Cost fillGain = avgFillPrice.multiply(closedQuantity).adjust(avgOpenCost.multiply(closedQuantity));
            Cost accDayGain = dayGain.adjust(fillGain);
            int remainingQuantity = quantity - closedQuantity;
            return computeDayGain(closePrice, avgFillPrice, lots, remainingQuantity, accDayGain);
            
        } else {
            // lot.quantity >= quantity
            int closedQuantity = quantity;
            Cost avgOpenCost = lot.avgOpenCost;
            Cost fillGain = avgFillPrice.multiply(closedQuantity).adjust(avgOpenCost.multiply(closedQuantity));
            Cost accDayGain = dayGain.adjust(fillGain);
            
            // put fragment of lot back since lot quantity was > quantity
            int remainingLotQuantity = lot.quantity - closedQuantity;
            int remainingQuantity = quantity - closedQuantity;
            // Push puts the leftover at the front of the deque, so the next close consumes it
            // before newer lots. When the lot matches exactly, nothing is pushed back and
            // remainingQuantity is zero, so the next call returns.
            if (remainingLotQuantity > 0) {
                Lot remainingLot = new Lot(remainingLotQuantity, avgOpenCost, lot.positionType);
                lots.push(remainingLot);
            }
            
            return computeDayGain(closePrice, avgFillPrice, lots, remainingQuantity, accDayGain);
        }
    }
    
    /**
     * Values the closed quantity as if it had been opened at startPrice on the opposite side.
     * Example: a credit fill of 5 for 10 units at start price 4 gives closeCost debit 4,
     * totalCloseCost debit 40 and totalFillCost credit 50, which adjust then combines. A fill that
     * is not a credit gets a credit start price.
     */
    public static Cost computeDayGain(double startPrice, Cost avgFillPrice, int quantity) {
        // avgFillPrice is debit or credit
        Cost closeCost = avgFillPrice.isCredit() ? Cost.debit(startPrice) : Cost.credit(startPrice); // flip to opposite side of position
        Cost totalCloseCost = closeCost.multiply(quantity);
        Cost totalFillCost = avgFillPrice.multiply(quantity);
        
        Cost dayGain = totalCloseCost.adjust(totalFillCost);
        return dayGain;
    }
}
