/*
 * An immutable name and description pair. toString joins them with a colon, e.g. Earnings: Reports
 * next week, and a null part prints as null.
 */
package com.cylania.trade.model.stock;

/**
 * Something notable about a stock, e.g. an upcoming event: a short name and a description.
 */
public class Notability {
    private final String name;
    private final String description;

    public Notability(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return name + ": " + description;
    }
}
