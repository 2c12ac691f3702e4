/*
 * Pairs an order entry with a description text; the one-argument constructor sets the description
 * to an empty string rather than null.
 */
package com.cylania.ui.model;

import com.cylania.trade.model.OrderEntry;

public class OrderEntryResult {
   private final OrderEntry orderEntry;
   private final String description;

   public OrderEntryResult(OrderEntry orderEntry) {
      this(orderEntry, "");
   }

   public OrderEntryResult(OrderEntry orderEntry, String description) {
      this.orderEntry = orderEntry;
      this.description = description;
   }

   public String getDescription() {
      return description;
   }

   public OrderEntry getOrderEntry() {
      return orderEntry;
   }
}
