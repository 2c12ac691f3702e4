/*
 * Pairs a comparator with a current sort direction that starts at, and resets to, a fixed default.
 */
package com.cylania.filter.mobile;

import com.cylania.model.SortDirection;

import java.util.Comparator;

/**
 * Class that couples a Comparator with a sort order.
 * Contains functionality to flip between ASC and DESC
 */
public class DirectionalSorter <T> {

    private final Comparator<T> sorter;
    private final SortDirection defaultSortDirection;
    private SortDirection sortDirection;

    public DirectionalSorter(
        Comparator<T> sorter,
        SortDirection defaultSortDirection
    ){
        this.sorter = sorter;
        this.defaultSortDirection = defaultSortDirection;
        this.sortDirection = this.defaultSortDirection;
    }

    public Comparator<T> getSorter(){
        return this.sorter;
    }

    public SortDirection getSortDirection(){
        return this.sortDirection;
    }

    /**
     * ASC and DESC swap with each other; any other direction value falls back to the default
     * through reset.
     */
    public void toggleSortDirection(){
        switch (sortDirection){
            case ASC:
                sortDirection = SortDirection.DESC;
                break;
            case DESC:
                sortDirection = SortDirection.ASC;
                break;
            default:
                reset();
        }
    }

    public void reset(){
        // FilterState calls this when a different sorter is selected, so a newly picked column
        // always starts in its default direction.
        this.sortDirection = this.defaultSortDirection;
    }
}
