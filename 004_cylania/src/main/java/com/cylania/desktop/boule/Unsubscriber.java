/*
 * Callback contract for detaching a BouleTextRenderer from whatever it subscribed to.
 */
package com.cylania.desktop.boule;

import com.cylania.javafx.boule.control.BouleTextRenderer;

public interface Unsubscriber {
    void unsubscribe(BouleTextRenderer subscriber);
}
