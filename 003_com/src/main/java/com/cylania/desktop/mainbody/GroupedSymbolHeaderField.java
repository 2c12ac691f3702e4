/*
 * Combines several symbol header fields into one that shows or hides them together and draws them
 * side by side along a row.
 */
package com.cylania.desktop.mainbody;

import javafx.beans.value.ObservableValue;

import com.cylania.javafx.util.InsetsHelper;

public class GroupedSymbolHeaderField extends BaseSymbolHeaderField {
  private final SymbolHeaderField[] fields;

  public GroupedSymbolHeaderField( SymbolHeaderField... fields ) {
    this.fields = fields;

    for ( SymbolHeaderField field : fields ) {
      // Binding each member's visibility to the group's makes every member follow the group's
      // visibility.
      field.visibleProperty.bind( ( ObservableValue ) visibleProperty );
    }
  }

  @Override public void setVisible( boolean b ) {
    super.setVisible( b );
  }

  /**
   * Each member draws at the x returned by the previous one, and all get the same remainingWidth;
   * the result is the last member's x, or the input x when there are no members.
   */
  @Override double draw( InsetsHelper insetsHelper, double x, double y, double remainingWidth ) {
    for ( SymbolHeaderField field : fields ) {
      x = field.draw( insetsHelper, x, y, remainingWidth );
    }

    return x;
  }
}
