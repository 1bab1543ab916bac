/*
 * Lets the user choose how often a memo reminder repeats and returns the choice to the calling
 * activity. start launches it for a result with frequencyType and dayInterval extras. onCreate
 * reads them and marks the matching row. Tapping a row or picking a custom interval updates both
 * fields and goes through onBackPressed, as the back button does, so these exits return RESULT_OK
 * with the current pair. Type codes: 0 never row, 1 everyday, 2 every week, 3 every month, 4
 * weekday, 5 every year, 6 custom, where only 6 uses dayInterval.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.StringPickerDialog;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒设置
 */
public class RemindFrequencyActivity extends SwipeBackActivity {

  @BindView(R.id.back)
  FontIcon back;
  @BindView(R.id.never_fi)
  FontIcon neverFi;
  @BindView(R.id.never_layout)
  RelativeLayout neverLayout;
  @BindView(R.id.everyday_fi)
  FontIcon everydayFi;
  @BindView(R.id.everyday_layout)
  RelativeLayout everydayLayout;
  @BindView(R.id.weekday_fi)
  FontIcon weekdayFi;
  @BindView(R.id.weekday_layout)
  RelativeLayout weekdayLayout;
  @BindView(R.id.every_week_fi)
  FontIcon everyWeekFi;
  @BindView(R.id.every_week_layout)
  RelativeLayout everyWeekLayout;
  @BindView(R.id.every_month_fi)
  FontIcon everyMonthFi;
  @BindView(R.id.every_month_layout)
  RelativeLayout everyMonthLayout;
  @BindView(R.id.every_year_fi)
  FontIcon everyYearFi;
  @BindView(R.id.every_year_layout)
  RelativeLayout everyYearLayout;
  @BindView(R.id.custom_fi)
  FontIcon customFi;
  @BindView(R.id.custom_tv)
  TextView customTv;
  @BindView(R.id.custom_right_fi)
  FontIcon customRightFi;
  @BindView(com.belrebex.ysx.R.id.custom_layout)
  RelativeLayout customLayout;

  /**
   * One of the codes 0 to 6 from the mapping in onClick; other values show no selection.
   */
  private int frequencyType;

  /**
   * Days between reminders for type 6; every fixed row resets it to 0.
   */
  private int dayInterval;

  /**
   * The caller reads the same two extra keys back in onActivityResult under requestCode.
   */
  public static void start(
      Activity activity,
      int frequencyType,
      int dayInterval,
      int requestCode) {
    Intent intent = new Intent(activity, RemindFrequencyActivity.class);
    intent.putExtra("frequencyType", frequencyType);
    intent.putExtra("dayInterval", dayInterval);
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_frequency_type);
    ButterKnife.bind(this);

    // Missing extras fall back to 0, which selects the never row with no interval.
    frequencyType = getIntent().getIntExtra("frequencyType", 0);
    dayInterval = getIntent().getIntExtra("dayInterval", 0);

    refreshSelection();
  }

  private void refreshSelection() {
    hideAllIcons();
    // Mapping a type to its icon: 2 marks every week and 4 marks weekday, so the codes do not
    // follow the row order on screen.
    switch (frequencyType) {
      case 0:
        neverFi.setVisibility(View.VISIBLE);
        break;
      case 1:
        everydayFi.setVisibility(View.VISIBLE);
        break;
      case 2:
        everyWeekFi.setVisibility(View.VISIBLE);
        break;
      case 3:
        everyMonthFi.setVisibility(View.VISIBLE);
        break;
      case 4:
        weekdayFi.setVisibility(View.VISIBLE);
        break;
      case 5:
        everyYearFi.setVisibility(View.VISIBLE);
        break;
      case 6:
        customFi.setVisibility(View.VISIBLE);
        customRightFi.setVisibility(View.VISIBLE);
        customTv.setVisibility(View.VISIBLE);
        // With dayInterval 0 the custom text keeps whatever the layout shows.
        if (dayInterval > 0) {
          customTv.setText(getString(R.string.memo_day_interval, dayInterval));
        }
        break;
      default:
    }
  }

  private void hideAllIcons() {
    neverFi.setVisibility(View.GONE);
    everydayFi.setVisibility(View.GONE);
    weekdayFi.setVisibility(View.GONE);
    everyWeekFi.setVisibility(View.GONE);
    everyMonthFi.setVisibility(View.GONE);
    everyYearFi.setVisibility(View.GONE);
  }

  @Override
  public void onBackPressed() {
    // The result always carries both extras, even when nothing changed since launch.
    Intent intent = new Intent();
    intent.putExtra("frequencyType", frequencyType);
    intent.putExtra("dayInterval", dayInterval);
    setResult(Activity.RESULT_OK, intent);
    beforeFinish();
    finish();
  }

  /**
   * One handler serves the back icon and all seven rows, branching on the clicked id.
   */
  @OnClick({R.id.back, R.id.never_layout, R.id.everyday_layout,
          R.id.weekday_layout, R.id.every_week_layout, R.id.every_month_layout,
          R.id.every_year_layout, com.belrebex.ysx.R.id.custom_layout})
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back:
        onBackPressed();
        break;
      case R.id.never_layout:
        // Each fixed row sets its code, clears the interval, updates the icons and returns at
        // once, without a confirm step.
        frequencyType = 0;
        dayInterval = 0;
        hideAllIcons();
        neverFi.setVisibility(View.VISIBLE);
        onBackPressed();
        break;
      case R.id.everyday_layout:
        frequencyType = 1;
        dayInterval = 0;
        hideAllIcons();
        everydayFi.setVisibility(View.VISIBLE);
        onBackPressed();
        break;
      case R.id.weekday_layout:
        frequencyType = 4;
        dayInterval = 0;
        hideAllIcons();
        weekdayFi.setVisibility(View.VISIBLE);
        onBackPressed();
        break;
      case R.id.every_week_layout:
        frequencyType = 2;
        dayInterval = 0;
        hideAllIcons();
        everyWeekFi.setVisibility(View.VISIBLE);
        onBackPressed();
        break;
      case R.id.every_month_layout:
        frequencyType = 3;
        dayInterval = 0;
        hideAllIcons();
        everyMonthFi.setVisibility(View.VISIBLE);
        onBackPressed();
        break;
      case R.id.every_year_layout:
        frequencyType = 5;
        dayInterval = 0;
        hideAllIcons();
        everyYearFi.setVisibility(View.VISIBLE);
        onBackPressed();
        break;
      case com.belrebex.ysx.R.id.custom_layout:
        // Builds 365 entries, from 1 to 365, each a number followed by a one-character suffix;
        // setCustomInterval relies on that suffix being exactly one character.
        List<String> items = new ArrayList<>();
        for (int i = 1; i <= 365; i++) {
          items.add(i + "天");
        }
        // The picker calls setCustomInterval with the chosen string; the custom type is set only
        // once a value is picked.
        StringPickerDialog dialog = new StringPickerDialog(this, items, value -> setCustomInterval(value));
        dialog.show();
        dialog.setPickerTitle(getString(R.string.memo_repeat_custom_dialog_title));
        // Preselects the current interval, e.g. 30 selects the entry for 30, or the first entry
        // when none is set.
        if (dayInterval > 0) {
          dialog.setSelectedItem(dayInterval + "天");
        } else {
          dialog.setSelectedItem("1天");
        }
        break;
      default:
    }
  }

  /**
   * Turns a picked entry into type 6 and returns right away.
   */
  private void setCustomInterval(String days) {
    frequencyType = 6;
    try {
      // Drops the last character and parses the rest, e.g. the entry for 30 yields 30; if parsing
      // fails the previous dayInterval is kept while the type still becomes 6.
      dayInterval = Integer.valueOf(days.substring(0, days.length() - 1));
    } catch (Exception ignored) {
    }
    hideAllIcons();
    customFi.setVisibility(View.VISIBLE);
    customRightFi.setVisibility(View.VISIBLE);
    customTv.setVisibility(View.VISIBLE);
    customTv.setText(getString(R.string.memo_day_interval, dayInterval));
    onBackPressed();
  }
}
