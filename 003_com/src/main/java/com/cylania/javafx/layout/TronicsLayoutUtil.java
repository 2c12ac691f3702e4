/*
 * Holds the ControlGroup layout rules: children are placed left to right in one row 30 pixels
 * high, icon buttons are 30 wide, other children are at least 60 wide, and nodes flagged with
 * RIGHT_MARGIN in their properties get 10 pixels of space after them. The enums serve only as
 * namespaces for static members and property keys.
 */
package com.cylania.javafx.layout;

import com.cylania.desktop.icon.SimpleSvgIconUtil;
import com.cylania.desktop.util.SvgPathContent;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;

public enum TronicsLayoutUtil {
  $;
  
  public static String RIGHT_MARGIN = TronicsLayoutUtil.class.getSimpleName() + "_RIGHT_MARGIN";
  public static String SVG_ICON_BUTTON = TronicsLayoutUtil.class.getSimpleName() + "_SVG_ICON_BUTTON";
  public enum ControlGroup {
    $;
    
    
    public static <T extends Node> T setRightMargin(T node) {
      node.getProperties().put(RIGHT_MARGIN, Boolean.TRUE);
      return node;
    }
  
    public static Button createSvgIconButton(SvgPathContent content) {
      final Button button = SimpleSvgIconUtil.createButton(content);
      button.getProperties().put(SVG_ICON_BUTTON, Boolean.TRUE);
      return button;
    }
    
    
    public static double computePrefWidth(Region region) {
      return computePrefWidth(region.getChildrenUnmodifiable());
    }
    
    public static double computePrefWidth(List<Node> children) {
      // Example: two children with preferred widths 40 and 80, the first flagged RIGHT_MARGIN,
      // give 60 + 10 + 80 = 150; no maxWidth cap applies here.
      double width = 0;
      Node lastChild = null;
      for (Node child : children) {
        final double childWidth = computeChildPrefWidth(child, Double.MAX_VALUE);
        width += childWidth;
        if (child.getProperties().containsKey(RIGHT_MARGIN))
          width += 10;
        lastChild = child;
      }
      
      // A margin after the last child adds no space between children, so it is taken back out.
      if (null != lastChild && lastChild.getProperties().containsKey(RIGHT_MARGIN))
        width -= 10;
      
      return width;
    }
    
    
    public static void layout(Region parent) {
      layout(parent, parent.getChildrenUnmodifiable());
    }
    
    public static void layout(Region parent, List<Node> children) {
      final InsetsHelper insetsHelper = InsetsHelper.create(parent);
      
      layout(insetsHelper, children);
    }
    
    public static void layout(InsetsHelper insetsHelper, List<Node> children) {
      // Starts at zero, not at contentX, and the value returned by leftToRight becomes the next
      // child's x.
      double x = 0;
      double y = insetsHelper.contentY;
      for (Node child : children) {
        final double childWidth = computeChildPrefWidth(child, insetsHelper.contentWidth);
        if (child instanceof Text || child instanceof TextFlow) {
          final double childHeight = child.prefHeight(-1);
          // Text is centred in the 30-pixel row, so a preferred height of 16 leaves 7 pixels above
          // it; Text nodes never get the right margin.
          final double paddingY = (30 - childHeight) / 2;
          x = insetsHelper.leftToRight(child, x, y + paddingY, childWidth, 30);
        } else {
          x = insetsHelper.leftToRight(child, x, y, childWidth, 30);
          if (child.getProperties().containsKey(RIGHT_MARGIN))
            x += 10;
        }
      }
    }
    
    public static double computeChildPrefWidth(final Node child, final double maxWidth) {
      if (child instanceof IconButton || isSvgIconButton(child))
        return 30;
      
      // The preferred width is asked for at height 30, raised to at least 60, then capped at
      // maxWidth.
      double width = Math.max(child.prefWidth(30), 60);
      if (width > maxWidth) width = maxWidth;
      return width;
    }
    private static boolean isSvgIconButton(Node child) {
      return child instanceof Button && child.getProperties().containsKey(SVG_ICON_BUTTON);
    }
  }
}
