/*
 * The example loader turns each operator into a test on the sign of compareTo.
 */
package com.galroto.ctf.common.filter;

/**
 * {@link FilterOperator} is the comparison a data loader applies between a field and the value of
 * a {@link Filter}
 */
public enum FilterOperator {
    EQUALS, NOT_EQUALS, LESS_THAN, GREATER_THAN
}
