/*
 * Shows one holiday, looked up by the id that start() puts in the intent, and lets the user begin
 * a new reminder for its date. onCreate binds the views, hides the body and asks HolidayPresenter
 * to load that id. The presenter answers through showHoliday and the loading and message
 * callbacks. The holiday is stored in a field that updateViews renders and newMemo reads.
 */
package com.belrebex.qoffice.biz.workbench.holiday;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.workbench.model.holiday.HolidayVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.uban.R;

import java.util.Calendar;

public class HolidayDetailActivity extends SwipeBackActivity implements HolidayView {
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(com.belrebex.ysx.R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(com.belrebex.ysx.R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(com.belrebex.ysx.R.id.weekday_tv)
    TextView weekdayTv;
    @BindView(R.id.holiday_name_tv)
    TextView holidayNameTv;
    @BindView(R.id.holiday_desc_tv)
    TextView holidayDescTv;
    @BindView(R.id.new_memo_tv)
    TextView newMemoTv;
    @BindView(R.id.body_scroll_view)
    CustomScrollView bodyScrollView;
    private HolidayPresenter presenter;
    private Unbinder unbinder;

    /**
     * Null until showHoliday first runs.
     */
    private HolidayVo holiday;

    /**
     * The long is the holiday's id, stored under the key that onCreate reads.
     */
    public static void start(Context context, long holiday) {
        Intent intent = new Intent(context, HolidayDetailActivity.class);
        intent.putExtra("holidayId", holiday);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_detail);
        // Binding and the presenter come before the id check because onDestroy, which still runs
        // after finish(), unbinds and disposes both.
        unbinder = ButterKnife.bind(this);
        presenter = new HolidayPresenter(this);
        // A missing extra reads as -1, so an absent id and any negative id both close the screen
        // without loading.
        long holidayId = getIntent().getLongExtra("holidayId", -1L);
        if (holidayId < 0) {
            finish();
            return;
        }
        titleTv.setText(com.belrebex.ysx.R.string.holiday_title);
        bodyScrollView.setVisibility(View.GONE);
        presenter.loadHoliday(holidayId);

    }

    /**
     * A null holiday or an empty name keeps the whole body hidden instead of showing blank fields.
     * Otherwise the month, day and weekday labels all come from holidayTime.
     */
    private void updateViews() {
        if (holiday == null || TextUtils.isEmpty(holiday.getHolidayName())) {
            bodyScrollView.setVisibility(View.GONE);
            return;
        }
        bodyScrollView.setVisibility(View.VISIBLE);
        dateMonthTv.setText(TimeFormatter.formatRelativeDay(holiday.getHolidayTime()));
        dateDayTv.setText(TimeFormatter.getDayOfMonth(holiday.getHolidayTime()));
        weekdayTv.setText(TimeFormatter.getWeekdayName(holiday.getHolidayTime()));
        if (!TextUtils.isEmpty(holiday.getHolidayName())) {
            holidayNameTv.setText(holiday.getHolidayName());
        }
        // With no description the row is removed from the layout, so it takes no space.
        if (!TextUtils.isEmpty(holiday.getHolidayDesc())) {
            holidayDescTv.setText(TextFormatUtils.formatText(this, holiday.getHolidayDesc()));
            holidayDescTv.setVisibility(View.VISIBLE);
        } else {
            holidayDescTv.setVisibility(View.GONE);
        }

        // The new-reminder button appears only when isBeforeMinDate is false for the start of the
        // holiday's day, so the time within that day has no effect.
        if (TimeFormatter.isBeforeMinDate(Long.valueOf(DateTimeUtils.getDayStart(holiday.getHolidayTime())))) {
            newMemoTv.setVisibility(View.GONE);
        } else {
            newMemoTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        // Disposing first cancels a load still in flight before unbind sets the bound fields to
        // null.
        super.onDestroy();
        presenter.dispose();
        unbinder.unbind();
    }

    @Override
    public void showHoliday(HolidayVo holiday) {
        this.holiday = holiday;
        updateViews();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void onMessage(String msg) {
        showToast(msg);
    }

    @OnClick(R.id.back)
    public void back() {
        hideKeyboard();
        finish();
    }

    @OnClick(R.id.new_memo_tv)
    public void newMemo() {
        OfficeEvents.onEvent(ClickEvents.workbenchHolidayreminderDetailpageCreatereminderClick);
        // -1 stays when isSameDay finds the holiday on the server time's day. Otherwise the
        // reminder is set to 9:00 on the holiday's date in the default time zone. For example,
        // 14:30:15 becomes 9:00:15, since only the hour and minute are replaced.
        long remindTime = -1L;
        if (!DateTimeUtils.isSameDay(AccountManager.getInstance().getServerTime(), holiday.getHolidayTime())) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(holiday.getHolidayTime());
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            remindTime = calendar.getTimeInMillis();
        }
        TeamRemindVo remindVo = new TeamRemindVo();
        remindVo.setRemindTime(remindTime);
        CreateOrEditNewRemindActivity.start(this, remindVo);
    }
}
