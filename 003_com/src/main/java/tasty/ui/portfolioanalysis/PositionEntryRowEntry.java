/*
 * A SecurityEntryRowEntry for a PositionEntry that adds nothing beyond the type. All of its state
 * comes from the base, which receives the group, the entry, the quote and the expiration header
 * row.
 */
package tasty.ui.portfolioanalysis;

import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Quote;

/**
 * The row of one position of the account.
 */
public class PositionEntryRowEntry extends SecurityEntryRowEntry<PositionEntry> {

    public PositionEntryRowEntry(final PriceSliceGroup priceSliceGroup, final PositionEntry positionEntry, final Quote quote,
                                 final OptionExpirationHeaderRowEntry expirationEntry) {
        super(priceSliceGroup, positionEntry, quote, expirationEntry);
    }
}
