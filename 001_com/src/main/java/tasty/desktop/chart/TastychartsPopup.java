/*
 * A decorated window that shows tastycharts while they are popped out of their tab. Its zoomable
 * pane holds either a placeholder label or the container view, and a listener on the state's
 * embedded flag switches between them. Closing the window sets the flag back to true, so the tab
 * takes the charts back. The window's size is restored from the grid-chart preferences and saved
 * back to them. The window also registers with the global hot keys and the scenes manager.
 */
package tasty.desktop.chart;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;
import com.cylania.desktop.preferences.GridChartPreferences;
import com.cylania.desktop.preferences.LocalDesktopPreferences;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.stage.StageStyle;

import javax.inject.Inject;

import tasty.javafx.control.ZoomablePane;
import tasty.javafx.inspector.Inspectable;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.PopupUtil;

public class TastychartsPopup extends Inspectable.Stage {
    private final Label embeddedLabel = new Label("Embedded State");
    private final ZoomablePane zoomablePane;

    @Inject
    public TastychartsPopup(WindowDimensionManager windowDimensionManager,
                            LocalDesktopPreferences localDesktopPreferences,
                            TastychartsState tastychartsState,
                            TastychartsContainerView tastychartsView) {
        initStyle(StageStyle.DECORATED);
        setTitle("tastycharts");

        // The label is the first content and stands in while the charts live in the tab.
        zoomablePane = windowDimensionManager.createZoomablePane(embeddedLabel);
        setScene(new Scene(zoomablePane));

        tastychartsState.embeddedProperty().addListener((observable, oldValue, embedded) -> {
            ObservableList<Node> children = zoomablePane.getChildren();
            if (embedded) {
                children.remove(tastychartsView);
                children.add(embeddedLabel);
            } else {
                children.remove(embeddedLabel);
                children.add(tastychartsView);
            }
        });
        // The popup may be built only after the flag has already turned false, so that change
        // reached no listener here. The charts are therefore placed directly, replacing the first
        // child, which is the placeholder label.
        if (!tastychartsState.isEmbedded()) {
            zoomablePane.getChildren().set(0, tastychartsView);
        }

        setMinWidth(395);
        setMinHeight(605);
        GridChartPreferences gridChartPrefs = localDesktopPreferences.gridChart;
        // Each saved size is applied before the binding. Binding first would make the preference
        // follow the window's current size and lose the stored value.
        setWidth(gridChartPrefs.popupWidth.get());
        gridChartPrefs.popupWidth.valueProperty().bind(widthProperty());
        setHeight(gridChartPrefs.popupHeight.get());
        gridChartPrefs.popupHeight.valueProperty().bind(heightProperty());
        DesktopApp.GLOBAL_HOT_KEYS.attach(this);
        ScenesManager.INSTANCE.register(this);

        // Any full-screen change first hides the pane. The change listener below then shows it
        // again on the next pass of JavaFxRunLoop.
        fullScreenProperty().addListener(observable -> zoomablePane.setVisible(false));
        fullScreenProperty().addListener((observable, oldValue, newValue) -> JavaFxRunLoop.INSTANCE.next(() -> zoomablePane.setVisible(true)));
        // Hiding the window always turns full screen off first.
        setOnHiding(event -> setFullScreen(false));

        // The event is not consumed, so the window still closes. Setting embedded also makes
        // TastychartsEmbeddedView reattach the charts and hide this window.
        setOnCloseRequest(event -> tastychartsState.setEmbedded(true));
    }

    /**
     * Brings an open window to the front. Otherwise it shows the window centered relative to
     * AsyncErrorListener.window.
     */
    public void showPopup() {
        if (isShowing()) {
            toFront();
        } else {
            PopupUtil.showRelativeCenter(this, AsyncErrorListener.window);
        }
    }
}
