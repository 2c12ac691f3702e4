/*
 * Skins any Labeled with a single LabeledText node instead of the usual label parts. The node's
 * text is bound to the control's text and turned by a fixed rotation, -90 degrees by default. The
 * behavior gets an empty key-binding list, and layout only centres the text in the content area.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.skin.BehaviorSkinBase;
import com.sun.javafx.scene.control.skin.LabeledText;

import javafx.collections.FXCollections;
import javafx.geometry.Bounds;
import javafx.scene.control.Labeled;

public class VerticalTextLabelSkin<T extends Labeled> extends BehaviorSkinBase<T, BehaviorBase<T>> {
	private final LabeledText text;
	
	/**
	 * -90 degrees turns the text counter-clockwise, so it reads from bottom to top.
	 */
	public VerticalTextLabelSkin(T control){ this(control, -90); }
	
	public VerticalTextLabelSkin(T control, double rotation){
		super(control,
				new BehaviorBase<>(control, FXCollections.emptyObservableList()));
		text = new LabeledText(control);
		text.setRotate(rotation);
		// The binding keeps the rotated text in step with later changes to the control's text.
		text.textProperty().bind(control.textProperty());
		getChildren().setAll(text);
	}
	
	@Override
	protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight){
		double centerX = contentWidth/2 + contentX;
		double centerY = contentHeight/2 + contentY;
		Bounds layoutBounds = text.getLayoutBounds();
		// Centres using the unrotated layout bounds; rotation turns the node about its own centre,
		// so the visible text stays centred. Example: a 30x120 area with text 60x15 puts it at x =
		// -15, y = 52.5.
		double x = centerX - layoutBounds.getWidth()/2;
		double y = centerY - layoutBounds.getHeight()/2;
		// LabeledText is a Text, which is not resizable, so only the relocation takes effect.
		text.resizeRelocate(x, y, contentWidth, contentHeight);
	}
}
