/*
 * Base for small, fixed-size order-leg views on the curve. Each is a 60 by 30 box whose text flow
 * shows the leg's quantity description followed by the asset type's short name. Both texts are
 * bound to properties of the order-leg view. The box reports the constant as its view width and
 * aligns its price position to its left edge.
 */
package com.cylania.desktop.trade.curve.control;

import com.cylania.desktop.trade.curve.CurveController;
import com.cylania.desktop.trade.curve.CurveVirtualFlow;
import com.cylania.javafx.control.PlainText;
import com.cylania.trade.model.OrderEntryLeg;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.HPos;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

public abstract class MiniSlider extends OrderLegBasedView {

    public static final double WIDTH = 60d;
    public static final double HEIGHT = 30d;

    protected final Text quantityText = new PlainText();
    protected final Text assetTypeText = new PlainText();
    protected final TextFlow descriptionText = new TextFlow(quantityText, assetTypeText);
    private final ObjectProperty<OrderEntryLeg> orderEntryLeg = new SimpleObjectProperty<>(this, "orderEntryLeg");

    public MiniSlider(CurveVirtualFlow curveVirtualFlow, CurveController curveController) {
        super(curveVirtualFlow, curveController.getOrderEntryController().getOrderEntryLegSelectionTracker());

        getStyleClass().add("order-entry-curve-mini-slider");
        getChildren().add(descriptionText);

        quantityText.textProperty().bind(quantityDescriptionProperty());
        assetTypeText.textProperty().bind(assetTypeShortNameProperty());

        // Sizing the box here gives it its fixed size once, because layoutChildren only places and
        // sizes the text.
        resize(WIDTH, HEIGHT);
    }

    @Override
    protected void layoutChildren() {
        // The text sits 3 pixels in from the top-left corner and is then given its preferred size.
        descriptionText.relocate(3, 3);
        descriptionText.autosize();
    }

    @Override
    public double getViewWidth() {
        return WIDTH;
    }

    @Override
    public HPos getPricePositionAlignment() {
        return HPos.LEFT;
    }

}
