/*
 * Lays out a column with a fixed-height header on top and, below it, the accounts table and center
 * panel arranged by a mode. The mode comes from two inputs: the header's show-accounts binding and
 * the number of included accounts in SelectedAccountsManager. A change to either leads to
 * setMainBodyMode, whose listener rebuilds the child list, and layoutChildren then sizes the
 * children for that mode. With accounts hidden the table is dropped, and with more than THRESHOLD
 * accounts the table and panel share a vertical split pane.
 */
package com.cylania.desktop.mainbody;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.account.AccountsTableView;
import com.cylania.trade.model.Account;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.SplitPane;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.NodeUtil;

/**
 * the main body column: header on top, accounts table and center panel below
 */
public class MainBodyContainer
    extends Region {

  /**
   * the maximum number of accounts within the accounts table before we switch to split pane
   */
  public static final int THRESHOLD = 3;

  /**
   * the standard header height
   */
  public static final double HEADER_HEIGHT = 40;

  /**
   * the css style of the column
   */
  public static final String COLUMN_CSS = "main-brokerage-body-column";

  /**
   * The three child nodes are each obtained once in the constructor and reused across every mode
   * change; only the container holding them changes.
   */
  private final CenterHeader centerHeader;

  private final AccountsTableView accountsTableView;

  private final CenterPanel centerPanel;

  /**
   * Kept in its own field so the lambda stays reachable as long as this container does; the
   * accounts manager is handed only the wrapper below. Any change to the included accounts re-runs
   * the mode choice.
   */
  private final Observer<ArrayEvent<Account>> includedAccountsChange = event -> checkIncludedAccounts();

  /**
   * Observer for included accounts
   */
  private final WeakObserver<ArrayEvent<Account>> weakIncludedAccountsChange = new WeakObserver<>(includedAccountsChange);

  private final SelectedAccountsManager selectedAccountsManager;

  // FX

  private final ObjectProperty<MainBodyMode> mainBodyMode = new SimpleObjectProperty<>(this, "mainBodyMode");

  /**
   * Null until the first switch to SPLIT; a new split pane replaces it on each entry to SPLIT, and
   * layoutChildren reads it only in that mode.
   */
  private SplitPane splitPane;

  /**
   * New instance
   */
  @Inject
  public MainBodyContainer(SelectedAccountsManager selectedAccountsManager,
                           Provider<CenterHeader> centerHeaderProvider,
                           Provider<CenterPanel> centerPanelProvider,
                           Provider<AccountsTableView> accountsTableViewProvider) {
    this.selectedAccountsManager = selectedAccountsManager;
    // The header goes through NodeUtil.unmanage and is placed explicitly by layoutChildren at the
    // top with HEADER_HEIGHT.
    this.centerHeader = NodeUtil.unmanage(centerHeaderProvider.get());
    this.centerPanel = centerPanelProvider.get();
    this.accountsTableView = accountsTableViewProvider.get();

    getStyleClass().addAll(COLUMN_CSS, COLUMN_CSS + "-center");

    selectedAccountsManager.getIncludedAccounts().addArrayObserver(weakIncludedAccountsChange);

    centerHeader.showAccountsBinding().addListener((observable, oldValue, newValue) -> {
      handleShowAccountsChanged(newValue);

    });
    // Registered before the initial call below so that call's first mode assignment, from null,
    // fires it and fills the children; JavaFX fires this only when the value changes, so setting
    // the same mode again leaves the children as they are.
    mainBodyMode.addListener((observable, oldValue, newValue) -> handleBodyModeChanged());

    handleShowAccountsChanged(isShowingAccounts());
  }

  /**
   * Rebuilds the children from scratch: setAll keeps only the header, then the nodes for the mode
   * are added. For example, going from FULL to SPLIT takes the table and panel out of this region
   * and puts them into a fresh split pane.
   */
  private void handleBodyModeChanged() {
    MainBodyMode mainBodyMode = getMainBodyMode();

    ObservableList<Node> children = getChildren();
    children.setAll(centerHeader);

    if (MainBodyMode.FULL == mainBodyMode) {
      children.addAll(accountsTableView, centerPanel);

    } else if (MainBodyMode.SPLIT == mainBodyMode) {
      createSplitPane();
      children.add(splitPane);

    } else {
      getChildren().add(centerPanel);
    }
  }

  private void createSplitPane() {
    splitPane = new SplitPane();
    splitPane.setOrientation(Orientation.VERTICAL);
    splitPane.getItems().addAll(accountsTableView, centerPanel);
    // A divider at 0 gives the accounts table the least room the split pane allows, leaving the
    // rest to the center panel.
    splitPane.setDividerPosition(0, 0);
  }

  public MainBodyMode getMainBodyMode() {
    return mainBodyMode.get();
  }

  @SuppressWarnings("WeakerAccess")
  private void setMainBodyMode(MainBodyMode mainBodyMode) {
    this.mainBodyMode.set(mainBodyMode);
  }

  /**
   * Hiding accounts always collapses, while showing them defers to the account count; the
   * constructor and the header binding both use this path.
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
   * Returns at once while accounts are hidden, so account changes cannot undo a collapse. Example:
   * 4 included accounts gives 4 > 3, so SPLIT, while 3 or 0 accounts give FULL.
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
   * Positions children inside the insets: the header always gets the top HEADER_HEIGHT, and the
   * rest of the content height goes to the nodes of the current mode.
   */
  @Override
  protected void layoutChildren() {
    Insets insets = getInsets();

    double contentX = insets.getLeft();
    double contentY = insets.getTop();

    double contentWidth = getWidth() - contentX - insets.getRight();
    double contentHeight = getHeight() - contentY - insets.getBottom();

    // header

    double y = contentY;

    centerHeader.resizeRelocate(contentX, y, contentWidth, HEADER_HEIGHT);

    y += HEADER_HEIGHT;

    MainBodyMode mainBodyMode = getMainBodyMode();

    // Example with 600 pixels of content height and no insets: the header spans 0 to 40, a table
    // preferring 120 sits at 40 to 160, and the center panel gets 600 - 160 + 0 = 440.
    if (MainBodyMode.FULL == mainBodyMode) {
      // accounts

      double accountTableHeight = accountsTableView.prefHeight(contentWidth);
      accountsTableView.resizeRelocate(contentX, y, contentWidth, accountTableHeight);

      y += accountTableHeight;

      // content panel

      centerPanel.resizeRelocate(contentX, y, contentWidth, contentHeight - y + contentY);

    } else if (MainBodyMode.SPLIT == mainBodyMode) {

      // content panel

      splitPane.resizeRelocate(contentX, y, contentWidth, contentHeight - HEADER_HEIGHT);
    } else {
      // Collapsed mode leaves a 15-pixel gap below the header; with 600 pixels of content the
      // center panel starts at 55 and is 545 high.
      y += 15;
      centerPanel.resizeRelocate(contentX, y, contentWidth, contentHeight - y + contentY);
    }
  }
}
