/*
 * A two-column row showing a start time and an end time. Tapping a column opens a DatePicker,
 * date-only in all-day mode and date-time otherwise. An optional TimeRangeValidator checks each
 * choice before it replaces the stored range, and each accepted change redraws both columns
 * through updateTimeTexts. setup supplies the activity, the initial range and the validator and
 * binds the throttled clicks, so taps do nothing until it has run. setTimes can later switch
 * all-day mode and replace the range. While a picker is open its column labels turn
 * brand-coloured, and dismissing it restores the normal colours.
 */
package com.belrebex.qoffice.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.uban.R;

import java.util.concurrent.TimeUnit;

public class StartAndEndTimeLayout extends FrameLayout {

    /**
     * Returns whether a proposed range may be stored; a rejection leaves the previous values and
     * text in place.
     */
    public interface TimeRangeValidator{
        boolean accept(long startTime,long endTime);
    }

    LinearLayout startTimeLayout;
    TextView startTitleTv;
    TextView startTimeTv;
    LinearLayout endTimeLayout;
    TextView endTitleTv;
    TextView endTimeTv;

    /**
     * Host for the pickers; while it is null, clicks return early and no picker is shown.
     */
    private Activity activity;
    /**
     * Bounds of the range, in milliseconds.
     */
    private long startTime;
    private long endTime;
    private boolean allDay;
    private TimeRangeValidator validator;

    public StartAndEndTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }

    public StartAndEndTimeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        findViews();
    }


    /**
     * Tags passed to showDatePicker and onDateSelected to tell the start column (0) from the end
     * column (1).
     */
    private int startType = 0;
    private int endType = 1;

    /**
     * allDay is not set here and keeps its current value, which is false unless setTimes has run.
     */
    public void setup(Activity activity, long startTime, long endTime, TimeRangeValidator validator) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.validator = validator;
        updateTimeTexts();
        bindClicks();
    }

    public void setTimes(boolean allDay, long startTime, long endTime){
        this.allDay=allDay;
        this.startTime=startTime;
        // In all-day mode, an end of 0 or less is replaced by DateTimeUtils.getDayEnd of the
        // start. A given positive end is kept as it is.
        if (allDay && endTime<=0) {
            this.endTime =DateTimeUtils.getDayEnd(startTime);
        } else {
            this.endTime =endTime;
        }
        updateTimeTexts();
    }




    private void bindClicks() {
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens one picker.
        com.jakewharton.rxbinding2.view.RxView.clicks(startTimeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> onStartLayoutClick(o));

        com.jakewharton.rxbinding2.view.RxView.clicks(endTimeLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> onEndLayoutClick(o));
    }

    private void onStartLayoutClick(Object o) throws Exception {
        if (activity == null) {
            return;
        }
        if (allDay) {
            showDatePicker(startType);
        } else {
            showStartTimePicker();
        }
    }

    private void onEndLayoutClick(Object o) throws Exception {
        if (activity == null) {
            return;
        }
        if (allDay) {
            showDatePicker(endType);
        } else {
            showEndTimePicker();
        }
    }

    private void showEndTimePicker() {
        // Selections go to onEndTimeSelected. The dismiss listener restores the colours whether or
        // not a time was chosen.
        DatePicker picker = new DatePicker(activity, value -> onEndTimeSelected(value));
        picker.setOnDismissListener(dialog -> onEndPickerDismissed(dialog));

        endTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        endTimeTv.setTextColor(getResources().getColor(R.color.c_brand));

        picker.show();
        picker.setTime(endTime);
    }

    //选择结束时间
    private void onEndTimeSelected(String value) {
        long endTime = DateTimeUtils.parseDateTime(value);
        // A null validator accepts everything. The start is not adjusted here, so an end before
        // the start is stored if the validator allows it.
        if ((validator != null && validator.accept(startTime,endTime)) || validator == null) {
            this.endTime=endTime;
            updateTimeTexts();
        }
    }

    private void onEndPickerDismissed(DialogInterface dialog) {
        endTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
        endTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
    }

    private void showStartTimePicker() {
        DatePicker picker = new DatePicker(activity, value -> onStartTimeSelected(value));
        picker.setOnDismissListener(dialog -> onStartPickerDismissed(dialog));

        startTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        startTimeTv.setTextColor(getResources().getColor(R.color.c_brand));

        picker.show();
        picker.setTime(startTime);
    }

    //选择开始时间
    private void onStartTimeSelected(String value) {
        long startTime = DateTimeUtils.parseDateTime(value);
        long endTime = this.endTime;
        //开始时间大于结束时间
        if (startTime>endTime) {
            // Pushing the end to two hours after the new start keeps the range in order: a new
            // start of 15:00 against an end of 14:00 gives an end of 17:00.
            endTime=startTime+ DateUtils.HOUR_IN_MILLIS*2;
        }
        // The start and the possibly moved end are validated and stored together, so a rejection
        // keeps both old values.
        if ((validator != null && validator.accept(startTime,endTime)) || validator == null) {
            this.startTime=startTime;
            this.endTime=endTime;
            updateTimeTexts();
        }
    }

    private void onStartPickerDismissed(DialogInterface dialog) {
        startTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
        startTimeTv.setTextColor(getResources().getColor(R.color.c_dark));

    }

    private void showDatePicker(int type) {
        // The date-only format gives a time that onDateSelected snaps to the start or end of that
        // day.
        DatePicker picker = new DatePicker(activity, date -> onDateSelected(type, date), "yyyy-MM-dd");
        picker.setOnDismissListener(dialog -> {
            onDatePickerDismissed(dialog);
        });

        // Both columns are highlighted whichever one was tapped, and the picker always opens at
        // the start time.
        startTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        startTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
        endTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
        endTimeTv.setTextColor(getResources().getColor(R.color.c_brand));

        picker.show();
        picker.setTime(startTime);
    }


    private void onDateSelected(int type, long time) {
        long startTime = 0;
        long endTime = 0;
        // A start choice snaps to DateTimeUtils.getDayStart of the chosen date and keeps the
        // current end. An end choice snaps to getDayEnd and keeps the current start. Any other
        // type would validate a range of 0 to 0.
        if (type == startType) {
            startTime=DateTimeUtils.getDayStart(time);
            endTime=this.endTime;
        } else if(type == endType) {
            startTime=this.startTime;
            endTime=DateTimeUtils.getDayEnd(time);
        }
        if ((validator != null && validator.accept(startTime,endTime)) || validator == null) {
            this.startTime=startTime;
            this.endTime=endTime;
            updateTimeTexts();
        }
    }

    private void onDatePickerDismissed(DialogInterface dialog) {
        startTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
        startTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
        endTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
        endTimeTv.setTextColor(getResources().getColor(R.color.c_dark));
    }

    private void updateTimeTexts(){
        String startTimeStr,endTimeStr;
        // When both bounds fall on the same day, both show only the date; across days, both show
        // date and time.
        if (DateTimeUtils.isSameDay(startTime, endTime)) {
            startTimeStr= DateTimeUtils.formatDate(startTime);
            endTimeStr= DateTimeUtils.formatDate(endTime);
        }else{
            startTimeStr= DateTimeUtils.formatDateTime(startTime);
            endTimeStr= DateTimeUtils.formatDateTime(endTime);
        }
        String startWeekName = TimeFormatter.getWeekdayName(startTime);
        String endWeekName = TimeFormatter.getWeekdayName(endTime);
        // In all-day mode the titles show only the weekday and the main text shows the date
        // string. Otherwise the titles carry the date string plus the weekday, and the main text
        // is only the time of day.
        if (allDay) {
            startTitleTv.setText(getContext().getString(R.string.start_time_label, " " + startWeekName));
            endTitleTv.setText(getContext().getString(R.string.end_time_label, " " + endWeekName));
            startTimeTv.setText(startTimeStr);
            endTimeTv.setText(endTimeStr);
        }else {
            startTitleTv.setText(getContext().getString(R.string.start_time_label, startTimeStr + " " + startWeekName));
            endTitleTv.setText(getContext().getString(R.string.end_time_label, endTimeStr + " " + endWeekName));
            startTimeStr = DateTimeUtils.formatTime(startTime);
            endTimeStr = DateTimeUtils.formatTime(endTime);
            startTimeTv.setText(startTimeStr);
            endTimeTv.setText(endTimeStr);
        }
    }

    private void findViews() {
        inflate(getContext(), R.layout.start_end_time_item_layout, this);
        startTimeLayout = (LinearLayout) findViewById(R.id.start_time_layout);
        startTitleTv = (TextView) findViewById(R.id.start_time_title_tv);
        startTimeTv = (TextView) findViewById(R.id.start_time_tv);

        endTimeLayout = (LinearLayout) findViewById(R.id.end_time_layout);
        endTitleTv = (TextView) findViewById(R.id.end_time_title_tv);
        endTimeTv = (TextView) findViewById(R.id.end_time_tv);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each column gets half the width plus 8dp before the children are measured. For example,
        // 1080 px with 8dp equal to 24 px gives 540 + 24 = 564 px each, so together the columns
        // exceed the parent by 16dp.
        int r=MeasureSpec.getSize(widthMeasureSpec);
        r /= 2;
        r += AppUtils.dpToPx(this.getContext(), 8.0F);
        startTimeLayout.getLayoutParams().width=r;
        endTimeLayout.getLayoutParams().width=r;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
