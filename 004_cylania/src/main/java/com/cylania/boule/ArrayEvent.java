package com.cylania.boule;

import java.util.Iterator;

/**
 * The reads toRemovedIterable(items) / toAddedIterable(items) come from {@link ArraySplice}, so
 * they keep their item type where an ArrayEvent is used without a type argument.
 *
 * Describes a splice at start: removeCount items taken out and addCount put in. All array events
 * share one KEY, so each observer sees every splice.
 */
public class ArrayEvent<T> extends Event implements ArraySplice {
    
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
     * The removed entries read from the array that sent this event (its source), as in a
     * before-event.
     */
    @SuppressWarnings("unchecked")
    public Iterable<T> toRemovedIterable() {
        return toRemovedIterable((BouleArray<T>) getSource());
    }

    /**
     * The added entries read from the array that sent this event (its source), as in an
     * after-event.
     */
    @SuppressWarnings("unchecked")
    public Iterable<T> toAddedIterable() {
        return toAddedIterable((BouleArray<T>) getSource());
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
