// Stand-in for the dxChart library: registers drawing types with a chart's drawing factory.
package com.devexperts.dxchartpro.drawing.register;

@FunctionalInterface
public interface Register<T> {
    void register(DrawingFactory<T> drawingFactory);
}
