/*
 * A keyed collection of news items, keyed by each item's id string.
 */
package com.cylania.model;

import com.cylania.util.ArrayProxyMap;

public class NewsItems extends ArrayProxyMap<String, NewsItem> {
    public NewsItems() {
        super(NewsItem.class, NewsItem.KEY_ACCESSOR);
    }
}
