/*
 * A left sidebar stacked top to bottom: a logo or admin info node, the recent-symbol view, a
 * watchlist, and a status header. The constructor builds each child from its provider and links
 * the recent-symbol view to the watchlist's table. layoutChildren places the top two children at
 * their preferred heights and pins the status header to the bottom. The watchlist gets all the
 * height left between them.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.tw.control.AdminEmployeeInfoView;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.javafx.util.InsetsHelper;

public class AttachedLeftSidebar extends Region {
	private final MessageCenterController messageCenterController;

	private final Node logo;
	private final RecentSymbolView recentSymbolView;
	private final WatchlistSidebarView watchlistSidebarView;
	private final StatusHeaderView statusHeaderView;

	@Inject
	public AttachedLeftSidebar(
			final MessageCenterController messageCenterController,
			final Provider<RecentSymbolView> recentSymbolViewProvider,
			final Provider<StatusHeaderView> statusHeaderViewProvider,
			final WatchlistSidebarView.Factory watchlistSidebarViewFactory,
			final Provider<Logo> logoProvider) {
		this.messageCenterController = messageCenterController;
		this.recentSymbolView = recentSymbolViewProvider.get();
		
		// The watchlist is created for the left-sidebar preference key, and the recent-symbol view
		// is bound to its table, so the two views share one table.
		watchlistSidebarView = watchlistSidebarViewFactory.create(WatchlistsPreference.Key.leftSidebar);
		recentSymbolView.bindTable( watchlistSidebarView.getTable() );

		final ObservableList<Node> children = getChildren();

		// Admin builds show the employee info view in place of the logo, and logoProvider is never
		// called in that case.
		logo =			DesktopApp.ADMIN ? AdminEmployeeInfoView.createAdminEmployeeInfoView() : logoProvider.get(); //Admin info			
		statusHeaderView = statusHeaderViewProvider.get();

		children.addAll(logo, recentSymbolView, watchlistSidebarView, statusHeaderView);
	}

	public MessageCenterController getMessageCenterController() { return messageCenterController; }

	@Override
	protected void layoutChildren() {
		final InsetsHelper insetsHelper = InsetsHelper.create(this);
		double nextY = insetsHelper.contentY;

		nextY = insetsHelper.topToBottom(logo, nextY, logo.prefHeight(-1));
		nextY = insetsHelper.topToBottom(recentSymbolView, nextY, recentSymbolView.prefHeight(-1));

		// The value bottomToTop returns for the status header is used as the watchlist's bottom
		// edge. For example, if it returns 700 and nextY is 150, the watchlist is 550 tall.
		final double watchlistHeight = insetsHelper.bottomToTop(statusHeaderView, insetsHelper.getBottomToTopStart(), statusHeaderView.prefHeight(-1));

		watchlistSidebarView.resizeRelocate(insetsHelper.contentX, nextY, insetsHelper.contentWidth, watchlistHeight - nextY);
	}
}
