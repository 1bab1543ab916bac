/*
 * A start and end time chooser that keeps both times in epoch milliseconds and shows each as a
 * date line over a period or clock-time line. Both sides open one shared picker dialog; the
 * startSelected flag records which side opened it, and the confirm and dismiss callbacks read it
 * to decide which side to update and recolor. The view starts in period mode with both times taken
 * from the current morning or afternoon range, and timeType tracks whether the last confirm chose
 * a period or an exact time. Start-side confirms are reported to the registered
 * TimeChangeListener.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.timepicker.CustomTimePickerDialog;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.workbench.TimeSlotUtil;
import com.belrebex.uban.R;

import java.util.Calendar;
import java.util.Date;

public class SelectTimeView extends LinearLayout {
    @BindView(R.id.start_time_title_tv)
    TextView startTimeTitleTv;
    @BindView(R.id.start_time_view)
    TextView startTimeView;
    @BindView(R.id.start_time_layout)
    LinearLayout startTimeLayout;
    @BindView(R.id.end_time_title_tv)
    TextView endTimeTitleTv;
    @BindView(R.id.end_time_view)
    TextView endTimeView;
    @BindView(R.id.end_time_layout)
    LinearLayout endTimeLayout;
    private boolean editMode;

    private Context context;
    private String startPeriod; //开始时间所属时段
    private String endPeriod; //结束时间所属时段
    private CustomTimePickerDialog timePicker;
    /**
     * Both are epoch milliseconds and are read back through getBeginTime and getEndTime.
     */
    private long beginTime;
    private long endTime;
    /**
     * Mode of the last confirmed pick; it starts at 1, so the view begins in period mode.
     */
    private int timeType = 1;
    private TimeChangeListener moreActionListener;
    /**
     * Set by each side's click handler and read by the confirm and dismiss callbacks.
     */
    private boolean startSelected = true;

    public SelectTimeView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.select_time_view, this);
        ButterKnife.bind(view);
        // Each side is half the screen width plus 8dp; the cast needs the context to be an
        // Activity, otherwise construction throws ClassCastException.
        int width = (AppUtils.getScreenWidth((Activity) context) / 2 + AppUtils.dpToPx(context, 8.0F));
        ViewGroup.LayoutParams startParams = startTimeLayout.getLayoutParams();
        startParams.width = width;
        ViewGroup.LayoutParams endParams = endTimeLayout.getLayoutParams();
        endParams.width = width;

        long currentTime = System.currentTimeMillis();
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTime(new Date(currentTime));
        // Hours 0 to 11 give both sides the morning label, 12 onward the afternoon label.
        if (calendar.get(Calendar.HOUR_OF_DAY) < 12) {
            startPeriod = "上午";
            endPeriod = "上午";
        } else {
            startPeriod = "下午";
            endPeriod = "下午";
        }

        String[] strings = formatTimeInfo(currentTime);
        // Both times start at the bounds of that period's range; the start label's date line comes
        // from the current time, the end label's from the range end.
        long range[] = TimeSlotUtil.getPeriodRange(currentTime, startPeriod);
        beginTime = range[0];
        endTime = range[1];
        updateTimeLabel(true, strings[0], startPeriod);
        String[] endTimeStrings = formatTimeInfo(endTime);
        updateTimeLabel(false, endTimeStrings[0], endPeriod);

        // The picker must exist before the dismiss listener below is set on it.
        createTimePicker();

        startTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                OfficeEvents.onEvent(ClickEvents.workbenchAssistantviewBegintimeClick);
                startSelected = true;
                // The dialog is shown first and then loaded with the start time and current mode;
                // the start period is preselected only in period mode.
                timePicker.show();
                timePicker.setType(0);
                timePicker.setTimeAndFlag(beginTime, timeType);
                if (timeType == 1) {
                    timePicker.setPeriod(startPeriod);
                }
                startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
                startTimeView.setTextColor(getResources().getColor(R.color.c_brand));
            }
        });

        endTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                OfficeEvents.onEvent(ClickEvents.workbenchAssistantviewEndtimeClick);
                startSelected = false;
                timePicker.show();
                // Unlike the start side, the end side never preselects a period.
                timePicker.setType(8);
                timePicker.setTimeAndFlag(endTime, timeType);
                endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_brand));
                endTimeView.setTextColor(getResources().getColor(R.color.c_brand));
            }
        });

        timePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Only the side that opened the dialog returns to its resting colors.
                if (startSelected) {
                    startTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                    startTimeView.setTextColor(getResources().getColor(R.color.c_dark));
                } else {
                    endTimeTitleTv.setTextColor(getResources().getColor(R.color.c_gray4));
                    endTimeView.setTextColor(getResources().getColor(R.color.c_dark));
                }

            }
        });

    }

    public SelectTimeView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    private void createTimePicker() {
        timePicker = new CustomTimePickerDialog(context,
                new CustomTimePickerDialog.OnCustomTimeSelectListener() {
                    // The timeType parameter shadows the field, which still holds the previous
                    // mode until it is overwritten after the branches; that is how a switch from
                    // period to exact time is detected.
                    @Override
                    public void onConfirm(long date, String period, int timeType) {
                        // any type other than 0 selects a period instead of an exact time
                        if (timeType != 0) {
                            // A start period replaces both times with that period's range and
                            // writes the same date and period into both labels.
                            if (startSelected) {
                                String[] strings = formatTimeInfo(date);
                                updateTimeLabel(true, strings[0], period);
                                updateTimeLabel(false, strings[0], period);
                                startPeriod = period;
                                long[] ranges = TimeSlotUtil.getPeriodRange(date, period);
                                beginTime = ranges[0];
                                endTime = ranges[1];
                            } else {
                                // An end period whose range ends before beginTime is refused with
                                // a toast and leaves the times unchanged; otherwise only the end
                                // moves, to the range end.
                                long[] ranges = TimeSlotUtil.getPeriodRange(date, period);
                                if (ranges[1] < beginTime) {
                                    ToastUtils.showToast(context, context.getString(R.string.end_time_smaller));
                                } else {
                                    endPeriod = period;
                                    endTime = ranges[1];
                                    String[] strings = formatTimeInfo(date);
                                    updateTimeLabel(false, strings[0], period);
                                }
                            }
                        } else {
                            // On a switch from period mode to exact time, the chosen date becomes
                            // the time of the side that was opened.
                            if (SelectTimeView.this.timeType != timeType) {
                                if (startSelected) {
                                    beginTime = date;
                                } else {
                                    endTime = date;
                                }
                                String[] strings = formatTimeInfo(date);
                                // Passes endTime to the picker before the start side
                                // recalculates it below.
                                timePicker.setTimeAndFlag(endTime, timeType);

                                // The second line now shows the clock time instead of a period
                                // name.
                                updateTimeLabel(startSelected, strings[0], strings[1]);
                                if (startSelected) {
                                    // end time defaults to two hours after the start
                                    endTime = beginTime + 7200000L;
                                    String[] endTimeStrings = formatTimeInfo(endTime);
                                    updateTimeLabel(false, endTimeStrings[0], endTimeStrings[1]);
                                }
                            } else {
                                if (startSelected) {
                                    // A start later than the current end drags the end along, e.g.
                                    // end 10:00 and new start 14:00 give end 16:00; otherwise only
                                    // the start changes.
                                    if (date > endTime) {
                                        beginTime = date;
                                        endTime = date + 7200000L;
                                        String[] endTimeStrings = formatTimeInfo(endTime);
                                        updateTimeLabel(false, endTimeStrings[0], endTimeStrings[1]);
                                        String[] strings = formatTimeInfo(date);
                                        updateTimeLabel(true, strings[0], strings[1]);
                                    } else {
                                        beginTime = date;
                                        String[] strings = formatTimeInfo(beginTime);
                                        updateTimeLabel(startSelected, strings[0], strings[1]);
                                    }
                                } else {
                                    // The return also skips the mode update and listener call
                                    // below.
                                    if (date < beginTime) {
                                        ToastUtils.showToast(context, context.getString(R.string.end_time_smaller));
                                        return;
                                    }

                                    endTime = date;
                                    String[] strings = formatTimeInfo(endTime);
                                    updateTimeLabel(startSelected, strings[0], strings[1]);
                                }
                            }
                        }

                        // Storing the mode only after the branches keeps the comparison above
                        // against the previous mode; a refused period end still reaches this line.
                        SelectTimeView.this.timeType = timeType;

                        // The listener gets the picked date, which in period mode can differ from
                        // beginTime, the range start.
                        if (startSelected) {
                            if (moreActionListener != null) {
                                moreActionListener.onTimeChanged(date, SelectTimeView.this.timeType);
                            }
                        }
                    }
                });
    }

    public int getTimeType() {
        return timeType;
    }


    /**
     * The date line goes through a label string resource; pStr is either a period name or a clock
     * time.
     */
    private void updateTimeLabel(boolean start, String timeStr, String pStr) {
        if (start) {
            startTimeTitleTv.setText(context.getString(R.string.start_time_label, timeStr));
            startTimeView.setText(pStr);
        } else {
            endTimeTitleTv.setText(context.getString(R.string.end_time_label, timeStr));
            endTimeView.setText(pStr);
        }
    }

    /**
     * Index 0 holds the date with its relative-day text, index 1 the clock time and index 2 the
     * period name from TimeSlotUtil.
     */
    private String[] formatTimeInfo(long time) {
        String[] result = new String[3];

        String timeStr = DateTimeUtils.formatDate(time) + " " + TimeFormatter.formatRelativeDay(time);
        String timeDesc = DateTimeUtils.formatTime(time);
        String periodStr = TimeSlotUtil.getPeriodName(time);

        result[0] = timeStr;
        result[1] = timeDesc;
        result[2] = periodStr;

        return result;
    }

    /**
     * Returns the start period label, set at construction and by start-side period picks;
     * exact-time picks leave it unchanged.
     */
    public String getmBeginCustomTime() {
        return startPeriod;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops the notifications.
     */
    public void setMoreAction(TimeChangeListener listener) {
        moreActionListener = listener;
    }

    public interface TimeChangeListener {
        void onTimeChanged(long time, int timeType);
    }
}
