/*
 * Resolves order-entry defaults: the logged-in user's preference when one exists, otherwise a
 * fixed fallback.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.model.Preference;
import com.cylania.model.User;
import com.cylania.net.AppSession;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OrderEntryPreferenceHelper {
    /**
     * Fallback defaults: a day limit order, 1 for option quantity and 100 for stock quantity. Any
     * other Preference methods keep the behaviour of Preference itself.
     */
    private static final Preference DEFAULT = new Preference() {
        @Override
        public TimeInForce getDefaultOrderTimeInForce() {
            return TimeInForce.DAY;
        }

        @Override
        public OrderType getDefaultOrderType() {
            return OrderType.LIMIT;
        }

        @Override
        public int getDefaultOptionOrderQuantity() {
            return 1;
        }

        @Override
        public int getDefaultStockOrderQuantity() {
            return 100;
        }
    };
    private final AppSession appSession;

    @Inject
    public OrderEntryPreferenceHelper(AppSession appSession) {
        this.appSession = appSession;
    }

    public Preference getPreference() {
        // The session is read on every call, so a later login or logout is reflected without
        // rebuilding the helper.
        User user = this.appSession.getUser();
        if (null == user || null == user.getPreference()) {
            return DEFAULT;
        } else {
            return user.getPreference();
        }
    }

}
