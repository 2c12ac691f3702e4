/*
 * Builds the header strip above the trade panel: three mutually exclusive buttons that pick the
 * order-entry visual mode, followed by one slot shared by the option-chain controls and the
 * active-trader controls. The visual mode lives on the OrderEntryController. Button clicks write
 * it through the toggle-group listener, and changes to it flow back through
 * handleVisualModeChanged, which selects the matching button and shows one control set. A context
 * menu tied to the option chain state sets the expiration filter, and layoutChildren places every
 * piece at fixed widths.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.trade.activetrader.control.ActiveTraderHeaderControls;
import com.cylania.desktop.trade.curve.control.ZoomControl;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.orderEntry.model.OptionExpirationFilterType;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.BiFunction;

import javafx.beans.binding.BooleanBinding;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.RadioMenuItem;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

public class TradePanelHeader extends Pane implements Initializable {

    @FXML ToggleButton tableButton;
    @FXML ToggleButton curveButton;
    @FXML ToggleButton activeTraderButton;
    @FXML ToggleGroup tradeModeToggleGroup;

    @FXML HBox optionTraderControls;
    @FXML ZoomControl curveZoomControl;
    @FXML IconButton optionTraderFilterButton;
    @FXML IconButton optionTraderSettingsButton;

    @FXML ActiveTraderHeaderControls activeTraderControls;

    /**
     * Built in the constructor after the FXML load; the filter button's handler reads it only when
     * clicked, so it is set by then.
     */
    private final ContextMenu filterMenu;
    /**
     * Makes the three expiration filter items mutually exclusive; it must exist before
     * createFilterContextMenu runs, because that method attaches every item to it.
     */
    private final ToggleGroup visibleExpirationsGroup;

    private final OrderEntryController orderEntryController;

    private final ReadOnlyPropertyAdapter<OrderEntryOptionChainState, OptionExpirationFilterType> expirationFilterType = new ReadOnlyPropertyAdapter<>(this, "expirationFilterType", OrderEntryOptionChainState.Property.expirationFilterType, OrderEntryOptionChainState::getExpirationFilterType);

    /**
     * Fixed width of each mode button, so layoutChildren gives the three buttons 360 pixels in
     * total.
     */
    private static final double VISUAL_MODE_BUTTON_WIDTH = 120;

    public TradePanelHeader() {
        this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
    }
    public TradePanelHeader(OrderEntryController orderEntryController) {
        // Stored before the FXML load because initialize, which the FXML loader calls on an
        // Initializable controller, reads it to attach listeners.
        this.orderEntryController = orderEntryController;

        FxmlUtil.load(getClass(), "tradePanelHeader.fxml", this, this);
        getStyleClass().add("trade-panel-header");

        // Points the expiration filter adapter at the controller's option chain state.
        expirationFilterType.setTargetBoule(orderEntryController.getOptionChainState());

        visibleExpirationsGroup = new ToggleGroup();
        filterMenu = createFilterContextMenu(orderEntryController);

        // One inverted binding drives both the zoom control and the filter button, so both are
        // disabled while options are not available.
        BooleanBinding optionsNotAvailable = orderEntryController.optionsAvailableProperty().not();
        curveZoomControl.disableProperty().bind(optionsNotAvailable);
        optionTraderFilterButton.disableProperty().bind(optionsNotAvailable);

        // Flags the last button in the row for styling through the LAST pseudo class.
        activeTraderButton.pseudoClassStateChanged(PseudoUtil.LAST, true);
    }

    /**
     * Each item writes its filter type into the option chain state when chosen. The initial check
     * mark comes from the state's current filter, and any value other than REGULAR or NON_REGULAR
     * shows All Expirations. After that, the check mark changes only through the items themselves.
     */
    private ContextMenu createFilterContextMenu(OrderEntryController orderEntryController) {
        OrderEntryOptionChainState optionChainState = orderEntryController.getOptionChainState();
        BiFunction<String,OptionExpirationFilterType,RadioMenuItem> create = (title, filterType) -> {
            RadioMenuItem menuItem = new RadioMenuItem(title);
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

        switch (optionChainState.getExpirationFilterType()) {
            case REGULAR -> visibleExpirationsGroup.selectToggle(regularOnly);
            case NON_REGULAR -> visibleExpirationsGroup.selectToggle(nonRegularOnly);
            default -> visibleExpirationsGroup.selectToggle(allExpirations);
        }

        return new ContextMenu(allExpirations, regularOnly, nonRegularOnly);
    }

    public void initialize(URL location, ResourceBundle resources) {
        // Listens for mode changes from any source, then applies the current mode once so the
        // header matches it from the start.
        orderEntryController.orderEntryVisualModeProperty().addListener((observable, oldValue, newValue) -> handleVisualModeChanged());
        handleVisualModeChanged();

        // Disabling the selected button keeps it from being clicked again, which would deselect it
        // and leave the group with no selected toggle.
        tableButton.disableProperty().bind(tableButton.selectedProperty());
        curveButton.disableProperty().bind(curveButton.selectedProperty());
        activeTraderButton.disableProperty().bind(activeTraderButton.selectedProperty());

        // Maps the chosen button to a mode; any toggle other than active trader or table,
        // including curve, sets CURVE.
        tradeModeToggleGroup.selectedToggleProperty().addListener((observable, oldValue, newValue) -> {
            if (activeTraderButton == newValue) orderEntryController.setOrderEntryVisualMode(VisualMode.ACTIVE_TRADER);
            else if (tableButton == newValue) orderEntryController.setOrderEntryVisualMode(VisualMode.TABLE);
            else orderEntryController.setOrderEntryVisualMode(VisualMode.CURVE);
        });

        optionTraderFilterButton.setOnAction(event -> {
            event.consume();
            PopupUtil.showContextMenu(filterMenu, optionTraderFilterButton);
        });
        optionTraderSettingsButton.setOnMouseClicked(event -> AppSettings.openToGroup(SettingsGroup.TRADE));

        optionTraderControls.setSpacing(5);
    }

    /**
     * Selects the button that matches the mode and shows one of the two control sets that share a
     * slot. The zoom control is shown only in curve mode, and any mode other than ACTIVE_TRADER or
     * TABLE is treated as curve. Selecting a button also fires the toggle-group listener, which
     * writes the same mode back to the controller.
     */
    private void handleVisualModeChanged() {
        switch (orderEntryController.getOrderEntryVisualMode()) {
            case ACTIVE_TRADER -> {
                activeTraderButton.setSelected(true);
                activeTraderControls.setVisible(true);
                optionTraderControls.setVisible(false);
            }
            case TABLE -> {
                tableButton.setSelected(true);
                activeTraderControls.setVisible(false);
                optionTraderControls.setVisible(true);
                curveZoomControl.setVisible(false);
            }
            default -> {
                curveButton.setSelected(true);
                activeTraderControls.setVisible(false);
                optionTraderControls.setVisible(true);
                curveZoomControl.setVisible(true);
            }
        }
    }

    /**
     * Lays out left to right without asking children for preferred sizes. With zero insets and a
     * width of 800, the buttons sit at 0, 120 and 240, and both control sets get x = 360 and width
     * 440. Both sets take the same rectangle, relying on handleVisualModeChanged to keep only one
     * visible.
     */
    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentX = insets.getLeft();
        double contentY = insets.getTop();
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();
        double padding = 5;

        double x = contentX;
        tableButton.resizeRelocate(x, contentY, VISUAL_MODE_BUTTON_WIDTH, contentHeight);
        x += VISUAL_MODE_BUTTON_WIDTH;
        curveButton.resizeRelocate(x, contentY, VISUAL_MODE_BUTTON_WIDTH, contentHeight);
        x += VISUAL_MODE_BUTTON_WIDTH;
        activeTraderButton.resizeRelocate(x, contentY, VISUAL_MODE_BUTTON_WIDTH, contentHeight);
        x += VISUAL_MODE_BUTTON_WIDTH;
        double remainingWidth = contentWidth - x;
        optionTraderControls.resizeRelocate(x, contentY, remainingWidth, contentHeight);
        activeTraderControls.resizeRelocate(x, contentY, remainingWidth, contentHeight);
    }

}
