package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;

import java.io.Serializable;

/**
 * {@link Filter} represents a filter criterion
 * 
 * @param <A>
 *            type of attribute
 */
public interface Filter<A extends Field> extends Serializable {

	/**
	 * gets the field on which the {@link Filter} is applied
	 * 
	 * @return
	 */
	public Field getField();

	/**
	 * gets the filter operator
	 * 
	 * @return
	 */
	public FilterOperator getFilterOperator();

	/**
	 * gets the value that should be matched for the {@link Filter}
	 * 
	 * @return
	 */
	public Object getValue();

}
