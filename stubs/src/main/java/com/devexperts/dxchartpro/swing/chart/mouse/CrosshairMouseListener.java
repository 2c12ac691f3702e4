// Stand-in for the dxChart library: the default mouse and key handling of a chart's plot area: the crosshair follows the mouse.
package com.devexperts.dxchartpro.swing.chart.mouse;

import com.devexperts.dxchartpro.model.ChartData;
import com.devexperts.dxchartpro.swing.chart.SubgraphsPanel;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.EventListener;

/**
 * Events on the plot area move the crosshair; leaving it, losing focus, Escape and
 * {@link #finish()} remove the crosshair.
 */
public class CrosshairMouseListener implements MouseListener, MouseMotionListener, KeyListener, FocusListener {
    private final EventListener owner;
    private final ChartData<?> chartData;
    private SubgraphsPanel panel;

    /** @param owner the input listener this one handles events for */
    public CrosshairMouseListener(EventListener owner, ChartData<?> chartData) {
        this.owner = owner;
        this.chartData = chartData;
    }

    private void track(Component component) {
        if (component instanceof SubgraphsPanel) panel = (SubgraphsPanel) component;
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        track(e.getComponent());
        if (null != panel) panel.setCrosshair(e.getPoint());
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        mouseMoved(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        track(e.getComponent());
        finish();
    }

    @Override
    public void mousePressed(MouseEvent e) {
        mouseMoved(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        mouseMoved(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        mouseMoved(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        mouseMoved(e);
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) finish();
    }

    @Override
    public void keyTyped(KeyEvent e) {
        // typed characters do not move the crosshair
    }

    @Override
    public void keyReleased(KeyEvent e) {
        // released keys do not move the crosshair
    }

    @Override
    public void focusGained(FocusEvent e) {
        track(e.getComponent());
    }

    @Override
    public void focusLost(FocusEvent e) {
        finish();
    }

    /** Removes the crosshair. */
    public void finish() {
        if (null != panel) panel.setCrosshair(null);
    }

    public EventListener getOwner() {
        return owner;
    }
}
