/*
 * Assembles the option trading panel: starter controls on top, the chain visualizer filling the
 * middle, a footer at the bottom and a loading overlay across everything. The constructor wires
 * the panel to the order entry controller taken from the pro table controller. It mirrors that
 * controller's loading flag on the overlay and turns its error messages into alert dialogs, and
 * layoutChildren sizes the four children by hand.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.util.AlertUtil;
import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.table.ProTableController;

import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

/**
 * The top-level visual containing all option chain visualizations, animations for option chains, and the outer
 * containers necessary to place all of these components.
 */
public class OptionTradingView extends Control {
    private final LoadingOverlay loadingOverlay = new LoadingOverlay();

    private final OrderEntryController orderEntryController;
    private final OrderEntryStarterControls starterControls = new OrderEntryStarterControls();
    private final OptionChainVisualizer optionChainVisualizer = new OptionChainVisualizer();
    private final TradePanelFooter footer = new TradePanelFooter();
    private final ProTableController proTableController;
    private final CurveController curveController;

    public OptionTradingView() {
        this(DesktopApp.TRADING_CONFIG.getProTableController(), DesktopApp.TRADING_CONFIG.getCurveController());
    }

    public OptionTradingView(ProTableController proTableController, CurveController curveController) {
        this.orderEntryController = proTableController.getOrderEntryController();
        this.proTableController = proTableController;
        this.curveController = curveController;
        orderEntryController.initialize(null, null);
        orderEntryController.setOptionTradingView(this);
        // The listener only fires on changes, so the next line copies the current loading state
        // once to start in sync.
        orderEntryController.loadingProperty().addListener((observable, oldValue, newValue) -> loadingOverlay.setVisible(newValue));
        loadingOverlay.setVisible(orderEntryController.getLoading());
        orderEntryController.errorMessageProperty().addListener((observable, oldValue, newValue) -> {
            // Alerts depend on the status code. A 400 shows the server message, while -1 or 500
            // and above shows a generic dialog with a connectivity hint and the message as detail.
            // Any other code except 401, for example 404, shows its detailed status.
            if (null == newValue) return;
            int errorCode = newValue.getStatusCode();
            if (errorCode == 400) {
                AlertUtil.error(newValue.getErrorMessage());
            } else if (-1 == errorCode || errorCode > 499) {
                AlertUtil.errorWithDetail("An unexpected error occurred: " + errorCode, "Please make sure you are connected to the Internet", newValue.getErrorMessage());
            } else if (401 != errorCode) { // 401 (unauthorized) gets no error message
                AlertUtil.error(newValue.getDetailedStatus());
            }
        });

        // The overlay is added last so it paints above the other children when visible.
        getChildren().addAll(starterControls, optionChainVisualizer, footer, loadingOverlay);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        return new OptionTradingPanelSkin(this);
    }

    // manage the layout of each of our components
    @Override
    protected void layoutChildren() {
        double width = getWidth();
        double y = 0;
        double margin = 5;
        double prefHeight;

        // Example with height 600, starter preferred height 40 and footer 30: the starter spans 0
        // to 40, the visualizer starts at 45 with height 525, and the footer sits at 570 with
        // height 30.
        starterControls.resizeRelocate(0, y, width, prefHeight = starterControls.prefHeight(-1));
        y += prefHeight + margin;

        prefHeight = footer.prefHeight(-1);
        optionChainVisualizer.resizeRelocate(0, y, width, getHeight() - y - prefHeight);
        // Equivalent to y = getHeight() - prefHeight, which puts the footer flush with the bottom
        // edge.
        y += getHeight() - y - prefHeight;

        footer.resizeRelocate(0, y, width, prefHeight);

        loadingOverlay.resizeRelocate(0 ,0 ,width, getHeight());
    }

    public OrderEntryController getOrderEntryController() {
        return orderEntryController;
    }

    public ProTableController getProTableController() {
        return proTableController;
    }

    public CurveController getCurveController() {
        return curveController;
    }
}
