/*
 * Bundles an option chain with lists of order entry results and position entries, and finds the
 * chain expiration that matches an order's latest-expiring leg.
 */
package com.cylania.ui.model;

import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.util.SecurityEntriesUtil;

import java.util.List;

public class PermutationResult {
   private final OptionChain optionChain;
   private final List<OrderEntryResult> results;
   private final List<PositionEntry> positionEntries;

   public PermutationResult(OptionChain optionChain, List<OrderEntryResult> results, List<PositionEntry> positionEntries) {
      this.optionChain = optionChain;
      this.results = results;
      this.positionEntries = positionEntries;
   }

   public OptionChain getOptionChain() {
      return optionChain;
   }

   public List<OrderEntryResult> getResults() {
      return results;
   }

   public List<PositionEntry> getPositionEntries() {
      return positionEntries;
   }
   
   /**
    * Picks the leg with the furthest expiration through SecurityEntriesUtil, then looks up that
    * leg's expiration date as a key in this chain's expirations. The result depends on that date
    * being present in this chain.
    */
   public OptionExpiration findFurthestExpiration(OrderEntry orderEntry) {
      OrderEntryLeg furthestExpirationEntry = SecurityEntriesUtil.getFurthestExpirationEntry( orderEntry.getLegs() );
      return optionChain.getExpirations().findByKey( furthestExpirationEntry.getExpirationDate() );
   }
}
