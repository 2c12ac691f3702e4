/*
 * A hyperlink that opens its href through the platform's host services when activated, and does
 * nothing when the href is missing or empty.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.util.StringUtil;

import javafx.application.HostServices;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.control.Hyperlink;

import javax.inject.Inject;

public class ExternalLink extends Hyperlink {

    private final StringProperty href = new SimpleStringProperty(this, "href");

    @Inject
    HostServices hostServices;

    public ExternalLink() {
        // Fields are injected in the constructor, so hostServices is set before the action handler
        // can run.
        DesktopApp.CONFIG.inject(this);

        setOnAction(event -> {
            String href = getHref();
            if (!StringUtil.isPresent(href)) {
                return;
            }

            // The event is consumed only when a document is actually opened. Clicks with no href
            // pass through unconsumed.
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
