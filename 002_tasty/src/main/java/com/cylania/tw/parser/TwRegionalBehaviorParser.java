/*
 * Fills a TwRegionalBehavior from a source record: two strings, the set of enabled platform
 * configuration flags and a map of trade permissions keyed by trade flag. Both collections are
 * cleared and rebuilt on every call. Names reach enum constants through lookup, which turns a
 * missing or unmatched name into null so that entry is dropped.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.permission.PlatformConfigurationFlag;
import com.cylania.permission.TradeFlag;
import com.cylania.permission.TradePermission;
import com.cylania.tw.model.TwRegionalBehavior;
import com.cylania.util.RequestStateParser;

/**
 * Reads {"regulatory-domain", "broker", "platform-configuration-flags": [flag names],
 * "trade-permissions": [{"flag", "enabled", "view-region-restricted"}]}. Flag names this version
 * does not know are skipped.
 */
public class TwRegionalBehaviorParser implements RequestStateParser<TwRegionalBehavior, SourceHelper> {

    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final TwRegionalBehaviorParser INSTANCE = new TwRegionalBehaviorParser();

    @Override
    public void parse(TwRegionalBehavior target, SourceHelper source) {
        target.setRegulatoryDomain(source.getString("regulatory-domain"));
        target.setBroker(source.getString("broker"));

        // Cleared first so a flag the server no longer sends does not stay enabled from an earlier
        // parse.
        target.getEnabledFlags().clear();
        SourceArrayHelper flags = source.hasField("platform-configuration-flags") ? source.getArray("platform-configuration-flags") : null;
        if (null != flags) {
            for (int i = 0; i < flags.length(); i++) {
                PlatformConfigurationFlag flag = lookup(PlatformConfigurationFlag.class, flags.getString(i));
                if (null != flag) {
                    target.getEnabledFlags().add(flag);
                }
            }
        }

        // Same rebuild as the flags: old permissions go before the new ones are read.
        target.getTradePermissions().clear();
        SourceArrayHelper permissions = source.hasField("trade-permissions") ? source.getArray("trade-permissions") : null;
        if (null != permissions) {
            for (int i = 0; i < permissions.length(); i++) {
                SourceHelper permission = permissions.getChild(i);
                TradeFlag flag = lookup(TradeFlag.class, permission.getString("flag"));
                if (null != flag) {
                    // A permission without an enabled key counts as enabled, while a missing
                    // view-region-restricted counts as false, so {"flag": X} alone yields
                    // TradePermission(true, false).
                    boolean enabled = !permission.hasField("enabled") || permission.getBoolean("enabled");
                    boolean restricted = permission.hasField("view-region-restricted") && permission.getBoolean("view-region-restricted");
                    // put replaces any earlier entry, so when a flag appears twice the later one
                    // wins.
                    target.getTradePermissions().put(flag, new TradePermission(enabled, restricted));
                }
            }
        }
        // Set only after both collections have been rebuilt.
        target.setLoaded();
    }

    private static <E extends Enum<E>> E lookup(Class<E> type, String name) {
        // A missing name is treated like an unknown one rather than passed to Enum.valueOf.
        if (null == name) {
            return null;
        }
        try {
            // Enum.valueOf needs the exact, case-sensitive constant name; a value in another case
            // counts as unknown and comes back as null.
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
