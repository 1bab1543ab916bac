/*
 * Lets a user send a forced reminder for one meeting. It takes a meeting id and the full member
 * list from the launching intent, then collects the reminder text, the message and phone switches
 * and the chosen recipients into one ForceRemindVO, which it hands to ForceRemindPresenter on
 * submit. Recipients come from CommonSearchActivity through request code 20000 and arrive back in
 * onActivityResult. The activity closes itself when launched without members or a valid id, and
 * again once the presenter reports that the reminder was sent.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.ForceRemindPresenter;
import com.belrebex.qoffice.biz.workbench.meetremind.reminder.ForceRemindView;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.ForceRemindVO;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.uban.R;

import java.util.List;

public class ForceRemindActivity extends SwipeBackActivity implements ForceRemindView {

    /**
     * Bound by ForceRemindActivity_ViewBinding; listeners are attached in bindListeners, not
     * through annotations.
     */
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.notify_layout)
    NotifyWayItemView notifyLayout;
    @BindView(R.id.select_member_view)
    SelectMemberView selectMemberView;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;

    /**
     * 会议Id
     */
    private long meetingId;

    /**
     * 提醒对象
     */
    private ForceRemindVO remindVO = new ForceRemindVO();

    /**
     * 全员
     */
    private List<PinyinMemberAble> members;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meet_force_remind;
    }

    /**
     * 进入页面
     */
    public static void start(Activity activity, long meetingId, List<PinyinMemberAble> members, int requestCode) {
        // The extras written here are the ones onCreate reads back; members go through
        // IntentWrapper rather than plain extras.
        Intent intent = new Intent(activity, ForceRemindActivity.class);
        intent.putExtra("meetingId", meetingId);
        IntentWrapper.putExtra(intent, "members", members);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public ForceRemindPresenter createPresenter() {
        return new ForceRemindPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        // The cast is unchecked and relies on the list that start put under the same key.
        this.members = (List<PinyinMemberAble>) IntentWrapper.getExtra(getIntent(), "members");
        // A missing id reads as -1, which the check below treats like an absent member list,
        // closing the screen.
        this.meetingId = getIntent().getLongExtra("meetingId", -1L);
        if (CollectionUtils.isEmpty(this.members) || this.meetingId < 0) {
            finish();
            return;
        }
        // The early return above skips listener setup, so nothing below runs on a finished
        // activity.
        bindListeners();
        // The watcher is already attached, so setting the default text fires it and fills the
        // counter and remindVO's content before the user types.
        contentEt.setText(R.string.meet_force_remind_hint);
        contentEt.setSelection(contentEt.length());
        // The switches start from remindVO's defaults, keeping the view and the model in sync.
        notifyLayout.setRemindStates(remindVO.msgRemind(), remindVO.phoneRemind());
    }

    private void bindListeners() {
        setOnClickListener(backFi, this::onBackClick);
        setOnClickListener(rightTv, this::onSubmitClick);
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the current length against the fixed limit of 30, the same
                // limit that submit enforces.
                String text = getString(R.string.hint_content_length, editable.length(), 30);
                String length = editable.length() + "";
                if (editable.length() > 30) {
                    // highlightSplit receives the digit count of the current length as its split
                    // point; for example, 35 characters gives 2. Over the limit the first colour
                    // is the caution colour, otherwise it is dark.
                    CharSequence ssb = StringUtils.highlightSplit(text, length.length(),
                            getResources().getColor(com.belrebex.ysx.R.color.c_caution), getResources().getColor(R.color.c_gray4));
                    textLimitTv.setText(ssb);
                } else {
                    CharSequence ssb = StringUtils.highlightSplit(text, length.length(),
                            getResources().getColor(R.color.c_dark), getResources().getColor(R.color.c_gray4));
                    textLimitTv.setText(ssb);
                }

                // The model always mirrors the editor, so submit validates remindVO rather than
                // reading the view.
                remindVO.setWarnContent(editable.toString());
            }
        });
        notifyLayout.setFilters(this::onMsgRemindChanged, this::onPhoneRemindChanged);
        setOnClickListener(selectMemberView, this::onSelectMemberClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSubmitClick(View view) {
        submit();
    }

    private boolean onMsgRemindChanged(Boolean checked) {
        remindVO.setMsgRemind(checked);
        return true;
    }

    private boolean onPhoneRemindChanged(Boolean checked) {
        remindVO.setPhoneRemind(checked);
        return true;
    }

    private void onSelectMemberClick(View v) {
        // Passes the full member list and the current selection, and the result comes back under
        // request code 20000.
        CommonSearchActivity.launch(this, members, remindVO.getWarnMembers(), 20000);
    }

    private void submit() {
        // Checks run in order: blank, too long, no recipients. The first failure shows its toast
        // and nothing is sent.
        if (StringUtils.isBlank(remindVO.getWarnContent())) {
            showToast(getString(R.string.meet_force_remind_no_content));
            return;
        }
        if (remindVO.getWarnContent().length() > 30) {
            showToast(getString(R.string.meet_force_remind_long_content));
            return;
        }
        if (CollectionUtils.isEmpty(remindVO.getWarnMembers())) {
            showToast(getString(R.string.meet_force_remind_no_member));
            return;
        }

        ((ForceRemindPresenter) getPresenter()).forceRemind(meetingId, remindVO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 20000) {
                // The list returned under selectList replaces the previous selection entirely and
                // is shown in selectMemberView.
                remindVO.setWarnMembers((List<PinyinMemberAble>)
                        IntentWrapper.getExtra(data, "selectList"));
                selectMemberView.setMemberAbles(remindVO.getWarnMembers());
            }
        }
    }

    @Override
    public void onForceRemindSent() {
        // Called by the presenter after sending; no result is set before closing, so the launcher
        // gets the default result.
        showToast("已发送提醒");
        finish();
    }
}
