/*
 * A Button whose skin shows the label on the left and the graphic on the right, and hides the
 * graphic when the content width is under 60. The skin pairs BaseFixedLabeledSkinBase with the
 * standard ButtonBehavior, and uses a LabeledText bound to the button's text.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.BaseFixedLabeledSkinBase;
import com.sun.javafx.scene.control.behavior.ButtonBehavior;
import com.sun.javafx.scene.control.skin.LabeledText;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Skin;

public class ActiveTraderOrderEntryButton extends Button {
	
	protected Skin<?> createDefaultSkin() {
		return new ButtonSkin(this);
	}
	
	public ActiveTraderOrderEntryButton() {
	}
	
	public ActiveTraderOrderEntryButton(String text) {
		super(text);
	}
	
	public ActiveTraderOrderEntryButton(String text, Node graphic) {
		super(text, graphic);
	}
	
    static class ButtonSkin extends BaseFixedLabeledSkinBase<ActiveTraderOrderEntryButton> {
    	private final LabeledText text;
    	private final Node graphic;
        
		protected ButtonSkin(ActiveTraderOrderEntryButton control) {
			super(control, new ButtonBehavior(control));
			this.text = new LabeledText(control);
			this.text.textProperty().bind(control.textProperty());
			
			// The graphic is captured once when the skin is built, so this skin does not pick up a
			// later setGraphic call.
			this.graphic = control.getGraphic();
			
            getChildren().setAll(graphic, text);
        }
		
		@Override
		protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
			double graphicHeight = graphic.prefHeight(-1);
			double graphicWidth = graphic.prefWidth(-1);
			double textHeight = text.prefHeight(-1);
			text.prefWidth(-1);
			
			// The text is centred vertically using its preferred height.
			double textY = contentY + ((contentHeight - textHeight) / 2);
			// Example: at a width of 50 the graphic is hidden and the text gets the whole content
			// box. At 100, with a graphic 16 wide, the text gets 84 from contentX and the graphic
			// sits at contentX + 84, centred vertically.
			if(contentWidth < 60) {
				// Drop graphic
				graphic.setVisible(false);
				
				// No graphic, just space for text
				text.resizeRelocate(contentX, textY, contentWidth, contentHeight);
			} else {
				// There is room for both text and graphic
				graphic.setVisible(true);
				
				double textSpace = contentWidth - graphicWidth;
				text.resizeRelocate(contentX, textY, textSpace, textHeight);
				
				double graphicY = contentY + ((contentHeight - graphicHeight) / 2);
				graphic.resizeRelocate(contentX + contentWidth - graphicWidth, graphicY, graphicWidth, graphicHeight);
			}
		}
    }
}
