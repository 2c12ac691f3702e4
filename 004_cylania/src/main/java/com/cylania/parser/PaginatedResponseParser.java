/*
 * Builds a PaginatedResponse from a source holding a "data" object with an "items" array and an
 * optional "pagination" object. The supplied creator makes each item and the supplied item parser
 * then fills it, so one class serves any item type. Pagination fields are handed to the shared
 * PaginationParser.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.Pagination;
import com.cylania.util.RequestStateParser;

import java.util.ArrayList;
import java.util.List;

public class PaginatedResponseParser<T> implements RequestStateParser<PaginatedResponse<T>, SourceHelper> {
    private final RequestStateParser<T, SourceHelper> itemParser;
    private final ArrayProxyMap.Creator<SourceHelper, T> creator;

    public PaginatedResponseParser(RequestStateParser<T, SourceHelper> itemParser, ArrayProxyMap.Creator<SourceHelper, T> creator) {
        this.itemParser = itemParser;
        this.creator = creator;
    }

    @Override
    public void parse(PaginatedResponse<T> response, SourceHelper helper) {
        SourceHelper data = helper.getChild("data");
        // Without a data child the response is left untouched and is never marked loaded.
        // Pagination is skipped as well.
        if (null == data) return;
        SourceHelper paginationHelper = helper.getChild("pagination");
        if (null != paginationHelper) {
            Pagination pagination = new Pagination();
            PaginationParser.INSTANCE.parse(pagination, paginationHelper);
            response.setPagination(pagination);
        }
        response.setItems(parseData(data.getArray("items")));
        // Loaded is set only after pagination and items are in place.
        response.setLoaded();
    }

    public PaginatedResponse<T> parse(SourceHelper helper) {
        PaginatedResponse<T> response = new PaginatedResponse<>();
        parse(response, helper);
        return response;
    }

    private List<T> parseData(SourceArrayHelper arrayHelper) {
        List<T> items = new ArrayList<>(arrayHelper.length());
        for (int i = 0; i < arrayHelper.length(); i++) {
            SourceHelper sourceHelper = arrayHelper.getChild(i);
            // The creator receives the same element the item parser reads next, so it can choose
            // the instance based on that element.
            T item = creator.createItem(sourceHelper);
            itemParser.parse(item, sourceHelper);
            items.add(item);
        }
        return items;
    }
}
