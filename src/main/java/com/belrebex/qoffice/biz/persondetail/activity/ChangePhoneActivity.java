/*
 * Shows the signed-in account's phone number and, when the change button is pressed, opens
 * CheckPasswordActivity; the generated binding class fills the button and label fields during
 * ButterKnife.bind.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.CheckPasswordActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

public class ChangePhoneActivity extends SwipeBackActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Binding must follow setContentView so the views exist, and must come before the setText
        // below, which would otherwise act on a null field.
        ButterKnife.bind(this);
        initBack();
        // The phone is read from the AccountManager singleton once at creation and is not
        // refreshed while the screen stays open.
        currentPhoneTv.setText("当前手机号：" + AccountManager.getInstance().getPhone());
    }

    @BindView(R.id.change_btn)
    CustomizedButton changeBtn;
    @BindView(R.id.current_phone_tv)
    TextView currentPhoneTv;

    @OnClick(R.id.change_btn)
    public void onViewClicked() {
        CheckPasswordActivity.start(this, 2);
    }
}
