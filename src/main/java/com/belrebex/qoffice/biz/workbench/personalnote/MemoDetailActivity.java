/*
 * Shows one personal memo loaded by id, with its text, voice recording, remind time and repeat
 * rule, reminder channels and an optional mail block, and offers edit, copy and delete from a
 * popup menu. onCreate reads the id from the intent and has MemoDetailPresenter load it; the
 * presenter answers through showMemo, onMemoDeleted, onMessage and the loading hooks. Edit opens
 * the editor for a result with request code 10001, and a successful result reloads the memo. The
 * dataChanged flag records an edit or copy, so leaving the screen reports RESULT_OK to the caller.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.workbench.WorkbenchNavigator;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MemoDetailActivity extends SwipeBackActivity implements MemoDetailContract.MemoDetailView {

    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.more_fi)
    FontIcon mMoreFi;
    @BindView(R.id.record_view)
    RecordProgressView mRecordView;
    @BindView(com.belrebex.ysx.R.id.content_tv)
    TextView mContentTv;
    @BindView(R.id.alert_time_tv)
    TextView mAlertTimeTv;
    @BindView(com.belrebex.ysx.R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.msg_layout)
    LinearLayout msgLayout;
    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.week_report_tv)
    TextView weekReportTv;
    @BindView(R.id.mail_layout)
    RelativeLayout mMailLayout;

    /**
     * onMenuItemClick reads entries here by the clicked view's tag index, so the order set in
     * showMoreMenu decides what each index means.
     */
    private List<ActionPopup.ActionItem> menuItems = new ArrayList<>();
    private ActionPopup moreMenu;

    private MemoDetailPresenter presenter;

    /**
     * Holds -1 when the intent had no id, which closes the screen; later replaced by any id the
     * editor returns.
     */
    private Long memoId;
    private MemoVO memo;
    /**
     * Set after an edit or copy; every way out of the screen then reports RESULT_OK.
     */
    private boolean dataChanged = false;
    /**
     * Epoch milliseconds of the day the memo was opened for, or 0 when the intent gave none.
     */
    private long selectedDate;

    /**
     * A null memoId leaves the extra out, so onCreate reads the default -1 and closes the screen
     * with a toast.
     */
    public static Intent createIntent(Context context, Long memoId) {
        Intent intent = new Intent(context, MemoDetailActivity.class);
        if (memoId != null) {
            intent.putExtra("memoId", memoId);
        }
        return intent;
    }

    /**
     * The date is stored even when memoId is null; showMemo uses it to move a repeating memo's
     * remind time onto that day.
     */
    public static Intent createIntentForDate(Context context, Long memoId, long date) {
        Intent intent = new Intent(context, MemoDetailActivity.class);
        if (memoId != null) {
            intent.putExtra("memoId", memoId);
        }
        intent.putExtra("selectedDate", date);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_memo);
        ButterKnife.bind(this);
        bindListeners();

        // The primitive result is boxed into the Long field, and the comparison with -1 unboxes it
        // again.
        memoId = getIntent().getLongExtra("memoId", -1);
        if (memoId == -1) {
            showToast(getResources().getString(com.belrebex.ysx.R.string.resource_does_not_exist));
            finish();
            return;
        }
        selectedDate = getIntent().getLongExtra("selectedDate", 0);
        presenter = new MemoDetailPresenter(this, memoId);
        // The content stays hidden until showMemo gets a memo with text or voice; if both are
        // blank it remains hidden.
        rootLayout.setVisibility(View.GONE);
        presenter.loadMemo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped only when the record view is on screen and has a recording path.
        if (mRecordView.isShown() && !StringUtils.isBlank(mRecordView.getmRecordPath())) {
            mRecordView.stop();
        }
    }

    private void bindListeners() {
        mContentTv.setOnLongClickListener(this::copyContent);
    }

    private boolean copyContent(View view) {
        ClipboardUtils.copyText(mContentTv.getText().toString());
        showToast(getString(com.belrebex.base.R.string.copy_success));
        // Returning true consumes the long click, so no other long-click handling follows the
        // copy.
        return true;
    }


    @Override
    public void showMemo(MemoVO memo) {
        // For a memo with neither text nor voice nothing is drawn and this.memo is not assigned,
        // so it keeps its earlier value.
        if (StringUtils.isBlank(memo.getContent()) && StringUtils.isBlank(memo.getVoiceUrl())) {
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        this.memo = memo;

        // A repeating memo opened for a given day shows its remind time on that day
        if (selectedDate > 0 && this.memo.getFrequencyType() != 0) {
            // Takes year, month and day from selectedDate but keeps the remind time's hour, minute
            // and seconds, because set(year, month, day) leaves those fields untouched; a 08:30
            // reminder opened for a day three weeks later becomes 08:30 on that day.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTimeInMillis(this.memo.getRemindTime());
            calendar.set(year, month, day);
            this.memo.setRemindTime(calendar.getTimeInMillis());
        }

        mTitleTv.setText(com.belrebex.ysx.R.string.title_memo_detail);
        mMoreFi.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(memo.getVoiceUrl())) {
            mRecordView.setVisibility(View.VISIBLE);
            mRecordView.setRecord(memo.getVoiceUrl(), memo.getDuration(), memo.getVoiceBand());
            mRecordView.setDeleteViewVisible(false);
        } else {
            mRecordView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(memo.getContent())) {
            mContentTv.setText(TextFormatUtils.formatText(this, memo.getContent()));
            mContentTv.setVisibility(View.VISIBLE);
            TextLinkHelper.getInstance().linkify(this, mContentTv);
            weekReportTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.GONE);
            weekReportTv.setVisibility(View.GONE);
        }

        String time = DateTimeUtils.formatTime(memo.getRemindTime());
        // Each repeat type prefixes the time of day with its own phrase, and cases 1 to 6 wrap it
        // with the start date in memo_remind_with_repeat; case 6 shows only the day interval,
        // without a time of day, and any other value, 0 included, shows the full date and time.
        switch (this.memo.getFrequencyType()) {
            case 1: {
                time = getString(R.string.memo_repeat_everyday) + time;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateTimeUtils.formatDate(this.memo.getRemindTime()), time));
                break;
            }
            case 2: {
                time = getString(R.string.memo_each_week, TimeFormatter.getWeekdayName(this.memo.getRemindTime())) + time;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateTimeUtils.formatDate(this.memo.getRemindTime()), time));
                break;
            }
            case 3: {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(this.memo.getRemindTime());
                // Calendar.DATE is the day of the month, so a remind time on the 15th passes 15
                // into the string.
                time = getString(R.string.memo_each_month, calendar.get(Calendar.DATE)) + time;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateTimeUtils.formatDate(this.memo.getRemindTime()), time));
                break;
            }
            case 4: {
                time = getString(R.string.memo_each_weekday) + time;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateTimeUtils.formatDate(this.memo.getRemindTime()), time));
                break;
            }
            case 5: {
                time = getString(R.string.memo_each_year, DateTimeUtils.formatMonthDay(this.memo.getRemindTime())) + time;
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateTimeUtils.formatDate(this.memo.getRemindTime()), time));
                break;
            }
            case 6: {
                time = getString(R.string.memo_day_interval, this.memo.getDayInterval());
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_repeat, DateTimeUtils.formatDate(this.memo.getRemindTime()), time));
                break;
            }
            default:
                mAlertTimeTv.setText(getString(R.string.memo_remind_with_time, DateTimeUtils.formatDateTime(memo.getRemindTime())));
        }

        // The two flags gather which channels are on, so the surrounding layout hides only when
        // neither is.
        boolean appRemind = false;
        if (memo.getRemindType() == 1) {
            msgRemindFi.setVisibility(View.VISIBLE);
            msgRemindTv.setVisibility(View.VISIBLE);
            appRemind = true;
        } else {
            msgRemindFi.setVisibility(View.GONE);
            msgRemindTv.setVisibility(View.GONE);
        }

        boolean phoneRemind = false;
        if (memo.getIsVoiceRemind()) {
            phoneRemindFi.setVisibility(View.VISIBLE);
            phoneRemindTv.setVisibility(View.VISIBLE);
            phoneRemind = true;
        } else {
            phoneRemindFi.setVisibility(View.GONE);
            phoneRemindTv.setVisibility(View.GONE);
        }

        if (!phoneRemind && !appRemind) {
            msgLayout.setVisibility(View.GONE);
        } else {
            msgLayout.setVisibility(View.VISIBLE);
        }

        showMail(memo);
    }

    private void showMail(MemoVO memoVO) {
        // Only a memo with source 1 and non-empty extra data fills the mail block; when the router
        // returns no mail service, the layout is neither filled nor hidden.
        if (memoVO.getFromSource() == 1 && !TextUtils.isEmpty(memoVO.getExtra())) {
            MailService mailService = Router.getService(MailService.class, "mail");
            if (mailService != null) {
                mailService.initMailLayout(this, mMailLayout, memoVO.getExtra());
            }
        } else {
            mMailLayout.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.back)
    public void clickBack() {
        onBackPressed();
    }

    @OnClick(R.id.more_fi)
    public void clickMore() {
        // The same icon toggles the menu: a second tap while it shows closes it.
        if (moreMenu != null && moreMenu.isShowing()) {
            hideMoreMenu();
        } else {
            showMoreMenu();
        }
    }

    private void hideMoreMenu() {
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
    }

    private void showMoreMenu() {
        // The items are rebuilt in a fixed order: edit at 0, copy at 1, and delete, drawn in red,
        // at 2.
        menuItems.clear();
        menuItems.add(new ActionPopup.ActionItem("", getString(R.string.edit_meetinvite)));
        menuItems.add(new ActionPopup.ActionItem("", getString(R.string.copy_meetinvite)));
        menuItems.add(new ActionPopup.ActionItem("", getString(com.belrebex.ysx.R.string.delete), getResources().getColor(com.belrebex.base.R.color.c_a_red)));
        initMoreMenu();
        moreMenu.showAtRight(mMoreFi, this);
    }

    private void initMoreMenu() {
        // The popup is built only once and is given this same list object, which showMoreMenu
        // refills each time.
        if (moreMenu == null) {
            moreMenu = new ActionPopup(this, menuItems, this::onMenuItemClick);
        }
    }

    private void onMenuItemClick(View v) {
        // The action is chosen by comparing the item's text with the same strings used to build
        // the menu.
        int index = (Integer) v.getTag();
        String itemText = menuItems.get(index).content;

        if (itemText.equals(getString(R.string.edit_meetinvite))) {
            OfficeEvents.onEvent(ClickEvents.workbenchPersonalreminderMysentDetailMoreModifyClick);
            // The request code 10001 is the one onActivityResult checks before reloading.
            WorkbenchNavigator.getInstance().createMemoForResult(this, memo, 10001);
        } else if (itemText.equals(getString(R.string.copy_meetinvite))) {
            // The copy takes only the text and voice fields, so the editor starts with no id,
            // remind time or repeat rule; the voice band list is copied only when it is not empty.
            dataChanged = true;
            MemoVO newMemo = new MemoVO();
            newMemo.setContent(memo.getContent());
            newMemo.setVoiceUrl(memo.getVoiceUrl());
            newMemo.setDuration(memo.getDuration());
            if (!CollectionUtils.isEmpty(memo.getVoiceBand())) {
                newMemo.setVoiceBand(new ArrayList<>(memo.getVoiceBand()));
            }
            startActivity(CreateOrEditMemoActivity.createIntent(this, newMemo));
        } else if (itemText.equals(getString(com.belrebex.ysx.R.string.delete))) {
            OfficeEvents.onEvent(ClickEvents.workbenchPersonalreminderMysentDetailMoreDeleteClick);
            confirmDelete();
        }
        // The menu closes after any item, whichever branch ran.
        hideMoreMenu();
    }

    private void confirmDelete() {
        // The dialog runs deleteMemo only when the user confirms.
        CommonDialog dialog = new CommonDialog(this, this::deleteMemo);
        dialog.setDialogTitle(getString(com.belrebex.ysx.R.string.dialog_delete_team_invite));
        dialog.setContentWidth(getResources().getDimensionPixelOffset(com.belrebex.ysx.R.dimen.dialog_cancel_width));
        dialog.setConfirmText(getString(com.belrebex.ysx.R.string.confirm));
        dialog.show();
    }

    private void deleteMemo() {
        // The remind time passed here is the one shown, which for a repeating memo opened for a
        // day carries that day's date.
        presenter.deleteMemo(memoId, memo.getRemindTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 10001) {
            // The editor may return a different id; without one the current id is kept, and the
            // presenter is updated before it reloads.
            memoId = data.getLongExtra("memoId", memoId);
            presenter.setMemoId(memoId);
            presenter.loadMemo();
            dataChanged = true;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled here; other ids are ignored.
        if (v.getId() == R.id.back) {
            hideKeyboard();
            if (dataChanged) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed, which closes the screen.
        if (dataChanged) setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is not made when the screen closes at once for a missing memo id.
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void onMessage(String content) {
        showError(content);
    }

    @Override
    public void onMemoDeleted() {
        // A deletion always reports RESULT_OK, whether or not dataChanged was set.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @OnClick(R.id.week_report_tv)
    public void sendWeekReport() {

    }
}
