// Stand-in for the dxChart library: makes the drawing of each drawing type from its model, as registered.
package com.devexperts.dxchartpro.drawing.register;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class DrawingFactory<T> {
    private final Map<String, Function<Object, ? extends T>> creators = new LinkedHashMap<>();

    /** A later registration of the same type replaces the earlier one. */
    public void registerDrawingType(String type, Function<Object, ? extends T> creator) {
        creators.put(type, creator);
    }

    /** The drawing of the model, or null when the type is not registered. */
    public T create(String type, Object model) {
        Function<Object, ? extends T> creator = creators.get(type);
        return null == creator ? null : creator.apply(model);
    }
}
