/*
 * Holds the selected regulatory domain and the regional behavior fetched for it, and answers
 * broker, flag and trade-permission queries from that behavior. setRegulatoryDomain records the
 * domain at once, starts a fetch, and installs the result only if the domain is still the same
 * when it loads; setBehavior then fires a configuration change event for listeners.
 */
package com.cylania.tw.permission;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.permission.PlatformConfigurationFlag;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.permission.TradeFlag;
import com.cylania.permission.TradePermission;
import com.cylania.tw.model.TwRegionalBehavior;
import com.cylania.tw.service.RegionalBehaviorService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the regional behavior of the customer's regulatory domain. Until one has loaded, the
 * platform runs as the default broker with no optional behavior enabled and every kind of trading
 * permitted.
 */
@Singleton
public class TwPlatformConfigurationManager extends BouleObject implements PlatformConfigurationManager {

    private final RegionalBehaviorService regionalBehaviorService;
    private final DoughLogger logger;

    /**
     * The latest requested domain, set before its fetch starts, so it can run ahead of behavior
     * until the load completes.
     */
    private String regulatoryDomain;
    /**
     * Null until a fetch for the current domain loads, and again once the domain is cleared; every
     * query treats null as its defaults.
     */
    private TwRegionalBehavior behavior;

    @Inject
    public TwPlatformConfigurationManager(RegionalBehaviorService regionalBehaviorService, DoughLoggerFactory loggerFactory) {
        this.regionalBehaviorService = regionalBehaviorService;
        this.logger = loggerFactory.getLogger(TwPlatformConfigurationManager.class);
    }

    @Override
    public RequestState setRegulatoryDomain(String regulatoryDomain) {
        this.regulatoryDomain = regulatoryDomain;
        // Clearing the domain drops the behavior at once and reports success without making a
        // request.
        if (null == regulatoryDomain) {
            setBehavior(null);
            return RequestState.success();
        }
        TwRegionalBehavior fetched = regionalBehaviorService.fetchRegionalBehavior(regulatoryDomain);
        fetched.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                // A newer domain set meanwhile wins.
                if (regulatoryDomain.equals(this.regulatoryDomain)) {
                    setBehavior(fetched);
                }
            } else {
                // On failure the behavior already in place stays; only a warning is logged.
                logger.warn("Failed to load regional behavior for {}: {}", regulatoryDomain, rs.getErrorMessage());
            }
        });
        // The fetch itself is returned so the caller can follow its progress.
        return fetched;
    }

    private void setBehavior(TwRegionalBehavior behavior) {
        // The event is built from the old and new values before the field changes and fired after
        // it, so listeners read the new behavior.
        ChangeEvent event = willTrigger(Property.configuration, this.behavior, behavior);
        this.behavior = behavior;
        trigger(event);
    }

    @Override
    public String getRegulatoryDomain() {
        return regulatoryDomain;
    }

    @Override
    public String getBroker() {
        // Also falls back to the inherited default broker when a loaded behavior gives no broker.
        if (null == behavior || null == behavior.getBroker()) {
            return BROKER_TASTYTRADE;
        }
        return behavior.getBroker();
    }

    @Override
    public boolean isEnabled(PlatformConfigurationFlag flag) {
        return null != behavior && behavior.getEnabledFlags().contains(flag);
    }

    @Override
    public TradePermission getTradePermission(TradeFlag flag) {
        if (null == behavior) {
            return TradePermission.ALLOWED;
        }
        // A flag absent from the loaded map is allowed, the same as before any load.
        return behavior.getTradePermissions().getOrDefault(flag, TradePermission.ALLOWED);
    }
}
