/*
 * Shows the receive settings for the account passed under the "Account" extra. It has an auto-mode
 * switch and rows that open CommonSelectActivity for the receive mode (type 3) and the
 * image-loading mode (type 1). While auto mode is on, the footer layout is hidden. onResume
 * reloads both stored modes and shows their labels, so a choice made in CommonSelectActivity
 * appears when the user returns.
 */
package com.belrebex.mail.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.manager.MailSettings;
import com.belrebex.uban.R;

public class MailReceiveSetting extends MailBaseActivity {

    @BindView(R.id.back)
    View           back;
    @BindView(R.id.title)
    TextView       title;
    @BindView(R.id.topBar)
    RelativeLayout topBar;

    @BindView(R.id.replying_swbt)
    SwitchButton replyingSwbt;
    @BindView(R.id.auto_mode_setting_layout)
    LinearLayout autoModeSettingLayout;
    @BindView(R.id.receive_conten_layout)
    LinearLayout receiveContenLayout;
    @BindView(R.id.load_img_setting_layout)
    LinearLayout loadImgSettingLayout;
    @BindView(R.id.foot_layout)
    LinearLayout footLayout;
    @BindView(R.id.receive_conten)
    TextView     receiveContenView;
    @BindView(R.id.receive_img)
    TextView     receiveImgView;


    private Account      account;

    private MailSettings settings;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_setting);
        ButterKnife.bind(this);
        initBack();
        account = (Account) getIntent().getSerializableExtra("Account");
        settings = new MailSettings(account);

        // Attached before the setChecked below, so that call can run this listener and set the
        // footer visibility from the stored value.
        replyingSwbt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setAutoMode(isChecked);
                if (isChecked) {
                    footLayout.setVisibility(View.GONE);
                } else {
                    footLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        replyingSwbt.setChecked(settings.isAutoMode());
    }

    @Override
    protected void onResume() {
        // A stored -1 leaves the label unchanged. Any other value indexes the same array
        // CommonSelectActivity shows; for example, mode 1 shows the array's second entry.
        int loadMode = settings.getImgLoadMode();
        if (loadMode != -1) {
            String[] items = getResources().getStringArray(R.array.load_mail_select);
            receiveImgView.setText(items[loadMode]);
        }
        int receiveMode = settings.getLoadMode();
        if (receiveMode != -1) {
            String[] items = getResources().getStringArray(R.array.mail_receive_mode);
            receiveContenView.setText(items[receiveMode]);
        }
        super.onResume();
    }

    @OnClick(R.id.receive_conten_layout)
    void goContentSetting() {
        CommonSelectActivity.start(this, account, 3);
    }

    @OnClick(R.id.load_img_setting_layout)
    void goLoadImgSetting() {
        CommonSelectActivity.start(this, account, 1);
    }

}
