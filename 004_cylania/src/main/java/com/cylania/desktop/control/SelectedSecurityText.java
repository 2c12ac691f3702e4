/*
 * Text node that shows the currently selected symbol in parentheses, such as "(ABC)", and shows
 * nothing when no symbol is selected. The no-argument constructor takes the manager from
 * DesktopApp.TRADING_CONFIG, and the text is bound to that manager's selectedSymbol property.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.SelectedSecurityManager;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;

/**
 * Short hand for selectedSymbol
 */
public class SelectedSecurityText extends PlainText {
  private final SelectedSecurityManager selectedSecurityManager;

  public SelectedSecurityText() {
    this(DesktopApp.TRADING_CONFIG.getSelectedSecurityManager());
  }

  public SelectedSecurityText(SelectedSecurityManager selectedSecurityManager) {
    this.selectedSecurityManager = selectedSecurityManager;

    textProperty().bind(
        BindingUtil.createObjectBinding(this.selectedSecurityManager.selectedSymbolProperty(),
            value -> {
              // A null symbol gives null text rather than the string "(null)".
              if( null == value ) {
                return null;
              }
              return "("+value+")";
            }
        )
    );
  }
}
