/*
 * A one-week calendar strip: a header row of seven dates with lunar, festival or event labels,
 * and, when rows is 4, three slot rows below it for per-day event counts. Cells are addressed by
 * position = row * 7 + column, with row 0 as the header, and drawing, touch mapping and listeners
 * all use that scheme. setCal must come first, since drawing and click handling read the week it
 * stores. setEventData and setFestivalData supply the maps that drawDays reads. selectedDays,
 * currentSelected and tipsSelected are set by taps and setters, and drawDays uses them to choose
 * colors and cell fills.
 */
package com.belrebex.core.widget.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belrebex.base.core.util.ColorUtils;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.util.format.LunarUtils;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchEvent;
import com.belrebex.ysx.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class CalendarWeekView extends CalendarBaseView {
	private int grayTextColor = getResources().getColor(R.color.c_gray1);

	/**
	 * selectedDotColor and dotHighlightColor are the two event-cell fills; fillCell compares a
	 * color against them by value to decide whether a selected cell may be painted over.
	 */
	private int selectedDotColor = ColorUtils.getColorWithAlphaRes((float) 0.3, R.color.c_gray2);

	private int currentDotColor = getResources().getColor(R.color.c_gray2);
	private int tipsColor = getResources().getColor(R.color.c_gray3);
	private int dotHighlightColor = getResources().getColor(R.color.c_tips);

	private int whiteColor = getResources().getColor(R.color.c_white);

	private int lineColor = ColorUtils.getColorWithAlphaRes((float) 0.5, R.color.c_gray3);

	/**
	 * Static, so all instances share these; each initPaints call reassigns them from resources.
	 */
	private static int todayColor;
	private static int weekendColor;


	private Paint linePaint;
	private Paint dashPaint;
	private Paint dashHighlightPaint;
	private Paint cellFillPaint;
	private Paint bandPaint;
	private Paint countPaint;
	private WeekInfo calendar;
	private Map<Integer,WorkbenchEvent> events;
	private Map<Integer, String> festivals;
	private TreeMap<Long, Boolean> shiftStatus;


	/**
	 * Subtracted from each column's x when drawing and, scaled by 1.8, added when mapping touches;
	 * this class only ever sets it to 0.
	 */
	private float scrollOffsetX;

	/**
	 * Position of the slot cell last tapped, or 0 for none; position 0 is a header cell, so it
	 * never names a slot.
	 */
	private int currentSelected;
	/**
	 * Position to tint with tipsColor, with 0 meaning none.
	 */
	private int tipsSelected;

	private OnDayClickListener itemClickListener;

	/**
	 * 4 means a header plus three slot rows; any other value shows only the header and turns off
	 * the grid, fills and counts.
	 */
	private int rows = 4;

	private float headerHeight;
	private float rowHeight;

	private float cellWidth;
	private float textX;
	private float textBaseY;

	/**
	 * Set by setRows so the next drawDays recomputes cellWidth and the text metrics.
	 */
	private boolean needsLayout = true;

	private float halfTextHeight;

	/**
	 * -1 when today is outside the week; refreshed on each drawDays pass.
	 */
	private int todayIndex = -1;

	/**
	 * When true, taps and long presses are ignored and setCal leaves the selection as it is.
	 */
	private boolean forbidClick = false;

	public interface OnDayClickListener {
		/**
		 * period is 0, 1 or 2 for slot rows 1 to 3; cellIndex is the raw position.
		 */
		void onDaySelected(Calendar cal, int period, int listPosition, int cellIndex, WeekInfo weekInfo);

		void onLongPress();
	}

	public CalendarWeekView(Context context) {
		super(context);
		initPaints();
	}

	public CalendarWeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	/**
	 * Does not invalidate, so the caller triggers the redraw.
	 */
	public void setCal(WeekInfo calendar) {
		this.calendar = calendar;

		if (!forbidClick) {
			selectToday();
		}

	}

	public WeekInfo getCal() {
		return calendar;
	}

	/**
	 * Selects today's index, or the first day when today is outside the week, so selectedDays
	 * holds exactly one entry afterward.
	 */
	private void selectToday() {
		int today = getTodayIndex();

		selectedDays.clear();
		selectedDays.add(today < 0 ? 0 : today);
		todayIndex = today;
	}

	/**
	 * Index of today within this week, compared by full date so weeks crossing a month end are
	 * handled. Gives -1 when today is not in this week.
	 */
	private int getTodayIndex() {
		for (int i = 0; i < calendar.dayNumbers.size(); i++) {
			Calendar day = getDayCalendar(i);
			if (day.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
					&& day.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
				return i;
			}
		}
		return -1;
	}


	/**
	 * In the four-row layout, drawGrid reloads both values from dimension resources on every draw
	 * and replaces these.
	 */
	public void setHeaderMetrics(float headerHeight, float rowHeight) {
		this.headerHeight = headerHeight;
		this.rowHeight = rowHeight;
	}

	/**
	 * Runs after the super constructor, so the base paints it copies already exist. A copied Paint
	 * keeps the settings it had at copy time, so the center alignment set on dayPaint below does
	 * not reach countPaint.
	 */
	private void initPaints() {

		todayColor = getResources().getColor(com.belrebex.uban.R.color.c_dark);
		scrollOffsetX = 0;

		linePaint = new Paint(circlePaint);
		linePaint.setColor(Color.parseColor("#cecece"));
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(1);
		dashPaint = new Paint(linePaint);
		dashPaint.setColor(lineColor);
		// Dashes are 5 px on and 5 px off, with a phase of 1.
		dashPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5}, 1));
		dashHighlightPaint = new Paint(circlePaint);
		dashHighlightPaint.setColor(Color.parseColor("#cecece"));
		dashHighlightPaint.setStyle(Paint.Style.STROKE);
		dashHighlightPaint.setStrokeWidth(1);
		dashHighlightPaint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5}, 1));

		cellFillPaint = new Paint(linePaint);
		cellFillPaint.setColor(grayTextColor);
		cellFillPaint.setStyle(Paint.Style.FILL);

		countPaint = new Paint(dayPaint);
		countPaint.setColor(todayColor);
		countPaint.setTextSize(getResources().getDimension(R.dimen.calendar_week_item_text_size));

		events = new HashMap<>();
		shiftStatus = new TreeMap<>();

		bandPaint = new Paint();
		bandPaint.setColor(whiteColor);
		bandPaint.setStyle(Paint.Style.FILL);

		// Center alignment makes textX the middle of each date string.
		dayPaint.setTextAlign(Paint.Align.CENTER);
		weekendColor = getResources().getColor(com.belrebex.uban.R.color.c_gray4);


	}


	public void setOnItemClickListener(OnDayClickListener onDayClickListener) {
		this.itemClickListener = onDayClickListener;

	}

	@Override
	protected void onDayClick(int position) {
		if (forbidClick) {
			return;
		}
		selectedDays.clear();
		if (calendar == null)
			return;
		Calendar cal = getDayCalendar(position);


		if (position <= 6) {

			selectedDays.add(position);

			currentSelected = 0;

			this.invalidate();

			if (clickListener != null) {
				clickListener.onDateSelected(cal);

			}

		} else {

			if (itemClickListener != null) {
				int day = position % 7;

				selectedDays.add(day);

				currentSelected = position;

				this.invalidate();

				// Null when the day has no events; the counts below then fall back to 0.
				WorkbenchEvent workbenchEvent = events.get(day);

				// Rows 1, 2 and 3 map to periods 0, 1 and 2. listPosition is the total of the
				// earlier periods from getTotalCount: row 2 passes the first entry and row 3 the
				// first two summed, so totals {2, 3, 1} give 5 for row 3.
				switch (position / 7) {

					case 1:
						OfficeEvents.onEvent(ClickEvents.workbenchDayviewMorningClick);
						itemClickListener.onDaySelected(cal, 0, 0, position, calendar);

						break;

					case 2:

						int[] as1 = null;
						if (workbenchEvent != null) {
							as1 = workbenchEvent.getTotalCount();
						}

						int eventCount1 = as1 != null ? as1[0] : 0;

						OfficeEvents.onEvent(ClickEvents.workbenchDayviewAfternoonClick);
						itemClickListener.onDaySelected(cal, 1, eventCount1, position, calendar);

						break;

					case 3:

						int[] as2 = null;
						if (workbenchEvent != null) {
							as2 = workbenchEvent.getTotalCount();
						}

						int eventCount2 = as2 != null ? as2[0] + as2[1] : 0;

						OfficeEvents.onEvent(ClickEvents.workbenchDayviewEveningClick);

						itemClickListener.onDaySelected(cal, 2, eventCount2, position, calendar);

						break;
					default:
						break;
				}

			}

		}

	}

	@Override
	protected void onLongPress(int position) {
		if (forbidClick) {
			return;
		}

		if (calendar == null)
			return;

		if (itemClickListener == null) {
			return;
		}

		if (position > 6) {
			itemClickListener.onLongPress();
			Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(50);
			}
		}

	}

	/**
	 * Counts forward from the week's first date instead of reading dayNumbers, so a week running
	 * past a month end yields dates in the next month. Slot positions map to their column through
	 * % 7, and the time is midnight.
	 */
	private Calendar getDayCalendar(int position) {
		Calendar cal = DateTimeUtils.getCalendar();
		cal.set(calendar.year, calendar.month, calendar.dayNumbers.get(0), 0, 0, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DAY_OF_MONTH, position % 7);
		return cal;
	}

	/**
	 * Empties the data maps in place; because setEventData stores the caller's map objects, this
	 * clears those too.
	 */
	public void initResources() {
		if (events != null) {
			events.clear();
		}
		if (festivals != null) {
			festivals.clear();
		}
		if (shiftStatus != null) {
			shiftStatus.clear();
		}
	}

	@Override
	protected int getPosition(float x, float y) {

		int row = 0;
		if (y <= headerHeight) {
			row = 0;
		} else {
			row = (int) ((y - headerHeight) / (rowHeight)) + 1;
		}
		int column = (int) ((x + scrollOffsetX * 1.8) / cellWidth);
		return row * 7 + column;
	}

	/**
	 * Only year, month and day are set, so the time fields stay as getCalendar returned them.
	 */
	public void selectFirstDay() {
		selectedDays.clear();
		selectedDays.add(0);

		currentSelected = 0;

		Calendar cal = DateTimeUtils.getCalendar();
		cal.set(this.calendar.year, this.calendar.month, this.calendar.dayNumbers.get(0));
		if (clickListener != null) {
			clickListener.onDateSelected(cal);
		}

		invalidate();
	}

	public void refreshSelection() {

		selectToday();

		currentSelected = 0;

		Calendar cal = DateTimeUtils.getCalendar();
		// selectToday always leaves exactly one entry, so next() does not throw. When today is not
		// in this week the entry is the first day. The date is counted from the first day, so a day
		// past a month end gets the next month.
		Calendar day = getDayCalendar(selectedDays.iterator().next());
		cal.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		if (clickListener != null) {
			clickListener.onDateSelected(cal);
		}
		invalidate();

	}


	/**
	 * Matches by day of month alone. If that number is not in this week, indexOf gives -1 and -1
	 * is stored as the selection. The listener receives tmpCal itself.
	 */
	public void setSelectedDayByCal(Calendar tmpCal) {

		selectedDays.clear();
		int dayNum = tmpCal.get(Calendar.DAY_OF_MONTH);
		int selected = calendar.dayNumbers.indexOf(dayNum);
		selectedDays.add(selected);

		if (clickListener != null) {
			clickListener.onDateSelected(tmpCal);
		}
		invalidate();
	}

	@Override
	protected void drawDays() {
		drawHighlightBand();

		drawGrid();

		// cellWidth is zero before the first pass.
		if (cellWidth == 0 || needsLayout) {
			cellWidth = getWidth() * 1.0f / 7;
			Paint.FontMetricsInt metrics = dayPaint.getFontMetricsInt();
			halfTextHeight = (metrics.bottom - metrics.top) / 2;

			Paint.FontMetricsInt lunarMetrics = lunarPaint.getFontMetricsInt();
			lunarOffset = (lunarMetrics.bottom - lunarMetrics.top) / 2;

			needsLayout = false;
		}

		float y = halfTextHeight + marginTop + leftPadding;

		for (int i = 0; i < calendar.dayNumbers.size(); i++) {

			// The width terms cancel, leaving the column center minus scrollOffsetX; cellWidth 100
			// and i 2 give 250, which matches dayPaint's centered alignment.
			textX = cellWidth * i + (cellWidth - dayPaint.measureText("" + calendar.dayNumbers.get(i))) / 2
					- scrollOffsetX + dayPaint.measureText("" + calendar.dayNumbers.get(i)) / 2;

			textBaseY = y - leftPadding;
			todayIndex = getTodayIndex();

			String lunarDay = "";
			boolean hasFestival = false;
			// The label comes from the festivals entry first, then from the event's festival text,
			// then from the lunar text for that date. Only a festivals entry hides the shift
			// badge.
			if (festivals != null && festivals.get(i) != null) {

				lunarDay = festivals.get(i);
				hasFestival = true;
			}

			if (TextUtils.isEmpty(lunarDay)) {
				if (events != null && events.get(i) != null) {
					lunarDay = events.get(i).getFestival();
				}
			}

			boolean temp = selectedDays.contains(i);

			if (TextUtils.isEmpty(lunarDay)) {
                                lunarDay = LunarUtils.getInstance().getLunarText(getDayCalendar(i).getTimeInMillis());
			}
			// Today, when not selected, gets the gray dot; the selected day gets the accent dot;
			// other days are drawn plain, with weekends in weekendColor.
			if (i == todayIndex && !temp) {
				dayPaint.setColor(primaryTextColor);
				lunarPaint.setColor(primaryTextColor);

				drawSelectedDay(i, true, lunarDay);

			} else if (temp) {
				dayPaint.setColor(selectedTextColor);
				lunarPaint.setColor(selectedTextColor);

				drawSelectedDay(i, false, lunarDay);
			} else {

				if (isWeekend(getDayCalendar(i))) {
					dayPaint.setColor(weekendColor);
					lunarPaint.setColor(weekendColor);
				} else {
					dayPaint.setColor(primaryTextColor);
					lunarPaint.setColor(primaryTextColor);
				}

				String day = "" + calendar.dayNumbers.get(i);
				canvas.drawText(day, textX, textBaseY - lunarOffset, dayPaint);
				// 画农历文字
				canvas.drawText(lunarDay, textX, textBaseY + lunarOffset * (float) 0.75, lunarPaint);
			}

			if (shiftStatus != null && !hasFestival) {
				// Keys are each day's midnight in milliseconds, the same value getDayCalendar
				// builds.
				Boolean work = shiftStatus.get(getDayCalendar(i).getTimeInMillis());
				if (work != null) {
					drawShiftBadge(work);
				}
			}

		}

		// Both fills are drawn before the event loop, and fillCell's color check keeps event fills
		// from covering these cells.
		if (tipsSelected != 0) {

			fillCell(tipsSelected, tipsColor);
		}


		// Skipped when the tapped cell is also the tipped cell, so tipsColor stays visible there.
		if (tipsSelected != currentSelected && currentSelected != 0) {
			fillCell(currentSelected, currentDotColor);
		}


		// Each key is a day column, and noRejectCount and hasUnread each need at least three
		// entries, one per slot row. Slot i goes to key + (i + 1) * 7, so key 2 and i 1 give
		// position 16.
		for (Map.Entry<Integer, WorkbenchEvent> entry : events.entrySet()) {

			WorkbenchEvent workbenchEvent = entry.getValue();

			int[] noRejectCount = workbenchEvent.getNoRejectCount();
			boolean[] hasUnread = workbenchEvent.getHasUnread();

			int sum = 0;

			for (int i = 0; i < 3; i++) {
				if (noRejectCount[i] != 0) {
					drawEventCount(entry.getKey() + (i + 1) * 7, noRejectCount[i], hasUnread[i]);
				}
				sum += noRejectCount[i];
			}

			// A day with any count gets a header dot: accentColor for future events, dimColor
			// otherwise.
			if (sum != 0) {
				if (workbenchEvent.isFuture()) {
					drawColumnMarker(entry.getKey(), accentColor);

				} else {
					drawColumnMarker(entry.getKey(), dimColor);
				}
			}
		}
	}

	/**
	 * Draws at the textX and textBaseY last set by drawDays, so it must run inside that loop for
	 * the same day. The filled circle is outlined with strokePaint, and the label is shifted down
	 * by half of ascent plus descent so it sits centered on the circle.
	 */
	private void drawShiftBadge(boolean work) {
		String shiftLabel;
		if (work) {
			shiftLabel = "班";
			fillPaint.setColor(workColor);
		} else {
			shiftLabel = "休";
			fillPaint.setColor(restColor);
		}

		float halfStroke = strokeWidth / 2f;

		float x = textX + halfStroke - smallPadding;
		float y = textBaseY - halfStroke + smallPadding / 2f;

		canvas.drawCircle(x, y, dotRadius, fillPaint);
		canvas.drawCircle(x, y, dotRadius, strokePaint);

		float baseY = Math.abs((markPaint.ascent() + markPaint.descent()) / 2) + smallPadding / 3f;

		canvas.drawText(shiftLabel, x, y + baseY, markPaint);

	}

	private void drawHighlightBand() {
		// Covers rows * rowHeight below the header.
		canvas.drawRect(0, headerHeight, getWidth(), headerHeight + rowHeight * rows, bandPaint);
	}

	/**
	 * Calendar.SATURDAY is 7 and Calendar.SUNDAY is 1.
	 */
	private boolean isWeekend(Calendar cal) {
		return (cal.get(Calendar.DAY_OF_WEEK) == 7) || (cal.get(Calendar.DAY_OF_WEEK) == 1);
	}

	/**
	 * Uses the textX and textBaseY from the calling loop, and dayX indexes dayNumbers. withPoint
	 * picks a gray dot; otherwise the dot is accentColor.
	 */
	public void drawSelectedDay(int dayX, boolean withPoint, String lunarDay) {
		if (withPoint) {
			selectionPaint.setColor(getContext().getResources().getColor(R.color.c_gray2));
		} else {
			selectionPaint.setColor(accentColor);
		}


		canvas.drawCircle(textX, textBaseY - dotWidth - dotMargin / 2f, strokeWidth / 2f, selectionPaint);

		String day = "" + calendar.dayNumbers.get(dayX);

		canvas.drawText(day, textX, textBaseY - lunarOffset, dayPaint);
		canvas.drawText(lunarDay, textX, textBaseY + lunarOffset * (float) 0.75, lunarPaint);
	}

	/**
	 * Passing 0 clears the tint.
	 */
	public void setTipsSelected(int position) {
		tipsSelected = position;
		invalidate();
	}

	/**
	 * Uses the column center at a fixed height in the header; drawDot adds dotMargin below y.
	 */
	private void drawColumnMarker(int column, int color) {
		float y = halfTextHeight + marginTop * 2 - leftPadding / 2;
		drawDot(column * cellWidth + cellWidth / 2 - scrollOffsetX, y, color);
	}

	@Override
	protected void drawDot(float x, float y, int color) {
		dotPaint.setColor(color);
		canvas.drawCircle(x, y + dotMargin, dotWidth, dotPaint);
	}

	/**
	 * Runs only in the four-row layout and never on header positions. The fill goes down before
	 * the number so the text stays on top: dotHighlightColor when the flag is true,
	 * selectedDotColor otherwise. x subtracts half the text width to center the number.
	 */
	private void drawEventCount(int position, int count, boolean future) {

		if (rows == 4) {
			if (position / 7 == 0) {
				return;
			}
			int column = position % 7;
			countPaint.setColor(todayColor);
			float x = cellWidth * column + cellWidth / 2 - countPaint.measureText(count + "") / 2;
			float y = marginTop + headerHeight + (position / 7 - 1) * rowHeight + rowHeight / 2 - leftPadding
					* (float) 2.25;

			if (future) {
				fillCell(position, dotHighlightColor);
			} else {
				fillCell(position, selectedDotColor);
			}
			canvas.drawText(count + "", x, y, countPaint);
		}
	}

	private void drawGrid() {
		if (rows != 4) {
			return;
		}

		headerHeight = getResources().getDimension(R.dimen.calendar_week_date_height);
		rowHeight = getResources().getDimension(R.dimen.calendar_week_item_height);



		for (int i = 0; i < rows - 1; i++) {
			float y = headerHeight + rowHeight * i - 1;
			Path path1 = new Path();
			path1.moveTo(0, y);
			path1.lineTo(getWidth(), y);
			canvas.drawPath(path1, dashPaint);
		}

		for (int j = 1; j < 7; j++) {

			Path path2 = new Path();
			path2.moveTo(getWidth() / 7f * j, headerHeight);
			path2.lineTo(getWidth() / 7f * j, headerHeight + rowHeight * 3);
			canvas.drawPath(path2, dashPaint);

		}
	}

	/**
	 * Fills from (row - 1) * rowHeight + headerHeight down to row * rowHeight + headerHeight,
	 * inset 1 px on the left, and for row 1 also 1 px at the top so the header line stays visible.
	 * Example: position 16, header 40, row 60 and width 700 fill x 201 to 300, y 100 to 160.
	 */
	private void fillCell(int position, int color) {
		if (rows != 4) {
			return;
		}

		// Event fills leave the tapped and tipped cells alone so the fills drawn for them earlier
		// stay visible.
		if (color == selectedDotColor || color == dotHighlightColor) {

			if (position == currentSelected || position == tipsSelected) {
				return;
			}
		}

		if (position / 7 == 0) {
			return;
		}

		int column = position % 7;

		cellFillPaint.setColor(color);
		float top = (position / 7 - 1) * rowHeight + headerHeight;

		float right = (column + 1) * (getWidth() / 7f);
		float bottom = (position / 7) * rowHeight + headerHeight;

		if (position / 7 == 1) {
			top = top + 1f;
		}

		canvas.drawRect(column * (getWidth() / 7f) + 1f, top, right, bottom, cellFillPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height;
		if (rows == 4) {
			height = (int) (headerHeight + rowHeight * 3);
		} else {
			height = (int) (headerHeight);
		}

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}

		setMeasuredDimension(width, height);
	}


	/**
	 * A null shiftStatus keeps the current shift map, while events is replaced as given.
	 */
	public void setEventData(Map<Integer, WorkbenchEvent> events, TreeMap<Long, Boolean> shiftStatus) {
		this.events = events;
		if (shiftStatus != null) {
			this.shiftStatus = shiftStatus;
		}
		invalidate();
	}

	public void setFestivalData(Map<Integer, String> festivals) {
		this.festivals = festivals;
		invalidate();
	}


	/**
	 * needsLayout makes the next draw recompute cellWidth.
	 */
	public void setRows(int rows) {
		if (rows != this.rows) {
			this.rows = rows;
			needsLayout = true;
			invalidate();
		}
	}

	/**
	 * Does not redraw.
	 */
	public void setItemCurrentSelected(int position) {
		currentSelected = position;
	}

	public void setForbidClick(boolean forbidClick) {
		this.forbidClick = forbidClick;
	}

}
