/*
 * Dagger subcomponent for one admin session, built from AdminModule and held per session. It
 * inherits the common, quote and trading config getters and adds the admin launcher, the admin
 * session and a factory method for the employee-info view.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.desktop.config.CommonQuoteConfig;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.tw.config.TwCommonConfig;
import com.cylania.desktop.tw.control.AdminEmployeeInfoView;
import com.cylania.util.SessionScope;

import dagger.Subcomponent;

@SessionScope
@Subcomponent(
  modules = AdminModule.class
)
public interface AdminConfig extends TwCommonConfig, CommonQuoteConfig, CommonTradingConfig {
    AdminLaunchWithSessionToken getLaunchWithSessionToken();
    AdminSession getAdminSession();

    AdminEmployeeInfoView createEmployeeInfoView();
}
