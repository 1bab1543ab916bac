/*
 * A date wheel paired with a wheel of caller-supplied strings, reported together on confirm.
 * initView copies the caller's options, picks a default string, and seeds year, month and day from
 * a Calendar or the current time. onSelect keeps those fields in step with the wheels and
 * refreshes the title date and weekday. confirm sends midnight of the chosen day and the chosen
 * string to the DateSelectListener, and setTime, setCustomList and setCustomSelected each reset
 * part of that state later.
 */
package com.belrebex.base.core.widget.timepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.R;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateAndCustomPicker extends FrameLayout implements PickerView.OnSelectListener {
    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.title_date_tv)
    TextView titleDateTv;
    @BindView(R.id.title_weekday_tv)
    TextView titleWeekdayTv;
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.date_pickview)
    PickerView datePickview;
    @BindView(R.id.custom_pickview)
    PickerView customPickview;
    @BindView(R.id.dialog_content)
    LinearLayout dialogContent;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.layout)
    RelativeLayout layout;

    private Context context;
    private DateSelectListener listener;

    /**
     * Year, zero-based month from Calendar.MONTH, and day of the chosen date; no time of day is
     * stored.
     */
    private int year;
    private int month;
    private int day;
    private String customValue;

    /**
     * The picker's own copy of the options; setCustomList replaces its contents but not the list
     * object.
     */
    private List<String> customList = new ArrayList<>();

    public DateAndCustomPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(null, null, null);
    }

    public DateAndCustomPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(null, null, null);
    }

    public DateAndCustomPicker(Context context, Calendar calendar, List<String> customList, String customValue) {
        super(context);
        this.context = context;
        initView(calendar, customList, customValue);
    }

    private void initView(Calendar calendar, List<String> customList, String customValue) {
        inflate(context, R.layout.flex_custom_date_picker, this);
        ButterKnife.bind(this);
        if (calendar == null) {
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
        }
        // Copies the caller's entries, so later changes to the caller's list do not reach this
        // picker.
        if (!CollectionUtils.isEmpty(customList)) {
            this.customList.addAll(customList);
        }
        this.customValue = customValue;
        // With no preselected value, the first option becomes the default; for example, options A,
        // B, C with a null value start on A.
        if (TextUtils.isEmpty(this.customValue) && !CollectionUtils.isEmpty(this.customList)) {
            this.customValue = this.customList.get(0);
        }
        datePickview.setOnSelectListener(this);
        customPickview.setOnSelectListener(this);
        showCalendar(calendar);
    }

    /**
     * Loads the date wheel for the year and the option wheel; unlike onSelect, it leaves the title
     * date and weekday texts unchanged.
     */
    private void showCalendar(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        List<String> list = PickerDataUtils.getDaysOfYear(year);

        datePickview.setData(list);
        datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
        customPickview.setData(customList);
        customPickview.setSelected(customValue);
    }

    @Override
    public void onSelect(PickerView view, int index, String value) {
        int id = view.getId();

        if (id == R.id.date_pickview) {
            if (!TextUtils.isEmpty(value)) {
                int[] monthDay = PickerDataUtils.parseMonthDay(value);
                int oldMonth = month;
                month = monthDay[0];
                day = monthDay[1];

                // A move from month 11 to 0 wraps into the next year, and a move from 0 to 11
                // wraps into the previous one. The year is adjusted, and the wheel is reloaded
                // with that year's days and reselected at the same month and day.
                if (oldMonth == 11 && month == 0) {
                    //12月-->一月
                    year++;
                    List<String> list = PickerDataUtils.getDaysOfYear(year);
                    datePickview.setData(list);
                    datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
                } else if (oldMonth == 0 && month == 11) {
                    //一月-->12月
                    year--;
                    List<String> list = PickerDataUtils.getDaysOfYear(year);
                    datePickview.setData(list);
                    datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
                }

                // The title texts follow every non-empty date selection and use the year as
                // adjusted above.
                titleDateTv.setText(PickerDataUtils.formatDate(year, month, day));
                titleWeekdayTv.setText(PickerDataUtils.getWeekdayName(year, month, day));
            }
        } else if (id == R.id.custom_pickview) {
            customValue = value;
        }
    }

    /**
     * Sends the chosen date at hour 0 and minute 0 together with the chosen option; with no
     * listener set, nothing happens.
     */
    @OnClick(R.id.confirm_tv)
    public void confirm() {
        if (listener != null) {
            long milliseconds = DateTimeUtils.getTimeMillis(year, month, day, 0, 0);
            listener.onConfirm(milliseconds, customValue);
        }
    }

    @OnClick(R.id.btnCancel)
    public void cancel() {
        setVisibility(GONE);
    }

    public void setPickerListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the value even if it is not among the options; confirm reports it exactly as given.
     */
    public void setCustomSelected(String value) {
        this.customValue = value;
        customPickview.setSelected(value);
    }

    /**
     * The picker's copy is cleared first, so a null or empty list leaves it with no options; the
     * wheel receives the passed list itself.
     */
    public void setCustomList(List<String> list) {
        customList.clear();
        if (!CollectionUtils.isEmpty(list)) {
            customList.addAll(list);
        }
        customPickview.setData(list);
    }

    /**
     * Both setTime overloads reset only the date wheel and fields; the option selection and the
     * title texts stay as they were.
     */
    public void setTime(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        List<String> list = PickerDataUtils.getDaysOfYear(year);

        datePickview.setData(list);
        datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
    }

    public void setTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        List<String> list = PickerDataUtils.getDaysOfYear(year);

        datePickview.setData(list);
        datePickview.setSelected(PickerDataUtils.formatMonthDay(month, day));
    }

    /**
     * Applies one colour to the two title texts, the date wheel's line and the confirm text; the
     * option wheel keeps its own colours.
     */
    public void setMainColor(int color) {
        titleDateTv.setTextColor(color);
        titleWeekdayTv.setTextColor(color);
        datePickview.setLineColor(color);
        confirmTv.setTextColor(color);
    }

    interface DateSelectListener {
        void onConfirm(long milliseconds, String value);
    }
}
