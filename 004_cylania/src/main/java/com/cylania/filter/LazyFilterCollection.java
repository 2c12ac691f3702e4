/*
 * Defers rebuilds: each invalidation only raises a flag, and updateIfInvalid runs at most one
 * rebuild per raised flag and returns whether it did.
 */
package com.cylania.filter;

public class LazyFilterCollection<T> extends FilterCollection<T> {

    private boolean invalid = false;

    @Override
    protected void invalidateCollection() {
        invalid = true;
    }

    public boolean updateIfInvalid() {
        if(!invalid) { return false; }
        super.invalidateCollection();
        invalid = false;
        return true;
    }

    public boolean isInvalid() {
        return invalid;
    }
}
