/*
 * Lets the user pick any number of reminder offsets for a calendar event, or no reminder at all,
 * and hands the choice back to the caller. start() packs the incoming flag and offset list under
 * the keys "isWarm" and "warmTime", and onCreate reads them back into isWarm and the sorted set
 * remindTimes. Each click in onViewClicked edits that state and then calls refreshCheckItems,
 * which redraws all ten check rows from scratch. The confirm text returns the same two keys with
 * RESULT_OK, so the caller reads the result under the names it sent. Views must be bound before
 * refreshCheckItems runs, since it touches every row.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.widget.CheckItemView;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class RemindTimeSelectActivity extends SwipeBackActivity {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.no_remind_cv)
    CheckItemView noRemindCv;
    @BindView(R.id.immediate_remind_cv)
    CheckItemView immediateRemindCv;
    @BindView(R.id.remind_5_min_cv)
    CheckItemView remind5MinCv;
    @BindView(R.id.remind_15_min_cv)
    CheckItemView remind15MinCv;
    @BindView(R.id.remind_30_min_cv)
    CheckItemView remind30MinCv;
    @BindView(R.id.remind_1_hour_cv)
    CheckItemView remind1HourCv;
    @BindView(R.id.remind_2_hour_cv)
    CheckItemView remind2HourCv;
    @BindView(R.id.remind_1_day_cv)
    CheckItemView remind1DayCv;
    @BindView(R.id.remind_2_day_cv)
    CheckItemView remind2DayCv;
    @BindView(R.id.remind_1_week_cv)
    CheckItemView remind1WeekCv;
    @BindView(com.belrebex.uban.R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Chosen offsets in milliseconds. The TreeSet keeps them unique and in ascending order, so 0
     * for the immediate row comes first when they are returned.
     */
    private Set<Long> remindTimes = new TreeSet<>();
    /**
     * False means the no-reminder row is selected; in that state refreshCheckItems ignores
     * remindTimes and checks only that row.
     */
    private boolean isWarm;

    /**
     * Opens the picker for a result; requestCode is echoed back to the caller's onActivityResult,
     * where the result extras use the same "isWarm" and "warmTime" keys.
     */
    public static void start(Activity activity, boolean isWarm, List<Long> remindTimes, int requestCode) {
        Intent intent = new Intent(activity, RemindTimeSelectActivity.class);
        intent.putExtra("isWarm", isWarm);
        IntentWrapper.putExtra(intent, "warmTime", remindTimes);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_time_select);
        ButterKnife.bind(this);

        rightTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.calendar_remind);
        rightTv.setText(com.belrebex.ysx.R.string.confirm);

        // A missing flag defaults to true, so a caller that omits it gets reminders on with
        // whatever offsets it passed.
        isWarm = getIntent().getBooleanExtra("isWarm", true);
        // The cast assumes the extra holds a list of Long; an absent or empty list leaves
        // remindTimes empty, which with isWarm true disables confirm.
        List<Long> warmTimeList = (List<Long>) IntentWrapper.getExtra(getIntent(), "warmTime");
        if (!CollectionUtils.isEmpty(warmTimeList)) {
            remindTimes.addAll(warmTimeList);
        }
        refreshCheckItems();
    }

    /**
     * Rebuilds the whole screen state from isWarm and remindTimes, so click handlers only have to
     * change those two fields. Confirm is disabled only when reminders are on but no offset is
     * chosen: isWarm true with an empty set greys it out, while isWarm false with an empty set
     * keeps it enabled.
     */
    private void refreshCheckItems() {

        if (CollectionUtils.isEmpty(remindTimes) && isWarm) {
            rightTv.setClickable(false);
            rightTv.setEnabled(false);
        } else {
            rightTv.setClickable(true);
            rightTv.setEnabled(true);
        }

        // Every row is cleared first so an offset that was just removed does not stay checked from
        // the previous pass.
        clearCheckItems();
        if (!isWarm) {
            noRemindCv.setCheck(true);
            return;
        }

        noRemindCv.setCheck(false);
        // Each offset is matched against the fixed row values in milliseconds; for example 2 * 60
        // * 60 * 1000 = 7200000 checks the two-hour row. An offset that matches no row stays in
        // the set and is returned on confirm, but no row shows it.
        for (Long remindTime : remindTimes) {
            // Null entries are skipped so unboxing in the comparisons below cannot fail.
            if (remindTime == null) continue;

            if (remindTime == 0L) {
                immediateRemindCv.setCheck(true);
            } else if (remindTime == 5 * 60 * 1000) {
                remind5MinCv.setCheck(true);
            } else if (remindTime == 15 * 60 * 1000) {
                remind15MinCv.setCheck(true);
            } else if (remindTime == 30 * 60 * 1000) {
                remind30MinCv.setCheck(true);
            } else if (remindTime == 60 * 60 * 1000) {
                remind1HourCv.setCheck(true);
            } else if (remindTime == 2 * 60 * 60 * 1000) {
                remind2HourCv.setCheck(true);
            } else if (remindTime == 24 * 60 * 60 * 1000) {
                remind1DayCv.setCheck(true);
            } else if (remindTime == 2 * 24 * 60 * 60 * 1000) {
                remind2DayCv.setCheck(true);
            } else if (remindTime == 7 * 24 * 60 * 60 * 1000) {
                remind1WeekCv.setCheck(true);
            }
        }
    }

    private void clearCheckItems() {
        noRemindCv.setCheck(false);
        immediateRemindCv.setCheck(false);
        remind5MinCv.setCheck(false);
        remind15MinCv.setCheck(false);
        remind30MinCv.setCheck(false);
        remind1HourCv.setCheck(false);
        remind2HourCv.setCheck(false);
        remind1DayCv.setCheck(false);
        remind2DayCv.setCheck(false);
        remind1WeekCv.setCheck(false);
    }

    /**
     * All twelve clickable views route here. Each offset row toggles its value in remindTimes and
     * forces isWarm to true, so tapping a row after choosing no reminder switches reminders back
     * on.
     */
    @OnClick({R.id.back, R.id.right_tv, R.id.no_remind_cv, R.id.immediate_remind_cv, R.id.remind_5_min_cv,
            R.id.remind_15_min_cv, R.id.remind_30_min_cv, R.id.remind_1_hour_cv, R.id.remind_2_hour_cv,
            R.id.remind_1_day_cv, R.id.remind_2_day_cv, R.id.remind_1_week_cv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Confirm is reachable only while refreshCheckItems has it enabled.
            case R.id.right_tv:
                Intent intent = new Intent();
                intent.putExtra("isWarm", isWarm);
                IntentWrapper.putExtra(intent, "warmTime", remindTimes);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.no_remind_cv:
                // Flips isWarm and always empties the offsets. From reminders on, this becomes no
                // reminder; from no reminder, it becomes reminders on with nothing chosen, which
                // leaves confirm disabled.
                isWarm = !isWarm;
                remindTimes.clear();
                refreshCheckItems();
                break;
            case R.id.immediate_remind_cv:
                isWarm = true;
                // A second tap on the same row removes the value. The L suffix on these constants
                // matters: it makes contains and remove look up a Long rather than an Integer,
                // which would never match.
                if (remindTimes.contains(0L)) {
                    remindTimes.remove(0L);
                } else {
                    remindTimes.add(0L);
                }
                refreshCheckItems();
                break;
            case R.id.remind_5_min_cv:
                isWarm = true;
                if (remindTimes.contains(5 * 60 * 1000L)) {
                    remindTimes.remove(5 * 60 * 1000L);
                } else {
                    remindTimes.add(5 * 60 * 1000L);
                }
                refreshCheckItems();
                break;
            case R.id.remind_15_min_cv:
                isWarm = true;
                if (remindTimes.contains(15 * 60 * 1000L)) {
                    remindTimes.remove(15 * 60 * 1000L);
                } else {
                    remindTimes.add(15 * 60 * 1000L);
                }
                refreshCheckItems();
                break;
            case R.id.remind_30_min_cv:
                isWarm = true;
                if (remindTimes.contains(30 * 60 * 1000L)) {
                    remindTimes.remove(30 * 60 * 1000L);
                } else {
                    remindTimes.add(30 * 60 * 1000L);
                }
                refreshCheckItems();
                break;
            case R.id.remind_1_hour_cv:
                isWarm = true;
                if (remindTimes.contains(60 * 60 * 1000L)) {
                    remindTimes.remove(60 * 60 * 1000L);
                } else {
                    remindTimes.add(60 * 60 * 1000L);
                }
                refreshCheckItems();
                break;
            case R.id.remind_2_hour_cv:
                isWarm = true;
                if (remindTimes.contains(2 * 60 * 60 * 1000L)) {
                    remindTimes.remove(2 * 60 * 60 * 1000L);
                } else {
                    remindTimes.add(2 * 60 * 60 * 1000L);
                }
                refreshCheckItems();
                break;
            case R.id.remind_1_day_cv:
                isWarm = true;
                if (remindTimes.contains(24 * 60 * 60 * 1000L)) {
                    remindTimes.remove(24 * 60 * 60 * 1000L);
                } else {
                    remindTimes.add(24 * 60 * 60 * 1000L);
                }
                refreshCheckItems();
                break;
            case R.id.remind_2_day_cv:
                isWarm = true;
                if (remindTimes.contains(2 * 24 * 60 * 60 * 1000L)) {
                    remindTimes.remove(2 * 24 * 60 * 60 * 1000L);
                } else {
                    remindTimes.add(2 * 24 * 60 * 60 * 1000L);
                }
                refreshCheckItems();
                break;
            case R.id.remind_1_week_cv:
                isWarm = true;
                if (remindTimes.contains(7 * 24 * 60 * 60 * 1000L)) {
                    remindTimes.remove(7 * 24 * 60 * 60 * 1000L);
                } else {
                    remindTimes.add(7 * 24 * 60 * 60 * 1000L);
                }
                refreshCheckItems();
                break;
            default:
                break;
        }
    }
}
