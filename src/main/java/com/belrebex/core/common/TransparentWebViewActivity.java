/*
 * Opens a URL in a transparent window, taking it from the intent's data URI or else its "url"
 * extra. It finishes at once when neither gives a URL, and adds an http prefix when needed. It
 * hosts TransparentWebviewFragment and forwards activity results and back presses to it.
 */
package com.belrebex.core.common;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.ysx.R;

public class TransparentWebViewActivity extends AppBaseActivity {
	private RootWebViewFragment webFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The transparent pixel format lets areas without page background show what lies beneath
		// the window.
		getWindow().setFormat(PixelFormat.TRANSPARENT);

		String url = "";
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getData();
			if (uri != null) {
				url = uri.toString();
			}
			
			if(TextUtils.isEmpty(url)){
				url = intent.getStringExtra("url");
			}
		}
		
		if(TextUtils.isEmpty(url)){
			finish();
			return;
		}
		if(!url.startsWith("http") && !url.startsWith("file")){
			url = "http://"+url;

		}

		setContentView(R.layout.common_webview_activity);
		FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
		webFragment = TransparentWebviewFragment.newInstance(url);
		beginTransaction.add(R.id.common_webview_fragment, webFragment);
		beginTransaction.commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		dispatchActivityResult(webFragment, requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// The fragment consumes the press first, for example to go back in page history; the
		// activity finishes only when it declines.
		if (!webFragment.handleBackPressed()) {
			finish();
		}
	}
}
