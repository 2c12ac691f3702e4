/*
 * Lays out the settings window: a header row, a navigation list of settings groups on the left, a
 * body that shows the selected group's view, plus close and OK buttons. Choosing a group in the
 * list builds its view on first use from the injected map and caches it per group. AppSettings
 * drives it through setSettingsGroup, then showTab, in that order. layoutChildren positions every
 * child by hand.
 */
package com.cylania.desktop.appsettings;

import java.util.EnumMap;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.util.StringUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

public class AppSettingsPane extends Pane {

    /**
     * Width of the navigation column; the body gets the rest of the pane's width.
     */
    public static final double NAV_WIDTH = 155;
    public static final String CSS_CLASS = "app-settings";

    private final Label modulesLabel = NodeUtil.addStyleClass(new Label("MODULES"), "app-settings-header", "app-settings-header-left");
    private final Label settingsLabel = NodeUtil.addStyleClass(new Label("SETTINGS"), "app-settings-header");
    private final Button closeButton = NodeUtil.addStyleClass(IconButton.with(GlyphIcon.REMOVE), "app-settings-remove-button");

    /**
     * The list holds every SettingsGroup value in declaration order, whether or not the map has a
     * view for it.
     */
    private final ListView<SettingsGroup> nav = NodeUtil.addStyleClass(new ListView<>(FXCollections.observableArrayList(SettingsGroup.values())), "app-settings-nav");
    private final StackPane body = NodeUtil.addStyleClass(new StackPane(), "app-settings-body");

    private final Button okButton = new Button("OK");
    /**
     * Keeps each built view so that switching back to a group reuses it instead of calling the
     * provider again.
     */
    private final Map<SettingsGroup, Node> nodeCache = new EnumMap<>(SettingsGroup.class);

    @Inject
    public AppSettingsPane(Map<SettingsGroup, Provider<? extends Node>> settingsViews) {
        getStyleClass().add(CSS_CLASS);

        // Hiding the window, not just this pane, is what fires the onHiding handler in
        // AppSettings.
        EventHandler<ActionEvent> closePopupHandler = event -> {
            getScene().getWindow().hide();
        };

        closeButton.setOnAction(closePopupHandler);
        okButton.setOnAction(closePopupHandler);

        nav.setCellFactory(view -> new SettingsNavCell());
        nav.setFocusTraversable(false);

        // The children are unmanaged so that the parent's layout pass ignores them and
        // layoutChildren alone sizes and places them.
        getChildren().setAll(NodeUtil.unmanage(modulesLabel, settingsLabel, nav, body, closeButton, okButton));

        // Views are created lazily on first selection and cached per group.
        nav
                .getSelectionModel()
                .selectedItemProperty()
                .addListener((ChangeListener<SettingsGroup>) (observable, oldValue, newValue) -> {
                    // A group with no provider yields null, and computeIfAbsent does not store
                    // null, so such a group is looked up again on each selection and the body is
                    // cleared.
                    final Node node = nodeCache.computeIfAbsent(newValue, key -> {
                        Provider<? extends Node> provider  = settingsViews.get(key);
                        if (null == provider) {
                            return null;
                        }

                        return provider.get();
                    });

                    if (null == node) {
                        body.getChildren().clear();
                    } else {
                        body.getChildren().setAll(node);
                    }
                });
    }

    @Override
    protected void layoutChildren() {
        // The header row is 30 pixels high; at the 715 by 600 window this gives a body of 560 by
        // 570.
        double bodyWidth = getWidth() - NAV_WIDTH;
        double bodyHeight = getHeight() - 30;

        double y = 0;
        double x = 0;

        modulesLabel.resizeRelocate(x, y, NAV_WIDTH, 30);
        x += NAV_WIDTH;

        settingsLabel.resizeRelocate(x, y, bodyWidth, 30);
        // The close button is a 30 by 30 square in the top-right corner, drawn over the end of the
        // settings header.
        closeButton.resizeRelocate(getWidth() - 30, 0, 30, 30);

        x = 0;
        y += 30;
        nav.resizeRelocate(x, y, NAV_WIDTH, bodyHeight);

        x += NAV_WIDTH;
        body.resizeRelocate(x, y, bodyWidth, bodyHeight);

        // OK is sized to its preferred size and pinned to the bottom-left corner, over the bottom
        // of the navigation list.
        okButton.autosize();
        okButton.relocate(0, getHeight() - okButton.getHeight());
    }

    /**
     * The body is replaced only if the selection actually changes; reselecting the current group
     * leaves its view as it is.
     */
    public void setSettingsGroup(SettingsGroup settingsGroup) {
        nav.getSelectionModel().select(settingsGroup);
    }

    /**
     * Acts only when the body's content is a TabPane; an empty body or any other view leaves
     * things as they are.
     */
    public void showTab(String tabName) {
        if (body.getChildren().isEmpty()) {
            return;
        }

        Node content = body.getChildren().get(0);
        if (!(content instanceof TabPane)) {
            return;
        }

        TabPane tabPane = (TabPane) content;
        // A missing name or one that matches no tab's text exactly selects the first tab, so each
        // opening resets the tab position.
        if (!StringUtil.isPresent(tabName)) {
            tabPane.getSelectionModel().selectFirst();
            return;
        }

        Tab selectedTab = tabPane
                .getTabs()
                .stream()
                .filter(tab -> tabName.equals(tab.getText()))
                .findFirst()
                .orElse(null);

        if (null == selectedTab) {
            tabPane.getSelectionModel().selectFirst();
            return;
        }

        tabPane.getSelectionModel().select(selectedTab);
    }

}
