/*
 * Shows a year-only picker inflated from year_picker, keeping the selected year in one int that
 * starts from the given calendar or the current time. init looks up the views by id, wires the
 * confirm and cancel clicks, registers this view as the wheel's select listener and fills the
 * wheel through refreshData. Wheel selections update the year field, and confirming hands the
 * listener the start of that year as milliseconds.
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

public class yyyyPicker extends RelativeLayout implements PickerView.OnSelectListener {

    private int year;
    private List<String> yearList;

    private PickerListener pickListener;

    private Context context;

    View bgView;
    PickerView yearPickview;
    LinearLayout dialogContent;
    TextView confirmTv;
    TextView cancelTv;
    RelativeLayout rootLayout;

    public yyyyPicker(Context context, Calendar calendar) {
        super(context);
        this.context = context;
        init(calendar);
    }

    public yyyyPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(null);
    }

    public yyyyPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(null);
    }

    private void init(Calendar calendar) {
        View view = inflate(context, R.layout.year_picker, this);
        bgView = view.findViewById(R.id.bg_view);
        yearPickview = view.findViewById(R.id.year_pickview);
        dialogContent = view.findViewById(R.id.dialog_content);
        confirmTv = view.findViewById(R.id.confirm_tv);
        cancelTv = view.findViewById(R.id.btnCancel);
        rootLayout = view.findViewById(R.id.layout);
        // Month 0 and day 1 are passed, so the listener receives January 1 of the chosen year at
        // midnight, as computed by DateTimeUtils.
        confirmTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (pickListener != null) {
                    pickListener.onTimeSelected(DateTimeUtils.getTimeMillis(year, 0, 1, 0, 0));
                }
            }
        });
        // Cancel only hides the view; year keeps its value.
        cancelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                setVisibility(GONE);
            }
        });
        // refreshData below needs yearPickview, so the lookups above must run before this point.
        if (null == calendar) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        year = calendar.get(Calendar.YEAR);
        yearPickview.setOnSelectListener(this);
        refreshData();
    }

    private void refreshData() {
        // The year list is always built around the current year, since this picker has no start or
        // end year.
        yearList = PickerDataUtils.getYearList(year);
        yearPickview.setData(yearList);
        yearPickview.setSelected(PickerDataUtils.formatYear(year));
    }


    public void setPickerListener(PickerListener listener) {
        this.pickListener = listener;
    }

    @Override
    public void onSelect(PickerView view, int position, String value) {

        int i = view.getId();
        // Only the year wheel is handled, and a negative parse result keeps the previous year.
        if (i == R.id.year_pickview) {
            int newYear = PickerDataUtils.parseYear(value);
            if (newYear >= 0) {
                year = newYear;
            }
        }
    }

    /**
     * 设置当前时间
     */
    public void setTime(long millisTime) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millisTime);
        this.year = c.get(Calendar.YEAR);
        refreshData();
    }

    /**
     * 设置当前时间 Calendar
     */
    public void setTime(Calendar time) {
        this.year = time.get(Calendar.YEAR);
        refreshData();
    }

    public int getYear() {
        return year;
    }

    /**
     * Stores the year without range checks and rebuilds the wheel around it.
     */
    public void setYear(int year) {
        this.year = year;
        refreshData();
    }

    public void setMainColor(String color){
        if (!TextUtils.isEmpty(color)){
            // Empty or unparsable colours leave the views as they are.
            try {
                int colorCode = Color.parseColor(color);
                yearPickview.setLineColor(colorCode);
                confirmTv.setTextColor(colorCode);
            }catch (Exception e){}

        }
    }

}
