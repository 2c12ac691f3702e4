/*
 * Builds the right sidebar header, with a fixed-width symbol search field on the left and a
 * right-aligned row of buttons for settings, embed/collapse and pop-out. It follows the
 * controller's too-small flag, which decides whether the embed toggle is shown at all. It also
 * follows the controller's sidebar mode, from which both toggles take their selected state.
 * Clicking a toggle writes a new mode back to the controller, and that change comes back through
 * the mode listener to resync the buttons.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.mainbody.SymbolSearch;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AttachedRightSidebarHeader extends Region {

  private final SymbolSearch symbolSearchField;
  /**
   * Selected means COLLAPSIBLE and unselected means EMBEDDED. The toggle is not added as a child
   * here; updateEmbedButton inserts it only when the sidebar has room for embedding.
   */
  private final ToggleIconButton embedButton =
    NodeUtil.buildWith(ToggleIconButton::new, button -> {
      button.getStyleClass().add("toggle-button-plain");
      button.setSelectedIcon(GlyphHalflingIcon.CHEVRON_LEFT);
      button.setUnselectedIcon(GlyphHalflingIcon.CHEVRON_RIGHT);
    });
  /**
   * Selected only while the mode is POPPED_OUT, and it has no unselected icon.
   */
  private final ToggleIconButton popoutButton =
    NodeUtil.buildWith(ToggleIconButton::new, button -> {
      button.getStyleClass().addAll("toggle-button-plain", "right-sidebar-popout-button");
      button.setSelectedIcon(GlyphIcon.ARROW_UP);
    });
  private final IconButton settingsButton =
    NodeUtil.addStyleClass(new IconButton(GlyphIcon.COGWHEEL), "component-header-settings-button");
  private final RightSidebarController rightSidebarController;

  @Inject
  public AttachedRightSidebarHeader(
    RightSidebarController rightSidebarController,
    Provider<SymbolSearch> symbolSearchProvider) {
    this.rightSidebarController = rightSidebarController;

    this.symbolSearchField = symbolSearchProvider.get();

    // The embed toggle is left out on purpose, so updateEmbedButton can insert it just before the
    // pop-out button.
    getChildren().setAll(symbolSearchField, popoutButton, settingsButton);

    rightSidebarController
      .tooSmallForEmbededProperty()
      .addListener((observable, oldValue, newValue) ->
        updateEmbedButton(newValue));
    // The listener only fires on changes, so the current value is applied once here, which adds
    // the embed toggle when the sidebar is not too small.
    updateEmbedButton(rightSidebarController.isTooSmallForEmbeded());

    rightSidebarController
      .sidebarModeProperty()
      .addListener((observable, oldValue, newValue) ->
        handleSidebarModeChanged(newValue));
    handleSidebarModeChanged(rightSidebarController.getSidebarMode());

    embedButton.setOnAction(this::handleEmbedEvent);
    popoutButton.setOnAction(this::handlePopoutEvent);
    settingsButton.setOnAction(e ->
      AppSettings.openToGroup(SettingsGroup.ACCOUNTS, null));

    getStyleClass().add("right-sidebar-header");
  }

  /**
   * The Boolean is unboxed, so a null value throws a NullPointerException. Because change events
   * alternate between true and false, the toggle is removed or inserted only once per transition.
   */
  private void updateEmbedButton(Boolean newValue) {
    ObservableList<Node> children = getChildren();
    if (newValue) {
      children.remove(embedButton);
    } else {
      // Inserting at the pop-out button's index puts the embed toggle just before it in child
      // order.
      int index = children.indexOf(popoutButton);
      children.add(index, embedButton);
    }
  }

  private void handleSidebarModeChanged(RightSidebarMode rightSidebarMode) {
    // In EMBEDDED mode both toggles end up unselected.
    embedButton.setSelected(RightSidebarMode.COLLAPSIBLE == rightSidebarMode);
    popoutButton.setSelected(RightSidebarMode.POPPED_OUT == rightSidebarMode);
  }

  /**
   * The new mode comes from the toggle's selection state when the action fires, and it is stored
   * as both the last mode and the current mode.
   */
  private void handleEmbedEvent(ActionEvent event) {
    RightSidebarMode sidebarMode =
      embedButton.isSelected()
        ? RightSidebarMode.COLLAPSIBLE
        : RightSidebarMode.EMBEDDED;
    rightSidebarController.setLastMode(sidebarMode);
    rightSidebarController.setSidebarMode(sidebarMode);
    event.consume();
  }

  /**
   * Only the current mode changes, so the last mode keeps the earlier embedded or collapsible
   * choice.
   */
  private void handlePopoutEvent(ActionEvent event) {
    rightSidebarController.setSidebarMode(RightSidebarMode.POPPED_OUT);
    event.consume();
  }

  @Override
  protected void layoutChildren() {
    final InsetsHelper helper = InsetsHelper.create(this);
    // The buttons are fixed 30-by-30 squares with 5 between them, and the search field is a fixed
    // 99 wide at full content height.
    double padding = 5;
    double buttonSize = 30;
    double buttonsRight = helper.getRightToLeftStart();
    double barCenterY = helper.contentY;
    double buttonsY = barCenterY;

    double symbolSearchFieldX = helper.contentX;
    symbolSearchField.resizeRelocate(
      symbolSearchFieldX,
      helper.contentY,
      99,
      helper.contentHeight
    );

    // right side buttons
    buttonsRight = helper.rightToLeft(
      settingsButton,
      buttonsRight,
      buttonsY,
      buttonSize,
      buttonSize) + padding;

    // Checking the parent shows whether the embed toggle is currently a child; when it has been
    // removed, the pop-out button moves into its slot.
    if (embedButton.getParent() == this) {
      buttonsRight = helper.rightToLeft(
        embedButton,
        buttonsRight,
        buttonsY,
        buttonSize,
        buttonSize) + padding;
    }

    helper.rightToLeft(
      popoutButton,
      buttonsRight,
      buttonsY,
      buttonSize,
      buttonSize);
  }
}
