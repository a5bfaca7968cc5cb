package com.galroto.ctf.common.pagination;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;
import com.galroto.ctf.common.filter.SortCriteria;

import java.io.Serializable;
import java.util.List;

/**
 * {@link PaginationDetail} holds the filters, sort criteria, offset, limit and current page of a
 * query. It is handed to the {@link PaginatedDomainDataLoader} to load the data
 * 
 * @param <A>
 *            type of field
 * @param <T>
 *            type of domain entity
 */
public interface PaginationDetail<A extends Field, T> extends Serializable {

	/**
	 * gets the filters
	 * 
	 * @return
	 */
	public List<Filter<Field>> getFilters();

	/**
	 * gets the sort criteria
	 * 
	 * @return
	 */
	public List<SortCriteria<Field>> getSortCriteriaList();

	/**
	 * gets the number of elements skipped before the first page
	 * 
	 * @return
	 */
	public int getOffset();

	/**
	 * sets the number of elements skipped before the first page
	 * 
	 * @param offset
	 *            the number of elements to be skipped
	 */
	public void setOffset(int offset);

	/**
	 * gets the limit, 0 when the number of elements is not limited
	 * 
	 * @return
	 */
	public int getLimit();

	/**
	 * sets the limit, 0 when the number of elements is not limited
	 * 
	 * @param limit
	 *            the number of elements to be returned
	 */
	public void setLimit(int limit);

	/**
	 * gets the current page. It starts at 0, so the first page loaded is 1
	 * 
	 * @return
	 */
	public int getPage();

	/**
	 * moves to the next page
	 */
	public void nextPage();
}
