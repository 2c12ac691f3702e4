/*
 * A starter for a signed-in user, whose window title combines the user's display name, the broker
 * name and the app version.
 */
package com.cylania.desktop.login;

import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.mainbody.MainTradingView;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.tw.DesktopTwSession;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.net.AppTwSession;

import javax.inject.Inject;
import javax.inject.Provider;

public class UserTradingSessionStarter extends TradingSessionStarter {

  private final BrokerDetails brokerDetails;
  /**
   * The TwUser of this session supplies the name shown in the title.
   */
  private final AppTwSession session;

  @Inject
  public UserTradingSessionStarter(WindowDimensionManager windowDimensionManager, TradeSessionInitializerController controller,
                              BrokerDetails brokerDetails, AppTwSession session,
                              Provider<MainTradingView> mainTradingViewProvider, DesktopEventBus desktopEventBus, DesktopTwSession appSession) {
    super(windowDimensionManager, controller, mainTradingViewProvider, desktopEventBus, appSession);

    this.brokerDetails = brokerDetails;
    this.session = session;
  }

  @Override
  public String getWindowTitle() {
    // Builds "<name> trading on <broker> <version>". For example, name "u1", broker "B" and
    // version "2.1" give "u1 trading on B 2.1", which includeEnvironment prefixes with "staging |
    // " on staging.
    String user = getName(session.getTwUser());

    final String title = user
            + " trading on " + brokerDetails.getName()
            + " " + DesktopVersion.getDisplayVersion();

    return includeEnvironment(title);
  }

}
