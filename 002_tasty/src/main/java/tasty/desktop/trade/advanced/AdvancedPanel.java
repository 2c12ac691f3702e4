/*
 * Panel that puts a styled title label above one swappable content node. A listener on the content
 * property replaces the old node with the new one among the children, so setContent alone updates
 * the scene graph. Layout places the title across the full width at the top and gives the content
 * the inset area below it. The preferred height adds the title, a padding and the content's own
 * preferred height.
 */
package tasty.desktop.trade.advanced;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class AdvancedPanel<N extends Node> extends Region {

    public static final String CSS_CLASS = "advanced-panel";
    public static final int TITLE_HEIGHT = 25;

    private final Label title = NodeUtil.addStyleClass(new Label(), "bracket-order-entry-header", "advanced-panel-title");
    private final ObjectProperty<N> content = new SimpleObjectProperty<>(this, "content");

    public AdvancedPanel() {
        getChildren().add(title);
        getStyleClass().add(CSS_CLASS);
        // Keeps the child list in step with the property. The title is never removed, and a null
        // content value just removes the old node.
        contentProperty().addListener((observable, o, n) -> {
            final ObservableList<Node> children = getChildren();
            if (null != o) {
                children.remove(o);
            }
            if (null != n) {
                children.add(n);
            }
        });
    }

    AdvancedPanel(final N content) {
        // Gives the title label a null text.
        this(null, content);
    }

    public AdvancedPanel(final String title, final N content) {
        this();
        this.title.setText(title);
        setContent(content);
    }

    public StringProperty titleProperty() {
        return title.textProperty();
    }

    public void setTitle(final String title) {
        this.title.setText(title);
    }

    public String getTitle() {
        return title.getText();
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        // The title ignores the insets and spans the full width from the top-left corner.
        title.resizeRelocate(0, 0, getWidth(), TITLE_HEIGHT);
        double y = TITLE_HEIGHT + helper.contentY;
        final double bottomPadding = 5;

        final Node content = getContent();
        if (null != content) {
            // The content height is the inset height minus 30, which is the title's 25 plus 5 of
            // bottom padding.
            content.resizeRelocate(helper.contentX, y, helper.contentWidth, helper.contentHeight - (TITLE_HEIGHT + bottomPadding));
        }
    }

    @Override
    public double computePrefHeight(final double width) {
        final Insets insets = getInsets();
        final double topPadding = 5;
        final Node content = getContent();
        // With zero insets and content whose preferred height is 100, this returns 0 + 0 + 25 + 5
        // + 100 = 130. Without content it returns 30.
        return insets.getTop()
                + insets.getBottom()
                + TITLE_HEIGHT
                + topPadding
                + (null == content ? 0 : content.prefHeight(width));
    }

    public N getContent() {
        return content.get();
    }

    public ObjectProperty<N> contentProperty() {
        return content;
    }

    public void setContent(final N content) {
        this.content.set(content);
    }
}
