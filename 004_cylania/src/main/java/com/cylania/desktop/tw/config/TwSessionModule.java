/*
 * Binds one AppTwSession to two types: TwSession under the name twSession, and TradeSession. Both
 * methods return their argument unchanged and are marked singleton.
 */
package com.cylania.desktop.tw.config;

import com.cylania.trade.model.TradeSession;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwSession;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class TwSessionModule
{
  @Named("twSession")
  @Singleton
  @Provides
  public TwSession provideTwSession(AppTwSession twSession)
  {
    return twSession;
  }
  
  @Singleton
  @Provides
  public TradeSession provideTradeSession(AppTwSession twSession)
  {
    return twSession;
  }
}
