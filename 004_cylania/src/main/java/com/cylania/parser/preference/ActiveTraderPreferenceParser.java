/*
 * Fills an ActiveTraderPreference from a source node: first three top-level order settings, then
 * one ActiveTraderUnderlyingPreference for each entry under the "symbol" child. Each field name of
 * that child is parsed into a Security, and the target returns the per-security preference object
 * that the loop then changes.
 */
package com.cylania.parser.preference;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.model.preference.ActiveTraderPreference;
import com.cylania.model.preference.ActiveTraderUnderlyingPreference;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.orderEntry.activetrader.ActiveTraderZoomLevel;

public class ActiveTraderPreferenceParser {

    public void parse(ActiveTraderPreference target, OptionalSourceHelper opt) {

        if(null == opt) { return; }

        target.setAcceptedSafetyOffWarning(opt.getBoolean(ActiveTraderPreference.Property.acceptedSafetyOffWarning));
        target.setOrderType(opt.getEnum(OrderType.class, ActiveTraderPreference.Property.orderType));
        target.setTimeInForce(opt.getEnum(TimeInForce.class, ActiveTraderPreference.Property.timeInForce));

        OptionalSourceHelper symbolPropertyOpt = opt.getChild("symbol");
        // Without a symbol section the method stops here, after the top-level settings above have
        // already been written.
        if(null == symbolPropertyOpt) { return; }

        // Each field name serves both as the symbol text for TwSymbolUtil and as the key of the
        // child holding that symbol's quantity step, price step, price offset and zoom settings.
        for(String symbol : symbolPropertyOpt.getFieldNames()) {
            OptionalSourceHelper symbolOpt = symbolPropertyOpt.getChild(symbol);
            Security security = TwSymbolUtil.INSTANCE.parse(symbol);
            ActiveTraderUnderlyingPreference underlyingPreference = target.getUnderlyingPreference(security);

            underlyingPreference.setQuantityStep(symbolOpt.getInteger(ActiveTraderUnderlyingPreference.Property.quantityStep));
            underlyingPreference.setPriceStepMultiplier(symbolOpt.getInteger(ActiveTraderUnderlyingPreference.Property.priceStepMultiplier));
            underlyingPreference.setPriceOffsetMultiplier(symbolOpt.getInteger(ActiveTraderUnderlyingPreference.Property.priceOffsetMultiplier));
            underlyingPreference.setZoomLevel(symbolOpt.getEnum(ActiveTraderZoomLevel.class, ActiveTraderUnderlyingPreference.Property.zoomLevel));
        }
    }
}
