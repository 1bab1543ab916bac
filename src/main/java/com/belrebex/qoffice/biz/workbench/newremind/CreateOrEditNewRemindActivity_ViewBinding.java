/*
 * Binds the remind editor's views onto CreateOrEditNewRemindActivity fields from its layout, after
 * the base attachment binding has bound its own, and clears them again on unbind. Each lookup
 * fails if its id is missing or of the wrong type, so the layout must contain every view listed
 * here.
 */
package com.belrebex.qoffice.biz.workbench.newremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.scrollview.CustomScrollView;
import com.belrebex.qoffice.biz.workbench.meetremind.BaseUploadAttachmentActivity_ViewBinding;
import com.belrebex.qoffice.biz.workbench.widget.SelectMemberView;
import com.belrebex.qoffice.widget.CommonItemView;
import com.belrebex.qoffice.widget.NotifyWayItemView;
import com.belrebex.uban.R;

public class CreateOrEditNewRemindActivity_ViewBinding extends BaseUploadAttachmentActivity_ViewBinding {
  private CreateOrEditNewRemindActivity target;

  public CreateOrEditNewRemindActivity_ViewBinding(CreateOrEditNewRemindActivity target,
      View source) {
    // The base class binds its fields first, so the attachment fields are set before this class's
    // own.
    super(target, source);

    this.target = target;

    // Each lookup passes a field description that names the field in the error raised when the
    // view is absent.
    target.backFi = Utils.findRequiredViewAsType(source, R.id.back, "field 'backFi'", FontIcon.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", SmileEditText.class);
    target.textLimitTv = Utils.findRequiredViewAsType(source, R.id.text_limit_tv, "field 'textLimitTv'", TextView.class);
    target.remindTimeLayout = Utils.findRequiredViewAsType(source, R.id.remind_time_layout, "field 'remindTimeLayout'", CommonItemView.class);
    target.remindTypeLayout = Utils.findRequiredViewAsType(source, R.id.remind_type_layout, "field 'remindTypeLayout'", NotifyWayItemView.class);
    target.hideTv = Utils.findRequiredViewAsType(source, R.id.hide_tv, "field 'hideTv'", TextView.class);
    target.repeatLayout = Utils.findRequiredViewAsType(source, R.id.repeat_layout, "field 'repeatLayout'", CommonItemView.class);
    target.membersLayout = Utils.findRequiredViewAsType(source, R.id.members_layout, "field 'membersLayout'", SelectMemberView.class);
    target.showMoreLayout = Utils.findRequiredViewAsType(source, R.id.show_more_layout, "field 'showMoreLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", CustomScrollView.class);
    target.memberTagTv = Utils.findRequiredViewAsType(source, R.id.member_tag_tv, "field 'memberTagTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrEditNewRemindActivity target = this.target;
    // Unbind may run only once; a second call fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backFi = null;
    target.titleTv = null;
    target.rightTv = null;
    target.contentEt = null;
    target.textLimitTv = null;
    target.remindTimeLayout = null;
    target.remindTypeLayout = null;
    target.hideTv = null;
    target.repeatLayout = null;
    target.membersLayout = null;
    target.showMoreLayout = null;
    target.scrollView = null;
    target.memberTagTv = null;

    // Own fields are cleared before the base class releases its bindings.
    super.unbind();
  }
}
