package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.ui.SmartPopup;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Makes popup behave like mature popups.
 * You don't need extra clicks (Esc) once lost focus.
 */
public class HackedWindowFocusListener implements WindowFocusListener {

    /**
     * Requires the popup to have at least one focus listener; otherwise the array index throws.
     */
    public static void hackIt(SmartPopup popup, Runnable close) {
        final WindowFocusListener[] windowFocusListeners = popup.getWindowFocusListeners();
        popup.removeWindowFocusListener(windowFocusListeners[0]); // Remove the popup's first focus listener.
        popup.addWindowFocusListener(new HackedWindowFocusListener(popup, close)); // Then add ours.
    }

    private long focusedAt = 0L;
    private final Container target;
    private final Runnable close;

    public HackedWindowFocusListener(Container target, Runnable close) {
        this.target = target;
        this.close = close;
    }

    @Override
    public void windowGainedFocus(WindowEvent e) {
        focusedAt = System.currentTimeMillis();
    }

    @Override
    public void windowLostFocus(WindowEvent e) {
        // Measured from the last focus gain; focusedAt starts at 0, so a loss before any gain
        // counts as a late loss.
        final long diff = System.currentTimeMillis() - focusedAt;

        // window lost focus just after gaining it
        if (diff < 100) return;

        final Window oppositeWindow = e.getOppositeWindow();
        final Container oppositeWindowParent = oppositeWindow == null ? null : oppositeWindow.getParent();
        // Moving focus to the target itself or to a window owned by it keeps the popup open.
        if (target == oppositeWindow || target == oppositeWindowParent) {
            return;
        }
        close.run();
    }
}
