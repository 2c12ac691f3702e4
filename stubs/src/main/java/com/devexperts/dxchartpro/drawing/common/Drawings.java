// Stand-in for the dxChart library: the drawings (trend lines, levels, ...) of a chart and their listeners.
package com.devexperts.dxchartpro.drawing.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Drawings {
    private final List<DrawingListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Object> drawings = new ArrayList<>();

    public void addDrawingListener(DrawingListener listener) {
        listeners.add(listener);
    }

    public void removeDrawingListener(DrawingListener listener) {
        listeners.remove(listener);
    }

    public synchronized void add(Object drawing) {
        drawings.add(drawing);
        listeners.forEach(DrawingListener::drawingsChanged);
    }

    public synchronized List<Object> getDrawings() {
        return List.copyOf(drawings);
    }
}
