/*
 * Builds journal records for orders placed through this broker, relying on the base converter for
 * the common fields. For edits it replaces the order text with the broker service's edit form.
 * After placement it stores the broker's order id on the journal entry.
 */
package com.cylania.tw.model;

import com.cylania.model.BaseJournalOrderConverter;
import com.cylania.model.JournalOrder;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.OrderEntry;
import com.cylania.tw.service.TwOrderEntryService;

import javax.inject.Inject;

public class TwJournalOrderConverter extends BaseJournalOrderConverter {
    private final TwOrderEntryService twOrderEntryService;

    /**
     * The one service acts as the generic order entry service for the base class and is also kept
     * under its broker type for the edit text.
     */
    @Inject
    public TwJournalOrderConverter(final PlatformDetails platformDetails,
                                   final TwOrderEntryService orderEntryService) {
        super(platformDetails, TwBrokerDetails.INSTANCE, orderEntryService);
        this.twOrderEntryService = orderEntryService;
    }

    @Override
    public JournalOrder createForEditOrder(final Account account,
                                           final String originalOrderNumber,
                                           final OrderEntry orderEntry) {
        final JournalOrder journalOrder =
                super.createForEditOrder(account, originalOrderNumber, orderEntry);
        journalOrder.setOrderXml(twOrderEntryService.toStringForEdit(account, originalOrderNumber, orderEntry));
        return journalOrder;
    }

    /**
     * Copies the order entry's order id onto the journal order as its broker order id.
     */
    public void orderPlacedSuccessfully(final JournalOrder journalOrder,
                                        final OrderEntry orderEntry) {
        journalOrder.setTwOrderId(orderEntry.getOrderId());
    }
}
