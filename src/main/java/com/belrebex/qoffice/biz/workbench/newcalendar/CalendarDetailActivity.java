/*
 * Shows one calendar entry, loaded by id, and lets the user change it. The user can edit it, turn
 * their reminder on or off, cancel or delete it, copy its text, open its place on a map and write
 * a personal remark. onCreate reads the id, prepares a read-only map and asks the presenter to
 * load the entry. The presenter reports back through the view callbacks at the end of the class,
 * and each of them re-renders the whole screen from the single calendar field via refreshView. The
 * dataChanged flag gathers edits, cancels and deletes so that RESULT_OK is set whenever the screen
 * closes after one.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.widget.TextLinkHelper;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.im.model.PositionMessageVo;
import com.belrebex.qoffice.biz.im.model.PositionVo;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetInviteHelper;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.AddressVo;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamMembersStatusActivity;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     Describe: 日历详情
 * </pre>
 */
public class CalendarDetailActivity extends AppBaseActivity<CalendarDetailPresenter> implements CalendarDetailView {

    @BindView(R.id.back)
    FontIcon backFi;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.more_fi)
    FontIcon moreFi;
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.msg_phone_layout)
    LinearLayout msgPhoneLayout;
    @BindView(R.id.msg_remind_tv)
    TextView msgRemindTv;
    @BindView(R.id.msg_remind_fi)
    FontIcon msgRemindFi;
    @BindView(R.id.phone_remind_fi)
    FontIcon phoneRemindFi;
    @BindView(R.id.phone_remind_tv)
    TextView phoneRemindTv;
    @BindView(R.id.content_attach_layout)
    LinearLayout contentAttachLayout;
    @BindView(R.id.content_line)
    View contentLine;
    @BindView(R.id.remark_et)
    SmileEditText remarkEt;
    @BindView(R.id.member_layout)
    CommonItemView memberLayout;
    @BindView(R.id.publish_time_tv)
    TextView publishTimeTv;
    @BindView(R.id.owner_name_tv)
    TextView ownerNameTv;
    @BindView(R.id.host_avatar_view)
    AvatarImageView hostAvatarView;
    @BindView(R.id.date_month_tv)
    TextView dateMonthTv;
    @BindView(R.id.date_day_tv)
    TextView dateDayTv;
    @BindView(R.id.weekday_tv)
    TextView weekdayTv;
    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.time_period_tv)
    TextView timePeriodTv;
    @BindView(R.id.time_count_tv)
    TextView timeCountTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.remind_time_layout)
    LinearLayout remindTimeLayout;
    @BindView(R.id.map_title_tv)
    TextView mapTitleTv;
    @BindView(R.id.address_map_layout)
    View addressMapLayout;

    /**
     * Reused list behind the more menu: showMoreMenu clears and refills it before each show, and
     * onMenuItemClick looks items up in it by the clicked view's tag index.
     */
    private List<ActionPopup.ActionItem> menuItems = new ArrayList<>();
    private ActionPopup popupMenu;
    /**
     * Map from mapView, fetched only after mapView.onCreate; refreshView moves its camera and
     * redraws its marker.
     */
    private AMap aMap;
    /**
     * Current entry, or null until the presenter answers; refreshView hides the content and the
     * more icon while it is null, and the remark watcher writes into it as the user types.
     */
    private CalendarVo calendar;
    /**
     * Set after an edit result, a cancel or a delete; it decides whether RESULT_OK is set when the
     * screen closes through back, onDismissed or showError.
     */
    private boolean dataChanged = false;
    /**
     * Remark as first loaded in showCalendar; onBackPressed compares the live remark against it to
     * decide whether the presenter must be told before closing.
     */
    private String originalRemark;

    @Override
    public CalendarDetailPresenter createPresenter() {
        // The presenter is built through newDetailPresenter.
        return newDetailPresenter();
    }

    /**
     * Opens the screen for one entry; the id travels under the "calendarId" extra that onCreate
     * reads.
     */
    public static void start(Context context, long calendarId) {
        Intent intent = new Intent(context, CalendarDetailActivity.class);
        intent.putExtra("calendarId", calendarId);
        context.startActivity(intent);
    }

    /**
     * Same as start, but the caller gets a result, which is RESULT_OK when dataChanged was set
     * before closing.
     */
    public static void startForResult(Activity activity, long calendarId, int requestCode) {
        Intent intent = new Intent(activity, CalendarDetailActivity.class);
        intent.putExtra("calendarId", calendarId);
        activity.startActivityForResult(intent, requestCode);
    }

    public CalendarDetailPresenter newDetailPresenter() {
        return new CalendarDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the fallback when no id was passed, so a missing extra shows the not-exists toast
        // and closes the screen before any map setup runs.
        long calendarId = getIntent().getLongExtra("calendarId", -1L);
        if (calendarId == -1) {
            showCenterToast(getResources().getString(R.string.resource_does_not_exist));
            finish();
            return;
        }
        titleTv.setText(R.string.calendar_calendar);

        // The map view needs its own onCreate before getMap returns a usable map; the lifecycle
        // overrides below forward the remaining calls.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        // With all gestures off the map is a static preview, and a tap on it opens the full
        // location screen instead.
        mUiSettings.setAllGesturesEnabled(false);
        initListeners();
        // Runs while calendar is still null, so the content stays hidden until showCalendar
        // arrives.
        refreshView();

        getPresenter().loadCalendar(calendarId);
    }

    @Override
    public void onBackPressed() {
        // If the remark now differs from the loaded one, the screen does not close here; it closes
        // later in onDismissed, or in showError if the request fails.
        if (calendar != null && !StringUtils.isEqualOrBothEmpty(calendar.getPersonMark(), originalRemark)) {
            getPresenter().dismissCalendar(calendar);
        } else {
            if (dataChanged) {
                setResult(RESULT_OK);
            }
            finish();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_new_calendar_detail;
    }


    /**
     * ============================== logic code ==============================
     */

    private void onBackClick(View view) {
        // Sends the back icon through onBackPressed so the remark check also applies to it.
        onBackPressed();
    }

    private void initListeners() {
        bindDebouncedClick(backFi, this::onBackClick);
        contentTv.setOnLongClickListener(this::onContentLongClick);
        descTv.setOnLongClickListener(this::onDescLongClick);
        bindDebouncedClick(hostAvatarView, this::onHostAvatarClick);
        bindDebouncedClick(moreFi, this::onMoreClick);
        mapView.getMap().setOnMapClickListener(this::onMapClick);
        mapView.getMap().setOnMarkerClickListener(this::onMarkerClick);
        bindDebouncedClick(memberLayout, this::onMemberClick);
        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Remark is limited to 500 characters
                if (s.length() > 500) {
                    String str = s.subSequence(0, 500).toString();
                    remarkEt.setText(str);
                    remarkEt.setSelection(500);
                    calendar.setPersonMark(str);
                } else {
                    calendar.setPersonMark(s.toString());
                }
            }
        });
    }

    private boolean onContentLongClick(View view) {
        // Long-press copies the shown text, with its formatting applied, to the clipboard;
        // returning true consumes the event so no normal click follows.
        ClipboardUtils.copyText(contentTv.getText().toString());
        showCenterToast(getString(R.string.copy_success));
        return true;
    }

    private boolean onDescLongClick(View view) {
        ClipboardUtils.copyText(descTv.getText().toString());
        showCenterToast(getString(R.string.copy_success));
        return true;
    }

    private void onHostAvatarClick(View view) {
        // Opens the profile of the entry's creator.
        PersonDetailActivity.start(this, calendar.getCreatorName(), calendar.getCreatorUid(), "", ContactSource.SOURCE_NULL);
    }

    private void onMapClick(LatLng latLng) {
        openLocation();
    }

    private boolean onMarkerClick(Marker marker) {
        openLocation();
        // Returning false leaves the map's own marker handling in place after the location screen
        // is opened.
        return false;
    }


    private void onMemberClick(View view) {
        // Passes the entry's members to the member status screen.
        TeamMembersStatusActivity.start(this, (ArrayList) calendar.getMembers());
    }

    /**
     * Copies the entry's coordinates, title and address into a position message so the existing
     * location viewer can show it. This is reached only from the map, which is visible only when
     * the address has coordinates.
     */
    private void openLocation() {
        PositionMessageVo position = new PositionMessageVo();
        position.setType(26);
        position.setStatus(1);
        position.positionVo = new PositionVo();
        position.positionVo.setLatitude(calendar.getAddressVo().getLatitude());
        position.positionVo.setLongitude(calendar.getAddressVo().getLongitude());
        position.positionVo.setTitle(calendar.getAddressVo().getTitle());
        position.positionVo.setAddress(calendar.getAddressVo().getAddress());
        PositionLookActivity.startFromMessage(this, position);
    }


    private void showMoreMenu(View view) {
        // Items are added only for the operations the entry allows, in the order edit, remind
        // toggle, cancel, delete. The remind item's label depends on whether the personal reminder
        // is on, and onMenuItemClick later tells the two actions apart by that label.
        menuItems.clear();
        if (calendar.showEditOp()) {
            menuItems.add(new ActionPopup.ActionItem("", getString(R.string.edit_meetinvite)));
        }

        if (calendar.showRemindOp()) {
            menuItems.add(new ActionPopup.ActionItem("", getString(calendar.getPersonRemind() ? R.string.no_remind_meetinvite : R.string.remind_meetinvite)));
        }

        if (calendar.showCancelOp()) {
            menuItems.add(new ActionPopup.ActionItem("", getString(R.string.calendar_cancel)));
        }

        if (calendar.showDeleteOp()) {
            menuItems.add(new ActionPopup.ActionItem("", getString(R.string.delete), getResources().getColor(R.color.c_a_red)));
        }

        if (CollectionUtils.isNotEmpty(menuItems)) {
            ensureMenu();
            popupMenu.showAtRight(view, this);
        } else {
            // When no operation is allowed, nothing is shown and the screen is re-rendered, which
            // also re-checks whether the more icon should be visible.
            refreshView();
        }
    }

    private void dismissMenu() {
        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.dismiss();
        }
    }

    private void onMoreClick(View view) {
        // A second tap on the more icon closes an open menu instead of rebuilding it.
        if (popupMenu != null && popupMenu.isShowing()) {
            dismissMenu();
        } else {
            showMoreMenu(view);
        }
    }

    private void ensureMenu() {
        if (popupMenu == null) {
            // The popup is built only once and gets the same menuItems list that showMoreMenu
            // refills before each show.
            popupMenu = new ActionPopup(this, menuItems, this::onMenuItemClick);
        }
    }

    private void onMenuItemClick(View view) {
        // Actions are chosen by comparing the item's text with the string resources, not by
        // position, so a label resource change must keep the texts in showMoreMenu and here in
        // step.
        int index = (Integer) view.getTag();
        ActionPopup.ActionItem actionItem = menuItems.get(index);
        String title = actionItem.content;
        if (title.equals(getString(R.string.edit_meetinvite))) {
            // 20000 is the request code that onActivityResult checks to pick up the edited entry.
            CreateOrEditCalendarActivity.startEdit(this, calendar, 20000);
        } else if (title.equals(getString(R.string.remind_meetinvite))) {
            // Label "remind" means the reminder is off, so updateCalendar is used to turn it on;
            // "no remind" leads to quitCalendar.
            getPresenter().updateCalendar(calendar);
        } else if (title.equals(getString(R.string.no_remind_meetinvite))) {
            getPresenter().quitCalendar(calendar);
        } else if (title.equals(getString(R.string.calendar_cancel))) {
            // An entry whose end time fails the TimeFormatter check can't be cancelled: the screen
            // is re-rendered and a toast is shown. Otherwise the confirm text depends on whether
            // there are members, and both confirmations end in cancelCalendar.
            if (TimeFormatter.isBeforeMinDate(calendar.getEndTime())) {
                refreshView();
                showCenterToast(getString(R.string.calendar_cancel_overdue));
            } else if (CollectionUtils.isNotEmpty(calendar.getMembers())) {
                DialogUtils.showTextDialog(this, getString(R.string.calendar_cancel_tip), this::cancelWithNotify);
            } else {
                DialogUtils.showTextDialog(this, getString(R.string.calendar_cancel_tip_2), this::cancelSilently);
            }
        } else if (title.equals(getString(R.string.delete))) {
            DialogUtils.showTextDialog(this, getString(R.string.calendar_delete_tip), this::deleteCalendar);
        }

        // Runs after any action, including ones that only opened a dialog.
        dismissMenu();
    }

    private void cancelWithNotify() {
        // The presenter answers with onCalendarCancelled or showError.
        getPresenter().cancelCalendar(calendar);
    }

    private void cancelSilently() {
        getPresenter().cancelCalendar(calendar);
    }

    private void deleteCalendar() {
        // On success onDeleted closes the screen with RESULT_OK.
        getPresenter().deleteCalendar(calendar);
    }

    /**
     * Rebuilds every part of the screen from calendar, so it can be called again after any change;
     * each section sets its visibility in both branches so a stale state is not left behind.
     */
    private void refreshView() {
        if (calendar == null) {
            scrollView.setVisibility(View.GONE);
            moreFi.setVisibility(View.GONE);
            return;
        }

        scrollView.setVisibility(View.VISIBLE);

        // Month, day and weekday labels all come from the begin time.
        dateMonthTv.setText(TimeFormatter.formatRelativeDay(calendar.getBeginTime()));
        dateDayTv.setText(TimeFormatter.getDayOfMonth(calendar.getBeginTime()));
        weekdayTv.setText(TimeFormatter.getWeekdayName(calendar.getBeginTime()));

        statusIv.setVisibility(View.VISIBLE);
        // The emblem is shown only for cancelled entries.
        if (calendar.isCancel()) {
            statusIv.setImageResource(R.drawable.work_details_emblem_cancel);
        } else {
            statusIv.setVisibility(View.GONE);
        }

        bindTimeInfo();

        if (!TextUtils.isEmpty(calendar.getContent())) {
            contentTv.setVisibility(View.VISIBLE);
            // Content and description are formatted and then made clickable for links; empty text
            // hides the view instead of leaving a blank row.
            contentTv.setText(TextFormatUtils.formatText(this, calendar.getContent()));
            TextLinkHelper.getInstance().linkify(this, contentTv);
        } else {
            contentTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(calendar.getDesc())) {
            descTv.setVisibility(View.VISIBLE);
            descTv.setText(getString(R.string.calendar_desc_content, TextFormatUtils.formatText(this, calendar.getDesc())));
            TextLinkHelper.getInstance().linkify(this, descTv);
        } else {
            descTv.setVisibility(View.GONE);
        }

        AddressVo addressVo = calendar.getAddressVo();
        if (addressVo == null) {
            addressTv.setVisibility(View.GONE);
            addressMapLayout.setVisibility(View.GONE);
            contentLine.setVisibility(View.VISIBLE);
        } else {
            // When the address has coordinates, a map preview replaces the text address. The
            // camera is placed at the point with zoom 18, tilt 30 and bearing 0.
            if (addressVo.getIsCoordinate() == 1) {
                addressTv.setVisibility(View.GONE);
                addressMapLayout.setVisibility(View.VISIBLE);
                contentLine.setVisibility(View.GONE);
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(addressVo.getLatitude(), addressVo.getLongitude()), 18, 30, 0)));

                // Clearing first keeps repeated refreshes from stacking markers on the same spot.
                aMap.clear();
                aMap.addMarker(new MarkerOptions().position(new LatLng(addressVo.getLatitude(), addressVo.getLongitude()))
                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_mark))));
                mapTitleTv.setText(addressVo.getTitle());
            } else {
                addressTv.setVisibility(View.VISIBLE);
                addressMapLayout.setVisibility(View.GONE);
                contentLine.setVisibility(View.VISIBLE);

                // Addresses without coordinates show only their title as text.
                addressTv.setText(getString(R.string.calendar_address_title, addressVo.getTitle()));
            }
        }

        MeetInviteHelper.showAttachments(this, calendar.getAttachments(), contentAttachLayout);
        if (!CollectionUtils.isEmpty(calendar.getAttachments())
                && (addressVo == null || addressVo.getIsCoordinate() != 1)) {
            contentLine.setVisibility(View.GONE);
        } else {
            contentLine.setVisibility(View.GONE);
        }

        // The owner row shows the creator's avatar; when the entry belongs to the current user the
        // name reads as "me".
        hostAvatarView.setOrgUserAvatar(calendar.getCreatorName(), calendar.getCreatorUid());
        if (calendar.belongMe()) {
            ownerNameTv.setText(getString(R.string.me));
        } else {
            ownerNameTv.setText(calendar.getCreatorName());
        }
        publishTimeTv.setText(getString(R.string.publish_time, TimeFormatter.formatDateTime(calendar.getCreateTime())));

        // Rows for the reminder times are rebuilt here; the block below then shows which channels
        // the personal reminder uses.
        bindRemindTimes();

        if (calendar.getPersonRemind()) {
            int remindType = calendar.getRemindType();
            // Type 0 hides the channel row, 1 shows message only, 2 phone only and 3 both; any
            // other value leaves the row as the previous render left it, since there is no default
            // branch.
            switch (remindType) {
                case 0:
                    msgPhoneLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    msgPhoneLayout.setVisibility(View.VISIBLE);
                    msgRemindFi.setVisibility(View.VISIBLE);
                    msgRemindTv.setVisibility(View.VISIBLE);
                    phoneRemindFi.setVisibility(View.GONE);
                    phoneRemindTv.setVisibility(View.GONE);
                    break;
                case 2:
                    msgPhoneLayout.setVisibility(View.VISIBLE);
                    msgRemindFi.setVisibility(View.GONE);
                    msgRemindTv.setVisibility(View.GONE);
                    phoneRemindFi.setVisibility(View.VISIBLE);
                    phoneRemindTv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    msgPhoneLayout.setVisibility(View.VISIBLE);
                    msgRemindFi.setVisibility(View.VISIBLE);
                    msgRemindTv.setVisibility(View.VISIBLE);
                    phoneRemindFi.setVisibility(View.VISIBLE);
                    phoneRemindTv.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            msgPhoneLayout.setVisibility(View.GONE);
        }

        if (CollectionUtils.isNotEmpty(calendar.getMembers())) {
            memberLayout.setVisibility(View.VISIBLE);
            // The member row shows the number of members, and tapping it opens their status list.
            memberLayout.setContent(calendar.getMembers().size() + "");
        } else {
            memberLayout.setVisibility(View.GONE);
        }

        // Also fires the remark watcher, which writes the same text back into calendar.
        remarkEt.setText(calendar.getPersonMark());

        // The more menu is offered only to users included in the entry who have not deleted it for
        // themselves.
        if (calendar.includeMe() && !calendar.getPersonDelete()) {
            moreFi.setVisibility(View.VISIBLE);
        } else {
            moreFi.setVisibility(View.GONE);
        }
    }

    private void bindTimeInfo() {
        // A whole-day entry shows its date once when begin and end format to the same date,
        // otherwise "begin-end", plus the whole-day label. Other entries show "start - end" times
        // within one day; across several days they show only the start time and a day count from
        // DateTimeUtils.getDaysBetween.
        if (calendar.getIsWholeDay()) {
            String begin = DateTimeUtils.formatDate(calendar.getBeginTime());
            String end = DateTimeUtils.formatDate(calendar.getEndTime());
            if (begin.equals(end)) {
                timePeriodTv.setText(begin);
            } else {
                timePeriodTv.setText(begin + "-" + end);
            }
            timeCountTv.setVisibility(View.VISIBLE);
            timeCountTv.setText(getString(R.string.days_whole_day));
        } else {
            long startTime = calendar.getBeginTime();
            long endTime = calendar.getEndTime();
            boolean multiDay = DateTimeUtils.isMultiDay(calendar.getBeginTime(), calendar.getEndTime());
            if (!multiDay) {
                String begin = DateTimeUtils.formatTime(startTime);
                String end = DateTimeUtils.formatTime(endTime);
                timePeriodTv.setText(begin + " - " + end);
                timeCountTv.setVisibility(View.GONE);

            } else {
                timePeriodTv.setText(DateTimeUtils.formatTime(startTime));
                timeCountTv.setVisibility(View.VISIBLE);
                timeCountTv.setText(getString(R.string.days_count, DateTimeUtils.getDaysBetween(startTime, endTime)));
            }
        }
    }


    private void bindRemindTimes() {
        // Old rows are removed first so each refresh does not append duplicates.
        remindTimeLayout.removeAllViews();
        // A member whose personal reminder is off sees one "closed" row. Otherwise, with reminders
        // enabled, each warn time gives one formatted row, and an empty list gives no rows; with
        // reminders disabled there is one "not remind" row.
        if (!calendar.getPersonRemind() && calendar.includeMe()) {
            remindTimeLayout.addView(createRemindTimeView(getString(R.string.team_remind_time_close)));
        } else {
            if (calendar.getIsWarm()) {
                List<Long> remindTimes = calendar.getWarnTime();
                if (CollectionUtils.isNotEmpty(remindTimes)) {
                    for (Long remindTime : remindTimes) {
                        String str = RemindFormatter.formatRemindDetailTime(remindTime);
                        remindTimeLayout.addView(createRemindTimeView(str));
                    }
                }
            } else {
                remindTimeLayout.addView(createRemindTimeView(getString(R.string.calendar_not_remind)));
            }
        }
    }

    private View createRemindTimeView(String str) {
        // Inflated with the layout as parent for its layout params but not attached;
        // bindRemindTimes adds it.
        View remindView = LayoutInflater.from(this).inflate(R.layout.item_remind_time, remindTimeLayout, false);
        TextView remindTv = remindView.findViewById(R.id.remind_time_tv);
        remindTv.setText(str);
        return remindView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 20000) {
                dataChanged = true;
                // The edited entry comes back in the result and replaces the current one.
                // originalRemark keeps its first loaded value, so back still compares against
                // that.
                CalendarVo vo = (CalendarVo) IntentWrapper.getExtra(data, "edit_calendarVo");
                this.calendar = vo;
                refreshView();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * ============================== mvp ==============================
     */


    @Override
    public void showCalendar(CalendarVo vo) {
        this.calendar = vo;
        // The baseline for the back-press remark check is taken here, once the presenter delivers
        // the entry.
        this.originalRemark = calendar.getPersonMark();
        refreshView();
    }

    @Override
    public void onCalendarNotFound() {
        // Closing waits 500 ms, so whatever the presenter showed for the missing entry has a
        // moment on screen.
        ThreadUtils.postDelayed(this::finish, 500);
    }

    @Override
    public void onCalendarCancelled() {
        // The cancelled state shows up through the emblem on re-render, and the flag makes the
        // caller refresh.
        dataChanged = true;
        refreshView();
    }

    @Override
    public void onDeleted() {
        dataChanged = true;
        // RESULT_OK is always set here, since the entry no longer exists.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUpdated() {
        // Reminder on or off changes the menu label, the channel row and the reminder time rows,
        // so everything is re-rendered.
        refreshView();
    }

    @Override
    public void onQuit() {
        refreshView();
    }

    @Override
    public void onDismissed() {
        // Last step of the back flow when the remark had changed; the result mirrors
        // onBackPressed.
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void showError(int requestCode, String error) {
        // Any presenter error shows its message and closes the screen, keeping RESULT_OK if
        // earlier changes were made.
        onMessage(error);
        if (dataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
