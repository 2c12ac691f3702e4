// Stand-in for the dxChart library: listener of changes to a chart model object (configuration, settings, subgraph, indicator).
package com.devexperts.dxchartpro.base;

@FunctionalInterface
public interface ModelListener<E> {
    void modelChanged(E event);
}
