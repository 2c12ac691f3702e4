/*
 * A hyperlink that opens its href through the platform's HostServices when activated. With no href
 * present the action does nothing and leaves the event unconsumed, so other handlers still see it.
 */
package com.cylania.desktop.control;

import javafx.application.HostServices;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

import javax.inject.Inject;

import com.cylania.util.StringUtil;

public class ExternalLink extends Hyperlink {

  private final StringProperty href = new SimpleStringProperty(this, "href");

  @Inject
  public ExternalLink(HostServices hostServices) {
    setOnAction(
        event -> {
          String href = getHref();
          if (!StringUtil.isPresent(href)) return;
          event.consume();
          hostServices.showDocument(href);
        });
  }

  public String getHref() {
    return href.get();
  }

  public StringProperty hrefProperty() {
    return href;
  }

  public void setHref(String href) {
    this.href.set(href);
  }
}
