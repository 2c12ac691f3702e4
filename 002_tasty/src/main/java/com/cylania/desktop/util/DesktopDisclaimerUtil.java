/*
 * Builds JavaFX link controls for disclaimer text: ExternalLink instances bound to the
 * application's host services for URLs, or a plain Hyperlink that runs a callback, each optionally
 * placed after plain text in a TextFlow.
 */
package com.cylania.desktop.util;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.ui.util.Disclaimer;

import javafx.scene.Node;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Hyperlink;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import com.cylania.util.StringUtil;

@SuppressWarnings("WeakerAccess")
public final class DesktopDisclaimerUtil {

    private DesktopDisclaimerUtil() {}

    public static ExternalLink getExternalLink(Disclaimer disclaimer) {
        String href = Disclaimer.getExternalLink(disclaimer);
        // Returns null when the disclaimer has no external link, so callers must check before
        // adding the result to a scene.
        if (href == null) {
            return null;
        }
        ExternalLink link = new ExternalLink(DesktopApp.CONFIG.getHostServices());
        link.setHref(href);
        return linkWithText(link, Disclaimer.getExternalLinkText(disclaimer));
    }

    public static ExternalLink linkWithText(ExternalLink link, String linkText) {
        // Falls back to the word "here" when StringUtil.isPresent rejects the given text, so the
        // link always gets a label.
        String text = StringUtil.isPresent(linkText) ? linkText : "here";
        link.setText(text);
        return link;
    }

    public static ExternalLink linkWithTextAndGraphic(ExternalLink link,
                                                      String linkText,
                                                      Node graphic) {
        linkWithText(link, linkText);
        link.setGraphic(graphic);
        // RIGHT places the graphic after the text.
        link.setContentDisplay(ContentDisplay.RIGHT);
        return link;
    }

    public static TextFlow buildTextFlowWithLink(String plainText, String linkText, String href) {
        Text text = new Text(plainText);
        text.getStyleClass().add("plain-text");

        ExternalLink hyperlink = linkWithText(new ExternalLink(DesktopApp.CONFIG.getHostServices()), linkText);
        hyperlink.setHref(href);

        return new TextFlow(text, hyperlink);
    }

    public static TextFlow buildTextFlowWithAction(String plainText,
                                                   String linkText,
                                                   Runnable action) {
        Text text = new Text(plainText);
        text.getStyleClass().add("plain-text");

        // A plain Hyperlink is used because there is no URL to open, and the same "here" fallback
        // applies. The event is consumed before the action runs so it does not reach parent
        // handlers.
        Hyperlink hyperlink = new Hyperlink(StringUtil.isPresent(linkText) ? linkText : "here");
        hyperlink.setOnAction(event -> {
            event.consume();
            action.run();
        });

        return new TextFlow(text, hyperlink);
    }

}
