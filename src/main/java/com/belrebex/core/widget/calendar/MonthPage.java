package com.belrebex.core.widget.calendar;

import com.belrebex.component.util.format.DateTimeUtils;

import java.util.Calendar;

/**
 * Description of a month view 'page'.
 * Includes start/end dates but also the visual offsets required to format correctly
 * We only show the dates that fall into the month but placement of those dates 
 * must allow for the displayable region around the month.
 */
public class MonthPage extends TimeSpan {

	public int year, month;

	public int cellCount;
	public int firstWeekday;

	public int weekCount;

	public long gridStart, gridEnd;

	public MonthPage(int year, int month) {

		this.year = year;
		this.month = month;

		Calendar cal = DateTimeUtils.getCalendar();
		cal.set(year, month, 1, 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cellCount = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		startTime = cal.getTimeInMillis();

		// 0 means Sunday, 6 Saturday.
		firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;

		cal.set(year, month, cellCount, 23, 59, 59);
		endTime = cal.getTimeInMillis();

		// Rows needed: full weeks plus extra for partial ones. Starting on Saturday (6) with 30
		// days gives 4 + 2 = 6 rows.
		weekCount = cellCount / 7;
		if (firstWeekday == 0 && cellCount == 28) {
			// exactly four weeks
		} else if ((firstWeekday == 6 && cellCount >= 30) || ((firstWeekday == 5 && cellCount == 31))) {
			weekCount += 2;
		} else {
			weekCount += 1;
		}
		cellCount = weekCount * 7;

		// Moves from the last day to the following Saturday, which is the end of the last grid
		// row.
		cal.add(Calendar.DAY_OF_MONTH, 6 - (cal.get(Calendar.DAY_OF_WEEK) - 1));
		gridEnd = cal.getTimeInMillis();

		cal.setTimeInMillis(startTime);
		// Moves back to the Sunday that opens the first grid row.
		cal.add(Calendar.DAY_OF_MONTH, firstWeekday * -1);
		gridStart = cal.getTimeInMillis();
	}

}
