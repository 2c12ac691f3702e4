/*
 * Assembles the option-trading header: a curve zoom control, a filter button that opens a menu of
 * expiration filters, and a cogwheel that opens the trade settings. Zoom is visible only while the
 * order entry is in CURVE visual mode. Zoom and filter are both disabled while the option chain is
 * empty. The filter menu is built once; its radio items write the chosen filter type into the
 * order entry's option chain state, and they start out selected from that state's current value.
 */
package com.cylania.desktop.trade.header;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.control.ZoomControl;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import java.util.function.BiFunction;

import javafx.beans.binding.BooleanBinding;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.ToggleGroup;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.PopupUtil;

public class OptionTradingConfigGroup extends TronicsControlGroup {

  /**
   * Holds the three filter radio items, so at most one is checked at a time.
   */
  private final ToggleGroup visibleExpirationsGroup = new ToggleGroup();
  private final ZoomControl curveZoomControl;
  private final IconButton optionTraderFilterButton = new IconButton(GlyphIcon.FILTER);
  private final IconButton optionTraderSettingsButton = new IconButton(GlyphIcon.COGWHEEL);

  private final ContextMenu filterMenu;
  private final OrderEntryController orderEntryController;

  public OptionTradingConfigGroup(String text,
                                  OrderEntryController orderEntryController,
                                  CurveController curveController) {

    curveZoomControl = new ZoomControl(curveController);
    getControls().addAll(curveZoomControl, optionTraderFilterButton, optionTraderSettingsButton);

    // Must be assigned before handleVisualModeChanged runs below, because that method reads this
    // field.
    this.orderEntryController = orderEntryController;

    orderEntryController.orderEntryVisualModeProperty().addListener((observable, oldValue, newValue) -> {
      handleVisualModeChanged();
    });

    // Applies the current mode once, since the listener fires only on later changes.
    handleVisualModeChanged();

    // Built once and reused on every click. The checked item reflects the state at construction;
    // after that it changes only when the user picks an item.
    filterMenu = createFilterContextMenu(orderEntryController);

    optionTraderFilterButton.setOnAction(event -> {
      // Consumed so the click does not travel past the button after the menu opens.
      event.consume();

      // open filter menu
      PopupUtil.showContextMenu(filterMenu, optionTraderFilterButton);
    });

    optionTraderSettingsButton.setOnMouseClicked(event -> {
      AppSettings.openToGroup(SettingsGroup.TRADE);
    });

    // One binding drives both controls. The settings button is not bound and stays enabled.
    final BooleanBinding optionChainsEmpty = orderEntryController.optionChainEmpty();

    curveZoomControl.disableProperty().bind(optionChainsEmpty);
    optionTraderFilterButton.disableProperty().bind(optionChainsEmpty);

    setText(text);
  }

  private void handleVisualModeChanged() {
    // Only CURVE shows the zoom control; every other mode hides it. setVisible(false) leaves the
    // node managed, so it still takes up layout space.
    switch (orderEntryController.getOrderEntryVisualMode()) {
      case CURVE:
        curveZoomControl.setVisible(true);
        break;
      default:
        curveZoomControl.setVisible(false);
        break;
    }
  }

  private ContextMenu createFilterContextMenu(OrderEntryController orderEntryController) {

    // create menu items
    final OrderEntryOptionChainState optionChainState = orderEntryController.getOptionChainState();

    // Each item writes its filter type into the chain state when chosen and joins the shared
    // toggle group.
    BiFunction<String, OptionExpirationFilterType, RadioMenuItem> create = (title, filterType) -> {
      final RadioMenuItem menuItem = new RadioMenuItem(title);
      menuItem.setOnAction(event -> {
        event.consume();
        optionChainState.setExpirationFilterType(filterType);
      });
      menuItem.setToggleGroup(visibleExpirationsGroup);
      return menuItem;
    };

    RadioMenuItem allExpirations = create.apply("All Expirations", OptionExpirationFilterType.ALL);
    RadioMenuItem regularOnly = create.apply("Regular Expirations Only", OptionExpirationFilterType.REGULAR);
    RadioMenuItem nonRegularOnly = create.apply("Non Regular Expirations Only", OptionExpirationFilterType.NON_REGULAR);

    // select current one
    switch (optionChainState.getExpirationFilterType()) {
      case NON_REGULAR:
        visibleExpirationsGroup.selectToggle(nonRegularOnly);
        break;
      case REGULAR:
        visibleExpirationsGroup.selectToggle(regularOnly);
        break;
      case ALL:
      default:
        visibleExpirationsGroup.selectToggle(allExpirations);
        break;
    }

    // create context menu
    return new ContextMenu(allExpirations, regularOnly, nonRegularOnly);

  }


}
