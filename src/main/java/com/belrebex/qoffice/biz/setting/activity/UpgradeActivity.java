/*
 * Upgrade screen that shows the version and notes of a pending update, read from the
 * "versionupgradeinfo" object in SharedPrefs. refreshSettings loads that object into versionInfo
 * and fills the two text views; a tap on the download view passes its URL to UpgradeDownloader.
 * When nothing is stored, the views keep their layout text and the download tap does nothing.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.qoffice.upgrade.UpgradeDownloader;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;
import com.belrebex.uban.R;

public class UpgradeActivity extends BasicSettingActivity {

    @BindView(R.id.tvNewVersion)
    TextView tvVersion;

    @BindView(R.id.tvUpgradeContent)
    TextView tvContent;

    /**
     * Set only by refreshSettings; it stays null if no upgrade info has been saved.
     */
    private VersionUpgradeInfo versionInfo;

    public static void start(Activity from) {
        Intent in = new Intent(from, UpgradeActivity.class);
        from.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upgrade_setting);
        ButterKnife.bind(this);
        initBack();
    }

    @OnClick(R.id.setting_upgrade_download)
    void downloadAndInstall() {
        // With no stored info, the tap returns before any toast or download.
        if (versionInfo == null) {
            return;
        }

        ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.start_download));

        String apkName = versionInfo.getApkName();
        // The download description is the app name followed directly by the version string, with
        // no separator.
        String apkDesc = getResources().getString(com.belrebex.ysx.R.string.app_name) + versionInfo.getVersion();

        UpgradeDownloader.downloadApk(this, versionInfo.getUrl(), apkName, apkDesc);
    }

    @Override
    protected void refreshSettings() {
        versionInfo = (VersionUpgradeInfo) SharedPrefs.getInstance().getObject("versionupgradeinfo", VersionUpgradeInfo.class);
        if (versionInfo == null) {
            return;
        }

        tvVersion.setText(versionInfo.getVersion());

        // The stored notes carry literal backslash-n pairs, which are turned into real line breaks
        // before display.
        String content = versionInfo.getDescription().replace("\\n", "\n");
        tvContent.setText(content);

    }

    /**
     * Nothing to persist: this screen only reads the stored upgrade info.
     */
    @Override
    protected void saveSettings() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
