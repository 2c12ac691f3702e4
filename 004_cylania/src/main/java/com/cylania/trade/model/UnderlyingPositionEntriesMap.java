/*
 * Groups a position's stock and option entries by their underlying security, keeping one
 * UnderlyingPositionEntries per underlying in step with the position's stock and option lists. The
 * constructor registers four array observers, before and after change on stocks and then on
 * options. Their handles are kept in arrayObservers in that fixed order, and tearDown removes them
 * by index. The before-change handlers detach entries that are about to leave a list, while the
 * after-change handlers attach newly added entries, creating the group for an underlying on first
 * use. Each change event goes to the map's own observers and then to the account, and all
 * statistics are held by a PositionStatisticsAdapter.
 */
package com.cylania.trade.model;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.trade.position.MutableBouleablePositionStatistics;
import com.cylania.trade.position.PositionStatisticsAdapter;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.Percent;
import com.google.j2objc.annotations.Weak;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UnderlyingPositionEntriesMap extends ArrayProxyMap<Security, UnderlyingPositionEntries> implements MutableBouleablePositionStatistics, BelongsToAccount {
    /**
     * The j2objc Weak annotation makes this a weak reference when translated to Objective-C, so
     * the map does not keep its account alive there.
     */
    @Weak
    private final Account account;

    /**
     * Weak for the same reason as account; the position is read again on every array event and in
     * tearDown, so it must outlive this map.
     */
    @Weak
    private final Position position;
    /**
     * Built with this during field initialisation, so the adapter receives the map before the
     * constructor body has run; every statistics getter and setter below forwards to it.
     */
    private final PositionStatisticsAdapter adapter = new PositionStatisticsAdapter(this);
    /**
     * Sized for exactly four handles: index 0 stocks-before, 1 stocks-after, 2 options-before, 3
     * options-after, matching the order in wireUpPositionObservers.
     */
    private final List<Observer<ArrayEvent>> arrayObservers = new ArrayList<>(4);

    /**
     * Observers are wired at construction, so position.getStocks() and position.getOptions() must
     * already return their lists here, or registration fails with a null reference.
     */
    public UnderlyingPositionEntriesMap(Account account, Position position) {
        super(UnderlyingPositionEntries.class, UnderlyingPositionEntries.KEY_ACCESSOR);
        this.account = account;
        this.position = position;
        wireUpPositionObservers();
    }

    @Override
    public ChangeEvent willTrigger(Key key, Object oldValue, Object newValue) {
        // The event built by the base map is handed unchanged to the account, so account-level
        // before-change observers see the same key and values as this map's observers.
        ChangeEvent event = super.willTrigger(key, oldValue, newValue);
        account.willTrigger(event);
        return event;
    }

    @Override
    public void trigger(ChangeEvent event) {
        // The map's own observers are notified first, then the account's, which mirrors the order
        // used in willTrigger.
        super.trigger(event);
        account.trigger(event);
    }

    @Override
    public UnderlyingPositionEntries createItem(Security key) {
        return new UnderlyingPositionEntries(account, key);
    }

    @Override
    public Account getAccount() {
        return account;
    }
    @SuppressWarnings("unchecked")
    @Override
    public void tearDown() {
        // The four handles are removed by index, so reordering the registrations in
        // wireUpPositionObservers without changing these indices would detach the wrong observers.
        // The lists are fetched from the position again, which assumes they are the same objects
        // that were observed.
        super.tearDown();
        PositionEntries stocks = position.getStocks();
        stocks.removeArrayBeforeObserver(arrayObservers.get(0));
        stocks.removeArrayObserver(arrayObservers.get(1));
        PositionEntries options = position.getOptions();
        options.removeArrayBeforeObserver(arrayObservers.get(2));
        options.removeArrayObserver(arrayObservers.get(3));
    }

    @SuppressWarnings("RedundantThrows")
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        tearDown();
    }

    @Override
    public Security getSecurity() {
        return null;
    }

    @Override
    public Security getUnderlyingSecurity() {
        return null;
    }

    @SuppressWarnings("unchecked")
    protected void wireUpPositionObservers() {
        PositionEntries stocks = position.getStocks();
        Observer<ArrayEvent> obs = stocks.addArrayBeforeObserver(new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                beforeStocksChange(event);
            }
        });
        arrayObservers.add(obs);
        obs = stocks.addArrayObserver(new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                afterStocksChange(event);
            }
        });
        arrayObservers.add(obs);
        PositionEntries options = position.getOptions();
        obs = options.addArrayBeforeObserver(new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                beforeOptionsChange(event);
            }
        });
        arrayObservers.add(obs);
        obs = options.addArrayObserver(new Observer<ArrayEvent>() {
            @Override
            public void observe(ArrayEvent event) {
                afterOptionsChange(event);
            }
        });
        arrayObservers.add(obs);
    }

    /**
     * Runs before stocks are removed, so toRemovedIterable can still read the leaving entries from
     * the list. Only the group's stock slot is cleared; its options stay, and the group itself is
     * left in the map even when it becomes empty.
     */
    public void beforeStocksChange(ArrayEvent event) {
        PositionEntries stocks = position.getStocks();
        for (PositionEntry stock : event.toRemovedIterable(stocks)) {
            Security underlyingSecurity = stock.getUnderlyingSecurity();
            UnderlyingPositionEntries underlying = findByKey(underlyingSecurity);
            // No group exists if no entry for this underlying was ever added, so there is nothing
            // to clear.
            if (null != underlying) {
                underlying.setStock(null);
            }
        }
    }

    /**
     * Runs after the insert, so the added entries are already in the list. Because setStock
     * replaces the slot, a second stock with the same underlying overwrites the first; for
     * example, adding two entries for one underlying leaves only the later one attached.
     */
    public void afterStocksChange(ArrayEvent event) {
        PositionEntries stocks = position.getStocks();
        for (PositionEntry stock : event.toAddedIterable(stocks)) {
            //noinspection ConstantConditions
            Security underlyingSecurity = stock.getUnderlyingSecurity();
            UnderlyingPositionEntries underlying = findByKeyElseCreate(underlyingSecurity);
            underlying.setStock(stock);
        }
    }

    /**
     * Options are removed from their group by the option's own security, not by the underlying, so
     * two options on the same underlying are removed independently.
     */
    public void beforeOptionsChange(ArrayEvent event) {
        PositionEntries options = position.getOptions();
        for (PositionEntry option : event.toRemovedIterable(options)) {
            //noinspection ConstantConditions
            Security underlyingSecurity = option.getUnderlyingSecurity();
            UnderlyingPositionEntries underlying = findByKey(underlyingSecurity);
            if (null != underlying) {
                underlying.getOptions().removeByKey(option.getSecurity());
            }
        }
    }

    /**
     * Added options are appended to their underlying's group, and the group is created if this is
     * the first entry for that underlying.
     */
    public void afterOptionsChange(ArrayEvent event) {
        PositionEntries options = position.getOptions();
        for (PositionEntry option : event.toAddedIterable(options)) {
            //noinspection ConstantConditions
            Security underlyingSecurity = option.getUnderlyingSecurity();
            UnderlyingPositionEntries underlying = findByKeyElseCreate(underlyingSecurity);
            underlying.getOptions().add(option);
        }
    }

    /**
     * Returns null when no stock or option for this underlying has been added yet.
     */
    public UnderlyingPositionEntries getByUnderlying(Security security) {
        return findByKey(security);
    }

    /**
     * Statistics are not stored in this class; each accessor reads or writes the adapter, which
     * was given this map as its owner.
     */
    @Override
    public Percent getPop() {
        return adapter.getPop();
    }

    @Override
    public void setPop(Percent pop) {
        adapter.setPop(pop);
    }

    @Override
    public Cost getExtrinsicValue() {
        return adapter.getExtrinsicValue();
    }

    @Override
    public void setExtrinsicValue(Cost extrinsicValue) {
        adapter.setExtrinsicValue(extrinsicValue);
    }

    @Override
    public boolean isNotable() {
        return adapter.isNotable();
    }

    @Override
    public void setNotable(boolean isNotable) {
        adapter.setNotable(isNotable);
    }

    @Override
    public boolean hasUpcomingEarnings() {
        return adapter.hasUpcomingEarnings();
    }

    @Override
    public void setUpcomingEarnings(boolean hasUpcomingEarnings) {
        adapter.setUpcomingEarnings(hasUpcomingEarnings);
    }

    @Override
    public Cost getCost() {
        return adapter.getCost();
    }

    @Override
    public void setCost(Cost cost) {
        adapter.setCost(cost);
    }

    @Override
    public Cost getCostPerQuantity() {
        return adapter.getCostPerQuantity();
    }

    @Override
    public void setCostPerQuantity(Cost costPerQuantity) {
        adapter.setCostPerQuantity(costPerQuantity);
    }

    @Override
    public Cost getCurrentValue() {
        return adapter.getCurrentValue();
    }

    @Override
    public void setCurrentValue(Cost currentValue) {
        adapter.setCurrentValue(currentValue);
    }

    @Override
    public Cost getCurrentValuePerQuantity() {
        return adapter.getCurrentValuePerQuantity();
    }

    @Override
    public void setCurrentValuePerQuantity(Cost currentValuePerQuantity) {
        adapter.setCurrentValuePerQuantity(currentValuePerQuantity);
    }

    @Override
    public Cost getRealizedGain() {
        return adapter.getRealizedGain();
    }

    @Override
    public void setRealizedGain(Cost realizedGain) {
        adapter.setRealizedGain(realizedGain);
    }

    /**
     * Year gain, gain, gain change and day gain change only have getters here, so they can only be
     * read through this map.
     */
    @Override
    public Cost getYearGain() {
        return adapter.getYearGain();
    }

    @Override
    public Cost getGain() {
        return adapter.getGain();
    }

    @Override
    public Cost getGainPerQuantity() {
        return adapter.getGainPerQuantity();
    }

    @Override
    public void setGainPerQuantity(Cost gainPerQuantity) {
        adapter.setGainPerQuantity(gainPerQuantity);
    }

    @Override
    public Percent getGainChange() {
        return adapter.getGainChange();
    }

    @Override
    public Cost getDayGain() {
        return adapter.getDayGain();
    }

    @Override
    public void setDayGain(Cost dayGain) {
        adapter.setDayGain(dayGain);
    }

    @Override
    public Cost getDayGainPerQuantity() {
        return adapter.getDayGainPerQuantity();
    }

    @Override
    public void setDayGainPerQuantity(Cost dayGainPerQuantity) {
        adapter.setDayGainPerQuantity(dayGainPerQuantity);
    }

    @Override
    public Percent getDayGainChange() {
        return adapter.getDayGainChange();
    }

    @Override
    public Cost getUnrealizedDayGain() {
        return adapter.getUnrealizedDayGain();
    }

    @Override
    public void setUnrealizedDayGain(Cost unrealizedDayGain) {
        adapter.setUnrealizedDayGain(unrealizedDayGain);
    }

    @Override
    public Cost getRealizedDayGain() {
        return adapter.getRealizedDayGain();
    }

    @Override
    public void setRealizedDayGain(Cost realizedDayGain) {
        adapter.setRealizedDayGain(realizedDayGain);
    }

    @Override
    public Date getRealizedDayGainDate() {
        return adapter.getRealizedDayGainDate();
    }

    @Override
    public void setRealizedDayGainDate(Date realizedDayGainDate) {
        adapter.setRealizedDayGainDate(realizedDayGainDate);
    }

    @Override
    public Cost getRealizedDayGainClosed() {
        return adapter.getRealizedDayGainClosed();
    }

    @Override
    public void setRealizedDayGainClosed(Cost realizedDayGainClosed) {
        adapter.setRealizedDayGainClosed(realizedDayGainClosed);
    }

    /**
     * Greeks, beta and deliverable quantity are plain doubles passed straight through to the
     * adapter with no conversion.
     */
    @Override
    public double getDeltaNet() {
        return adapter.getDeltaNet();
    }

    @Override
    public void setDeltaNet(double delta) {
        adapter.setDeltaNet(delta);
    }

    @Override
    public double getDeltaPerQuantity() {
        return adapter.getDeltaPerQuantity();
    }

    @Override
    public void setDeltaPerQuantity(double deltaPerQuantity) {
        adapter.setDeltaPerQuantity(deltaPerQuantity);
    }

    @Override
    public double getThetaNet() {
        return adapter.getThetaNet();
    }

    @Override
    public void setThetaNet(double theta) {
        adapter.setThetaNet(theta);
    }

    @Override
    public double getThetaPerQuantity() {
        return adapter.getThetaPerQuantity();
    }

    @Override
    public void setThetaPerQuantity(double thetaPerQuantity) {
        adapter.setThetaPerQuantity(thetaPerQuantity);
    }

    @Override
    public double getGammaNet() {
        return adapter.getGammaNet();
    }

    @Override
    public void setGammaNet(double gamma) {
        adapter.setGammaNet(gamma);
    }

    @Override
    public double getGammaPerQuantity() {
        return adapter.getGammaPerQuantity();
    }

    @Override
    public void setGammaPerQuantity(double gammaPerQuantity) {
        adapter.setGammaPerQuantity(gammaPerQuantity);
    }

    @Override
    public double getVegaNet() {
        return adapter.getVegaNet();
    }

    @Override
    public void setVegaNet(double vega) {
        adapter.setVegaNet(vega);
    }

    @Override
    public double getVegaPerQuantity() {
        return adapter.getVegaPerQuantity();
    }

    @Override
    public void setVegaPerQuantity(double vegaPerQuantity) {
        adapter.setVegaPerQuantity(vegaPerQuantity);
    }

    @Override
    public boolean isInTheMoney() {
        return adapter.isInTheMoney();
    }

    @Override
    public void setInTheMoney(boolean inTheMoney) {
        adapter.setInTheMoney(inTheMoney);
    }

    @Override
    public Cost getCommissions() {
        return adapter.getCommissions();
    }

    @Override
    public void setCommissions(Cost commissions) {
        adapter.setCommissions(commissions);
    }

    @Override
    public Cost getFees() {
        return adapter.getFees();
    }

    @Override
    public void setFees(Cost fees) {
        adapter.setFees(fees);
    }

    @Override
    public double getBeta() {
        return adapter.getBeta();
    }

    @Override
    public void setBeta(double beta) {
        adapter.setBeta(beta);
    }

    @Override
    public double getBetaWeight() {
        return adapter.getBetaWeight();
    }

    @Override
    public void setBetaWeight(double betaWeight) {
        adapter.setBetaWeight(betaWeight);
    }

    @Override
    public double getBetaWeightedDeltaNet() {
        return adapter.getBetaWeightedDeltaNet();
    }

    @Override
    public void setBetaWeightedDeltaNet(double betaWeightedDeltaNet) {
        adapter.setBetaWeightedDeltaNet(betaWeightedDeltaNet);
    }

    @Override
    public double getDeliverableQuantity() {
        return adapter.getDeliverableQuantity();
    }

    @Override
    public void setDeliverableQuantity(double quantity) {
        adapter.setDeliverableQuantity(quantity);
    }

}
