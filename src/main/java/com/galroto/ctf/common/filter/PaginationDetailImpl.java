/*
 * Mutable query state handed to a loader. Filters and sort criteria are stored as the given list
 * references, offset and limit can be reset, and the page moves only forward through nextPage.
 */
package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.pagination.PaginationDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link PaginationDetailImpl} holds the filters, sort criteria, offset, limit and page of a
 * query. The page starts at 0 and a limit of 0 means no limit.
 */
public class PaginationDetailImpl<A extends Field, T> implements PaginationDetail<A, T> {

    private static final long serialVersionUID = 6419183775306529374L;

    private List<Filter<Field>> filters;
    private List<SortCriteria<Field>> sortCriteriaList;
    private int offset;
    private int limit;
    /**
     * No constructor sets this, so it starts at Java's default of 0 and callers must call nextPage
     * once before the first load.
     */
    private int page;

    public PaginationDetailImpl() {
        // Starts with fresh empty lists, so a detail built this way can be filled through its
        // getters.
        this(new ArrayList<Filter<Field>>(), new ArrayList<SortCriteria<Field>>(), 0, 0);
    }

    public PaginationDetailImpl(List<Filter<Field>> filters, List<SortCriteria<Field>> sortCriteriaList,
            int offset, int limit) {
        this.filters = filters;
        this.sortCriteriaList = sortCriteriaList;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public List<Filter<Field>> getFilters() {
        // Returns the held list itself, so adding to it changes this detail.
        return this.filters;
    }

    @Override
    public List<SortCriteria<Field>> getSortCriteriaList() {
        return this.sortCriteriaList;
    }

    @Override
    public int getOffset() {
        return this.offset;
    }

    @Override
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int getLimit() {
        return this.limit;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    public int getPage() {
        return this.page;
    }

    @Override
    public void nextPage() {
        this.page++;
    }

}
