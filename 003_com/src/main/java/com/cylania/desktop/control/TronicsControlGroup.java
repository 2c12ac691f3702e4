package com.cylania.desktop.control;

import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.javafx.util.TronicsUtil;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;

/**
 * A {@link TronicsControlGroup} is a panel of controls grouped together under
 * a title, which is laid out above the controls.
 */
@DefaultProperty(value = "controls")
public class TronicsControlGroup extends Region {

    public static final String GROUP_TITLE_CSS = "dough-control-group-title";
    public static final double GROUP_HEIGHT = 45;
    protected final Label titleLabel = new Label(); // graphic + text
    /**
     * Holds the grouped controls; its preferred width and child layout are delegated to
     * TronicsLayoutUtil.ControlGroup, so sizing rules for the controls live there rather than in
     * this class.
     */
    protected final Pane controls = new Pane() {

        @Override
        protected double computePrefWidth(double height) {
            return TronicsLayoutUtil.ControlGroup.computePrefWidth(getChildren());
        }

        @Override
        protected void layoutChildren() {
            TronicsLayoutUtil.ControlGroup.layout(this);
        }
    };

    /**
     * Builds a titled group in one call; the controls are added before the tronics style is
     * enabled on the controls list, so they are part of that list when the style is applied.
     */
    public static TronicsControlGroup tronicsGroup(String text, Node... controls) {
        TronicsControlGroup tronicsControlGroup = new TronicsControlGroup();
        tronicsControlGroup.setText(text);
        tronicsControlGroup.getControls().addAll(controls);
        TronicsUtil.enableTronicsStyle(tronicsControlGroup.getControls());
        return tronicsControlGroup;
    }

    public TronicsControlGroup() {
        getStyleClass().add("dough-control-group");
        titleLabel.getStyleClass().add(GROUP_TITLE_CSS);
        controls.getStyleClass().addAll("dough-control-group-controls",
                "tronics-control-group");
        // Child order is title first, then controls; layoutChildren positions them in the same
        // top-to-bottom order.
        getChildren().addAll(titleLabel, controls);
    }

    /**
     * The value contained within the {@link Label#getGraphic() Label.graphic}
     * of the title label.
     *
     * @return the icon graphic to use in the title of this
     *         {@link TronicsControlGroup}
     */
    public ObjectProperty<Node> graphicProperty() {
        return titleLabel.graphicProperty();
    }

    /**
     * Sets the value for the Graphic Property.
     *
     * @param i
     *            {@link Node} to display as the icon
     */
    public void setGraphic(Node i) {
        titleLabel.setGraphic(i);
    }

    /**
     * Gets the value for the Graphic Property.
     *
     * @return {@link Node} to display as the icon, or null if not set
     */
    public Node getGraphic() {
        return titleLabel.getGraphic();
    }

    /**
     * The value contained within the {@link Label#getText() Label.text} of the
     * title label.
     *
     * @return the title text to display in the title of this
     *         {@link TronicsControlGroup}
     */
    public StringProperty textProperty() {
        return titleLabel.textProperty();
    }

    /**
     * Sets the value for the text Property.
     *
     * @param txt
     *            {@link String} to display as the title
     */
    public void setText(String txt) {
        titleLabel.setText(txt);
    }

    /**
     * Gets the value for the text Property.
     *
     * @return {@link String} to display as the title
     */
    public String getText() {
        return titleLabel.getText();
    }

    /**
     * The list of controls contained within this group.
     *
     * @return the controls to display in this {@link TronicsControlGroup}
     */
    public ObservableList<Node> getControls() {
        // Returns the inner pane's live child list, so adding or removing nodes here changes what
        // is laid out directly.
        return controls.getChildren();
    }

    @Override
    protected double computePrefWidth(double height) {
        return controls.prefWidth(height);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insetsHelper = InsetsHelper.create(this);

        double contentY = insetsHelper.contentY;
        // The title is placed at the top of the content area and the returned y is where the
        // controls start below it.
        contentY = insetsHelper.topToBottom(titleLabel, contentY, 15);

        contentY = insetsHelper.topToBottom(controls, contentY, 30);
    }
}
