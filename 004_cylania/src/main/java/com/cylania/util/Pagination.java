/*
 * Holds the paging fields of a response as plain settable properties. The page-position answers
 * come from pageOffset and totalPages alone, while the item counts and links are stored and
 * returned but never checked against each other. Nothing is validated, so every field stays 0 or
 * null until it is set.
 */
package com.cylania.util;

/**
 * The paging block of a paginated response. Page offsets start at 0.
 */
public class Pagination {

    private int totalItems;
    private int currentItemCount;
    private int perPage;
    private int itemOffset;
    private int pageOffset;
    private int totalPages;
    private String nextLink;
    private String previousLink;
    private String pagingLinkTemplate;

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public int getCurrentItemCount() {
        return currentItemCount;
    }

    public void setCurrentItemCount(int currentItemCount) {
        this.currentItemCount = currentItemCount;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public int getItemOffset() {
        return itemOffset;
    }

    public void setItemOffset(int itemOffset) {
        this.itemOffset = itemOffset;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public String getPreviousLink() {
        return previousLink;
    }

    public void setPreviousLink(String previousLink) {
        this.previousLink = previousLink;
    }

    public String getPagingLinkTemplate() {
        return pagingLinkTemplate;
    }

    public void setPagingLinkTemplate(String pagingLinkTemplate) {
        this.pagingLinkTemplate = pagingLinkTemplate;
    }

    public boolean isFirstPage() {
        // An offset of zero or any negative value counts as the first page.
        return pageOffset <= 0;
    }

    public boolean isLastPage() {
        // Offsets run from 0 to totalPages - 1, so with 3 pages only offset 2 or beyond is last.
        // With 0 pages, offset 0 is already last, which leaves no next page.
        return pageOffset >= totalPages - 1;
    }

    public boolean hasNextPage() {
        return !isLastPage();
    }

    public boolean hasPreviousPage() {
        return !isFirstPage();
    }

    @Override
    public String toString() {
        // The offset shown is zero-based, so the first of 3 pages prints as "page 0 of 3".
        return "Pagination[page " + pageOffset + " of " + totalPages + ", " + currentItemCount + " of " + totalItems + " items]";
    }
}
