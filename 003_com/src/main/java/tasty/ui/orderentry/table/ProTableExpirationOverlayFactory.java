/*
 * Lets a caller build a ProTableExpirationOverlay by giving only the expiration and the quote. The
 * injector supplies every other constructor dependency.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;

import dagger.assisted.AssistedFactory;

/**
 * Creates the overlay state of one expiration.
 */
@AssistedFactory
public interface ProTableExpirationOverlayFactory {
    ProTableExpirationOverlay create(OptionExpiration optionExpiration, UnderlyingQuote underlyingQuote);
}
