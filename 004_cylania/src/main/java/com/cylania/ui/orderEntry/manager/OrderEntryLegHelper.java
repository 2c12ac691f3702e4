/*
 * Creates order legs with quantities and actions suited to their asset type, using the user's
 * preferences. The preference is read again on each call, so changed settings apply to the next
 * leg. The preference helper is built here from the app session rather than injected. Option and
 * futures option legs share one setting, as do stock and index legs.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.model.Preference;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.ActionUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryLegHelper {
    private final OrderEntryPreferenceHelper preferenceHelper;

    @Inject
    public OrderEntryLegHelper(AppSession appSession) {
        // This makes a separate OrderEntryPreferenceHelper instance owned by this helper, not one
        // shared through injection.
        this.preferenceHelper = new OrderEntryPreferenceHelper(appSession);
    }

    /**
     * The user's order preferences, or the defaults without a user.
     */
    public Preference getPreference() {
        return preferenceHelper.getPreference();
    }

    /**
     * The default quantity comes from getDefaultLegQuantity, so a null or unsupported asset type
     * throws IllegalArgumentException. The given action passes through
     * ActionUtil.checkActionForOpen for that asset type.
     */
    public OrderEntryLeg createLeg(Security security, Action action) {
        OrderEntryLeg leg = new OrderEntryLeg(security);
        AssetType assetType = security.getAssetType();
        leg.setQuantity(getDefaultLegQuantity(assetType));
        leg.setAction(ActionUtil.checkActionForOpen(assetType, action));
        return leg;
    }

    /**
     * A null asset type throws without a message. Asset types not listed, such as any type beyond
     * these five, throw with the type named.
     */
    public int getLegQuantityIncrement(AssetType assetType) {
        if (null == assetType) {
            throw new IllegalArgumentException();
        }
        Preference preference = preferenceHelper.getPreference();
        switch (assetType) {
            case OPTION:
            case FUTURES_OPTION:
                return preference.getOptionOrderQuantityIncrement();
            case STOCK:
            case INDEX:
                return preference.getStockOrderQuantityIncrement();
            case FUTURES:
                return preference.getFutureOrderQuantityIncrement();
            default:
                throw new IllegalArgumentException("Unsupported assetType: " + assetType);
        }
    }

    /**
     * Follows the same asset-type grouping and error rules as getLegQuantityIncrement, but reads
     * the default order quantities instead of the increments.
     */
    public int getDefaultLegQuantity(AssetType assetType) {
        if (null == assetType) {
            throw new IllegalArgumentException();
        }
        Preference preference = preferenceHelper.getPreference();
        switch (assetType) {
            case OPTION:
            case FUTURES_OPTION:
                return preference.getDefaultOptionOrderQuantity();
            case STOCK:
            case INDEX:
                return preference.getDefaultStockOrderQuantity();
            case FUTURES:
                return preference.getDefaultFutureOrderQuantity();
            default:
                throw new IllegalArgumentException("Unsupported assetType: " + assetType);
        }
    }
}
