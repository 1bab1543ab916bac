/*
 * Shows the details of one remind, loaded by id through a TeamRemindPresenter, and offers edit,
 * remind on/off and delete actions from a popup menu. onCreate reads the id and an optional
 * selected date from the intent, binds the listeners, draws the empty state and then asks the
 * presenter to load. The presenter answers through the TeamRemindView callbacks, which store the
 * remind in remindVo and redraw the page through refreshView. Edits come back through
 * onActivityResult and deletes through onRemindDeleted. Either one sets dataChanged, so leaving
 * the page returns RESULT_OK to a caller that used startForResult.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.core.widget.progress.RecordProgressView;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamMembersStatusActivity;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewRemindDetailActivity extends SwipeBackActivity implements TeamRemindView {
    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.more_fi)
    FontIcon moreFi;

    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;
    @BindView(R.id.create_time_tv)
    TextView createTimeTv;
    @BindView(com.belrebex.ysx.R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.remind_time_tv)
    TextView remindTimeTv;

    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;

    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.msg_phone_layout)
    LinearLayout msgPhoneLayout;

    @BindView(R.id.member_layout)
    CommonItemView memberLayout;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.record_view)
    RecordProgressView recordView;
    @BindView(R.id.host_avatar_view)
    AvatarImageView hostAvatarView;
    @BindView(R.id.content_attach_layout)
    LinearLayout contentAttachLayout;


    /**
     * Null until the presenter delivers the remind or an edit returns one; refreshView hides the
     * content and the more button while it is null.
     */
    private TeamRemindVo remindVo;
    private ActionPopup menu;
    /**
     * The popup receives this list instance once, in ensureMenu. showMoreMenu clears and refills
     * it in place, and onMenuItemClick looks entries up in it by index.
     */
    private List<ActionPopup.ActionItem> menuItems = new ArrayList<>();
    /**
     * Set after a successful edit or delete; onBackPressed turns it into RESULT_OK.
     */
    private boolean dataChanged = false;

    /**
     * A moment in milliseconds passed by startForResult, or 0 when the extra is absent; showRemind
     * uses a positive value to move repeating reminds onto that day.
     */
    private long selectedDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_remind_detail;
    }

    @Override
    public MvpPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * Opens the detail without a selected date, so showRemind keeps the remind's own time.
     */
    public static void start(Context context,
                             long remindId) {
        Intent intent = new Intent(context, NewRemindDetailActivity.class);
        intent.putExtra("remindId", remindId);
        context.startActivity(intent);
    }

    /**
     * The caller's onActivityResult receives RESULT_OK only if the remind was edited or deleted
     * here.
     */
    public static void startForResult(final Activity activity, long remindId, long selectedDate, int requestCode) {
        Intent intent = new Intent(activity, NewRemindDetailActivity.class);
        intent.putExtra("remindId", remindId);
        intent.putExtra("selectedDate", selectedDate);
        activity.startActivityForResult(intent, requestCode);
    }

    public TeamRemindPresenter createPresenter() {
        return new TeamRemindPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the fallback when the extra is missing; in that case the page shows a not-found
        // message and closes before any view setup or load.
        long remindId = getIntent().getLongExtra("remindId", -1);
        if (remindId == -1) {
            showToast(getResources().getString(com.belrebex.ysx.R.string.resource_does_not_exist));
            finish();
            return;
        }

        selectedDate = getIntent().getLongExtra("selectedDate", 0);

        titleTv.setText(com.belrebex.ysx.R.string.remind);

        initListeners();
        // Runs while remindVo is still null, so the page starts with the content and the menu
        // button hidden until the load completes.
        refreshView();

        ((TeamRemindPresenter) getPresenter()).loadRemind(remindId);
    }

    @Override
    public void onBackPressed() {
        // Without an edit or delete the result stays at its default, so the caller gets no
        // RESULT_OK.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void initListeners() {
        bindClick(backFi, (v) -> onBackClick(v));
        bindClick(hostAvatarView, (v) -> onHostClick(v));
        contentTv.setOnLongClickListener((v) -> onContentLongClick(v));
        bindClick(moreFi, (v) -> onMoreClick(v));
        bindClick(memberLayout, (v) -> onMembersClick(v));
    }

    private void onHostClick(View v) {
        PersonDetailActivity.start(this,
                remindVo.getCreatorName(),
                remindVo.getCreatorUid(),
                "",
                ContactSource.SOURCE_NULL);
    }

    /**
     * Copies the displayed, already formatted text and returns true so the long press is consumed.
     */
    private boolean onContentLongClick(View v) {
        ClipboardUtils.copyText(contentTv.getText().toString());
        showToast(getString(com.belrebex.base.R.string.copy_success));
        return true;
    }

    private void onMembersClick(View v) {
        // The member list is cast to ArrayList for the call, so this holds only when getMembers
        // returns an ArrayList.
        TeamMembersStatusActivity.start(this, (ArrayList) remindVo.getMembers());
    }

    private void showMoreMenu(View v) {
        // The list is rebuilt on every opening so each entry reflects the remind's current flags;
        // for example, a person remind gets the turn-off label and any other remind gets the
        // turn-on label.
        menuItems.clear();
        if (remindVo.showEditOpForNewRemind()) {
            menuItems.add(new ActionPopup.ActionItem("", getString(R.string.edit_meetinvite)));
        }

        if (remindVo.showRemindOpForNewRemind()) {
            menuItems.add(new ActionPopup.ActionItem(
                    "",
                    getString(remindVo.isPersonRemind() ?
                            R.string.no_remind_meetinvite :
                            R.string.remind_meetinvite)
            ));
        }

        if (remindVo.showDeleteOpForNewRemind()) {
            menuItems.add(new ActionPopup.ActionItem("",
                    getString(com.belrebex.ysx.R.string.delete),
                    getResources().getColor(com.belrebex.base.R.color.c_a_red)));
        }

        // When no action is permitted, no popup appears and the page is redrawn instead.
        if (CollectionUtils.isNotEmpty(menuItems)) {
            ensureMenu();
            menu.showAtRight(v, this);
        } else {
            refreshView();
        }
    }

    private void dismissMenu() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
    }

    /**
     * Works as a toggle: a tap while the popup is open closes it, otherwise the menu is rebuilt
     * and shown.
     */
    private void onMoreClick(View v) {
        if (menu != null && menu.isShowing()) {
            dismissMenu();
        } else {
            showMoreMenu(v);
        }
    }

    private void ensureMenu() {
        // The popup is built only on first use and reused afterwards, together with the refilled
        // menuItems list.
        if (menu == null) {
            menu = new ActionPopup(this, menuItems, v -> onMenuItemClick(v));
        }
    }

    private void onMenuItemClick(final View v) {
        // The tag is the index of the tapped entry in menuItems. The action is chosen by comparing
        // that entry's label with the same string resources used to build the menu, so the labels
        // and this dispatch must stay in step.
        int tag = (int) v.getTag();
        String name = menuItems.get(tag).content;
        if (name.equals(getString(R.string.edit_meetinvite))) {
            // 20000 is the request code that onActivityResult checks to pick up the edited remind.
            CreateOrEditNewRemindActivity.startForEdit(this, remindVo, 20000);
        } else if (name.equals(getString(R.string.remind_meetinvite))) {
            ((TeamRemindPresenter) getPresenter()).turnOnRemind(remindVo);
        } else if (name.equals(getString(R.string.no_remind_meetinvite))) {
            ((TeamRemindPresenter) getPresenter()).turnOffRemind(remindVo);
        } else if (name.equals(getString(com.belrebex.ysx.R.string.delete))) {
            // Each delete path asks for confirmation first. Only the creator of a remind that has
            // members gets the host wording, and both confirmations end in the same presenter
            // delete.
            if (CollectionUtils.isNotEmpty(remindVo.getMembers())) {
                if (remindVo.belongMe()) {
                    DialogUtils.showTextDialog(
                            this,
                            getString(R.string.remind_delete_by_host),
                            this::deleteByHost
                    );
                } else {
                    DialogUtils.showTextDialog(
                            this,
                            getString(R.string.remind_delete),
                            this::deleteRemind
                    );
                }
            } else {
                DialogUtils.showTextDialog(this,
                        getString(R.string.remind_delete),
                        this::deleteRemind);
            }

        }

        // Runs after any tapped entry, so the popup closes even when a dialog or another page
        // opens.
        dismissMenu();
    }

    private void deleteByHost() {
        ((TeamRemindPresenter) getPresenter()).deleteRemind(remindVo);
    }

    private void deleteRemind() {
        ((TeamRemindPresenter) getPresenter()).deleteRemind(remindVo);
    }

    /**
     * Redraws the page from remindVo. It is called after the first render, after a load, after an
     * edit returns, after remind on/off, and when the menu would have no entries.
     */
    private void refreshView() {
        if (remindVo == null) {
            scrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            return;
        }

        scrollView.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(remindVo.getVoiceUrl())) {
            recordView.setRecord(remindVo.getVoiceUrl(), remindVo.getVoiceLength(), remindVo.getVoiceWave());
            recordView.setVisibility(View.VISIBLE);
            // The record view's delete control is hidden, so this page only plays the recording.
            recordView.setDeleteViewVisible(false);
        } else {
            recordView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(remindVo.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            contentTv.setText(TextFormatUtils.formatText(this, remindVo.getContent()));
            // Linkify runs after setText so it applies to the formatted text.
            TextLinkHelper.getInstance().linkify(this, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        MeetInviteHelper.showAttachments(this, remindVo.getAttachments(), contentAttachLayout);

        hostAvatarView.loadAvatar(remindVo.getCreatorName(), remindVo.getCreatorUid());
        // belongMe decides whether the owner line shows the current user's label or the creator's
        // name.
        if (remindVo.belongMe()) {
            ownerNameTv.setText(getString(com.belrebex.mail.R.string.me));
        } else {
            ownerNameTv.setText(remindVo.getCreatorName());
        }

        createTimeTv.setText(String.format(
                getString(R.string.publish_time),
                TimeFormatter.formatDateTime(remindVo.getCreateTime())
        ));

        // A team remind that includes the current user shows the closed wording instead of a
        // schedule.
        if (!remindVo.isPersonRemind() && remindVo.includeMe()) { //会关闭
            remindTimeTv.setText(R.string.remind_remind_close);
        } else { //会提醒
            // time holds only the time of day. Each repeating case below appends it to its repeat
            // wording and pairs the result with the formatted date of remindTime.
            String time = DateTimeUtils.formatTime(remindVo.getRemindTime());
            String nextTime, repeatTime;
            switch (remindVo.getFrequencyType()) {
                case 1://天
                    nextTime = getString(R.string.memo_repeat_everyday);
                    repeatTime = nextTime + time;
                    nextTime = DateTimeUtils.formatDate(remindVo.getRemindTime());
                    remindTimeTv.setText(getString(
                            R.string.memo_remind_with_repeat,
                            nextTime,
                            repeatTime));
                    break;
                case 2://周
                    nextTime = getString(R.string.memo_each_week,
                            TimeFormatter.getWeekdayName(remindVo.getRemindTime()));
                    repeatTime = nextTime + time;
                    nextTime = DateTimeUtils.formatDate(remindVo.getRemindTime());
                    remindTimeTv.setText(getString(
                            R.string.memo_remind_with_repeat,
                            nextTime,
                            repeatTime));
                    break;
                case 3: //月
                    // The repeat day comes from remindTime; for example, a remind on day 15 of its
                    // month yields the monthly wording with 15.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(remindVo.getRemindTime());
                    nextTime = getString(R.string.memo_each_month, calendar.get(Calendar.DAY_OF_MONTH));
                    repeatTime = nextTime + time;
                    nextTime = DateTimeUtils.formatDate(remindVo.getRemindTime());
                    remindTimeTv.setText(getString(
                            R.string.memo_remind_with_repeat,
                            nextTime,
                            repeatTime));
                    break;
                case 4: //工作日
                    nextTime = getString(R.string.memo_each_weekday);
                    repeatTime = nextTime + time;
                    nextTime = DateTimeUtils.formatDate(remindVo.getRemindTime());
                    remindTimeTv.setText(getString(
                            R.string.memo_remind_with_repeat,
                            nextTime,
                            repeatTime));
                    break;
                case 5:
                    nextTime = getString(R.string.memo_each_year,
                            DateTimeUtils.formatMonthDay(remindVo.getRemindTime()));
                    repeatTime = nextTime + time;
                    nextTime = DateTimeUtils.formatDate(remindVo.getRemindTime());
                    remindTimeTv.setText(getString(
                            R.string.memo_remind_with_repeat,
                            nextTime,
                            repeatTime));
                    break;
                case 6: //每隔多少天
                    nextTime = getString(R.string.memo_day_interval,
                            remindVo.getDayInterval());
                    repeatTime = nextTime + time;
                    nextTime = DateTimeUtils.formatDate(remindVo.getRemindTime());
                    remindTimeTv.setText(getString(
                            R.string.memo_remind_with_repeat,
                            nextTime,
                            repeatTime));
                    break;
                // A one-off remind, or any unlisted frequency value, shows a single full date and
                // time.
                case 0:
                default:
                    remindTimeTv.setText(getString(
                            R.string.memo_remind_with_time,
                            DateTimeUtils.formatDateTime(remindVo.getRemindTime())));
                    break;
            }
        }

        // The message and phone markers apply only to person reminds; when both flags are off, the
        // whole row is hidden.
        if (remindVo.isPersonRemind()) {
            if (remindVo.getIsVoiceRemind() && remindVo.isMsgRemind()) {
                msgPhoneLayout.setVisibility(View.VISIBLE);
                msgRemindFi.setVisibility(View.VISIBLE);
                msgRemindTv.setVisibility(View.VISIBLE);
                phoneRemindFi.setVisibility(View.VISIBLE);
                phoneRemindTv.setVisibility(View.VISIBLE);
            } else if (remindVo.getIsVoiceRemind() && !remindVo.isMsgRemind()) {
                msgPhoneLayout.setVisibility(View.VISIBLE);
                msgRemindFi.setVisibility(View.GONE);
                msgRemindTv.setVisibility(View.GONE);
                phoneRemindFi.setVisibility(View.VISIBLE);
                phoneRemindTv.setVisibility(View.VISIBLE);
            } else if (!remindVo.getIsVoiceRemind() && remindVo.isMsgRemind()) {
                msgPhoneLayout.setVisibility(View.VISIBLE);
                msgRemindFi.setVisibility(View.VISIBLE);
                msgRemindTv.setVisibility(View.VISIBLE);
                phoneRemindFi.setVisibility(View.GONE);
                phoneRemindTv.setVisibility(View.GONE);
            } else {
                msgPhoneLayout.setVisibility(View.GONE);
            }
        } else {
            msgPhoneLayout.setVisibility(View.GONE);
        }

        if (CollectionUtils.isNotEmpty(remindVo.getMembers())) {
            memberLayout.setVisibility(View.VISIBLE);
            // Shows the member count as text; for example, three members show "3".
            memberLayout.setContent(remindVo.getMembers().size() + "");
        } else {
            memberLayout.setVisibility(View.GONE);
        }

        // The more menu is offered only when the current user is part of the remind.
        if (remindVo.includeMe()) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit started in onMenuItemClick is handled. The edited
        // remind arrives in the extra and replaces the loaded one.
        if (resultCode == RESULT_OK && requestCode == 20000) {
            dataChanged = true;
            remindVo = (TeamRemindVo) IntentWrapper.getExtra(data, "edit_remindVo");
            refreshView();
        }
    }

    @Override
    public void showRemind(TeamRemindVo remindVo) {
        // The shift below writes back into this same object, so later redraws, and an edit started
        // from the menu, see the moved time.
        this.remindVo = remindVo;
        // For repeating reminds, keep the time of day but move it onto the selected date
        if (selectedDate > 0 && this.remindVo.getFrequencyType() != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            // The date fields are read from selectedDate first. The calendar is then reset to
            // remindTime and only year, month and day are overwritten, so the time of day stays
            // the remind's own; for example, a 09:30 remind shown for a selected day becomes 09:30
            // on that day.
            calendar.setTimeInMillis(this.remindVo.getRemindTime());
            calendar.set(year, month, dayOfMonth);
            this.remindVo.setRemindTime(calendar.getTimeInMillis());
        }
        refreshView();
    }

    @Override
    public void onRemindNotFound() {
        // Finishes the page through a 500 ms delayed post rather than at once.
        ThreadUtils.postDelayed(this::finish, 500);
    }

    @Override
    public void onRemindDeleted() {
        dataChanged = true;
        // Sets the result directly because the page finishes here and does not go through
        // onBackPressed.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Both toggle callbacks only redraw from the current remindVo; nothing is reloaded here.
     */
    @Override
    public void onRemindTurnedOn() {
        refreshView();
    }

    @Override
    public void onRemindTurnedOff() {
        refreshView();
    }
}
