// Stand-in for the dxChart library: sets the mouse cursor over a chart on the host's behalf (e.g. on the JavaFX scene that hosts it).
package com.devexperts.dxchartpro.swing.ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.image.BufferedImage;

public interface MouseCursorHandler {
    /** Cursor ids: 0 default, 1 closed hand, 2 disappear, 3 west resize, 4 north-east resize, 5 north-west resize, 6 north resize, 7 move. */
    int DEFAULT_CURSOR = 0;
    int CLOSED_HAND_CURSOR = 1;

    Object getCursor(Component component);

    void setCursorById(Component component, Integer cursorId);

    void setCustomCursor(Component component, BufferedImage image, Point hotspot);

    void setCursor(Component component, Object cursor, boolean load);
}
