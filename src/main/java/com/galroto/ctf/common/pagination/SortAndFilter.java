package com.galroto.ctf.common.pagination;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;
import com.galroto.ctf.common.filter.FilterOperator;
import com.galroto.ctf.common.filter.SortCriteria;

import java.io.Serializable;
import java.util.List;

/**
 * {@link SortAndFilter} indicates sorting and filtering attributes of data.Fluent interface is provided to set the
 * values. It also allows to limit the number of results retrieved
 * 
 * @param <A>
 *            type of field
 * @param <T>
 *            type of domain entity
 * 
 */

public interface SortAndFilter<A extends Field, T> extends Iterable<T>, Serializable {

	/**
	 * Sets the sort information to retrieve the data
	 * adds the sort criterion to existing sort order 
	 * @param field the field to sort on
	 * @param ascending indicates whether ordering is ascending or descending
	 * @return
	 */
	public SortAndFilter<A, T> sort(Field field, boolean ascending);

	/**
	 * Sets the filter information to retrieve the data
	 * adds the new filter to existing filters
	 * 
	 * @param field on which filter applied
	 * @param filterOperator filter operator to apply
	 * @param value value queried against the field
	 * @return
	 */
	public SortAndFilter<A, T> filter(Field field, FilterOperator filterOperator, Object value);

	/**
	 * skips the number of results from retrieved data
	 * 
	 * @param numberElementsToSkip
	 *            the number of elements to be skipped
	 * @return
	 */
	public SortAndFilter<A, T> skip(int numberElementsToSkip);

	/**
	 * limits/restricts the number of results to be retrieved
	 * 
	 * @param numberElementsToReturn
	 *            the number of elements to be returned
	 * @return
	 */
	public SortAndFilter<A, T> limit(int numberElementsToReturn);

	/**
	 * gets the total number of filtered elements.It can be used to show pages
	 * 
	 * @return
	 */
	public int count();

	/**
	 * gets the offset
	 * 
	 * @return
	 */
	public int getOffset();

	/**
	 * gets the limit
	 * 
	 * @return
	 */
	public int getLimit();
	
	/**
	 * gets the sort criteria
	 * @return
	 */
	public List<SortCriteria<Field>> getSortCriteriaList();
	
	/**
	 * gets the filters
	 * @return
	 */
	public List<Filter<Field>> getFilters();
}
