/*
 * Keeps a linear history of saved states as a doubly linked list, with current pointing at the
 * state now in effect. undo and redo move current one step back or forward and return its state;
 * at either end they stay where they are and return the current state again. save links the new
 * state after current, so states that were ahead of current can no longer be reached by redo.
 * EMPTY_UNDO_REDO_HISTORY is a shared instance that refuses save and always reports itself empty.
 */
package com.cylania.util;

public class UndoRedoHistory<T> {

    static class Entry<T> {
        T state;
        Entry<T> next;
        Entry<T> prev;
    }

    private Entry<T> current = null;

    public void save(T state) {
        Entry<T> entry = new Entry<>();
        entry.state = state;
        if (null != current) {
            entry.prev = current;
            // Overwriting next drops the redo branch: after saving A and B, undoing to A and then
            // saving C, B is unreachable.
            current.next = entry;
        }
        current = entry;
    }

    public T undo() {
        if (isEmpty()) {
            return null;
        }

        if (isUndoAvailable()) {
            // At the oldest entry undo stays put and returns the same state, so callers check
            // isUndoAvailable to know whether anything moved.
            current = current.prev;
        }
        return current.state;
    }

    public T redo() {
        if (isEmpty()) {
            return null;
        }

        if (isRedoAvailable()) {
            current = current.next;
        }
        return current.state;
    }

    public T peek() {
        if (isEmpty()) {
            return null;
        }
        return current.state;
    }

    public boolean isUndoAvailable() {
        return !isEmpty() && current.prev != null;
    }

    public boolean isRedoAvailable() {
        return !isEmpty() && current.next != null;
    }

    public boolean isEmpty() {
        return current == null;
    }

    public void clear() {
        this.current = null;
    }

    /**
     * It is raw-typed so it can stand in for any UndoRedoHistory<T>; every method is overridden,
     * so current stays null.
     */
    public static final UndoRedoHistory EMPTY_UNDO_REDO_HISTORY = new UndoRedoHistory() {
        public void save(Object state) {
            throw new UnsupportedOperationException("EMPTY_UNDO_REDO_HISTORY is immutable");
        }

        public Object undo() {
            return null;
        }

        public Object redo() {
            return null;
        }

        public Object peek() {
            return null;
        }

        public boolean isUndoAvailable() {
            return false;
        }

        public boolean isRedoAvailable() {
            return false;
        }

        public boolean isEmpty() {
            return true;
        }

        public void clear() {
        }
    };
}
