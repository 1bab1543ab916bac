/*
 * Creates or edits a team remind held in one TeamRemindVo. The static start methods put the mode,
 * the remind and an optional H5 flag in the Intent; onCreate reads them, prepares create or edit
 * state, wires the listeners and draws the form. Listeners write straight into remindVo, and
 * results from the member picker (request 30000) and frequency screen (request 30001) are merged
 * in onActivityResult. Saving checks the content, then hands remindVo to NewRemindPresenter, whose
 * onSaved or onUpdated callback returns a result and closes. In edit mode a clone of the starting
 * remind keeps existing member details when members are rebuilt.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.meetremind.BaseUploadAttachmentActivity;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.personalnote.RemindFrequencyActivity;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class CreateOrEditNewRemindActivity extends BaseUploadAttachmentActivity implements NewRemindView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;
    @BindView(R.id.remind_time_layout)
    CommonItemView remindTimeLayout;
    @BindView(R.id.remind_type_layout)
    NotifyWayItemView remindTypeLayout;
    @BindView(R.id.hide_tv)
    TextView hideTv;
    @BindView(R.id.repeat_layout)
    CommonItemView repeatLayout;
    @BindView(R.id.members_layout)
    SelectMemberView membersLayout;
    @BindView(R.id.show_more_layout)
    LinearLayout showMoreLayout;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.member_tag_tv)
    TextView memberTagTv;


    /**
     * Copy of the remind as it was when editing began; set only in edit mode and read only to keep
     * existing member details.
     */
    private TeamRemindVo originalRemindVo;
    /**
     * The remind being built or edited; every form listener writes into it and it is what gets
     * saved, updated or returned.
     */
    private TeamRemindVo remindVo;
    /**
     * 1 means create and 2 means edit, as set by the start methods; any other value closes the
     * screen in onCreate.
     */
    private int type;
    /**
     * Whether the repeat and member section is expanded; edit mode always starts expanded.
     */
    private boolean showMore = false;
    /**
     * Set only by startFromH5; it makes both the save and the leave paths report an isComplete
     * flag.
     */
    private boolean fromH5;

    @Override
    public MvpPresenter createPresenter() {
        // Delegates to newPresenter so a subclass can supply its own NewRemindPresenter; submit
        // casts the presenter to that type.
        return newPresenter();
    }

    /**
     * Opens create mode with the remind time prefilled; initCreate keeps any time above zero.
     */
    public static void startWithRemindTime(Activity activity, long remindTime, int reqCode){
        TeamRemindVo remindVo = new TeamRemindVo();
        remindVo.setRemindTime(remindTime);
        CreateOrEditNewRemindActivity.startForResult(activity, remindVo, reqCode);
    }


    /**
     * Create mode without a request code, so no result reaches the caller.
     */
    public static void start(Activity activity, TeamRemindVo vo) {
        Intent intent = new Intent(activity, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("remindVo", vo);
        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, TeamRemindVo vo, int reqCode) {
        Intent intent = new Intent(activity, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("remindVo", vo);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Same as startForResult but flags an H5 caller, which then gets isComplete true on save or
     * false on leaving.
     */
    public static void startFromH5(Activity activity, TeamRemindVo vo, int reqCode){
        Intent intent = new Intent(activity, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("fromH5", true);
        intent.putExtra("remindVo", vo);
        activity.startActivityForResult(intent, reqCode);
    }

    /**
     * Edit mode; on success the caller receives the changed remind under edit_remindVo.
     */
    public static void startForEdit(Activity activity, TeamRemindVo vo, int reqCode) {
        Intent intent = new Intent(activity, CreateOrEditNewRemindActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("remindVo", vo);
        activity.startActivityForResult(intent, reqCode);
    }

    public NewRemindPresenter newPresenter() {
        return new NewRemindPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        remindVo = (TeamRemindVo) getIntent().getSerializableExtra("remindVo");
        type = getIntent().getIntExtra("type", 0);
        fromH5 = getIntent().getBooleanExtra("fromH5", false);
        rightTv.setText(com.belrebex.ysx.R.string.complete);
        // Unknown types finish and return before listeners are wired or views drawn.
        switch (type) {
            case 1:
                initCreate();
                break;
            case 2:
                initEdit();
                break;
            default:
                finish();
                return;
        }
        // Listeners are wired before refreshViews so the content watcher also runs when
        // refreshViews fills the text box, updating the counter and remindVo.
        initAttachClick();
        refreshViews();
    }

    private void initCreate() {
        titleTv.setText(R.string.remind_create);
        if(remindVo==null){
            remindVo = new TeamRemindVo();
        }
        remindVo.setType(5);
        // A missing or non-positive time, e.g. 0 from a fresh remind, is replaced by the default
        // start time from DateTimeUtils.
        if (remindVo.getRemindTime() <= 0) {
            remindVo.setRemindTime(DateTimeUtils.getDefaultStartTime());
        }
        // When fromSource is 1 the existing content is wrapped in the label_from_mail string
        // before it is shown.
        if(remindVo.getFromSource()==1){
            remindVo.setContent(getString(com.belrebex.ysx.R.string.label_from_mail,remindVo.getContent()));
        }
    }

    private void initEdit() {
        titleTv.setText(R.string.remind_edit);
        showMore = true;
        if (remindVo == null) {
            finish();
            return;
        }
        // Cloned before any edits so the member merge in onActivityResult can look up members as
        // they were.
        originalRemindVo = remindVo.clone();
    }

    @Override
    public void onBackPressed() {
        // Edit mode always asks before discarding; create mode leaves at once only when there is
        // no content and no member, e.g. an untouched new remind.
        if(type == 2){
            DialogUtils.showTextDialog(this, getText(com.belrebex.ysx.R.string.not_finish_content), ()->closeEditor());
            return;
        }
        if(StringUtils.isBlank(remindVo.getContent()) && CollectionUtils.isEmpty(remindVo.getMembers())){
            closeEditor();
            return;
        }
        DialogUtils.showTextDialog(this, getText(R.string.remind_create_give_up), ()->closeEditor());
    }

    private void closeEditor(){
        // An H5 caller gets RESULT_OK with isComplete false, against true from onSaved; other
        // callers get no result data.
        if(fromH5){
            Intent intent;
            intent = new Intent();
            intent.putExtra("isComplete", false);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            finish();
        }
    }

    @Override
    protected List<AttachmentVO> getAttachments() {
        // Attachments live on remindVo, so the base class reads and writes them through the remind
        // that the presenter later saves.
        return remindVo.getAttachments();
    }

    @Override
    protected void setAttachments(List attachments) {
        remindVo.setAttachments(attachments);
    }

    @Override
    protected void initAttachClick() {
        super.initAttachClick();
        // Scrolling the form hides the soft keyboard.
        scrollView.setOnScrollListener(this::hideKeyBoard);

        backFi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The back icon goes through the same confirmation flow as the system back key.
                onBackPressed();
            }
        });

        setOnClickListener(rightTv, v -> onSaveClick(v));
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text under 970 characters hides the counter; from 970 it shows, and past 1000
                // the count part, whose width is the digit count of the length (4 for 1001), gets
                // the caution colour instead of dark.
                String desc = getString(R.string.hint_content_length, s.length(), 1000);
                String str = s.length() + "";
                if (s.length() > 1000) {
                    CharSequence charSequence = StringUtils.highlightSplit(desc, str.length(), getResources().getColor(com.belrebex.ysx.R.color
                            .c_caution), getResources().getColor(R.color.c_gray4));
                    textLimitTv.setText(charSequence);
                } else {
                    CharSequence charSequence = StringUtils.highlightSplit(desc, str.length(), getResources().getColor(R.color.c_dark), getResources().getColor(R.color.c_gray4));
                    textLimitTv.setText(charSequence);
                }
                if (s.length() < 970) {
                    textLimitTv.setVisibility(View.GONE);
                } else {
                    textLimitTv.setVisibility(View.VISIBLE);
                }
                // Every keystroke updates remindVo, so submit and onBackPressed see the live text.
                remindVo.setContent(s.toString());
            }
        });
        setOnClickListener(remindTimeLayout, v -> onRemindTimeClick(v));
        // Message reminders map true to remindType 1 and false to 0, voice reminders store the
        // boolean; both handlers accept every change by returning true.
        remindTypeLayout.setFilters(b->onMsgRemindChanged(b), b->onVoiceRemindChanged(b));
        setOnClickListener(hideTv, v -> onHideMoreClick(v));
        setOnClickListener(repeatLayout, v -> onRepeatClick(v));
        // Both member entry points use request code 30000, so their results land in the same merge
        // branch.
        setOnClickListener(memberTagTv, v -> onMemberTagClick(v));
        setOnClickListener(membersLayout, v -> onAddAttachClick(v));
    }



    private void onSaveClick(View view){
        // The keyboard is hidden and the click event logged before validation, so both happen even
        // when submit rejects the content.
        hideKeyBoard();
        OfficeEvents.onEvent(ClickEvents.scheduleNewRemindAdmitClick);
        submit();
    }

    private void onRemindTimeClick(View view){
        DatePicker datePicker = new DatePicker(this, (s) -> onRemindTimeSelected(s));
        // The picker starts at the remind's current time.
        datePicker.show();
        datePicker.setTime(remindVo.getRemindTime());
    }

    private void onRemindTimeSelected(String str){
        // The picked string is parsed to a time for remindVo but shown as picked, and the repeat
        // text is redrawn alongside.
        long time = DateTimeUtils.parseDateTime(str);
        remindVo.setRemindTime(time);
        remindTimeLayout.setContent(str);
        refreshRepeatText();
    }

    private boolean onMsgRemindChanged(Boolean b){
        remindVo.setRemindType(b?1:0);
        return true;
    }

    private boolean onVoiceRemindChanged(Boolean b){
        remindVo.setIsVoiceRemind(b);
        return true;
    }

    private void onHideMoreClick(View view){
        // Expanding is one-way; nothing here collapses the section again.
        showMore=true;
        refreshViews();
    }

    private void onRepeatClick(View view){
        // Passes the current frequency and interval so the screen opens on them; its answer comes
        // back as request 30001.
        RemindFrequencyActivity.start(this, remindVo.getFrequencyType(), remindVo.getDayInterval(), 30001);
    }

    private void onMemberTagClick(View view){
        // Opens the person picker seeded with the current selection.
        SelectPersonActivity.startWithDefaultType(this, 1,
                1,
                2000,
                1,
                256,
                membersLayout.getSelectMember(), 1, 30000);
    }

    private void onAddAttachClick(View view){
        // With members already chosen the receiver screen is opened on them; otherwise a person
        // picker opens with no selection.
        if(CollectionUtils.isNotEmpty(membersLayout.getSelectMember())){
            SelectReceiverActivity.start(this, 1,
                    2000,
                    1,
                    433,
                    membersLayout.getSelectMember(), 30000);
        }else {
            SelectPersonActivity.startSimpleForResult(this,
                    1,
                    2000,
                    1,
                    433, 30000);
        }
    }

    private void submit(){
        // Blank content is rejected first, then anything over 1000 characters, the same limit the
        // counter marks.
        if (StringUtils.isBlank(remindVo.getContent())) {
            toast(getString(R.string.remind_content_check));
            return;
        }

        if(remindVo.getContent().length() > 1000){
            toast(getString(R.string.meet_invite_content_exceed, 1000));
            return;
        }
        // Create saves at once; edit asks for confirmation first.
        if (type == 1) {
            ((NewRemindPresenter) getPresenter()).saveWithAttachments(remindVo);
        } else {
            DialogUtils.showTextDialog(this, getText(com.belrebex.ysx.R.string.dialog_confirm_edit_remind), ()->updateRemind());
        }
    }


    /**
     * On success onUpdated runs, which reports the edit and returns the changed remind.
     */
    private void updateRemind() {
        ((NewRemindPresenter) getPresenter()).updateWithAttachments(remindVo);
    }

    private void refreshViews(){
        // Content goes through TextFormatUtils before display and the cursor moves to the end;
        // empty content clears the box.
        if (!TextUtils.isEmpty(remindVo.getContent())) {
            contentEt.setText(TextFormatUtils.formatText(this, remindVo.getContent()));
            contentEt.setSelection(remindVo.getContent().length());
        } else {
            contentEt.setText("");
        }
        refreshAttachViews();
        remindTimeLayout.setContent(DateTimeUtils.formatTime(remindVo.getRemindTime()));
        remindTypeLayout.setRemindStates(remindVo.isMsgRemind(), remindVo.getIsVoiceRemind());
        // Repeat text and members are drawn only when expanded, since the section is hidden
        // otherwise.
        if(showMore){
            showMoreLayout.setVisibility(View.VISIBLE);
            hideTv.setVisibility(View.GONE);
            refreshRepeatText();
            membersLayout.setMemberAbles(remindVo.getMembers());
        }else {
            showMoreLayout.setVisibility(View.GONE);
            hideTv.setVisibility(View.VISIBLE);
        }
    }

    private void refreshRepeatText() {
        String content;
        // Frequency types 1 to 6 pick a label, with 6 showing the day interval, e.g. interval 3
        // fills memo_day_interval with 3; any other value, including 0, reads as never repeat.
        switch (remindVo.getFrequencyType()) {
            case 1:
                content = getString(R.string.memo_repeat_everyday);
                repeatLayout.setTitleAndContent(getString(R.string.memo_repeat), content);
                break;
            case 2:
                content = getString(R.string.memo_repeat_everyweek);
                repeatLayout.setTitleAndContent(getString(R.string.memo_repeat), content);
                break;
            case 3:
                content = getString(R.string.memo_repeat_everymonth);
                repeatLayout.setTitleAndContent(getString(R.string.memo_repeat), content);
                break;
            case 4:
                content = getString(R.string.memo_each_weekday);
                repeatLayout.setTitleAndContent(getString(R.string.memo_repeat), content);
                break;
            case 5:
                content = getString(R.string.memo_repeat_everyyear);
                repeatLayout.setTitleAndContent(getString(R.string.memo_repeat), content);
                break;
            case 6:
                content = getString(R.string.memo_day_interval, remindVo.getDayInterval());
                repeatLayout.setTitleAndContent(getString(R.string.memo_repeat), content);
                break;
            default:
                repeatLayout.setTitleAndContent(getString(R.string.memo_repeat), getString(R.string.memo_never_repeat));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or data-less results are ignored, leaving remindVo unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 30000) {
                List<UserVo> list = IntentWrapper.getExtra(data, "userList");
                // The member list is created if absent and then rebuilt from the picker result
                // rather than appended to.
                if (remindVo.getMembers() == null) {
                    remindVo.setMembers(new ArrayList<>());
                }
                //编辑时尽量保留原来成员的信息。
                remindVo.getMembers().clear();
                if (!CollectionUtils.isEmpty(list)) {
                    TeamRemindMemberVo vo;
                    for (UserVo userVo : list) {
                        // The current user is left out of the members, compared by the uid as a
                        // string.
                        if((""+userVo.uid).equals(AccountManager.getInstance().getUserId())){
                            continue;
                        }
                        vo = new TeamRemindMemberVo();
                        vo.setUid("" + userVo.uid);
                        // In edit mode a member already on the original remind keeps its name,
                        // reply and status fields; matching uses TeamRemindMemberVo equality
                        // through contains and indexOf on a vo holding only the uid.
                        if(type == 2 &&
                                originalRemindVo!=null &&
                                !CollectionUtils.isEmpty(originalRemindVo.getMembers()) &&
                                originalRemindVo.getMembers().contains(vo)){
                            int index = originalRemindVo.getMembers().indexOf(vo);
                            TeamRemindMemberVo originalMember = originalRemindVo.getMembers().get(index);
                            vo.setName(originalMember.getName());
                            vo.setRemind(originalMember.isRemind());
                            vo.setDelete(originalMember.isDelete());
                            vo.setStatus(originalMember.getStatus());
                            vo.setBindingMail(originalMember.isBindingMail());
                            vo.setGmtReply(originalMember.getGmtReply());
                            vo.setReply(originalMember.getReply());
                        }else {
                            // New members get the picker's name, reminding on, status 0 and no
                            // reply.
                            vo.setName(userVo.name);
                            vo.setRemind(true);
                            vo.setDelete(false);
                            vo.setStatus(0);
                            vo.setBindingMail(false);
                            vo.setGmtReply(0);
                            vo.setReply(null);
                        }
                        remindVo.getMembers().add(vo);
                    }
                }
                // The view gets the full picked list, including the current user if picked, while
                // remindVo skips that user.
                membersLayout.setSelectMember((ArrayList<UserVo>) list);
            } else if (requestCode==30001) {
                // Missing extras read as 0, which refreshRepeatText shows as never repeat.
                final int frequencyType = data.getIntExtra("frequencyType", 0);
                final int dayInterval = data.getIntExtra("dayInterval", 0);
                remindVo.setFrequencyType(frequencyType);
                remindVo.setDayInterval(dayInterval);
                refreshRepeatText();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_new_remind;
    }

    @Override
    public void onSaved() {
        toast(getString(com.belrebex.ysx.R.string.create_successful));
        Intent intent = new Intent();
        // H5 callers get isComplete true; others get the remind time under createTime.
        if (fromH5){
            intent.putExtra("isComplete",true);
        }else {
            intent.putExtra("createTime",remindVo.getRemindTime());
        }
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onUpdated() {
        toast(getString(com.belrebex.base.R.string.edit_successful));
        Intent intent = new Intent();
        // The returned remind carries every edit made on this screen.
        IntentWrapper.putExtra(intent,"edit_remindVo",remindVo);
        setResult(RESULT_OK, intent);
        finish();
    }
}
