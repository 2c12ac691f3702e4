/*
 * Replaces a SmartPopup's focus-loss handling with one that closes the popup through a supplied
 * callback. Two cases are exempt: focus lost within 100 ms of being gained, and focus moving to
 * the popup itself or to a window whose parent is the popup.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.swing.ui.SmartPopup;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

public class HackedWindowFocusListener implements WindowFocusListener {

    public static void hackIt(SmartPopup popup, Runnable close) {
        final WindowFocusListener[] windowFocusListeners = popup.getWindowFocusListeners();
        // Assumes the library's own handler is the first registered listener; an empty listener
        // array throws ArrayIndexOutOfBoundsException.
        final WindowFocusListener dxChartsHandler = windowFocusListeners[0];
        popup.removeWindowFocusListener(dxChartsHandler);
        popup.addWindowFocusListener(new HackedWindowFocusListener(popup, close));
    }

    private final Container target;
    private final Runnable close;
    private long focusedAt = 0L;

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
        // Example: focus gained at t=1000 ms and lost at t=1050 gives a diff of 50, so the loss is
        // ignored; lost at t=1200, the diff is 200 and the opposite-window check runs. With
        // focusedAt still 0, the diff is large and the check always runs.
        long diff = System.currentTimeMillis() - focusedAt;
        if (diff < 100L) {
            //ignore since it was just focused
            return;
        }

        Window oppositeWindow = e.getOppositeWindow();
        // The opposite window can be null when focus leaves for another application; then only the
        // direct comparison with the target can match.
        Container oppositeWindowParent = (oppositeWindow == null) ? null : oppositeWindow.getParent();
        if (target == oppositeWindow || target == oppositeWindowParent) {
            // pretend that we never received this event
        } else {
            close.run();
        }
    }
}
