/*
 * Shows an available app upgrade with its description, a close control and an upgrade button that
 * starts an APK download and then dismisses the dialog. When the upgrade info has status 3, the
 * close control is hidden and back-key and outside cancelling are blocked, leaving the upgrade
 * button as the dialog's own way to close.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DrawableFactory;
import com.belrebex.qoffice.upgrade.UpgradeDownloader;
import com.belrebex.qoffice.upgrade.model.VersionUpgradeInfo;
import com.belrebex.ysx.R;

public class UpgradeDialog extends Dialog {

	private VersionUpgradeInfo upgradeInfo;
	
	public UpgradeDialog(Context context, VersionUpgradeInfo info) {
		super(context, R.style.share_dialog);
		// Stored without a check but read throughout onCreate, so it must be non-null before the
		// dialog is shown.
		upgradeInfo = info;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_dialog);
		TextView message = (TextView) findViewById(R.id.upgrade_message);
		// Descriptions may carry the two characters backslash and n; replacing them with real
		// newlines turns "a\nb" into two lines.
		if (!TextUtils.isEmpty(upgradeInfo.getDescription())) {
			message.setText(upgradeInfo.getDescription().replace("\\n", "\n"));
		}
		GradientDrawable bgDrawable = DrawableFactory.createStrokedResDrawable(getContext(), Color.TRANSPARENT, 0, 4, 4, R.color.c_white, -1, -1);
		findViewById(R.id.bg_layout).setBackgroundDrawable(bgDrawable);
		// status 3: the dialog cannot be closed
		if (upgradeInfo.getStatus() == 3) {
			findViewById(R.id.close).setVisibility(View.GONE);
			setOnKeyListener(backKeyListener);
			setCancelable(false);
		} else {
			findViewById(R.id.close).setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					dismiss();
				}
			});
		}
		findViewById(R.id.upgrade_btn).setOnClickListener(new DebouncingOnClickListener() {
			
			@Override
			public void doClick(View v) {
				String fileName = upgradeInfo.getApkName();
				// Name and version are joined with no separator, so the version follows the app
				// name directly.
				String title = getContext().getResources().getString(R.string.app_name) + upgradeInfo.getVersion();
				UpgradeDownloader.downloadApk(getContext(), upgradeInfo.getUrl(), fileName, title);
				dismiss();
			}
		});
	}
	
	/**
	 * Returning true consumes only the first back press, where the repeat count is 0. Other keys
	 * and held-back repeats fall through to default handling, which setCancelable(false) keeps
	 * from cancelling.
	 */
	DialogInterface.OnKeyListener backKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

}
