package com.cylania.desktop.control;

import javafx.scene.Node;
import javafx.scene.control.Label;

import com.cylania.javafx.util.InsetsHelper;

/**
 * A pane that displays a graphic with a text title positioned in the top-left
 * of the pane, and a text subtitle positioned in the top-right of the pane.
 * 
 */
public class DoubleLabelVerticalLabeled extends SimpleVerticalLabeled {
    /**
     * Shares the main label's style class so both labels render alike.
     */
    protected final Label secondLabel = new Label();

    public DoubleLabelVerticalLabeled(String title, String initialText, Node iconPlaceholder) {
        super(title, iconPlaceholder);
        this.secondLabel.getStyleClass().add("vertical-labeled-label"); // share style with main label
        this.secondLabel.setText(initialText);

        getChildren().add(this.secondLabel);
    }
    
    public void updateLabel(String updated) { this.secondLabel.setText(updated); }
    
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        InsetsHelper insetsHelper = InsetsHelper.create(this);
        final double contentWidth = getWidth() - insetsHelper.getLeft() - insetsHelper.getRight();
        // The x position is the full width minus the preferred width, which right-aligns the
        // subtitle. The right inset is ignored, and the label is given the whole content width.
        this.secondLabel.resizeRelocate(getWidth() - this.secondLabel.prefWidth(-1),
                insetsHelper.getTop(),
                contentWidth,
                getLabelHeight());
    }
}
