/*
 * Holds one sort criterion, a field and its direction, fixed at construction because neither has a
 * setter. Loaders read both to build their ordering; the example loader chains a reversed
 * comparator when ascending is false.
 */
package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;

/**
 * {@link SortCriteriaImpl} represent a sort criteria
 * 
 * The field {@link SortCriteriaImpl#field} is sorted in ascending order when
 * {@link SortCriteriaImpl#ascending} is true, else in descending order
 * 
 */
public class SortCriteriaImpl<F extends Field> implements SortCriteria<Field> {

    private static final long serialVersionUID = -2750388151920467308L;

    private Field field;
    private boolean ascending;

    public SortCriteriaImpl(Field field, boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }

    @Override
    public Field getField() {
        return this.field;
    }

    @Override
    public boolean isAscending() {
        return this.ascending;
    }

}
