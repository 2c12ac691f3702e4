/*
 * Immutable holder for an entry's title and text as HttpContentStackService reads them; both are
 * set once in the constructor.
 */
package com.cylania.tw.contentstack;

/**
 * The title and text of one content entry.
 */
public class ContentStackEntry {

    private final String title;
    private final String text;

    public ContentStackEntry(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
