/*
 * Builds the main window title from the trading user, the broker name and the display version, and
 * rebuilds it whenever the account privacy preference changes. setMainStage must be called before
 * setMainWindowTitle runs, including a run triggered by a privacy change, because the title is
 * written to that stage.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.login.TradingSessionStarter;
import com.cylania.net.AppSession;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.service.BrokerDetails;
import com.cylania.tw.net.AppTwSession;

import dagger.Reusable;

import java.util.function.Supplier;

import javafx.stage.Stage;

import javax.inject.Inject;

@Reusable
public final class MainStageNameHelper {

	private final AppSession appSession;
	private final BrokerDetails brokerDetails;
	private final AppTwSession session;
	
	private Stage mainStage;

	@Inject
	public MainStageNameHelper(BrokerDetails brokerDetails, 
			AppTwSession session,
			Supplier<AppSession> appSessionSupplier) {
		// The AppSession is taken from the supplier once, at construction, and kept for every
		// later title update.
		this.appSession = appSessionSupplier.get();
		this.brokerDetails = brokerDetails;
		this.session = session;

		appSession.getAccountPreferences().addObserver(AccountPreferences.Property.privacy, 
				event -> setMainWindowTitle());
	}
	
	public void setMainStage(Stage mainStage) {
		this.mainStage = mainStage;
	}
	
	public void setMainWindowTitle() {
		// With privacy off the title reads "<user> trading on <broker> <version>"; with privacy on
		// it reads "<broker> <version>"; includeEnvironment then adjusts either form.
		String user = appSession.getAccountPreferences().getPrivacy() 
				? ""
				: TradingSessionStarter.getName(session.getTwUser()) + " trading on ";
		String title = user + brokerDetails.getName() + " " + DesktopVersion.getDisplayVersion();
		mainStage.setTitle(TradingSessionStarter.includeEnvironment(title));
	}
	
}
