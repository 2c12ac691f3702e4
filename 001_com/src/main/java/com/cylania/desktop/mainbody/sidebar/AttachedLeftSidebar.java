/*
 * Builds the left sidebar and stacks its parts vertically. The top slot holds a logo in normal
 * mode or an admin employee info view in admin mode, and normal mode also adds a dashboard
 * launcher button. Below that come the recent-symbol list, a watchlist view that fills the
 * remaining height, and a status header pinned to the bottom. The recent-symbol view is bound to
 * the watchlist's table, so the watchlist view has to exist before that binding is made.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.tw.control.AdminEmployeeInfoView;

import java.util.Optional;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AttachedLeftSidebar extends Region {

  private final Node logo;
  /**
   * Empty when DesktopApp.ADMIN is set, so every use of the launcher has to check whether it is
   * present.
   */
  private final Optional<TextIconButton> dashboardLauncher;
  private final RecentSymbolView recentSymbolView;
  private final WatchlistSidebarView watchlistSidebarView;
  private final StatusHeaderView statusHeaderView;
  private final MessageCenterController messageCenterController;

  @Inject
  public AttachedLeftSidebar(
      MessageCenterController messageCenterController,
      Provider<RecentSymbolView> recentSymbolViewProvider,
      Provider<StatusHeaderView> statusHeaderViewProvider,
      WatchlistSidebarView.Factory watchlistSidebarViewFactory,
      Provider<Logo> logoProvider,
      DashboardController dashboardController) {
    this.messageCenterController = messageCenterController;

    // Admin mode gets no launcher; otherwise the button is styled for CSS and opens the dashboard
    // through DashboardController.show().
    this.dashboardLauncher = DesktopApp.ADMIN
        ? Optional.empty()
        : Optional.of(NodeUtil
            .build(new TextIconButton("DASHBOARD", GlyphIcon.ARROW_UP),
                button -> {
                  button.getStyleClass().add("dashboard-popout-button");
                  button.setOnAction(e -> dashboardController.show());
                }));

    this.recentSymbolView = recentSymbolViewProvider.get();
    this.watchlistSidebarView = watchlistSidebarViewFactory
        .create(WatchlistsPreference.Key.leftSidebar);
    // Ties the recent-symbol view to the watchlist's table, which is why the watchlist view is
    // created first.
    this.recentSymbolView.bindTable(watchlistSidebarView.getTable());

    ObservableList<Node> children = getChildren();

    // The same logo field holds either the admin info view or a Logo, and layoutChildren treats
    // both the same way.
    if (DesktopApp.ADMIN) {
      logo = AdminEmployeeInfoView.createAdminEmployeeInfoView();
    } else {
      logo = logoProvider.get();
    }
    this.statusHeaderView = statusHeaderViewProvider.get();
    // The launcher is appended after the other four children, so it paints above them where they
    // overlap.
    children.addAll(logo, recentSymbolView, watchlistSidebarView, statusHeaderView);
    dashboardLauncher.ifPresent(children::add);
  }

  public MessageCenterController getMessageCenterController() {
    return messageCenterController;
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    double y = helper.contentY;
    // The value returned by topToBottom becomes y, the top edge for whatever is placed next.
    y = helper.topToBottom(logo, y, logo.prefHeight(-1));

    if (dashboardLauncher.isPresent()) {
      TextIconButton button = dashboardLauncher.get();
      double launcherWidth = button.prefWidth(-1);
      double launcherHeight = button.prefHeight(-1);
      double x = helper.getRightToLeftStart();
      // if the whole launcher doesnt fit to the right of the logo, skip a line
      if (helper.contentWidth < logo.prefWidth(-1) + launcherWidth) {
        helper.rightToLeft(button, x, y, launcherWidth, launcherHeight);
        y += launcherHeight;
      } else {
        helper.rightToLeft(button, x, helper.contentY, launcherWidth, launcherHeight);
      }
    }

    y = helper.topToBottom(recentSymbolView, y, recentSymbolView.prefHeight(-1));

    // The status header is placed upward from the bottom, and the returned value is used as the
    // lower limit for the watchlist.
    double bottom = helper.bottomToTop(statusHeaderView, helper.getBottomToTopStart(), statusHeaderView.prefHeight(
      -1));

    // The watchlist takes the full content width and all height from y down to that limit, so it
    // shrinks as the items above and below it grow.
    watchlistSidebarView.resizeRelocate(
        helper.contentX,
        y,
        helper.contentWidth,
        bottom - y);
  }
}
