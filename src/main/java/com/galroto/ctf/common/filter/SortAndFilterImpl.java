/*
 * Builds up query criteria (filters, sort order, offset and limit) for a paginated data loader and
 * lets callers iterate over or count the matching results. Each fluent method copies the current
 * filters and sort criteria into a fresh instance and changes only the copy, so an earlier
 * instance keeps its criteria and can be reused. Iterating hands a separate pagination detail to
 * an inner iterator, which asks the loader for batch after batch until the limit is reached, a
 * batch comes back empty or loading fails.
 */
package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.pagination.PaginatedDomainDataLoader;
import com.galroto.ctf.common.pagination.PaginationDetail;
import com.galroto.ctf.common.pagination.SortAndFilter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class SortAndFilterImpl<F extends Field, T> implements SortAndFilter<Field, T>, Iterable<T> {

    /**
     * Passed by reference to every instance derived from this one and to each iterator.
     */
    private PaginatedDomainDataLoader<T> paginatedDomainDataLoader;

    /**
     * Holds this instance's filters, sort criteria, offset and limit; the fluent methods change
     * only the copy they return.
     */
    private PaginationDetail<Field, T> paginationDetail;

    public SortAndFilterImpl(PaginatedDomainDataLoader<T> paginatedDomainDataLoader) {
        this.paginatedDomainDataLoader = paginatedDomainDataLoader;
        this.paginationDetail = new PaginationDetailImpl<Field, T>();
    }

    public SortAndFilterImpl(List<Filter<Field>> filters, List<SortCriteria<Field>> sortCriteriaList,
            int offset, int limit, PaginatedDomainDataLoader<T> paginatedDomainDataLoader) {
        this.paginatedDomainDataLoader = paginatedDomainDataLoader;
        this.paginationDetail = new PaginationDetailImpl<Field, T>(filters, sortCriteriaList, offset,
                limit);
    }

    @Override
    public SortAndFilter<Field, T> sort(Field field, boolean ascending) {
        if (field == null) {
            throw new IllegalArgumentException("Field to sort should not be null");
        }
        // Copying first leaves this instance's sort order untouched; repeated calls append, so
        // sort(a, true).sort(b, false) ends with two criteria, a before b.
        SortAndFilterImpl<F, T> sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.getSortCriteriaList().add(new SortCriteriaImpl(field, ascending));
        return sortAndFilter;
    }

    @Override
    public SortAndFilter<Field, T> filter(Field field, FilterOperator filterOperator, Object value) {
        if (field == null) {
            throw new IllegalArgumentException("Field to filter should not be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("Value to match for field in a filter should not be null");
        }
        SortAndFilterImpl<F, T> sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.getFilters().add(new FilterImpl(field, filterOperator, value));
        return sortAndFilter;
    }

    @Override
    public SortAndFilter<Field, T> skip(int numberElementsToSkip) {
        SortAndFilterImpl<F, T> sortAndFilter = null;
        // A negative skip is rejected while zero is accepted; the new offset replaces the old one
        // rather than adding to it.
        if (numberElementsToSkip < 0) {
            throw new IllegalArgumentException("Number of elements to skip should be positive");
        }
        sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.paginationDetail.setOffset(numberElementsToSkip);
        return sortAndFilter;
    }

    @Override
    public SortAndFilter<Field, T> limit(int limit) {
        SortAndFilterImpl<F, T> sortAndFilter = null;
        // A negative limit is ignored and this same instance is returned instead of a copy.
        if (limit < 0) {
            return this;
        }
        sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.paginationDetail.setLimit(limit);
        return sortAndFilter;
    }

    /**
     * The derived instance gets fresh lists of new FilterImpl and SortCriteriaImpl objects plus
     * the current offset, limit and loader.
     */
    private SortAndFilterImpl<F, T> cloneSortCriteriaAndFilters() {
        return new SortAndFilterImpl<F, T>(getClonedFilters(), getClonedSortCriteria(), getOffset(),
                getLimit(), this.paginatedDomainDataLoader);
    }

    @Override
    public List<SortCriteria<Field>> getSortCriteriaList() {
        return paginationDetail.getSortCriteriaList();
    }

    @Override
    public List<Filter<Field>> getFilters() {
        return paginationDetail.getFilters();
    }

    private List<SortCriteria<Field>> getClonedSortCriteria() {
        List<SortCriteria<Field>> sortCriteriaClonedList = new ArrayList<SortCriteria<Field>>();
        for (SortCriteria<Field> sortCriteria : paginationDetail.getSortCriteriaList()) {
            sortCriteriaClonedList.add(new SortCriteriaImpl(sortCriteria.getField(),
                    sortCriteria.isAscending()));
        }
        return sortCriteriaClonedList;
    }

    private List<Filter<Field>> getClonedFilters() {
        List<Filter<Field>> filtersClone = new ArrayList<Filter<Field>>();
        for (Filter<Field> filter : paginationDetail.getFilters()) {
            filtersClone.add(new FilterImpl(filter.getField(), filter.getFilterOperator(), filter
                    .getValue()));
        }
        return filtersClone;
    }

    @Override
    public Iterator<T> iterator() {
        // Each call creates an iterator that loads its first batch immediately. It advances pages
        // on its own copy of this instance's paginationDetail, so each iteration starts anew.
        return new SortAndFilterIterator(this.paginatedDomainDataLoader,
                new PaginationDetailImpl<Field, T>(getFilters(), getSortCriteriaList(), getOffset(),
                        getLimit()));
    }

    @Override
    public int count() {
        // Counts with this instance's own detail, so the result reflects its filters; whether
        // offset and limit affect it depends on the loader.
        return this.paginatedDomainDataLoader.count(paginationDetail);
    }

    @Override
    public int getOffset() {
        return this.paginationDetail.getOffset();
    }

    @Override
    public int getLimit() {
        return this.paginationDetail.getLimit();
    }

    /**
     * Iterates over the results, loading them batch by batch from the data loader
     * until the limit is reached or no more results are returned.
     */
    private class SortAndFilterIterator implements Iterator<T> {

        /**
         * A separate detail from the outer one, so paging here moves only this iterator's
         * position.
         */
        PaginationDetail<Field, T> paginationDetail;

        private Iterator<T> currentIterator;

        private PaginatedDomainDataLoader<T> domainDataLoader;

        /**
         * Number of elements returned so far, compared with the limit after each next().
         */
        int cursor = 0;
        
        public SortAndFilterIterator(
                PaginatedDomainDataLoader<T> paginatedDomainDataLoader,
                    PaginationDetail paginationDetail) {
            this.paginationDetail = paginationDetail;
            this.domainDataLoader = paginatedDomainDataLoader;
            // Loading in the constructor means a loader failure surfaces from iterator() itself,
            // and hasNext() is already accurate before the first next().
            loadNextBatch();
        }

        @Override
        public T next() {
            // Null means the limit was hit, the last batch was empty or loading failed.
            if(currentIterator==null) {
                throw new NoSuchElementException();
            }
            T result = currentIterator.next();
            cursor++;
            // With limit 3, the third call makes cursor 3 and ends iteration even if the batch
            // holds more; a limit of 0 never matches, so only an empty batch or a failure ends it.
            if(cursor==this.paginationDetail.getLimit()) {
                currentIterator = null;
            } else if (!currentIterator.hasNext()) {
                // Prefetches as soon as the batch runs out so hasNext() stays correct; a load
                // failure is thrown from this call and the element just read is not returned.
                loadNextBatch();
            }
            return result;
        }

        @Override
        public boolean hasNext() {
            return currentIterator!=null;
        }

        private void loadNextBatch() {
            try {
                // nextPage() runs before every load, the first one included, so the detail's
                // starting state decides which page is requested first.
                this.paginationDetail.nextPage();
                Iterable<T> iterable = this.domainDataLoader.loadNextBatch(paginationDetail);
                this.currentIterator = iterable.iterator();
                // An empty batch ends iteration rather than leaving an empty iterator in place.
                if(!this.currentIterator.hasNext()) {
                    this.currentIterator = null;
                }
            } catch (Exception e) {
                // Clearing the iterator before rethrowing makes hasNext() return false after the
                // failure.
                currentIterator = null;
                throw new SfApplicationException("Could not load the next batch", e);
            }
        }

        /**
         * not a supported operation
         */
        @Override
        public void remove() {
            throw new UnsupportedOperationException("Not allowed to remove from iterator");
        }

    }

}
