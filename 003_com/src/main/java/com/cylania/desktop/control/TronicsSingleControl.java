/*
 * Shows one region with a title label above it. The constructor applies the tronics styling and
 * the style classes to the control and adds both nodes as children. Layout stacks the title at the
 * top of the content area and places the control below it, at full content width.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.util.TronicsUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

/**
 * A single control with a title label above it.
 */
public class TronicsSingleControl extends Region {

    public static final String CSS_CLASS = "tronics-single-control";
    public static final String TITLE_CSS = "tronics-single-control-title";
    public static final String CONTROL_CLASS = "tronics-single-control-control";

    private final Label titleLabel;
    private final Region control;

    /**
     * Adding the control as a child removes it from any parent it already had, because a JavaFX
     * node has only one parent.
     */
    public TronicsSingleControl(String title, Region control) {
        titleLabel = NodeUtil.addStyleClass(new Label(title), TITLE_CSS);
        this.control = control;
        TronicsUtil.enableTronicsStyle(control);
        control.getStyleClass().addAll(CONTROL_CLASS);
        getStyleClass().addAll(CSS_CLASS);
        getChildren().addAll(titleLabel, control);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insetsHelper = InsetsHelper.create(this);

        double contentX = insetsHelper.contentX;
        double contentY = insetsHelper.contentY;
        // The y returned for the title becomes the top of the control, so the title must be laid
        // out first.
        contentY = insetsHelper.topToBottom(titleLabel, contentY, 15);
        insetsHelper.topToBottom(control, contentX, contentY,
                insetsHelper.getContentWidth(), 30);
    }
}
