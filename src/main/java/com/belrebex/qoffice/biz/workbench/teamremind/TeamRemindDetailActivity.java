/*
 * Shows one team or event remind, fetched by id through TeamRemindPresenter2, and offers edit,
 * recall/cancel and delete depending on what the loaded remind allows. onCreate starts the load on
 * a placeholder value object holding only the id. The presenter answers through the view
 * callbacks: showRemind, onDeleted, onFinished and onMessage. Each of these stores state or
 * reports, then calls refreshViews, which redraws the screen from remindVo and branches into the
 * team or event binding. The edited flag gathers changes made here, so every exit path can return
 * RESULT_OK to the caller.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.widget.MemberStatusLayout;
import com.belrebex.router.api.MailService;
import com.belrebex.router.model.MemberAble;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TeamRemindDetailActivity extends SwipeBackActivity implements TeamRemindDetailContract.TeamRemindDetailView {


    /**
     * Request code for the edit screen; onActivityResult only takes an updated remind back when
     * this code and RESULT_OK both match.
     */
    private static final int REQUEST_EDIT_REMIND = 20000;


    @BindView(R.id.back)
    FontIcon backFi;

    @BindView(R.id.member_status_layout)
    RelativeLayout memberStatusLayout;

    @BindView(R.id.member_statue_tv)
    TextView memberStatueTv;

    @BindView(R.id.member_arrow_iv)
    FontIcon memberArrowIv;

    @BindView(R.id.from_icon_view)
    SimpleDraweeView fromIconView;

    @BindView(R.id.publish_time_tv)
    TextView publishTimeTv;

    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;

    @BindView(R.id.remind_time_layout)
    View remindTimeLayout;

    @BindView(R.id.from_title_tv)
    TextView fromTitleTv;

    @BindView(R.id.from_content_tv)
    TextView fromContentTv;

    @BindView(R.id.record_view)
    RecordProgressView recordView;

    @BindView(com.belrebex.ysx.R.id.content_tv)
    TextView contentTv;

    @BindView(R.id.host_avatar_view)
    AvatarImageView hostAvatarView;

    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;

    @BindView(R.id.body_scroll_view)
    CustomScrollView bodyScrollView;

    @BindView(com.belrebex.base.R.id.status_iv)
    ImageView statusIv;

    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;

    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;


    @BindView(R.id.msg_phone_layout)
    LinearLayout msgPhoneLayout;

    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;

    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;

    @BindView(R.id.more_fi)
    FontIcon moreFi;


    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.from_layout)
    RelativeLayout fromLayout;

    @BindView(R.id.source_layout)
    RelativeLayout sourceLayout;

    @BindView(R.id.source_fi)
    FontIcon sourceFi;

    @BindView(R.id.future_publish_fi)
    FontIcon futurePublishFi;

    @BindView(R.id.source_tv)
    TextView sourceTv;

    @BindView(R.id.unread_status_layout)
    MemberStatusLayout unreadStatusLayout;

    @BindView(R.id.content_attach_layout)
    LinearLayout contentAttachLayout;

    @BindView(R.id.mail_layout)
    LinearLayout mailLayout;

    @BindView(R.id.mail_tv)
    TextView mailTv;

    @BindView(R.id.mail_fi)
    FontIcon mailFi;

    /**
     * Built lazily on the first menu opening and reused after that, so it always works on the
     * actionItems list instance below.
     */
    private ActionPopup actionPopup;
    /**
     * Cleared and refilled on every menu opening. onMenuItemClick reads it back by the clicked
     * view's tag index, so its order must match the order the popup shows.
     */
    private List<ActionPopup.ActionItem> actionItems = new ArrayList<>();

    /**
     * Starts as an id-only placeholder in onCreate. It is replaced wholesale by showRemind and by
     * the edit result, so views must always be re-read from this field, never cached.
     */
    private TeamRemindVo remindVo;
    private Unbinder unbinder;

    /**
     * Set when the remind was edited or deleted here; the back button, onBackPressed and
     * finishAfterRecall then report RESULT_OK so the caller knows its data changed.
     */
    private boolean edited = false;

    private TeamRemindPresenter2 presenter;

    /**
     * The "remindId" extra key must match the one read in onCreate; an intent without it ends up
     * at the -1 default and the screen closes.
     */
    public static void start(Context context, long remindId) {
        Intent intent = new Intent(context, TeamRemindDetailActivity.class);
        intent.putExtra("remindId", remindId);
        context.startActivity(intent);
    }

    /**
     * Same extra as start, but the caller gets the edited-or-deleted RESULT_OK that the exit paths
     * set.
     */
    public static void startForResult(Activity context, long remindId, int requestCode) {
        Intent intent = new Intent(context, TeamRemindDetailActivity.class);
        intent.putExtra("remindId", remindId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamremind_detail);
        // Binding and the presenter are created before the id check, so onDestroy can still unbind
        // and destroy after the early finish below.
        unbinder = ButterKnife.bind(this);
        presenter = new TeamRemindPresenter2(this);
        // A missing extra yields -1, which is treated as a nonexistent resource: toast and close
        // before any load starts.
        long remindId = getIntent().getLongExtra("remindId", -1L);
        if (remindId == -1) {
            showToast(getResources().getString(com.belrebex.ysx.R.string.resource_does_not_exist));
            finish();
            return;
        }
        if (remindVo == null)
            remindVo = new TeamRemindVo();
        remindVo.setRemindId(remindId);
        // The title stays hidden and the menu icon shown until data arrives; the refreshViews call
        // below hides the menu again while content and voice are both blank.
        titleTv.setVisibility(View.GONE);
        moreFi.setVisibility(View.VISIBLE);
        // The loaded remind comes back through showRemind, which replaces remindVo and redraws.
        presenter.loadRemind(remindVo);
        bindListeners();
        refreshViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is only stopped when the recorder is on screen and has a path set, so a hidden
        // or empty recorder is left alone.
        if (recordView.isShown() && !StringUtils.isBlank(recordView.getmRecordPath())) {
            recordView.stop();
        }
    }

    private void bindListeners() {
        contentTv.setOnLongClickListener(v -> copyContent(v));
        bindClickListener(hostAvatarView, v -> openCreatorProfile(v));

    }

    /**
     * Long-press handler: copies the displayed, formatted text, not the raw content, and returns
     * true so the long press is consumed.
     */
    private boolean copyContent(View view) {
        ClipboardUtils.copyText(contentTv.getText().toString());
        showToast(getString(com.belrebex.base.R.string.copy_success));
        return true;
    }

    private void openCreatorProfile(View view) {
        PersonDetailActivity.start(this, remindVo.getCreatorName(), remindVo.getCreatorUid(), "", ContactSource.SOURCE_NULL);
    }

    /**
     * The menu holds only the operations the remind allows, in edit, recall, delete order. With
     * none allowed no popup opens and the screen is redrawn instead, which can hide the menu icon.
     */
    private void showMoreMenu(View view) {
        actionItems.clear();
        if (remindVo.showEditOpForTeam()) {
            actionItems.add(new ActionPopup.ActionItem("", getString(R.string.edit_meetinvite)));
        }
        if (remindVo.showRecallOpForTeam()) {
            actionItems.add(new ActionPopup.ActionItem("", getString(R.string.cancel_teamremind_2)));
        }
        if (remindVo.showDeleteOpForTeam()) {
            actionItems.add(new ActionPopup.ActionItem("", getString(com.belrebex.ysx.R.string.delete),
                    getResources().getColor(com.belrebex.base.R.color.c_a_red)));
        }

        if (CollectionUtils.isNotEmpty(actionItems)) {
            createActionPopup();
            actionPopup.showAtRight(view, this);
        } else {
            refreshViews();
        }
    }

    private void dismissMoreMenu() {
        if (actionPopup != null && actionPopup.isShowing()) {
            actionPopup.dismiss();
        }
    }

    public void createActionPopup() {
        if (actionPopup == null) {
            // The click callback is fixed here once. Items added later are still resolved through
            // actionItems by index at click time.
            actionPopup = new ActionPopup(this, actionItems, (v) -> onMenuItemClick(v));
        }
    }

    /**
     * The item is identified by comparing its label with the same string resources used in
     * showMoreMenu. The three labels must therefore stay distinct, and a label matching none of
     * them only closes the popup.
     */
    private void onMenuItemClick(View v) {
        int index = (Integer) v.getTag();
        String title = actionItems.get(index).content;
        if (title.equals(getString(R.string.edit_meetinvite))) {
            OfficeEvents.onEvent(ClickEvents.workbenchTeamnoticeMysentDetailMoreModifyClick);
            CreateOrEditTeamRemindActivity.startEditForResult(this, remindVo, REQUEST_EDIT_REMIND);
        } else if (title.equals(getString(R.string.cancel_teamremind_2))) {
            showCancelDialog();
        } else if (title.equals(getString(com.belrebex.ysx.R.string.delete))) {
            showDeleteDialog();
        }
        dismissMoreMenu();
    }

    /**
     * Toggle: a second tap on the icon while the popup is showing closes it instead of rebuilding
     * the list.
     */
    private void onMoreClick(View v) {
        if (actionPopup != null && actionPopup.isShowing()) {
            dismissMoreMenu();
        } else {
            showMoreMenu(v);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.destroy();
    }

    @OnClick({R.id.back, R.id.from_layout, R.id.member_status_layout
            , R.id.more_fi, R.id.source_layout, R.id.unread_status_layout})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Reports a change made on this screen before closing; without it the caller gets
                // the default result.
                if (edited) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.from_layout:
                try {
                    // Only source value 4 with a non-empty extra is clickable. Malformed JSON or a
                    // missing "action" key throws and is swallowed, so the tap does nothing.
                    if (remindVo.getFromSource() == 4 && !TextUtils.isEmpty(remindVo.getExtra())) {
                        JSONObject data = new JSONObject(remindVo.getExtra());
                        CommonRedirectActivity.start(this, data.getString("action"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.member_status_layout:
            case R.id.unread_status_layout:
                // Both the member count row and the unread row open the same full member status
                // list.
                TeamMembersStatusActivity.start(this, (ArrayList) remindVo.getMembers());

                break;
            case R.id.more_fi:
                onMoreClick(view);

                break;
            case R.id.source_layout:
                // The action is chosen by the label currently shown, as set by bindApproveSource
                // or bindMailSource. The data it needs travels in the view's tag.
                String text = sourceTv.getText().toString();

                if (getString(com.belrebex.ysx.R.string.enter_approve_detail).equals(text)) {
                    OfficeEvents.onEvent(ClickEvents.workbenchIssuesMyreceivedDetailViewapprovalClick);
                    // The tag is the approval URL that bindApproveSource stored on this layout; if
                    // nothing was stored, the cast yields null and no page opens.
                    String url = (String) view.getTag();
                    if (!TextUtils.isEmpty(url)) {
                        CommonWebViewActivity.startWithCookieAndShare(this, url, true, false);
                    }
                } else if (getString(com.belrebex.ysx.R.string.memo_mail_detail).equals(text)) {
                    OfficeEvents.onEvent(ClickEvents.workbenchIssuesMyreceivedDetailViewemailClick);
                    // The mail service is looked up by name at click time and may be absent, in
                    // which case the click is ignored; it reads its own tag back from the view.
                    MailService mailService = Router.getService(MailService.class, "mail");
                    if (mailService != null) {
                        mailService.startMailDetailActivity(this, view);
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (edited)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * Event reminds and team reminds get different confirmation texts. The actual request only
     * runs from the dialog's confirm callback.
     */
    private void showCancelDialog() {
        TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
        if (remindVo.isEventRemind())
            textView.setText(getText(com.belrebex.ysx.R.string.dialog_cancel_team_invite));
        else
            textView.setText(getText(R.string.team_remind_recall_confirm));
        CommonDialog dialog = new CommonDialog(this, () -> cancelRemind());
        dialog.setCustomView(textView);
        dialog.show();
    }

    private void cancelRemind() {
        // The presenter is asked first; the analytics event then depends only on whether this is a
        // team remind, not on the request's outcome.
        presenter.remind(remindVo);
        if (remindVo.isTeamRemind())
            OfficeEvents.onEvent(ClickEvents.workbenchTeamnoticeMysentDetailMoreCancleClick);
        else
            OfficeEvents.onEvent(ClickEvents.workbenchIssuesMysentDetailMoreCancleClick);
    }

    private void showDeleteDialog() {
        TextView textView = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
        // For a team remind, the text depends on the remind: status 0 with a send time that
        // TimeFormatter.isBeforeMinDate does not flag gets the team-notify wording, and anything
        // else gets the generic delete title.
        if (remindVo.isTeamRemind()) {
            if (remindVo.getStatus() == 0 && !TimeFormatter.isBeforeMinDate(remindVo.getSendTime()))
                textView.setText(getText(com.belrebex.ysx.R.string.dialog_delete_team_notify));
            else
                textView.setText(getText(com.belrebex.ysx.R.string.dialog_delete_title));
        } else
            textView.setText(getText(com.belrebex.ysx.R.string.dialog_delete_team_invite));
        CommonDialog dialog = new CommonDialog(this, () -> deleteRemind());
        dialog.setCustomView(textView);
        dialog.show();
    }


    /**
     * Sends the delete request, then logs one of four events chosen by two flags: sent by me or
     * received, and team remind or issue.
     */
    private void deleteRemind() {
        presenter.deleteRemind(remindVo);
        if (remindVo.belongMe()) {
            if (remindVo.isTeamRemind())
                OfficeEvents.onEvent(ClickEvents.workbenchTeamnoticeMysentDetailMoreDeleteClick);
            else
                OfficeEvents.onEvent(ClickEvents.workbenchIssuesMysentDetailMoreDeleteClick);
        } else {
            if (remindVo.isTeamRemind())
                OfficeEvents.onEvent(ClickEvents.workbenchTeamnoticeMyreceivedDetailMoreDeleteClick);
            else
                OfficeEvents.onEvent(ClickEvents.workbenchIssuesMyreceivedDetailMoreDeleteClick);
        }
    }


    private void refreshViews() {
        // With neither text nor voice, the remind is treated as not loaded yet. The body and menu
        // stay hidden until showRemind supplies data. Nothing below this return runs, so
        // titles and status views keep their previous state.
        if (StringUtils.isBlank(remindVo.getContent()) && StringUtils.isBlank(remindVo.getVoiceUrl())) {
            bodyScrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            return;
        } else {
            bodyScrollView.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
        }
        // Voice and text are independent: a remind may show both, either, or, through the early
        // return above, neither.
        if (!TextUtils.isEmpty(remindVo.getVoiceUrl())) {
            recordView.setRecord(remindVo.getVoiceUrl(), remindVo.getVoiceLength(), remindVo.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
            recordView.setDeleteViewVisible(false);
        } else {
            recordView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(remindVo.getContent())) {
            contentTv.setText(TextFormatUtils.formatText(this, remindVo.getContent()));
            contentTv.setVisibility(View.VISIBLE);
            TextLinkHelper.getInstance().linkify(this, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        // Attachments are rendered for every loaded remind, whatever its type.
        MeetInviteHelper.showAttachments(this, remindVo.getAttachments(), contentAttachLayout);

        try {
            // Only source value 4 carries a header card built from the JSON extra.
            // JSONObject.getString throws when a key is missing, so the catch below hides the card
            // if any of "iconurl", "title" or "subtitle" is absent.
            if (remindVo.getFromSource() == 4 && !TextUtils.isEmpty(remindVo.getExtra())) {
                fromLayout.setVisibility(View.VISIBLE);
                JSONObject data = new JSONObject(remindVo.getExtra());
                String iconUrl = data.getString("iconurl");
                String title = data.getString("title");
                String subtitle = data.getString("subtitle");

                fromIconView.setImageURI(iconUrl);
                fromTitleTv.setText(title);
                fromContentTv.setText(subtitle);
            } else {
                fromLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            fromLayout.setVisibility(View.GONE);
        }
        hostAvatarView.setOrgUserAvatar(remindVo.getCreatorName(), remindVo.getCreatorUid());

        // The owner line reads as "me" for the current user's own reminds, otherwise the creator's
        // name.
        if (remindVo.belongMe()) {
            ownerNameTv.setText(getString(com.belrebex.mail.R.string.me));
        } else {
            ownerNameTv.setText(remindVo.getCreatorName());
        }

        // Type-specific binding runs last, because it may override visibility set above, such as
        // the menu icon or the whole body for a recalled remind.
        if (remindVo.isEventRemind()) {
            bindEventRemindView();
        } else {
            bindTeamRemindView();
        }
    }

    @Override
    public void showRemind(TeamRemindVo remind) {
        // The loaded object replaces the id-only placeholder entirely, so any local state on the
        // old object is dropped.
        this.remindVo = remind;
        refreshViews();
        if (remindVo.isTeamRemind())
            OfficeEvents.onEvent(ClickEvents.workbenchTeamnoticeMyreceivedOpendetailClick);
        else
            OfficeEvents.onEvent(ClickEvents.workbenchIssuesMyreceivedOpendetailClick);
    }

    private void bindTeamRemindView() {
        titleTv.setText(getString(R.string.team_remind));
        futurePublishFi.setVisibility(View.GONE);
        // The send time wins over the remind time. My own remind with status 0 is shown as a
        // future publish in brand colour with a relative time; other cases use the absolute time
        // in gray. If both times are 0 or less, the text is left as it was.
        if (remindVo.getSendTime() > 0) {
            if (remindVo.belongMe() && remindVo.getStatus() == 0) {
                futurePublishFi.setVisibility(View.VISIBLE);
                publishTimeTv.setText(String.format(getString(R.string.future_publish_time), TimeFormatter.formatRelativeDateTime(remindVo.getSendTime())));
                publishTimeTv.setTextColor(getResources().getColor(R.color.c_brand));
            } else {
                publishTimeTv.setText(String.format(getString(R.string.publish_time), TimeFormatter.formatDateTime(remindVo.getSendTime())));
                publishTimeTv.setTextColor(getResources().getColor(R.color.c_gray4));
            }
        } else if (remindVo.getRemindTime() > 0) {
            publishTimeTv.setText(String.format(getString(R.string.publish_time), TimeFormatter.formatDateTime(remindVo.getRemindTime())));
        }
        bindRemindTypes();

        // Team reminds never show the remind-time row; only the event binding fills it.
        remindTimeLayout.setVisibility(View.GONE);
        // Status 2 shows the cancel emblem and status 4 the recall emblem. Any other status hides
        // the emblem, which clears it if a refresh changed the status.
        if (remindVo.getStatus() == 2) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(com.belrebex.ysx.R.drawable.work_details_emblem_cancel);
        } else if (remindVo.getStatus() == 4) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(com.belrebex.ysx.R.drawable.work_details_emblem_recall);
        } else {
            statusIv.setVisibility(View.GONE);
        }

        // The owner sees an all-read label when everyone has read it. Otherwise the row shows the
        // member count, with null or empty counting as 0; for example, three members show "3".
        if (remindVo.isAllReaded() && remindVo.belongMe()) {
            memberStatueTv.setText(R.string.meet_all_readed_label);
        } else {
            int size = CollectionUtils.isEmpty(remindVo.getMembers()) ? 0 : remindVo.getMembers().size();
            memberStatueTv.setText(String.valueOf(size));
        }

        // For team reminds only the creator sees the unread list; recipients get it hidden.
        if (remindVo.belongMe()) {
            List<MemberAble> unreadMembers = remindVo.getUnreadMembers();
            unreadStatusLayout.setVisibility(View.VISIBLE);
            unreadStatusLayout.setTitle(getString(R.string.unread));
            unreadStatusLayout.setMembers(unreadMembers);
        } else {
            unreadStatusLayout.setVisibility(View.GONE);
        }

        if (remindVo.isFromApprove()) {
            bindApproveSource();
        } else if (remindVo.isFromMail()) {
            bindMailSource();
        } else {
            sourceLayout.setVisibility(View.GONE);
        }

        // The menu is offered only when the remind includes the current user, which showMoreMenu
        // then narrows to the allowed operations.
        if (remindVo.includeMe()) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }

        // A remind recalled by someone else is hidden at once. After a one-second delay
        // finishAfterRecall shows a tip and closes, which gives the user time to see why.
        if (!remindVo.belongMe() && remindVo.getStatus() == 4) {
            bodyScrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            ThreadUtils.postDelayed(() -> finishAfterRecall(), 1000L);
        }
    }

    /**
     * Runs from the delayed post, so it also carries the edited result back if an edit happened
     * before the recall was seen.
     */
    private void finishAfterRecall() {
        showToast(getString(R.string.team_remind_recall_tip));
        if (edited)
            setResult(RESULT_OK);
        finish();
    }

    private void bindEventRemindView() {
        titleTv.setText(getString(R.string.event_remind_detail));
        // Event reminds show their creation time as the publish time, not the send time.
        publishTimeTv.setText(String.format(getString(R.string.publish_time), TimeFormatter.formatDateTime(remindVo.getCreateTime())));

        if (!remindVo.isPersonRemind() && remindVo.includeMe()) {
            remindTimeTv.setText(getString(R.string.team_remind_time_close));
        } else {
            remindTimeTv.setText(getString(R.string.team_remind_time, DateTimeUtils.formatTime(remindVo.getRemindTime())));
        }

        bindRemindTypes();

        if (remindVo.getStatus() == 2) {
            statusIv.setVisibility(View.VISIBLE);
            statusIv.setImageResource(com.belrebex.ysx.R.drawable.work_details_emblem_cancel);
        } else {
            statusIv.setVisibility(View.GONE);
        }

        if (remindVo.isAllReaded() && remindVo.belongMe()) {
            memberStatueTv.setText(R.string.meet_all_readed_label);
        } else {
            int size = CollectionUtils.isEmpty(remindVo.getMembers()) ? 0 : remindVo.getMembers().size();
            memberStatueTv.setText(String.valueOf(size));
        }

        // Unlike team reminds, the unread list is filled for every viewer, and its visibility is
        // left as it was.
        List<MemberAble> unreadMembers = remindVo.getUnreadMembers();
        unreadStatusLayout.setTitle(getString(R.string.unread));
        unreadStatusLayout.setMembers(unreadMembers);

        if (remindVo.isFromApprove()) {
            bindApproveSource();
        } else if (remindVo.isFromMail()) {
            bindMailSource();
        } else {
            sourceLayout.setVisibility(View.GONE);
        }

        if ((!remindVo.includeMe() || remindVo.isPersonDelete()) && TimeFormatter.isBeforeMinDate(remindVo.getRemindTime())) {
            moreFi.setVisibility(View.GONE);
        } else {
            moreFi.setVisibility(View.VISIBLE);
        }
    }

    private void bindRemindTypes() {

        // The labels differ by remind type, but visibility below follows the same rules for both
        // types.
        if (remindVo.isTeamRemind()) {
            msgRemindTv.setText(R.string.msg_remind_2);
            phoneRemindTv.setText(R.string.phone_remind_2);
        } else {
            msgRemindTv.setText(com.belrebex.ysx.R.string.msg_remind);
            phoneRemindTv.setText(com.belrebex.ysx.R.string.phone_remind);
        }

        boolean hasMsgRemind = false;
        boolean hasPhoneRemind = false;
        int remindType = remindVo.getRemindType();
        // Message reminding shows only for remind type 1, and only when the remind is personal or
        // does not include me. The phone check below uses the same second condition.
        if (remindType == 1 && (!remindVo.includeMe() || remindVo.isPersonRemind())) {
            hasMsgRemind = true;
            msgRemindFi.setVisibility(View.VISIBLE);
            msgRemindTv.setVisibility(View.VISIBLE);
        } else {
            msgRemindFi.setVisibility(View.GONE);
            msgRemindTv.setVisibility(View.GONE);
        }

        if (remindVo.getIsVoiceRemind() && (!remindVo.includeMe() || remindVo.isPersonRemind())) {
            hasPhoneRemind = true;
            phoneRemindFi.setVisibility(View.VISIBLE);
            phoneRemindTv.setVisibility(View.VISIBLE);
        } else {
            phoneRemindFi.setVisibility(View.GONE);
            phoneRemindTv.setVisibility(View.GONE);
        }
        // The shared row collapses when neither channel shows, so no empty gap is left.
        if (!hasPhoneRemind && !hasMsgRemind) {
            msgPhoneLayout.setVisibility(View.GONE);
        } else {
            msgPhoneLayout.setVisibility(View.VISIBLE);
        }

        // The mail row can only appear for event reminds with push mail set, and is hidden for a
        // shared event that includes me, matching the closed remind-time case.
        if (remindVo.isEventRemind()) {
            if (!remindVo.isPushMail() || (!remindVo.isPersonRemind() && remindVo.includeMe())) {
                mailLayout.setVisibility(View.GONE);
            } else {
                mailLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mailLayout.setVisibility(View.GONE);
        }
    }

    private void bindApproveSource() {
        // The layout stays visible only when the extra parses into a string map with a non-empty
        // "url". That URL becomes the tag onClick opens; a parse failure hides the layout.
        if (!remindVo.isFromApprove() || TextUtils.isEmpty(remindVo.getExtra())) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            try {
                Map<String, String> extra = AppUtils.fromJsonWithType(remindVo.getExtra(), new TypeToken<Map<String, String>>() {
                });
                String url = extra.get("url");
                if (!TextUtils.isEmpty(url)) {
                    sourceFi.setText(com.belrebex.ysx.R.string.icon_font_chuangjianshenpi);
                    sourceTv.setText(com.belrebex.ysx.R.string.enter_approve_detail);
                    // onClick reads this tag back and opens it as a web page when the approve
                    // label is showing.
                    sourceLayout.setTag(url);
                }
            } catch (Exception e) {
                sourceLayout.setVisibility(View.GONE);
            }

        }
    }

    private void bindMailSource() {
        if (!remindVo.isFromMail() || TextUtils.isEmpty(remindVo.getExtra())) {
            sourceLayout.setVisibility(View.GONE);
        } else {
            // The mail service decides whether the extra is usable and stores its own tag on the
            // layout. Labels are set only when it accepts, and if the service is absent nothing
            // changes.
            MailService mailService = Router.getService(MailService.class, "mail");
            if (mailService != null && mailService.setMailViewTag(remindVo.getExtra(), sourceLayout)) {
                sourceFi.setText(com.belrebex.ysx.R.string.icon_font_fayoujian);
                sourceTv.setText(com.belrebex.ysx.R.string.memo_mail_detail);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_EDIT_REMIND) {
            edited = true;
            // The edit screen returns the full updated remind under "edit_teamRemindVo"; it
            // replaces the current one and the screen is redrawn from it.
            remindVo = (TeamRemindVo) data.getSerializableExtra("edit_teamRemindVo");
            refreshViews();
        }
    }


    @Override
    public void onDeleted() {
        // After a delete the screen stays open and redraws; edited makes sure the caller hears
        // about the change on exit.
        edited = true;
        refreshViews();
    }

    @Override
    public void onFinished() {
        // Unlike the back paths, this always reports RESULT_OK, whether or not edited is set.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onMessage(String message) {
        showToast(message);
        // Redraws after the message so the screen reflects whatever state the presenter left in
        // remindVo.
        refreshViews();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }
}
