/*
 * Wires BidaMsgInputActivity's annotated fields to views in its layout and sends clicks from five
 * views to onViewClicked, which tells them apart by view id. The constructor looks up every
 * required view, casts it where the field has a specific type, and stores each clickable view.
 * unbind uses those stored views to detach the listeners, clears every bound field, and may run
 * only once per binding.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.widget.inputbar.AudioView;
import com.belrebex.ysx.R;

public class BidaMsgInputActivity_ViewBinding implements Unbinder {
  private BidaMsgInputActivity target;

  /**
   * This and the next four fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View viewClose;

  private View viewCheckText;

  private View viewCheckVoice;

  private View viewNextStep;

  private View viewDialogBg;

  public BidaMsgInputActivity_ViewBinding(final BidaMsgInputActivity target, View source) {
    this.target = target;

    View view;
    // A layout missing a required id fails here, at bind time, not later at first use.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    // The same view found for the click binding is cast to FontIcon for the field.
    target.close = Utils.castView(view, R.id.close, "field 'close'", FontIcon.class);
    viewClose = view;
    // The debouncing listener passes the clicked view through, so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chatTextEt = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.chat_text_et, "field 'chatTextEt'", EditText.class);
    target.audioView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.audio_view, "field 'audioView'", AudioView.class);
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.check_text, "field 'checkText' and method 'onViewClicked'");
    target.checkText = Utils.castView(view, com.belrebex.uban.R.id.check_text, "field 'checkText'", FontIcon.class);
    viewCheckText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.check_voice, "field 'checkVoice' and method 'onViewClicked'");
    target.checkVoice = Utils.castView(view, com.belrebex.uban.R.id.check_voice, "field 'checkVoice'", FontIcon.class);
    viewCheckVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", CustomizedButton.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkIcon = Utils.findRequiredView(source, com.belrebex.uban.R.id.check_icon, "field 'checkIcon'");
    target.msgRemind = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_remind, "field 'msgRemind'", SwitchButton.class);
    target.msgText = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.msg_text, "field 'msgText'", TextView.class);
    // dialog_bg has no field; it is bound only for clicks, which onViewClicked treats the same as
    // close.
    view = Utils.findRequiredView(source, R.id.dialog_bg, "method 'onViewClicked'");
    viewDialogBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BidaMsgInputActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.close = null;
    target.chatTextEt = null;
    target.audioView = null;
    target.checkText = null;
    target.checkVoice = null;
    target.nextStep = null;
    target.checkIcon = null;
    target.msgRemind = null;
    target.msgText = null;

    // Removing the listeners stops these views from calling into an activity whose fields are now
    // null.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCheckText.setOnClickListener(null);
    viewCheckText = null;
    viewCheckVoice.setOnClickListener(null);
    viewCheckVoice = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewDialogBg.setOnClickListener(null);
    viewDialogBg = null;
  }
}
