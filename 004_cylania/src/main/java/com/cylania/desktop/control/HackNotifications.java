/*
 * Thin fluent wrapper over one ControlsFX Notifications builder. Each setter forwards its value to
 * the builder and returns this, so calls chain, and show hands the accumulated settings to the
 * library. The private constructor makes create() the only way to get an instance.
 */
package com.cylania.desktop.control;

import org.controlsfx.control.Notifications;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.util.Duration;

/**
 * Builds and shows a notification popup through ControlsFX's Notifications, behind the app's own
 * builder so that callers do not depend on the library directly.
 */
public final class HackNotifications {
    /**
     * Each wrapper owns one builder, so settings accumulate across calls on the same instance.
     */
    private final Notifications notifications = Notifications.create();

    /**
     * Private so that instances come only from create().
     */
    private HackNotifications() {
    }

    public static HackNotifications create() {
        return new HackNotifications();
    }

    public HackNotifications title(String title) {
        notifications.title(title);
        return this;
    }

    public HackNotifications text(String text) {
        notifications.text(text);
        return this;
    }

    public HackNotifications graphic(Node graphic) {
        notifications.graphic(graphic);
        return this;
    }

    public HackNotifications position(Pos position) {
        notifications.position(position);
        return this;
    }

    /**
     * A window, a node or a screen, as for Notifications.
     */
    public HackNotifications owner(Object owner) {
        // Typed as Object because it is passed straight through to the library's owner method.
        notifications.owner(owner);
        return this;
    }

    public HackNotifications hideAfter(Duration duration) {
        notifications.hideAfter(duration);
        return this;
    }

    public HackNotifications onAction(EventHandler<ActionEvent> onAction) {
        notifications.onAction(onAction);
        return this;
    }

    public void show() {
        // Options never set keep whatever defaults the library's builder has.
        notifications.show();
    }
}
