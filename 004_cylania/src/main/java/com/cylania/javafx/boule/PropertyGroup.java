/*
 * Points a fixed set of property adapters at one boule in a single call, setting each in list
 * order. The varargs array is wrapped by Arrays.asList, not copied.
 */
package com.cylania.javafx.boule;

import com.cylania.boule.BouleObject;

import java.util.Arrays;
import java.util.List;

public class PropertyGroup<T extends BouleObject> {
    private final List<ReadOnlyPropertyAdapter> adapters;

    public PropertyGroup(ReadOnlyPropertyAdapter... adapters) {
        this(Arrays.asList(adapters));
    }

    public PropertyGroup(List<ReadOnlyPropertyAdapter> adapters) {
        this.adapters = adapters;
    }

    public void setTargetBoule(T targetBoule) {
        adapters.forEach(adapter -> {
            adapter.setTargetBoule(targetBoule);
        });
    }
}
