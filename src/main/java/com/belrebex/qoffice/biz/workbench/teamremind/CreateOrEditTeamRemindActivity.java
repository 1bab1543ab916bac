/*
 * Screen for composing a new team reminder or editing an existing one: its text, a recorded voice
 * clip, attachments handled by the base class, members, reminder channels and an optional timed
 * send. The static starters put a mode (1 for create, 2 for edit) and a TeamRemindVo into the
 * Intent. onCreate reads them, sets up the mode, installs listeners and then renders the views
 * from the object. Every user change is written straight into remindVo. submitRemind checks it and
 * passes it to TeamRemindPresenter, whose TeamRemindView callbacks show a toast, set the result
 * and finish. In edit mode originalVo keeps an unmodified copy taken at start, used for comparison
 * and member data.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.meetremind.BaseUploadAttachmentActivity;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements TeamRemindView, so the presenter created in onCreate reports loading, errors and
 * success back through the overrides at the end of this class.
 */
public class CreateOrEditTeamRemindActivity extends BaseUploadAttachmentActivity
        implements TeamRemindContract.TeamRemindView {

    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.text_input_layout)
    LinearLayout textInputLayout;
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.content_et)
    SmileEditText contentEt;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.text_limit_tv)
    TextView textLimitTv;
    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(R.id.from_icon_view)
    SimpleDraweeView fromIconView;
    @BindView(R.id.from_title_tv)
    TextView fromTitleTv;
    @BindView(R.id.from_content_tv)
    FontIcon fromContentTv;
    @BindView(R.id.from_layout)
    RelativeLayout fromLayout;
    @BindView(com.belrebex.ysx.R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(com.belrebex.ysx.R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(com.belrebex.ysx.R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;
    @BindView(R.id.member_tag_tv)
    TextView memberTagTv;
    @BindView(R.id.team_msg_remind_tv)
    TextView teamMsgRemindTv;
    @BindView(R.id.team_phone_remind_tv)
    TextView teamPhoneRemindTv;
    @BindView(R.id.team_app_remind_tv)
    TextView teamAppRemindTv;
    @BindView(R.id.team_part_layout)
    LinearLayout teamPartLayout;
    @BindView(R.id.timing_send_sbtn)
    SwitchButton timingSendSbtn;
    @BindView(R.id.send_time_tv)
    TextView sendTimeTv;
    @BindView(R.id.send_time_arrow_iv)
    FontIcon sendTimeArrowIv;
    @BindView(R.id.send_time_layout)
    RelativeLayout sendTimeLayout;
    @BindView(R.id.timing_send_layout)
    RelativeLayout timingSendLayout;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;

    private Unbinder unbinder;
    /**
     * Created in onCreate and released in onDestroy through presenter.destroy().
     */
    private TeamRemindPresenter presenter;

    /**
     * 1 means create and 2 means edit, taken from the "typeMode" extra; onCreate finishes the
     * screen for any other value, including the default 0 when the extra is absent.
     */
    private int typeMode;
    /**
     * The reminder being edited; views, listeners, attachment accessors and submission all read
     * and write this one object.
     */
    private TeamRemindVo remindVo;
    /**
     * Only set in edit mode, as a clone of remindVo taken before any user change; it stays null
     * when creating.
     */
    private TeamRemindVo originalVo;
    /**
     * Built on the first tap of the send time row and reused afterwards, so a second tap reopens
     * the same picker.
     */
    private DatePicker sendTimePicker;

    /**
     * Opens the screen in create mode without waiting for a result; the given object may be null,
     * in which case initCreateMode makes an empty one.
     */
    public static void startCreate(Context context, TeamRemindVo remindVo) {
        Intent intent = new Intent(context, CreateOrEditTeamRemindActivity.class);
        intent.putExtra("typeMode", 1);
        intent.putExtra("teamRemindVo", remindVo);
        context.startActivity(intent);
    }

    /**
     * Starts create mode for a result with a fresh, empty TeamRemindVo.
     */
    public static void startEmptyCreateForResult(Activity context, long time, int requestCode) {
        TeamRemindVo remindVo = new TeamRemindVo();
        startCreateForResult(context, remindVo, requestCode);
    }

    /**
     * Same extras as startCreate, but the caller gets RESULT_OK with a "createTime" extra once the
     * reminder is saved.
     */
    public static void startCreateForResult(Activity context, TeamRemindVo remindVo, int requestCode) {
        Intent intent = new Intent(context, CreateOrEditTeamRemindActivity.class);
        intent.putExtra("typeMode", 1);
        intent.putExtra("teamRemindVo", remindVo);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Edit mode; on success the caller gets the edited object back under "edit_teamRemindVo".
     */
    public static void startEditForResult(Activity context, TeamRemindVo remindVo, int requestCode) {
        Intent intent = new Intent(context, CreateOrEditTeamRemindActivity.class);
        intent.putExtra("typeMode", 2);
        intent.putExtra("teamRemindVo", remindVo);
        context.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_create_teamremind);
        unbinder = ButterKnife.bind(this);
        presenter = new TeamRemindPresenter(this);

        // These keys must match the ones the static starters use; remindVo is null if the extra is
        // missing.
        remindVo = (TeamRemindVo) getIntent().getSerializableExtra("teamRemindVo");
        typeMode = getIntent().getIntExtra("typeMode", 0);
        // Mode setup runs before listeners are attached and before anything is rendered, so the
        // defaults it writes into remindVo are what refreshViews shows.
        switch (typeMode) {
            case 1:
                initCreateMode();
                break;
            case 2:
                initEditMode();
                break;
            default:
                finish();
                break;
        }
        // Listeners are installed before refreshViews, so setting the text in refreshViews already
        // fires the text watcher and updates the counter and remindVo.
        initAttachClick();
        refreshViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the record view when the screen pauses, but only if the view is showing and
        // already holds a recording path.
        if (recordView.isShown()) {
            if (!StringUtils.isBlank(recordView.getmRecordPath())) {
                recordView.stop();
            }
        }
    }

    /**
     * Edit mode needs an existing reminder; with none it closes the screen.
     */
    private void initEditMode() {
        if (remindVo == null) {
            finish();
            return;
        }
        titleTv.setText(getString(R.string.edit_team_remind));
        contentEt.setHint(R.string.edit_team_remind);

        // Snapshot taken before the mail check below, so a pushMail value forced to false shows up
        // as a change when compared with the original.
        originalVo = remindVo.clone();

        // If the mail service is not registered or has no local accounts, the size counts as 0 and
        // mail push is turned off for this reminder.
        MailService mailService = Router.getService(MailService.class, "mail");
        int emailSize = mailService != null ? mailService.getLocalAccountSize() : 0;
        if (emailSize == 0) {
            remindVo.setPushMail(false);
        }
    }

    /**
     * Create mode resets type, timed sending, remind time and remind type no matter what the
     * passed object carried, leaving members, content and voice as given.
     */
    private void initCreateMode() {
        titleTv.setText(R.string.create_team_remind);
        contentEt.setHint(R.string.create_team_remind_hint);
        if (remindVo == null) {
            remindVo = new TeamRemindVo();
        }
        remindVo.setType(2);
        remindVo.setIsTimingSend(false);
        remindVo.setRemindTime(0L);
        remindVo.setRemindType(0);
        // With source 1 the existing content is put into the label_from_mail string, so the text
        // box starts with the wrapped text.
        if (remindVo.getFromSource() == 1) {
            remindVo.setContent(getString(com.belrebex.ysx.R.string.label_from_mail, remindVo.getContent()));
        }
    }

    /**
     * Redraws every part of the screen from remindVo; it is also called again from onMessage after
     * a presenter error.
     */
    private void refreshViews() {
        // The record view is shown only when a voice URL exists; its length and wave data are
        // passed along as they are.
        if (!TextUtils.isEmpty(remindVo.getVoiceUrl())) {
            recordView.setRecord(remindVo.getVoiceUrl(), remindVo.getVoiceLength(), remindVo.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
        } else {
            recordView.setVisibility(View.GONE);
        }
        // Moving the cursor to the end uses the raw content length, while the text set is the
        // formatted version.
        if (!TextUtils.isEmpty(remindVo.getContent())) {
            contentEt.setText(TextFormatUtils.formatText(this, remindVo.getContent()));
            contentEt.setSelection(remindVo.getContent().length());
        }

        refreshAttachViews();

        // Source 4 carries a JSON object in extra with the keys "iconurl", "title" and "subtitle";
        // getString throws if any key is missing or the text is not JSON, and the catch below
        // hides the row again after it was made visible.
        try {
            //处理其他来源
            if (remindVo.getFromSource() == 4) {
                if (!TextUtils.isEmpty(remindVo.getExtra())) {
                    fromLayout.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject(remindVo.getExtra());
                    String iconUrl = jsonObject.getString("iconurl");
                    String title = jsonObject.getString("title");
                    String subtitle = jsonObject.getString("subtitle");
                    fromIconView.setImageURI(iconUrl);
                    fromTitleTv.setText(title);
                    fromContentTv.setText(subtitle);
                } else {
                    fromLayout.setVisibility(View.GONE);
                }
            } else {
                fromLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            fromLayout.setVisibility(View.GONE);
        }

        refreshMembers();

        // The selected state of each channel button is its white text on brand_color_round_bg_3,
        // and unselected is black on brand_color_round_bg_4; onClick uses the same pairs when
        // toggling.
        teamPartLayout.setVisibility(View.VISIBLE);
        if (remindVo.getRemindType() == 1) {
            teamMsgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
            teamMsgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            teamMsgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
            teamMsgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);

        }

        if (remindVo.getIsVoiceRemind()) {
            teamPhoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
            teamPhoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
        } else {
            teamPhoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
            teamPhoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
        }

        // When timed sending is on but no send time is set yet (0 or less), the time text is
        // cleared rather than formatted.
        if (remindVo.getIsTimingSend()) {
            timingSendSbtn.setChecked(true);
            sendTimeLayout.setVisibility(View.VISIBLE);
            if (remindVo.getSendTime() > 0) {
                sendTimeTv.setText(DateTimeUtils.formatDateTime(remindVo.getSendTime()));
            } else {
                sendTimeTv.setText("");
            }
        } else {
            timingSendSbtn.setChecked(false);
            sendTimeLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows up to three member avatars in list order and hides all of them first, so a shorter
     * list never leaves an old avatar on screen.
     */
    private void refreshMembers() {

        membersCountTv.setVisibility(View.GONE);
        member1AvatarView.setVisibility(View.GONE);
        member2AvatarView.setVisibility(View.GONE);
        member3AvatarView.setVisibility(View.GONE);

        List<TeamRemindMemberVo> members = remindVo.getMembers();
        if (CollectionUtils.isEmpty(members)) {
            //没数据
            addMemberFi.setText(com.belrebex.ysx.R.string.icon_font_xiayibu);
        } else {
            addMemberFi.setText(com.belrebex.ysx.R.string.icon_font_xiayibu);
            // Each case fills exactly as many avatar views as there are members, up to three.
            switch (members.size()) {
                case 1:
                    member1AvatarView.setOrgUserAvatar(members.get(0).getName(), members.get(0).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setOrgUserAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setOrgUserAvatar(members.get(1).getName(), members.get(1).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setOrgUserAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setOrgUserAvatar(members.get(1).getName(), members.get(1).getUid());
                    member3AvatarView.setOrgUserAvatar(members.get(2).getName(), members.get(2).getUid());
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    break;
                // Four or more members: the first three get avatars and the count label shows the
                // full size, so a list of 5 shows three avatars plus the count 5.
                default:
                    member1AvatarView.setOrgUserAvatar(members.get(0).getName(), members.get(0).getUid());
                    member2AvatarView.setOrgUserAvatar(members.get(1).getName(), members.get(1).getUid());
                    member3AvatarView.setOrgUserAvatar(members.get(2).getName(), members.get(2).getUid());
                    membersCountTv.setText(String.format(getString(com.belrebex.ysx.R.string.task_member_more), members.size()));
                    member1AvatarView.setVisibility(View.VISIBLE);
                    member2AvatarView.setVisibility(View.VISIBLE);
                    member3AvatarView.setVisibility(View.VISIBLE);
                    membersCountTv.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Attachment storage for the base class is the reminder object itself, so uploaded attachments
     * are sent along when the reminder is submitted.
     */
    @Override
    protected List<AttachmentVO> getAttachments() {
        return remindVo.getAttachments();
    }

    @Override
    protected void setAttachments(List list) {
        remindVo.setAttachments(list);
    }

    /**
     * Adds this screen's listeners on top of the base class's attachment click handling.
     */
    @Override
    protected void initAttachClick() {
        super.initAttachClick();

        // Any scroll of the form hides the soft keyboard.
        scrollView.setOnScrollListener(this::onScrollChanged);

        // Deleting the recording only clears the voice fields in remindVo; the record view hides
        // on the next refreshViews.
        recordView.setDeleteClickListener(() -> clearVoice());
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is 1000 characters. The counter turns the caution colour above 1000
                // and only becomes visible from 970 (1000 - 30) characters onward. highlightSplit
                // colours the first countText.length() characters, the digits of the current
                // count; for example, 985 colours 3 characters.
                String lengthHint = getString(R.string.hint_content_length, s.length(),
                        1000);
                String countText = "" + s.length();
                if (s.length() > 1000) {
                    CharSequence spanned = StringUtils.highlightSplit(lengthHint,
                            countText.length(), getResources().getColor(com.belrebex.ysx.R.color.c_caution),
                            getResources().getColor(R.color.c_gray4));

                    textLimitTv.setText(spanned);
                } else {
                    CharSequence spanned = StringUtils.highlightSplit(lengthHint,
                            countText.length(), getResources().getColor(R.color.c_dark),
                            getResources().getColor(R.color.c_gray4));

                    textLimitTv.setText(spanned);
                }
                if (s.length() < 1000 - 30) {
                    textLimitTv.setVisibility(View.GONE);

                } else {
                    textLimitTv.setVisibility(View.VISIBLE);
                }
                // The model always follows the text box, so submitRemind and onBackPressed read
                // the current text from remindVo.
                remindVo.setContent(s.toString());
            }
        });

        // The switch writes timed sending into remindVo at once and shows or hides the send time
        // row to match.
        timingSendSbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Kept in the anonymous listener, so the notice below is shown at most once while this
            // screen lives.
            boolean cancelNoticeShown = false;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                remindVo.setIsTimingSend(isChecked);
                if (isChecked) {
                    sendTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    sendTimeLayout.setVisibility(View.GONE);
                }
                // The notice appears only in edit mode when the original reminder had timed
                // sending and the user has just turned it off; originalVo is non-null there
                // because initEditMode set it.
                if (cancelNoticeShown) {
                    return;
                }
                //开启编辑模式，并原来已设置定时发送，现在取消定时发送
                if (typeMode == 2 && originalVo.getIsTimingSend() && !remindVo.getIsTimingSend()) {
                    showToast(getString(R.string.team_remind_cancel_timing_send));
                    cancelNoticeShown = true;
                }
            }
        });
    }

    /** The scroll view's handler: scrolling puts the keyboard away. */
    private void onScrollChanged() {
        hideKeyboard();
    }

    /**
     * Clears all three voice fields together, so submitRemind and onBackPressed see no voice
     * afterwards.
     */
    private void clearVoice() {
        remindVo.setVoiceUrl(null);
        remindVo.setVoiceLength(0);
        remindVo.setVoiceWave(null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound after super.onDestroy, and the presenter is released so it no longer
        // calls back into this screen.
        unbinder.unbind();
        presenter.destroy();
    }

    /**
     * In edit mode leaving always asks first; in create mode it asks only when text or a voice
     * clip would be lost, for example a blank text box with no recording closes at once.
     */
    @Override
    public void onBackPressed() {
        if (typeMode == 2) {
            showExitDialog();
            return;
        }
        if (StringUtils.isBlank(remindVo.getContent()) && StringUtils.isBlank(remindVo.getVoiceUrl())) {
            finish();
        } else {
            showExitDialog();
        }
    }

    /**
     * Shows a confirmation dialog whose text depends on the mode; the finish reference given to
     * CommonDialog is what closes the screen.
     */
    private void showExitDialog() {
        TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
        if (typeMode == 2) {
            textView.setText(getText(com.belrebex.ysx.R.string.not_finish_content));
        } else {
            textView.setText(getText(com.belrebex.ysx.R.string.dialog_cancel_create_team_remind));
        }
        CommonDialog commonDialog = new CommonDialog(this, this::finish);
        commonDialog.setCustomView(textView);
        commonDialog.show();
    }

    @Override
    @OnClick({R.id.back, R.id.right_tv, R.id.member_tag_tv, R.id.members_layout,
            R.id.team_msg_remind_tv, R.id.team_phone_remind_tv, R.id.team_app_remind_tv, R.id.send_time_layout})
    public void onClick(View view) {
        // The right button first hides the keyboard through onScrollChanged and then validates and
        // submits.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.right_tv:
                onScrollChanged();
                submitRemind();
                break;
            case R.id.member_tag_tv://add members
                // Turns the current members into UserVo entries for the picker; each uid string
                // must parse as a long, since Long.valueOf throws NumberFormatException otherwise.
                ArrayList<UserVo> voList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(remindVo.getMembers())) {
                    for (TeamRemindMemberVo memberVo : remindVo.getMembers()) {
                        UserVo userVo = new UserVo();
                        userVo.uid = Long.valueOf(memberVo.getUid());
                        userVo.name = memberVo.getName();
                        voList.add(userVo);
                    }
                }
                // The trailing 30000 matches the request code that onActivityResult reads the
                // chosen users under.
                SelectPersonActivity.startWithSelected(this, 1, 1, 2000, 1, 256, voList, 1, 30000);
                break;
            case R.id.members_layout:
                AppUtils.hideKeyboard(this, contentEt);
                // With no members the plain person picker opens; otherwise the receiver picker
                // opens with the current members preselected, using the same 30000 result code.
                if (remindVo.getMembers() == null || remindVo.getMembers().isEmpty()) {
                    SelectPersonActivity.startForResult(this, 1, 2000, 1, 433, 30000);
                } else {
                    ArrayList<UserVo> voList1 = new ArrayList<>();
                    for (TeamRemindMemberVo memberVo1 : remindVo.getMembers()) {
                        UserVo userVo1 = new UserVo();
                        userVo1.uid = Long.valueOf(memberVo1.getUid());
                        userVo1.name = memberVo1.getName();
                        voList1.add(userVo1);
                    }
                    SelectReceiverActivity.startForResult(this, 1, 2000, 1, 433, voList1, 30000);
                }
                break;
            case R.id.send_time_layout:
                // The picker callback turns the chosen text into milliseconds; a time that
                // TimeFormatter.isBeforeMinDate rejects only shows a toast and keeps the earlier
                // send time.
                if (sendTimePicker == null) {
                    sendTimePicker = new DatePicker(CreateOrEditTeamRemindActivity.this, time -> {
                        long sendTime = DateTimeUtils.parseDateTime(time);
                        if (TimeFormatter.isBeforeMinDate(sendTime)) {
                            showToast(getString(R.string.remind_send_time_overdue));
                            return;
                        }
                        // The millisecond value goes into the model, while the label shows the
                        // picker's own text.
                        remindVo.setSendTime(sendTime);
                        sendTimeTv.setText(time);

                    });

                    sendTimePicker.show();
                } else {
                    sendTimePicker.show();
                }
                break;
            case R.id.team_msg_remind_tv:
                // Toggles remindType between 1 and 0; any value other than 1 counts as off and
                // becomes 1 on the next tap.
                if (remindVo.getRemindType() == 1) {
                    remindVo.setRemindType(0);
                    teamMsgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
                    teamMsgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
                } else {
                    remindVo.setRemindType(1);
                    teamMsgRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
                    teamMsgRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
                }
                break;
            case R.id.team_phone_remind_tv:
                // Toggles voice remind on the model and restyles the button to match.
                if (remindVo.getIsVoiceRemind()) {
                    remindVo.setIsVoiceRemind(false);
                    teamPhoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_black));
                    teamPhoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_4);
                } else {
                    remindVo.setIsVoiceRemind(true);
                    teamPhoneRemindTv.setTextColor(getResources().getColor(com.belrebex.ysx.R.color.c_white));
                    teamPhoneRemindTv.setBackgroundResource(R.drawable.brand_color_round_bg_3);
                }
                break;
            case R.id.team_app_remind_tv:
                // This channel cannot be toggled here; tapping it only shows a hint.
                showToast(getString(R.string.meet_app_remind_hint_2));
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: text or voice present,
     * text within 1000 characters, at least one member, a send time set when timed, and that time
     * not already past.
     */
    private void submitRemind() {
        if (StringUtils.isBlank(remindVo.getContent()) && StringUtils.isBlank(remindVo.getVoiceUrl())) {
            showToast(getString(R.string.team_remind_content_check));
            return;
        }
        // Uses the same 1000 limit as the text counter, so a text of 1001 characters is refused
        // even though the box accepts it.
        if (remindVo.getContent() != null && remindVo.getContent().length() > 1000) {
            showToast(getString(R.string.meet_invite_content_exceed, 1000));
            return;
        }
        if (CollectionUtils.isEmpty(remindVo.getMembers())) {
            showToast(getString(R.string.team_remind_memebers_check));
            return;
        }
        if (remindVo.getIsTimingSend() && remindVo.getSendTime() <= 0) {
            showToast(getString(R.string.team_remind_send_time_check));
            return;
        }

        // Compared with the clock at submit time, so a time picked as valid can still be refused
        // if it has passed since.
        if (remindVo.getIsTimingSend() && remindVo.getSendTime() < System.currentTimeMillis()) {
            showToast(getString(R.string.remind_send_time_overdue));
            return;
        }
        // A time picked while timed sending was on and later switched off is cleared here, so an
        // immediate reminder goes out with send time 0.
        if (!remindVo.getIsTimingSend()) {
            remindVo.setSendTime(0L);
        }

        // Create saves at once, while edit first asks for confirmation and only then calls the
        // presenter.
        switch (typeMode) {
            case 1:
                presenter.saveRemind(remindVo);
                // The click event logged depends on the reminder type: 2 and 5 each have their own
                // event, and other types log nothing.
                if (remindVo.getType() == 2) {
                    OfficeEvents.onEvent(ClickEvents.workbenchTeamnoticeSubmitClick);
                } else if (remindVo.getType() == 5) {
                    OfficeEvents.onEvent(ClickEvents.workbenchIssuesSubmitClick);
                }

                break;
            case 2:
                showEditConfirmDialog();
                break;
            default:
                break;
        }
    }

    private void showEditConfirmDialog() {
        TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
        textView.setText(getString(com.belrebex.ysx.R.string.dialog_confirm_edit_team_remind));
        // Confirming runs doUpdateRemind; dismissing leaves the screen as it is.
        CommonDialog commonDialog = new CommonDialog(this, () -> doUpdateRemind());
        commonDialog.setCustomView(textView);
        commonDialog.show();
    }

    /**
     * Passes both the edited object and the start-of-edit copy to the presenter.
     */
    private void doUpdateRemind() {
        presenter.editTeamRemind(remindVo, originalVo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 30000 is handled; other codes go only to the
        // base class through super.
        if (resultCode == RESULT_OK) {
            if (requestCode == 30000) {
                List<UserVo> voList = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
                // The member list is rebuilt in place: created if missing, then emptied, so a null
                // user list leaves no members at all.
                if (remindVo.getMembers() == null) {
                    remindVo.setMembers(new ArrayList<>());
                }
                remindVo.getMembers().clear();
                if (voList != null) {
                    for (UserVo vo : voList) {
                        // The signed-in user is left out by comparing the uid as text with the
                        // account's user id.
                        if (("" + vo.uid).equals(AccountManager.getInstance().getUserId())) {
                            continue;
                        }
                        TeamRemindMemberVo memberVo = new TeamRemindMemberVo();
                        memberVo.setUid("" + vo.uid);

                        // In edit mode a picked user already in the original reminder keeps its
                        // stored name, remind flag, delete flag, status, mail binding and reply
                        // data; the match relies on TeamRemindMemberVo equality, with only the uid
                        // set at this point.
                        if (typeMode == 2
                                && originalVo != null && !CollectionUtils.isEmpty(originalVo.getMembers())
                                && originalVo.getMembers().contains(memberVo)) {
                            int i = originalVo.getMembers().indexOf(memberVo);
                            TeamRemindMemberVo originalMember = originalVo.getMembers().get(i);
                            memberVo.setName(originalMember.getName());
                            memberVo.setRemind(originalMember.isRemind());
                            memberVo.setDelete(originalMember.isDelete());
                            memberVo.setStatus(originalMember.getStatus());
                            memberVo.setBindingMail(originalMember.isBindingMail());
                            memberVo.setGmtReply(originalMember.getGmtReply());
                            memberVo.setReply(originalMember.getReply());
                        } else {
                            // Newly added users start with reminding on, not deleted, status 0, no
                            // mail binding, reply time 0 and no reply.
                            memberVo.setName(vo.name);
                            memberVo.setRemind(true);
                            memberVo.setDelete(false);
                            memberVo.setStatus(0);
                            memberVo.setBindingMail(false);
                            memberVo.setGmtReply(0L);
                            memberVo.setReply(null);
                        }
                        remindVo.getMembers().add(memberVo);
                    }
                }
                // For example, a result of the current user plus A and B, where A was in the
                // original, leaves A with its old data and B with defaults, and shows two avatars.
                refreshMembers();
            }
        }
    }

    /**
     * Create success: the caller receives the reminder's send time as "createTime", which is 0 for
     * an immediate send because submitRemind cleared it.
     */
    @Override
    public void onRemindFinished(long teamRemindId) {
        showToast(this.getString(com.belrebex.ysx.R.string.create_successful));
        Intent intent = new Intent();
        intent.putExtra("createTime", remindVo.getSendTime());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Edit success: the edited object goes back to the caller under "edit_teamRemindVo" with
     * RESULT_OK, then the screen closes.
     */
    @Override
    public void dismissMoreMenu() {
        showToast(this.getString(com.belrebex.base.R.string.edit_successful));
        Intent intent = new Intent();
        intent.putExtra("edit_teamRemindVo", remindVo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows the presenter's message and redraws the screen from remindVo.
     */
    @Override
    public void onMessage(String error) {
        showToast(error);
        refreshViews();
    }

    /**
     * The presenter's loading state is shown with the base class's progress dialog.
     */
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }
}
