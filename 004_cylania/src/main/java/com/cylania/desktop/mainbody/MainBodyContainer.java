/*
 * Lays out a header above the accounts table and the center panel, in one of three arrangements
 * set by the mainBodyMode property. Header toggles and changes in the included-accounts list both
 * go through checkIncludedAccounts or handleShowAccountsChanged, which set the mode. A listener on
 * the mode then moves nodes between this region's children and the split pane. layoutChildren
 * reads the same mode to size whatever is attached, so the node tree and the layout must agree on
 * the mode.
 */
package com.cylania.desktop.mainbody;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.account.AccountsTableView;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class MainBodyContainer extends Region {

    /**
     * Above this many included accounts the table goes into a split pane. Four accounts give
     * SPLIT; three or fewer give FULL.
     */
    public final static int THRESHOLD = 3;
    private final CenterHeader centerHeader = NodeUtil.unmanage(new CenterHeader());
    private final SplitPane splitPane = new SplitPane();
    private final AccountsTableView accountsTableView = new AccountsTableView();
    private final CenterPanel centerPanel = new CenterPanel();

    /**
     * Kept in a field so the observer stays reachable for as long as this container does, even
     * though the account list is handed only a weak wrapper.
     */
    private final Observer<ArrayEvent> includedAccountsChange = event -> checkIncludedAccounts();

    private final SelectedAccountsManager selectedAccountsManager;

    /**
     * Starts null, so the first mode set always fires the listener. Because a property only
     * notifies on change, setting the same mode twice does nothing.
     */
    private final ObjectProperty<MainBodyMode> mainBodyMode = new SimpleObjectProperty<>(this, "mainBodyMode");


    public MainBodyContainer() {
        this(DesktopApp.TRADING_CONFIG.getSelectedAccountsManager());
    }

    public MainBodyContainer(SelectedAccountsManager selectedAccountsManager) {
        this.selectedAccountsManager = selectedAccountsManager;

        getStyleClass().addAll("main-brokerage-body-column", "main-brokerage-body-column-center");

        splitPane.setOrientation(Orientation.VERTICAL);
        splitPane.getItems().addAll(accountsTableView, centerPanel);
        VBox.setVgrow(centerPanel, Priority.ALWAYS);

        getChildren().addAll(centerHeader, splitPane);

        // The account list is observed through a weak wrapper, so that list's own reference does
        // not keep this container alive.
        selectedAccountsManager.getIncludedAccounts().addArrayObserver(new WeakObserver(includedAccountsChange));
        // Deferred until after construction, so the divider is set once the split pane has been
        // laid out. Position 0 gives the accounts table no height at first.
        Platform.runLater(() -> splitPane.setDividerPosition(0, 0));

        centerHeader.showAccountsBinding().addListener((observable, oldValue, newValue) -> handleShowAccountsChanged(newValue));
        mainBodyMode.addListener((observable, oldValue, newValue) -> handleBodyModeChanged());

        // Sets the first mode from the header's current state. The tree starts as header plus
        // split pane, and the mode listener then rearranges it.
        handleShowAccountsChanged(isShowingAccounts());
    }

    /**
     * Rearranges the children for the new mode. Index 0 is always the header, so the node at index
     * 1 sits directly under it.
     */
    private void handleBodyModeChanged() {
        final MainBodyMode mainBodyMode = getMainBodyMode();
        final ObservableList<Node> children = getChildren();
        if (MainBodyMode.FULL == mainBodyMode) {
            if (children.contains(splitPane)) {
                children.remove(splitPane);
                // Emptying the items keeps the split pane from still listing the table and panel,
                // which become direct children of this region next.
                splitPane.getItems().clear();
            }
            // The table goes at index 1 so it sits between the header and the center panel. Coming
            // from collapsed mode, the children header and panel become header, table and panel.
            children.add(1, accountsTableView);
            if (!children.contains(centerPanel)) {
                children.add(centerPanel);
            }
        } else if (MainBodyMode.SPLIT == mainBodyMode) {
            // Already split, so no node needs to move.
            if (children.contains(splitPane))
                return;

            children.removeAll(accountsTableView, centerPanel);
            splitPane.getItems().setAll(accountsTableView, centerPanel);
            // Each time the split view is entered, the divider is reset to the top.
            splitPane.setDividerPosition(0, 0);
            children.add(splitPane);

        } else {
            if (children.contains(splitPane)) {
                children.remove(splitPane);
                splitPane.getItems().clear();
                getChildren().add(centerPanel);
            } else {
                children.remove(accountsTableView);
            }
        }
    }

    public MainBodyMode getMainBodyMode() {
        return mainBodyMode.get();
    }

    private void setMainBodyMode(MainBodyMode mainBodyMode) {
        this.mainBodyMode.set(mainBodyMode);
    }

    /**
     * Turning accounts on picks SPLIT or FULL from the account count. Turning them off always
     * collapses, whatever the count.
     */
    private void handleShowAccountsChanged(boolean newValue) {
        if (newValue) {
            checkIncludedAccounts();
        } else {
            setMainBodyMode(MainBodyMode.ACCOUNTS_COLLAPSED);
        }
    }

    private boolean isShowingAccounts() {
        return centerHeader.showAccountsBinding().get();
    }

    /**
     * Ignored while the accounts are hidden, so account changes cannot bring the table back while
     * it is collapsed.
     */
    protected void checkIncludedAccounts() {
        if (!isShowingAccounts()) {
            return;
        }
        int accountsSize = selectedAccountsManager.getIncludedAccounts().size();
        if (accountsSize > THRESHOLD) {
            setMainBodyMode(MainBodyMode.SPLIT);
        } else {
            setMainBodyMode(MainBodyMode.FULL);
        }
    }

    /**
     * Stacks the nodes from the top inside the insets. The header always gets its preferred
     * height, and the rest goes to the mode's nodes.
     */
    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentY = insets.getTop();
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();
        double y = contentY;

        double headerHeight = centerHeader.prefHeight(contentWidth);
        centerHeader.resizeRelocate(contentX, y, contentWidth, headerHeight);
        y += headerHeight;

        final MainBodyMode mainBodyMode = getMainBodyMode();

        if (MainBodyMode.FULL == mainBodyMode) {
            // In FULL mode the table gets only its preferred height, not a share of the space.
            double accountTableHeight = accountsTableView.prefHeight(contentWidth);
            accountsTableView.resizeRelocate(contentX, y, contentWidth, accountTableHeight);

            y += accountTableHeight;
            // The panel fills the rest. With no insets, a height of 600, a 40 high header and a
            // 200 high table, it starts at 240 and is 360 high.
            centerPanel.resizeRelocate(contentX, y, contentWidth, contentHeight - y + contentY);
        } else if (MainBodyMode.SPLIT == mainBodyMode) {
            // The split pane fills everything below the header. The split between table and panel
            // is left to the divider.
            splitPane.resizeRelocate(contentX, y, contentWidth, contentHeight - headerHeight);
        } else {
            centerPanel.resizeRelocate(contentX, y, contentWidth, contentHeight - headerHeight);
        }
    }
}
