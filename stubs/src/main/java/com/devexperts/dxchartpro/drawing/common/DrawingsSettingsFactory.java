// Stand-in for the dxChart library: the type of the factory of drawing settings editors a chart specification supplies, for editor components of type C.
package com.devexperts.dxchartpro.drawing.common;

public interface DrawingsSettingsFactory<C> {
}
