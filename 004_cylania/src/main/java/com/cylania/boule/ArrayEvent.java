package com.cylania.boule;

import java.util.Collections;
import java.util.Iterator;

/**
 * Describes a splice at start: removeCount items taken out and addCount put in. All array events
 * share one KEY, so each observer sees every splice.
 */
public class ArrayEvent extends Event {
    
    public static final Key KEY = new Key() {
        @Override
        public String name() {
            return "[]";
        }
    };

    /**
     * For serialization.
     */
    private static final long serialVersionUID = 2881490917655293472L;

    private final int start;
    private final int removeCount;
    private final int addCount;
    
    public ArrayEvent(Object source, int start, int removeCount, int addCount) {
        super(source, KEY);
        this.start = start;
        this.removeCount = removeCount;
        this.addCount = addCount;
    }

    public int getStart() {
        return start;
    }

    public int getRemoveCount() {
        return removeCount;
    }

    public int getAddCount() {
        return addCount;
    }

    public boolean hasRemoved() {
        return removeCount > 0;
    }

    public boolean hasAdded() {
        return addCount > 0;
    }

    /**
     * Reads indexes start to start + removeCount from items. It is only meaningful while items
     * still holds the removed entries, as during a before-event.
     */
    public <T> Iterable<T> toRemovedIterable(final BouleArray<T> items) {
        if (!hasRemoved())
            return Collections.emptyList();
        return new ArrayIterable<>(items, start, start + removeCount);
    }

    /**
     * Reads indexes start to start + addCount, so items must already contain the additions, as
     * during an after-event. For example, start 2 and addCount 3 yield indexes 2, 3 and 4.
     */
    public <T> Iterable<T> toAddedIterable(final BouleArray<T> items) {
        if (!hasAdded())
            return Collections.emptyList();
        return new ArrayIterable<>(items, start, start + addCount);
    }

    /**
     * A live view over a half-open range [start, end). It is not a copy, so later changes to the
     * source show through.
     */
    public static class ArrayIterable<T> implements Iterable<T> {

        private final BouleArray<T> source;
        private final int start;
        private final int end;

        public ArrayIterable(BouleArray<T> source, int start, int end) {
            this.source = source;
            this.start = start;
            this.end = end;
        }

        @Override
        public Iterator<T> iterator() {
            return new Iterator<T>() {
                int counter = start;

                @Override
                public boolean hasNext() {
                    return counter < end;
                }

                @Override
                public T next() {
                    T item = source.get(counter);
                    counter += 1;
                    return item;
                }

                @Override
                public void remove() {
                    // The view is read-only.
                    throw new UnsupportedOperationException();
                }
            };
        }
    }

}
