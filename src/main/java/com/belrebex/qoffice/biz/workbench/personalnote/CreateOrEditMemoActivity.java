/*
 * Screen for creating or editing a personal memo with text, an optional voice recording, a remind
 * time, remind channels and a repeat frequency. The MemoVO from the "memo" extra, or a fresh one,
 * is the single working copy. Every edit, picker result and template button writes into it, and
 * bindMemoToViews repaints the screen from it. Saving checks the input and passes the memo to
 * MemoEditPresenter, which reports back through onSaveSuccess, onMessage and the loading methods.
 * The screen closes through finishWithResult, which returns the remind time, the memo id when
 * editing, and whether a save finished.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.workbench.model.memo.MemoVO;
import com.belrebex.uban.R;

import java.util.Calendar;

public class CreateOrEditMemoActivity extends SwipeBackActivity implements MemoEditContract.MemoEditView {
    // 0 初始，1 新建，2 编辑
    private int requestMode;

    /**
     * Built in onCreate with the memo id; used for the initial view setup and for saving.
     */
    private MemoEditPresenter presenter;
    /**
     * Never null after onCreate. The text watcher, toggles and pickers all mutate this object
     * directly.
     */
    private MemoVO memo;

    @BindView(R.id.content_et)
    SmileEditText mContentEt;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.remind_time_tv)
    TextView mRemindTimeTv;
    @BindView(R.id.text_count)
    TextView mTextCount;
    @BindView(R.id.record_view)
    RecordProgressView mRecordView;
    @BindView(R.id.scroll_view)
    CustomScrollView mScrollView;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.app_remind_tv)
    TextView appRemindTv;
    @BindView(R.id.remind_frequency_tv)
    TextView remindFrequencyTv;
    @BindView(R.id.remind_frequency_title_tv)
    TextView remindFrequencyTitleTv;

    /**
     * Created lazily on the first remind-time click and reused afterwards.
     */
    private DatePicker timePicker;

    @BindView(R.id.rl_count_hint)
    LinearLayout rlCountHint;

    @BindView(R.id.remind_frequency_layout)
    RelativeLayout remindFrequencyLayout;

    public static Intent createIntent(Context context, MemoVO memoVo) {
        Intent intent = new Intent(context, CreateOrEditMemoActivity.class);
        // The memo travels as a Serializable extra under "memo"; onCreate reads the same key.
        intent.putExtra("memo", memoVo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before the layout is set.
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_memo);
        ButterKnife.bind(this);
        // A missing extra gives a new MemoVO, which is treated as a create because its id is not
        // above 0.
        memo = (MemoVO) getIntent().getSerializableExtra("memo");
        if (null == memo) {
            memo = new MemoVO();
        }
        // Listeners are attached before the presenter sets up the view, so any text placed in the
        // editor during binding already passes through the watcher and updates the counter and the
        // memo.
        initListeners();

        presenter = new MemoEditPresenter(this, memo.getMemoId());
        presenter.initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback or recording is stopped only when the record view is visible and has a
        // non-blank path.
        if (mRecordView.isShown() && !StringUtils.isBlank(mRecordView.getmRecordPath())) {
            mRecordView.stop();
        }
    }

    @OnClick(2131296468)
    public void clickBack() {
        // No text and no voice URL means nothing to lose, so the screen closes at once with a
        // not-completed result. Otherwise a confirm dialog appears whose text depends on whether
        // an existing memo (id above 0) is being edited.
        if (TextUtils.isEmpty(mContentEt.getText().toString()) && TextUtils.isEmpty(memo.getVoiceUrl())) {
            finishWithResult(false);
        } else {
            TextView customView = (TextView) LayoutInflater.from(this).inflate(com.belrebex.ysx.R.layout.dialog_text_view, null);
            if (memo.getMemoId() > 0) {
                customView.setText(getText(com.belrebex.ysx.R.string.not_finish_content));
            } else {
                customView.setText(getText(com.belrebex.ysx.R.string.dialog_cancel_create_memo));
            }
            // Confirming the dialog closes the screen without saving.
            CommonDialog dialog = new CommonDialog(CreateOrEditMemoActivity.this, () -> cancelEdit());
            dialog.setCustomView(customView);
            dialog.show();
        }
    }

    private void cancelEdit() {
        finishWithResult(false);
    }

    @Override
    public void onBackPressed() {
        // Routed through clickBack so the system back key gets the same discard check.
        clickBack();
    }

    @OnClick(R.id.right_tv)
    public void clickRightBtn() {
        if (StringUtils.isBlank(mContentEt.getText().toString()) && StringUtils.isBlank(memo.getVoiceUrl())) {
            toast(com.belrebex.ysx.R.string.content_empty);
            return;
        }
        if (mContentEt.getText().length() > 1000) {
            showToast(getString(com.belrebex.ysx.R.string.memo_content_exceed));
            return;
        }
        if (TimeFormatter.isBeforeMinDate(memo.getRemindTime())) {
            showToast(getString(com.belrebex.ysx.R.string.remind_time_error));
            return;
        }
        // An id above 0 saves as an edit (mode 2), otherwise as a create (mode 1). onSaveSuccess
        // and finishWithResult read requestMode to choose the toast and the result extras.
        if (memo.getMemoId() > 0) {
            requestMode = 2;
            OfficeEvents.onEvent(ClickEvents.workbenchPersonalreminderSubmitClick);
            presenter.saveMemo(memo, requestMode);
        } else {
            presenter.saveMemo(memo, 1);
            requestMode = 1;
        }
    }

    @OnClick(R.id.remind_time_layout)
    public void clickRemindTime() {
        if (timePicker == null) {
            timePicker = new DatePicker(this, date -> onRemindTimeSelected(date));
            timePicker.show();
            // The stored remind time is set only when the picker is first created; later opens
            // keep whatever the picker last held.
            timePicker.setTime(memo.getRemindTime());
        } else {
            timePicker.show();
        }
    }

    private void onRemindTimeSelected(String date) {
        // A rejected time leaves both the memo and the label unchanged.
        long millis = DateTimeUtils.parseDateTime(date);
        if (TimeFormatter.isBeforeMinDate(millis)) {
            showToast(getString(com.belrebex.ysx.R.string.remind_time_error));
            return;
        }
        if (!TextUtils.isEmpty(date)) {
            mRemindTimeTv.setText(date);
            memo.setRemindTime(millis);
        }

        // Refreshed because every repeat text except "never" embeds the remind time.
        updateRemindFrequencyText();
    }

    @Override
    public void showCreateView() {
        mTitleTv.setText(com.belrebex.ysx.R.string.title_create_memo);
        mRightTv.setText(com.belrebex.ysx.R.string.finish);
        // Source 1 wraps the existing content in the from-mail label string.
        if (memo.getFromSource() == 1) {
            memo.setContent(getString(com.belrebex.ysx.R.string.label_from_mail, memo.getContent()));
        }
        long createTime = memo.getRemindTime();
        // Keeps a remind time that came in with the memo; otherwise the default start time is
        // used.
        if (createTime > 0) {
            memo.setRemindTime(createTime);
        } else {
            memo.setRemindTime(DateTimeUtils.getDefaultStartTime());
        }

        // A new memo always starts with frequency 0, which the frequency text shows as never
        // repeating.
        memo.setFrequencyType(0);

        bindMemoToViews();
    }

    /**
     * Repaints from the memo. The record view is only made visible here, never hidden. Remind type
     * 1 selects the message button, and the voice-remind flag selects the phone button.
     */
    private void bindMemoToViews() {
        if (!TextUtils.isEmpty(memo.getVoiceUrl())) {
            mRecordView.setVisibility(View.VISIBLE);
            mRecordView.setRecord(memo.getVoiceUrl(), memo.getDuration(), memo.getVoiceBand());
        }

        if (!TextUtils.isEmpty(memo.getContent())) {
            // Setting the text fires the watcher, which writes the editor text back into
            // memo.content. The cursor is then placed at the length of the content.
            mContentEt.setText(TextFormatUtils.formatText(this, memo.getContent()));
            mContentEt.setSelection(memo.getContent().length());
        }
        mRemindTimeTv.setText(DateTimeUtils.formatDateTime(memo.getRemindTime()));
        updateRemindFrequencyText();
        if (memo.getRemindType() == 1) {
            msgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
            msgRemindTv.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_selected);
        } else {
            msgRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
            msgRemindTv.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_unselected);
        }
        if (memo.getIsVoiceRemind()) {
            phoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
            phoneRemindTv.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_selected);
        } else {
            phoneRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
            phoneRemindTv.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_unselected);
        }

    }

    @Override
    public void showEditView() {
        mTitleTv.setText(com.belrebex.ysx.R.string.title_edit_memo);
        mRightTv.setText(com.belrebex.ysx.R.string.save);
        bindMemoToViews();
    }

    @Override
    public void onMessage(String message) {
        showMessage(message);
    }

    @Override
    public void onSaveSuccess() {
        // Mode 2 shows the edit toast; any other mode shows the create toast. The screen then
        // closes with a completed result.
        if (requestMode == 2) {
            toast(com.belrebex.ysx.R.string.edit_success);
        } else {
            toast(com.belrebex.ysx.R.string.create_success);
        }
        finishWithResult(true);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    private void initListeners() {
        // Deleting the recording clears the memo's voice fields only; the record view itself is
        // not touched here.
        mRecordView.setDeleteClickListener(() -> clearVoice());
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count turns to the caution colour above 1000 characters, the same limit that
                // clickRightBtn enforces.
                if (s.length() > 1000) {
                    mTextCount.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_caution));
                } else {
                    mTextCount.setTextColor(getResources().getColor(R.color.c_dark));
                }
                mTextCount.setText("" + s.length());
                // Keeps memo.content in step with every edit, so saving always uses the editor
                // text.
                memo.setContent(s.toString());
                // The count hint appears from 970 characters, for example at 975, while anything
                // shorter hides it.
                if (s.length() < 970) {
                    rlCountHint.setVisibility(View.GONE);
                } else {
                    rlCountHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void clearVoice() {
        memo.setVoiceUrl(null);
        memo.setDuration(0);
        memo.setVoiceBand(null);
    }

    private void finishWithResult(boolean addRemind) {
        hideKeyboard();
        // If no save was attempted, the mode comes from the "type" extra, defaulting to 0. Mode 0
        // sets no result at all.
        if (requestMode == 0) {
            requestMode = getIntent().getIntExtra("type", 0);
        }
        if (requestMode != 0) {
            //新增编辑这个备忘录
            Intent intent = new Intent();
            // The caller always gets the remind time. The memo id is added only in edit mode, and
            // isComplete tells whether a save finished.
            intent.putExtra("createTime", memo.getRemindTime());
            if (requestMode == 2) {
                intent.putExtra("memoId", memo.getMemoId());
            }
            intent.putExtra("isComplete", addRemind);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    @OnClick({R.id.app_remind_tv, R.id.msg_remind_tv, R.id.phone_remind_tv, R.id.remind_frequency_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_remind_tv: {
                // Remind type toggles between 1 and 0, and the button style is switched to match.
                if (memo.getRemindType() == 1) {
                    memo.setRemindType(0);
                    msgRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
                    msgRemindTv.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_unselected);
                } else {
                    memo.setRemindType(1);
                    msgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
                    msgRemindTv.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_selected);
                }
                break;
            }
            case R.id.phone_remind_tv: {
                // Flips the voice-remind flag and restyles the phone button to match.
                if (memo.getIsVoiceRemind()) {
                    memo.setIsVoiceRemind(false);
                    phoneRemindTv.setTextColor(getResources().getColor(R.color.c_dark));
                    phoneRemindTv.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_unselected);
                } else {
                    memo.setIsVoiceRemind(true);
                    phoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
                    phoneRemindTv.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_selected);
                }
                break;
            }
            case R.id.app_remind_tv: {
                showToast(getString(R.string.meet_app_remind_hint));
                break;
            }
            case R.id.remind_frequency_layout: {
                // The frequency screen is started with the current type and interval; its result
                // comes back to onActivityResult under request code 10001.
                RemindFrequencyActivity.start(this, memo.getFrequencyType(), memo.getDayInterval(), 10001);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the frequency request is applied; a missing extra becomes 0.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            int frequencyType = data.getIntExtra("frequencyType", 0);
            int dayInterval = data.getIntExtra("dayInterval", 0);
            memo.setFrequencyType(frequencyType);
            memo.setDayInterval(dayInterval);
            updateRemindFrequencyText();
        }
    }

    private void updateRemindFrequencyText() {
        String frequencyStr;
        // The title is hidden first and shown again only in the no-repeat case.
        remindFrequencyTitleTv.setVisibility(View.GONE);
        switch (memo.getFrequencyType()) {
            case 1: {
                frequencyStr = getString(R.string.memo_repeat_everyday);
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat, DateTimeUtils.formatTime(memo.getRemindTime()), frequencyStr));
                break;
            }
            case 2: {
                frequencyStr = getString(R.string.memo_each_week, TimeFormatter.getWeekdayName(memo.getRemindTime()));
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat, DateTimeUtils.formatTime(memo.getRemindTime()), frequencyStr));
                break;
            }
            case 3: {
                // Uses the device's default time zone: a remind time on the 15th passes 15 to the
                // each-month string.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(memo.getRemindTime());
                frequencyStr = getString(R.string.memo_each_month, calendar.get(Calendar.DAY_OF_MONTH));
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat, DateTimeUtils.formatTime(memo.getRemindTime()), frequencyStr));
                break;
            }
            case 4: {
                frequencyStr = getString(R.string.memo_each_weekday);
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat, DateTimeUtils.formatTime(memo.getRemindTime()), frequencyStr));
                break;
            }
            case 5: {
                frequencyStr = getString(R.string.memo_each_year, DateTimeUtils.formatMonthDay(memo.getRemindTime()));
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat, DateTimeUtils.formatTime(memo.getRemindTime()), frequencyStr));
                break;
            }
            case 6: {
                // The interval comes straight from memo.dayInterval, for example 3 when the
                // frequency screen returned 3.
                frequencyStr = getString(R.string.memo_day_interval, memo.getDayInterval());
                remindFrequencyTv.setText(getString(R.string.memo_time_repeat, DateTimeUtils.formatTime(memo.getRemindTime()), frequencyStr));
                break;
            }
            // Frequency 0, or any value outside 1 to 6, shows the never-repeat text.
            default: {
                remindFrequencyTv.setText(R.string.memo_never_repeat);
                remindFrequencyTitleTv.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @OnClick(2131300557)
    public void waterPay() {
        OfficeEvents.onEvent(ClickEvents.workbenchPersonalreminderExpenseClick);
        // Each template button replaces the current content and frequency and then repaints. The
        // remind time and channels are left as they are.
        memo.setContent(getString(R.string.remind_water_pay));
        memo.setFrequencyType(3);
        bindMemoToViews();
    }

    @OnClick(2131296861)
    public void cardPay() {
        OfficeEvents.onEvent(ClickEvents.workbenchPersonalreminderCreditcardClick);
        memo.setContent(getString(R.string.remind_card_pay));
        memo.setFrequencyType(3);
        bindMemoToViews();
    }

    @OnClick(2131296496)
    public void birthMemo() {
        OfficeEvents.onEvent(ClickEvents.workbenchPersonalreminderBirthdayClick);
        memo.setContent(getString(R.string.remind_birth_memo));
        // This template repeats with frequency 5, which the frequency text renders as a yearly
        // month and day.
        memo.setFrequencyType(5);
        bindMemoToViews();
    }

    @OnClick(2131298353)
    public void monthPay() {
        OfficeEvents.onEvent(ClickEvents.workbenchPersonalreminderLoanClick);
        memo.setContent(getString(R.string.remind_month_pay));
        memo.setFrequencyType(3);
        bindMemoToViews();
    }

    @OnClick(2131300578)
    public void weekPay() {
        OfficeEvents.onEvent(ClickEvents.workbenchPersonalreminderWeeknoteClick);
        memo.setContent(getString(R.string.remind_week_pay));
        // This template repeats with frequency 2, which uses the weekday of the current remind
        // time.
        memo.setFrequencyType(2);
        bindMemoToViews();
    }


}
