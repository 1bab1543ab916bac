package com.belrebex.core.widget.calendar;

/**
 * Base class for time ranges: just a start and an end time.
 */
public class TimeSpan {
	/**
	 * Epoch milliseconds.
	 */
	public long startTime;
	public long endTime;

}
