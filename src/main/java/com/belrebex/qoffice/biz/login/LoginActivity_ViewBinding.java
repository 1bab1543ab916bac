/*
 * Connects LoginActivity's fields and click handlers to views in the inflated layout, and undoes
 * that link on unbind. The constructor looks up each required view by id and casts it where the
 * field type needs it. It keeps each clickable view so unbind can detach its listener, and sends
 * clicks through debouncing listeners to the activity's handler methods. unbind can succeed only
 * once, and it leaves every bound field of the activity null.
 */
package com.belrebex.qoffice.biz.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.uban.R;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind; it also serves as the guard against a second unbind.
     */
    private LoginActivity target;

    /**
     * The six views that got click listeners, kept so that unbind can remove those listeners.
     */
    private View containerBinding;
    private View clearPhoneBinding;
    private View clearPasswordBinding;

    private View submitBinding;
    private View rememberBinding;
    private View forgetBinding;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws when the id is missing from the layout; the description string
        // is used only in that error message.
        view = Utils.findRequiredView(source, R.id.rlLoginContainer, "field 'llLoginContainer' and method 'clickAll'");
        target.llLoginContainer = view;
        containerBinding = view;
        // The debouncing listener ignores further clicks until the first has been handled on the
        // main thread, so a double tap does not run clickAll twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAll();
            }
        });

        target.mIvLoginIcon = Utils.findRequiredView(source, R.id.iv_login_icon, "field 'mIvLoginIcon'");

        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'mEtPhone'", EditText.class);

        view = Utils.findRequiredView(source, R.id.clear_phone_number, "field 'mClearPhoneContentBtn' and method 'clickClearPhone'");
        // castView throws if the view found is not an ImageView.
        target.mClearPhoneContentBtn = Utils.castView(view, R.id.clear_phone_number, "field 'mClearPhoneContentBtn'", ImageView.class);
        clearPhoneBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearPhone();
            }
        });

        target.mEtPasswd = Utils.findRequiredViewAsType(source, R.id.tvPasswd, "field 'mEtPasswd'", EditText.class);

        view = Utils.findRequiredView(source, R.id.clear_password_content, "field 'mClearPasswordContentBtn' and method 'clickClearPsw'");
        target.mClearPasswordContentBtn = Utils.castView(view, R.id.clear_password_content, "field 'mClearPasswordContentBtn'", ImageView.class);
        clearPasswordBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClearPsw();
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_submit, "field 'submit' and method 'clickSubmit'");
        target.submit = Utils.castView(view, R.id.ib_submit, "field 'submit'", CustomizedButton.class);
        submitBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSubmit();
            }
        });

        target.mRememberPasswordBtn = Utils.findRequiredViewAsType(source, R.id.remember_passwd, "field 'mRememberPasswordBtn'", TextView.class);
        target.mLlBottomDesc = Utils.findRequiredView(source, R.id.ll_bottom_desc, "field 'mLlBottomDesc'");

        // This view has no field; it is bound only for the click, using an id from another
        // module's R class.
        view = Utils.findRequiredView(source, com.belrebex.mail.R.id.RelativeLayoutBottom, "method 'clickRemember'");
        rememberBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRemember();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'clickNotLogin'");
        forgetBinding = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNotLogin();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, activity code reaching these fields sees null, which is why the focus
        // listeners guard their access.
        target.llLoginContainer = null;
        target.mIvLoginIcon = null;
        target.mEtPhone = null;
        target.mClearPhoneContentBtn = null;
        target.mEtPasswd = null;
        target.mClearPasswordContentBtn = null;
        target.submit = null;
        target.mRememberPasswordBtn = null;
        target.mLlBottomDesc = null;

        // Removing the listeners stops the views from holding a reference to the activity through
        // the anonymous classes.
        containerBinding.setOnClickListener(null);
        containerBinding = null;

        clearPhoneBinding.setOnClickListener(null);
        clearPhoneBinding = null;

        clearPasswordBinding.setOnClickListener(null);
        clearPasswordBinding = null;

        submitBinding.setOnClickListener(null);
        submitBinding = null;

        rememberBinding.setOnClickListener(null);
        rememberBinding = null;

        forgetBinding.setOnClickListener(null);
        forgetBinding = null;
    }
}
