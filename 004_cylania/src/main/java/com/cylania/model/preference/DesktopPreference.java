/*
 * Stores desktop display preferences under the name "desktop": seconds a notification stays
 * visible, default 2; the quote update interval, default FASTEST; and a chart settings byte array,
 * default null. The first two are also exposed as field objects so callers can reach the fields
 * themselves.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class DesktopPreference extends BaseNestedPreference {

    public DesktopPreference(NestedField parent) {
        super(parent, "desktop");
    }

    public enum Property implements Key {
        notificationVisibleSeconds,
        quoteUpdateInterval,

        mainChartSettingsBlob,
    }

    private final DoubleField notificationVisibleSeconds =
        new DoubleField(this, Property.notificationVisibleSeconds, 2d);
    public DoubleField notificationVisibleSecondsProperty() {
        return notificationVisibleSeconds;
    }
    public double getNotificationVisibleSeconds() {
        return notificationVisibleSeconds.getValue();
    }
    public void setNotificationVisibleSeconds(Double value) {
        notificationVisibleSeconds.setValue(value);
    }

    private final EnumField<DesktopQuoteUpdateInterval> quoteUpdateInterval =
        new EnumField<>(this, Property.quoteUpdateInterval, DesktopQuoteUpdateInterval.FASTEST);
    public EnumField<DesktopQuoteUpdateInterval> quoteUpdateIntervalProperty() {
        return quoteUpdateInterval;
    }
    public DesktopQuoteUpdateInterval getQuoteUpdateInterval() {
        return quoteUpdateInterval.getValue();
    }
    public void setQuoteUpdateInterval(DesktopQuoteUpdateInterval value) {
        quoteUpdateInterval.setValue(value);
    }

    /**
     * Default is null, so getMainChartSettingsBlob returns null until a blob is set.
     */
    private final Base64Field mainChartSettingsBlob = new Base64Field(this, Property.mainChartSettingsBlob, null);
    public Base64Field mainChartSettingsBlobProperty() {
        return mainChartSettingsBlob;
    }
    /**
     * Returns the stored array itself, not a copy made here.
     */
    public byte[] getMainChartSettingsBlob() {
        return mainChartSettingsBlob.getValue();
    }
    /**
     * A new array is compared to the old one with equals, which for arrays matches only the same
     * instance, so a fresh array is always recorded.
     */
    public void setMainChartSettingsBlob(byte[] value) {
        mainChartSettingsBlob.setValue(value);
    }

}
