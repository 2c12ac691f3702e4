/*
 * Dagger subcomponent built from TwDesktopTradingModule and the modules it includes. On top of the
 * quote and trading bindings it inherits, it hands out the desktop session, the session service
 * and the token launcher, and fills the injected fields of a password input dialog.
 */
package com.cylania.desktop.tw.config;

import com.cylania.desktop.config.CommonQuoteConfig;
import com.cylania.desktop.config.CommonTradingConfig;
import com.cylania.desktop.login.DesktopInvalidSessionHandler;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.desktop.tw.manager.LaunchWithSessionToken;
import com.cylania.tw.service.TwSessionService;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent(modules=TwDesktopTradingModule.class)
public interface TwConfig extends CommonQuoteConfig, CommonTradingConfig {
    DesktopTwSession getTwSession();

    TwSessionService getTwSessionService();

    LaunchWithSessionToken getLaunchWithSessionToken();

    void inject(DesktopInvalidSessionHandler.PasswordInputDialog dialog);
}
