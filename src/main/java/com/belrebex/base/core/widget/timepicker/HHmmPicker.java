/*
 * Hour-and-minute picker view with two PickerView wheels: yearPickView shows hours and
 * monthPickView shows minutes. initView finds the views, wires the confirm and cancel clicks,
 * seeds hour and minute from a Calendar or the current time, and fills the wheels through
 * refreshData. Wheel changes come back through onSelect, which updates hour or min and rewrites
 * the title as HH:mm. Confirm combines the stored year, month and day with hour and min into epoch
 * millis for the PickerListener, and only setTime fills that date part.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;
import com.belrebex.component.util.format.DateTimeUtils;

import java.util.Calendar;
import java.util.List;

public class HHmmPicker extends RelativeLayout implements PickerView.OnSelectListener {
    View bgView;
    TextView titleDateTv;
    LinearLayout titleLayout;
    PickerView yearPickView;
    PickerView monthPickView;
    LinearLayout dialogContent;
    TextView confirmTv;
    TextView cancelTv;
    RelativeLayout contentLayout;

    private List<String> hourList;
    private List<String> minList;

    /**
     * Hour of day from 0 to 23, read from Calendar.HOUR_OF_DAY or parsed from the hour wheel.
     */
    private int hour;
    private int min;
    /**
     * These date fields go out with every confirmed time, and only setTime writes them, so before
     * that call they hold 0.
     */
    private int year;
    private int month;
    private int day;


    private Context context;

    private PickerListener pickerListener;

    /**
     * Seeds the wheels from c, and a null c falls back to the current time.
     */
    public HHmmPicker(Context context, Calendar c) {
        super(context);

        this.context = context;
        initView(c);

    }

    public HHmmPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(null);
    }

    public HHmmPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(null);
    }

    /**
     * Every constructor must run this once, because the click listeners and refreshData use the
     * views found here.
     */
    private void initView(Calendar c) {
        View view = inflate(context, R.layout.year_month_picker, this);
        bgView = view.findViewById(R.id.bg_view);
        titleDateTv = view.findViewById(R.id.title_date_tv);

        titleLayout = view.findViewById(R.id.title);
        yearPickView = view.findViewById(R.id.year_pickview);
        monthPickView = view.findViewById(R.id.month_pickview);
        dialogContent = view.findViewById(R.id.dialog_content);
        confirmTv = view.findViewById(R.id.confirm_tv);
        cancelTv = view.findViewById(R.id.btnCancel);
        contentLayout = view.findViewById(R.id.layout);

        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap reports one time. Confirm does not hide the view; only cancel does.
        confirmTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (pickerListener != null) {
                    // For example, hour 9 and min 5 give the millis of 09:05 on the stored year,
                    // month and day.
                    long millis = DateTimeUtils.getTimeMillis(year, month, day, hour, min);
                    pickerListener.onTimeSelected(millis);
                }
            }
        });
        cancelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setVisibility(GONE);
            }
        });

        // Only initView falls back to the current time; the setTime overloads have no null
        // fallback.
        if (c == null) {
            c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
        }
        // Only hour and minute are taken here; year, month and day are left unchanged.
        hour = c.get(Calendar.HOUR_OF_DAY);
        min = c.get(Calendar.MINUTE);

        yearPickView.setOnSelectListener(this);
        monthPickView.setOnSelectListener(this);


        refreshData();
    }

    /**
     * Rebuilds both wheels from the fixed hour and minute lists and selects the entries for hour
     * and min. It does not touch the title, which only onSelect writes.
     */
    private void refreshData() {
        hourList = PickerDataUtils.getHourList();
        minList = PickerDataUtils.getMinuteList();

        yearPickView.setData(hourList);
        yearPickView.setSelected(PickerDataUtils.formatHour(hour));

        monthPickView.setData(minList);
        monthPickView.setSelected(PickerDataUtils.formatMinute(min));
    }


    public void setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Either wheel calls this, and the view id decides which field changes. Integer.valueOf throws
     * NumberFormatException on text that is not a number, so the wheel items must parse as
     * integers.
     */
    @Override
    public void onSelect(PickerView view, int position, String text) {
        StringBuffer sb = new StringBuffer();

        if (view.getId() == R.id.year_pickview) {
            int current = Integer.valueOf(text);
            if (current >= 0) {
                hour = current;
            }
        } else if (view.getId() == R.id.month_pickview) {
            int current = Integer.valueOf(text);
            if (current >= 0) {
                min = current;
            }
        }

        // Pads each part to two digits: hour 9 with min 5 gives "09:05", and hour 14 with min 30
        // gives "14:30".
        if (hour<10){
            sb.append("0");
        }
        sb.append(hour);
        sb.append(":");
        if (min<10){
            sb.append("0");
        }
        sb.append(min);
        titleDateTv.setText(sb.toString());
    }


    /**
     * Fills the date part that confirm sends as well as hour and min, then reselects the wheels.
     */
    public void setTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        year = cal.get(Calendar.YEAR);

        hour = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);
        refreshData();

    }
    public void setTime(Calendar cal) {
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);

        hour = cal.get(Calendar.HOUR_OF_DAY);
        min = cal.get(Calendar.MINUTE);
        refreshData();

    }

    public int getHour() {
        return hour;
    }

    /**
     * There is no range check here; refreshData selects the wheel entry for whatever value is
     * given.
     */
    public void setHour(int hour) {
        this.hour = hour;
        refreshData();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        refreshData();
    }
    /**
     * A null or empty colorStr leaves the colors unchanged. Color.parseColor runs before any
     * setter, so an unparsable string throws before anything is recolored, and the catch returns
     * with all colors as they were.
     */
    public void setMainColor(String colorStr) {
        if (!TextUtils.isEmpty(colorStr)) {
            try {
                int mainColor = Color.parseColor(colorStr);
                titleDateTv.setTextColor(mainColor);
                // 设置选中的线
                yearPickView.setLineColor(mainColor);
                monthPickView.setLineColor(mainColor);
                confirmTv.setTextColor(mainColor);
            } catch (Exception e) {
                return;
            }
        }
    }
}
