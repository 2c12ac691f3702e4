/*
 * Builds three live views for one OptionExpiration that the table shows: the order's legs of that
 * expiration through OptionLegsForExpiration, and filtered lists of positions and of working order
 * legs. The constructor first hands the expiration to the injected OptionLegsForExpiration. It
 * then builds one predicate on date and chain type and uses it for both filtered adapters. The
 * object owns all three views, and tearDown releases each of them, so it must be called once the
 * expiration leaves the table.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.TearDownable;
import com.cylania.boule.util.FilteringBouleArrayAdapter;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.Date;
import java.util.function.Predicate;

import tasty.ui.account.UnifiedAccountsManager;

/**
 * What the table shows on one expiration: the option legs of the order being entered, the option
 * positions held and the working option legs of that expiration (same date, same chain type).
 */
public class OptionExpirationDetailData implements TearDownable {

    private final OptionExpiration optionExpiration;
    private final OptionLegsForExpiration optionLegsForExpiration;
    private final FilteringBouleArrayAdapter<PositionEntry> optionPositionEntriesAdapter;
    private final FilteringBouleArrayAdapter<OrderStatusLeg> optionWorkingLegsAdapter;

    @AssistedInject
    public OptionExpirationDetailData(QuotePriceRangeState quotePriceRangeState,
                                      RunLoop runLoop,
                                      UnifiedAccountsManager unifiedAccountsManager,
                                      UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager,
                                      OptionLegsForExpiration optionLegsForExpiration,
                                      @Assisted OptionExpiration optionExpiration) {
        this.optionExpiration = optionExpiration;
        this.optionLegsForExpiration = optionLegsForExpiration;
        // Must run before anything reads the legs; setOptionExpiration also computes them straight
        // away.
        optionLegsForExpiration.setOptionExpiration(optionExpiration);

        final Predicate<SecurityEntry> ofThisExpiration = ofExpiration(optionExpiration);
        final OptionChain chain = optionExpiration.getOptionChain();
        // Without a chain or an underlying, all valid position entries are filtered instead.
        final Security underlying = null == chain ? null : chain.getUnderlyingSecurity();
        // The positions of the underlying are a much shorter list to filter than all of them.
        optionPositionEntriesAdapter = new FilteringBouleArrayAdapter<>(null == underlying
                ? unifiedAccountsManager.getValidPositionEntries()
                : underlyingPositionEntriesMapManager.getValidEntries(underlying), ofThisExpiration);
        // No per-underlying list is used for working legs, so the whole working list is filtered.
        optionWorkingLegsAdapter = new FilteringBouleArrayAdapter<>(unifiedAccountsManager.getWorkingOrderStatusLegs(), ofThisExpiration);
    }

    private static Predicate<SecurityEntry> ofExpiration(OptionExpiration optionExpiration) {
        // Date and chain are read once, so the predicate keeps the values from construction time.
        final Date date = optionExpiration.getDate();
        final OptionChain chain = optionExpiration.getOptionChain();
        // An entry matches only with a security, when it is option-like and has exactly this
        // expiration date; a null expiration date matches nothing. The chain type is compared only
        // when both the chain and its type are known; otherwise any chain type passes.
        return entry -> null != entry.getSecurity()
                && entry.isOptionLike()
                && null != date && date.equals(entry.getExpirationDate())
                && (null == chain || null == chain.getOptionChainType()
                    || chain.getOptionChainType() == entry.getOptionChainType());
    }

    public OptionExpiration getOptionExpiration() {
        return optionExpiration;
    }

    public OptionLegsForExpiration getOptionLegsForExpiration() {
        return optionLegsForExpiration;
    }

    public FilteringBouleArrayAdapter<PositionEntry> getOptionPositionEntriesAdapter() {
        return optionPositionEntriesAdapter;
    }

    public FilteringBouleArrayAdapter<OrderStatusLeg> getOptionWorkingLegsAdapter() {
        return optionWorkingLegsAdapter;
    }

    @Override
    public void tearDown() {
        // Releases the leg observer and both filters; the injected managers themselves are left as
        // they are.
        optionLegsForExpiration.tearDown();
        optionPositionEntriesAdapter.tearDown();
        optionWorkingLegsAdapter.tearDown();
    }
}
