/*
 * Combines mutable account statistics with Bouleable and BelongsToAccount into one type.
 */
package com.cylania.trade.position;

import com.cylania.boule.Bouleable;
import com.cylania.trade.model.BelongsToAccount;

public interface MutableBouleableAccountStatistics extends Bouleable, MutableAccountStatistics, BelongsToAccount {

}
