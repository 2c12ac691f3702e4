package com.cylania.model;

import com.cylania.util.ArrayProxy;

/**
 * List of search results together with the query text that produced them.
 */
public class SymbolSearchResults extends ArrayProxy<SymbolSearchResult> {
    private final String query;

    public SymbolSearchResults(String query) {
        this.query = query;
    }

    /**
     * The text searched for; null for a lookup of named symbols.
     */
    public String getQuery() {
        return query;
    }


}
