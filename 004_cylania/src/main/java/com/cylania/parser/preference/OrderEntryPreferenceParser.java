/*
 * Reads order entry settings into an OrderEntryPreference. Ideal days to expiration and
 * confirmation pause length are read as integers, three view and duplication flags as booleans,
 * and the range overlay as a PriceRangeOverlayMode constant. Nothing is set when the source is
 * null.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.OrderEntryPreference;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;

public class OrderEntryPreferenceParser {

    public void parse(OrderEntryPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        target.setIdealDaysToExpiration(opt.getInteger(OrderEntryPreference.Property.idealDaysToExpiration));
        target.setConfirmationPauseLength(opt.getInteger(OrderEntryPreference.Property.confirmationPauseLength));
        target.setShowPositionView(opt.getBoolean(OrderEntryPreference.Property.showPositionView));
        target.setShowWorkingView(opt.getBoolean(OrderEntryPreference.Property.showWorkingView));
        target.setDuplicateTradeAfterSuccessfulPlacement(opt.getBoolean(OrderEntryPreference.Property.duplicateTradeAfterSuccessfulPlacement));

        target.setRangeOverlayType(opt.getEnum(PriceRangeOverlayMode.class, OrderEntryPreference.Property.rangeOverlayType));
    }
}
