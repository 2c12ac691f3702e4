/*
 * A region that stacks a label above an optional graphic node. The label takes the top band, whose
 * height comes from the labelHeight property or the CSS property -fx-pref-label-height (default
 * 15), and the graphic fills the rest of the content area. Changing the graphic swaps the child
 * node and its style class through a listener, and a change to either property requests a new
 * layout.
 */
package com.cylania.desktop.control;

import java.util.List;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableDoubleProperty;
import javafx.css.Styleable;
import javafx.css.StyleableDoubleProperty;
import javafx.css.StyleablePropertyFactory;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

@DefaultProperty("graphic")
public class SimpleVerticalLabeled extends Region {
	/**
	 * These style classes go on the inner label and on whichever node is the current graphic.
	 */
	public static final String VERTICAL_LABELED_LABEL = "vertical-labeled-label";
	public static final String VERTICAL_LABELED_GRAPHIC = "vertical-labeled-graphic";

	// --- graphic
	private final ObjectProperty<Node> graphic = new SimpleObjectProperty<>(this, "graphic");

	// --- labelHeight
	private static final StyleablePropertyFactory<SimpleVerticalLabeled> CSS_FACTORY = new StyleablePropertyFactory<>(Region.getClassCssMetaData());
	/**
	 * Registered through CSS_FACTORY, so getCssMetaData returns Region's metadata plus this entry.
	 */
	private static final CssMetaData<SimpleVerticalLabeled, Number> LABEL_HEIGHT =
			CSS_FACTORY.createSizeCssMetaData("-fx-pref-label-height", s -> s.labelHeight, 15.0);

	private final SimpleStyleableDoubleProperty labelHeight =
			new SimpleStyleableDoubleProperty(LABEL_HEIGHT, this, "labelHeight", 15.0);

	protected final Label label;

	public SimpleVerticalLabeled() {
		this.label = new Label();

		// setup css styling
		getStyleClass().add("vertical-labeled");
		label.getStyleClass().add(VERTICAL_LABELED_LABEL);
		label.relocate(0, 0);

		labelHeight.addListener(((observable, oldValue, newValue) -> requestLayout()));

		// Keeps the children in step with the property. The old graphic loses its style class and
		// leaves the children before the new one is added. A null on either side is skipped, so
		// clearing the graphic leaves only the label.
		graphic.addListener(((observable, oldValue, newValue) -> {
			if(null != oldValue) {
				oldValue.getStyleClass().remove(VERTICAL_LABELED_GRAPHIC);
				getChildren().remove(oldValue);
			}
			if(null != newValue) {
				newValue.getStyleClass().add(VERTICAL_LABELED_GRAPHIC);
				getChildren().add(newValue);
			}
			requestLayout();
		}));

		getChildren().addAll(label);
	}

	public SimpleVerticalLabeled(String title, Node graphic) {
		this();
		setText(title);
		setGraphic(graphic);
		// The binding is made after setGraphic, so later graphic changes keep the label's labelFor
		// pointing at the current graphic. Calling setLabelFor on the label after this would fail,
		// because the property is bound.
		label.labelForProperty().bind(this.graphic);
	}

	public final Node getGraphic() {
		return graphic.getValue();
	}
	public final void setGraphic(Node value) {
		graphic.setValue(value);
	}

	public StringProperty textProperty() {
		return label.textProperty();
	}
	public final void setText(String value) {
		textProperty().setValue(value);
	}
	public final String getText() {
		return textProperty().getValue();
	}

	public Label getLabel() {
		return label;
	}

	public double getLabelHeight() {return labelHeight.get();}
	public StyleableDoubleProperty labelHeightProperty() {return labelHeight;}
	public void setLabelHeight(double labelHeight) {this.labelHeight.set(labelHeight);}

	@Override protected void layoutChildren() {
		Insets insets = getInsets();
		double x = insets.getLeft();
		double y = insets.getTop();
		double width = getWidth() - x - insets.getRight();
		double height = getHeight() - y - insets.getBottom();
		double labelHeight = getLabelHeight();
		label.resizeRelocate(x, y, width, labelHeight);
		Node graphic = getGraphic();
		// For example, 100 tall with no insets and labelHeight 15 puts the label at y 0, 15 tall,
		// and the graphic at y 15, 85 tall.
		if(null != graphic) graphic.resizeRelocate(x, y+labelHeight, width, height-labelHeight);
	}

	@Override public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
		return CSS_FACTORY.getCssMetaData();
	}
}
