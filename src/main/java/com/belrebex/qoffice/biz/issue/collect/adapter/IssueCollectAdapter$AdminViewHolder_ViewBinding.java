/*
 * Connects the admin row holder of IssueCollectAdapter to its layout. The constructor finds eight
 * TextViews in the given item view by their com.belrebex.uban ids and stores them in the holder's
 * fields, and unbind later releases them. The target reference marks whether the fields are still
 * bound, so unbind can succeed only once.
 */
package com.belrebex.qoffice.biz.issue.collect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class IssueCollectAdapter$AdminViewHolder_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and cleared by unbind, so null means the fields were already released.
    */
   private IssueCollectAdapter.AdminViewHolder target;

   public IssueCollectAdapter$AdminViewHolder_ViewBinding(IssueCollectAdapter.AdminViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if source has no view with this id or the view is not a TextView, and
      // the quoted field name appears in that error.
      target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
      target.tvMeetingName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_name, "field 'tvMeetingName'", TextView.class);
      target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'tvSponsor'", TextView.class);
      target.tvObject = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'tvObject'", TextView.class);
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
      target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
   }

   @Override
   public void unbind() {
      IssueCollectAdapter.AdminViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared before the fields so that a second unbind call reaches the exception above.
         this.target = null;
         target.tvStatus = null;
         target.tvCount = null;
         target.tvMeetingName = null;
         target.tvSponsor = null;
         target.tvObject = null;
         target.tvTime = null;
         target.tvApply = null;
         target.tvDetail = null;
      }
   }
}
