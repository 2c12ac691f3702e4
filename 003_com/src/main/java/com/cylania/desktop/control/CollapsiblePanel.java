/*
 * Panel with a title and a toggle button in a 30-unit header, and a content node shown below them
 * only while the panel is expanded. The button's selected state is bound both ways to collapsed,
 * so clicking it and calling setCollapsed act the same. Listeners on content and collapsed keep
 * the child list in step: content is a child only when it is non-null and the panel is expanded.
 * layoutChildren and computePrefHeight then size the header and, when expanded, the content.
 */
package com.cylania.desktop.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class CollapsiblePanel extends Region
{
    public static final String CSS_CLASS = "collapsible-panel";

    /**
     * Toggled with collapsed, so stylesheets can style the panel differently in each state.
     */
    public static final PseudoClass COLLAPSED_PSEUDO = PseudoClass.getPseudoClass("COLLAPSED");

    /**
     * The header row is sized from these constants: the title and the button are both 30 high, and
     * the button is 30 wide.
     */
    public static final double BUTTON_WIDTH = 30.0;
    public static final double BUTTON_HEIGHT = 30.0;

    private final StringProperty title = new SimpleStringProperty(this, "title");
    /**
     * Panels start expanded.
     */
    private final BooleanProperty collapsed = new SimpleBooleanProperty(this, "collapsed", false);

    private final Label titleLabel;
    protected final ToggleIconButton collapseButton;

    private final ObjectProperty<Node> content = new SimpleObjectProperty<>(this, "content");

    public CollapsiblePanel()
    {
        titleLabel = new Label();
        NodeUtil.addStyleClass(titleLabel, "header-text");

        titleLabel.textProperty().bind(title);

        // With collapseUp, a collapsed (selected) button shows the down chevron and an expanded
        // one shows the up chevron.
        collapseButton = CollapsibleToggleButton.collapseUp();

        content.addListener((obsVal, oldVal, newVal) -> handleContentChange(obsVal, oldVal, newVal));

        collapsed.addListener((obsVal, oldVal, newVal) -> handleCollapsedChange(obsVal, oldVal, newVal));

        // Both way binding: clicking the button collapses the panel, and setCollapsed updates the
        // button.
        collapseButton.selectedProperty().bindBidirectional(collapsed);

        getStyleClass().add(CSS_CLASS);

        // Content is never added here; the content listener adds it when setContent is called.
        getChildren().addAll(titleLabel, collapseButton);
    }

    public CollapsiblePanel(String title, Node content)
    {
        this();


        setTitle(title);

        setContent(content);
    }

    /**
     * Old content is always removed; new content is added only while expanded, otherwise
     * handleCollapsedChange adds it on expand.
     */
    public void handleContentChange(ObservableValue<? extends Node> obsVal, Node oldVal, Node newVal)
    {
        if (null != oldVal)
        {
            getChildren()
                    .remove(oldVal);
        }
        if (null != newVal && isExpanded())
        {
            getChildren()
                    .add(newVal);
        }
    }

    /**
     * Called only when the value actually flips, so content is never added twice.
     */
    public void handleCollapsedChange(ObservableValue<? extends Boolean> obsVal, Boolean oldVal, Boolean collapsed)
    {
        pseudoClassStateChanged(COLLAPSED_PSEUDO, collapsed);

        Node content = getContent();

        if (null == content)
        {
            return;
        }

        if (isExpanded())
        {
            getChildren()
                    .add(content);
        }
        else
        {
            getChildren()
                    .remove(content);
        }
    }

    @Override
    protected void layoutChildren()
    {
        InsetsHelper insetsHelper = InsetsHelper.create(this);

        double x = insetsHelper.contentX;
        double y = insetsHelper.contentY;

        // The title gets its preferred width at the header height, and the button sits at the
        // right edge of the content area, at x + contentWidth - 30.
        double titleWidth = titleLabel.prefWidth(BUTTON_WIDTH);

        titleLabel.resizeRelocate(x, y, titleWidth, BUTTON_HEIGHT);
        collapseButton.resizeRelocate(x + insetsHelper.contentWidth - BUTTON_WIDTH, y, BUTTON_WIDTH, BUTTON_HEIGHT);

        // Content starts directly below the header row.
        y += BUTTON_HEIGHT;

        Node content = getContent();

        if (null == content)
        {
            return;
        }

        if (isExpanded())
        {
            // The content gets the full content width and the height left over below the header.
            content.resizeRelocate(x, y, insetsHelper.contentWidth, insetsHelper.contentHeight - y);
        }
    }

    /**
     * Header height alone when collapsed or empty; otherwise header plus content, for example 30 +
     * 120 = 150 for content that prefers 120. Insets are not added.
     */
    @Override
    protected double computePrefHeight(double width)
    {
        if (!isCollapsed() && null != getContent())
        {
            double contentHeight = getContent().prefHeight(width);

            return BUTTON_HEIGHT + contentHeight;
        }

        return BUTTON_HEIGHT;
    }

    public String getTitle()
    {
        return title.get();
    }

    public StringProperty titleProperty()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title.set(title);
    }

    public boolean isExpanded()
    {
        return !isCollapsed();
    }

    public boolean isCollapsed()
    {
        return collapsed.get();
    }

    public BooleanProperty collapsedProperty()
    {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed)
    {
        this.collapsed.set(collapsed);
    }

    public Node getContent()
    {
        return content.get();
    }

    public ObjectProperty<Node> contentProperty()
    {
        return content;
    }

    public void setContent(Node content)
    {
        this.content.set(content);
    }
}
