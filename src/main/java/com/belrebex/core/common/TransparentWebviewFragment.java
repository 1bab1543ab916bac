/*
 * Shows a web page with a transparent background and a close button that finishes the hosting
 * activity. The button stays hidden for 500 ms after the view is built, then appears. When the
 * layout cannot be inflated, the fragment finishes the activity and returns no view.
 */
package com.belrebex.core.common;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.common.jsbridge.BelrebexWebview;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.uban.R;

@SuppressLint("NewApi")
public class TransparentWebviewFragment extends BaseWebviewFragment{
	public static  TransparentWebviewFragment newInstance(String url) {
		TransparentWebviewFragment fragment = new TransparentWebviewFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
		
		try {
			view = inflater.inflate(R.layout.transparent_webview_fragment, null);
			
			final View closeButton = view.findViewById(com.belrebex.ysx.R.id.close);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
			
			systemWebView =  (BelrebexWebview) view.findViewById(R.id.common_webview);
			loadUrlFromArguments();
			// A color value of 0 is fully transparent, so the page shows through to the
			// transparent activity window.
			systemWebView.setBackgroundColor(0);
			closeButton.setVisibility(View.GONE);
			
			// show the close button after a short delay
			ThreadUtils.postDelayed(new Runnable() {

				@Override
				public void run() {
					closeButton.setVisibility(View.VISIBLE);
				}
			}, 500);
			
		
		} catch (Exception e) {
			// ignored; the activity is finished below when no view was created
		}	
	
		// view is null only if inflation threw; if a later step threw, the partly set up view is
		// still returned.
		if(view != null){
			return view;
		}
		
		getActivity().finish();
		return null;
	}
}
