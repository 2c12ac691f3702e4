/*
 * Groups order-entry settings under the container named orderEntry, each one a typed field
 * (boolean, integer, string or enum) built with this object as parent, a Property key and a
 * default. Getters and setters only forward to the field's getValue and setValue, and the
 * ...Property accessors hand out the field object itself. Two alias pairs read and write the same
 * fields as showZoneView and showZoneDescriptions.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;

public class OrderEntryPreference extends BaseNestedPreference {

    /**
     * One key per setting; each constant is used by exactly one field below.
     */
    public enum Property implements Key {
        idealDaysToExpiration,
        showCurveView,
        includeWeeklys,
        chartExpanded,
        showLowPercentageView,
        showHighPercentageView,
        showPositionView,
        showWorkingView,
        showStockView,
        showMechanicalZoneView,
        showZoneView,
        showZoneDescriptions,
        rangeOverlayType,
        scrollZoomEnabled,
        confirmationPauseLength,
        watchlistId,
        duplicateTradeAfterSuccessfulPlacement,
        useDefaultQuantityToClose;
    }

    /**
     * Java runs the superclass constructor before the field initializers below, so each field
     * receives this object only after the BaseNestedPreference part has been set up with the name
     * orderEntry.
     */
    public OrderEntryPreference(NestedField parent) {
        super(parent, "orderEntry");
    }

    /**
     * Its default is null, the only field in this class without a concrete default.
     */
    private final StringField watchlistId = new StringField(this, Property.watchlistId, null);

    public String getWatchlistId() {
        return watchlistId.getValue();
    }

    public void setWatchlistId(String flag) {
        this.watchlistId.setValue(flag);
    }

    /**
     * Default 15; getIdealDaysToExpiration unboxes the field's Integer to int, so it needs a
     * non-null value.
     */
    private final IntegerField idealDaysToExpiration = new IntegerField(this, Property.idealDaysToExpiration, 15);

    public int getIdealDaysToExpiration() {
        return this.idealDaysToExpiration.getValue();
    }

    public void setIdealDaysToExpiration(Integer number) {
        this.idealDaysToExpiration.setValue(number);
    }

    /**
     * Defaults to true; like the other boolean getters here, getIncludeWeeklys unboxes the field's
     * Boolean, so a non-null value is required.
     */
    private final BooleanField includeWeeklys = new BooleanField(this, Property.includeWeeklys, true);

    public boolean getIncludeWeeklys() {
        return this.includeWeeklys.getValue();
    }

    public void setIncludeWeeklys(Boolean flag) {
        this.includeWeeklys.setValue(flag);
    }

    /**
     * Starts false, unlike the view toggles that follow, which all default to true.
     */
    private final BooleanField chartExpanded = new BooleanField(this, Property.chartExpanded, false);

    public boolean getChartExpanded() {
        return this.chartExpanded.getValue();
    }

    public void setChartExpanded(Boolean flag) {
        this.chartExpanded.setValue(flag);
    }

    private final BooleanField showCurveView = new BooleanField(this, Property.showCurveView, true);

    public boolean getShowCurveView() {
        return this.showCurveView.getValue();
    }

    public void setShowCurveView(Boolean flag) {
        this.showCurveView.setValue(flag);
    }

    private final BooleanField showLowPercentageView = new BooleanField(this, Property.showLowPercentageView, true);

    public boolean getShowLowPercentageView() {
        return this.showLowPercentageView.getValue();
    }

    public void setShowLowPercentageView(Boolean flag) {
        this.showLowPercentageView.setValue(flag);
    }

    private final BooleanField showHighPercentageView = new BooleanField(this, Property.showHighPercentageView, true);

    public boolean getShowHighPercentageView() {
        return this.showHighPercentageView.getValue();
    }

    public void setShowHighPercentageView(Boolean flag) {
        this.showHighPercentageView.setValue(flag);
    }

    private final BooleanField showPositionView = new BooleanField(this, Property.showPositionView, true);

    /**
     * Returns the field object rather than its value, for callers that need the field itself;
     * showWorkingViewProperty and the other ...Property methods work the same way.
     */
    public BooleanField showPositionViewProperty() {
        return showPositionView;
    }

    public boolean getShowPositionView() {
        return this.showPositionView.getValue();
    }

    public void setShowPositionView(Boolean flag) {
        this.showPositionView.setValue(flag);
    }

    private final BooleanField showWorkingView = new BooleanField(this, Property.showWorkingView, true);

    public BooleanField showWorkingViewProperty() {
        return showWorkingView;
    }

    public boolean getShowWorkingView() {
        return this.showWorkingView.getValue();
    }

    public void setShowWorkingView(Boolean flag) {
        this.showWorkingView.setValue(flag);
    }

    private final BooleanField showStockView = new BooleanField(this, Property.showStockView, true);

    public boolean getShowStockView() {
        return this.showStockView.getValue();
    }

    public void setShowStockView(Boolean flag) {
        this.showStockView.setValue(flag);
    }

    private final BooleanField showMechanicalZoneView = new BooleanField(this, Property.showMechanicalZoneView, true);

    public boolean getShowMechanicalZoneView() {
        return this.showMechanicalZoneView.getValue();
    }

    public void setShowMechanicalZoneView(Boolean flag) {
        this.showMechanicalZoneView.setValue(flag);
    }

    private final BooleanField showZoneView = new BooleanField(this, Property.showZoneView, true);

    public boolean getShowZoneView() {
        return this.showZoneView.getValue();
    }

    public void setShowZoneView(Boolean flag) {
        this.showZoneView.setValue(flag);
    }

    /**
     * Alias for getShowZoneView: both read the one showZoneView field, so profitability zones have
     * no separate setting of their own.
     */
    public boolean getShowProfitabilityZones() {
        return getShowZoneView();
    }

    /**
     * Takes a primitive boolean that is autoboxed when forwarded to setShowZoneView, so this alias
     * can never pass null.
     */
    public void setShowProfitabilityZones(boolean flag) {
        setShowZoneView(flag);
    }

    private final BooleanField showZoneDescriptions = new BooleanField(this, Property.showZoneDescriptions, true);

    public boolean getShowZoneDescriptions() {
        return this.showZoneDescriptions.getValue();
    }

    public void setShowZoneDescriptions(Boolean flag) {
        this.showZoneDescriptions.setValue(flag);
    }

    /**
     * Alias pair over showZoneDescriptions, working like the showProfitabilityZones pair above.
     */
    public boolean getShowProfitabilityZoneDescriptions() {
        return getShowZoneDescriptions();
    }

    public void setShowProfitabilityZoneDescriptions(boolean flag) {
        setShowZoneDescriptions(flag);
    }

    /**
     * Enum field defaulting to EXPECTED_MOVE_EARNINGS; PriceRangeOverlayMode is one of the enums
     * whose string forms are listed in PreferenceEnumMapping.
     */
    private final EnumField<PriceRangeOverlayMode> rangeOverlayType = new EnumField<>(
            this, Property.rangeOverlayType, PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS);

    public PriceRangeOverlayMode getRangeOverlayType() {
        return this.rangeOverlayType.getValue();
    }

    public void setRangeOverlayType(PriceRangeOverlayMode value) {
        this.rangeOverlayType.setValue(value);
    }

    public EnumField<PriceRangeOverlayMode> rangeOverlayTypeProperty() {
        return rangeOverlayType;
    }

    private final BooleanField scrollZoomEnabled = new BooleanField(this, Property.scrollZoomEnabled, true);

    public boolean getScrollZoomEnabled() {
        return this.scrollZoomEnabled.getValue();
    }

    public void setScrollZoomEnabled(Boolean flag) {
        this.scrollZoomEnabled.setValue(flag);
    }

    /**
     * Default 500; the getter unboxes to int in the same way as getIdealDaysToExpiration.
     */
    private final IntegerField confirmationPauseLength = new IntegerField(this, Property.confirmationPauseLength, 500);

    public int getConfirmationPauseLength() {
        return this.confirmationPauseLength.getValue();
    }

    public void setConfirmationPauseLength(Integer number) {
        this.confirmationPauseLength.setValue(number);
    }

    /**
     * Returns the same confirmationPauseLength field that the getter and setter use.
     */
    public IntegerField confrmationPauseLengthProperty() {
        return confirmationPauseLength;
    }

    /**
     * Defaults to false, as does useDefaultQuantityToClose below.
     */
    private final BooleanField duplicateTradeAfterSuccessfulPlacement = new BooleanField(
            this, Property.duplicateTradeAfterSuccessfulPlacement, false);

    public boolean getDuplicateTradeAfterSuccessfulPlacement() {
        return this.duplicateTradeAfterSuccessfulPlacement.getValue();
    }

    public void setDuplicateTradeAfterSuccessfulPlacement(Boolean value) {
        this.duplicateTradeAfterSuccessfulPlacement.setValue(value);
    }

    public BooleanField duplicateTradeAfterSuccessfulPlacementProperty() {
        return duplicateTradeAfterSuccessfulPlacement;
    }

    private final BooleanField useDefaultQuantityToClose = new BooleanField(
            this, Property.useDefaultQuantityToClose, false);

    /**
     * Reader for useDefaultQuantityToClose; unlike the other getters it has no get prefix, and it
     * unboxes the field's Boolean.
     */
    public boolean useDefaultQuantityToClose() {
        return this.useDefaultQuantityToClose.getValue();
    }

    public void setUseDefaultQuantityToClose(Boolean flag) {
        this.useDefaultQuantityToClose.setValue(flag);
    }

    public BooleanField useDefaultQuantityToCloseProperty() {
        return useDefaultQuantityToClose;
    }
}
