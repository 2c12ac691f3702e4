/*
 * Binds AppTwSession, within session scope, both to TwSession qualified as "twSession" and to
 * TradeSession. Both requests therefore hand out whatever AppTwSession binding the component
 * provides.
 */
package com.cylania.desktop.tw.config;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;
import com.cylania.util.SessionScope;

import dagger.Binds;

import javax.inject.Named;

@dagger.Module
public abstract class TwDesktopSessionModule {

    @SessionScope
    @Binds
    @Named("twSession")
    public abstract TwSession provideTwSession(AppTwSession session);

    @SessionScope
    @Binds
    public abstract TradeSession provideTradeSession(AppTwSession twSession);
}
