/*
 * Reads desktop settings: how many seconds a notification stays visible (a double), the quote
 * update interval (a DesktopQuoteUpdateInterval constant) and the main chart settings (raw bytes).
 * A null source leaves the target unchanged.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.DesktopPreference;
import com.cylania.model.preference.DesktopQuoteUpdateInterval;

public class DesktopPreferenceParser {

    public void parse(DesktopPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        target.setNotificationVisibleSeconds(opt.getDouble(DesktopPreference.Property.notificationVisibleSeconds));
        target.setQuoteUpdateInterval(opt.getEnum(DesktopQuoteUpdateInterval.class, DesktopPreference.Property.quoteUpdateInterval));
        target.setMainChartSettingsBlob(opt.getBytes(DesktopPreference.Property.mainChartSettingsBlob));
    }
}
