/*
 * Shows one device calendar event in two ways. The static entry points hand the event to whatever
 * app handles ACTION_VIEW on its CalendarContract event URI. The activity itself instead reads an
 * "eventId" extra and asks SystemCalendarPresenter to load that event. The presenter answers
 * through showEvent, which stores the event and renders it in showDetail. The presenter must be
 * released in onDestroy so that no late result reaches a destroyed screen.
 */
package com.belrebex.qoffice.biz.workbench.systemcalendar;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.systemcalendar.SystemCalendarVo;
import com.belrebex.uban.R;

public class SystemCalendarDetailActivity extends SwipeBackActivity implements SystemCalendarView {

    @BindView(R.id.back)
    FontIcon backFi;

    @BindView(R.id.title)
    TextView titleTv;

    @BindView(com.belrebex.ysx.R.id.content_tv)
    TextView contentTv;

    @BindView(R.id.location_tv)
    TextView locationTv;

    @BindView(R.id.location_layout)
    LinearLayout locationLayout;

    @BindView(com.belrebex.mail.R.id.time_tv)
    TextView timeTv;

    @BindView(R.id.all_day_tv)
    TextView allDayTv;

    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Last event delivered by the presenter; null until a result arrives, and a null result hides
     * the content.
     */
    private SystemCalendarVo event;
    private SystemCalendarPresenter presenter;

    public static void start(Context context, WorkbenchDetailVo detailVo) {
        openEvent(context, detailVo.getBid(), detailVo.getExtra());
    }

    /**
     * Builds a view intent for the event's content URI, for example id 42 becomes the events URI
     * with "/42" appended. When detailStr parses into a SystemCalendarVo, its original start and
     * end times go along as begin and end extras. Otherwise the intent is sent without them.
     */
    public static void openEvent(Context context, Long id, String detailStr) {
        final Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
        final Intent intent = new Intent(Intent.ACTION_VIEW).setData(uri);
        SystemCalendarVo vo = AppUtils.fromJsonSafe(detailStr, SystemCalendarVo.class);
        if (vo != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, vo.getOriginalStartTime());
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, vo.getOriginalEndTime());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_calendar_detail);
        ButterKnife.bind(this);
        // The presenter is created before the id check, so onDestroy can always release it, even
        // when the activity finishes at once.
        presenter = new SystemCalendarPresenter(this);
        // A missing extra yields the default -1, so any negative id ends the screen without
        // loading anything.
        long eventId = getIntent().getLongExtra("eventId", -1);
        if (eventId < 0) {
            finish();
            return;
        }
        titleTv.setText(com.belrebex.ysx.R.string.title_memo_detail);
        // The content stays hidden until showDetail has an event to render.
        scrollView.setVisibility(View.GONE);
        presenter.loadEvent(eventId);
    }

    private void showDetail() {
        if (event == null) {
            scrollView.setVisibility(View.GONE);
            return;
        }
        scrollView.setVisibility(View.VISIBLE);
        contentTv.setText(TextFormatUtils.formatText(this, event.getTitle()));

        if (!TextUtils.isEmpty(event.getLocation())) {
            locationLayout.setVisibility(View.VISIBLE);
            locationTv.setText(event.getLocation());
        } else {
            locationLayout.setVisibility(View.GONE);
        }
        // An end time of 0 means no end is known, so only the start is shown: a date alone for
        // all-day events, otherwise a date and time.
        if (event.getEndTime() == 0) {
            if (event.getAllDay()) {
                timeTv.setText(DateTimeUtils.formatDate(event.getStartTime()));
                allDayTv.setVisibility(View.VISIBLE);
            } else {
                timeTv.setText(DateTimeUtils.formatDateTime(event.getStartTime()));
                allDayTv.setVisibility(View.GONE);
            }
        } else {
            // If start and end fall on the same day, a timed event shows "start date-time - end
            // time"; an all-day event shows just its date.
            if (DateTimeUtils.isSameDay(event.getStartTime(), event.getEndTime())) {
                if (event.getAllDay()) {
                    timeTv.setText(DateTimeUtils.formatDate(event.getStartTime()));
                    allDayTv.setVisibility(View.VISIBLE);
                } else {
                    timeTv.setText(DateTimeUtils.formatDateTime(event.getStartTime()) + " - " + DateTimeUtils.formatTime(event.getEndTime()));
                    allDayTv.setVisibility(View.GONE);
                }
            } else {
                // Across days, both ends are printed in full, as dates only for all-day events and
                // as date-times otherwise.
                if (event.getAllDay()) {
                    timeTv.setText(DateTimeUtils.formatDate(event.getStartTime()) + " - " + DateTimeUtils.formatDate(event.getEndTime()));
                    allDayTv.setVisibility(View.VISIBLE);
                } else {
                    timeTv.setText(DateTimeUtils.formatDateTime(event.getStartTime()) + " - " + DateTimeUtils.formatDateTime(event.getEndTime()));
                    allDayTv.setVisibility(View.GONE);
                }
            }
        }
        // The reminder row is hidden in every case; no reminder data is read from the event.
        remindTimeTv.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending load and drops the presenter's view reference, so no callback
        // touches views after destruction.
        presenter.release();
    }

    @OnClick(R.id.back)
    public void back() {
        // The keyboard is hidden before finishing so it does not stay over the previous screen.
        hideKeyboard();
        finish();
    }

    @Override
    public void showEvent(SystemCalendarVo event) {
        this.event = event;
        showDetail();
    }
}
