/*
 * Builds the main window title from the privacy preference, the signed-in user's name, the
 * brokerage name and the display version, and applies it to a stored Stage. setMainStage must run
 * before any title update, because setMainWindowTitle uses the stage without a null check. The
 * privacy observer registered in the constructor repeats the update whenever that preference
 * changes.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.DesktopUtil;
import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.net.AppSession;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.net.AppTwSession;

import dagger.Reusable;

import java.util.function.Supplier;

import javafx.stage.Stage;

import javax.inject.Inject;

/**
 * A helper that centralizes updates to the stage name
 */
@Reusable
public final class MainStageNameHelper {
  private final AppSession appSession;
  private final BrokerDetails brokerDetails;
  private final AppTwSession session;
  private final PlatformConfigurationManager platformConfigurationManager;
  /**
   * Set only through setMainStage, and null until then.
   */
  private Stage mainStage;

  @Inject
  public MainStageNameHelper(
      BrokerDetails brokerDetails,
      AppTwSession session,
      Supplier<AppSession> appSessionSupplier,
      PlatformConfigurationManager platformConfigurationManager
  ) {
    // The supplier is read once here, so later title updates use this same session's preferences.
    this.appSession = appSessionSupplier.get();
    this.brokerDetails = brokerDetails;
    this.session = session;
    this.platformConfigurationManager = platformConfigurationManager;

    this.appSession.getAccountPreferences().addObserver(AccountPreferences.Property.privacy, event -> {
      setMainWindowTitle();
    });
  }

  public void setMainStage(Stage mainStage) {
    this.mainStage = mainStage;
  }

  private String getBrokerAppName() {
    return DesktopUtil.getBrokerageName(platformConfigurationManager);
  }

  public void setMainWindowTitle() {
    // With privacy on, the user part is empty; otherwise it is the name followed by " trading on
    // ", so name N, brokerage B and version V give "N trading on B V" before includeEnvironment is
    // applied.
    String user = appSession.getAccountPreferences().getPrivacy() ? "" : TradingSessionStarter.getName(session.getTwUser()) + " trading on ";
    String brokerName = getBrokerAppName();
    String title = user + brokerName + " " + DesktopVersion.getDisplayVersion();
    mainStage.setTitle(TradingSessionStarter.includeEnvironment(title));
  }

}
