/*
 * Operations for adding and removing objects and reading the first and last object of a collection
 * that an implementation wraps.
 */
package com.cylania.util;

import java.util.Collection;

public interface CollectionProxy<T> {
    void addObject(T obj);

    void addObjects(Collection<T> objs);

    void removeObject(T obj);

    void removeObjects(Collection<T> objs);

    void removeAllObjects();

    T getFirstObject();

    T getLastObject();
}
