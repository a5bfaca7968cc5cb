package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;

/**
 * {@link FilterImpl} represent a filter criteria
 * 
 * The field {@link FilterImpl#field} is filtered with {@link FilterImpl#value} with operator
 * {@link FilterImpl#filterOperator}
 * 
 */
public class FilterImpl<F extends Field> implements Filter<Field> {

    private static final long serialVersionUID = 3984031507086221686L;

    private Field field;
    private FilterOperator filterOperator;
    private Object value;

    /**
     * Values are stored as given with no checks. SortAndFilterImpl.filter rejects a null field or
     * value, but it passes the operator through even if null.
     */
    public FilterImpl(Field field, FilterOperator filterOperator, Object value) {
        this.field = field;
        this.filterOperator = filterOperator;
        this.value = value;
    }

    @Override
    public Field getField() {
        return this.field;
    }

    @Override
    public FilterOperator getFilterOperator() {
        return this.filterOperator;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

}
