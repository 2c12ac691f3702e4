/*
 * Generic contract for loading quote snapshots of type Q for securities, either into a new
 * QuoteSnapshots or into an existing memo; one update overload takes no security list.
 */
package com.cylania.service;

import com.cylania.model.QuoteSnapshots;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;

import java.util.Collection;

public interface QuoteSnapshotService<Q extends Quote> {
  QuoteSnapshots<Q> getSnapshots( Collection<Security> securities );

  QuoteSnapshots<Q> updateSnapshots( QuoteSnapshots<Q> memo, Collection<Security> securities );

  QuoteSnapshots<Q> updateSnapshots( QuoteSnapshots<Q> memo );
}
