package com.cylania.javafx.boule;

import com.cylania.boule.BouleObject;

import java.util.Arrays;
import java.util.List;

/**
 * <p>A collection of boule property adapters that share the same target boule.</p>
 *
 * <p>The adapters must extend {@link ReadOnlyPropertyAdapter}.</p>
 *
 * @param <T> The boule object in question.
 */
public class PropertyGroup<T extends BouleObject> {

    /**
     * The list is stored as given. Later changes to it change which adapters are updated.
     */
    private final List<ReadOnlyPropertyAdapter<T, ?>> adapters;

    @SafeVarargs
    public PropertyGroup(ReadOnlyPropertyAdapter<T, ?>... adapters) {
        this(Arrays.asList(adapters));
    }

    public PropertyGroup(List<ReadOnlyPropertyAdapter<T, ?>> adapters) {
        this.adapters = adapters;
    }

    public void setTargetBoule(T targetBoule) {
        adapters.forEach(adapter -> adapter.setTargetBoule(targetBoule));
    }
}
