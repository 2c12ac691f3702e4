/*
 * Holds a user's preferences as a tree of field objects. Most single settings are IntegerField,
 * EnumField, StringField, BooleanField or StringArrayField objects, built with this object as
 * owner and a Property key, and usually with a default. Each group of settings is a nested
 * preference object that also gets this object as owner. Getters and setters only pass values to
 * and from those objects, so the rules on storing a value live in the field classes. This object
 * reports Path.ROOT and keeps one PreferenceUpdateState, while the created and updated dates are
 * plain fields.
 */
package com.cylania.model;

import com.cylania.boule.Key;
import com.cylania.model.preference.AccountPreference;
import com.cylania.model.preference.ActiveTraderPreference;
import com.cylania.model.preference.ActivityPreference;
import com.cylania.model.preference.BooleanField;
import com.cylania.model.preference.ChartSupportPreference;
import com.cylania.model.preference.CommissionsPreference;
import com.cylania.model.preference.DesktopPreference;
import com.cylania.model.preference.EnumField;
import com.cylania.model.preference.FollowPreference;
import com.cylania.model.preference.GridPreference;
import com.cylania.model.preference.IntegerField;
import com.cylania.model.preference.IvRankSourceField;
import com.cylania.model.preference.NestedField;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.model.preference.Path;
import com.cylania.model.preference.PerformancePreference;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.model.preference.SoundsPreference;
import com.cylania.model.preference.StartPagePreference;
import com.cylania.model.preference.StringArrayField;
import com.cylania.model.preference.StringField;
import com.cylania.model.preference.TastyworksPreference;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.OrderEntryMode;
import com.cylania.trade.model.FutureOrderMaxQuantity;
import com.cylania.trade.model.OptionOrderMaxQuantity;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.SingleLegPriceMode;
import com.cylania.trade.model.StockOrderMaxQuantity;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.stock.IvRankSource;
import com.cylania.ui.model.Scheme;
import com.cylania.util.RequestState;

import java.util.Date;

public class Preference extends RequestState implements NestedField {
	/**
	 * There is one key per single setting, and the field objects below receive these keys;
	 * ivRankSource's field is the exception, since it is built with the owner only.
	 */
	public static enum Property implements Key {
		defaultFutureOrderQuantity,
		defaultOptionOrderQuantity,
		defaultOrderTimeInForce,
		defaultOrderType,
		defaultStockOrderQuantity,
		futureOrderQuantityIncrement,
		optionOrderQuantityIncrement,
		stockOrderQuantityIncrement,
		futureOrderMaxQuantity,
		optionOrderMaxQuantity,
		stockOrderMaxQuantity,
		optionSingleLegDefaultPrice,
		ivRankSource,
		standardDeviationCalculationType,
		shownDelayedExchangeStreamWarnings,
		recentSymbols,
		soundEnabled,
		optionExpirationTypeFilter,
		scheme,
		initialOrderEntryMode;
	}

    /**
     * Final, so getUpdateState returns the same PreferenceUpdateState for the whole life of this
     * object.
     */
    private final PreferenceUpdateState updateState = new PreferenceUpdateState();

    /**
     * Plain dates with no field object or Property key, set by direct assignment.
     */
    private Date createdAt;
    private Date updatedAt;

    /**
     * Field initializers run in source order before any constructor body, and each one hands this
     * object to its field while later fields are still null; keep that in mind when moving
     * declarations. Futures and options orders default to a quantity of 1, stocks to 100.
     */
    private final IntegerField defaultFutureOrderQuantity = new IntegerField(this, Property.defaultFutureOrderQuantity, 1);
    /**
     * Orders default to DAY time in force and LIMIT type until changed.
     */
    private final EnumField<TimeInForce> defaultOrderTimeInForce = new EnumField<>(this, Property.defaultOrderTimeInForce, TimeInForce.DAY);
    private final EnumField<OrderType> defaultOrderType = new EnumField<>(this, Property.defaultOrderType, OrderType.LIMIT);
    private final IntegerField defaultOptionOrderQuantity = new IntegerField(this, Property.defaultOptionOrderQuantity, 1);
    private final IntegerField defaultStockOrderQuantity = new IntegerField(this, Property.defaultStockOrderQuantity, 100);
    private final IntegerField futureOrderQuantityIncrement = new IntegerField(this, Property.futureOrderQuantityIncrement, 1);
    private final IntegerField optionOrderQuantityIncrement = new IntegerField(this, Property.optionOrderQuantityIncrement, 1);
    /**
     * Stock quantity increments default to 100, against 1 for options and futures.
     */
    private final IntegerField stockOrderQuantityIncrement = new IntegerField(this, Property.stockOrderQuantityIncrement, 100);
    /**
     * All three maximum quantities start at their UNLIMITED constants and are stored as enum
     * constants rather than numbers.
     */
    private final EnumField<FutureOrderMaxQuantity> futureOrderMaxQuantity = new EnumField<>(this, Property.futureOrderMaxQuantity, FutureOrderMaxQuantity.UNLIMITED);
    private final EnumField<OptionOrderMaxQuantity> optionOrderMaxQuantity = new EnumField<>(this, Property.optionOrderMaxQuantity, OptionOrderMaxQuantity.UNLIMITED);
    private final EnumField<StockOrderMaxQuantity> stockOrderMaxQuantity = new EnumField<>(this, Property.stockOrderMaxQuantity, StockOrderMaxQuantity.UNLIMITED);
    private final EnumField<SingleLegPriceMode> optionSingleLegDefaultPrice = new EnumField<>(this, Property.optionSingleLegDefaultPrice, SingleLegPriceMode.NAT);

    /**
     * Groups of settings, each built with this object as owner and exposed by a getter that
     * returns the same final instance each time.
     */
    private final AccountPreference account = new AccountPreference(this);
    private final ActivityPreference activity = new ActivityPreference(this);
    private final StartPagePreference startPage = new StartPagePreference(this);
    private final PerformancePreference performance = new PerformancePreference(this);
    private final ChartSupportPreference chartSupport = new ChartSupportPreference(this);
    private final CommissionsPreference commissions = new CommissionsPreference(this);
    private final FollowPreference follow = new FollowPreference(this);
    private final GridPreference grid = new GridPreference(this);
    private final SoundsPreference sounds = new SoundsPreference(this);
    private final DesktopPreference desktop = new DesktopPreference(this);
    private final ActiveTraderPreference activeTrader = new ActiveTraderPreference(this);

    public DesktopPreference getDesktop() {
        return desktop;
    }

    public ActiveTraderPreference getActiveTrader() {
        return activeTrader;
    }

    /**
     * A string array field with no default given, unlike the scalar fields.
     */
    private final StringArrayField recentSymbols = new StringArrayField(this, Property.recentSymbols);

    public GridPreference getGrid() {
        return grid;
    }

    /**
     * Declared between getters; the position of the initializer, not of the getter, decides when
     * this group is built relative to the other fields.
     */
    private final OrderEntryPreference orderEntry = new OrderEntryPreference(this);

    @Override
    public PreferenceUpdateState getUpdateState() {
        return updateState;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public OrderEntryPreference getOrderEntry() {
        return orderEntry;
    }

    private final TastyworksPreference tastyworks = new TastyworksPreference(this);

    public TastyworksPreference getTastyworks() {
        return tastyworks;
    }

    /**
     * The root of the path tree: this object is the owner passed to each nested group and field.
     */
    @Override
    public Path getPath() {
        return Path.ROOT;
    }

    public SoundsPreference getSounds() {
        return sounds;
    }

    /**
     * Returns the field object itself rather than its value. Only the default quantity, increment,
     * maximum-quantity and single-leg price settings have such an accessor.
     */
    public IntegerField defaultFutureOrderQuantityField() {
        return defaultFutureOrderQuantity;
    }

    /**
     * Returns a primitive int, while the setter below takes a boxed Integer and passes it to the
     * field unchanged.
     */
    public int getDefaultFutureOrderQuantity() {
        return defaultFutureOrderQuantity.getValue();
    }

    public void setDefaultFutureOrderQuantity(Integer futureOrderQuantity) {
        this.defaultFutureOrderQuantity.setValue(futureOrderQuantity);
    }

    public TimeInForce getDefaultOrderTimeInForce() {
        return defaultOrderTimeInForce.getValue();
    }

    public void setDefaultOrderTimeInForce(TimeInForce timeInForce) {
        this.defaultOrderTimeInForce.setValue(timeInForce);
    }

    public OrderType getDefaultOrderType() {
        return defaultOrderType.getValue();
    }

    public void setDefaultOrderType(OrderType orderType) {
        this.defaultOrderType.setValue(orderType);
    }

    public IntegerField defaultOptionOrderQuantityField() {
        return defaultOptionOrderQuantity;
    }

    public int getDefaultOptionOrderQuantity() {
        return defaultOptionOrderQuantity.getValue();
    }

    public void setDefaultOptionOrderQuantity(Integer orderQuantity) {
        this.defaultOptionOrderQuantity.setValue(orderQuantity);
    }

    public IntegerField defaultStockOrderQuantityField() {
        return defaultStockOrderQuantity;
    }

    public int getDefaultStockOrderQuantity() {
        return defaultStockOrderQuantity.getValue();
    }

    public void setDefaultStockOrderQuantity(Integer stockOrderQuantity) {
        this.defaultStockOrderQuantity.setValue(stockOrderQuantity);
    }

    public IntegerField futureOrderQuantityIncrementField() {
        return futureOrderQuantityIncrement;
    }

    public int getFutureOrderQuantityIncrement() {
        return futureOrderQuantityIncrement.getValue();
    }

    public void setFutureOrderQuantityIncrement(Integer quantityIncrement) {
        this.futureOrderQuantityIncrement.setValue(quantityIncrement);
    }

    public IntegerField optionOrderQuantityIncrementField() {
        return optionOrderQuantityIncrement;
    }

    public int getOptionOrderQuantityIncrement() {
        return optionOrderQuantityIncrement.getValue();
    }

    public void setOptionOrderQuantityIncrement(Integer quantityIncrement) {
        this.optionOrderQuantityIncrement.setValue(quantityIncrement);
    }

    public IntegerField stockOrderQuantityIncrementField() {
        return stockOrderQuantityIncrement;
    }

    public int getStockOrderQuantityIncrement() {
        return stockOrderQuantityIncrement.getValue();
    }

    public void setStockOrderQuantityIncrement(Integer quantityIncrement) {
        this.stockOrderQuantityIncrement.setValue(quantityIncrement);
    }

    public EnumField<FutureOrderMaxQuantity> futureOrderMaxQuantityField() {
        return futureOrderMaxQuantity;
    }

    public FutureOrderMaxQuantity getFutureOrderMaxQuantity() {
        return futureOrderMaxQuantity.getValue();
    }

    public void setFutureOrderMaxQuantity(FutureOrderMaxQuantity maxQuantity) {
        this.futureOrderMaxQuantity.setValue(maxQuantity);
    }

    public EnumField<OptionOrderMaxQuantity> optionOrderMaxQuantityField() {
        return optionOrderMaxQuantity;
    }

    public OptionOrderMaxQuantity getOptionOrderMaxQuantity() {
        return optionOrderMaxQuantity.getValue();
    }

    public void setOptionOrderMaxQuantity(OptionOrderMaxQuantity maxQuantity) {
        this.optionOrderMaxQuantity.setValue(maxQuantity);
    }

    public EnumField<StockOrderMaxQuantity> stockOrderMaxQuantityField() {
        return stockOrderMaxQuantity;
    }

    public StockOrderMaxQuantity getStockOrderMaxQuantity() {
        return stockOrderMaxQuantity.getValue();
    }

    public void setStockOrderMaxQuantity(StockOrderMaxQuantity maxQuantity) {
        this.stockOrderMaxQuantity.setValue(maxQuantity);
    }

    /**
     * Built with the owner only, unlike the other fields, which are given a Property key here.
     */
    private final IvRankSourceField ivRankSource = new IvRankSourceField(this);

    public IvRankSource getIvRankSource() {
        return ivRankSource.getValue();
    }

    public void setIvRankSource(IvRankSource source) {
        this.ivRankSource.setValue(source);
    }

    /**
     * Defaults to the string "percentOTM"; the setter takes any string and passes it to the field.
     */
    private final StringField standardDeviationCalculationType = new StringField(this, Property.standardDeviationCalculationType, "percentOTM");

    public String getStandardDeviationCalculationType() {
        return standardDeviationCalculationType.getValue();
    }

    public void setStandardDeviationCalculationType(String type) {
        standardDeviationCalculationType.setValue(type);
    }

    /**
     * Like recentSymbols, a string array field with no default given here.
     */
    private final StringArrayField shownDelayedExchangeStreamWarnings = new StringArrayField(this, Property.shownDelayedExchangeStreamWarnings);

    public String[] getShownDelayedExchangeStreamWarnings() {
        return shownDelayedExchangeStreamWarnings.getValue();
    }

    public void setShownDelayedExchangeStreamWarnings(String[] values) {
        shownDelayedExchangeStreamWarnings.setValue(values);
    }

    public String[] getRecentSymbols() {
        return recentSymbols.getValue();
    }

    public void setRecentSymbols(String[] values) {
        recentSymbols.setValue(values);
    }

    /**
     * Sound starts enabled; getSoundEnabled returns a primitive boolean while setSoundEnabled
     * takes a boxed Boolean.
     */
    private final BooleanField soundEnabled = new BooleanField(this, Property.soundEnabled, true);

    public boolean getSoundEnabled() {
        return soundEnabled.getValue();
    }

    public void setSoundEnabled(Boolean flag) {
        soundEnabled.setValue(flag);
    }

    /**
     * The expiration filter defaults to ALL, the colour scheme to LIGHT and the initial order
     * entry mode to CURVE.
     */
    private final EnumField<OptionExpirationFilterType> optionExpirationTypeFilter = new EnumField<>(this, Property.optionExpirationTypeFilter, OptionExpirationFilterType.ALL);

    public OptionExpirationFilterType getOptionExpirationTypeFilter() {
        return optionExpirationTypeFilter.getValue();
    }

    public void setOptionExpirationTypeFilter(OptionExpirationFilterType type) {
        optionExpirationTypeFilter.setValue(type);
    }

    private final EnumField<Scheme> scheme = new EnumField<>(this, Property.scheme, Scheme.LIGHT);

    public Scheme getScheme() {
        return scheme.getValue();
    }

    /**
     * The this. prefix is required because the parameter has the same name; without it, scheme
     * would refer to the parameter, not the field.
     */
    public void setScheme(Scheme scheme) {
        this.scheme.setValue(scheme);
    }

    private final EnumField<OrderEntryMode> initialOrderEntryMode = new EnumField<>(this, Property.initialOrderEntryMode, OrderEntryMode.CURVE);

    public OrderEntryMode getInitialOrderEntryMode() {
        return initialOrderEntryMode.getValue();
    }

    public void setInitialOrderEntryMode(OrderEntryMode mode) {
        initialOrderEntryMode.setValue(mode);
    }

	public AccountPreference getAccount() {
		return account;
	}

	public ActivityPreference getActivity() {
		return activity;
	}

    public StartPagePreference getStartPage() {
        return startPage;
    }

    public PerformancePreference getPerformance() {
        return performance;
    }

	public ChartSupportPreference getChartSupport() {
		return chartSupport;
	}

	public CommissionsPreference getCommissions() {
		return commissions;
	}

	public FollowPreference getFollow() {
		return follow;
	}

    /**
     * Single-leg option price mode defaults to NAT.
     */
    public SingleLegPriceMode getOptionSingleLegDefaultPrice() {
        return optionSingleLegDefaultPrice.getValue();
    }

    public void setOptionSingleLegDefaultPrice(SingleLegPriceMode mode) {
        optionSingleLegDefaultPrice.setValue(mode);
    }

    public EnumField<SingleLegPriceMode> optionSingleLegDefaultPriceField() {
        return optionSingleLegDefaultPrice;
    }
}
