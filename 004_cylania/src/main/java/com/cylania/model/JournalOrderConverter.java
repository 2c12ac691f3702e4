/*
 * Converts order statuses and order entries into JournalOrder records, creating new ones or
 * refreshing existing ones in place.
 */
package com.cylania.model;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;

public interface JournalOrderConverter {
    JournalOrder createFromOrderStatus(OrderStatus orderStatus);

    JournalOrder createForNewOrder(Account account, OrderEntry orderEntry);

    void update(JournalOrder journalOrder, OrderStatus orderStatus);

    void update(Account account, JournalOrder journalOrder, OrderEntry orderEntry);

    /**
     * BaseJournalOrderConverter does not implement this, so each concrete converter supplies it.
     */
    void orderPlacedSuccessfully(JournalOrder journalOrder, OrderEntry placedOrderEntry);

    JournalOrder createForEditOrder(Account account, String originalOrderNumber, OrderEntry editOrderEntry);
}
