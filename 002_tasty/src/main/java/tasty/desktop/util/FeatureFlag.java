/*
 * A flag is on when it is forced in code or when the setting named after the constant reads true,
 * with false as the default.
 */
package tasty.desktop.util;

import tasty.common.util.SysEnv;

public enum FeatureFlag {
    LIQUIDITY_POOLS,
    TASTY_AT_IG,
    WEB_CHARTS,
    CASTLE_LOGIN,
    TWENTY_FOUR_FIVE,

    /**
     * Forced on, so isEnabled() returns true whatever the setting says.
     */
    DO_NOT_HAND_OFF_TO_BROWSER(true),
    ;
    private final boolean forceEnable;

    FeatureFlag() {
        this(false);
    }
    FeatureFlag(boolean forceEnable) {
        this.forceEnable = forceEnable;
    }

    public boolean isEnabled() {
        return forceEnable || SysEnv.getBoolean(name(), false);
    }
}
