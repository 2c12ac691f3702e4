/*
 * Left sidebar VBox whose children come from attachedLeftSidebar.fxml, with this object as both
 * root and controller. Once loading finishes, initialize links the recent-symbol view to the
 * watchlist table and fetches the shared message center controller. When a trade desk session was
 * supplied, it also puts an employee info view where the logo was.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.tw.control.TwEmployeeInfoView;
import com.cylania.desktop.tw.model.TradeDeskSession;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import static com.cylania.javafx.util.FxmlUtil.load;

public class AttachedLeftSidebar
	extends VBox
	implements Initializable
{
	@FXML ImageView logo;
	@FXML RecentSymbolView recentSymbolView;
	@FXML WatchlistSidebarView watchlistSidebarView;
	private MessageCenterController messageCenterController;
	private final TradeDeskSession tradeDeskSession;
	/**
	 * A null session keeps the logo in place.
	 */
	public AttachedLeftSidebar(TradeDeskSession tradeDeskSession) {
		// Set before loading, as initialize reads it.
		this.tradeDeskSession = tradeDeskSession;
		load(getClass(), "attachedLeftSidebar.fxml", this, this);
	}
	@Override public void initialize(URL location, ResourceBundle resources) {
		// Runs inside load, after the FXML fields above have been injected.
		recentSymbolView.bindTable(watchlistSidebarView.getTable());

		messageCenterController = DesktopApp.TRADING_CONFIG.getMessageCenterController();

		if (null != tradeDeskSession) {
			ObservableList<Node> children = getChildren();
			// Replaces at the logo's own index, so the info view keeps the logo's position in the
			// vertical order.
			children.set(children.indexOf(logo), new TwEmployeeInfoView(tradeDeskSession));
		}
	}
	public MessageCenterController getMessageCenterController() {
		return messageCenterController;
	}
}
