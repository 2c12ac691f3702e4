/*
 * Keys for DesktopEventBus observers; OPEN_ORDER_ENTRY is the only key defined.
 */
package com.cylania.desktop.eventbus;

import com.cylania.boule.Key;

public enum DesktopEventType implements Key {
    OPEN_ORDER_ENTRY
}
