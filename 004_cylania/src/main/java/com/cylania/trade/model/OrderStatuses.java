/*
 * Keeps an account's order statuses keyed by order number and records when the collection was last
 * updated, firing a change event on each update.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.ArrayProxyMap;

import java.util.Date;

public class OrderStatuses extends ArrayProxyMap<String, OrderStatus> implements BelongsToAccount {
    private final Account account;
    private Date lastUpdatedAt;

    public OrderStatuses(Account account) {
        super(OrderStatus.class, OrderStatus.KEY_ACCESSOR);
        this.account = account;
    }

    @Override
    public OrderStatus createItem(String key) {
        return new OrderStatus(account, key);
    }


    @Override
    public Account getAccount() {
        return account;
    }

    public Date getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public void setLastUpdatedAt(Date lastUpdatedAt) {
        ChangeEvent e = willTrigger(Property.lastUpdatedAt, this.lastUpdatedAt, lastUpdatedAt);
        this.lastUpdatedAt = lastUpdatedAt;
        trigger(e);
    }

    public enum Property implements Key {
        lastUpdatedAt
    }
}
