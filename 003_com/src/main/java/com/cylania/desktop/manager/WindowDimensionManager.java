package com.cylania.desktop.manager;

import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.ui.model.Scheme;

import java.util.function.DoubleConsumer;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableMap;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.Region;
import javafx.scene.paint.Paint;
import javafx.stage.Popup;
import javafx.stage.Stage;

import javax.inject.Inject;

import tasty.javafx.control.ZoomablePane;
import tasty.javafx.control.ZoomableWrapper;
import tasty.javafx.manager.SimpleWindowManager;
import com.cylania.javafx.util.ObservableUtil;

/**
 * Zoom settings and helpers that scale scenes, popups and window dimensions by the preference
 * zoom.
 */
public class WindowDimensionManager
extends SimpleWindowManager {
    private final LocalDesktopPreferences desktopPreferences;

    /**
     * Mirrors zoom capped at 1, so the UI can shrink but never grow; for example, zoom 1.5 gives 1
     * and zoom 0.8 gives 0.8.
     */
    private final DoubleProperty zoomOutOnlyZoom = new SimpleDoubleProperty(this, "zoomOutOnlyZoom");

    @Inject
    public WindowDimensionManager(LocalDesktopPreferences desktopPreferences) {
        super(desktopPreferences.window);
        this.desktopPreferences = desktopPreferences;

        // Sets the starting value because the listener below fires only on later changes.
        zoomOutOnlyZoom.set(Math.min(1, getZoom()));
        zoomProperty().addListener((change, oldVal, newVal) -> zoomOutOnlyZoom.setValue(Math.min(1, newVal.doubleValue())));
    }

    @Override
    public void setup(Stage primaryStage) {
        super.setup(primaryStage);

        // Keeps the color scheme in step with the light-scheme preference.
        desktopPreferences.window.useLightScheme.valueProperty().addListener((change, oldVal, newVal) ->
                ScenesManager.INSTANCE.setColorScheme(newVal ? Scheme.LIGHT : Scheme.DARK));
        // set once
        ScenesManager.INSTANCE.setColorScheme(desktopPreferences.window.useLightScheme.get() ? Scheme.LIGHT : Scheme.DARK);
    }

    // delegators

    public Property<Number> zoomProperty() {
        return desktopPreferences.window.zoom.valueProperty();
    }

    public double getZoom() {
        return desktopPreferences.window.zoom.getValue().doubleValue();
    }

    /**
     * Wraps the content in a {@link ZoomableWrapper} stored in the popup's properties and adds the content
     * to the popup; the wrapper's scale property will be bound to the zoom setting property in the desktop
     * preferences.
     */
    @SuppressWarnings("unchecked")
    public ZoomableWrapper<Parent> setupZoomablePopup(Popup popup, Parent content) {
        // The scale is bound, not copied, so later zoom changes rescale the popup.
        ZoomableWrapper<Parent> w = new ZoomableWrapper<>();
        w.scaleProperty().bind(zoomProperty());
        w.setNode(content);
        // Stored under the wrapper's class name so the popup can find its wrapper later.
        popup.getProperties().put(ZoomableWrapper.class.getName(), w);
        popup.getContent().addAll(content);
        return w;
    }

    /**
     * Creates a {@link ZoomablePane} using the specified node as the zoomed node of the pane; the zoom scale
     * property of the zoomable pane will be bound to the zoom setting property in the desktop preferences.
     */
    public ZoomablePane createZoomablePane(Node node) {
        return createZoomablePane(node, zoomProperty());
    }

    private ZoomablePane createZoomablePane(Node node, Property<Number> zoomProperty) {
        ZoomablePane p = new ZoomablePane(node);
        p.scaleProperty().bind(zoomProperty);
        return p;
    }

    public Scene createZoomableScene(Node p) {
        return new Scene(createZoomablePane(p));
    }

    public Scene createZoomableScene(Node p, double width, double height) {
        return new Scene(createZoomablePane(p), width, height);
    }

    public Scene createZoomableScene(Node p, double width, double height, Paint fill) {
        return new Scene(createZoomablePane(p), width, height, fill);
    }

    /**
     * Returns a scene whose root is a {@link ZoomablePane} for the specified node; the pane's zoom scale
     * property is bound to a property that is always either 100% or the user's zoomed-out zoom setting
     * (whichever's smaller).
     */
    public Scene createZoomOutOnlyZoomableScene(Node p) {
        // Uses the capped zoom, so this scene never scales above 100%.
        return new Scene(createZoomablePane(p, zoomOutOnlyZoom));
    }

    /**
     * Window width becomes baseWidth times the capped zoom; for example, 800 at zoom 0.75 gives
     * 600.
     */
    public void registerZoomOutOnlyWidth(Stage stage, double baseWidth) {
        setZoomOutOnlyZoomChangeListenerOnce(stage.getProperties(), "ZOOM_OUT_ONLY_WIDTH", stage::setWidth, baseWidth);
    }

    public void registerZoomOutOnlyHeight(Stage stage, double baseHeight) {
        setZoomOutOnlyZoomChangeListenerOnce(stage.getProperties(), "ZOOM_OUT_ONLY_HEIGHT", stage::setHeight, baseHeight);
    }

    public void registerZoomOutOnlyPrefWidth(Region region, double baseWidth) {
        setZoomOutOnlyZoomChangeListenerOnce(region.getProperties(), "ZOOM_OUT_ONLY_PREF_WIDTH", region::setPrefWidth, baseWidth);
    }

    public void registerZoomOutOnlyPrefHeight(Region region, double baseHeight) {
        setZoomOutOnlyZoomChangeListenerOnce(region.getProperties(), "ZOOM_OUT_ONLY_PREF_HEIGHT", region::setPrefHeight, baseHeight);
    }

    /**
     * Registers at most one listener per key and target; later calls with another base dimension
     * are ignored.
     */
    private void setZoomOutOnlyZoomChangeListenerOnce(ObservableMap<Object, Object> properties,
                                                      String propertyKey, DoubleConsumer dimensionSetter,
                                                      double baseDimension) {
        if (properties.containsKey(propertyKey)) {
            return;
        }

        // The weak listener is stored in the target's properties, which keeps it reachable as long
        // as the target is. It is also fired immediately so the size is applied right away.
        properties.put(propertyKey, ObservableUtil.addWeakChangeListenerAndFire(zoomOutOnlyZoom,
                (obs, oldVal, newVal) -> dimensionSetter.accept(baseDimension * newVal.doubleValue())));
    }
}
