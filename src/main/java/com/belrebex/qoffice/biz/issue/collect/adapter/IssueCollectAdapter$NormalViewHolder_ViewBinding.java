/*
 * Gives the normal row holder of IssueCollectAdapter its eight TextViews by looking up each id in
 * the inflated item view, and releases them in unbind. The lookups run in the constructor, so the
 * fields are filled before the holder's bind method reads them. Each binding object can be unbound
 * only once.
 */
package com.belrebex.qoffice.biz.issue.collect.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.ysx.R;

/**
 * Fills the normal holder's fields. The title id comes from the com.belrebex.ysx R class and the
 * rest from com.belrebex.uban, as in the holder's annotations.
 */
public class IssueCollectAdapter$NormalViewHolder_ViewBinding implements Unbinder {
   /**
    * Holds the holder whose fields were filled; null once unbind has run.
    */
   private IssueCollectAdapter.NormalViewHolder target;

   public IssueCollectAdapter$NormalViewHolder_ViewBinding(IssueCollectAdapter.NormalViewHolder target, View source) {
      this.target = target;
      // Fails at construction if the item layout lacks this id or the view is not a TextView, so a
      // layout missing any of the eight ids cannot produce a holder.
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvStatus = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvConvener = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_convener, "field 'tvConvener'", TextView.class);
      target.tvMeetingTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_meeting_time, "field 'tvMeetingTime'", TextView.class);
      target.tvTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvCollectTime = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_collect_time, "field 'tvCollectTime'", TextView.class);
      target.tvDeclare = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_declare, "field 'tvDeclare'", TextView.class);
      target.tvDetail = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.tv_detail, "field 'tvDetail'", TextView.class);
   }

   @Override
   public void unbind() {
      IssueCollectAdapter.NormalViewHolder target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Dropping the target first turns any repeat unbind into the IllegalStateException above
         // rather than a silent second clear.
         this.target = null;
         target.tvTitle = null;
         target.tvStatus = null;
         target.tvConvener = null;
         target.tvMeetingTime = null;
         target.tvTime = null;
         target.tvCollectTime = null;
         target.tvDeclare = null;
         target.tvDetail = null;
      }
   }
}
