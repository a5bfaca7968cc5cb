/*
 * Tests the query built by SortAndFilterImpl against NumberLoader, which serves the numbers 1 to 5
 * and records each page it is asked for. JUnit makes a new test instance per method, so every test
 * starts with an empty page record. The tests trace builder immutability, page-by-page reading
 * bounded by offset and limit, counting, input checks, and how an empty batch or a failing loader
 * ends the iteration.
 */
package com.galroto.ctf.common.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.pagination.PaginatedDomainDataLoader;
import com.galroto.ctf.common.pagination.PaginationDetail;
import com.galroto.ctf.common.pagination.SortAndFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

class SortAndFilterImplTest {

    enum NumberField implements Field {
        VALUE
    }

    /**
     * Plays the caller's loader: the numbers 1 to 5 greater than every filter's value, in batches
     * of 2 counted from the offset. It records the pages it is asked for.
     */
    static class NumberLoader implements PaginatedDomainDataLoader<Integer> {
        final List<Integer> pages = new ArrayList<Integer>();

        @Override
        public Iterable<Integer> loadNextBatch(PaginationDetail<Field, Integer> paginationDetail) {
            pages.add(paginationDetail.getPage());
            List<Integer> matches = matches(paginationDetail);
            // With offset 1, page 1 starts at index 1 (number 2) and page 2 at index 3 (number 4).
            // A start past the end is clamped, so that batch comes back empty.
            int from = Math.min(paginationDetail.getOffset() + (paginationDetail.getPage() - 1) * 2,
                    matches.size());
            return matches.subList(from, Math.min(from + 2, matches.size()));
        }

        @Override
        public int count(PaginationDetail<Field, Integer> paginationDetail) {
            return matches(paginationDetail).size();
        }

        private List<Integer> matches(PaginationDetail<Field, Integer> paginationDetail) {
            List<Integer> matches = new ArrayList<Integer>();
            for (int number = 1; number <= 5; number++) {
                boolean match = true;
                for (Filter<Field> filter : paginationDetail.getFilters()) {
                    // Every filter is read as greater-than whatever its operator. The cast throws
                    // ClassCastException when the value is not an Integer, and with no filters
                    // every number matches.
                    match &= number > (Integer) filter.getValue();
                }
                if (match) {
                    matches.add(number);
                }
            }
            return matches;
        }
    }

    private final NumberLoader loader = new NumberLoader();

    private final SortAndFilter<Field, Integer> query = new SortAndFilterImpl<NumberField, Integer>(loader);

    /**
     * Each for-each loop calls iterator() afresh, so repeated reads of one query start over.
     */
    private static List<Integer> read(SortAndFilter<Field, Integer> query) {
        List<Integer> read = new ArrayList<Integer>();
        for (Integer number : query) {
            read.add(number);
        }
        return read;
    }

    @Test
    void eachStepReturnsANewQueryWithItsCriterionAndLeavesTheOriginal() {
        SortAndFilter<Field, Integer> sorted = query.sort(NumberField.VALUE, false);
        SortAndFilter<Field, Integer> filtered = sorted.filter(NumberField.VALUE, FilterOperator.GREATER_THAN, 2);
        SortAndFilter<Field, Integer> skipped = filtered.skip(1);
        SortAndFilter<Field, Integer> limited = skipped.limit(3);

        // The original query still has no sort criterion after sort was called on it, so each step
        // returns a new query rather than changing the one it was called on.
        assertTrue(query.getSortCriteriaList().isEmpty());
        assertEquals(NumberField.VALUE, sorted.getSortCriteriaList().get(0).getField());
        assertFalse(sorted.getSortCriteriaList().get(0).isAscending());
        assertTrue(sorted.getFilters().isEmpty());
        Filter<Field> filter = filtered.getFilters().get(0);
        assertEquals(Arrays.asList(NumberField.VALUE, FilterOperator.GREATER_THAN, 2),
                Arrays.asList(filter.getField(), filter.getFilterOperator(), filter.getValue()));
        assertEquals(0, filtered.getOffset());
        assertEquals(1, skipped.getOffset());
        // The limit of 0 carries through skip and means no limit.
        assertEquals(0, skipped.getLimit());
        assertEquals(3, limited.getLimit());
        assertEquals(1, limited.getFilters().size());
        assertEquals(1, limited.getSortCriteriaList().size());
        assertEquals(1, limited.getOffset());
    }

    @Test
    void iterationReadsPageAfterPageFromTheOffsetAndStopsAtTheLimit() {
        SortAndFilter<Field, Integer> limited = query.skip(1).limit(3);
        // Page 1 from offset 1 gives 2 and 3, and page 2 gives 4 and 5. The limit stops the read
        // after 4, so page 3 is never requested.
        assertEquals(Arrays.asList(2, 3, 4), read(limited));
        assertEquals(Arrays.asList(2, 3, 4), read(limited));
        // The second read asks again from page 1, so each iteration keeps its own page count.
        assertEquals(Arrays.asList(1, 2, 1, 2), loader.pages);
    }

    @Test
    void countIsTheLoadersCountForTheFilters() {
        // Greater than 2 leaves 3, 4 and 5.
        assertEquals(3, query.filter(NumberField.VALUE, FilterOperator.GREATER_THAN, 2).count());
    }

    @Test
    void badInputIsRefusedAndANegativeLimitIgnored() {
        assertThrows(IllegalArgumentException.class, () -> query.sort(null, true));
        assertThrows(IllegalArgumentException.class, () -> query.filter(null, FilterOperator.EQUALS, 1));
        assertThrows(IllegalArgumentException.class, () -> query.filter(NumberField.VALUE, FilterOperator.EQUALS, null));
        assertThrows(IllegalArgumentException.class, () -> query.skip(-1));
        // A negative limit is ignored by returning the same query object, while a negative skip
        // throws.
        assertSame(query, query.limit(-1));
    }

    @Test
    void limitZeroReadsEveryBatchUntilAnEmptyOne() {
        assertEquals(Arrays.asList(2, 3, 4, 5), read(query.skip(1)));
        // Pages 1 and 2 give 2 to 5. Page 3 starts at index 5 of five matches and is empty, which
        // ends the loop.
        assertEquals(Arrays.asList(1, 2, 3), loader.pages);
    }

    @Test
    void anEmptyFirstBatchEndsTheIterationAndAFailingLoaderThrows() {
        Iterator<Integer> iterator = query.filter(NumberField.VALUE, FilterOperator.GREATER_THAN, 5).iterator();
        // No number is greater than 5, so the first batch is empty and hasNext is false at once.
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
        // A String value makes the loader's cast throw.
        SortAndFilter<Field, Integer> failing = query.filter(NumberField.VALUE, FilterOperator.GREATER_THAN, "x");
        // The loader's failure surfaces from iterator() itself, so the first batch is loaded when
        // the iterator is made. The failure comes wrapped in SfApplicationException with the
        // ClassCastException as its cause.
        assertTrue(assertThrows(SfApplicationException.class, failing::iterator).getCause() instanceof ClassCastException);
        assertThrows(UnsupportedOperationException.class, () -> query.iterator().remove());
    }
}
