/*
 * Singleton that keeps registered scene roots and scenes in line with one shared color scheme and
 * one shared "disabled" blur state. Windows, stages and scenes all come down to their root node,
 * which is kept in a set. Each scene is also kept so its fill can follow the scheme. Listeners
 * installed by the private constructor push every scheme or disabled change to all tracked
 * objects. Registration applies the current state at once, so a scene added late looks the same as
 * earlier ones. Roots registered through registerUnblurred follow the scheme but are never
 * blurred.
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

/**
 * This class manages scenes in the application.
 */
public final class ScenesManager {

    /**
     * Turned on for every registered root while the scheme is LIGHT, so stylesheets can select
     * :light.
     */
    private static final PseudoClass LIGHT = PseudoClass.getPseudoClass("light");
    /**
     * One shared BoxBlur instance (10 by 10, 3 iterations) is set on every blurred root.
     */
    public static final Effect BLUR_EFFECT = new BoxBlur(10, 10, 3);

    /**
     * Created eagerly, so the listeners below exist before anything can register.
     */
    public static final ScenesManager INSTANCE = new ScenesManager();

    /**
     * Roots whose pseudo-class and effect are managed; a HashSet, so registering the same root
     * twice has no extra effect.
     */
    private final Set<Node> registered = new HashSet<>();
    /**
     * Scenes whose fill follows the scheme.
     */
    private final Set<Scene> scenes = new HashSet<>();
    /**
     * Roots that are exempt from the blur but are still tracked in registered.
     */
    private final Set<Node> unblurred = new HashSet<>();

    private ReadOnlyBooleanWrapper disabled = new ReadOnlyBooleanWrapper(this, "disabled", false);
    /**
     * Starts as DARK, so fills are black and :light is off until the scheme changes.
     */
    private final ObjectProperty<Scheme> colorScheme = new SimpleObjectProperty<>(this, "colorScheme", Scheme.DARK);

    private ScenesManager() {
        // On a switch to LIGHT, every root gains :light and every scene fill becomes rgb(229, 230,
        // 225).
        colorScheme.addListener((observable, oldValue, newValue) -> {
            boolean isLight = isLightScheme();
            for (Node node : registered)
                node.pseudoClassStateChanged(LIGHT, isLight);
            Color fill = getSceneFill();
            for (Scene scene : scenes)
                scene.setFill(fill);
        });
        // Setting the property to true puts the blur on each non-exempt root, and false sets their
        // effect to null.
        disabled.addListener((observable, oldValue, newValue) -> {
            Effect effect = newValue ? BLUR_EFFECT : null;
            for (Node node : registered)
                if (!unblurred.contains(node))
                    node.setEffect(effect);
        });
    }

    public void disableScenes() {
        if (isDisabled())
            return;
        setDisabled(true);
    }

    public void enableScenes() {
        if (!isDisabled())
            return;
        setDisabled(false);
    }

    private static final Color DARK_FILL = Color.BLACK;
    private static final Color LIGHT_FILL = Color.rgb(229, 230, 225);
    private Color getSceneFill() {
        return isLightScheme() ? LIGHT_FILL : DARK_FILL;
    }

    public boolean isLightScheme() {
        return getColorScheme() == Scheme.LIGHT;
    }

    /**
     * The window must already have a scene, because the scene's root is read straight away.
     */
    public void register(Window window) {
        register(window.getScene());
    }

    /**
     * The root is registered first, and then the scene is tracked and filled for the current
     * scheme.
     */
    public void register(Scene scene) {
        register(scene.getRoot());
        scenes.add(scene);
        scene.setFill(getSceneFill());
    }

    /**
     * Applies the current state right away, so a root registered while the scenes are disabled
     * gets blurred at once. A null root fails here with a NullPointerException.
     */
    private void register(Node node) {
        registered.add(Objects.requireNonNull(node));
        node.pseudoClassStateChanged(LIGHT, isLightScheme());
        if (isDisabled() && !unblurred.contains(node))
            node.setEffect(BLUR_EFFECT);
    }

    /**
     * The root goes into unblurred before register runs, so register's blur check already skips
     * it.
     */
    public void registerUnblurred(Scene scene) {
        unblurred.add(Objects.requireNonNull(scene.getRoot()));
        register(scene);
    }

    public void unregister(Stage stage) {
        unregister(stage.getScene());
    }

    /**
     * Drops the scene from fill updates and then releases its root.
     */
    public void unregister(Scene scene) {
        scenes.remove(scene);
        unregister(scene.getRoot());
    }

    /**
     * Clears the root's effect whether or not the scenes are disabled; the :light pseudo-class
     * state is left as it is.
     */
    public void unregister(Node node) {
        registered.remove(Objects.requireNonNull(node));
        unblurred.remove(node);
        node.setEffect(null);
    }

    public boolean isDisabled() {
        return disabled.get();
    }

    /**
     * Read-only view; inside this class the value is changed only through disableScenes and
     * enableScenes.
     */
    public ReadOnlyBooleanProperty disabledProperty() {
        return disabled.getReadOnlyProperty();
    }

    private void setDisabled(boolean flag) {
        disabled.set(flag);
    }

    public Scheme getColorScheme() {
        return colorScheme.get();
    }

    /**
     * Writable; calling set on it directly still runs the constructor's scheme listener.
     */
    public ObjectProperty<Scheme> colorSchemeProperty() {
        return colorScheme;
    }

    public void setColorScheme(Scheme colorScheme) {
        this.colorScheme.set(colorScheme);
    }

    /**
     * For example, determineForScheme(Color.BLACK, Color.WHITE) returns WHITE while the scheme is
     * LIGHT.
     */
    public static <T> T determineForScheme(T dark, T light) {
        return INSTANCE.isLightScheme() ? light : dark;
    }

    /**
     * Passes the value for the current scheme to the setter now and on every scheme change.
     */
    public static <T> ChangeListener<Scheme> registerForSchemeChange(T dark, T light, Consumer<T> setter) {
        // The scheme value passed in is ignored and the choice is made again through
        // determineForScheme; the listener returned by ObservableUtil is handed back to the
        // caller.
        return ObservableUtil.addWeakChangeNotifierAndFire(
            INSTANCE.colorSchemeProperty(),
            scheme -> setter.accept(determineForScheme(dark, light))
        );
    }
}
