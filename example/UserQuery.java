/*
 * Runs one query over six users held in memory. User.get turns a field into a comparable value.
 * UserLoader filters and sorts the whole list again on every call and slices out two users for
 * each page it is asked for. main builds the query, reads it with a for-each loop that pulls batch
 * after batch, then prints the count.
 */
import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;
import com.galroto.ctf.common.filter.FilterOperator;
import com.galroto.ctf.common.filter.SortAndFilterImpl;
import com.galroto.ctf.common.filter.SortCriteria;
import com.galroto.ctf.common.pagination.PaginatedDomainDataLoader;
import com.galroto.ctf.common.pagination.PaginationDetail;
import com.galroto.ctf.common.pagination.SortAndFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * A caller's Field enum and loader over users held in memory, and one query read and counted.
 */
public class UserQuery {

    enum UserField implements Field {
        NAME, AGE
    }

    static class User {
        final String name;
        final int age;

        User(String name, int age) {
            this.name = name;
            this.age = age;
        }

        /**
         * NAME gives the name and every other field gives the age, boxed so that both branches are
         * Comparable.
         */
        Comparable get(Field field) {
            return field == UserField.NAME ? name : (Comparable) age;
        }
    }

    /** Keeps the users that match every filter, in the sort order, in pages of 2 from the offset. */
    static class UserLoader implements PaginatedDomainDataLoader<User> {
        private final List<User> users = Arrays.asList(new User("ann", 34), new User("bob", 19),
                new User("cid", 52), new User("dee", 27), new User("eve", 41), new User("fay", 23));

        @Override
        public Iterable<User> loadNextBatch(PaginationDetail<Field, User> paginationDetail) {
            List<User> matches = matches(paginationDetail);
            // Page 1 starts at the offset and each later page starts two further on. Clamping to
            // the size makes a page past the end an empty list, and an empty list ends the
            // iteration.
            int from = Math.min(paginationDetail.getOffset() + 2 * (paginationDetail.getPage() - 1), matches.size());
            return matches.subList(from, Math.min(from + 2, matches.size()));
        }

        @Override
        public int count(PaginationDetail<Field, User> paginationDetail) {
            return matches(paginationDetail).size();
        }

        @SuppressWarnings("unchecked")
        private List<User> matches(PaginationDetail<Field, User> paginationDetail) {
            List<User> matches = new ArrayList<User>();
            for (User user : users) {
                boolean match = true;
                for (Filter<Field> filter : paginationDetail.getFilters()) {
                    // This is a raw compareTo against the filter's value, so the value must have
                    // the field's type; an Integer age compared with a String value throws
                    // ClassCastException.
                    int comparison = user.get(filter.getField()).compareTo(filter.getValue());
                    switch (filter.getFilterOperator()) {
                        case EQUALS: match &= comparison == 0; break;
                        case NOT_EQUALS: match &= comparison != 0; break;
                        case LESS_THAN: match &= comparison < 0; break;
                        case GREATER_THAN: match &= comparison > 0; break;
                    }
                }
                if (match) {
                    matches.add(user);
                }
            }
            // This comparator ties every pair, so each criterion chains after it in list order.
            // With no criteria, List.sort keeps the original list order.
            Comparator<User> order = (first, second) -> 0;
            for (SortCriteria<Field> sortCriteria : paginationDetail.getSortCriteriaList()) {
                Comparator<User> byField = Comparator.comparing(user -> user.get(sortCriteria.getField()));
                order = order.thenComparing(sortCriteria.isAscending() ? byField : byField.reversed());
            }
            matches.sort(order);
            return matches;
        }
    }

    public static void main(String[] args) {
        // Age above 20 drops bob, and descending age gives cid 52, eve 41, ann 34, dee 27, fay 23.
        // Skipping one starts at eve, and the limit of 3 prints eve, ann and dee. The count prints
        // 5, because the loader ignores offset and limit.
        SortAndFilter<Field, User> query = new SortAndFilterImpl<UserField, User>(new UserLoader())
                .filter(UserField.AGE, FilterOperator.GREATER_THAN, 20).sort(UserField.AGE, false).skip(1).limit(3);
        for (User user : query) {
            System.out.println(user.name + " " + user.age);
        }
        System.out.println("count: " + query.count());
    }
}
