/*
 * Keeps registered windows in step with two shared states, the color scheme and a disabled flag.
 * The single INSTANCE records the root nodes and scenes it is given. A scheme change toggles the
 * "light" CSS pseudo-class on each root and repaints each scene fill, while a change to disabled
 * puts the shared blur on or off every root. Registration applies the current state right away, so
 * windows added later match those already shown, and the static helpers pick a dark or light value
 * from the current scheme.
 */
package com.cylania.desktop.manager;

import com.cylania.ui.model.Scheme;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.effect.BoxBlur;
import javafx.scene.effect.Effect;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.Window;

import com.cylania.javafx.util.ObservableUtil;

@SuppressWarnings("WeakerAccess")
public final class ScenesManager {

    private static final PseudoClass LIGHT = PseudoClass.getPseudoClass("light");
    public static final Effect BLUR_EFFECT = new BoxBlur(10, 10, 3);

    public static final ScenesManager INSTANCE = new ScenesManager();

    private final Set<Node> registered = new HashSet<>();

    private final Set<Scene> scenes = new HashSet<>();

    private ReadOnlyBooleanWrapper disabled = new ReadOnlyBooleanWrapper(this, "disabled", false);

    private final ObjectProperty<Scheme> colorScheme = new SimpleObjectProperty<>(this, "colorScheme", Scheme.DARK);

    private ScenesManager() {

        // This runs only on an actual change of scheme, so scenes registered later get their
        // pseudo-class and fill from register instead.
        colorScheme.addListener((observable, oldValue, newValue) -> {
            boolean isLight = isLightScheme();
            registered.forEach(node -> node.pseudoClassStateChanged(LIGHT, isLight));

            Color fill = getSceneFill();
            scenes.forEach(scene -> scene.setFill(fill));
        });

        disabled.addListener((ChangeListener<Boolean>)(observable, oldValue, newValue) -> {
            Effect effect = newValue ? BLUR_EFFECT : null;
            registered.forEach(node -> node.setEffect(effect));
        });
    }

    /**
     * The guard means only a real change from false to true reaches the listener that blurs every
     * registered root.
     */
    public void disableScenes() {
        if (isDisabled()) {
            return;
        }

        setDisabled(true);
    }

    public void enableScenes() {
        if (!isDisabled()) {
            return;
        }

        setDisabled(false);
    }

    private static final Color DARK_FILL = Color.BLACK;
    private static final Color LIGHT_FILL = Color.rgb(229, 230, 225);

    private Color getSceneFill() {
        return isLightScheme() ? LIGHT_FILL : DARK_FILL;
    }


    /**
     * The check compares by identity against Scheme.LIGHT, so a null scheme counts as dark: the
     * fill is black and the light pseudo-class is off.
     */
    public boolean isLightScheme() {
        return getColorScheme() == Scheme.LIGHT;
    }

    public void register(Window window) {
        register(window.getScene());
    }

    public void register(Scene scene) {
        // The root is registered first, so a null root fails in requireNonNull before the scene is
        // added to the set whose fills get updated.
        register(scene.getRoot());
        scenes.add(scene);
        scene.setFill(getSceneFill());
    }

    private void register(Node node) {
        registered.add(Objects.requireNonNull(node));
        node.pseudoClassStateChanged(LIGHT, isLightScheme());

        // Blur is added only while disabled, and an enabled state leaves any existing effect on
        // the node as it is.
        if (isDisabled()) {
            node.setEffect(BLUR_EFFECT);
        }
    }

    public void unregister(Stage stage) {
        unregister(stage.getScene());
    }

    /**
     * Both the root and the scene are removed, so the scene no longer has its fill updated on later
     * scheme changes.
     */
    public void unregister(Scene scene) {
        unregister(scene.getRoot());
        scenes.remove(scene);
    }

    public void unregister(Node node) {
        registered.remove(Objects.requireNonNull(node));
        // This clears any effect on the node, not only the blur this class set.
        node.setEffect(null);
    }

    public boolean isDisabled() {
        return disabled.get();
    }

    public ReadOnlyBooleanProperty disabledProperty() {
        return disabled.getReadOnlyProperty();
    }

    private void setDisabled(boolean flag) {
        disabled.set(flag);
    }

    public Scheme getColorScheme() {
        return colorScheme.get();
    }

    public ObjectProperty<Scheme> colorSchemeProperty() {
        return colorScheme;
    }

    public void setColorScheme(Scheme colorScheme) {
        this.colorScheme.set(colorScheme);
    }

    public static <T> T determineForScheme(T dark, T light) {
        return INSTANCE.isLightScheme() ? light : dark;
    }

    public static <T> ChangeListener<Scheme> registerForSchemeChange(T dark, T light, Consumer<T> setter) {
        // The lambda ignores the scheme it receives and reads INSTANCE again, so the setter gets
        // the dark or light value for the scheme as it stands when notified.
        return ObservableUtil.addWeakChangeNotifierAndFire(INSTANCE.colorSchemeProperty(), scheme -> setter.accept(determineForScheme(dark, light)));
    }
}
