/*
 * Dagger assisted factory: callers supply only the OptionExpiration, and Dagger provides every
 * other constructor argument.
 */
package tasty.ui.orderentry.table;

import com.cylania.trade.model.OptionExpiration;

import dagger.assisted.AssistedFactory;

/**
 * Creates the detail data of one expiration.
 */
@AssistedFactory
public interface OptionExpirationDetailDataFactory {
    OptionExpirationDetailData create(OptionExpiration optionExpiration);
}
