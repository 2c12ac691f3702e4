/*
 * The common surface over the browser views the factory can return. It also provides a helper that
 * builds the script used to post a message to the page's window.
 */
package com.cylania.desktop.control;

import com.cylania.boule.TearDownable;

import javafx.scene.Node;

public interface WebViewProxy extends TearDownable {

    Node getNode();

    void loadUrl(String url);

    void setWindowMember(String memberName, Object object);

    void requestClearCache();

    void postMessage(String message);

    /**
     * For example, it's becomes window.postMessage('it\'s', '*'). A null message yields the
     * literal text 'null'.
     */
    static String createPostMessage(String message) {
        return "window.postMessage('" + escapeJsString(message) + "', '*')";
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first so that the backslashes added by the later replacements
        // are not doubled. U+2028 and U+2029 are escaped because older JavaScript treats them as
        // line breaks inside string literals.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
