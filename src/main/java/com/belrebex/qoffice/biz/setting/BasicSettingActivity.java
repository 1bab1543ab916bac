/*
 * Base for settings screens. Each resume loads settings into the UI through refreshSettings, and
 * each pause writes them back through saveSettings, but only while an account is logged in.
 * settings holds the shared preferences instance fetched in onCreate, so subclasses can use it
 * from onCreate onward.
 */
package com.belrebex.qoffice.biz.setting;

import android.os.Bundle;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;

/**
 * 基础设置Activity，解决resume和pause时的设置保存
 * 
 */
public abstract class BasicSettingActivity extends SwipeBackActivity {

	protected SharedPrefs settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		settings = SharedPrefs.getInstance();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (AccountManager.getInstance().isLoggedIn()) {
			refreshSettings();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (AccountManager.getInstance().isLoggedIn()) {
			saveSettings();
		}
	}

	protected abstract void refreshSettings();

	protected abstract void saveSettings();
	
	protected boolean isSettingEnabled() {
		return false;
	}

}
