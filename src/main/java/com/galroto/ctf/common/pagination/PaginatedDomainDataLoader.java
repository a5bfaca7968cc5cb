package com.galroto.ctf.common.pagination;

import com.galroto.ctf.common.field.Field;

/**
 * {@link PaginatedDomainDataLoader} loads the data of a query batch by batch. It is implemented
 * by the caller and handed to the query
 * 
 * @param <T>
 *            type of domain entity
 */
public interface PaginatedDomainDataLoader<T> {

	/**
	 * loads the batch for {@link PaginationDetail#getPage()} of the elements that match the
	 * filters, in the sort order, counted from the offset. The batch size is the loader's own;
	 * an empty batch ends the iteration
	 * 
	 * @param paginationDetail
	 *            the filters, sort criteria, offset and page to load
	 * @return
	 */
	public Iterable<T> loadNextBatch(PaginationDetail<Field, T> paginationDetail);

	/**
	 * gets the number of elements that match the filters
	 * 
	 * @param paginationDetail
	 *            the filters to match
	 * @return
	 */
	public int count(PaginationDetail<Field, T> paginationDetail);
}
