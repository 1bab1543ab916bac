/*
 * Connects a ChatJungeActivity to the views in its layout and detaches them again. The constructor
 * looks up five FontIcon views, five TextView options, an EditText and a submit view by resource
 * id. It assigns them to the activity's fields and installs debounced click listeners that forward
 * to the activity's click methods. unbind may run once after construction: it nulls the activity's
 * fields, removes the six click listeners and drops this binder's own references.
 */
package com.belrebex.qoffice.biz.im;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.uban.R;

public class ChatJungeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears it, and uses its null state to reject a second call.
   */
  private ChatJungeActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. The other four option views and
   * the submit view below are held for the same reason.
   */
  private View junge1View;

  private View junge2View;

  private View junge3View;

  private View junge4View;

  private View junge5View;

  private View submitView;

  /**
   * Every lookup is a required one, so a missing id in source makes construction throw and the
   * layout must contain all twelve ids. The description strings only feed that error message.
   */
  public ChatJungeActivity_ViewBinding(final ChatJungeActivity target, View source) {
    this.target = target;

    View view;
    target.junge1Duigou = Utils.findRequiredViewAsType(source, R.id.junge1_duigou, "field 'junge1Duigou'", FontIcon.class);
    target.junge2Duigou = Utils.findRequiredViewAsType(source, R.id.junge2_duigou, "field 'junge2Duigou'", FontIcon.class);
    target.junge3Duigou = Utils.findRequiredViewAsType(source, R.id.junge3_duigou, "field 'junge3Duigou'", FontIcon.class);
    target.junge4Duigou = Utils.findRequiredViewAsType(source, R.id.junge4_duigou, "field 'junge4Duigou'", FontIcon.class);
    target.junge5Duigou = Utils.findRequiredViewAsType(source, R.id.junge5_duigou, "field 'junge5Duigou'", FontIcon.class);
    // Lookup and type check are split so the same View can be both stored in the field and given a
    // listener. castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.junge1, "field 'mJunge1' and method 'onJunge1Click'");
    target.mJunge1 = Utils.castView(view, R.id.junge1, "field 'mJunge1'", TextView.class);
    junge1View = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps
    // calls onJunge1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.junge2, "field 'mJunge2' and method 'onJunge2Click'");
    target.mJunge2 = Utils.castView(view, R.id.junge2, "field 'mJunge2'", TextView.class);
    junge2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.junge3, "field 'mJunge3' and method 'onJunge3Click'");
    target.mJunge3 = Utils.castView(view, R.id.junge3, "field 'mJunge3'", TextView.class);
    junge3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.junge4, "field 'mJunge4' and method 'onJunge4Click'");
    target.mJunge4 = Utils.castView(view, R.id.junge4, "field 'mJunge4'", TextView.class);
    junge4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.junge5, "field 'mJunge5' and method 'onJunge5Click'");
    target.mJunge5 = Utils.castView(view, R.id.junge5, "field 'mJunge5'", TextView.class);
    junge5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJunge5Click();
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.junge_content, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.junge_submit, "field 'mSubmitView' and method 'onSubmit'");
    // The submit view is stored as a plain View with no cast, so any view type can carry the
    // junge_submit id.
    target.mSubmitView = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets the fields below still be reached
    // after this.target is already null.
    ChatJungeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.junge1Duigou = null;
    target.junge2Duigou = null;
    target.junge3Duigou = null;
    target.junge4Duigou = null;
    target.junge5Duigou = null;
    target.mJunge1 = null;
    target.mJunge2 = null;
    target.mJunge3 = null;
    target.mJunge4 = null;
    target.mJunge5 = null;
    target.mEditText = null;
    target.mSubmitView = null;

    // Listeners are removed before the references are dropped so the views no longer hold
    // listeners that capture the activity.
    junge1View.setOnClickListener(null);
    junge1View = null;
    junge2View.setOnClickListener(null);
    junge2View = null;
    junge3View.setOnClickListener(null);
    junge3View = null;
    junge4View.setOnClickListener(null);
    junge4View = null;
    junge5View.setOnClickListener(null);
    junge5View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
