// Generated code from Butter Knife. Do not modify!
package com.belrebex.mail.activity.setup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.uban.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for LoginForMailActivity. The constructor looks up each bound view in the
 * source view and stores it in the activity's fields. It also routes clicks on eight views to the
 * activity's single onClick, and unbind reverses all of this. The activity has to keep the
 * returned Unbinder and call unbind once when its views go away.
 */
public class LoginForMailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private LoginForMailActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener,
   * including the views that have no field on the activity.
   */
  private View view2131300953;

  private View view2131296327;

  private View view2131300717;

  private View view2131296307;

  private View view2131302373;

  private View view2131302293;

  private View view2131296468;

  private View view2131300891;

  @UiThread
  public LoginForMailActivity_ViewBinding(LoginForMailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginForMailActivity_ViewBinding(final LoginForMailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into its field, remembered, and
    // given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in its message.
    target.usernameEt = Utils.findRequiredViewAsType(source, R.id.username_et, "field 'usernameEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = Utils.castView(view, R.id.clear_btn, "field 'clearBtn'", ImageView.class);
    view2131300953 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick with the clicked view, so that method has to
        // branch on the view itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_password_btn, "field 'clearPasswordBtn' and method 'onClick'");
    target.clearPasswordBtn = Utils.castView(view, R.id.clear_password_btn, "field 'clearPasswordBtn'", ImageView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_submit, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.ib_submit, "field 'loginBtn'", CustomizedButton.class);
    view2131300717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.titleTopBar = Utils.findRequiredViewAsType(source, R.id.titleTopBar, "field 'titleTopBar'", TitleTopBar.class);
    target.dropList = Utils.findRequiredViewAsType(source, R.id.dropList, "field 'dropList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bind_iv, "field 'bind_iv' and method 'onClick'");
    target.bind_iv = Utils.castView(view, R.id.bind_iv, "field 'bind_iv'", ImageView.class);
    view2131296307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bindLayout = Utils.findRequiredViewAsType(source, R.id.bind_layout, "field 'bindLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bind_cb, "field 'bindCb' and method 'onClick'");
    target.bindCb = Utils.castView(view, R.id.bind_cb, "field 'bindCb'", CheckBox.class);
    view2131302373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.org_name_tv, "field 'orgNameTv' and method 'onClick'");
    target.orgNameTv = Utils.castView(view, R.id.org_name_tv, "field 'orgNameTv'", TextView.class);
    view2131302293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back and help views are bound only for clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_iv, "method 'onClick'");
    view2131300891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginForMailActivity target = this.target;
    // A second unbind fails at once instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity.
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbind.
    target.usernameEt = null;
    target.passwordEt = null;
    target.clearBtn = null;
    target.clearPasswordBtn = null;
    target.loginBtn = null;
    target.rootLayout = null;
    target.titleTopBar = null;
    target.dropList = null;
    target.bind_iv = null;
    target.bindLayout = null;
    target.bindCb = null;
    target.orgNameTv = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131300953.setOnClickListener(null);
    view2131300953 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131300717.setOnClickListener(null);
    view2131300717 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131302373.setOnClickListener(null);
    view2131302373 = null;
    view2131302293.setOnClickListener(null);
    view2131302293 = null;
    view2131296468.setOnClickListener(null);
    view2131296468 = null;
    view2131300891.setOnClickListener(null);
    view2131300891 = null;
  }
}
