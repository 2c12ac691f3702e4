/*
 * Inline "(ALL / W ONLY)" link pair that switches the controller's show-working-only flag. Each
 * hyperlink's visited state marks the mode currently in effect.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.javafx.control.PlainText;

import javafx.scene.control.Hyperlink;
import javafx.scene.text.TextFlow;

public class ActiveTraderShowWorkingOnlyToggleText extends TextFlow {
   private final Hyperlink allLink = new Hyperlink("ALL");
   private final Hyperlink workingOnlyLink = new Hyperlink("W ONLY");
   private final ActiveTraderController activeTraderController;

   public ActiveTraderShowWorkingOnlyToggleText(final ActiveTraderController activeTraderController) {
      this.activeTraderController = activeTraderController;
      updateLinkState();

      allLink.setOnAction(event -> {
         event.consume();
         // The link state is refreshed by hand after each set, because nothing here listens to the
         // controller's flag.
         activeTraderController.setShowWorkingOnly(false);
         updateLinkState();
      });
      workingOnlyLink.setOnAction(event -> {
         event.consume();
         activeTraderController.setShowWorkingOnly(true);
         updateLinkState();
      });

      getChildren().addAll(new PlainText("("),
         allLink,
         new PlainText(" / "),
         workingOnlyLink,
         new PlainText(")"));
   }

   /**
    * Exactly one link is visited at a time: W ONLY when working-only is on, ALL otherwise.
    */
   private void updateLinkState() {
      if (activeTraderController.isShowWorkingOnly()) {
         allLink.setVisited(false);
         workingOnlyLink.setVisited(true);
      } else {
         allLink.setVisited(true);
         workingOnlyLink.setVisited(false);
      }
   }
}
