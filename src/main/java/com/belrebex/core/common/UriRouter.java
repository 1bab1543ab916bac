/*
 * Turns ccoa-scheme URIs into UrlAction objects. The host picks the action: "launch" with a path
 * starting with /main opens the main screen, and "outershare" builds a share action from JSON in
 * the "data" query parameter. Any other URI, or share data that fails to parse, yields null.
 */
package com.belrebex.core.common;

import android.net.Uri;
import android.text.TextUtils;

import com.belrebex.core.common.action.ForwardAction;
import com.belrebex.core.common.action.OpenMainAction;

import org.json.JSONException;
import org.json.JSONObject;

public class UriRouter {

	public static UrlAction resolve(Uri uri, ActionCallback callback){
		String scheme = uri.getScheme();
		// Only the ccoa scheme is routed, and a missing host also returns null.
		if(TextUtils.isEmpty(scheme) || !"ccoa".equals(scheme))
			return null;
		String host = uri.getHost();
		if(TextUtils.isEmpty(host))
			return null;

		return resolve(uri, host, uri.getEncodedPath(), callback);
	}

	public static UrlAction resolve(final Uri uri,final String host,final String path, ActionCallback callback){
		if(TextUtils.isEmpty(host))
			return null;
		if(host.equals("launch")){
			// 启动模块
			if (path.startsWith("/main")) {
				// 直接跳到首页
				return new OpenMainAction("", callback);
			}
		} else if(host.equals("outershare")) {
			// 分享
			String data = uri.getQueryParameter("data");
			if(!TextUtils.isEmpty(data)) {
				try {
					// optString returns an empty string for missing keys, so partial share data
					// still builds an action; malformed JSON is printed and ends in null.
					JSONObject jsonObject = new JSONObject(data);
					String title = jsonObject.optString("title");
					String desc = jsonObject.optString("desc");
					String link = jsonObject.optString("link");
					String pic = jsonObject.optString("pic");
					String from = jsonObject.optString("from");
					String icon = jsonObject.optString("icon");

					return new ForwardAction(title, callback, desc, pic, link, from, icon);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}
}
