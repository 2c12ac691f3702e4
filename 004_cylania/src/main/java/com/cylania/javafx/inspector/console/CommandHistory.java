/*
 * Keeps typed console commands newest-first and walks them with one list iterator, which any new
 * push discards so browsing restarts from the newest command.
 */
package com.cylania.javafx.inspector.console;

import java.util.LinkedList;
import java.util.ListIterator;

public class CommandHistory {
    private final LinkedList<String> commands = new LinkedList<>();
    private ListIterator<String> iterator;

    public void push(String command) {
        commands.push(command);
        // Dropping the iterator avoids a concurrent-modification failure on the changed list and
        // makes the next call begin at the newest entry.
        this.iterator = null;
    }

    public String next() {
        if(null == iterator) iterator = commands.listIterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public String previous() {
        // Without an earlier next call there is no position to step back from, so nothing is
        // returned.
        if(null == iterator) return null;
        return iterator.hasPrevious() ? iterator.previous() : null;
    }
}
