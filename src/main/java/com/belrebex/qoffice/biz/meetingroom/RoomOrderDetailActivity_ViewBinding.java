/*
 * Binds the view fields of RoomOrderDetailActivity to the views in its layout and clears them
 * again. The constructor looks up each id in source, casting where a field has a concrete widget
 * type, and writes the result into the target's field. unbind nulls every one of those fields and
 * detaches the target, so it must be called exactly once after binding.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.uban.R;

public class RoomOrderDetailActivity_ViewBinding implements Unbinder {
    private RoomOrderDetailActivity target;

    /**
     * Each required lookup fails when its id is missing from source, and the message names the
     * target field, so a layout and its field list must stay in step. Several ids are resolved
     * from other modules' R classes, such as reasonTv and the date and weekday text views.
     */
    public RoomOrderDetailActivity_ViewBinding(RoomOrderDetailActivity target, View source) {
        this.target = target;

        target.peopleTv = Utils.findRequiredViewAsType(source, R.id.people_tv, "field 'peopleTv'", TextView.class);
        target.dateView = Utils.findRequiredView(source, R.id.date_view, "field 'dateView'");
        target.reasonTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.reason_tv, "field 'reasonTv'", TextView.class);
        target.suspendIcon = Utils.findRequiredView(source, R.id.suspend_icon, "field 'suspendIcon'");
        target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.usedTv = Utils.findRequiredViewAsType(source, R.id.used_tv, "field 'usedTv'", TextView.class);
        target.headLineView = Utils.findRequiredView(source, R.id.head_line_view, "field 'headLineView'");
        target.dateMonthTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.date_month_tv, "field 'dateMonthTv'", TextView.class);
        target.dateDayTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.date_day_tv, "field 'dateDayTv'", TextView.class);
        target.weekdayTv = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.weekday_tv, "field 'weekdayTv'", TextView.class);
        target.timePeriodTv = Utils.findRequiredViewAsType(source, R.id.time_period_tv, "field 'timePeriodTv'", TextView.class);
        target.timeCountTv = Utils.findRequiredViewAsType(source, R.id.time_count_tv, "field 'timeCountTv'", TextView.class);
        target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", TextView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", LinearLayout.class);
        target.seatTv = Utils.findRequiredViewAsType(source, R.id.seat_tv, "field 'seatTv'", TextView.class);
        target.seatLayout = Utils.findRequiredViewAsType(source, R.id.seat_layout, "field 'seatLayout'", LinearLayout.class);
        target.deviceTv = Utils.findRequiredViewAsType(source, R.id.device_tv, "field 'deviceTv'", TextView.class);
        target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'deviceLayout'", LinearLayout.class);
        target.memoTv = Utils.findRequiredViewAsType(source, R.id.memo_tv, "field 'memoTv'", TextView.class);
        target.memoLayout = Utils.findRequiredViewAsType(source, R.id.memo_layout, "field 'memoLayout'", LinearLayout.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
        target.managerLayout = Utils.findRequiredViewAsType(source, R.id.manager_layout, "field 'managerLayout'", RelativeLayout.class);
        target.sendMeetTv = Utils.findRequiredViewAsType(source, R.id.send_meet_tv, "field 'sendMeetTv'", TextView.class);
        target.cancelOrderTv = Utils.findRequiredViewAsType(source, R.id.cancel_order_tv, "field 'cancelOrderTv'", TextView.class);
        target.bodyScrollView = Utils.findRequiredViewAsType(source, R.id.body_scroll_view, "field 'bodyScrollView'", CustomScrollView.class);
        target.disabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'disabledView'");
    }

    @Override
    public void unbind() {
        RoomOrderDetailActivity target = this.target;
        // A second unbind throws IllegalStateException, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before its fields are cleared, so this binding no longer refers
        // to the activity even if a later line fails.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity stops holding its
        // views after unbinding. A field added to the constructor needs a matching line here.
        target.peopleTv = null;
        target.dateView = null;
        target.reasonTv = null;
        target.suspendIcon = null;
        target.backFi = null;
        target.titleTv = null;
        target.rightTv = null;
        target.usedTv = null;
        target.headLineView = null;
        target.dateMonthTv = null;
        target.dateDayTv = null;
        target.weekdayTv = null;
        target.timePeriodTv = null;
        target.timeCountTv = null;
        target.locationTv = null;
        target.locationLayout = null;
        target.seatTv = null;
        target.seatLayout = null;
        target.deviceTv = null;
        target.deviceLayout = null;
        target.memoTv = null;
        target.memoLayout = null;
        target.statusTv = null;
        target.managerLayout = null;
        target.sendMeetTv = null;
        target.cancelOrderTv = null;
        target.bodyScrollView = null;
        target.disabledView = null;
    }
}
