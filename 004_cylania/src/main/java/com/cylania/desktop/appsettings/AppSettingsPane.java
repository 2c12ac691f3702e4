/*
 * Settings layout with a navigation list of every SettingsGroup on the left and the selected
 * group's content in the body on the right. Selecting a group builds its content through
 * createContent, caches it per group and places it in the body. showTab then picks a tab when that
 * content is a TabPane. All children are unmanaged and positioned by hand in layoutChildren, and
 * the close and OK buttons both hide the containing window.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.util.StringUtil;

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
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

public class AppSettingsPane extends Region {
    
    public static final double NAV_WIDTH = 140;
    public static final String CSS_CLASS = "app-settings";
    
    private final Label modulesLabel = NodeUtil.addStyleClass(new Label("MODULES"), "app-settings-header", "app-settings-header-left");
    private final Label settingsLabel = NodeUtil.addStyleClass(new Label("SETTINGS"), "app-settings-header");
    private final Button closeButton = NodeUtil.addStyleClass(IconButton.with(GlyphIcon.REMOVE), "app-settings-remove-button");
    private final ListView<SettingsGroup> nav = NodeUtil.addStyleClass(new ListView<>(FXCollections.observableArrayList(SettingsGroup.values())), "app-settings-nav");
    private final StackPane body = NodeUtil.addStyleClass(new StackPane(), "app-settings-body");
    private final Button okButton = new Button("OK");
    
    /**
     * Kept for the pane's lifetime, so returning to a group reuses its node with its state. A
     * group whose createContent returns null is asked again on each selection, since a stored null
     * reads the same as a missing entry.
     */
    private final Map<SettingsGroup, Node> nodeCache = new EnumMap<>(SettingsGroup.class);
    
    public AppSettingsPane() {
        getStyleClass().add(CSS_CLASS);
        
        // The window is looked up at click time, so the pane must be inside a shown scene when
        // either button is pressed.
        EventHandler<ActionEvent> closePopupHandler = event -> getScene().getWindow().hide();
        closeButton.setOnAction(closePopupHandler);
        okButton.setOnAction(closePopupHandler);
        
        nav.setCellFactory(view -> new SettingsNavCell());
        nav.setFocusTraversable(false);
        
        // Unmanaged so that the Region's own layout does not size them; every position and size is
        // set in layoutChildren.
        getChildren().setAll(NodeUtil.unmanage(
                modulesLabel,
                settingsLabel,
                nav,
                body,
                closeButton,
                okButton
        ));
        
        nav.getSelectionModel().selectedItemProperty().addListener((ChangeListener<SettingsGroup>) (observable, oldValue, newValue) -> {
            SettingsGroup group = newValue;
            Node node = nodeCache.get(group);
            if (null == node) {
                node = group.createContent();
                nodeCache.put(group, node);
            }
            
            // The body is emptied so the previous group's content does not stay visible under the
            // new selection.
            if (null == node) {
                body.getChildren().clear();
            } else {
                body.getChildren().setAll(node);
            }
        });
    }
    
    @Override
    protected void layoutChildren() {
        // The header row is a fixed 30 px. For example, a 700x600 pane gives the nav 140x570 at
        // (0,30), the body 560x570 at (140,30), and the close button 30x30 at (670,0).
        double bodyWidth = getWidth() - NAV_WIDTH;
        double bodyHeight = getHeight() - 30;
        double x = 0;
        double y = 0;
        modulesLabel.resizeRelocate(x, y, NAV_WIDTH, 30);
        
        x += NAV_WIDTH;
        settingsLabel.resizeRelocate(x, y, bodyWidth, 30);
        closeButton.resizeRelocate(getWidth() - 30, 0, 30, 30);
        
        x = 0;
        y += 30;
        nav.resizeRelocate(x, y, NAV_WIDTH, bodyHeight);
        
        x += NAV_WIDTH;
        body.resizeRelocate(x, y, bodyWidth, bodyHeight);
        
        // The OK button keeps its preferred size at the bottom-left corner. It is added after nav
        // in the children list, so it is drawn on top of the list.
        okButton.autosize();
        okButton.relocate(0, getHeight() - okButton.getHeight());
    }
    
    public void setSettingsGroup(SettingsGroup settingsGroup) {
        nav.getSelectionModel().select(settingsGroup);
    }
    
    /**
     * Does nothing when the body is empty or its content is not a TabPane. A blank or unmatched
     * name selects the first tab; otherwise the tab whose text equals the name exactly is
     * selected.
     */
    public void showTab(String tabName) {
        if (body.getChildren().isEmpty()) {
            return;
        }
        Node content = body.getChildren().get(0);
        if (false == content instanceof TabPane) {
            return;
        }
        TabPane tabPane = (TabPane) content;
        if (!StringUtil.isPresent(tabName)) {
            tabPane.getSelectionModel().selectFirst();
            return;
        }
        Tab selectedTab = tabPane.getTabs().stream().filter(tab -> tabName.equals(tab.getText())).findFirst().orElse(null);
        if (null == selectedTab) {
            tabPane.getSelectionModel().selectFirst();
            return;
        }
        
        tabPane.getSelectionModel().select(selectedTab);
    }
}
