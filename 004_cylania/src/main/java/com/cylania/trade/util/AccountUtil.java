/*
 * Checks whether every entry in a collection refers to the same account object; a null collection
 * or one with fewer than two entries counts as true.
 */
package com.cylania.trade.util;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;

import java.util.Collection;

public final class AccountUtil {

    private AccountUtil() {}
    
    public static <T extends BelongsToAccount> boolean allBelongToTheSameAccount(Collection<T> entries) {
        if (null == entries || entries.size() < 2) {
            return true;
        }
        
        Account account = null;
        for (T entry : entries) {
            if (null == account) {
                account = entry.getAccount();
            } else if (account != entry.getAccount()) {
                return false;
            }
        }
        
        return true;
    }

}
