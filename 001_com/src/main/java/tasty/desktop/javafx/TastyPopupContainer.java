package tasty.desktop.javafx;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

/**
 * A {@link Region} with a header title, a close button and a content node,
 * styled with the popup css class.
 */
public class TastyPopupContainer extends Region {

    public static final String CSS_CLASS = "tasty-popup";

    protected final Label headerTitle = NodeUtil.build(new Label(), lbl -> lbl.setAlignment(Pos.CENTER_LEFT));
    protected final Button closeButton = IconButton.with(GlyphIcon.REMOVE);
    protected final ObjectProperty<Node> content = new SimpleObjectProperty<>(this, "content");

    /**
     * Creates a container with the given content.
     * @param content the main content of this container
     */
    public TastyPopupContainer(Node content) {
        this();
        setContent(content);
    }

    /**
     * Creates a container with the given header text and content.
     * @param headerText the header text of the container
     * @param content the main content of this container
     */
    public TastyPopupContainer(String headerText, Node content) {
        this(content);
        setHeaderText(headerText);
    }

    public TastyPopupContainer() {
        getStyleClass().add(TastyPopupContainer.CSS_CLASS);

        // Swaps the content node among the children; header and close button stay in place.
        content.addListener((observable, oldValue, newValue) -> {
            final ObservableList<Node> children = getChildren();

            if (null != oldValue) children.remove(oldValue);
            if (null != newValue) children.add(newValue);
        });

        // setAll replaces any children, so this must run before content is set by the other
        // constructors.
        getChildren().setAll(headerTitle, closeButton);
    }

    /**
     * Sets the action when the close button is clicked.
     * @param actionHandler the close button action event
     */
    public void setCloseButtonAction(EventHandler<ActionEvent> actionHandler) {
        closeButton.setOnAction(actionHandler);
    }

    @Override
    protected double computePrefHeight(double width) {
        Insets insets = getInsets();
        // 30 is the header row height, matching the fixed height used in layout.
        double height = insets.getTop() + insets.getBottom() + 30;

        Node content = getContent();
        if (null != content) height += content.prefHeight(width);

        return height;
    }

    @Override
    protected double computePrefWidth(double height) {
        Insets insets = getInsets();
        double width = insets.getLeft() + insets.getRight();

        Node content = getContent();
        if (null != content) width += content.prefWidth(height);
        else width += 120;

        return width;
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double y = helper.contentY;
        // The 30 wide square on the right is kept for the close button.
        double headerWidth = helper.contentWidth - 30;
        // Adds the right inset so the button sits in the right padding; example: content x 10,
        // width 200, inset 10 puts it at 190.
        closeButton.resizeRelocate(helper.contentX + headerWidth + helper.getInsets().getRight(), y, 30, 30);
        y = helper.topToBottom(headerTitle, helper.contentX, y, headerWidth, 30);

        Node content = getContent();
        // Content takes the full width and the height left below the header.
        if (null != content)  helper.topToBottom(content, helper.contentX, y, helper.contentWidth, helper.remainingHeightBottom(y));
    }

    public StringProperty headerTextProperty() {
        return headerTitle.textProperty();
    }

    public void setHeaderText(String value) {
        headerTitle.setText(value);
    }

    public String getHeaderText() {
        return headerTitle.getText();
    }

    public Node getContent() {
        return content.get();
    }

    public ObjectProperty<Node> contentProperty() {
        return content;
    }

    public void setContent(Node node) {
        content.set(node);
    }
}
