/*
 * Static helpers that find which of two map apps are installed and open a route between two
 * coordinates. A route is opened either by sending a view intent straight to an installed app or
 * by loading a web route page in the app's own web view activity. getAvailableNavApps builds the
 * labels a caller can offer: one label per installed app, or three web labels when neither app is
 * found. The app launchers check the install first and return silently without it. The web openers
 * build their URL from the same four coordinates plus the localized from/to names.
 */
package com.belrebex.qoffice.biz.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationAppLauncher {

    // 是否安装某个软件
    public static boolean isAppInstalled(Context context, String packageName) {

        final PackageManager packageManager = context.getPackageManager();//获取packagemanager

        // Flag 0 asks only for basic package info. Each call scans every installed package, so
        // each install check costs one full package query.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息

        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名

        //从pinfo中将包名字逐一取出，压入pName list中

        if (pinfo != null) {

            for (int i = 0; i < pinfo.size(); i++) {

                String pn = pinfo.get(i).packageName;

                pName.add(pn);

            }
        }

        // Exact, case-sensitive match on the package name; a null package list leaves pName empty
        // and gives false.
        return pName.contains(packageName);//判断pName中是否有待检查的包名
    }

    // 返回可用的第三方图商

    public static List<String> getAvailableNavApps(Context context) {
        List<String> result = new ArrayList<String>();

        // The order of these checks sets the list order: com.autonavi.minimap first, then
        // com.baidu.BaiduMap.
        if (isAppInstalled(context, "com.autonavi.minimap")) {
            result.add(context.getString(R.string.GaoDeNvAPP));
        }

        if (isAppInstalled(context, "com.baidu.BaiduMap")) {
            result.add(context.getString(R.string.BaiDuNvAPP));
        }

        // The web entries are added only when no app was found; with one or both apps installed,
        // the result holds app labels only.
        if (result.size() == 0) {
            result.add(context.getString(R.string.GaoDeNvURL));
            result.add(context.getString(R.string.BaiDuNvURL));
            result.add(context.getString(R.string.TenCentNvURL));
        }
        return result;
    }

    // 高德导航

    public static void startGaodeNavigation(Context context, double myLat, double myLng, double startLat, double startLng) {
        // Without the app this is a no-op, and the caller gets no signal that nothing opened.
        if (!isAppInstalled(context, "com.autonavi.minimap")) {
            return;
        }

        try {
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            // myLat/myLng become the origin (slat/slon), while the startLat/startLng pair is used
            // as the destination (dlat/dlon).
            String url = "androidamap://route?sourceApplication=softname&slat="
                    + myLat + "&slon=" + myLng + "&sname="
                    + context.getString(R.string.from_location)
                    + "&dlat=" + startLat + "&dlon=" + startLng + "&dname="
                    + context.getString(R.string.to_location) + "&dev=0&m=0&t=1";

            Uri uri = Uri.parse(url);
            i.setData(uri);
            // Restricting the intent to this package sends it only to that app, so no chooser is
            // shown.
            i.setPackage("com.autonavi.minimap");
            context.startActivity(i);
        } catch (Exception e) {
            // Any launch failure, such as no matching activity, is printed and then swallowed.
            e.printStackTrace();
        }
    }

    public static void openGaodeWebRoute(Context context, double myLat, double myLng, double startLat, double startLng) {
        // Same origin/destination mapping as the app launch: from is my position and to is the
        // start pair, each followed by its localized name in parentheses.
        String url = "http://m.amap.com/?from=" + myLat + "," + myLng + "(" + context.getString(R.string.from_location) + ")&to=" + startLat + "," + startLng + "("
                + context.getString(R.string.to_location) + ")&type=1";
        CommonWebViewActivity.startWithCookieAndShare(context, url, false, false);
    }



    // 百度导航

    public static void startBaiduNavigation(Context context, double myLat, double myLng, double startLat, double startLng) {

        if (!isAppInstalled(context, "com.baidu.BaiduMap")) {
            return;
        }

        try {
            Intent intent = Intent.parseUri("intent://map/direction?" +
                    "origin=latlng:" + myLat + "," + myLng + "|name:" + context.getString(R.string.from_location)   //起点
                    + "&destination=latlng:" + startLat + "," + startLng + "|name:" + context.getString(R.string.to_location) + //终点
                    "&mode=driving" +           //导航路线方式
                    "&region="+ context.getString(R.string.location_city) +
                    "&coord_type=gcj02" +
                    "&src=thirdapp.navi.yourCompanyName.yourAppName#Intent;scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;end", 0);

            // Failures here are swallowed without any log.
            context.startActivity(intent); //启动调用
        } catch (Exception e) {
        }
    }

    public static void openBaiduWebRoute(Context context, double myLat, double myLng, double startLat, double startLng) {
        // The web route uses transit mode, and output=html makes the service return a page that
        // the web view can show.
        String url = "http://api.map.baidu.com/direction?origin=latlng:" + myLat + "," + myLng + "|name:" + context.getString(R.string.from_location)  //起点
                + "&destination=latlng:" + startLat + "," + startLng + "|name:" + context.getString(R.string.to_location) + //终点
                "&mode=transit" +           //导航路线方式
                "&region=" + context.getString(R.string.location_city) +
                "&output=html"     // 强制用html打开
                + "&coord_type=gcj02" +
                "&src=" + context.getString(R.string.app_name);
        CommonWebViewActivity.startWithCookieAndShare(context, url, false, false);
    }

    // 腾讯导航

    public static void openTencentRoute(Context context, double myLat, double myLng, double startLat, double startLng){
        // Coordinates go in fromcoord/tocoord as "lat,lng", the names go in from/to, and the route
        // type is bus with policy 1.
        String url = "http://apis.map.qq.com/uri/v1/routeplan?type=bus&from="+context.getString(R.string.from_location)
                +"&fromcoord="+myLat + "," + myLng+"&to="+context.getString(R.string.to_location)
                +"&tocoord="+startLat + "," + startLng + "&policy=1&referer="+context.getString(R.string.app_name);
        CommonWebViewActivity.startWithCookieAndShare(context, url, false, false);
    }

}
