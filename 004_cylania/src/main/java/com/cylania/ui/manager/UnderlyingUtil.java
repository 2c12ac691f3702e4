/*
 * Static helpers that map a security to the key used to group data by underlying. translateToRoot
 * collapses futures and futures options to a root futures security, reusing shared instances from
 * a fixed table. translateToUnderlying turns a bare futures root into the helper's active contract
 * and sends every other security to its own underlying.
 */
package com.cylania.ui.manager;

import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.Security;
import com.cylania.util.MapBuilder;

import java.util.Map;

public final class UnderlyingUtil {

  private UnderlyingUtil() { }

  /**
   * Shared root securities keyed by root symbol; a miss is not an error, because translateToRoot
   * then builds a new futures security for that symbol.
   */
  private static final Map<String, Security> FUTURES_ROOTS = new MapBuilder<String, Security>()
      .map("/ZC", Security.futures("/ZC"))
      .map("/ZS", Security.futures("/ZS"))
      .map("/ZW", Security.futures("/ZW"))
      .map("/6A", Security.futures("/6A"))
      .map("/6B", Security.futures("/6B"))
      .map("/6C", Security.futures("/6C"))
      .map("/6E", Security.futures("/6E"))
      .map("/6J", Security.futures("/6J"))

      .map("/CL", Security.futures("/CL"))
      .map("/NG", Security.futures("/NG"))

      .map("/ES", Security.futures("/ES"))
      .map("/NQ", Security.futures("/NQ"))
      .map("/YM", Security.futures("/YM"))
      .map("/RTY", Security.futures("/RTY"))

      .map("/VX", Security.futures("/VX"))
      .map("/VX", Security.futures("/VX"))

      .map("/ZT", Security.futures("/ZT"))
      .map("/ZF", Security.futures("/ZF"))
      .map("/ZN", Security.futures("/ZN"))
      .map("/ZB", Security.futures("/ZB"))
      .map("/UB", Security.futures("/UB"))
      .map("/GE", Security.futures("/GE"))

      .map("/GC", Security.futures("/GC"))
      .map("/SI", Security.futures("/SI"))

      .done();

  /**
   * Example: a futures option with root symbol "/ES" returns the shared "/ES" instance, while a
   * root missing from the table gets a fresh Security.futures. Non-futures securities come back
   * unchanged.
   */
  public static Security translateToRoot(Security underlyingSecurity) {
    AssetType assetType = underlyingSecurity.getAssetType();
    if (AssetType.FUTURES == assetType || AssetType.FUTURES_OPTION == assetType) {
      Security root = FUTURES_ROOTS.get(underlyingSecurity.getRootSymbol());
      if (null == root) {
        return Security.futures(underlyingSecurity.getRootSymbol());
      } else {
        return root;
      }
    } else {
      return underlyingSecurity;
    }
  }

  public static Security translateToUnderlying(
      Security underlyingSecurity, FuturesContractHelper helper) {
    Security translatedSecurity = null;
    // The symbol-equals-root test picks out a bare root such as symbol "/ES" with root "/ES",
    // rather than a dated contract. Without a helper the else branch is taken.
    if (AssetType.FUTURES == underlyingSecurity.getAssetType()
        && underlyingSecurity.getRootSymbol().equals(underlyingSecurity.getSymbol())
        && null != helper) {

      FuturesContract futuresContract = helper.getActiveContract(underlyingSecurity);
      if (null != futuresContract) {
        translatedSecurity = futuresContract.getSecurity();
      }
      // Falls back to the root itself when the helper has no active contract or that contract has
      // no security.
      if (null == translatedSecurity) {
        translatedSecurity = underlyingSecurity;
      }

    } else {
      // Reached for every non-futures security, for dated contracts and for any futures security
      // when no helper is given.
      translatedSecurity = underlyingSecurity.getUnderlyingSecurity();
    }
    return translatedSecurity;
  }
}
