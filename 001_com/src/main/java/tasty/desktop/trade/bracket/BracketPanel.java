/*
 * A titled container holding one swappable content node below a title label. Setting the content
 * property swaps the old node for the new one in the child list. The layout and the preferred
 * height both reserve room for the title above the content.
 */
package tasty.desktop.trade.bracket;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class BracketPanel<N extends Node>
        extends Region
{
  public static final String CSS_CLASS = "bracket-order-entry-panel";

  public static final int TITLE_HEIGHT = 25;

  private final Label title = NodeUtil.addStyleClass(new Label(), BracketOrderEntryView.HEADER_TEXT, "bracket-order-entry-panel-title");
  /**
   * The constructor's listener keeps this property and the child list in step; setting it to null
   * leaves only the title.
   */
  private final ObjectProperty<N> content = new SimpleObjectProperty<>(this, "content");

  BracketPanel()
  {
    getChildren().add(title);
    getStyleClass().add(CSS_CLASS);

    contentProperty().addListener((observable, oldValue, newValue) -> {
      ObservableList<Node> children = getChildren();
      if (null != oldValue) {
        children.remove(oldValue);
      }
      if (null != newValue) {
        children.add(newValue);
      }
    });
  }

  /**
   * The title text stays null here until setTitle is called.
   */
  BracketPanel(N content)
  {
    this(null, content);
  }

  BracketPanel(String title, N content)
  {
    this();
    this.title.setText(title);
    setContent(content);
  }

  public StringProperty titleProperty()
  {
    return title.textProperty();
  }

  public void setTitle(String value)
  {
    title.setText(value);
  }

  public String getTitle()
  {
    return title.getText();
  }

  @Override
  protected void layoutChildren()
  {
    InsetsHelper hp = InsetsHelper.create(this);

    // The title spans the full width from the panel's corner, ignoring insets.
    title.resizeRelocate(0, 0, getWidth(), TITLE_HEIGHT);

    double top = TITLE_HEIGHT + hp.contentY;

    N content = getContent();
    if (null != content) {
      // The content starts TITLE_HEIGHT below the content top and takes the content height less
      // 30.
      content.resizeRelocate(hp.contentX, top, hp.contentWidth, hp.contentHeight - 30);
    }
  }

  @Override
  protected double computePrefHeight(double width)
  {
    Insets insets = getInsets();
    N content = getContent();
    // Example: insets of 5 top and bottom with content preferring 100 give 5 + 5 + 30 + 100 = 140;
    // with no content the result is 40.
    return insets.getTop() + insets.getBottom() + 30 + (null == content ? 0 : content.prefHeight(width));
  }

  public N getContent()
  {
    return content.get();
  }

  public ObjectProperty<N> contentProperty()
  {
    return content;
  }

  public void setContent(N content)
  {
    this.content.set(content);
  }
}
