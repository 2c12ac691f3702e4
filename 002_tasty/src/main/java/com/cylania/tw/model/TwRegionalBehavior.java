/*
 * Carries one regulatory domain's configuration: two strings with setters, plus a set of enabled
 * flags and a map from trade flag to permission. The set and map have no setters and are filled in
 * place through their getters. Both are enum-backed, so they iterate in enum declaration order and
 * hold each flag at most once.
 */
package com.cylania.tw.model;

import com.cylania.permission.PlatformConfigurationFlag;
import com.cylania.permission.TradeFlag;
import com.cylania.permission.TradePermission;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * The platform configuration of one regulatory domain, as the regional behavior endpoint returns
 * it; also the request state of that call.
 */
public class TwRegionalBehavior extends TwRequestState {
    private String regulatoryDomain;
    private String broker;
    private final Set<PlatformConfigurationFlag> enabledFlags = EnumSet.noneOf(PlatformConfigurationFlag.class);
    private final Map<TradeFlag, TradePermission> tradePermissions = new EnumMap<>(TradeFlag.class);

    public String getRegulatoryDomain() {
        return regulatoryDomain;
    }

    public void setRegulatoryDomain(String regulatoryDomain) {
        this.regulatoryDomain = regulatoryDomain;
    }

    public String getBroker() {
        return broker;
    }

    public void setBroker(String broker) {
        this.broker = broker;
    }

    public Set<PlatformConfigurationFlag> getEnabledFlags() {
        return enabledFlags;
    }

    /**
     * A mutable map; a trade flag with no entry makes get return null.
     */
    public Map<TradeFlag, TradePermission> getTradePermissions() {
        return tradePermissions;
    }
}
