/*
 * Declares a session-scoped Dagger subcomponent built from TwDesktopTradingModule that combines
 * four configuration interfaces and adds one members-injection method. Bindings marked
 * @SessionScope are created once per instance of this subcomponent.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.config.CommonQuoteConfig;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.config.FollowConfig;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.util.SessionScope;

import dagger.Subcomponent;

@SessionScope
@Subcomponent(
        modules = TwDesktopTradingModule.class
)
public interface TwConfig extends TwCommonConfig, CommonQuoteConfig, CommonTradingConfig, FollowConfig {
    /**
     * Members-injection entry point for the session dialogs' manager.
     */
    void inject(DesktopInvalidSessionHandler.SessionDialogManager sessionDialogManager);
}
