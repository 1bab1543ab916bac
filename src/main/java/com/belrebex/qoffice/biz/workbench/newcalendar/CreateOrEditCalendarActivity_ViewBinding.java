/*
 * Connects the create/edit calendar screen's view fields to the inflated layout. The constructor
 * first lets the attachment base binding bind its own views, then looks up each view by id in
 * `source`, casts it to the field's type and stores it on the activity. unbind reverses this: it
 * nulls every field before handing off to the base class. The binding can be cleared only once.
 */
package com.belrebex.qoffice.biz.workbench.newcalendar;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.qoffice.biz.workbench.meetremind.BaseUploadAttachmentActivity_ViewBinding;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.qoffice.widget.StartAndEndTimeLayout;
import com.belrebex.uban.R;

public class CreateOrEditCalendarActivity_ViewBinding extends BaseUploadAttachmentActivity_ViewBinding {
    /**
     * Held only until unbind; clearing it is how a second unbind call is detected.
     */
    private CreateOrEditCalendarActivity target;

    public CreateOrEditCalendarActivity_ViewBinding(CreateOrEditCalendarActivity target, View source) {
        // The base binding must run first, so the attachment views used by the parent activity
        // exist before this screen's own views are bound.
        super(target, source);
        this.target = target;

        // Each lookup fails at once if the id is missing from the layout or the view has another
        // type, and the quoted field name appears in the error message.
        target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", SmileEditText.class);
        target.textLimitTv = Utils.findRequiredViewAsType(source, R.id.text_limit_tv, "field 'textLimitTv'", TextView.class);
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'textInputLayout'", LinearLayout.class);
        target.startAndEndTimeLayout = Utils.findRequiredViewAsType(source, R.id.start_and_end_time_layout, "field 'startAndEndTimeLayout'", StartAndEndTimeLayout.class);
        target.remindLayout = Utils.findRequiredViewAsType(source, R.id.remind_layout, "field 'remindLayout'", CommonItemView.class);
        target.notifyLayout = Utils.findRequiredViewAsType(source, R.id.notify_layout, "field 'notifyLayout'", NotifyWayItemView.class);
        target.hideTv = Utils.findRequiredViewAsType(source, R.id.hide_tv, "field 'hideTv'", TextView.class);
        target.locationLayout = Utils.findRequiredViewAsType(source, R.id.location_layout, "field 'locationLayout'", CommonItemView.class);
        target.selectMemberView = Utils.findRequiredViewAsType(source, R.id.select_member_view, "field 'selectMemberView'", SelectMemberView.class);
        target.descEt = Utils.findRequiredViewAsType(source, R.id.desc_et, "field 'descEt'", SmileEditText.class);
        target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
        target.wholeDaySbtn = Utils.findRequiredViewAsType(source, R.id.whole_day_sbtn, "field 'wholeDaySbtn'", SwitchButton.class);
        target.memberTagTv = Utils.findRequiredViewAsType(source, R.id.member_tag_tv, "field 'memberTagTv'", TextView.class);
        target.wayPayDescTv = Utils.findRequiredViewAsType(source, R.id.way_pay_desc_tv, "field 'wayPayDescTv'", TextView.class);
    }

    /**
     * Drops every view reference this class set, so the activity no longer holds views after
     * teardown.
     */
    @Override
    public void unbind() {
        CreateOrEditCalendarActivity target = this.target;
        // A second call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backFi = null;
        target.titleTv = null;
        target.rightTv = null;
        target.contentEt = null;
        target.textLimitTv = null;
        target.textInputLayout = null;
        target.startAndEndTimeLayout = null;
        target.remindLayout = null;
        target.notifyLayout = null;
        target.hideTv = null;
        target.locationLayout = null;
        target.selectMemberView = null;
        target.descEt = null;
        target.moreLayout = null;
        target.scrollView = null;
        target.wholeDaySbtn = null;
        target.memberTagTv = null;
        target.wayPayDescTv = null;

        // The base class clears its own fields last, mirroring the constructor's order in reverse.
        super.unbind();
    }
}
