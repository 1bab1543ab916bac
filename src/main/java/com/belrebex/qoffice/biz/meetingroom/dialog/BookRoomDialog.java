/*
 * Shows one meeting-room booking in a dialog: the booker's avatar and name, the time range, their
 * departments, the purpose and, for some admins, a cancel action. The constructor only stores the
 * booking. onCreate inflates the layout, binds the views, attaches click handlers and then fills
 * the views from the booking. Tapping the contact entry dismisses the dialog and opens the
 * booker's person details, while the acknowledge button and the background only dismiss it. Cancel
 * posts an EventBookRoomChanged carrying the booking on the default EventBus, then dismisses; the
 * dialog itself only reads the booking.
 */
package com.belrebex.qoffice.biz.meetingroom.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.core.eventbus.EventBookRoomChanged;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BookRoomDialog extends Dialog {
    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;
    @BindView(com.belrebex.mail.R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.department_tv)
    FontIcon departmentTv;
    @BindView(com.belrebex.mail.R.id.time_tv)
    TextView timeTv;
    @BindView(com.belrebex.ysx.R.id.reason_tv)
    TextView reasonTv;
    @BindView(com.belrebex.ysx.R.id.know_tv)
    TextView knowTv;
    @BindView(R.id.contact_tv)
    TextView contactTv;
    @BindView(R.id.reason_layout)
    LinearLayout reasonLayout;
    @BindView(R.id.line1_view)
    View line1View;
    @BindView(R.id.line2_view)
    View line2View;
    @BindView(com.belrebex.ysx.R.id.cancel_tv)
    TextView cancelTv;
    @BindView(com.belrebex.ysx.R.id.dialog_bg)
    View dialogBg;

    /**
     * The booking being shown; it is set once in the constructor and read by every listener and by
     * bindData.
     */
    private BookRoomVo bookRoom;

    public BookRoomDialog(Activity context, BookRoomVo bookRoom) {
        super(context, com.belrebex.ysx.R.style.share_dialog);
        this.bookRoom = bookRoom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_bookroom_info);
        // setContentView must come first so the views exist to be found, and binding must precede
        // setupListeners and bindData, which dereference the bound fields.
        ButterKnife.bind(this);
        // Listeners are attached before bindData on purpose: setOnClickListener makes a view
        // clickable, so bindData's later setClickable(false) is what leaves cancelTv inert.
        setupListeners();
        bindData();
    }

    private void setupListeners(){
        contactTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
                PersonDetailActivity.start(getContext(), bookRoom.getUserName(), bookRoom.getUid(), "", ContactSource.SOURCE_NULL);
            }
        });
        knowTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The event is posted before dismiss and carries the same BookRoomVo instance the
                // dialog was opened with.
                EventBus.getDefault().post(new EventBookRoomChanged(bookRoom));
                dismiss();
            }
        });
        dialogBg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dismiss();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void bindData(){
        avatarView.setOrgUserAvatar(bookRoom.getUserName(), bookRoom.getUid());
        nameTv.setText(bookRoom.getUserName());
        // A same-day booking shows the begin date-time, a dash and only the end time; a booking
        // spanning days shows the full date-time on both sides.
        if(DateTimeUtils.isSameDay(bookRoom.getBeginTime(), bookRoom.getEndTime())){
            timeTv.setText(DateTimeUtils.formatDateTime(bookRoom.getBeginTime()) + "-" + DateTimeUtils.formatTime(bookRoom.getEndTime()));
        }else {
            timeTv.setText(DateTimeUtils.formatDateTime(bookRoom.getBeginTime()) + "-" + DateTimeUtils.formatDateTime(bookRoom.getEndTime()));
        }
        // Each returned record with a non-empty departName counts as one department below.
        List<UserVo> list =CoreManager.getInstance().getContactsManager().getUsersWithDepart(bookRoom.getOrgId(), Long.valueOf(bookRoom.getUid()));
        if(CollectionUtils.isNotEmpty(list)){
            String departName = null;
            int departCount = 0;
            // The last non-empty departName wins and departCount counts all of them, so records
            // with "Sales", "" and "Ops" give "Ops" and a count of 2.
            for (UserVo vo : list) {
                if(!TextUtils.isEmpty(vo.departName)){
                    departName = vo.departName;
                    departCount++;
                }
            }
            if(!TextUtils.isEmpty(departName)){
                departmentTv.setVisibility(View.VISIBLE);
                // With one department its name is shown alone; with more, the format string
                // receives the last name and the count.
                if(departCount <=1 ) departmentTv.setText(departName);
                else departmentTv.setText(getContext().getString(R.string.meeting_contact_depart_name, departName, departCount));
            }else {
                departmentTv.setVisibility(View.GONE);
            }
        }else {
            departmentTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(bookRoom.getPurpose())){
            // The purpose is formatted with a size of the view's text size plus 2dp, so a 14px
            // text size at density 2 gives 18.
            reasonTv.setText(TextFormatUtils.formatText(getContext(), bookRoom.getPurpose(), (int)reasonTv.getTextSize()+ AppUtils.dipToPxAppInt(2)));
            reasonLayout.setVisibility(View.VISIBLE);
        }else {
            reasonLayout.setVisibility(View.GONE);
        }
        // The cancel action and its divider appear only when getAdminLevel returns 2 for the
        // booking's org; any other level hides both.
        if(MeetingRoomHelper.getAdminLevel(bookRoom.getOrgId()) == 2){
            line2View.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
            // When isBeforeMinDate is true for the end time, cancel stays visible but is greyed
            // and unclickable; otherwise it gets the normal colour and becomes clickable again.
            if(TimeFormatter.isBeforeMinDate(bookRoom.getEndTime())){
                cancelTv.setTextColor(getContext().getResources().getColor(com.belrebex.ysx.R.color.c_dark_50));
                cancelTv.setClickable(false);
            }else {
                cancelTv.setTextColor(getContext().getResources().getColor(R.color.c_dark));
                cancelTv.setClickable(true);
            }
        }else {
            line2View.setVisibility(View.GONE);
            cancelTv.setVisibility(View.GONE);
        }
    }
}
