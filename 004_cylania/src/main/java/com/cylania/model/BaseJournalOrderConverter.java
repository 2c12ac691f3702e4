/*
 * Builds and refreshes JournalOrder records either from a broker's order status or from an order
 * entry about to be placed, filling header fields through the two update methods and turning each
 * leg into a JournalOrderLeg. New-order and edit records also store the text OrderEntryService
 * produces for the entry. Platform and broker names come from the injected details objects, and
 * orderPlacedSuccessfully is left to subclasses.
 */
package com.cylania.model;

import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.trade.service.OrderEntryService;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseJournalOrderConverter implements JournalOrderConverter {
    protected final PlatformDetails platformDetails;
    protected final BrokerDetails brokerDetails;
    protected final OrderEntryService orderEntryService;

    public BaseJournalOrderConverter(PlatformDetails platformDetails, BrokerDetails brokerDetails, OrderEntryService orderEntryService) {
        this.platformDetails = platformDetails;
        this.brokerDetails = brokerDetails;
        this.orderEntryService = orderEntryService;
    }

    /**
     * Legs come from the status's own leg list; update alone never touches legs, so refreshing an
     * existing record keeps its legs.
     */
    @Override
    public JournalOrder createFromOrderStatus(OrderStatus orderStatus) {
        JournalOrder journalOrder = new JournalOrder();

        update(journalOrder, orderStatus);

        List<? extends ActionSecurityEntry> legs = orderStatus.getOrderStatusLegs();

        convertLegs(journalOrder, legs);

        return journalOrder;
    }

    @Override
    public void update(JournalOrder journalOrder, OrderStatus orderStatus) {
        // Without an account the record's account id is left as it was, not cleared.
        if (null != orderStatus.getAccount()) {
            journalOrder.setAccountCdi(orderStatus.getAccount().getExternalId());
        }

        journalOrder.setTwOrderId(orderStatus.getOrderNumber());
        // Status-based records are tagged with the platform name after a journal- prefix.
        journalOrder.setSource("journal-" + platformDetails.getName());
        journalOrder.setBrokerage(brokerDetails.getName());
        journalOrder.setExpDate(orderStatus.getGoodTilCanceledAt());
        journalOrder.setExpiration(orderStatus.getTimeInForce());
        journalOrder.setOrderType(orderStatus.getOrderType());
        journalOrder.setPrice(orderStatus.getLimitPrice());
        journalOrder.setStrategy(orderStatus.getStrategy());
        journalOrder.setPlacedAt(orderStatus.getReceivedAt());
    }

    @Override
    public void update(Account account, JournalOrder journalOrder, OrderEntry entry) {
        journalOrder.setAccountCdi(account.getExternalId());
        journalOrder.setSource("journal-" + platformDetails.getName());
        // This call replaces the one above, so entry-based records hold the bare platform name as
        // source.
        journalOrder.setSource(platformDetails.getName());
        journalOrder.setBrokerErrorMessage(entry.getErrorMessage());
        journalOrder.setExpDate(entry.getGoodTilCanceledAt());
        journalOrder.setExpiration(entry.getTimeInForce());
        journalOrder.setOrderType(entry.getOrderType());
        journalOrder.setPrice(entry.getLimitPrice());

        // A null strategy leaves the existing strategy text unchanged.
        if (null != entry.getStrategy()) {
            journalOrder.setStrategy(entry.getStrategy().getDescription());
        }
    }

    @Override
    public JournalOrder createForNewOrder(Account account, OrderEntry orderEntry) {
        JournalOrder journalOrder = new JournalOrder();
        update(account, journalOrder, orderEntry);

        List<? extends ActionSecurityEntry> legs = orderEntry.getLegs();

        convertLegs(journalOrder, legs);

        // Stored after the legs are set; the string comes from orderEntryService for this account
        // and entry.
        journalOrder.setOrderXml(orderEntryService.toString(account, orderEntry));

        return journalOrder;
    }

    public static void convertLegs(JournalOrder journalOrder, List<? extends ActionSecurityEntry> legs) {
        // Always installs a fresh list, replacing any legs the order had; an empty input gives an
        // empty list.
        List<JournalOrderLeg> journalLegs = new ArrayList<>(legs.size());

        for (ActionSecurityEntry leg : legs) {
            JournalOrderLeg journalLeg = convertLeg(leg);
            journalLegs.add(journalLeg);
        }
        journalOrder.setLegs(journalLegs);
    }

    /**
     * Copies only security, quantity and action; the leg price stays NaN.
     */
    public static JournalOrderLeg convertLeg(ActionSecurityEntry orderLeg) {
        JournalOrderLeg leg = new JournalOrderLeg();
        leg.setSecurity(orderLeg.getSecurity());
        leg.setQuantity(orderLeg.getQuantity());
        leg.setAction(orderLeg.getAction());

        return leg;
    }

    @Override
    public JournalOrder createForEditOrder(Account account, String originalOrderNumber, OrderEntry editOrderEntry) {
        JournalOrder journalOrder = createForNewOrder(account, editOrderEntry);
        // Same as a new order except the source, which becomes the platform name with an -edit
        // suffix.
        journalOrder.setSource(platformDetails.getName() + "-edit");

        return journalOrder;
    }
}
