/*
 * A pane that sizes every managed child to its preferred size and centres it in the pane, so the
 * children overlap like a stack.
 */
package com.cylania.javafx.control;

import com.cylania.javafx.util.LayoutUtil;

import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class CenterStackPane extends Pane {

   @Override
   protected void layoutChildren() {
      // Unmanaged children are skipped and keep their own size and position.
      for(Node child : getManagedChildren()) {
         child.autosize();
         double childY = LayoutUtil.calcCenterY(this, child);
         double childX = LayoutUtil.calcCenterX(this, child);
         child.relocate(childX, childY);
      }
   }
}
