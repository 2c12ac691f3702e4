/*
 * Lists the places a handoff can open, each with the window title to show and an internal flag
 * that WebHandoff requires before opening a URL inside the application.
 */
package tasty.desktop.handoff;

import lombok.Getter;

public enum HandoffDestination {
    ACCOUNT_MANAGEMENT("My Accounts", true),
    RISK_MONITORING("Risk Monitoring", true),
    ADVANCED_TRADING_PREFERENCES("Advanced Trading Preferences", true),
    DEPOSIT_FUNDS("Deposit Funds", true),
    W8_BEN("W-8BEN Recertification", true),
    /**
     * The only non-internal entry, so its URLs always go to the external browser.
     */
    CONFIRMATION_NOTE("More Information", false),
    WEB_APP_LINK("tastytrade", true);

    @Getter
    private final String title;
    @Getter
    private final boolean internal;

    HandoffDestination(final String title,
                       final boolean internal) {
        this.title = title;
        this.internal = internal;
    }

    /**
     * HandoffView lets redirects during an app-requested load extend trusted origins; page links
     * reopened as WEB_APP_LINK get no such allowance.
     */
    public boolean isAppRequested() { return WEB_APP_LINK != this; }
}
