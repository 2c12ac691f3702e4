/*
 * Blurs a set of registered root nodes to show the application as disabled, then removes the blur
 * again. One shared instance holds the registered nodes and a disabled flag. On register and
 * unregister, stages and scenes are reduced to their root node.
 */
package com.cylania.desktop.manager;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.effect.BoxBlur;
import javafx.scene.effect.Effect;
import javafx.stage.Stage;

public final class DisableScenesManager {

    /**
     * One effect instance is shared by every registered node.
     */
    public static final Effect BLUR_EFFECT = new BoxBlur(10.0, 10.0, 3);

    public static final DisableScenesManager INSTANCE = new DisableScenesManager();

    private final Set<Node> registered = new HashSet<>();
    private boolean disabled = false;

    private DisableScenesManager() {
    }

    public void disableScenes() {
        // Repeated calls are ignored while already disabled.
        if (disabled) return;

        disabled = true;
        for (Node node : registered) {
            node.setEffect(BLUR_EFFECT);
        }
    }

    public void enableScenes() {
        if (!disabled) return;

        disabled = false;
        for (Node node : registered) {
            // Setting the effect to null also removes any other effect the node had.
            node.setEffect(null);
        }
    }

    /**
     * Uses the stage's current scene, so a scene set on the stage later is not tracked.
     */
    public void register(Stage stage) {
        register(stage.getScene());
    }

    public void register(Scene scene) {
        register(scene.getRoot());
    }

    /**
     * A node added while disabled stays unblurred until the next disable, and a node removed while
     * disabled keeps its blur.
     */
    public void register(Node node) {
        registered.add(Objects.requireNonNull(node));
    }

    public void unregister(Stage stage) {
        unregister(stage.getScene());
    }

    public void unregister(Scene scene) {
        unregister(scene.getRoot());
    }

    public void unregister(Node node) {
        registered.remove(Objects.requireNonNull(node));
    }
}
