// Stand-in for the dxChart library: the mouse cursors charts use; the defaults are the AWT system cursors.
package com.devexperts.dxchartpro.swing.drawing;

import java.awt.Cursor;

public interface Cursors {
    /** @param type an AWT cursor type, e.g. {@link Cursor#MOVE_CURSOR} */
    default Cursor getCursor(int type) {
        return Cursor.getPredefinedCursor(type);
    }
}
