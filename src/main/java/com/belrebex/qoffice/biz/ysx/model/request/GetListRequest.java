/*
 * Bundles a date range, an int status, paging values and a token into one request object. The
 * six-argument constructor is the only one, so every field is given at creation and can be changed
 * later through setters.
 */
package com.belrebex.qoffice.biz.ysx.model.request;

public class GetListRequest {
	
	/**
	 * Dates stay Strings in whatever format the caller passes; nothing here parses them.
	 */
	private String StartDate;
	private String EndDate;
	/**
	 * Stored as given, with no range check against any status values.
	 */
	private int Status;
	/**
	 * Paging values are stored as given. Zero or negative values are not rejected here.
	 */
	private int PageIndex;
	private int PageSize;
	private String Token;
	
	public GetListRequest(String startDate, String endDate, int status, int pageIndex, int pageSize, String token) {
		StartDate = startDate;
		EndDate = endDate;
		Status = status;
		PageIndex = pageIndex;
		PageSize = pageSize;
		Token = token;
	}

	public String getStartDate() {
		return StartDate;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public String getEndDate() {
		return EndDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getPageIndex() {
		return PageIndex;
	}

	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
	
}
