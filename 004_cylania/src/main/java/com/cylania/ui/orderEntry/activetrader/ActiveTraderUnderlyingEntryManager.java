/*
 * Keeps the shared state of an Active Trader order entry view: the selected underlying security,
 * its quote and futures contract, the matching stock position, working orders, step and offset
 * settings, and two row maps keyed by security. The constructor registers property observers that
 * chain these together. Selecting a security restores its saved settings, looks up its quote and
 * tradability, adds a row and schedules a position refresh. A change of account tears down and
 * rebuilds the account filters and rows. Delta inputs and preference saves are scheduled rather
 * than run inline, and tearDown releases quotes and detaches observers.
 */
package com.cylania.ui.orderEntry.activetrader;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.util.BouleArrayObserver;
import com.cylania.model.Preference;
import com.cylania.model.PreferenceUtil;
import com.cylania.model.Watchlist;
import com.cylania.model.preference.ActiveTraderPreference;
import com.cylania.model.preference.ActiveTraderUnderlyingPreference;
import com.cylania.net.AppSession;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.position.PositionStatistics;
import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedSecurityManager;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.util.PriceStepConfig;
import com.cylania.ui.orderEntry.util.PriceStepConfigUtil;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.KeyAccessor;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

/**
 * Handles models used by the Active Trader order entry view.
 */
public class ActiveTraderUnderlyingEntryManager extends BouleObject
    implements TearDownable
{

    /**
     * Keys for the observable properties; setters that fire through willTrigger and trigger use
     * these, and the constructor attaches its listeners by them.
     */
    public static enum Property implements Key
    {
        isUnderlyingTradable, selectedWatchlist, selectedPositionEntry, selectedUnderlyingSecurity,
        selectedUnderlyingQuote, quantityStep, priceStepConfig, priceStepMultiplier,
        priceOffsetMultiplier, orderEntry, orderEntryLeg, workingOrderStatuses, showWorkingOnly,
        zoomLevel, futuresContract, deltaEtfEquivalent;
    }

    /**
     * Gives both row maps their key: each row is indexed by its own underlying security. Writing a
     * key is refused because the key is derived from the row and cannot be set separately.
     */
    private static final KeyAccessor<Security, ActiveTraderUnderlyingEntry> KEY_ACCESSOR = new KeyAccessor<Security, ActiveTraderUnderlyingEntry>()
    {
        @Override
        public Security get(ActiveTraderUnderlyingEntry object)
        {
            return object.getUnderlyingSecurity();
        }

        @Override
        public void set(ActiveTraderUnderlyingEntry object, Security value)
        {
            throw new UnsupportedOperationException();
        }
    };

    /**
     * Index into the stock or futures price offset multiplier lists used by
     * getSelectedSecurityDefaultPriceOffset.
     */
    private static final int DEFAULT_PRICE_OFFSET_INDEX = 2;
    /**
     * Global preferences from the leg helper; source of the stock and futures quantity increments
     * and of the Active Trader preference below.
     */
    private final Preference preference;
    /**
     * Per-security store read by restorePreferences and written by the scheduled preference save
     * and setPreferredPriceOffsetMultiplier.
     */
    private final ActiveTraderPreference activeTraderPreference;
    private final QuoteService quoteService;
    final TradeSession tradeSession;
    final AppSession appSession;
    final OrderEntryService orderEntryService;

    /**
     * Strong reference held in a field so the observer stays reachable for the manager's lifetime;
     * the trade session is only handed the wrapper built next.
     */
    private final Observer<ChangeEvent> currentAccountObserver = new Observer<ChangeEvent>()
    {
        @Override
        public void observe(ChangeEvent event)
        {
            handleCurrentAccountChange(event);
        }
    };
    private final WeakObserver<ChangeEvent> weakCurrentAccountObserver = new WeakObserver<>(
        currentAccountObserver);
    /**
     * List of {@link ActiveTraderUnderlyingEntry}s mapped by their underlying
     * security.
     */
    private final ArrayProxyMap<Security, ActiveTraderUnderlyingEntry> accountUnderlyingEntries;
    /**
     * List of {@link ActiveTraderUnderlyingEntry}s mapped by their underlying
     * security that <b>only</b> includes rows corresponding to securities
     * present in the selected watchlist.
     */
    private final ArrayProxyMap<Security, ActiveTraderUnderlyingEntry> watchlistUnderlyingEntries;
    /**
     * Mirrors additions and removals on the selected watchlist into watchlistUnderlyingEntries;
     * its source is attached in setupSelectedWatchlist and detached in tearDownSelectedWatchlist
     * and tearDown.
     */
    private final BouleArrayObserver<Security> watchlistObserver;
    /**
     * Built with this during field initialization, before the constructor body runs, so at that
     * moment every field assigned in the constructor is still null.
     */
    private final ActiveTraderOrderEntryMutator mutator = new ActiveTraderOrderEntryMutator(
        this);
    private final ActiveTraderOrderEntryHelper orderEntryHelper;
    /**
     * Whether the limit price stays where the user put it.
     */
    private final ActiveTraderPricingState pricingState = new ActiveTraderPricingState();
    /**
     * Runs updateDeltaEtfEquivalent on the run loop directly, while the other two deferred tasks
     * go through the AsyncTaskService.
     */
    private final ScheduleOnce updateDeltaEtfEquivalent;
    /**
     * Recomputes the ETF equivalent delta when the position's delta or a price it uses moves.
     */
    private final Observer<ChangeEvent> deltaEtfEquivalentInputChanged;
    /**
     * Deferred refresh of the selected position, working orders and order entry check; triggered
     * by watchlist edits, security selection and account changes.
     */
    private final ScheduleOnce updateSelectedPositionEntry;
    /**
     * Deferred write of quantity step, price step multiplier and zoom level into the selected
     * security's preference.
     */
    private final ScheduleOnce updateSelectedSecurityPreferences;
    /**
     * Produces the working-only subset of watchlist rows; fed only while showWorkingOnly is true.
     */
    private final ActiveTraderWorkingOnlyFilter workingOnlyFilter;
    /**
     * Securities whose offset the user set to zero while safety was off; getSafetyOffPriceOffset
     * keeps a saved zero only for these. Nothing in this class removes members, so the mark lasts
     * for the manager's lifetime.
     */
    private final Set<Security> forcedZeroPriceOffsets = new HashSet<>();

    /**
     * The contract of the selected futures underlying; null for anything else.
     */
    private FuturesContract futuresContract;
    /**
     * The quote of the fund tracking the selected futures contract's market.
     */
    private Quote etfEquivalentQuote;
    /**
     * The selected position's delta expressed in shares of that fund; null where it cannot be
     * computed.
     */
    private Double deltaEtfEquivalent;
    /**
     * The entry that currently carries the deltaNet observer, tracked so that observer can be
     * removed from it when the selection moves on and in tearDown.
     */
    private PositionEntry observedPositionEntry;
    /**
     * Produces a filtered view of an Account's position entries for the
     * underlying security represented by this entry.
     */
    private ActiveTraderUnderlyingPositionEntryFilter positionEntryFilter;
    /**
     * Gives access to working order statuses for the underlying.
     */
    private ActiveTraderWorkingOrdersManager workingOrdersManager;
    /**
     * Watchlist whose securities populate watchlistUnderlyingEntries.
     */
    private Watchlist selectedWatchlist;
    private PositionEntry selectedPositionEntry;
    private Security selectedUnderlyingSecurity;
    private UnderlyingQuote selectedUnderlyingQuote;
    /**
     * Starts at 1 and is replaced by restorePreferences on each selection.
     */
    private int quantityStep = 1;
    private PriceStepConfig priceStepConfig = PriceStepConfigUtil.EQUITY_DEFAULT;
    /**
     * Top level order entry on the {@link ActiveTraderWidget}, shared between
     * {@link ActiveTraderUnderlyingEntry}s.
     */
    private OrderEntry orderEntry;
    /**
     * OrderEntryLeg from <code>orderEntry</code>, used to avoid double binding
     * to {@link OrderEntry#getFirstLeg}.
     */
    private OrderEntryLeg orderEntryLeg;
    /**
     * Working orders of the row for the selected underlying security.
     */
    private BouleArray<OrderStatus> workingOrderStatuses;
    /**
     * Limit and stop subsets of the selected row's working orders, refreshed together with
     * workingOrderStatuses in updateSelectedPositionEntry.
     */
    private BouleArray<OrderStatus> workingLimitOrderStatuses;
    private BouleArray<OrderStatus> workingStopOrderStatuses;
    /**
     * Kept at 1 or more by setPriceStepMultiplier.
     */
    private int priceStepMultiplier = 1;
    /**
     * Kept at 0 or more by setPriceOffsetMultiplier; set from preferences or the default offset
     * when a security is selected.
     */
    private int priceOffsetMultiplier = 0;
    private boolean isUnderlyingTradable = false;
    private boolean showWorkingOnly = false;
    /**
     * Null until restorePreferences sets it from the security's preference.
     */
    private ActiveTraderZoomLevel zoomLevel;
    /**
     * Holds a reference to an order that should be edited via the
     * ActiveTraderWidget. This reference may be found in
     * orderEntryManager.getWorkingOrderStatuses(), or it may be on the widget
     * already.
     */
    private OrderStatus editOrderStatus;

    /**
     * Construction order matters: deferred tasks, preferences and the two row maps must exist
     * before handleCurrentAccountChange runs at the account-observer step, and the property
     * observers are only attached afterwards, so that first account pass does not yet trigger the
     * working-only or watchlist listeners.
     */
    @Inject
    public ActiveTraderUnderlyingEntryManager(
        QuoteService quoteService,
        SelectedSecurityManager selectedSecurityManager,
        TradeSession tradeSession, AppSession appSession,
        OrderEntryService orderEntryService,
        RunLoop runLoop,
        OrderEntryLegHelper legHelper)
    {
        this.quoteService = quoteService;
        this.tradeSession = tradeSession;
        this.appSession = appSession;
        this.orderEntryService = orderEntryService;
        // Shared by the two deferred tasks below and the working-only filter.
        final AsyncTaskService asyncTaskService = new AsyncTaskService(runLoop);
        this.updateDeltaEtfEquivalent = runLoop.scheduleOnce(this::updateDeltaEtfEquivalent);
        // Every delta input, whether quote price, position delta or ETF price, only schedules a
        // recompute, so several changes before the task runs lead to one calculation.
        this.deltaEtfEquivalentInputChanged = event -> updateDeltaEtfEquivalent.schedule();
        this.updateSelectedPositionEntry = asyncTaskService.createScheduleOnce(new Runnable()
        {
            @Override
            public void run()
            {
                updateSelectedPositionEntry();
            }
        });
        this.updateSelectedSecurityPreferences = asyncTaskService
            .createScheduleOnce(new Runnable()
            {
                @Override
                public void run()
                {
                    // Values are read when the task runs, not when it was scheduled, so the
                    // preference receives whatever the properties hold at that moment.
                    Security underlyingSecurity = getSelectedUnderlyingSecurity();
                    ActiveTraderUnderlyingPreference underlyingPreference = activeTraderPreference
                        .getUnderlyingPreference(underlyingSecurity);
                    underlyingPreference.setQuantityStep(getQuantityStep());
                    underlyingPreference.setPriceStepMultiplier(getPriceStepMultiplier());
                    underlyingPreference.setZoomLevel(getZoomLevel());
                }
            });
        // The helper is built after the preferences are set, since it receives this and the
        // safety-off price offset logic relies on it.
        this.preference = legHelper.getPreference();
        this.activeTraderPreference = preference.getActiveTrader();
        this.orderEntryHelper = new ActiveTraderOrderEntryHelper(this);
        // Pushes time in force from the helper into the current order entry; ignored while there
        // is no order entry.
        this.orderEntryHelper.addObserver(ActiveTraderOrderEntryHelper.Property.timeInForce,
            new Observer<ChangeEvent>()
            {
                @Override
                public void observe(ChangeEvent event)
                {
                    if (null == orderEntry)
                    {
                        return;
                    }
                    orderEntry.setTimeInForce(orderEntryHelper.getTimeInForce());
                }
            });
        // Same forwarding for the order type.
        this.orderEntryHelper.addObserver(ActiveTraderOrderEntryHelper.Property.orderType,
            new Observer<ChangeEvent>()
            {
                @Override
                public void observe(ChangeEvent event)
                {
                    if (null == orderEntry)
                    {
                        return;
                    }
                    orderEntry.setOrderType(orderEntryHelper.getOrderType());
                }
            });
        // The account map owns one row per security for the current account; the watchlist map
        // holds a subset of those same row objects, so both share quotes and working orders.
        this.accountUnderlyingEntries = new ArrayProxyMap<Security, ActiveTraderUnderlyingEntry>(
            ActiveTraderUnderlyingEntry.class, KEY_ACCESSOR);
        this.watchlistUnderlyingEntries = new ArrayProxyMap<Security, ActiveTraderUnderlyingEntry>(
            ActiveTraderUnderlyingEntry.class, KEY_ACCESSOR);
        this.watchlistObserver = new BouleArrayObserver<Security>(
            new BouleArrayObserver.Callback<Security>()
            {
                @Override
                public void removedItems(List<Security> items, int startIndex, int endIndex)
                {
                    // Removed securities go through the same translate step as added ones, so a
                    // root futures symbol finds the row stored under its active contract. Rows
                    // leave only the watchlist map; they stay in the account map with their
                    // quotes.
                    for (Security security : items)
                    {
                        Security translated = translate(security);
                        ActiveTraderUnderlyingEntry entry = watchlistUnderlyingEntries
                            .findByKey(translated);
                        if (null == entry)
                        {
                            continue;
                        }
                        watchlistUnderlyingEntries.removeByKey(translated);
                    }
                    // The position refresh is scheduled only when something was actually removed.
                    if (!items.isEmpty())
                    {
                        scheduleUpdateSelectedPositionEntry();
                    }
                }

                @Override
                public void addedItems(List<Security> items, int startIndex, int endIndex)
                {
                    for (Security security : items)
                    {
                        // Reuses the account row for the security when one exists, so re-adding a
                        // symbol does not create a second quote subscription.
                        translateCreateAndAdd(security);
                    }
                    if (!items.isEmpty())
                    {
                        scheduleUpdateSelectedPositionEntry();
                    }
                }
            });
        // Filter work runs through the same AsyncTaskService as the deferred tasks.
        this.workingOnlyFilter = new ActiveTraderWorkingOnlyFilter(
            asyncTaskService);
        /*
         * Listen for changes to the account and recreate the
         * accountUnderlyingEntries list.
         */
        tradeSession.addObserver(TradeSession.Property.currentAccount,
            weakCurrentAccountObserver);
        // The old value is null, so the first pass skips tearing down filters that do not exist
        // yet and only builds them for the current account, if any.
        handleCurrentAccountChange(new ChangeEvent(this,
            TradeSession.Property.currentAccount, null, tradeSession
            .getCurrentAccount()));
        /* Bind local working only property to filter */
        addObserver(Property.showWorkingOnly, new Observer<ChangeEvent>()
        {
            @Override
            public void observe(ChangeEvent event)
            {
                if (showWorkingOnly)
                {
                    workingOnlyFilter.setSource(watchlistUnderlyingEntries);
                }
                else
                {
                    workingOnlyFilter.stop();
                }
            }
        });
        // Fires on every watchlist set, including the null-then-same cycle in
        // handleCurrentAccountChange, so the filter result is cleared on account changes too.
        addObserver(Property.selectedWatchlist, new Observer<ChangeEvent>()
        {
            @Override
            public void observe(ChangeEvent event)
            {
                /*
                 * Watchlist has changed; update filter.
                 */
                workingOnlyFilter.clear();
            }
        });

        // A before-observer runs while getSelectedUnderlyingQuote still returns the old security's
        // quote, which is the one to unsubscribe; the field itself is replaced by the
        // after-observer.
        addBeforeObserver(Property.selectedUnderlyingSecurity,
            new Observer<ChangeEvent>()
            {
                @Override
                public void observe(ChangeEvent event)
                {
                    UnderlyingQuote quote = getSelectedUnderlyingQuote();
                    if (null == quote)
                    {
                        return;
                    }
                    quoteService.unsubscribeQuote(quote);
                }
            });

        /*
         * Watch for changes made to the underlying security.
         */
        addObserver(Property.selectedUnderlyingSecurity,
            new Observer<ChangeEvent>()
            {
                @Override
                public void observe(ChangeEvent event)
                {
                    // The selection is already the new value here, so restorePreferences and the
                    // default-offset lookup below read it through getSelectedUnderlyingSecurity.
                    Security security = getSelectedUnderlyingSecurity();
                    if (null == security)
                    {
                        return;
                    }
                    // Restoring settings also fires the step, zoom and quantity observers, which
                    // schedule a save of those same values back into the preference.
                    restorePreferences(security);
                    // The contract change also swaps the ETF equivalent quote and schedules a
                    // delta recompute in setFuturesContract.
                    setFuturesContract(FuturesContract.lookupContract(security));
                    /*
                     * Update the selected quote.
                     */
                    Quote quote = quoteService.getQuote(security);
                    // Only an UnderlyingQuote is kept; its tradability decides between the
                    // security's own price steps and the equity default.
                    if (quote instanceof UnderlyingQuote)
                    {
                        setSelectedUnderlyingQuote((UnderlyingQuote) quote);

                        /*
                         * Set the price step config as returned from
                         * PriceStepConfigUtil
                         */
                        if (ActiveTraderOrderEntryHelper.isTradable(security))
                        {
                            setPriceStepConfig(PriceStepConfigUtil
                                .getPriceStepConfig(security));
                            setUnderlyingTradable(true);
                        }
                        else
                        {
                            setPriceStepConfig(PriceStepConfigUtil.EQUITY_DEFAULT);
                            setUnderlyingTradable(false);
                        }
                    }
                    else
                    {
                        // The quote just obtained is not kept, so it is released straight away and
                        // the selection is marked untradable with equity price steps.
                        quoteService.unsubscribeQuote(quote);
                        setSelectedUnderlyingQuote(null);
                        /*
                         * Unable to find Quote for security.
                         */
                        /* Set equity default to avoid errors */
                        setPriceStepConfig(PriceStepConfigUtil.EQUITY_DEFAULT);
                        setUnderlyingTradable(false);
                    }
                    /*
                     * Create a row so that our selection identifies an Active
                     * Trader row in the UI.
                     */
                    translateCreateAndAdd(security);
                    /* Update the position info now that the symbol changed. */
                    scheduleUpdateSelectedPositionEntry();
                }
            });
        /*
         * Watch for changes to orderEntry and keep our local orderEntryLeg
         * reference up to date.
         */
        addObserver(Property.orderEntry, new Observer<ChangeEvent>()
        {
            // Keeps orderEntryLeg in step with orderEntry: the first leg, or null when
            // OrderEntryUtil.isEmpty reports the entry empty.
            @Override
            public void observe(ChangeEvent event)
            {
                OrderEntry orderEntry = getOrderEntry();
                setOrderEntryLeg(OrderEntryUtil.isEmpty(orderEntry) ? null
                    : orderEntry.getFirstLeg());
            }
        });
        // Each of the three persisted settings schedules the same save task, so changing several
        // at once writes the preference once when the task runs.
        addObserver(Property.priceStepMultiplier,
            new Observer<ChangeEvent>()
            {
                @Override
                public void observe(ChangeEvent event)
                {
                    updateSelectedSecurityPreferences.schedule();
                }
            });
        addObserver(Property.quantityStep, new Observer<ChangeEvent>()
        {
            @Override
            public void observe(ChangeEvent event)
            {
                updateSelectedSecurityPreferences.schedule();
            }
        });
        // The ETF equivalent delta follows the futures price as well.
        addObserver(Property.selectedUnderlyingQuote, new Observer<ChangeEvent>()
        {
            @Override
            public void observe(ChangeEvent event)
            {
                final Quote oldQuote = (Quote) event.getOldValue();
                if (null != oldQuote)
                {
                    oldQuote.removeObserver(Quote.Property.last, deltaEtfEquivalentInputChanged);
                }
                final Quote newQuote = (Quote) event.getNewValue();
                if (null != newQuote)
                {
                    newQuote.addObserver(Quote.Property.last, deltaEtfEquivalentInputChanged);
                }
                updateDeltaEtfEquivalent.schedule();
            }
        });
        // The ETF equivalent delta follows the selected position and its delta.
        addObserver(Property.selectedPositionEntry, new Observer<ChangeEvent>()
        {
            @Override
            public void observe(ChangeEvent event)
            {
                if (null != observedPositionEntry)
                {
                    observedPositionEntry.removeObserver(PositionStatistics.Property.deltaNet, deltaEtfEquivalentInputChanged);
                }
                observedPositionEntry = getSelectedPositionEntry();
                if (null != observedPositionEntry)
                {
                    observedPositionEntry.addObserver(PositionStatistics.Property.deltaNet, deltaEtfEquivalentInputChanged);
                }
                updateDeltaEtfEquivalent.schedule();
            }
        });
        addObserver(Property.zoomLevel,
            new Observer<ChangeEvent>()
            {
                @Override
                public void observe(ChangeEvent event)
                {
                    updateSelectedSecurityPreferences.schedule();
                }
            });
    }

    /**
     * Restores offset, price step multiplier, zoom and quantity step for a newly selected
     * security. Futures use the saved per-security quantity step, falling back to the global
     * futures increment when none was saved; any other asset type always takes the global stock
     * increment.
     */
    private void restorePreferences(Security security)
    {
        ActiveTraderUnderlyingPreference underlyingPreference = activeTraderPreference
            .getUnderlyingPreference(security);
        restorePreferredPriceOffset(underlyingPreference);
        setPriceStepMultiplier(underlyingPreference.getPriceStepMultiplier());
        setZoomLevel(underlyingPreference.getZoomLevel());
        if (security.getAssetType().isFutures())
        {
            Integer quantityStep = underlyingPreference.getQuantityStep();
            setQuantityStep((null == quantityStep) ?preference
                .getFutureOrderQuantityIncrement():quantityStep);
        }
        else
        {
            setQuantityStep(preference.getStockOrderQuantityIncrement());
        }
    }

    /**
     * With safety on, a saved offset is used as stored, zero included; with safety off
     * getSafetyOffPriceOffset decides. A null result falls back to the security's default offset.
     */
    private void restorePreferredPriceOffset(
        ActiveTraderUnderlyingPreference underlyingPreference)
    {
        Integer priceOffsetMultiplier;
        if (orderEntryHelper.isSafetyOn())
        {
            priceOffsetMultiplier = underlyingPreference
                .getPriceOffsetMultiplier();
        }
        else
        {
            priceOffsetMultiplier = getSafetyOffPriceOffset(underlyingPreference);
        }
        if (null == priceOffsetMultiplier)
        {
            setPriceOffsetMultiplier(getSelectedSecurityDefaultPriceOffset());
        }
        else
        {
            setPriceOffsetMultiplier(priceOffsetMultiplier);
        }
    }

    /**
     * Examples with safety off: saved 3 gives 3; saved 0 gives the default unless the security is
     * in forcedZeroPriceOffsets, which gives 0; saved null and unmarked gives the default; saved
     * null and marked returns null, which the caller then replaces with the default.
     */
    private Integer getSafetyOffPriceOffset(
        ActiveTraderUnderlyingPreference underlyingPreference)
    {
        Integer priceOffsetMultiplier;
        /*
         * Handle restoring the safety off price offset.
         */
        priceOffsetMultiplier = underlyingPreference.getPriceOffsetMultiplier();
        if ((null != priceOffsetMultiplier && 0 != priceOffsetMultiplier)
            || forcedZeroPriceOffsets.contains(getSelectedUnderlyingSecurity()))
        {
            /*
             * A non-zero multiplier was saved, or the user explicitly set this
             * security to zero while in safety off mode.
             */
            return priceOffsetMultiplier;
        }
        else
        {
            /*
             * No multiplier saved, or a zero the user did not choose in safety
             * off mode. Show the default price offset instead.
             */
            return getSelectedSecurityDefaultPriceOffset();
        }
    }

    /**
     * Stores the offset in the selected security's preference only; the live priceOffsetMultiplier
     * property is not changed here. A zero chosen with safety off marks the security, and a later
     * non-zero value does not unmark it.
     */
    public void setPreferredPriceOffsetMultiplier(int priceOffsetMultiplier)
    {
        Security underlyingSecurity = getSelectedUnderlyingSecurity();
        ActiveTraderUnderlyingPreference underlyingPreference = activeTraderPreference
            .getUnderlyingPreference(underlyingSecurity);
        underlyingPreference.setPriceOffsetMultiplier(priceOffsetMultiplier);
        if (!orderEntryHelper.isSafetyOn() && 0 == priceOffsetMultiplier)
        {
            /*
             * User manually backed this security to zero when 'safety-off',
             * record this to our set.
             */
            forcedZeroPriceOffsets.add(underlyingSecurity);
        }
    }

    /**
     * Reads the entry at the default index from the futures list for a futures selection,
     * otherwise from the stock list, including when nothing is selected.
     */
    public int getSelectedSecurityDefaultPriceOffset()
    {
        int index = DEFAULT_PRICE_OFFSET_INDEX;
        Security security = getSelectedUnderlyingSecurity();
        if (null != security && security.getAssetType().isFutures())
        {
            return PreferenceUtil.FUTURE_PRICE_OFFSET_MULTIPLIERS.get(index);
        }
        else
        {
            return PreferenceUtil.STOCK_PRICE_OFFSET_MULTIPLIERS.get(index);
        }
    }

    /**
     * If necessary, translates a random future entry to the appropriate active
     * equivalent.
     */
    Security translate(Security security)
    {
        // Only FUTURES root symbols with a known active contract are mapped. Non-futures, specific
        // contracts such as /CLZ16, and roots without an active contract, or any security before
        // the futures contracts load, are returned unchanged.
        if (!AssetType.FUTURES
            .equals(security.getAssetType()))
        {
            return security;
        }
        /* Translate futures! */
        if (!security.getSymbol().equals(security.getRootSymbol()))
        {
            /*
             * Security is not a root symbol (e.g., /CLZ16) and probably
             * shouldn't be tossed out (e.g., /CLV16 being rolled to /CLZ16
             * before we're aware of it)
             */
            return security;
        }
        FuturesContract futuresContract = FuturesContract.lookupContract(security);
        if (null == futuresContract)
        {
            /*
             * No active contract known for this root.
             */
            return security;
        }
        // Every lookup of the same root returns the active contract's security, so the root and
        // the active contract share one row key.
        return futuresContract.getSecurity();
    }

    /**
     * Looks up the first registered ActiveTraderUnderlyingEntry for an
     * underlying security.
     */
    ActiveTraderUnderlyingEntry lookupAccountEntry(Security underlyingSecurity)
    {
        return accountUnderlyingEntries.findByKey(underlyingSecurity);
    }

    /**
     * A new row is created with a quote from the quote service and registered in the account map;
     * these row quotes are released on account change and in tearDown.
     */
    ActiveTraderUnderlyingEntry lookupAccountEntryOrCreate(
        Security underlyingSecurity)
    {
        ActiveTraderUnderlyingEntry entry = accountUnderlyingEntries
            .findByKey(underlyingSecurity);
        if (null == entry)
        {
            entry = new ActiveTraderUnderlyingEntry(underlyingSecurity,
                quoteService.getQuote(underlyingSecurity));
            accountUnderlyingEntries.add(entry);
        }
        return entry;
    }

    /**
     * Returns null for a null security. Otherwise the translated security's account row is created
     * if needed and added to the watchlist map once, so repeated calls do not duplicate rows.
     */
    private ActiveTraderUnderlyingEntry translateCreateAndAdd(
        Security selectedUnderlyingSecurity)
    {
        if (null == selectedUnderlyingSecurity)
        {
            return null;
        }
        Security translated = translate(selectedUnderlyingSecurity);
        ActiveTraderUnderlyingEntry entry = lookupAccountEntryOrCreate(translated);
        if (!watchlistUnderlyingEntries.containsKey(translated))
        {
            watchlistUnderlyingEntries.add(entry);
        }
        return entry;
    }

    void scheduleUpdateSelectedPositionEntry()
    {
        updateSelectedPositionEntry.schedule();
    }

    /**
     * Refreshes everything derived from the selected security: the stock position from the current
     * account, the order entry check, and the working orders of the matching watchlist row. A null
     * selection only clears the position.
     */
    private void updateSelectedPositionEntry()
    {
        Security security = getSelectedUnderlyingSecurity();
        if (null == security)
        {
            setSelectedPositionEntry(null);
            return;
        }
        // With no current account there are no position entries for the selected security.
        Account currentAccount = tradeSession.getCurrentAccount();
        // No account or no positions for the security leaves the selected position null.
        UnderlyingPositionEntries positionEntries = (null == currentAccount) ? null
            : currentAccount.getUnderlyingPositionsMap().findByKey(security);
        // Only the stock part of the underlying's positions is selected.
        setSelectedPositionEntry((null == positionEntries) ? null
            : positionEntries.getStock());

        /*
         * Check the order entry to ensure that the security of the order entry
         * matches that of our selected security.
         */
        OrderEntry orderEntry = getOrderEntry();
        if (null != orderEntry)
        {
            if (!security.equals(orderEntry.getUnderlyingSecurity()))
            {
                /*
                 * Selected security changed while an orderEntry was potentially
                 * in progress. Clear order entry.
                 */
                setOrderEntry(null);
            }
        }

        ActiveTraderUnderlyingEntry rowEntry = watchlistUnderlyingEntries
            .findByKey(security);
        // The limit and stop lists are set before workingOrderStatuses because only that last
        // setter fires an event, so its listeners find all three already updated.
        if (null == rowEntry)
        {
            setWorkingStopOrderStatuses(null);
            setWorkingLimitOrderStatuses(null);
            setWorkingOrderStatuses(null);
        }
        else
        {
            setWorkingStopOrderStatuses(rowEntry.getWorkingStopOrders());
            setWorkingLimitOrderStatuses(rowEntry.getWorkingLimitOrders());
            setWorkingOrderStatuses(rowEntry.getWorkingOrders());
        }
    }

    /**
     * Rebuilds account-derived state. An old account means its filters exist and its row quotes
     * must be released; a new account gets fresh filters; then the watchlist is re-applied, the
     * position refresh scheduled and the order entry cleared.
     */
    private void handleCurrentAccountChange(ChangeEvent event)
    {
        Account oldAccount = (Account) event.getOldValue();
        if (null != oldAccount)
        {
            /*
             * We have an old account, so we can assume we have filters set up.
             */
            positionEntryFilter.tearDown();
            workingOrdersManager.tearDown();
            positionEntryFilter = null;
            workingOrdersManager = null;
            /*
             * Unsubscribe all quotes from old account rows.
             */
            for (ActiveTraderUnderlyingEntry entry : accountUnderlyingEntries)
            {
                // Row quotes of the old account are released before the map is emptied below,
                // since the map holds the only references this class keeps to them.
                quoteService.unsubscribeQuote(entry.getQuote());
            }
        }
        // Cleared in every case, so no row carries over from one account to the next.
        accountUnderlyingEntries.clear();
        Account newAccount = (Account) event.getNewValue();
        if (null != newAccount)
        {

            /*
             * Create our positionEntry and workingOrders filters from the new
             * account.
             */
            positionEntryFilter = new ActiveTraderUnderlyingPositionEntryFilter(
                newAccount.getUnderlyingPositionsMap(), this);
            // Both filters are given this along with the new account's data.
            workingOrdersManager = new ActiveTraderWorkingOrdersManager(
                newAccount.getOrderStatuses(), this);
        }
        /*
         * Attempt to refill the accountUnderlyingEntries list.
         */
        Watchlist selectedWatchlist = getSelectedWatchlist();
        setSelectedWatchlist(null);
        setSelectedWatchlist(selectedWatchlist);
        scheduleUpdateSelectedPositionEntry();
        // Any order in progress belonged to the previous account, so it is dropped, which also
        // clears editOrderStatus.
        setOrderEntry(null);
    }

    /**
     * Returns the watchlist rows, not the account rows.
     */
    public ArrayProxyMap<Security, ActiveTraderUnderlyingEntry> getUnderlyingEntries()
    {
        return watchlistUnderlyingEntries;
    }

    public Watchlist getSelectedWatchlist()
    {
        return selectedWatchlist;
    }

    /**
     * There is no equality check, so setting the same watchlist still tears it down and sets it up
     * again; handleCurrentAccountChange relies on this. The event is prepared before the change
     * and fired after setup.
     */
    public void setSelectedWatchlist(Watchlist selectedWatchlist)
    {
        ChangeEvent event = willTrigger(Property.selectedWatchlist,
            this.selectedWatchlist, selectedWatchlist);
        tearDownSelectedWatchlist();
        this.selectedWatchlist = selectedWatchlist;
        setupSelectedWatchlist();
        trigger(event);
    }

    /**
     * Detaches the watchlist and empties the watchlist map; the account rows and their quotes
     * remain.
     */
    private void tearDownSelectedWatchlist()
    {
        if (null == selectedWatchlist)
        {
            return;
        }
        watchlistObserver.setSource(null, true);
        watchlistUnderlyingEntries.clear();
    }

    /**
     * Attaches the new watchlist and also ensures the selected security has a row even if it is
     * not in the list.
     */
    private void setupSelectedWatchlist()
    {
        if (null == selectedWatchlist)
        {
            return;
        }
        watchlistObserver.setSource(selectedWatchlist, true);
        /*
         * Attempt to refill the watchlist accountUnderlyingEntries with a row
         * corresponding to the selected underlying security.
         */
        Security selectedUnderlyingSecurity = getSelectedUnderlyingSecurity();
        translateCreateAndAdd(selectedUnderlyingSecurity);
    }

    public PositionEntry getSelectedPositionEntry()
    {
        return selectedPositionEntry;
    }

    private void setSelectedPositionEntry(PositionEntry selectedPositionEntry)
    {
        ChangeEvent event = willTrigger(Property.selectedPositionEntry,
            this.selectedPositionEntry, selectedPositionEntry);
        this.selectedPositionEntry = selectedPositionEntry;
        trigger(event);
    }

    public Security getSelectedUnderlyingSecurity()
    {
        return selectedUnderlyingSecurity;
    }

    /**
     * Returns early on an equal selection, compared before translation. The argument must not be
     * null unless the current selection is also null, since its asset type is read. A futures root
     * is stored as its active contract when one is known, otherwise as the root itself.
     */
    public void setSelectedUnderlyingSecurity(Security selectedUnderlyingSecurity)
    {
        if (Objects.equals(this.selectedUnderlyingSecurity,
            selectedUnderlyingSecurity))
        {
            return;
        }
        // Only a root futures symbol is translated. When the contracts are not yet loaded the root
        // itself is stored.
        if (selectedUnderlyingSecurity.getAssetType().isFutures()
            && selectedUnderlyingSecurity.getRootSymbol().equals(
            selectedUnderlyingSecurity.getSymbol()))
        {
            /*
             * Attempt to translate the user-entered root future symbol (e.g.,
             * /QM) to an active future (e.g., /QMV16, /QMZ16, etc.)
             */
            selectedUnderlyingSecurity = translate(selectedUnderlyingSecurity);
        }
        ChangeEvent event = willTrigger(Property.selectedUnderlyingSecurity,
            this.selectedUnderlyingSecurity,
            selectedUnderlyingSecurity);
        this.selectedUnderlyingSecurity = selectedUnderlyingSecurity;
        trigger(event);
    }

    public UnderlyingQuote getSelectedUnderlyingQuote()
    {
        return selectedUnderlyingQuote;
    }

    /**
     * Compared by reference, so only a different quote object fires the event.
     */
    private void setSelectedUnderlyingQuote(
        UnderlyingQuote selectedUnderlyingQuote)
    {
        if (this.selectedUnderlyingQuote == selectedUnderlyingQuote)
        {
            return;
        }
        ChangeEvent event = willTrigger(Property.selectedUnderlyingQuote,
            this.selectedUnderlyingQuote, selectedUnderlyingQuote);
        this.selectedUnderlyingQuote = selectedUnderlyingQuote;
        trigger(event);
    }

    public int getQuantityStep()
    {
        return quantityStep;
    }

    /**
     * No equality check, so every call fires the event and schedules a preference save.
     */
    public void setQuantityStep(int quantityStep)
    {
        ChangeEvent event = willTrigger(Property.quantityStep, this.quantityStep, quantityStep);
        this.quantityStep = quantityStep;
        trigger(event);
    }

    public PriceStepConfig getPriceStepConfig()
    {
        return priceStepConfig;
    }

    private void setPriceStepConfig(PriceStepConfig priceStepConfig)
    {
        ChangeEvent event = willTrigger(Property.priceStepConfig,
            this.priceStepConfig, priceStepConfig);
        this.priceStepConfig = priceStepConfig;
        trigger(event);
    }

    public int getPriceStepMultiplier()
    {
        return priceStepMultiplier;
    }

    /**
     * Values below 1 are rejected: 0 throws, 1 and above are stored and fire the event, which
     * schedules a preference save.
     */
    public void setPriceStepMultiplier(int priceStepMultiplier)
    {
        /*
         * The price step multiplier must always be at least 1.
         */
        if (priceStepMultiplier < 1)
        {
            throw new IllegalArgumentException("priceStepMultiplier must be >= 1");
        }
        ChangeEvent event = willTrigger(Property.priceStepMultiplier,
            this.priceStepMultiplier, priceStepMultiplier);
        this.priceStepMultiplier = priceStepMultiplier;
        trigger(event);
    }

    public int getPriceOffsetMultiplier()
    {
        return priceOffsetMultiplier;
    }

    /**
     * Set the price offset multiplier.
     */
    public void setPriceOffsetMultiplier(int priceOffsetMultiplier)
    {
        /*
         * Negative multipliers are rejected; zero is allowed.
         */
        if (priceOffsetMultiplier < 0)
        {
            throw new IllegalArgumentException("priceOffsetMultiplier must be >= 0");
        }
        ChangeEvent event = willTrigger(Property.priceOffsetMultiplier,
            this.priceOffsetMultiplier, priceOffsetMultiplier);
        this.priceOffsetMultiplier = priceOffsetMultiplier;
        trigger(event);
    }

    public OrderEntry getOrderEntry()
    {
        return orderEntry;
    }

    /**
     * Clearing the order entry also drops the edit target, before the event fires, so listeners
     * never see an edit target without an order entry.
     */
    public void setOrderEntry(OrderEntry orderEntry)
    {
        ChangeEvent event = willTrigger(Property.orderEntry, this.orderEntry,
            orderEntry);
        this.orderEntry = orderEntry;
        if (null == orderEntry)
        {
            editOrderStatus = null;
        }
        trigger(event);
    }

    public OrderEntryLeg getOrderEntryLeg()
    {
        return orderEntryLeg;
    }

    /**
     * Set only by the orderEntry observer in the constructor.
     */
    private void setOrderEntryLeg(OrderEntryLeg orderEntryLeg)
    {
        ChangeEvent event = willTrigger(Property.orderEntryLeg,
            this.orderEntryLeg, orderEntryLeg);
        this.orderEntryLeg = orderEntryLeg;
        trigger(event);
    }

    public BouleArray<OrderStatus> getWorkingOrderStatuses()
    {
        return workingOrderStatuses;
    }

    private void setWorkingOrderStatuses(
        BouleArray<OrderStatus> workingOrderStatuses)
    {
        ChangeEvent event = willTrigger(Property.workingOrderStatuses,
            this.workingOrderStatuses, workingOrderStatuses);
        this.workingOrderStatuses = workingOrderStatuses;
        trigger(event);
    }

    public BouleArray<OrderStatus> getWorkingLimitOrderStatuses()
    {
        return workingLimitOrderStatuses;
    }

    /**
     * These two setters fire no event; listeners learn of new values through the
     * workingOrderStatuses event that follows them in updateSelectedPositionEntry.
     */
    public void setWorkingLimitOrderStatuses(BouleArray<OrderStatus> workingLimitOrderStatuses)
    {
        this.workingLimitOrderStatuses = workingLimitOrderStatuses;
    }

    public BouleArray<OrderStatus> getWorkingStopOrderStatuses()
    {
        return workingStopOrderStatuses;
    }

    public void setWorkingStopOrderStatuses(BouleArray<OrderStatus> workingStopOrderStatuses)
    {
        this.workingStopOrderStatuses = workingStopOrderStatuses;
    }

    public boolean isUnderlyingTradable()
    {
        return isUnderlyingTradable;
    }

    private void setUnderlyingTradable(boolean isUnderlyingTradable)
    {
        ChangeEvent event = willTrigger(Property.isUnderlyingTradable,
            this.isUnderlyingTradable, isUnderlyingTradable);
        this.isUnderlyingTradable = isUnderlyingTradable;
        trigger(event);
    }

    public ActiveTraderZoomLevel getZoomLevel()
    {
        return zoomLevel;
    }

    public void setZoomLevel(ActiveTraderZoomLevel zoomLevel)
    {
        ChangeEvent event = willTrigger(Property.zoomLevel, this.zoomLevel, zoomLevel);
        this.zoomLevel = zoomLevel;
        trigger(event);
    }

    public ActiveTraderOrderEntryMutator getMutator()
    {
        return mutator;
    }

    public ActiveTraderOrderEntryHelper getOrderEntryHelper()
    {
        return orderEntryHelper;
    }

    /**
     * The filter's result; it is fed only while showWorkingOnly is true.
     */
    public BouleArray<ActiveTraderUnderlyingEntry> getWorkingOnlySource()
    {
        return workingOnlyFilter.getResult();
    }

    public boolean isShowWorkingOnly()
    {
        return showWorkingOnly;
    }

    /**
     * The equality guard keeps a repeated value from restarting or stopping the filter.
     */
    public void setShowWorkingOnly(boolean showWorkingOnly)
    {
        if (this.showWorkingOnly == showWorkingOnly)
        {
            return;
        }
        ChangeEvent event = willTrigger(Property.showWorkingOnly,
            this.showWorkingOnly, showWorkingOnly);
        this.showWorkingOnly = showWorkingOnly;
        trigger(event);
    }

    public FuturesContract getFuturesContract()
    {
        return futuresContract;
    }

    /**
     * Follows the selected futures contract with the quote of its ETF equivalent, so the position's
     * delta can be shown in shares of that fund.
     */
    private void setFuturesContract(FuturesContract futuresContract)
    {
        // After the event, the previous ETF quote loses its observer and subscription. A new one
        // is subscribed only when the contract has an ETF equivalent, and a recompute is always
        // scheduled.
        if (Objects.equals(this.futuresContract, futuresContract))
        {
            return;
        }
        ChangeEvent event = willTrigger(Property.futuresContract, this.futuresContract, futuresContract);
        this.futuresContract = futuresContract;
        trigger(event);

        if (null != etfEquivalentQuote)
        {
            etfEquivalentQuote.removeObserver(Quote.Property.last, deltaEtfEquivalentInputChanged);
            quoteService.unsubscribeQuote(etfEquivalentQuote);
            etfEquivalentQuote = null;
        }
        final Security etfSecurity = null == futuresContract || null == futuresContract.getEtfEquivalent()
            ? null : futuresContract.getEtfEquivalent().getSecurity();
        if (null != etfSecurity)
        {
            etfEquivalentQuote = quoteService.getQuote(etfSecurity);
            etfEquivalentQuote.addObserver(Quote.Property.last, deltaEtfEquivalentInputChanged);
        }
        updateDeltaEtfEquivalent.schedule();
    }

    public Double getDeltaEtfEquivalent()
    {
        return deltaEtfEquivalent;
    }

    /**
     * The notional value of the position's futures delta, in shares of the ETF equivalent: delta
     * times the contract's notional multiplier times the futures price, over the fund's price.
     */
    private void updateDeltaEtfEquivalent()
    {
        Double value = null;
        final PositionEntry positionEntry = getSelectedPositionEntry();
        final UnderlyingQuote futuresQuote = getSelectedUnderlyingQuote();
        if (null != futuresContract && null != etfEquivalentQuote && null != positionEntry && null != futuresQuote)
        {
            final double etfPrice = etfEquivalentQuote.getLast();
            final double equivalent = positionEntry.getDeltaNet() * futuresContract.getNotionalMultiplier()
                * futuresQuote.getLast() / etfPrice;
            // A zero fund price yields an infinite or NaN result that is rejected here; the price
            // check also rejects negative prices that would give a finite value.
            if (Double.isFinite(equivalent) && etfPrice > 0)
            {
                value = equivalent;
            }
        }
        // Double values are compared by value, so an unchanged result fires no event.
        if (Objects.equals(value, deltaEtfEquivalent))
        {
            return;
        }
        ChangeEvent event = willTrigger(Property.deltaEtfEquivalent, deltaEtfEquivalent, value);
        deltaEtfEquivalent = value;
        trigger(event);
    }

    public ActiveTraderPricingState getPricingState()
    {
        return pricingState;
    }

    /**
     * Calls super.tearDown first, then detaches the watchlist, stops the filter, releases the ETF
     * quote, unhooks the account observer, tears down the account filters, releases every row
     * quote and the selected quote, and removes the delta observers. The watchlist map is left as
     * it is.
     */
    @Override
    public void tearDown()
    {
        super.tearDown();
        watchlistObserver.setSource(null, true);
        workingOnlyFilter.stop();
        setFuturesContract(null);
        tradeSession.removeObserver(TradeSession.Property.currentAccount,
            weakCurrentAccountObserver);
        // Filters exist only while an account is set, so both are torn down together when the
        // position filter is present.
        if (null != positionEntryFilter)
        {
            positionEntryFilter.tearDown();
            workingOrdersManager.tearDown();
            positionEntryFilter = null;
            workingOrdersManager = null;
        }
        for (ActiveTraderUnderlyingEntry entry : accountUnderlyingEntries)
        {
            quoteService.unsubscribeQuote(entry.getQuote());
        }
        accountUnderlyingEntries.clear();
        if (null != selectedUnderlyingQuote)
        {
            selectedUnderlyingQuote.removeObserver(Quote.Property.last, deltaEtfEquivalentInputChanged);
            quoteService.unsubscribeQuote(selectedUnderlyingQuote);
        }
        if (null != observedPositionEntry)
        {
            observedPositionEntry.removeObserver(PositionStatistics.Property.deltaNet, deltaEtfEquivalentInputChanged);
            observedPositionEntry = null;
        }
    }

    /**
     * Set by callers and cleared whenever the order entry is set to null; changes to it fire no
     * event.
     */
    public OrderStatus getEditOrderStatus()
    {
        return editOrderStatus;
    }

    public void setEditOrderStatus(OrderStatus editOrderStatus)
    {
        this.editOrderStatus = editOrderStatus;
    }
}
