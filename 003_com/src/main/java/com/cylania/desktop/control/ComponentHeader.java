/*
 * A header bar region that lays out an optional title and content nodes from the left edge and
 * button nodes from the right edge, all on one row. The two observable lists, contentNodes and
 * buttonNodes, decide what is shown: one shared listener copies each addition and removal into the
 * region's children, and layoutChildren walks the lists in their order. A cogwheel button is put
 * first in buttonNodes so it sits at the far right. Clicking it toggles the contextMenu if one is
 * set, and otherwise opens the app settings at settingsGroup and settingsSubTabName.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.ContextMenu;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import com.cylania.util.StringUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;

/**
 * Child nodes declared inside this element in FXML go into contentNodes.
 */
@DefaultProperty("contentNodes")
public class ComponentHeader extends Region {

    public static final String CSS_CLASS = "component-header";

    private final Text titleText = new PlainText();

    private final ObservableList<Node> contentNodes = FXCollections.observableArrayList();
    private final ObservableList<Node> buttonNodes = FXCollections.observableArrayList();
    /**
     * Always created, and kept in buttonNodes unless removeSettingsButton takes it out.
     */
    private final IconButton settingsButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.COGWHEEL), "component-header-settings-button");

    private final ObjectProperty<ContextMenu> contextMenu = new SimpleObjectProperty<>(this, "contextMenu");
    /**
     * Defaults to ACCOUNTS, so a header with no context menu and no group set opens the accounts
     * settings.
     */
    private final ObjectProperty<SettingsGroup> settingsGroup = new SimpleObjectProperty<>(this, "settingsGroup", SettingsGroup.ACCOUNTS);
    private final StringProperty settingsSubTabName = new SimpleStringProperty(this, "settingsSubTabName");

    public ComponentHeader(String title, Node... content) {
        // Runs the no-argument constructor first so the list listeners exist before the content is
        // set; without that, the content nodes would never become children.
        this();
        setTitle(title);
        setContentNodes(content);
    }

    public ComponentHeader() {
        getStyleClass().add(CSS_CLASS);

        // The title Text is always a child, even with no title; layout only skips placing it.
        getChildren().addAll(titleText);

        contentNodes.addListener(this::handleContentChanged);
        buttonNodes.addListener(this::handleContentChanged);

        settingsButton.setOnMouseClicked(event -> {
            ContextMenu menu = getContextMenu();
            // Once a context menu is set, settingsGroup and settingsSubTabName are no longer used
            // by the click.
            if(null == menu)
            {
                AppSettings.openToGroup(getSettingsGroup(), getSettingsSubTabName());
            }
            else
            {
                PopupUtil.toggleContextMenu(menu, settingsButton);
            }
        });
        // Index 0 makes the cogwheel the first button laid out, and that is the rightmost one.
        getButtonNodes().add(0, settingsButton);
    }

    /**
     * Removing it from buttonNodes also removes it from children through the list listener.
     */
    public void removeSettingsButton()
    {
        getButtonNodes().remove(settingsButton);
    }

    /**
     * Keeps children in step with both lists. New nodes are appended to the children, so child
     * order may differ from list order; layout walks the lists, so that is harmless. Permutations
     * report neither removal nor addition and leave children unchanged.
     */
    private void handleContentChanged(ListChangeListener.Change<? extends Node> c)
    {
        while(c.next())
        {
            if(c.wasRemoved())
            {
                // Removals run before additions, so a node that appears in both parts of one
                // change (for example through setAll with the same node) ends up as a child and is
                // not added twice.
                getChildren().removeAll(c.getRemoved());
            }
            if(c.wasAdded())
            {
                getChildren().addAll(c.getAddedSubList());
            }
        }
    }

    @Override
    protected void layoutChildren() {
        final double height = getHeight();
        // A fixed 5-pixel gap goes after the title, after each content node and before each
        // button. Region insets are not applied: positions start at 0 and use the full height.
        final double padding = 5;
        double x = 0;
        double y = 0;

        double textWidth = titleText.prefWidth(-1);
        double textHeight = titleText.prefHeight(-1);
        // Only a title that passes StringUtil.isPresent is placed and takes width; otherwise the
        // first content node starts at x = 0.
        if(StringUtil.isPresent(getTitle()))
        {
            titleText.resizeRelocate(x, (height - textHeight) / 2, textWidth, textHeight);
            x += textWidth + padding;
        }

        for(Node content : contentNodes)
        {
            double contentWidth = content.prefWidth(-1);
            // Text nodes keep their preferred height and are centred vertically, while other nodes
            // are stretched to the full header height. Example: height 30 and text height 16 give
            // y = 7.
            if(content instanceof Text || content instanceof TextFlow)
            {
                double contentHeight = content.prefHeight(-1);
                content.resizeRelocate(x, (height - contentHeight) / 2, contentWidth, contentHeight);
            }
            else
            {
                content.resizeRelocate(x, 0, contentWidth, height);
            }
            x += contentWidth + padding;
        }
        // Buttons are placed from the right edge leftwards, each preceded by the gap. Example:
        // width 300 puts a first button 20 wide at x = 275 and a second 24 wide at x = 246.
        x = getWidth();

        for(Node button : buttonNodes)
        {
            double buttonWidth = button.prefWidth(-1);
            x -= padding + buttonWidth;
            button.resizeRelocate(x, 0, buttonWidth, height);
        }
    }

    public ContextMenu getContextMenu() {
        return contextMenu.get();
    }

    public ObjectProperty<ContextMenu> contextMenuProperty() {
        return contextMenu;
    }

    public void setContextMenu(ContextMenu contextMenu) {
        this.contextMenu.set(contextMenu);
    }

    public ObservableList<Node> getContentNodes() {
        return contentNodes;
    }

    public void setContentNodes(Node... nodes)
    {
        contentNodes.setAll(nodes);
    }

    public ObservableList<Node> getButtonNodes() {
        return buttonNodes;
    }

    /**
     * The title lives in the title Text's own text property, so binding this property binds the
     * displayed text directly.
     */
    public StringProperty titleProperty()
    {
        return titleText.textProperty();
    }

    public String getTitle()
    {
        return titleText.textProperty().getValue();
    }

    public void setTitle(String title)
    {
        titleText.textProperty().setValue(title);
    }

    public SettingsGroup getSettingsGroup() {
        return settingsGroup.get();
    }

    public ObjectProperty<SettingsGroup> settingsGroupProperty() {
        return settingsGroup;
    }

    public void setSettingsGroup(SettingsGroup settingsGroup) {
        this.settingsGroup.set(settingsGroup);
    }

    public String getSettingsSubTabName() {
        return settingsSubTabName.get();
    }

    public StringProperty settingsSubTabNameProperty() {
        return settingsSubTabName;
    }

    public void setSettingsSubTabName(String settingsSubTabName) {
        this.settingsSubTabName.set(settingsSubTabName);
    }
}
