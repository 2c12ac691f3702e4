/*
 * Decides whether calls to action should be shown. Each check returns true only when its condition
 * holds and DesktopApp.ADMIN is false, so setting ADMIN suppresses every prompt.
 */
package com.cylania.desktop.trade.util;

import com.cylania.desktop.DesktopApp;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.Security;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedSecurityManager;

import tasty.ui.orderentry.CryptoTradingState;

public class CallToActionUtil {

    public static boolean promptEnableCryptocurrencyTrading(CryptoTradingState cryptoTradingState) {
        // True when the trading state has no crypto account.
        return prompt(cryptoTradingState.getCryptoAccount() == null);
    }

    public static boolean promptEnableFuturesForLiquidityPools(SelectedSecurityManager selectedSecurityManager, AppTwSession appTwSession) {
        Security security = selectedSecurityManager.getSelectedSecurity();
        Account account = appTwSession.getCurrentAccount();
        // The account is read only when the security passes supportsSecurity, because &&
        // short-circuits.
        return prompt(LiquidityPoolSecurity.supportsSecurity(security) && !account.isFuturesEnabled());
    }

    /**
     * Runs the action only if the user does not have administrative access.
     *
     * @param action, the action to run
     */
    public static void prompt(Runnable action) {
        boolean prompt = !DesktopApp.ADMIN;
        if (prompt) {
            action.run();
        }
    }

    private static boolean prompt(boolean condition) {
        boolean prompt = !DesktopApp.ADMIN;
        // Equivalent to !ADMIN && condition. With ADMIN true the condition is ignored and false is
        // returned.
        return prompt ? condition : false;
    }
}
