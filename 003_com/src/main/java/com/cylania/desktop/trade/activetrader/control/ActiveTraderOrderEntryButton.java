/*
 * A JavaFX button whose default skin places its text and an optional graphic by hand instead of
 * using the standard button skin. The skin reads the graphic once, binds a text node to the
 * button's text, and takes its press and key handling from ButtonBehavior, which it disposes along
 * with itself. On each layout it either shows the text alone (no graphic, or content narrower than
 * 60) or pins the graphic to the right edge and gives the text the remaining width.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.control.BaseFixedLabeledSkinBase;
import com.sun.javafx.scene.control.LabeledText;
import com.sun.javafx.scene.control.behavior.ButtonBehavior;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Skin;

/**
 * Button for {@link ActiveTraderOrderEntryView}
 */
public class ActiveTraderOrderEntryButton extends Button {

    public ActiveTraderOrderEntryButton() {
    }

    public ActiveTraderOrderEntryButton(String text) {
        super(text);
    }

    public ActiveTraderOrderEntryButton(String text, Node graphic) {
        super(text, graphic);
    }

    @Override
    protected Skin<?> createDefaultSkin() {
        // Every instance gets the custom skin below unless a different skin is set.
        return new ButtonSkin(this);
    }

    static class ButtonSkin extends BaseFixedLabeledSkinBase<ActiveTraderOrderEntryButton> {

        private final LabeledText text;
        private final Node graphic;
        private final ButtonBehavior<ActiveTraderOrderEntryButton> behavior;

        protected ButtonSkin(ActiveTraderOrderEntryButton control) {
            super(control);
            behavior = new ButtonBehavior<>(control);
            text = new LabeledText(control);
            text.textProperty().bind(control.textProperty());
            // The graphic is read only here, and the field is final, so a graphic set on the
            // button after the skin exists never reaches the layout.
            graphic = control.getGraphic();

            // The graphic is added before the text, so the text is drawn above it where they
            // overlap.
            if (graphic != null) {
                getChildren().setAll(graphic, text);
            } else {
                getChildren().setAll(text);
            }
        }

        public void dispose() {
            super.dispose();
            behavior.dispose();
        }

        @Override
        protected void layoutChildren(double contentX, double contentY, 
                                      double contentWidth, double contentHeight) {
            // An argument of -1 asks for the preferred size with no constraint on the other axis.
            double graphicHeight = graphic == null ? 0 : graphic.prefHeight(-1);
            double graphicWidth = graphic == null ? 0 : graphic.prefWidth(-1);
            double textHeight = text.prefHeight(-1);
            double textY = contentY + (contentHeight - textHeight) / 2;

            // no graphic, or too narrow for the graphic: show the text only
            if (graphic == null || contentWidth < 60.0) {
                // The graphic is hidden but stays a child, so it can reappear on the next layout
                // without being added again.
                if (graphic != null) {
                    graphic.setVisible(false);
                }
                // In this branch the text gets the full content height; in the other branch it
                // gets only its preferred height.
                text.resizeRelocate(contentX, textY, contentWidth, 
                                    contentHeight);
            } else {
                graphic.setVisible(true);
                // Example: content width 100 and graphic width 20 give 80 for the text at contentX
                // and put the graphic at contentX + 80.
                double textWidth = contentWidth - graphicWidth;
                text.resizeRelocate(contentX, textY, textWidth, textHeight);
                double graphicY = contentY + (contentHeight - graphicHeight) / 2;
                graphic.resizeRelocate(contentX + contentWidth - graphicWidth, graphicY, 
                                       graphicWidth, graphicHeight);
            }
        }
    }
}
