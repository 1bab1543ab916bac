/*
 * About screen that shows the app name with a version label and a logo. Its upgrade row opens
 * UpgradeActivity when UpgradeStatus reports an upgrade, and otherwise shows a toast saying the
 * app is current. The base class's resume hook refreshes the red dot, and saveSettings has nothing
 * to store.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.upgrade.UpgradeStatus;
import com.belrebex.uban.R;

/**
 * 关于 和 升级界面
 */
public class AboutActivity extends BasicSettingActivity {

    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.app_red_dot)
    View appDotView;
    @BindView(R.id.img_youban)
    AvatarImageView image;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        ButterKnife.bind(this);
        initBackButton();
        tvAppName.setText(getString(com.belrebex.ysx.R.string.app_name) + "  V1.7.4");
        image.setImageResource(com.belrebex.ysx.R.drawable.out_share);

    }

    /**
     * AboutActivity_ViewBinding calls this through a debounced click listener.
     */
    @OnClick(R.id.upgrade)
    void upgrade() {
        if (UpgradeStatus.isUpgradeAvailable()) {
            UpgradeActivity.start(this);
        } else {
            showCenterToast(getString(com.belrebex.ysx.R.string.is_new));
        }
    }


    @Override
    protected void refreshSettings() {
        updateRedDot();
    }

    @Override
    protected void saveSettings() {

    }

    /**
     * This only ever turns the dot on; otherwise the layout's own visibility stays. It runs only
     * while logged in, because the base class calls refreshSettings under that check.
     */
    private void updateRedDot() {
        if (UpgradeStatus.isUpgradeAvailable()) {
            appDotView.setVisibility(View.VISIBLE);
        }
    }

}
