/*
 * Feature switches, each read once per constant from SysEnv under the constant's exact name when
 * the enum initializes, defaulting to off.
 */
package tasty.desktop.util;

import tasty.common.util.SysEnv;

public enum FeatureFlag {

  LIQUIDITY_POOLS, TASTY_AT_IG, WEB_CHARTS, REMOTE_RISK_CALCS, TWENTY_FOUR_FIVE, CONDITIONAL_ORDERS;

  private final boolean isEnabled;

  FeatureFlag() {
    isEnabled = SysEnv.getBoolean(this.name(), false);
  }

  public boolean isEnabled() {
    return isEnabled;
  }
}
