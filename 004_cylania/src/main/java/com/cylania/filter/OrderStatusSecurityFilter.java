/*
 * Restricts order statuses to one underlying security, chosen through setSecurity, which also
 * notifies the filter's observers.
 */
package com.cylania.filter;

import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.Security;

public class OrderStatusSecurityFilter extends Filter<OrderStatus> {

    private Security security;

    @Override
    public boolean isAcceptable(OrderStatus item) {
        // With no security set, every order passes; otherwise the two underlying securities are
        // compared with equals.
        return null == security || item.getUnderlyingSecurity().equals(security.getUnderlyingSecurity());
    }

    public void setSecurity(Security security) {
        this.security = security;

        triggerChanged();
    }

    public Security getSecurity() {
        return this.security;
    }

    @Override
    public void reset() {
        // Clearing goes through setSecurity, so a reset also fires the changed notification.
        setSecurity(null);
    }

    @Override
    public String toString() {
        return "OrderStatusSecurityFilter{" +
            "security=" + security +
        '}';
    }
}
