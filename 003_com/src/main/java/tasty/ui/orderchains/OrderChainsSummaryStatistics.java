/*
 * Holds the aggregate figures for one list of order chains and announces every figure that
 * changes. OrderChainsStatisticsUpdater calls update() with the filtered chains after each
 * recalculation. update() first sums into locals, then stores the new values, then triggers a
 * change event only for each figure that differs from the last pass. Getters return the stored
 * values, which are zero before the first update.
 */
package tasty.ui.orderchains;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.trade.model.Cost;
import com.cylania.tw.orderchain.OrderChain;
import com.cylania.tw.orderchain.OrderChainStatistics;

import java.util.List;

/**
 * The totals of the order chains shown: their money figures summed, how many ended in a gain
 * (winners) and how many are closed; the duration is the average one.
 */
public class OrderChainsSummaryStatistics extends BouleObject implements OrderChainStatistics {

    /**
     * Keys for the two counts, which are not part of OrderChainStatistics.Property; the money
     * figures and the duration are announced under that interface's keys.
     */
    public enum Property implements Key {
        winnerCount,
        closedCount
    }

    /**
     * Every Cost total starts at Cost.ZERO, so the getters return a value even before the first
     * update().
     */
    private Cost totalFees = Cost.ZERO;
    private Cost totalCommissions = Cost.ZERO;
    private Cost realizedGain = Cost.ZERO;
    private Cost realizedGainWithFees = Cost.ZERO;
    private Cost currentValue = Cost.ZERO;
    private Cost currentValuePerUnit = Cost.ZERO;
    private Cost totalGain = Cost.ZERO;
    private Cost totalCost = Cost.ZERO;
    private Cost totalCostPerUnit = Cost.ZERO;
    /**
     * Holds the average, not the sum, of the chains' durations.
     */
    private long duration;
    private int winnerCount;
    private int closedCount;

    /**
     * Sums the chains' figures; each changed figure is announced.
     */
    void update(List<OrderChain> orderChains) {
        Cost fees = Cost.ZERO;
        Cost commissions = Cost.ZERO;
        Cost realized = Cost.ZERO;
        Cost realizedWithFees = Cost.ZERO;
        Cost current = Cost.ZERO;
        Cost currentPerUnit = Cost.ZERO;
        Cost gain = Cost.ZERO;
        Cost cost = Cost.ZERO;
        Cost costPerUnit = Cost.ZERO;
        long durations = 0;
        int winners = 0;
        int closed = 0;
        for (OrderChain chain : orderChains) {
            // Every figure is combined through Cost.nullSafeAdjust instead of adjust, since a
            // chain's own figures may be null.
            fees = Cost.nullSafeAdjust(fees, chain.getTotalFees());
            commissions = Cost.nullSafeAdjust(commissions, chain.getTotalCommissions());
            realized = Cost.nullSafeAdjust(realized, chain.getRealizedGain());
            realizedWithFees = Cost.nullSafeAdjust(realizedWithFees, chain.getRealizedGainWithFees());
            current = Cost.nullSafeAdjust(current, chain.getCurrentValue());
            currentPerUnit = Cost.nullSafeAdjust(currentPerUnit, chain.getCurrentValuePerUnit());
            gain = Cost.nullSafeAdjust(gain, chain.getTotalGain());
            cost = Cost.nullSafeAdjust(cost, chain.getTotalCost());
            costPerUnit = Cost.nullSafeAdjust(costPerUnit, chain.getTotalCostPerUnit());
            durations += chain.getDuration();
            // A chain counts as a winner only when its gain is present, is a gain, and is not
            // zero, which matches isIncluded() in the updater, where a zero gain belongs to
            // neither side.
            if (null != chain.getTotalGain() && chain.getTotalGain().isGain() && !chain.getTotalGain().isZero()) {
                winners++;
            }
            if (!chain.isOpen()) {
                closed++;
            }
        }
        // The old values are captured before the fields are overwritten, so each trigger gets the
        // previous value. olds, news and keys are matched by index, so all three must keep the
        // same order.
        final Cost[] olds = {totalFees, totalCommissions, realizedGain, realizedGainWithFees, currentValue,
                currentValuePerUnit, totalGain, totalCost, totalCostPerUnit};
        final Cost[] news = {fees, commissions, realized, realizedWithFees, current, currentPerUnit, gain, cost, costPerUnit};
        final Key[] keys = {OrderChainStatistics.Property.totalFees, OrderChainStatistics.Property.totalCommissions,
                OrderChainStatistics.Property.realizedGain, OrderChainStatistics.Property.realizedGainWithFees,
                OrderChainStatistics.Property.currentValue, OrderChainStatistics.Property.currentValuePerUnit,
                OrderChainStatistics.Property.totalGain, OrderChainStatistics.Property.totalCost,
                OrderChainStatistics.Property.totalCostPerUnit};
        // Fields are written before any trigger fires, so an observer that reads a getter sees the
        // new value.
        totalFees = fees;
        totalCommissions = commissions;
        realizedGain = realized;
        realizedGainWithFees = realizedWithFees;
        currentValue = current;
        currentValuePerUnit = currentPerUnit;
        totalGain = gain;
        totalCost = cost;
        totalCostPerUnit = costPerUnit;
        for (int i = 0; i < keys.length; i++) {
            // Compared with equals, so a figure that is recomputed to the same amount raises no
            // event.
            if (!news[i].equals(olds[i])) {
                trigger(keys[i], olds[i], news[i]);
            }
        }
        // Integer division truncates: durations 10 and 11 average to 21 / 2 = 10. An empty list
        // gives 0 instead of dividing by zero.
        final long newDuration = orderChains.isEmpty() ? 0 : durations / orderChains.size();
        if (newDuration != duration) {
            final long old = duration;
            duration = newDuration;
            trigger(OrderChainStatistics.Property.duration, old, newDuration);
        }
        if (winners != winnerCount) {
            final int old = winnerCount;
            winnerCount = winners;
            trigger(Property.winnerCount, old, winners);
        }
        if (closed != closedCount) {
            final int old = closedCount;
            closedCount = closed;
            trigger(Property.closedCount, old, closed);
        }
    }

    @Override
    public Cost getTotalFees() {
        return totalFees;
    }

    @Override
    public Cost getTotalCommissions() {
        return totalCommissions;
    }

    @Override
    public Cost getRealizedGain() {
        return realizedGain;
    }

    @Override
    public Cost getRealizedGainWithFees() {
        return realizedGainWithFees;
    }

    @Override
    public Cost getCurrentValue() {
        return currentValue;
    }

    @Override
    public Cost getCurrentValuePerUnit() {
        return currentValuePerUnit;
    }

    @Override
    public Cost getTotalGain() {
        return totalGain;
    }

    @Override
    public Cost getTotalCost() {
        return totalCost;
    }

    @Override
    public Cost getTotalCostPerUnit() {
        return totalCostPerUnit;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Announced under Property.winnerCount whenever update() changes it.
     */
    public int getWinnerCount() {
        return winnerCount;
    }

    /**
     * Counts chains for which isOpen() is false; announced under Property.closedCount.
     */
    public int getClosedCount() {
        return closedCount;
    }
}
