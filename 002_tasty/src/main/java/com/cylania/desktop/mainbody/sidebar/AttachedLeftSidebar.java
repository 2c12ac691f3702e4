/*
 * Builds the application's left sidebar as a JavaFX Region that creates its child views in the
 * constructor and places them by hand in layoutChildren. The constructor picks the top node (an
 * admin employee info view when DesktopApp.ADMIN is set, otherwise one of two logo types) and,
 * outside admin mode, a dashboard launcher button and an account-management link. Each layout pass
 * stacks the top node, the optional launchers, the recent-symbol view and the watchlist from the
 * top, and pins the status header to the bottom. The watchlist gets whatever height is left
 * between the rows above it and the header.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.TextIconButton;
import com.cylania.desktop.control.recentsymbol.RecentSymbolView;
import com.cylania.desktop.control.statusheader.StatusHeaderView;
import com.cylania.desktop.control.watchlist.WatchlistSidebarView;
import com.cylania.desktop.messagecenter.MessageCenterController;
import com.cylania.desktop.tw.control.AdminEmployeeInfoView;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.tw.service.WebViewService;
import com.cylania.tw.util.BrokerUtil;

import java.util.Optional;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.analytics.AnalyticsManager;
import com.cylania.util.Tuple;
import tasty.desktop.analytics.ButtonClick;
import tasty.desktop.dashboard.DashboardController;
import tasty.desktop.handoff.HandoffDestination;
import tasty.desktop.handoff.WebHandoff;
import tasty.desktop.preference.remote.WatchlistsPreference;
import com.cylania.desktop.icon.GlyphIcon;
import tasty.icon.TastyworksIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.InsetsHelper;

/**
 * The left sidebar holding the logo, launcher links, recent symbols, watchlist and status header.
 */
public class AttachedLeftSidebar extends Region {
    /**
     * Top node of the sidebar. In admin mode it is the employee info view rather than a logo, but
     * layout treats both the same way.
     */
    private final Node logo;

    /**
     * Wraps Dashboard launch link and Account Management link.
     */
    private final Optional<Tuple<TextIconButton, Hyperlink>> launcherLinks;

    private final RecentSymbolView recentSymbolView;
    private final WatchlistSidebarView watchlistSidebarView;
    private final StatusHeaderView statusHeaderView;
    /**
     * Kept only so getMessageCenterController can hand it out; nothing in this class calls it.
     */
    private final MessageCenterController messageCenterController;

    /**
     * Read by createDashboardLauncher, so it must be assigned before launcherLinks is built.
     */
    private final AnalyticsManager analyticsManager;

    @Inject
    public AttachedLeftSidebar(MessageCenterController messageCenterController,
                               Provider<RecentSymbolView> recentSymbolViewProvider,
                               Provider<StatusHeaderView> statusHeaderViewProvider,
                               WatchlistSidebarView.Factory watchlistSidebarViewFactory,
                               Provider<Logo> logoProvider,
                               Provider<IgLogo> igLogoProvider,
                               DashboardController dashboardController,
                               AnalyticsManager analyticsManager,
                               WebHandoff webHandoff,
                               WebViewService webViewService,
                               PlatformConfigurationManager platformConfigurationManager) {
        this.messageCenterController = messageCenterController;

        // Must stay above the launcherLinks assignment, because createDashboardLauncher reads this
        // field to wire up click analytics.
        this.analyticsManager = analyticsManager;

        launcherLinks = DesktopApp.ADMIN
                ? Optional.empty()
                : Optional.of(Tuple.of(createDashboardLauncher(dashboardController), createCustomerAccountManagementLink(webHandoff, webViewService)));

        recentSymbolView = recentSymbolViewProvider.get();
        watchlistSidebarView = watchlistSidebarViewFactory.create(WatchlistsPreference.Key.leftSidebar);
        // Links the recent-symbol view to the watchlist's table, so the watchlist view must exist
        // first.
        recentSymbolView.bindTable(watchlistSidebarView.getTable());

        final ObservableList<Node> children = getChildren();
        logo = DesktopApp.ADMIN
                // Under admin mode, instead of showing logo, we show the employee info.
                ? AdminEmployeeInfoView.createAdminEmployeeInfoView()
                : BrokerUtil.isIg(platformConfigurationManager)
                ? igLogoProvider.get()
                : logoProvider.get();

        statusHeaderView = statusHeaderViewProvider.get();

        /*
         * Logo would always be here.  Launcher links won't be there for admin mode.
         */
        children.addAll(logo, recentSymbolView, watchlistSidebarView, statusHeaderView);

        // Launchers are added after the other children, so JavaFX paints them above the others. In
        // the stacked layout they sit at the top right beside the logo.
        launcherLinks.ifPresent(tuple->children.addAll(tuple.getFirst(), tuple.getSecond()));
    }

    // ---------------------- Launcher Links ---------------------- //
    Hyperlink createCustomerAccountManagementLink(WebHandoff webHandoff, WebViewService webViewService) {
        Hyperlink accountManagementLink = new Hyperlink("My Accounts");
        // Consumes the event, then opens the handoff. The URL is fetched from webViewService on
        // every click rather than once when the link is built.
        accountManagementLink.setOnAction(actionEvent->{
            actionEvent.consume();

            webHandoff.open(HandoffDestination.ACCOUNT_MANAGEMENT, webViewService.getCustomerAccountManagementUrl());
        });
        accountManagementLink.setGraphic(IconView.with(TastyworksIcon.ACCOUNTS));
        accountManagementLink.setContentDisplay(ContentDisplay.RIGHT);
        return accountManagementLink;
    }

    TextIconButton createDashboardLauncher(DashboardController dashboardController) {
        TextIconButton launchDashboard = new TextIconButton("DASHBOARD", GlyphIcon.ARROW_UP);
        launchDashboard.getStyleClass().add("dashboard-popout-button");
        // Registers the button for click analytics with the stored analyticsManager. The action
        // below only shows the dashboard.
        ButtonClick.Dashboard.wireUp(launchDashboard, analyticsManager);
        launchDashboard.setOnAction(actionEvent->dashboardController.show());
        return launchDashboard;
    }

    /**
     * Exposes the injected controller to callers; the sidebar itself does not use it.
     */
    public MessageCenterController getMessageCenterController() {
        return messageCenterController;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insets = InsetsHelper.create(this);

        double y = insets.contentY;

        final double logoWidth = logo.prefWidth(-1);
        // The logo is drawn at its preferred size, 5 units in from the content's left edge. The y
        // that topToBottom returns is where the next row starts.
        y = insets.topToBottom(logo, insets.contentX + 5.0, y, logoWidth, logo.prefHeight(-1));

        // Runs only outside admin mode, where the constructor built the two launchers.
        if (launcherLinks.isPresent()) {
            final Tuple<TextIconButton, Hyperlink> tuple = launcherLinks.get();

            TextIconButton launchDashboard = tuple.getFirst();
            final double launcherWidth = launchDashboard.prefWidth(-1);
            final double launcherHeight = launchDashboard.prefHeight(-1);

            Hyperlink accountManagementLink = tuple.getSecond();

            final double linkWidth = accountManagementLink.prefWidth(-1);
            final double linkHeight = accountManagementLink.prefHeight(-1);

            /*
             * If there's room beside the logo, stack the launchers at the top right.
             * Otherwise, put them on a single line below the logo.
             */
            final double oneLineHeight = Math.max(launcherHeight, linkHeight);

            // The wider of the two launchers. Together with the logo width it decides whether the
            // launchers fit beside the logo as a column.
            final double oneColumnWidth = Math.max(launcherWidth, linkWidth);


            final double startRight = insets.getRightToLeftStart();
            // Example: content 200 wide, logo 120, widest launcher 90. Since 200 < 210, both
            // launchers go on one row below the logo: dashboard on the right, account link on the
            // left, both given the taller of the two heights.
            if (insets.contentWidth < logoWidth + oneColumnWidth) {
                insets.rightToLeft(launchDashboard, startRight, y, launcherWidth, oneLineHeight);
                insets.leftToRight(accountManagementLink, insets.getLeft(), y, linkWidth, oneLineHeight);
                // The row below the logo pushes later rows down by the dashboard button's
                // preferred height.
                y += launcherHeight;
            } else {
                // In the stacked case the launchers start 5 above the content top and stack
                // downward. y is not advanced, so recent symbols follow directly under the logo.
                final double launchY = insets.contentY - 5;
                insets.rightToLeft(launchDashboard, startRight, launchY, launcherWidth, launcherHeight);
                insets.rightToLeft(accountManagementLink, startRight, launchY + launcherHeight, linkWidth, linkHeight);
            }
        }

        // Recent symbols take their preferred height. The returned y marks where the watchlist
        // begins.
        y = insets.topToBottom(recentSymbolView, y, recentSymbolView.prefHeight(-1));

        final double bottomToTopStart = insets.getBottomToTopStart();

        final double headerHeight = statusHeaderView.prefHeight(-1);
        // The status header is placed from the bottom up. The y it returns is the header's top,
        // which bounds the watchlist.
        final double headerY =  insets.bottomToTop(statusHeaderView, bottomToTopStart, headerHeight);

        final double watchlistY = y;
        // The watchlist fills the gap down to the header, less 10. Example: y 150 and header top
        // 700 give a height of 540.
        final double watchlistHeight = headerY - y - 10;

        // The watchlist spans the full content width starting at content x, not the logo's 5-unit
        // offset.
        watchlistSidebarView.resizeRelocate(insets.contentX, watchlistY, insets.contentWidth, watchlistHeight);
    }
}
