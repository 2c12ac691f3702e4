/*
 * Holds the option chain picked for order entry and the filtered expirations of that chain. When
 * the loading state's ready property changes, schedule() resets this object's ready state and
 * queues update() through the run loop. update() either clears everything or copies the loaded
 * chain in as the source chain and then as its type, and the type decides which chain is selected.
 * Selecting a chain refilters its expirations and reindexes them by date for lookups. Changing the
 * filter also writes it to the user's preference. Observers follow each change through Boule
 * change events keyed by Property.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.model.User;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.FuturesDeliveryType;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionChainType;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionExpirations;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.OptionChainTypeUtil;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryOptionChainState
        extends BouleObject
        implements OrderEntryStateUpdater {
    /**
     * Properties for listening to changes
     */
    public static enum Property
            implements Key {
        optionChainType,
        selectedOptionChain,
        expirationFilterType,
        selectedExpirations,
        optionChainTypes,
        sourceOptionChain,
        optionChains,
        showNonStandardDeliverablesSelector,
        deliveryTypes,
        selectedDeliveryType,
        showDeliveryTypeSelector
    }

    /**
     * Reset on every schedule() and clear(), and copied from the loading state only at the end of
     * an update() that found the loading state ready. It therefore reports loaded only once the
     * chain fields reflect the loaded chain.
     */
    public RequestState getReadyState() {
        return readyState;
    }

    private final OrderEntryLoadingState loadingState;
    private final AppSession appSession;
    private final ScheduleOnce scheduleOnce;
    private final RequestState readyState = new RequestState();

    // optionChain
    private OptionChainType optionChainType;
    /**
     * The chain whose expirations are offered: the source chain or one of its related chains found
     * by type. It is written only through selectOptionChain, which ignores the reference it
     * already holds.
     */
    private final BouleProperty<OptionChain> selectedOptionChain = new BouleProperty<>(this, Property.selectedOptionChain);
    /**
     * The chain from the loading state; the available types, the chain list and related-chain
     * lookups all come from it.
     */
    private OptionChain sourceOptionChain;
    private List<OptionChainType> optionChainTypes;
    /**
     * Starts as an empty list, so getOptionChains() returns a list before any source chain
     * arrives.
     */
    private final BouleProperty<List<OptionChain>> optionChains = new BouleProperty<>(this, Property.optionChains, Collections.emptyList());
    /**
     * The deliverables selector is offered while the underlying has more than one option chain.
     */
    private final BouleBooleanProperty showNonStandardDeliverablesSelector =
            new BouleBooleanProperty(this, Property.showNonStandardDeliverablesSelector, false);
    // futures settlement: how the futures options of the chain deliver
    private final BouleProperty<List<FuturesDeliveryType>> deliveryTypes = new BouleProperty<>(this, Property.deliveryTypes, Collections.emptyList());
    private final BouleProperty<FuturesDeliveryType> selectedDeliveryType = new BouleProperty<>(this, Property.selectedDeliveryType);
    private final BouleBooleanProperty showDeliveryTypeSelector = new BouleBooleanProperty(this, Property.showDeliveryTypeSelector, false);

    // expirations
    private OptionExpirationFilterType expirationFilterType = OptionExpirationFilterType.ALL;
    /**
     * Expirations of the selected chain that pass expirationFilterType, or an empty list when no
     * chain or no expirations are selected. It stays null until the first selection.
     */
    private List<OptionExpiration> selectedExpirations;
    /**
     * Rebuilt from selectedExpirations on every set. If two expirations share a date, the later
     * one in list order wins.
     */
    private Map<Date, OptionExpiration> indexByDate;

    @Inject
    public OrderEntryOptionChainState(RunLoop runLoop,
                                      OrderEntryLoadingState loadingState,
                                      final AppSession appSession) {
        this.loadingState = loadingState;
        // update() runs through this run-loop task rather than directly inside the observer
        // callback.
        this.scheduleOnce = runLoop.scheduleOnce(new Runnable() {
            @Override
            public void run() {
                OrderEntryOptionChainState.this.update();
            }
        });
        this.appSession = appSession;
        // Fires on any change of readiness, so losing readiness also leads to update(), which then
        // clears.
        this.loadingState.addObserver(OrderEntryLoadingState.Property.ready, new Observer<ChangeEvent>() {
            @Override
            public void observe(ChangeEvent event) {
                OrderEntryOptionChainState.this.schedule();
            }
        });
        // The filter starts from the user's saved preference, or stays ALL when no user is logged
        // in.
        User user = appSession.getUser();
        if (null != user) {
            this.expirationFilterType = user.getPreference().getOptionExpirationTypeFilter();
        }
    }

    @Override
    public void schedule() {
        // Resetting before queueing keeps getReadyState() from reporting the previous load while
        // update() is still pending.
        this.readyState.resetRequestState();
        this.scheduleOnce.schedule();
    }

    @Override
    public void update() {
        // If the loading state is not ready, the selection is dropped and update() returns without
        // syncing the ready state, so the reset from schedule() stands.
        if (!this.loadingState.isReady()) {
            this.clear();
            return;
        }
        OptionChain optionChain = this.loadingState.getOptionChain();
        if (null == optionChain) {
            throw new IllegalStateException("Shouldn't be ready and null option chain");
        }
        OptionChainType optionChainType = optionChain.getOptionChainType();
        // The source must be set before the type: setOptionChainType reads the source chain's type
        // and related chains to pick the selected chain.
        setSourceOptionChain(optionChain);
        setOptionChainType(optionChainType);
        // The ready state is synced last, so it reports ready only after the source, types and
        // selection are in place.
        this.readyState.syncWithAnotherRequest(loadingState.getReadyState());
    }


    /**
     * Order: a null type first reselects the current source, then the source is nulled, then the
     * selection is nulled, which empties the expirations and index. setSourceOptionChain(null)
     * leaves optionChainTypes and optionChains as they were.
     */
    private void clear() {
        this.setOptionChainType(null);
        this.setSourceOptionChain(null);
        this.selectOptionChain(null);
        this.readyState.resetRequestState();
    }

    /*
     * Properties
     */
    public OptionChainType getOptionChainType() {
        return this.optionChainType;
    }

    /**
     * Fires the type change, then picks the chain. A null type selects the source chain. A type
     * equal to the source's type also selects the source. Any other type is looked up among the
     * source's related chains. Example: if the source has type A and B is requested but no related
     * chain has key B, the source stays selected while getOptionChainType() reports B.
     */
    public void setOptionChainType(OptionChainType optionChainType) {
        // The event is built before the field changes, so it carries the old and the new type.
        ChangeEvent event = willTrigger(Property.optionChainType, this.optionChainType, optionChainType);
        this.optionChainType = optionChainType;
        trigger(event);

        if (optionChainType == null) {
            // base type
            this.selectOptionChain(this.sourceOptionChain);
        } else if (optionChainType != this.sourceOptionChain.getOptionChainType()) {
            // if not equal lookup
            OptionChain altOptionChain =  this.sourceOptionChain
                    .getRelatedOptionChains().findByKey(optionChainType);
            // if not found set to source
            if (null == altOptionChain) {
                // Falls back to the source when the related chains have no entry for this type.
                altOptionChain = this.sourceOptionChain;
            }
            this.selectOptionChain(altOptionChain);
        } else {
            // match, so default to source
            this.selectOptionChain(sourceOptionChain);
        }
    }

    public OptionChain getSelectedOptionChain() {
        return this.selectedOptionChain.get();
    }

    public BouleReadOnlyProperty<OptionChain> selectedOptionChainProperty() {
        return selectedOptionChain.getReadOnlyProperty();
    }

    /**
     * Picks one of the chains of the underlying (its deliverables); the chain type follows, so
     * legs of the picked chain are accepted.
     */
    public void setSelectedOptionChain(OptionChain selectedOptionChain) {
        // If a chain of another type is picked while a source exists, the pick goes through
        // setOptionChainType, so type and selection change together. The chain that ends up
        // selected is the one looked up by that type, or the source, rather than necessarily the
        // instance passed in.
        if (null != selectedOptionChain && selectedOptionChain.getOptionChainType() != this.optionChainType
                && null != this.sourceOptionChain) {
            this.setOptionChainType(selectedOptionChain.getOptionChainType());
            return;
        }
        selectOptionChain(selectedOptionChain);
    }

    private void selectOptionChain(OptionChain selectedOptionChain) {
        // This is a reference check: picking the same instance again fires nothing and does not
        // refilter expirations.
        if (selectedOptionChain == this.selectedOptionChain.get()) {
            return;
        }
        this.selectedOptionChain.set(selectedOptionChain);
        // A chain with null expirations is handled like no chain: the selected expirations become
        // empty.
        if (null != selectedOptionChain && null != selectedOptionChain.getExpirations()) {
            OptionExpirations expirations = selectedOptionChain.getExpirations();
            this.setSelectedExpirations(
                    this.expirationFilterType.filter(expirations));
        } else {
            this.setSelectedExpirations(Collections.<OptionExpiration>emptyList());
        }
    }

    public OptionChain getSourceOptionChain() {
        return this.sourceOptionChain;
    }

    /**
     * Fires the source change, then refreshes types and the chain list from a non-null source. The
     * selection itself is not changed here; it follows from setOptionChainType.
     */
    public void setSourceOptionChain(OptionChain sourceOptionChain) {
        ChangeEvent event = willTrigger(Property.sourceOptionChain, this.sourceOptionChain, sourceOptionChain);
        this.sourceOptionChain = sourceOptionChain;
        trigger(event);
        if (null != sourceOptionChain) {
            this.setOptionChainTypes(sourceOptionChain.getAvailableTypes());
            // The size of this list decides showNonStandardDeliverablesSelector in
            // setOptionChains.
            this.setOptionChains(OptionChainTypeUtil.getAvailableChains(sourceOptionChain));
        }
    }


    public List<OptionChainType> getOptionChainTypes() {
        return this.optionChainTypes;
    }

    public void setOptionChainTypes(List<OptionChainType> optionChainTypes) {
        ChangeEvent event = willTrigger(Property.optionChainTypes, this.optionChainTypes, optionChainTypes);
        this.optionChainTypes = optionChainTypes;
        trigger(event);
    }


    public OptionExpirationFilterType getExpirationFilterType() {
        return this.expirationFilterType;
    }

    /**
     * Null is rejected. Setting the current value returns early, with no event and no preference
     * write. Otherwise the field and the user preference are both written before the event fires,
     * and the selected chain's expirations are then refiltered with the new filter.
     */
    public void setExpirationFilterType(OptionExpirationFilterType expirationFilterType) {
        if (null == expirationFilterType) {
            throw new IllegalArgumentException("filter can't be null");
        }
        if (expirationFilterType == this.expirationFilterType) {
            return;
        }
        ChangeEvent event = willTrigger(Property.expirationFilterType, this.expirationFilterType, expirationFilterType);
        this.expirationFilterType = expirationFilterType;

        // set in session
        User user = this.appSession.getUser();
        if (null != user) {
            user.getPreference().setOptionExpirationTypeFilter(expirationFilterType);
        }

        trigger(event);

        // update filtered dates
        if (null != this.getSelectedOptionChain()) {
            this.setSelectedExpirations(
                    expirationFilterType.filter(this.getSelectedOptionChain().getExpirations()));
        }
    }

    public List<OptionExpiration> getSelectedExpirations() {
        return this.selectedExpirations;
    }

    /**
     * The date index is rebuilt before the event fires, so observers that call
     * findOptionExpirationByExpirationDate see the new list. Example: three expirations on
     * distinct dates give a three-entry index. A null list gives a null index, and every lookup
     * then returns null.
     */
    public void setSelectedExpirations(List<OptionExpiration> selectedExpirations) {
        ChangeEvent event = willTrigger(Property.selectedExpirations, this.selectedExpirations, selectedExpirations);
        this.selectedExpirations = selectedExpirations;
        if (null == selectedExpirations) {
            this.indexByDate = null;
        } else {
            this.indexByDate = new HashMap<Date, OptionExpiration>(selectedExpirations.size());
            for (OptionExpiration expiration : selectedExpirations) {
                this.indexByDate.put(expiration.getDate(), expiration);
            }
        }
        trigger(event);
    }

    public List<OptionChain> getOptionChains() {
        return this.optionChains.get();
    }

    public BouleReadOnlyProperty<List<OptionChain>> optionChainsProperty() {
        return optionChains.getReadOnlyProperty();
    }

    /**
     * The flag is true only for a non-null list with at least two chains. For example, two chains
     * give true, while one chain, an empty list or null give false.
     */
    public void setOptionChains(List<OptionChain> optionChains) {
        this.optionChains.set(optionChains);
        this.showNonStandardDeliverablesSelector.setValue(null != optionChains && optionChains.size() > 1);
    }

    public boolean isShowNonStandardDeliverablesSelector() {
        return showNonStandardDeliverablesSelector.getValue();
    }

    public BouleBooleanReadOnlyProperty showNonStandardDeliverablesSelectorProperty() {
        return showNonStandardDeliverablesSelector.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<List<FuturesDeliveryType>> deliveryTypesProperty() {
        return deliveryTypes.getReadOnlyProperty();
    }

    public BouleReadOnlyProperty<FuturesDeliveryType> selectedDeliveryTypeProperty() {
        return selectedDeliveryType.getReadOnlyProperty();
    }

    public void setSelectedDeliveryType(FuturesDeliveryType deliveryType) {
        this.selectedDeliveryType.set(deliveryType);
    }

    public BouleBooleanReadOnlyProperty showDeliveryTypeSelectorProperty() {
        return showDeliveryTypeSelector.getReadOnlyProperty();
    }

    /**
     * Find {@link OptionExpiration} matching the security's expiration date
     */
    public OptionExpiration findOptionExpirationBySecurity(Security security) {
        // The security must not be null; a security without an expiration date yields null.
        return findOptionExpirationByExpirationDate(security.getExpirationDate());
    }

    /**
     * Find {@link OptionExpiration} matching the expiration date
     */
    public OptionExpiration findOptionExpirationByExpirationDate(Date expirationDate) {
        // Returns null when no expirations are indexed or no date is given. Matching uses Date
        // equality, so the millisecond values must be identical.
        if (null == this.indexByDate || null == expirationDate) {
            return null;
        }
        return this.indexByDate.get(expirationDate);
    }
}
