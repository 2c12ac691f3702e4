/*
 * Copies the paging counters and the next, previous and template link strings of a paginated
 * response into a Pagination object.
 */
package com.cylania.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.util.Pagination;
import com.cylania.util.RequestStateParser;

public class PaginationParser implements RequestStateParser<Pagination, SourceHelper> {
    /**
     * One shared instance is enough because the parser holds no fields.
     */
    public static final PaginationParser INSTANCE = new PaginationParser();

    @Override
    public void parse(Pagination pagination, SourceHelper helper) {
        // Keys here use hyphens, unlike the underscore keys read by the other parsers in this
        // package.
        pagination.setTotalItems(helper.getInt("total-items"));
        pagination.setCurrentItemCount(helper.getInt("current-item-count"));
        pagination.setPerPage(helper.getInt("per-page"));
        pagination.setItemOffset(helper.getInt("item-offset"));
        pagination.setPageOffset(helper.getInt("page-offset"));
        pagination.setTotalPages(helper.getInt("total-pages"));
        pagination.setNextLink(helper.getString("next-link"));
        pagination.setPreviousLink(helper.getString("previous-link"));
        pagination.setPagingLinkTemplate(helper.getString("paging-link-template"));
    }
}
