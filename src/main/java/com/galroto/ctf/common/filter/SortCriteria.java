package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;

import java.io.Serializable;

/**
 * {@link SortCriteria} represents a sort criterion
 * 
 * @param <A>
 *            type of attribute
 */
public interface SortCriteria<A extends Field> extends Serializable {

	/**
	 * gets the field on which the {@link SortCriteria} is applied
	 * 
	 * @return
	 */
	public Field getField();

	/**
	 * indicates whether ordering is ascending or descending
	 * 
	 * @return
	 */
	public boolean isAscending();

}
