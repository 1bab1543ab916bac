/*
 * Connects a BaseItemMenu to the views of its inflated layout. The constructor finds each child by
 * id, checks its type and stores it in the target's package-visible fields. It also attaches
 * debounced click listeners to the checkbox and the status text, and these call the target's
 * onViewClicked. Those two clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears every reference, and a second call throws because target is nulled
 * first.
 */
package com.belrebex.qoffice.biz.clouddisk.widget;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.uban.R;

public class BaseItemMenu_ViewBinding implements Unbinder {
  private BaseItemMenu target;

  private View itemCbView;
  private View statusTvView;

  public BaseItemMenu_ViewBinding(BaseItemMenu target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent. The raw view is cast
    // in a separate step because the listener and unbind also need it.
    view = Utils.findRequiredView(source, R.id.item_cb, "field 'itemCb' and method 'onViewClicked'");
    target.itemCb = Utils.castView(view, R.id.item_cb, "field 'itemCb'", CheckBox.class);
    itemCbView = view;
    // The debounced listener passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one step and are not kept in this class.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", FileIcon.class);
    target.sizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'sizeTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleTipTv = Utils.findRequiredViewAsType(source, R.id.title_tip_tv, "field 'titleTipTv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.status_tv, "field 'statusTv' and method 'onViewClicked'");
    target.statusTv = Utils.castView(view, R.id.status_tv, "field 'statusTv'", TextView.class);
    statusTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomTv1 = Utils.findRequiredViewAsType(source, R.id.bottom_tv1, "field 'bottomTv1'", TextView.class);
    target.bottomTv2 = Utils.findRequiredViewAsType(source, R.id.bottom_tv2, "field 'bottomTv2'", TextView.class);
    target.subTitleTv = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitleTv'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.settingBtn = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn'");
    target.secureIcon = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'secureIcon'", CustomizedButton.class);
  }

  @Override
  public void unbind() {
    BaseItemMenu target = this.target;
    // target is set to null before the fields are cleared, so a second unbind fails at this check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCb = null;
    target.iconView = null;
    target.sizeTv = null;
    target.titleTv = null;
    target.titleTipTv = null;
    target.progressbar = null;
    target.statusTv = null;
    target.bottomTv1 = null;
    target.bottomTv2 = null;
    target.subTitleTv = null;
    target.line = null;
    target.settingBtn = null;
    target.secureIcon = null;

    // Removing the listeners matters because each anonymous listener captured the target
    // parameter. Left attached, they would keep the target reachable from these views.
    itemCbView.setOnClickListener(null);
    itemCbView = null;
    statusTvView.setOnClickListener(null);
    statusTvView = null;
  }
}
