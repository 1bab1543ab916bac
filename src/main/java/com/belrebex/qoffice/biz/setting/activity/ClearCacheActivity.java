/*
 * Data management screen that shows the total size of several cache folders and lets the user
 * clear chat history or the caches, each behind a confirmation dialog. On each resume while logged
 * in, refreshSettings measures the folders on a background thread and posts the formatted total to
 * the UI. Clearing caches shows a loading message and deletes folders, WebView databases and
 * advert data in the background. It clears both WebView engines' caches on the calling thread,
 * then sets the label to zero.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

import java.io.File;

/**
 * 数据管理
 * 
 */
public class ClearCacheActivity extends BasicSettingActivity {

	@BindView(R.id.tvClearUCache)
	TextView tvCache;

	private CommonDialog cacheDialog;
	private CommonDialog chatDialog;

	public static void start(Context context) {
		context.startActivity(new Intent(context, ClearCacheActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clear_cache_setting);
		ButterKnife.bind(this);
		initBackButton();
	}

	@OnClick(R.id.setting_clear_chat)
	void clearChat() {
		// The dialog is built on first use and reused afterwards; confirming it runs
		// clearChatData.
		if (chatDialog == null) {
			chatDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
				@Override
				public void onConfirm() {
					clearChatData();
				}
			});
			chatDialog.setDialogTitle(getString(com.belrebex.ysx.R.string.setting_clear_chat));
			TextView view = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
			view.setText(getString(com.belrebex.ysx.R.string.setting_clear_chat_detail));
			chatDialog.setCustomView(view);

		}
		chatDialog.show();
	}

	@OnClick(R.id.setting_clear_uCache)
	void clearUCache() {

		if (cacheDialog == null) {
			cacheDialog = new CommonDialog(this, new CommonDialog.ConfirmCallback() {
				@Override
				public void onConfirm() {
					clearUCacheData();
				}
			});
			cacheDialog.setDialogTitle(getString(com.belrebex.ysx.R.string.setting_clear_uCache));
			TextView view = (TextView) View.inflate(this, com.belrebex.ysx.R.layout.dialog_text_view, null);
			view.setText(getString(com.belrebex.ysx.R.string.setting_clear_uCache_detail));
			cacheDialog.setCustomView(view);
		}
		cacheDialog.show();
	}

	private void clearChatData() {
		DataManagerHub.getInstance().getImData().clearChatHistory();
	}

	/**
	 * The folder deletion starts in the background first. Each WebView clear has its own try
	 * block, so failing to create one engine neither stops the other nor the deletion already
	 * under way.
	 */
	private void clearUCacheData() {
		showLoadingMessage(getString(com.belrebex.ysx.R.string.setting_clearing));
		BackgroundExecutor.execute(() -> clearAllCaches());
		try {
			WebView webView = new WebView(YbApplication.instance());
			webView.clearCache(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			com.tencent.smtt.sdk.WebView webView = new com.tencent.smtt.sdk.WebView(YbApplication.instance());
			webView.clearCache(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on a background thread. It clears more than calculateCacheSize measures: the app's own
	 * getCacheDir folder and four WebView database files are removed but never counted. The final
	 * post sets the label to zero without measuring again.
	 */
	private void clearAllCaches() {
                CacheDirUtils.clearDirectory(CacheDirUtils.getCacheDir(this));
		CacheDirUtils.clearDirectory(CacheDirUtils.getPrivateCachePath(this));
                CacheDirUtils.clearDirectory(CacheDirUtils.getCacheFile(this).getAbsolutePath());

		CacheDirUtils.clearDirectory(getCacheDir().getPath());
		try {
			// Each name is deleted independently; the try catches any exception from these calls.
			deleteDatabase("webview.db");
			deleteDatabase("webviewCache.db");
			deleteDatabase("webview_core_x5.db");
			deleteDatabase("webview_core_x5.db-journal");
		} catch (Exception e) {
			e.printStackTrace();
		}
		FileUtil.clearDiskCache();
		CacheDirUtils.clearDirectory(CacheDirUtils.getTbsCachePath(this));
		// This may return null, and then that folder is skipped.
		File file = CacheDirUtils.getExternalFilesDir(this);
		if (file != null) {
			CacheDirUtils.clearDirectory(file.getAbsolutePath());
		}
		// 清除广告的缓存
		DataManagerHub.getInstance()
                                .getAdvertData().clear();
		// Posted so the label and loading indicator are touched from the handler's thread rather
		// than this background worker.
		ComponentManager.getInstance().getHandler().post(() -> showZeroCacheSize());

	}

	private void showZeroCacheSize() {
		dismissLoading();
		tvCache.setText(getResources().getString(com.belrebex.ysx.R.string.zero_kb));
	}

	/**
	 * Sums six folder sizes in bytes. One try block covers all six, so if one lookup throws, the
	 * sizes already added stay and the rest count as zero. Example: 2 MB of barcodes, 1 MB of
	 * logs, then a failing third lookup shows 3 MB. The result is shown through runOnUiThread
	 * because this runs in the background.
	 */
	private void calculateCacheSize() {
		long barcodeSize = 0;
		long logSize = 0;
		long sharecodeSize = 0;
		long diskCacheSize = 0;
		long tbsCacheSize = 0;
		long externalFilesDir = 0;
		try {
			barcodeSize += CacheDirUtils.getDirSize(new File(CacheDirUtils.getPrivateCachePath(this)));
                        logSize += CacheDirUtils.getDirSize(CacheDirUtils.getCacheFile(this));
                        sharecodeSize += CacheDirUtils.getDirSize(new File(CacheDirUtils.getCacheDir(this)));
			diskCacheSize += CacheDirUtils.getDirSize(new File(FileUtil.getDiskCacheDir()));
			tbsCacheSize += CacheDirUtils.getDirSize(new File(CacheDirUtils.getTbsCachePath(this)));
			externalFilesDir += CacheDirUtils.getDirSize(CacheDirUtils.getExternalFilesDir(this));

		} catch (Exception e) {
		}

		long allSize = barcodeSize + logSize + sharecodeSize + diskCacheSize + tbsCacheSize + externalFilesDir;
		runOnUiThread(() -> showCacheSize(allSize));
	}

	/**
	 * Dismisses the loading indicator that refreshSettings showed before measuring.
	 */
	private void showCacheSize(long cacheSize) {
		tvCache.setText(CacheDirUtils.formatSize(cacheSize));
		dismissLoading();
	}

	@Override
	protected void refreshSettings() {
		showDefaultLoading();
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				calculateCacheSize();
			}
		});
	}

	@Override
	protected void saveSettings() {
	}

}
