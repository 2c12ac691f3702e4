/*
 * Loads a user's Preference from its source. The timestamps are read first, and the top-level
 * settings then go through an OptionalSourceHelper that is given PreferenceEnumMapping.MAPPINGS.
 * Each nested preference group is filled by its own parser, which reads the matching child. The
 * group parsers are created fresh on every call and write into the group objects the Preference
 * already owns. All of this runs while the preference's update state is set to ignore changes.
 */
package com.cylania.parser;

import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.Preference;
import com.cylania.model.preference.PreferenceEnumMapping;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.orderEntry.model.OrderEntryMode;
import com.cylania.parser.preference.AccountPreferenceParser;
import com.cylania.parser.preference.ActiveTraderPreferenceParser;
import com.cylania.parser.preference.ActivityPreferenceParser;
import com.cylania.parser.preference.CommissionsPreferenceParser;
import com.cylania.parser.preference.DesktopPreferenceParser;
import com.cylania.parser.preference.FollowPreferenceParser;
import com.cylania.parser.preference.GridPreferenceParser;
import com.cylania.parser.preference.OrderEntryPreferenceParser;
import com.cylania.parser.preference.SoundsPreferenceParser;
import com.cylania.parser.preference.TastyworksPreferenceParser;
import com.cylania.trade.model.FutureOrderMaxQuantity;
import com.cylania.trade.model.OptionOrderMaxQuantity;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.SingleLegPriceMode;
import com.cylania.trade.model.StockOrderMaxQuantity;
import com.cylania.trade.model.TimeInForce;
import com.cylania.trade.model.stock.IvRankSource;
import com.cylania.ui.model.Scheme;
import com.cylania.util.RequestStateModelParser;

public class PreferenceParser implements RequestStateModelParser<Preference> {
    @Override
    public void parse(Preference target, SourceHelper source) {
        // These two setters run before ignoreChanges is switched on, so they execute under
        // whatever mode the update state had before.
        target.setCreatedAt(source.getDateTime("created_at"));
        target.setUpdatedAt(source.getDateTime("updated_at"));

        // Every property below is looked up by its Preference.Property key rather than a raw
        // string, with the enum mapping table supplied to the helper once here.
        OptionalSourceHelper opt = new OptionalSourceHelper(source, PreferenceEnumMapping.MAPPINGS);

        PreferenceUpdateState updateState = target.getUpdateState();
        // This must be on before the first setter below and turned off after the last group
        // parser. There is no try/finally, so an exception from any step in between leaves
        // ignoreChanges set to true.
        updateState.setIgnoreChanges(true);
        target.setDefaultOrderTimeInForce(opt.getEnum(TimeInForce.class, Preference.Property.defaultOrderTimeInForce));
        target.setDefaultOrderType(opt.getEnum(OrderType.class, Preference.Property.defaultOrderType));
        target.setDefaultFutureOrderQuantity(opt.getInteger(Preference.Property.defaultFutureOrderQuantity));
        target.setDefaultOptionOrderQuantity(opt.getInteger(Preference.Property.defaultOptionOrderQuantity));
        target.setDefaultStockOrderQuantity(opt.getInteger(Preference.Property.defaultStockOrderQuantity));
        target.setFutureOrderMaxQuantity(opt.getEnum(FutureOrderMaxQuantity.class, Preference.Property.futureOrderMaxQuantity));
        target.setOptionOrderMaxQuantity(opt.getEnum(OptionOrderMaxQuantity.class, Preference.Property.optionOrderMaxQuantity));
        target.setStockOrderMaxQuantity(opt.getEnum(StockOrderMaxQuantity.class, Preference.Property.stockOrderMaxQuantity));
        target.setFutureOrderQuantityIncrement(opt.getInteger(Preference.Property.futureOrderQuantityIncrement));
        target.setOptionOrderQuantityIncrement(opt.getInteger(Preference.Property.optionOrderQuantityIncrement));
        target.setStockOrderQuantityIncrement(opt.getInteger(Preference.Property.stockOrderQuantityIncrement));
        target.setOptionSingleLegDefaultPrice(opt.getEnum(SingleLegPriceMode.class, Preference.Property.optionSingleLegDefaultPrice));

        target.setIvRankSource(opt.getEnum(IvRankSource.class, Preference.Property.ivRankSource));
        target.setSoundEnabled(opt.getBoolean(Preference.Property.soundEnabled));
        target.setOptionExpirationTypeFilter(opt.getEnum(OptionExpirationFilterType.class, Preference.Property.optionExpirationTypeFilter));
        target.setScheme(opt.getEnum(Scheme.class, Preference.Property.scheme));
        target.setInitialOrderEntryMode(opt.getEnum(OrderEntryMode.class, Preference.Property.initialOrderEntryMode));
        // Recent symbols are the only list-valued top-level property read here, taken as a string
        // array.
        target.setRecentSymbols(opt.getStringArray(Preference.Property.recentSymbols));

        // Each group parser gets the Preference's own group object plus the child source found by
        // passing that same object to opt.getChild. The groups are updated in place, not replaced.
        new AccountPreferenceParser().parse(target.getAccount(), opt.getChild(target.getAccount()));
        new OrderEntryPreferenceParser().parse(target.getOrderEntry(), opt.getChild(target.getOrderEntry()));
        new CommissionsPreferenceParser().parse(target.getCommissions(), opt.getChild(target.getCommissions()));
        new FollowPreferenceParser().parse(target.getFollow(), opt.getChild(target.getFollow()));
        new GridPreferenceParser().parse(target.getGrid(), opt.getChild(target.getGrid()));
        new SoundsPreferenceParser().parse(target.getSounds(), opt.getChild(target.getSounds()));
        new ActivityPreferenceParser().parse(target.getActivity(), opt.getChild(target.getActivity()));
        new DesktopPreferenceParser().parse(target.getDesktop(), opt.getChild(target.getDesktop()));
        new TastyworksPreferenceParser().parse(target.getTastyworks(), opt.getChild(target.getTastyworks()));
        new ActiveTraderPreferenceParser().parse(target.getActiveTrader(), opt.getChild(target.getActiveTrader()));

        // Switched off only after every nested group is filled, so only setter calls made after
        // this point run with ignoreChanges false.
        updateState.setIgnoreChanges(false);
    }
}
