/*
 * Exposes a catalogue of named native actions to web pages hosted in a ProxyWebview. Each public
 * method marked with ActionAnnotation takes the page's action id and a JSON string, reads the
 * fields it needs with org.json or Gson, and opens a native screen, dialog, picker, camera or
 * upload. Methods marked isAsyn=false mostly return their answer directly as a string or number.
 * Asynchronous ones reply later through ResponeUtil.callJsNew with the same action id, either from
 * a dialog listener or from the CallbackHandler they return, whose onCallback receives the native
 * result. Every action shares the activity and webview stored at construction, and parse or launch
 * failures are caught inside each method, so no exception reaches the caller.
 */
package com.belrebex.core.common.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.util.ImageCropHelper;
import com.belrebex.base.core.util.NetworkUtil2;
import com.belrebex.base.core.util.Pair2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.model.DiskVo;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.dialog.ShareDialog;
import com.belrebex.base.core.widget.timepicker.DateAndCustomPickerDialog;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.core.widget.timepicker.StringPickerDialog;
import com.belrebex.base.core.widget.timepicker.ThreeLevelPicker;
import com.belrebex.base.core.widget.timepicker.TwoLevelPicker;
import com.belrebex.base.core.widget.timepicker.model.CascadeVo;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.OfficeDoc;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.BitmapUtils;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.PictureVoFactory;
import com.belrebex.core.common.BaseWebviewFragment;
import com.belrebex.core.common.AMapLocationHelper;
import com.belrebex.core.common.BaiduLocationHelper;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.common.RootWebViewFragment;
import com.belrebex.core.common.jsbridge.model.CompanyVo;
import com.belrebex.core.common.jsbridge.model.SelectFileModel;
import com.belrebex.core.common.jsbridge.model.TextVo;
import com.belrebex.core.common.jsbridge.model.WifiInfoVo;
import com.belrebex.core.eventbus.EventLocation;
import com.belrebex.core.eventbus.EventUpdateWork;
import com.belrebex.core.widget.dialog.FuncIntroDialogV2;
import com.belrebex.core.widget.dialog.MultiSelectListDialog;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.core.widget.dialog.PickerDialog;
import com.belrebex.core.widget.dialog.SelectDialog;
import com.belrebex.qoffice.biz.announcement.AnnouncementActivity;
import com.belrebex.qoffice.biz.autograph.AutographActivity;
import com.belrebex.qoffice.biz.autograph.NativeMarkActivity;
import com.belrebex.qoffice.biz.autograph.PdfHelper;
import com.belrebex.qoffice.biz.autograph.model.DocumentMarkCallback;
import com.belrebex.qoffice.biz.autograph.model.NewDocumentMark;
import com.belrebex.qoffice.biz.autograph.model.PdfPageData;
import com.belrebex.qoffice.biz.camera.CameraHelper;
import com.belrebex.qoffice.biz.camera.model.WaterInfo;
import com.belrebex.qoffice.biz.clouddisk.download.DownloadFileActivity;
import com.belrebex.qoffice.biz.clouddisk.filelist.FileListActivity;
import com.belrebex.qoffice.biz.clouddisk.select.DiskSelectDirOrFileActivity;
import com.belrebex.qoffice.biz.clouddisk.sharefilelist.ShareFileListActivity;
import com.belrebex.qoffice.biz.collection.CollectionsListActivity;
import com.belrebex.qoffice.biz.comment.activity.AddCommentActivity;
import com.belrebex.qoffice.biz.comment.model.CommentObject;
import com.belrebex.qoffice.biz.contacts.SelectDepartActivity;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.SelectReceiverActivity;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.data.impl.OrganizationCache;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.selectperson.SelectPersonNewActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.AssistantVo;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.issue.apply.detail.IssueAppliedDetailActivity;
import com.belrebex.qoffice.biz.issue.center.declare.IssueDeclareActivity;
import com.belrebex.qoffice.biz.issue.center.detail.IssueDetailActivity;
import com.belrebex.qoffice.biz.issue.collect.detail.IssueCollectDetailActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.meetingroom.MeetingRoomHelper;
import com.belrebex.qoffice.biz.meetingroom.RoomAdminManagerActivity;
import com.belrebex.qoffice.biz.meetingroom.RoomIndexActivity;
import com.belrebex.qoffice.biz.meetingroom.RoomManagerActivity;
import com.belrebex.qoffice.biz.navigation.PositionLookActivity;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.recording.RecordingActivity;
import com.belrebex.qoffice.biz.recordreview.detail.ReviewDetailActivity;
import com.belrebex.qoffice.biz.selectfile.DiskUploadSelectActivity;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.video.ui.CameraActivity;
import com.belrebex.qoffice.biz.workbench.holiday.HolidayDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetingListActivity;
import com.belrebex.qoffice.biz.workbench.model.newcalendar.CalendarVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;
import com.belrebex.qoffice.biz.workbench.newcalendar.CalendarDetailActivity;
import com.belrebex.qoffice.biz.workbench.newcalendar.CreateOrEditCalendarActivity;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.biz.workbench.newremind.NewRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.personalnote.MemoDetailActivity;
import com.belrebex.qoffice.biz.workbench.teamremind.CreateOrEditTeamRemindActivity;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamRemindDetailActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.file.model.FileInfo;
import com.belrebex.qoffice.widget.CascadeActivity;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state beyond the activity and webview, so each action works only from its own arguments
 * and the closures it builds. The actions map that getallmethod and checkmethod read is not
 * declared here; it comes from BaseController.
 */
public class SchemaController extends BaseController {

    /**
     * The activity behind every dialog, toast and launch. close() finishes it, and photo2,
     * selectfile and savefile cast it to AppBaseActivity to show or dismiss the loading indicator.
     */
    Activity mContext;
    /**
     * Target of every ResponeUtil.callJsNew reply. outershare and share also read its current URL,
     * either as the fallback link or as the page to open or copy.
     */
    ProxyWebview mWebview;

    /**
     * Stores both references as given. Most methods then use them without a null check.
     */
    public SchemaController(Activity mContext, ProxyWebview mWebview) {

        this.mContext = mContext;
        this.mWebview = mWebview;
    }

    /**
     * Answers synchronously with a constant JSON object holding one key, "version". The value does
     * not come from the installed package, so it changes only when this literal changes.
     */
    @ActionAnnotation(isAsyn = false)
    public String getversion(String actionId, String jsonData) {
        Map<String, String> map = new HashMap<>();
        map.put("version", "1.7.4");
        return AppUtils.toJsonNoEscape(map);
    }

    /**
     * Answers synchronously with {"id": ...}, the value AppUtils.getDeviceId gives for the hosting
     * activity. Like getversion, it serialises through toJsonNoEscape.
     */
    @ActionAnnotation(isAsyn = false)
    public String getidentification(String actionId, String jsonData) {
        Map<String, String> map = new HashMap<>();
        map.put("id", AppUtils.getDeviceId(mContext));
        return AppUtils.toJsonNoEscape(map);
    }

    /**
     * Lists every registered action name from the inherited actions map as a JSON array, in that
     * map's iteration order. checkmethod looks names up in the same map, so the two always agree.
     */
    @ActionAnnotation(isAsyn = false)
    public String getallmethod(String actionId, String jsonData) {
        List<String> methods = new ArrayList<>();
        Iterator it = actions.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            methods.add(key);
        }
        return AppUtils.toJsonNoEscape(methods);
    }

    /**
     * Answers the string "true" or "false". The answer is "false" on M and later when overlay
     * drawing is not allowed, and on P and later also when READ_CALL_LOG is not granted.
     */
    @ActionAnnotation(isAsyn = false)
    public String hascallpermision(String actionId, String jsonData) {
        // Below Android M neither check applies, so older devices always get "true".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needCallLog = false;
            // READ_CALL_LOG is checked only on P and newer. On M through O, needCallLog stays
            // false and the overlay permission alone decides.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                needCallLog = !AppUtils.hasPermissionApp(Manifest.permission.READ_CALL_LOG);

            }

            boolean canDraw = Settings.canDrawOverlays(mContext);
            if (!canDraw || needCallLog) {
                return "false";
            }
        }
        return "true";
    }

    /**
     * Shows an explanatory dialog and, on confirm, walks the user through whichever permissions
     * are missing. It sends no reply to the page, which can call hascallpermision again
     * afterwards. Below Android M nothing happens at all.
     */
    @ActionAnnotation(isAsyn = false)
    public void requestcallpermision(String actionId, String jsonData) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean needCallLog = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                needCallLog = !AppUtils.hasPermissionApp(Manifest.permission.READ_CALL_LOG);
            }

            CommonDialog dialog = new CommonDialog(mContext);
            // Copied to an effectively final local so the confirm lambda can read it.
            boolean finalNeedCallLog = needCallLog;
            dialog.setConfirmCallback(() -> {
                if (finalNeedCallLog) {
                    // The background flag is set to true just before the system permission prompt.
                    // It is reset to false as soon as a result arrives, whether granted or denied.
                    if (mContext instanceof AppBaseActivity) {
                        ((AppBaseActivity) mContext).setBackgroundFlag(true);
                    }
                    RxPermissions rxPermission = new RxPermissions(mContext);
                    rxPermission.request(new String[]{Manifest.permission.READ_CALL_LOG}).subscribe(granted -> {
                        if (mContext instanceof AppBaseActivity) {
                            ((AppBaseActivity) mContext).setBackgroundFlag(false);
                        }
                        if (granted) {//同意
                            // After READ_CALL_LOG is granted, the overlay permission is still
                            // checked. A user missing both is therefore sent on to the overlay
                            // settings in one flow.
                            if (!Settings.canDrawOverlays(mContext)) {
                                ChatUtils.openOverlaySettings(mContext);
                            }
                        } else {//拒绝
                            ChatUtils.showPermissionDialog(mContext, "开启通话记录权限才能正常使用来电识别", new ChatUtils.PermissionRequestStatus() {
                                @Override
                                public void permissionRequestClose() {

                                }
                            });
                        }
                    });


                } else {
                    // Only the overlay permission can be missing in this branch, so confirming
                    // goes straight to its settings screen.
                    ChatUtils.openOverlaySettings(mContext);
                }
            });
            dialog.setTitleAndDesc(mContext.getString(R.string.setting_call_h), mContext.getString(R.string.set_alert_permission));
            dialog.setConfirmText(mContext.getString(R.string.go_to_setting));
            dialog.show();
        }
    }

    /**
     * Returns 1 when the "method" field names a registered action and 0 otherwise. Empty input,
     * invalid JSON and a missing field all give 0. Example: {"method":"toast"} gives 1 whenever
     * "toast" is a key of actions.
     */
    @ActionAnnotation(isAsyn = false)
    public int checkmethod(String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String method = jsonObject.optString("method");
                if (!TextUtils.isEmpty(method)) {
                    MethodDescription methodDescription = actions.get(method);
                    if (methodDescription != null) {
                        return 1;
                    }
                }
            } catch (JSONException e) {
            }
        }
        return 0;
    }

    /**
     * Starts a location request through one of two helpers and returns a handler that forwards the
     * resulting EventLocation to the page as JSON.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<EventLocation> getlocation(final String actionId, String jsonData) {

        // These defaults survive only when jsonData is empty or fails to parse. Once the JSON
        // parses, every missing key becomes 0 through optInt, so {} yields timeout 0 and accuracy
        // 0 rather than 10 and 100.
        int timeout = 10;
        int stopMode = 0;
        int accuracy = 100;
        int coordinateType = 0;
        int needBaidu = 0;
        if (!TextUtils.isEmpty(jsonData)) {

            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // The page's "category" field feeds stopMode, and its "location" field feeds
                // coordinateType.
                stopMode = jsonObject.optInt("category");
                timeout = jsonObject.optInt("timeout");
                accuracy = jsonObject.optInt("accuracy");
                needBaidu = jsonObject.optInt("sdk");
                coordinateType = jsonObject.optInt("location");

            } catch (JSONException e) {

            }
        }
        // sdk=1 chooses BaiduLocationHelper. Any other value, including a missing field, uses
        // AMapLocationHelper. Both take stopMode, accuracy, timeout and coordinateType in the same
        // order.
        if (needBaidu == 1) {
            BaiduLocationHelper baiduLocationHelper = new BaiduLocationHelper(stopMode, accuracy, timeout, coordinateType);
            baiduLocationHelper.requestPermission(mContext);

        } else {
            AMapLocationHelper aMapLocationHelper = new AMapLocationHelper(stopMode, accuracy, timeout, coordinateType);
            aMapLocationHelper.requestPermission(mContext);

        }
        // The handler holds no reference to the helper created above. It serialises whatever
        // EventLocation it is given and sends it for actionId.
        return new CallbackHandler<EventLocation>() {


            @Override
            public void onCallback(EventLocation eventLocation) {

                // The webview check guards only the reply; a null webview means the location is
                // dropped.
                if (mWebview != null) {
                    String json = AppUtils.toJsonNoEscape(eventLocation);
                    ResponeUtil.callJsNew(mWebview, actionId, json);
                }
            }
        };
    }

    /**
     * Accepted, but does nothing and returns nothing.
     */
    @ActionAnnotation(isAsyn = false)
    public void locate(String actionId, String ignored) {

    }

    /**
     * Prefills a TeamRemindVo from the page and opens the new-remind editor. The returned handler
     * always answers "{}" without reading any result.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Void> createMatter(String actionId, String jsonData) {
        // Every field defaults to an empty string. With empty jsonData nothing is launched, yet a
        // handler is still returned.
        String uid = "";
        String name = "";
        String content = "";
        String type = "";
        String url = "";
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                uid = jsonObject.optString("uid");
                name = jsonObject.optString("name");
                content = jsonObject.optString("content");
                type = jsonObject.optString("type");
                TeamRemindVo teamRemindVo = new TeamRemindVo();

                // Only "approve" items carry a link. With a non-empty url, the remind gets
                // fromSource 3 and an extra of {"url": url}. Any other type, or an approve item
                // without a url, leaves both unset.
                if (!TextUtils.isEmpty(type) && type.equals("approve")) {
                    url = jsonObject.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        Map<String, String> map = new HashMap<>();
                        map.put("url", url);
                        teamRemindVo.setFromSource(3);
                        teamRemindVo.setExtra(AppUtils.toJsonNoEscape(map));
                    }
                }
                // A single preset member is added only when both uid and name are present; a uid
                // alone is ignored.
                if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(name)) {
                    List<TeamRemindMemberVo> teamRemindMemberVos = new ArrayList<>();
                    TeamRemindMemberVo teamRemindMemberVo = new TeamRemindMemberVo(
                            uid, name);
                    teamRemindMemberVos.add(teamRemindMemberVo);
                    teamRemindVo.setMembers(teamRemindMemberVos);
                }
                teamRemindVo.setContent(content);

                // Launched with request code 143. A failure anywhere above ends in the catch
                // before this line, so the editor does not open.
                CreateOrEditNewRemindActivity.startForResult(mContext, teamRemindVo, 143);
            } catch (Exception e) {

            }
        }
        return new CallbackHandler<Void>() {
            @Override
            public void onCallback(Void ignored) {
                ResponeUtil.callJsNew(mWebview, actionId, "{}");
            }
        };
    }

    /**
     * Prefills a CalendarVo from content, desc, wholeDay, beginTime, endTime and users, then opens
     * the create-calendar screen with request code 141. Missing times become 0 through optLong,
     * and a missing wholeDay becomes false. The reply is always "{}", whatever the screen returns.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Void> createcalendar(String actionId, String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                CalendarVo calendarVo = new CalendarVo();
                JSONObject jsonObject = new JSONObject(jsonData);
                String content = jsonObject.optString("content");
                String desc = jsonObject.optString("desc");
                boolean wholeDay = jsonObject.optBoolean("wholeDay");
                long beginTime = jsonObject.optLong("beginTime");
                long endTime = jsonObject.optLong("endTime");
                JSONArray usersJson = jsonObject.optJSONArray("users");
                calendarVo.setContent(content);
                calendarVo.setDesc(desc);
                calendarVo.setIsWholeDay(wholeDay);
                calendarVo.setBeginTime(beginTime);
                calendarVo.setEndTime(endTime);
                // users is optional. When present it must deserialise as a list of
                // TeamRemindMemberVo; a failure there lands in the catch before the screen opens.
                if (usersJson != null) {
                    List<TeamRemindMemberVo> users = AppUtils.fromJsonWithType(usersJson.toString(), new TypeToken<List<TeamRemindMemberVo>>() {
                    });
                    calendarVo.setMembers(users);
                }

                CreateOrEditCalendarActivity.startCreate(mContext, calendarVo, 141);
            } catch (Exception e) {

            }
        }
        return new CallbackHandler<Void>() {
            @Override
            public void onCallback(Void ignored) {
                ResponeUtil.callJsNew(mWebview, actionId, "{}");
            }
        };
    }

    /**
     * Opens PositionLookActivity on the given point with name and address. optDouble yields NaN
     * for a missing lat or lng, and that NaN is passed on unchanged. No reply is sent.
     */
    @ActionAnnotation(isAsyn = false)
    public void openmap(String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                double lat = jsonObject.optDouble("lat");
                double lng = jsonObject.optDouble("lng");
                String name = jsonObject.optString("name");
                String address = jsonObject.optString("address");
                PositionLookActivity.startWithPosition(mContext, name, address, lat, lng);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens a URL in CommonWebViewActivity, with options for cookies, the default menu, the org id
     * and the operation passed to the new page.
     */
    @ActionAnnotation(isAsyn = false)
    public void openurl(String actionId, String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // getString throws when "url" is absent. The catch then ends the call, so a
                // request without a url opens nothing.
                String url = jsonObject.getString("url");
                // optInt never yields null, so the null test always passes; only cookie=1 turns
                // needCookie on.
                Integer isCookie = jsonObject.optInt("cookie");
                boolean needCookie = isCookie != null && isCookie == 1 ? true : false;

                String param = jsonObject.optString("param");
                // The operation is the action id itself unless closerefresh=1, in which case the
                // literal "refresh" is passed instead.
                String operation = actionId;
                if (jsonObject.optInt("closerefresh") == 1) {
                    operation = "refresh";
                }
                int noDefaultMenu = jsonObject.optInt("noDefaultMenu");
                long orgOd = jsonObject.optLong("orgid");
                // A non-empty param string is appended to the url as query text, and an orgid
                // inside it overrides the top-level orgid. Example: orgid 5 with param
                // "orgid=9&x=1" opens the page with org 9.
                if (!TextUtils.isEmpty(param)) {
                    url = AppUtils.appendQueryParam(url, "", param);
                    try {
                        Map<String, String> paramMap = AppUtils.parseQueryString(param);
                        if (paramMap != null) {
                            String tempOrgId = paramMap.get("orgid");
                            if (!TextUtils.isEmpty(tempOrgId)) {
                                orgOd = Long.valueOf(tempOrgId);
                            }
                        }
                    } catch (Exception e) {

                    }
                }

                // noDefaultMenu=1 turns the default menu off; any other value, including a missing
                // field, keeps it.
                CommonWebViewActivity.startWithOrgAndOperation(mContext, url, needCookie, noDefaultMenu != 1, orgOd, operation);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Forwards appid, param and url to ChatUtils.openWebUrlDefault with the fixed arguments 4 and
     * false. Missing fields become empty strings, and no reply is sent.
     */
    @ActionAnnotation(isAsyn = false)
    public void openapp(String actionId, String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String appId = jsonObject.optString("appid");
                String param = jsonObject.optString("param");
                String url = jsonObject.optString("url");

                ChatUtils.openWebUrlDefault(mContext, appId, param, url, 4, false);
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Ignores jsonData and opens the meeting editor with beginTime 0 and request code 144. The
     * reply is always "{}".
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Void> createmeeting(String actionId, String jsonData) {
        long beginTime = 0;
        CreateOrEditMeetActivity.startWithBeginTime(mContext, beginTime, 144);
        return new CallbackHandler<Void>() {
            @Override
            public void onCallback(Void ignored) {
                ResponeUtil.callJsNew(mWebview, actionId, "{}");
            }
        };
    }

    /**
     * Chooses the management screen from MeetingRoomHelper.getAdminLevel. Levels 2 and 3 open
     * RoomManagerActivity. Every other level, including whatever an orgid of 0 yields, opens
     * RoomAdminManagerActivity.
     */
    @ActionAnnotation(isAsyn = false)
    public void managemeetingroom(String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                long orgId = jsonObject.optLong("orgid");
                int adminLevel = MeetingRoomHelper.getAdminLevel(orgId);
                if (adminLevel == 2 || adminLevel == 3) {
                    RoomManagerActivity.launch(mContext, orgId);
                } else {
                    RoomAdminManagerActivity.start(mContext, orgId);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens the collections list; jsonData is not read.
     */
    @ActionAnnotation(isAsyn = false)
    public void collection(String actionId, String jsonData) {

        CollectionsListActivity.start(mContext);
    }

    /**
     * Shares the page as a card into a chat. Only type 3 does anything, and no reply is sent
     * either way.
     */
    @ActionAnnotation(isAsyn = false)
    public void outershare(String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                // getInt throws when "type" is missing, so the share is abandoned in the catch.
                int type = jsonObject.getInt("type");
                String title = jsonObject.optString("title");
                String desc = jsonObject.optString("desc");
                String link = jsonObject.optString("link");
                String pic = jsonObject.optString("pic");
                String action = jsonObject.optString("action");
                // An empty link falls back to the webview's current URL, so the shared card points
                // back at the calling page.
                if (TextUtils.isEmpty(link) && mWebview != null) {
                    link = mWebview.getUrl();
                }
                // Type 3 wraps the card in a ForwardMessageVo of type 10 whose AssistantVo carries
                // link, desc, pic and action. It then opens the chat chooser with the send flag
                // set. Other types parse but have no effect.
                if (type == 3) {
                    final ForwardMessageVo messageVo = new ForwardMessageVo();
                    messageVo.setType(10);
                    messageVo.setContent(title);
                    AssistantVo vo = new AssistantVo();
                    vo.setUrl(link);
                    vo.setContent(desc);
                    vo.setImage(pic);
                    vo.setAction(action);
                    messageVo.setAssistant(vo);
                    SelectChatActivity.startWithSendFlag(mContext, messageVo, true);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Reports a page view as an OfficeDoc through OfficeEvents.dispatch(doc, 1). Both belrebexId
     * and the value read from "moduleId" must be above 0, or the event is dropped. Example:
     * {"eventId":"e","belrebexId":3,"moduleId":7} builds OfficeDoc("e","7","3"). Null or invalid
     * jsonData ends in the catch.
     */
    @ActionAnnotation(isAsyn = false)
    public void pagestat(String actionId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String eventId = jsonObject.optString("eventId");
            String orgName = jsonObject.optString("param");
            int belrebexId = jsonObject.optInt("belrebexId");
            int companyBelrebexId = jsonObject.optInt("moduleId");
            if (belrebexId > 0 && companyBelrebexId > 0) {
                OfficeDoc doc = new OfficeDoc(eventId, companyBelrebexId + "", belrebexId + "");
                // The "param" field, when present, becomes the document title.
                if (!TextUtils.isEmpty(orgName)) {
                    doc.setTitle(orgName);
                }
                OfficeEvents.dispatch(doc, 1);

            }

        } catch (Exception e) {

        }

    }

    /**
     * Opens the person selector with request code 113. Once users come back,
     * ChatUtils.sendSmsToUsers sends them desc as the text. The page itself never receives a
     * reply.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<List<UserVo>> msgshare(String actionId, String jsonData) {
        String desc = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            desc = jsonObject.optString("desc");
            String filter = jsonObject.optString("filter");
            // filter="unactived" swaps two of the selector arguments, passing 520 and 65 instead
            // of 512 and 69. All other filter values use the second set.
            if ("unactived".equals(filter)) {
                SelectPersonActivity.startSimpleForResult(mContext, 520, 50, 0, 65, 113);
            } else {
                SelectPersonActivity.startSimpleForResult(mContext, 512, 50, 0, 69, 113);
            }
        } catch (Exception e) {

        }
        // Copied into an effectively final local for the handler. desc stays empty when parsing
        // fails, and in that case the selector never opens.
        String content = desc;

        return new CallbackHandler<List<UserVo>>() {
            @Override
            public void onCallback(List<UserVo> userVos) {
                ChatUtils.sendSmsToUsers(mContext, userVos, content);
            }
        };
    }

    /**
     * Returns the current user's organisations as a JSON array. Each entry has orgId, orgName,
     * deptName, departments and, where known, userName. An optional orgId restricts the list to
     * one organisation.
     */
    @ActionAnnotation(isAsyn = false)
    public String getorglist(String actionId, String jsonData) {
        // orgId 0, the default for a missing or unparsable field, means no filter, so every
        // organisation is listed.
        long orgId = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            orgId = jsonObject.optLong("orgId");
        } catch (Exception e) {

        }
        try {
            List<OrgAndBranchVO> orgAndBranchVOS = DataManagerHub.getInstance().getContactsSource().getOrgBranches();

            List<Map<String, Object>> orgs = new ArrayList<>();

            // The current user's UserVo rows are indexed by orgId so each organisation can report
            // the user's name in it. If two rows share an orgId, the later one wins.
            List<UserVo> userVos = CoreManager.getInstance().getContactsManager().getUsersByUid(Long.valueOf(AccountManager.getInstance().getUserId()));
            Map<Long, UserVo> userMap = new HashMap<>();
            if (userVos != null && userVos.size() > 0) {
                for (UserVo vo : userVos) {
                    userMap.put(vo.orgId, vo);
                }

            }
            if (orgAndBranchVOS != null && orgAndBranchVOS.size() > 0) {
                for (OrgAndBranchVO orgAndBranchVO : orgAndBranchVOS) {
                    // Entries without an OrganizationVo are skipped rather than reported.
                    if (orgAndBranchVO.organizationVo == null) {
                        continue;
                    }
                    if (orgId != 0 && orgId != orgAndBranchVO.organizationVo.getId()) {
                        continue;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("orgId", String.valueOf(orgAndBranchVO.organizationVo.getId()));
                    // orgName, deptName and userName are URL-encoded with UTF-8, so a space
                    // becomes "+" and non-ASCII text becomes %XX sequences. The department names
                    // inside "departments" are left as they are.
                    map.put("orgName", URLEncoder.encode(orgAndBranchVO.organizationVo.getName(), "UTF-8"));
                    if (orgAndBranchVO.branchVos != null && orgAndBranchVO.branchVos.size() > 0) {
                        List<Map<String, Object>> deps = new ArrayList<>();
                        // deptName comes from the first branch only. Every branch still appears
                        // under "departments" with its id and name.
                        map.put("deptName", URLEncoder.encode(orgAndBranchVO.branchVos.get(0).getName(), "UTF-8"));
                        for (IBranchVo branchVo : orgAndBranchVO.branchVos) {
                            Map<String, Object> itemMap = new HashMap<>();
                            itemMap.put("id", branchVo.getDepartmentId());
                            itemMap.put("name", branchVo.getName());
                            deps.add(itemMap);
                        }
                        map.put("departments", deps);
                    } else {
                        // An organisation without branches gets an empty deptName and no
                        // "departments" key at all.
                        map.put("deptName", "");
                    }
                    UserVo userVo = userMap.get(orgAndBranchVO.organizationVo.getId());
                    if (userVo != null) {
                        map.put("userName", URLEncoder.encode(userVo.name, "UTF-8"));
                    }
                    orgs.add(map);
                    // With a filter, the loop stops at the first matching organisation, so the
                    // result holds at most one entry.
                    if (orgId != 0 && orgId == orgAndBranchVO.organizationVo.getId()) {
                        break;
                    }

                }
            }

            // No match yields a quoted empty string ("") rather than an empty array. Any exception
            // during the lookup or encoding yields null.
            if (orgs.size() > 0) {
                return AppUtils.toJsonNoEscape(orgs);
            } else {
                return quote("");
            }

        } catch (Exception e) {
            return null;
        }

    }


    /**
     * Shows a CommonDialog with title and msg and sends nothing back. Invalid or null JSON leaves
     * the page without a dialog.
     */
    @ActionAnnotation(isAsyn = false)
    public void alert(String actionId, String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String title = jsonObject.optString("title");
            String msg = jsonObject.optString("msg");
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.setTitleAndDesc(title, msg);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Replies with quoted "ok" when confirm is pressed and quoted "cancel" when the cancel button
     * is pressed. Custom button labels replace the defaults only when they are non-empty.
     */
    @ActionAnnotation(isAsyn = true)
    public void confirm(final String actionId, String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String title = jsonObject.optString("title");
            String msg = jsonObject.optString("msg");
            String ok = jsonObject.optString("ok");
            String cancel = jsonObject.optString("cancel");
            int nocancel = jsonObject.optInt("nocancel");
            CommonDialog dialog = new CommonDialog(mContext, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ResponeUtil.callJsNew(mWebview, actionId, quote("ok"));
                }
            });
            // nocancel=1 hides the cancel button and registers no cancel callback, so the only
            // possible reply is "ok".
            if (nocancel == 1) {
                dialog.hideCancelButton();
            } else {
                dialog.setCancelCallback(new CommonDialog.CancelCallback() {
                    @Override
                    public void onCancel() {
                        ResponeUtil.callJsNew(mWebview, actionId, quote("cancel"));
                    }
                });
                if (!TextUtils.isEmpty(cancel)) {
                    dialog.setCancelText(cancel);
                }
            }
            // Back presses and taps outside are turned off, so the dialog can only be left through
            // its buttons, each of which replies.
            dialog.setCancelable(false);
            dialog.setCancelOnBackgroundClick(false);
            dialog.setTitleAndDesc(title, msg);
            if (!TextUtils.isEmpty(ok)) {
                dialog.setConfirmText(ok);
            }
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Shows a single-line text dialog and replies with the typed text wrapped by quote().
     * Cancelling sends nothing.
     */
    @ActionAnnotation(isAsyn = true)
    public void prompt(final String actionId, String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String title = jsonObject.optString("title");
            String msg = jsonObject.optString("msg");
            String placeholder = jsonObject.optString("placeholder");
            int textLenth = jsonObject.optInt("textLength");
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edit_text, null);
            EditText dialogEditTextContent = (EditText) view.findViewById(R.id.editText);
            dialogEditTextContent.setHint(placeholder);
            // A textLength of 0 or less, including a missing field, leaves input unlimited. A
            // positive value installs a LengthFilter; for example, 20 stops input at 20
            // characters.
            if (textLenth > 0) {
                dialogEditTextContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLenth)});
            }
            CommonDialog dialog = new CommonDialog(mContext, new CommonDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // quote() does no escaping, so the text is placed between the quotes exactly
                    // as typed.
                    String inputText = dialogEditTextContent.getText().toString();
                    ResponeUtil.callJsNew(mWebview, actionId, quote(inputText));
                    // The keyboard is hidden after replying, using the window token of the
                    // inflated view.
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            });
            dialog.setTitleAndDesc(title, msg);
            dialog.setCustomView(view);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Same flow as prompt but with a multi-line layout. confirmText and cancelText are passed to
     * the dialog even when they are empty strings.
     */
    @ActionAnnotation(isAsyn = true)
    public void multilineprompt(final String actionId, String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String title = jsonObject.optString("title");
            String msg = jsonObject.optString("msg");
            String placeholder = jsonObject.optString("placeholder");
            int textLenth = jsonObject.optInt("textLength");
            String confirmText = jsonObject.optString("confirmText");
            String cancelText = jsonObject.optString("cancelText");
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mutil_line_edit_text, null);
            EditText dialogEditTextContent = (EditText) view.findViewById(R.id.editText);
            dialogEditTextContent.setHint(placeholder);
            if (textLenth > 0) {
                dialogEditTextContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLenth)});
            }
            CommonDialog dialog = new CommonDialog(mContext, () -> {
                String inputText = dialogEditTextContent.getText().toString();
                ResponeUtil.callJsNew(mWebview, actionId, quote(inputText));
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            });
            dialog.setTitleAndDesc(title, msg);
            dialog.setConfirmText(confirmText);
            dialog.setCancelText(cancelText);
            dialog.setCustomView(view);
            dialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * A time of 1000 or more shows a long toast, and anything below, including a missing field
     * read as 0, shows a short one. The exact millisecond value is not used otherwise. Example:
     * 999 gives a short toast and 1500 a long one.
     */
    @ActionAnnotation(isAsyn = false)
    public void toast(String actionId, String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int time = jsonObject.optInt("time");
            String msg = jsonObject.optString("msg");
            if (time >= 1000) {
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Although declared synchronous, it answers later: tapping an entry dismisses the sheet and
     * sends that entry's TextVo as JSON for callbackId. A missing "list" makes jsonArray null; the
     * resulting exception is printed and the sheet never appears.
     */
    @ActionAnnotation(isAsyn = false)
    public void actionsheet(final String callbackId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String title = jsonObject.optString("title");
            JSONArray jsonArray = jsonObject.optJSONArray("list");
            final List<TextVo> list = new Gson().fromJson(jsonArray.toString(), new TypeToken<List<TextVo>>() {
            }.getType());

            final OptionListDialog listDialog = new OptionListDialog(mContext, title, list);
            listDialog.setOnItemClickListener((parent, view, position, id) -> {
                listDialog.dismiss();
                // position indexes the same list that was given to OptionListDialog, so the reply
                // is the element the user saw.
                TextVo vo = list.get(position);
                ResponeUtil.callJsNew(mWebview, callbackId, AppUtils.toJsonNoEscape(vo));
            });
            listDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sharetype 4 opens the shared-file list for the org. Any other value opens FileListActivity
     * at dirid with shareid, sharetype and an empty first argument. Missing numbers default to 0.
     */
    @ActionAnnotation(isAsyn = false)
    public void opendisk(String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                long folderId = jsonObject.optLong("dirid");
                long shareId = jsonObject.optLong("shareid");
                long orgId = jsonObject.optLong("orgid");
                int shareType = jsonObject.optInt("sharetype");
                if (shareType == 4) {
                    ShareFileListActivity.start(mContext, orgId);
                } else {
                    FileListActivity.launchForResult(mContext, "", orgId, folderId, shareId, shareType);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows FuncIntroDialogV2 with an image, a title and msg split into one entry per line.
     * Example: "a\nb" gives two content lines.
     */
    @ActionAnnotation(isAsyn = false)
    public void modal(String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {

            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String title = jsonObject.optString("title");
                String msg = jsonObject.optString("msg");
                String link = jsonObject.optString("link");
                String img = jsonObject.optString("img");
                // The learn-more listener opens the link in CommonWebViewActivity.
                FuncIntroDialogV2 dialog = new FuncIntroDialogV2(mContext, new FuncIntroDialogV2.LearnMoreClickListener() {
                    @Override
                    public void onLearnMoreClicked(View v) {
                        CommonWebViewActivity.start(mContext, link);
                    }
                });
                dialog.setImageUrl(img);
                dialog.setTitle(title);
                dialog.setContents(msg.split("\\n"));
                // mode 2 shows the "learn more" link, mode 1 hides it
                if (TextUtils.isEmpty(link)) {
                    dialog.setMode(1);
                } else {
                    dialog.setMode(2);
                }
                dialog.show();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shows the share sheet for a titled link. The page learns only whether an item was picked
     * ("ok") or the sheet was dismissed ("cancel").
     */
    @ActionAnnotation(isAsyn = true)
    public void share(final String actionId, String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                final String title = jsonObject.optString("title");
                final String desc = jsonObject.optString("desc");
                final String link = jsonObject.optString("link");
                final String pic = jsonObject.optString("pic");
                ShareDialog shareDialog = new ShareDialog(mContext, new ShareDialog.ShareListener() {
                    @Override
                    public void onItemClick(ShareDialog.ShareItem type) {
                        // The quoted "ok" is sent before the chosen action runs, so it means an
                        // item was picked, not that the share succeeded.
                        ResponeUtil.callJsNew(mWebview, actionId, quote("ok"));
                        switch (type.textRes) {
                            // Chat sharing uses the page-supplied link, while the browser and copy
                            // items below use the webview's current URL instead.
                            case R.string.contacts_tab:
                                ForwardMessageVo messageVo = new ForwardMessageVo();
                                messageVo.setType(10);
                                messageVo.setContent(title);
                                AssistantVo vo = new AssistantVo();
                                vo.setUrl(link);
                                vo.setContent(desc);
                                vo.setImage(pic);
                                messageVo.setAssistant(vo);
                                SelectChatActivity.startWithSendFlag(mContext, messageVo, true);
                                break;
                            case R.string.share_browser:
                                // ACTION_VIEW with the current URL leaves the choice of app to the
                                // system.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mWebview.getUrl()));
                                mContext.startActivity(intent);
                                break;
                            case R.string.share_copy:
                                ClipboardUtils.copyText(mWebview.getUrl());
                                ToastUtils.showToastRes(mContext, com.belrebex.base.R.string.copy_success);
                                break;
                        }
                    }

                    // Dismissing the sheet without a choice replies with quoted "cancel".
                    @Override
                    public void onItemCancel() {
                        ResponeUtil.callJsNew(mWebview, actionId, quote("cancel"));
                    }
                });
                shareDialog.show();
            } catch (Exception e) {

            }
        }

    }

    /**
     * Lets the user pick or shoot pictures and replies with {"localIds": [...]}, the encoded
     * results from ChatUtils.encodePictures. Optional EXIF data and the original-size flag are
     * passed along.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<String[]> selectpic(final String actionId, String jsonData) {
        // max stays 1 only when parsing fails; parsed JSON without "max" yields 0.
        int max = 1;
        int selectType = 0;
        int needExif = 0;
        int needOrigin = 0;
        Uri imageUri = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                max = jsonObject.optInt("max");
                selectType = jsonObject.optInt("selectType");
                needExif = jsonObject.optInt("needExif");
                needOrigin = jsonObject.optInt("needOrigin");
                // selectType 1 opens the camera directly into a new cache file and keeps its Uri.
                // selectType 2 opens the multi-picture selector with a camera entry. Anything else
                // opens the plain selector limited to max. All three use request code 114.
                if (selectType == 1) {
                    File mCurrentPhotoFile = CacheDirUtils.createImageFile(mContext);
                    imageUri = ImageCropHelper.startCamera(mContext, mCurrentPhotoFile.getPath(), 114);
                } else if (selectType == 2) {
                    MultiPictureSelectorActivity.launchWithCamera(mContext, 0, 114, max, false);
                } else {
                    MultiPictureSelectorActivity.launchWithCount(mContext, 0, 114, max);
                }
            } catch (Exception e) {

            }

        }
        Uri uri = imageUri;
        boolean finalNeedExif = needExif > 0;
        boolean finalNeedOrigin = needOrigin > 0;
        return new CallbackHandler<String[]>() {
            @Override
            public void onCallback(final String[] path) {
                String[] paths = path;
                // After a direct camera capture, the paths the handler receives are ignored and
                // the Uri saved at launch is used instead, so the reply describes the photo just
                // taken.
                if (uri != null) {
                    paths = new String[]{uri.getPath()};
                }
                // Nothing is sent when there is no path, so the page gets no reply.
                if (paths == null || paths.length <= 0) {
                    return;
                }
                ExifInterface[] exifInterfaces = null;
                // With needExif above 0, one ExifInterface is read per path. A file that cannot be
                // read leaves a null slot, which keeps the array aligned with paths.
                if (finalNeedExif) {
                    exifInterfaces = new ExifInterface[paths.length];
                    for (int i = 0; i < paths.length; i++) {
                        try {
                            ExifInterface exifInterface = new ExifInterface(paths[i]);
                            exifInterfaces[i] = exifInterface;
                        } catch (Exception e) {
                        }
                    }
                }
                // Progress and errors from encoding are ignored. Only a non-empty result list is
                // sent to the page.
                ChatUtils.encodePictures(paths, finalNeedOrigin, exifInterfaces, new DataCallback<List<String>>() {
                    public void onProgress(Object o, int progress) {

                    }

                    @Override
                    public void onException(int errorno, String errmsg) {

                    }

                    @Override
                    public void onDataReceived(List<String> strings) {
                        if (strings != null && strings.size() > 0) {
                            Map<String, List<String>> map = new HashMap<>();
                            map.put("localIds", strings);
                            ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(map));
                        }
                    }
                });
            }
        };

    }

    /**
     * Opens the person selector with request code 137, limited to the org, the departments and
     * count, with the users from "user" preselected. The reply is the chosen users serialised with
     * toJsonExposeOnly, or "[]" when none come back.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<List<UserVo>> selectalluser(final String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                long orgId = jsonObject.optLong("orgid");
                int count = jsonObject.optInt("count");
                ArrayList<Long> depIds = new ArrayList<>();
                ArrayList<UserVo> selectedUsers = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray("department");
                // Department ids are read with optLong, so non-numeric entries become 0 instead of
                // failing the parse.
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        depIds.add(array.optLong(i));
                    }
                }
                JSONArray usersArray = jsonObject.optJSONArray("user");
                if (usersArray != null && usersArray.length() > 0) {
                    List<UserVo> userVos = AppUtils.fromJsonWithType(usersArray.toString(), new TypeToken<ArrayList<UserVo>>() {
                    });
                    if (userVos != null && userVos.size() > 0) {
                        selectedUsers.addAll(userVos);
                    }
                }
                SelectPersonActivity.startWithDepartmentList(mContext, orgId, depIds, selectedUsers, count, 137);
            } catch (Exception e) {

            }

        }
        return new CallbackHandler<List<UserVo>>() {
            @Override
            public void onCallback(List<UserVo> userVos) {
                if (userVos != null && userVos.size() > 0) {
                    ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonExposeOnly(userVos));
                } else {
                    ResponeUtil.callJsNew(mWebview, actionId, "[]");
                }
            }
        };
    }

    /**
     * Opens SelectPersonNewActivity for the org with request code 140. The reply carries both the
     * chosen users and the chosen branches.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Pair2<List<UserVo>, List<BranchVo>>> selectuserandbranch(final String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                long orgId = jsonObject.optLong("orgid");
                SelectPersonNewActivity.start(mContext, orgId, false, 140);
            } catch (Exception e) {

            }

        }
        return (userVos) -> {
            List<UserVo> users = userVos.getFirst();
            List<BranchVo> branchVos = userVos.getSecond();
            // Only when both lists are empty does the page get "[]". Otherwise it gets one object
            // holding both lists.
            if (!CollectionUtils.isNotEmpty(users) && !CollectionUtils.isNotEmpty(branchVos)) {
                ResponeUtil.callJsNew(mWebview, actionId, "[]");
            } else {
                // A TreeMap sorts its keys, so the JSON always lists "branchList" before
                // "userList"; an empty side is still included.
                Map<String, Object> map = new TreeMap<>();
                map.put("userList", users);
                map.put("branchList", branchVos);
                ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonExposeOnly(map));
            }
        };
    }

    /**
     * Opens a member selector configured by count, department ids, the selectMeType and type
     * flags, and exclusion bits. It replies with the chosen users or "[]".
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<List<UserVo>> selectmembers(final String actionId, String jsonData) {
        // Set only when the page supplies usable preselected users; it decides which of the two
        // selector screens opens.
        boolean fromScheme = false;
        if (!TextUtils.isEmpty(jsonData)) {

            try {
                JSONObject jsonObject = new JSONObject(jsonData);

                int selectMeType = jsonObject.optInt("selectMeType");
                long orgId = jsonObject.optLong("orgid");
                String orgName = jsonObject.optString("orgName");
                int count = jsonObject.optInt("count");
                String selectedJson = jsonObject.optString("selected");
                int type = jsonObject.optInt("type");
                JSONArray array = jsonObject.optJSONArray("department");
                ArrayList<Long> depIds = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        depIds.add(array.optLong(i));
                    }
                }
                int excludedtype = jsonObject.optInt("excludedtype");
                // translate the page's exclusion flags into the selector's type flags
                int needType = 1;
                // needType starts at 1. Bit 0x01 replaces it with 17, and each further bit ORs in
                // a flag: 0x02 adds 8, 0x04 adds 2, 0x08 adds 4, 0x10 adds 0x20, 0x20 adds 0x40
                // and 0x100 adds 0x100. Example: excludedtype 5 (0x01|0x04) gives 17|2 = 19, and
                // excludedtype 2 gives 1|8 = 9.
                if (excludedtype != 0) {
                    if ((excludedtype & 0x01) == 1) {
                        needType = 17;
                    }
                    if ((excludedtype & 0x02) == 2) {
                        needType |= 8;
                    }
                    if ((excludedtype & 0x04) == 4) {
                        needType |= 2;
                    }
                    if ((excludedtype & 0x08) == 8) {
                        needType |= 4;
                    }
                    if ((excludedtype & 0x10) == 16) {
                        needType |= 0x20;
                    }
                    if ((excludedtype & 0x20) == 32) {
                        needType |= 0x40;
                    }
                    if ((excludedtype & 0x100) == 256) {
                        needType |= 0x100;
                    }
                }

                // Preselection is honoured only for multi-select. With count 1, or when "selected"
                // is empty or parses to no users, the plain SelectPersonActivity opens with no
                // preselection.
                if (!TextUtils.isEmpty(selectedJson) && count != 1) {
                    ArrayList<UserVo> selectUsers = AppUtils.fromJsonWithType(selectedJson, new TypeToken<ArrayList<UserVo>>() {
                    });
                    if (selectUsers != null && selectUsers.size() > 0) {
                        fromScheme = true;
                        // When bit 0x01 is set, each preselected user is marked isLogin=true
                        // before being handed to SelectReceiverActivity.
                        if ((excludedtype & 0x01) == 1) {
                            for (UserVo vo : selectUsers) {
                                vo.isLogin = true;
                            }
                        }
                        // Both screens get request code 116 and the same argument order, so the
                        // one handler below serves either of them.
                        SelectReceiverActivity.startWithDepart(mContext, orgId, orgName, depIds, needType, count, selectMeType, type, selectUsers, 116);
                    }
                }
                if (!fromScheme) {
                    SelectPersonActivity.startWithDepartments(mContext, orgId, orgName, depIds, needType, count, selectMeType, type, null, 116);
                }
            } catch (Exception e) {

            }
        }
        return new CallbackHandler<List<UserVo>>() {
            @Override
            public void onCallback(List<UserVo> userVos) {
                if (userVos != null && userVos.size() > 0) {
                    ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonExposeOnly(userVos));
                } else {
                    ResponeUtil.callJsNew(mWebview, actionId, "[]");
                }
            }
        };
    }

    /**
     * Looks up the admins of orgId in AccountManager's admin map, whose keys are the id as a
     * string. orgId 0, an unknown org or an empty list all give an empty string rather than JSON.
     */
    @ActionAnnotation(isAsyn = false)
    public String getorgadminlist(String actionId, String jsonData) {
        long orgId = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            orgId = jsonObject.optLong("orgId");
        } catch (Exception e) {

        }
        if (orgId != 0) {
            Map<String, List<AdminInfo>> map = AccountManager.getInstance().getOrgAdminMap();
            if (map != null && map.size() > 0) {
                List<AdminInfo> infos = map.get(String.valueOf(orgId));
                if (infos != null && infos.size() > 0) {
                    return AppUtils.toJsonNoEscape(infos);
                }
            }

        }
        return "";
    }

    /**
     * Opens the department selector with request code 119 and replies with the chosen BranchVo
     * list, or "[]" when nothing is chosen.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<List<BranchVo>> selectdepartments(final String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                long orgId = jsonObject.optLong("orgid");
                int count = jsonObject.optInt("count");
                String selectedJson = jsonObject.optString("selected");
                ArrayList<Long> depIds = new ArrayList<>();
                JSONArray array = jsonObject.optJSONArray("department");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        depIds.add(array.optLong(i));
                    }
                }
                ArrayList<BranchVo> selectBranches = null;
                if (!TextUtils.isEmpty(selectedJson)) {
                    // The TypeToken keeps the generic element type, so the entries deserialise as
                    // BranchVo; the cast only narrows the declared type.
                    selectBranches = (ArrayList<BranchVo>) GsonUtils2.fromJson(selectedJson, new TypeToken<ArrayList<BranchVo>>() {
                    }.getType());
                }
                // The BranchVo list is copied into a List<IBranchVo> for the selector's start
                // methods. It stays null when nothing was preselected.
                ArrayList<IBranchVo> list = null;
                if (selectBranches != null) {
                    list = new ArrayList<IBranchVo>();
                    for (BranchVo vo : selectBranches) {
                        list.add(vo);
                    }
                }
                // Four launches cover the cases of "department" and "selected": both present, ids
                // only, branches only, or neither. All use the same count and request code.
                if (CollectionUtils.isNotEmpty(depIds)) {
                    if (CollectionUtils.isNotEmpty(selectBranches)) {
                        SelectDepartActivity.startWithIdsAndBranches(mContext, orgId, depIds, list, count, 119);
                    } else {
                        SelectDepartActivity.startWithIds(mContext, orgId, depIds, false, count, 119);
                    }
                } else {
                    if (CollectionUtils.isNotEmpty(selectBranches)) {
                        SelectDepartActivity.startWithBranches(mContext, orgId, list, count, 119);
                    } else {
                        SelectDepartActivity.start(mContext, orgId, count, 119);
                    }
                }

            } catch (Exception e) {

            }
        }
        return new CallbackHandler<List<BranchVo>>() {
            @Override
            public void onCallback(List<BranchVo> stringIntegerPair) {
                if (stringIntegerPair != null && stringIntegerPair.size() > 0) {
                    ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonExposeOnly(stringIntegerPair));
                } else {
                    ResponeUtil.callJsNew(mWebview, actionId, "[]");
                }
            }
        };
    }

    /**
     * Shows a date picker, or a date plus custom-item picker, and replies with the chosen value as
     * a quoted string. Cancelling sends nothing.
     */
    @ActionAnnotation(isAsyn = true)
    public void selectdate(final String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                int type = jsonObject.optInt("type");
                long defaultValue = jsonObject.optLong("defaultValue");
                String color = jsonObject.optString("mainColor");
                Calendar calendar = Calendar.getInstance();
                // A positive defaultValue, in epoch milliseconds, sets the initial date. 0 or a
                // negative value falls back to the current time.
                if (defaultValue > 0) {
                    calendar.setTimeInMillis(defaultValue);
                } else {
                    calendar.setTimeInMillis(System.currentTimeMillis());
                }
                // type 2 pairs a date with an item from customData; a missing customData makes
                // datas null and the picker never opens. The reply joins the formatted date and
                // the item with one space, e.g. quote(formatDate(d) + " " + "AM").
                if (type == 2) {
                    JSONArray datas = jsonObject.optJSONArray("customData");
                    List<String> customData = AppUtils.fromJsonWithType(datas.toString(), new TypeToken<ArrayList<String>>() {
                    });

                    String defaultCustom = jsonObject.optString("defaultCustomValue");
                    DateAndCustomPickerDialog dateAndCustomPickerDialog = new DateAndCustomPickerDialog(mContext, calendar, customData, defaultCustom, (date, customStr) -> {
                        String dateStr = DateTimeUtils.formatDate(date);
                        ResponeUtil.callJsNew(mWebview, actionId, quote(dateStr + " " + customStr));
                    });
                    dateAndCustomPickerDialog.show();
                    // The main colour is applied after show(), the same order every picker in this
                    // class follows.
                    dateAndCustomPickerDialog.setMainColor(color);
                } else {
                    String format = jsonObject.optString("format");
                    // Other types use DatePicker with the page's format string, and the date
                    // string it reports is sent quoted as is.
                    DatePicker picker = new DatePicker(mContext, format, (date) -> {
                        ResponeUtil.callJsNew(mWebview, actionId, quote(date));
                    }, calendar);
                    picker.setDisplayMode(1);
                    picker.show();


                    picker.setMainColor(color);
                }

            } catch (Exception e) {

            }
        }

    }

    /**
     * Shows a single-choice list built from TextVo items and replies with the chosen item as JSON.
     */
    @ActionAnnotation(isAsyn = true)
    public void picker(final String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                int type = jsonObject.optInt("type");
                String title = jsonObject.optString("title");
                JSONArray arry = jsonObject.optJSONArray("list");

                String defaultValue = jsonObject.optString("defaultValue");
                String color = jsonObject.optString("mainColor");

                final List<TextVo> list = new Gson().fromJson(arry.toString(), new TypeToken<List<TextVo>>() {
                }.getType());
                List<String> strings = new ArrayList<>();
                String curSelect = null;
                // Each TextVo adds its text to the visible list. defaultValue is matched against
                // values, and the matching item's text becomes the initial selection. Example:
                // [{text:"A",value:"1"},{text:"B",value:"2"}] with defaultValue "2" preselects
                // "B".
                for (TextVo vo : list) {
                    strings.add(vo.getText());
                    if (!TextUtils.isEmpty(defaultValue) && defaultValue.equals(vo.getValue())) {
                        curSelect = vo.getText();
                    }
                }
                // type 0 shows PickerDialog. Any other type shows SelectDialog in mode 0, with at
                // most the one default preselected.
                if (type == 0) {
                    PickerDialog pickerDialogView = new PickerDialog(mContext, strings, value -> {
                        if (value != null) {
                            // The chosen text is mapped back with indexOf, so when two items share
                            // a text, the first one's TextVo is sent.
                            int position = strings.indexOf(value);
                            TextVo vo = list.get(position);
                            ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(vo));
                        }
                    });
                    pickerDialogView.setDialogTitle(title);
                    pickerDialogView.show();
                    pickerDialogView.setThemeColor(color);
                    if (!TextUtils.isEmpty(curSelect)) {
                        pickerDialogView.selectValue(curSelect);
                    }
                } else {
                    List<String> selectValue = new ArrayList<>();
                    if (!TextUtils.isEmpty(curSelect)) {
                        selectValue.add(curSelect);
                    }
                    SelectDialog selectDialog = new SelectDialog(mContext, title, strings, selectValue, 0, (selects)->{
                        if (CollectionUtils.isNotEmpty(selects)) {
                            // Only the first entry of the selection is used.
                            int position = strings.indexOf(selects.get(0));
                            TextVo vo = list.get(position);
                            ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(vo));
                        }

                    });
                    selectDialog.show();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Works like picker but uses SelectDialog in mode 1. defaultValue is an array of values, and
     * every matching item's text is preselected. The reply is a JSON array of the chosen TextVos
     * in the order SelectDialog returns them; an empty selection sends nothing.
     */
    @ActionAnnotation(isAsyn = true)
    public void multipicker(final String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String title = jsonObject.optString("title");
                JSONArray arry = jsonObject.optJSONArray("list");
                JSONArray defaultArry = jsonObject.optJSONArray("defaultValue");


                final List<TextVo> list = AppUtils.fromJsonWithType(arry.toString(), new TypeToken<List<TextVo>>() {
                });
                List<String> defaultValues = defaultArry == null ? null : AppUtils.fromJsonWithType(defaultArry.toString(), new TypeToken<List<String>>() {
                });
                List<String> strings = new ArrayList<>();
                List<String> selectItems = new ArrayList<>();
                for (TextVo vo : list) {
                    strings.add(vo.getText());
                    if (CollectionUtils.isNotEmpty(defaultValues) && defaultValues.contains(vo.getValue())) {
                        selectItems.add(vo.getText());
                    }
                }
                SelectDialog selectDialog = new SelectDialog(mContext, title, strings, selectItems, 1, (selectIds)->{
                    if (CollectionUtils.isNotEmpty(selectIds)) {
                        List<TextVo> selectVos = new ArrayList<>();
                        for (String vo : selectIds) {
                            int position = strings.indexOf(vo);
                            // Text-to-item mapping again uses indexOf, so duplicate texts resolve
                            // to the first item.
                            selectVos.add(list.get(position));
                        }
                        ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(selectVos));
                    }

                });
                selectDialog.show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Shows MultiSelectListDialog over the plain strings in "data", with "selected" preselected
     * (an empty list when absent). It replies with the confirmed strings as a JSON array. Cancel
     * sends nothing, and a missing "data" prevents the dialog.
     */
    @ActionAnnotation(isAsyn = true)
    public void multiselect(final String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray arrayData = jsonObject.optJSONArray("data");
                JSONArray arraySelected = jsonObject.optJSONArray("selected");
                List<String> strings = AppUtils.fromJsonWithType(arrayData.toString(), new TypeToken<List<String>>() {
                });
                List<String> selected = arraySelected == null ? new ArrayList<>() : AppUtils.fromJsonWithType(arraySelected.toString(), new TypeToken<List<String>>() {
                });
                new MultiSelectListDialog(mContext, strings, selected, new MultiSelectListDialog.MultiSelectCallback() {
                    @Override
                    public void onConfirm(List<String> selectedList) {
                        ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(selectedList));
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Packs the chosen codes, one per level, into a JSON array for actionId; e.g.
     * selectResponse(id, "a", "b") sends ["a","b"].
     */
    private void selectResponse(String actionId, String... params) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, params);
        ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(list));
    }

    /**
     * Shows a one-, two- or three-level picker and replies with the chosen value of each level
     * through selectResponse.
     */
    @ActionAnnotation(isAsyn = true)
    public void customdataselect(final String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String title = jsonObject.optString("dialogTitle");
                int level = jsonObject.optInt("level");
                int dataType = jsonObject.optInt("datatype");
                String color = jsonObject.optString("mainColor");
                JSONArray jsonArraySelected = jsonObject.optJSONArray("selected");
                String level1Code = "";
                String level2Code = "";
                String level3Code = "";
                // selected holds one code per level, in order, and missing positions stay empty.
                // Example: ["a","b"] sets level1Code to "a", level2Code to "b" and level3Code to
                // "".
                if (jsonArraySelected != null) {
                    List<String> selected = AppUtils.fromJsonWithType(jsonArraySelected.toString(), new TypeToken<List<String>>() {
                    });
                    if (selected != null && selected.size() >= 1) {
                        level1Code = selected.get(0);
                    }
                    if (selected != null && selected.size() >= 2) {
                        level2Code = selected.get(1);
                    }
                    if (selected != null && selected.size() >= 3) {
                        level3Code = selected.get(2);
                    }
                }

                // datatype 0 reads "data" as a CascadeVo tree. Any other datatype reads "idata" as
                // separate string lists, one per level.
                if (dataType == 0) {
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    List<CascadeVo> list = AppUtils.fromJsonWithType(jsonArray.toString(), new TypeToken<List<CascadeVo>>() {
                    });
                    // A level other than 1, 2 or 3 matches no case, so nothing is shown and
                    // nothing is sent.
                    switch (level) {
                        case 1:
                            // For a single level, the tree is flattened with
                            // CascadeVo.transformCascadeText before it reaches the string picker.
                            StringPickerDialog stringPickerDialog = new StringPickerDialog(mContext, CascadeVo.transformCascadeText(list), level1Code, (level1) -> {
                                selectResponse(actionId, level1);
                            });
                            stringPickerDialog.show();
                            stringPickerDialog.setPickerTitle(title);
                            stringPickerDialog.setMainColor(color);
                            break;
                        case 2:
                            final TwoLevelPicker picker = new TwoLevelPicker(mContext, list, level1Code, level2Code, (level1, level2) -> {
                                selectResponse(actionId, level1, level2);
                            });
                            picker.show();
                            picker.setPickerTitle(title);
                            picker.setMainColor(color);
                            break;
                        case 3:
                            final ThreeLevelPicker picker2 = new ThreeLevelPicker(mContext, list, level1Code, level2Code, level3Code, (level1, level2, level3) -> {
                                selectResponse(actionId, level1, level2, level3);
                            });
                            picker2.show();
                            picker2.setPickerTitle(title);
                            picker2.setMainColor(color);
                            break;
                    }
                } else {
                    JSONArray jsonArray = jsonObject.optJSONArray("idata");
                    List<List<String>> list = AppUtils.fromJsonWithType(jsonArray.toString(), new TypeToken<List<List<String>>>() {
                    });
                    List<String> list1 = new ArrayList<>();
                    List<String> list2 = new ArrayList<>();
                    List<String> list3 = new ArrayList<>();
                    // Missing levels stay as empty lists, so a level-3 picker still gets three
                    // lists when idata has fewer.
                    if (list != null && list.size() >= 1) {
                        list1 = list.get(0);
                    }
                    if (list != null && list.size() >= 2) {
                        list2 = list.get(1);
                    }
                    if (list != null && list.size() >= 3) {
                        list3 = list.get(2);
                    }
                    switch (level) {
                        case 1:
                            StringPickerDialog stringPickerDialog = new StringPickerDialog(mContext, list1, level1Code, (level1) -> {
                                selectResponse(actionId, level1);
                            });
                            stringPickerDialog.show();
                            stringPickerDialog.setPickerTitle(title);
                            stringPickerDialog.setMainColor(color);
                            break;
                        case 2:
                            final TwoLevelPicker picker = new TwoLevelPicker(mContext, list1, list2, level1Code, level2Code, (level1, level2) -> {
                                selectResponse(actionId, level1, level2);
                            });
                            picker.show();
                            picker.setPickerTitle(title);
                            picker.setMainColor(color);
                            break;
                        case 3:
                            final ThreeLevelPicker picker2 = new ThreeLevelPicker(mContext, list1, list2, list3, level1Code, level2Code, level3Code, (level1, level2, level3) -> {
                                selectResponse(actionId, level1, level2, level3);
                            });
                            picker2.show();
                            picker2.setPickerTitle(title);
                            picker2.setMainColor(color);
                            break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens CascadeActivity with the CascadeVo tree and the preselected path, using request code
     * 136, and replies with the chosen strings. Unlike the other async actions, it returns null
     * instead of a handler when jsonData is empty or parsing fails.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<List<String>> cascadedataselect(String actionId, String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                JSONArray jsonArraySelected = jsonObject.optJSONArray("selected");
                List<String> selected = null;
                if (jsonArraySelected != null) {
                    selected = AppUtils.fromJsonWithType(jsonArraySelected.toString(), new TypeToken<List<String>>() {
                    });
                }
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                List<CascadeVo> list = AppUtils.fromJsonWithType(jsonArray.toString(), new TypeToken<List<CascadeVo>>() {
                });
                CascadeActivity.start(mContext, list, selected, 136);
                return new CallbackHandler<List<String>>() {
                    @Override
                    public void onCallback(List<String> strings) {
                        ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(strings));
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Opens a conversation chosen by the page, optionally forwarding a message into it. No reply
     * is sent.
     */
    @ActionAnnotation(isAsyn = false)
    public void chat(String actionId, String jsonData) {

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                int cidType = jsonObject.optInt("type");
                String cid = jsonObject.optString("id");
                String name = jsonObject.optString("name");
                int isBida = jsonObject.optInt("isBida");
                JSONObject messageObject = jsonObject.optJSONObject("message");
                // Without an id, the person selector opens with request code 113 to start a new
                // conversation.
                if (TextUtils.isEmpty(cid)) {
                    SelectPersonActivity.startSimpleFromContext(mContext, 8, 1, 1000, 2, 113);
                    return;
                }
                // The fixed id "10108" opens AnnouncementActivity instead of a chat.
                if ("10108".equals(cid)) {
                    AnnouncementActivity.start(mContext);
                    return;
                }
                // A "message" object is forwarded into the chat, with its extra serialised back to
                // a string (empty when absent). Without a message, isBida=1 picks
                // startBidaWithMain and any other value the normal chat entry.
                if (messageObject != null) {
                    int type = messageObject.optInt("type");
                    String content = messageObject.optString("content");
                    JSONObject extJson = messageObject.optJSONObject("extra");
                    ForwardMessageVo vo = new ForwardMessageVo();
                    vo.initExtra(type, content, extJson != null ? extJson.toString() : "", false);
                    ChatDetailActivity.startWithForward(mContext, cid, name, cidType, vo, true);
                } else {
                    if (isBida == 1) {
                        ChatDetailActivity.startBidaWithMain(mContext, cid, name, cidType, false);
                    } else {
                        ChatDetailActivity.startWithMainFlag(mContext, cid, name, cidType, false);
                    }

                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Lists the user's organisations in a dialog and replies with the tapped one as a CompanyVo
     * holding orgId and orgName.
     */
    @ActionAnnotation(isAsyn = true)
    public void selectcorp(final String actionId, String jsonData) {
        try {
            CompanyVo selectedCompanyVo = null;
            if (!TextUtils.isEmpty(jsonData)) {
                // The page's own JSON is read as a CompanyVo only to title the dialog with its
                // orgName; it does not preselect an entry.
                selectedCompanyVo = new Gson().fromJson(jsonData, CompanyVo.class);
            }
            // 获取公司列表
            List<OrganizationVo> organizationVos = DataManagerHub.getInstance().getContactsSource().getOrganizations();
            // companies and orgNames are filled in the same order, so a tapped position indexes
            // both. With no organisations, no dialog is shown and no reply is sent.
            if (organizationVos != null && organizationVos.size() > 0) {
                final List<CompanyVo> companies = new ArrayList<>();
                List<String> orgNames = new ArrayList<>();
                for (OrganizationVo organizationVo : organizationVos) {
                    CompanyVo company = new CompanyVo();
                    company.setOrgId(organizationVo.id);
                    company.setOrgName(organizationVo.name);
                    companies.add(company);
                    orgNames.add(organizationVo.name);
                }
                final OptionListDialog listDialog = new OptionListDialog(mContext, orgNames);
                if (selectedCompanyVo != null) {

                    listDialog.setDialogTitle(selectedCompanyVo.getOrgName());
                }

                listDialog.setOnItemClickListener((parent, view, position, id) -> {
                    listDialog.dismiss();
                    CompanyVo vo = companies.get(position);
                    ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(vo));
                });
                listDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes one photo and replies with its bytes as a quoted Base64 string.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Void> photo(final String actionId, String jsonData) {
        Uri imageUri = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                WaterInfo info = GsonUtils2.fromJson(jsonData, WaterInfo.class);
                // The watermark camera opens only when the WaterInfo has a non-empty list.
                // Otherwise, or when parsing fails, the plain camera opens with a new cache file.
                // Both use request code 115.
                if (info != null && info.getList() != null && info.getList().size() > 0) {
                    imageUri = CameraHelper.startWaterCamera(mContext, info, FileUtil.newPhotoPath(), 115);

                }

            } catch (Exception e) {

            }
        }
        if (imageUri == null) {
            File mCurrentPhotoFile = CacheDirUtils.createImageFile(mContext);
            imageUri = ImageCropHelper.startCamera(mContext, mCurrentPhotoFile.getPath(), 115);
        }
        Uri finalImageUri = imageUri;
        return new CallbackHandler<Void>() {
            @Override
            public void onCallback(Void aVoid) {
                if (finalImageUri != null) {
                    // The captured path goes to AppUtils.insertImageByPath, then PictureVoFactory
                    // builds a PictureVo whose file is read back. It is encoded as Base64 without
                    // line breaks; Base64 text contains no quote characters, so quote() needs no
                    // escaping here.
                    AppUtils.insertImageByPath(AppContext.getApplication(), finalImageUri.getPath());
                    PictureVo vo = PictureVoFactory.createPictureVoFromUri(mContext, finalImageUri);
                    if (vo != null) {
                        byte[] avatar = CacheDirUtils.readFile(new File(vo.getPath()).getAbsolutePath());
                        if (avatar != null) {
                            String base64 = Base64.encodeToString(avatar, Base64.NO_WRAP);
                            ResponeUtil.callJsNew(mWebview, actionId, quote(base64));
                        }
                    }
                }
            }
        };
    }

    /**
     * Uses the same capture flow as photo, with request code 135. Instead of returning the image
     * bytes, it uploads the picture and replies with {"url": ...}.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Void> photo2(String actionId, String jsonData) {
        Uri imageUri = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                WaterInfo info = GsonUtils2.fromJson(jsonData, WaterInfo.class);
                if (info != null && info.getList() != null && info.getList().size() > 0) {
                    imageUri = CameraHelper.startWaterCamera(mContext, info, FileUtil.newPhotoPath(), 135);

                }

            } catch (Exception e) {

            }
        }
        if (imageUri == null) {
            File mCurrentPhotoFile = CacheDirUtils.createImageFile(mContext);
            imageUri = ImageCropHelper.startCamera(mContext, mCurrentPhotoFile.getPath(), 135);
        }
        Uri finalImageUri = imageUri;
        return new CallbackHandler<Void>() {
            @Override
            public void onCallback(Void aVoid) {
                if (finalImageUri != null) {
                    if (mContext != null && mContext instanceof AppBaseActivity) {
                        ((AppBaseActivity) mContext).showLoadingMessage("正在上传...");
                    }
                    // The image work runs on BackgroundExecutor, and the upload call is posted
                    // back to the UI thread. The loading message shown first is dismissed in both
                    // the success and the exception callback.
                    BackgroundExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.insertImageByPath(AppContext.getApplication(), finalImageUri.getPath());
                            PictureVo vo = PictureVoFactory.createPictureVoFromUri(mContext, finalImageUri);
                            if (vo != null) {
                                //上传
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DataManagerHub.getInstance().getFileData().fetchImageUrl(vo.getPath(), false, new DataCallback2<String>(mContext) {
                                            public void onProgress(Object o, int progress) {

                                            }

                                            @Override
                                            public void onException(int errorno, String errmsg) {
                                                super.onException(errorno, errmsg);
                                                if (mContext != null && mContext instanceof AppBaseActivity) {
                                                    ((AppBaseActivity) mContext).dismissLoading();
                                                }
                                            }

                                            @Override
                                            protected void onDataSuccess(String s) {
                                                if (mContext != null && mContext instanceof AppBaseActivity) {
                                                    ((AppBaseActivity) mContext).dismissLoading();
                                                }
                                                // The single-key map is serialised with
                                                // GsonUtils2.mapToJson.
                                                Map<String, String> map = new TreeMap<>();
                                                map.put("url", s);

                                                ResponeUtil.callJsNew(mWebview, actionId, GsonUtils2.mapToJson(map));
                                            }
                                        });
                                    }
                                });

                            }
                        }
                    });
                }
            }
        };
    }

    /**
     * Relays jsonData under actionId through ResponeUtil.callParentJs to this controller's own
     * webview.
     */
    @ActionAnnotation(isAsyn = false)
    public void calljs(String actionId, String jsonData) {
        ResponeUtil.callParentJs(mWebview, actionId, jsonData);
    }

    /**
     * Targets the webview of the fragment just below the top of the static fragment stack, at
     * index size-2. With one fragment or none there is no parent, and nothing is sent. Example:
     * with three fragments, the fragment at index 1 receives the call.
     */
    @ActionAnnotation(isAsyn = false)
    public void callparentjs(String actionId, String jsonData) {
        if (BaseWebviewFragment.fragmentStack.size() > 1) {
            RootWebViewFragment parentFragment = RootWebViewFragment.fragmentStack.get(BaseWebviewFragment.fragmentStack.size() - 2);
            if (parentFragment != null) {
                ResponeUtil.callParentJs(parentFragment.getWebView(), actionId, jsonData);
            }
        }
    }

    /**
     * Each URL becomes a PictureVo used as both path and url. An out-of-range position, such as 5
     * with three URLs or any negative value, falls back to the first image. A missing "urls" array
     * ends in the catch.
     */
    @ActionAnnotation(isAsyn = false)
    public void previewimages(String actionId, String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int index = jsonObject.optInt("position");
            JSONArray arry = jsonObject.optJSONArray("urls");
            ArrayList<PictureVo> list = new ArrayList<>();
            for (int i = 0; i < arry.length(); i++) {
                String url = arry.getString(i);
                PictureVo vo = new PictureVo();
                vo.setPath(url);
                vo.setUrl(url);
                list.add(vo);
            }
            if (index < 0 || index >= list.size()) {
                index = 0;
            }
            ShowImageActivity.startWithUrls(mContext, list, index, false, true);
        } catch (Exception e) {
        }
    }

    /**
     * Builds a ForwardMessageVo from type, message and extdata. Without a cid, or with cidType of
     * 0 or less, the chat chooser opens with the send flag. Otherwise the message goes straight
     * into that chat's detail screen.
     */
    @ActionAnnotation(isAsyn = false)
    public void sendmsg(String actionId, String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int type = jsonObject.optInt("type");
            String content = jsonObject.optString("message");
            String extra = jsonObject.optString("extdata");
            ForwardMessageVo vo = new ForwardMessageVo();
            vo.initExtra(type, content, extra, false);
            String cid = jsonObject.optString("cid");
            int cidType = jsonObject.optInt("cidType");
            String name = jsonObject.optString("name");
            if (TextUtils.isEmpty(cid) || cidType <= 0) {
                SelectChatActivity.startWithSendFlag(mContext, vo, true);
            } else {
                ChatDetailActivity.startWithForward(mContext, cid, name, cidType, vo, false);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Opens the new-remind editor through startFromH5 with content, time and remindtype, using
     * request code 118. It replies {"built":1} only when the result is Boolean true; false or null
     * give {"built":0}.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Boolean> schedule(final String actionId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String content = jsonObject.optString("content");
            long time = jsonObject.optLong("time");
            int remindType = jsonObject.optInt("remindtype");
            TeamRemindVo teamRemindVo = new TeamRemindVo();
            teamRemindVo.setContent(content);
            teamRemindVo.setRemindType(remindType);
            teamRemindVo.setRemindTime(time);
            CreateOrEditNewRemindActivity.startFromH5(mContext, teamRemindVo, 118);
        } catch (Exception e) {

        }
        return new CallbackHandler<Boolean>() {
            @Override
            public void onCallback(Boolean o) {
                if (o != null && o) {
                    ResponeUtil.callJsNew(mWebview, actionId, "{\"built\":1}");
                } else {
                    ResponeUtil.callJsNew(mWebview, actionId, "{\"built\":0}");
                }
            }
        };
    }

    /**
     * Starts the QR scanner without a request code and replies with a quoted empty string whenever
     * the handler runs; no scan content is passed back.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Boolean> gettdcode(final String actionId, String jsonData) {
        QrcodeActivity.startScan(mContext);
        return new CallbackHandler<Boolean>() {
            @Override
            public void onCallback(Boolean o) {
                ResponeUtil.callJsNew(mWebview, actionId, quote(""));
            }
        };
    }

    /**
     * Starts the scanner for a result with request code 132 and replies with the scanned code in
     * quotes. A null code would arrive as "null" in quotes, because string concatenation prints
     * null that way.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<String> camerascan(final String actionId, String jsonData) {
        QrcodeActivity.startScanForResult(mContext, 132);
        return new CallbackHandler<String>() {
            @Override
            public void onCallback(String code) {
                ResponeUtil.callJsNew(mWebview, actionId, quote(code));
            }
        };
    }

    /**
     * Empty jsonData opens the meeting list with start, end and creatBytype all 0, and fields
     * missing from parsed JSON give the same zeros.
     */
    @ActionAnnotation(isAsyn = false)
    public void openschedulemeetinglist(String actionId, String jsonData) {
        try {
            long starttime = 0l;
            long endtime = 0l;
            int creatBytype = 0;
            if (!TextUtils.isEmpty(jsonData)) {
                JSONObject jsonObject = new JSONObject(jsonData);
                starttime = jsonObject.optLong("starttime");
                endtime = jsonObject.optLong("endtime");
                creatBytype = jsonObject.optInt("creatBytype");

            }
            MeetingListActivity.start(mContext, starttime, endtime, creatBytype);
        } catch (JSONException e) {

        }
    }

    /**
     * Dispatches on type to a detail screen for id; types not listed, such as 4 or 7, do nothing.
     * Type 102 ignores id and opens the collections list.
     */
    @ActionAnnotation(isAsyn = false)
    public void openotherpage(String actionId, String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int type = jsonObject.optInt("type");
            long id = jsonObject.optLong("id");
            JSONObject paramObject = jsonObject.optJSONObject("param");
            switch (type) {
                case 1:
                    Intent intent = MemoDetailActivity.createIntent(mContext, id);
                    mContext.startActivity(intent);
                    break;
                case 2:
                    TeamRemindDetailActivity.start(mContext, id);
                    break;
                case 3:
                    int sign = 0;
                    if (paramObject != null) {
                        // For type 3, the sign flag comes from the "sigh" key inside param and
                        // defaults to 0.
                        sign = paramObject.optInt("sigh");
                    }
                    MeetRemindDetailActivity.startWithSign(mContext, id, sign);
                    break;
                case 5:
                    NewRemindDetailActivity.start(mContext, id);
                    break;
                case 6:
                    HolidayDetailActivity.start(mContext, id);
                    break;
                case 10:
                    CalendarDetailActivity.start(mContext, id);
                    break;
                case 102:
                    CollectionsListActivity.start(mContext);
                    break;
            }

        } catch (JSONException e) {

        }
    }

    /**
     * Prefills a team remind with fromSource 4 and opens the create screen with request code 142.
     * The reply is always "{}".
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Void> createremind(String actionId, String jsonData) {
        try {
            TeamRemindVo teamRemindVo = new TeamRemindVo();
            JSONObject jsonObject = new JSONObject(jsonData);
            String content = jsonObject.optString("content");
            teamRemindVo.setContent(content);
            long time = jsonObject.optLong("time");
            // A positive time schedules the send for that time; 0 or a missing time marks the
            // remind for immediate sending.
            if (time > 0) {
                teamRemindVo.setSendTime(time);
                teamRemindVo.setIsTimingSend(true);
            } else {
                teamRemindVo.setIsTimingSend(false);
            }
            // extra is stored as the raw JSON text of the object.
            JSONObject extraObject = jsonObject.optJSONObject("extra");
            if (extraObject != null) {
                teamRemindVo.setExtra(extraObject.toString());
            }
            JSONArray array = jsonObject.optJSONArray("users");
            if (array != null) {
                List<TeamRemindMemberVo> users = AppUtils.fromJsonWithType(array.toString(), new TypeToken<List<TeamRemindMemberVo>>() {
                });
                teamRemindVo.setMembers(users);
            }
            teamRemindVo.setFromSource(4);
            CreateOrEditTeamRemindActivity.startCreateForResult(mContext, teamRemindVo, 142);

        } catch (JSONException e) {

        }
        return new CallbackHandler<Void>() {
            @Override
            public void onCallback(Void aVoid) {
                ResponeUtil.callJsNew(mWebview, actionId, "{}");
            }
        };
    }

    /**
     * Returns "1" when NetworkUtil2.getNetworkType reports 1 for the application context, and "0"
     * for every other value.
     */
    @ActionAnnotation(isAsyn = false)
    public String iswifi(String actionId, String jsonData) {
        if (NetworkUtil2.getNetworkType(AppContext.getApplication()) == 1) {
            return "1";
        }
        return "0";
    }

    /**
     * Opens the system Wi-Fi settings. If no activity handles the intent, the exception is caught
     * and nothing happens.
     */
    @ActionAnnotation(isAsyn = false)
    public void openwifisettings(String actionId, String jsonData) {

        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            mContext.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Reports NetworkUtil2.isWifiEnabled as "1" or "0". Unlike iswifi, it does not look at the
     * network type.
     */
    @ActionAnnotation(isAsyn = false)
    public String iswifienabled(String actionId, String jsonData) {
        if (NetworkUtil2.isWifiEnabled(mContext)) {
            return "1";
        }
        return "0";
    }

    /**
     * Finishes the hosting activity; no reply is sent.
     */
    @ActionAnnotation(isAsyn = false)
    public void close(String actionId, String jsonData) {
        if (mContext != null) {
            mContext.finish();
        }
    }

    /**
     * Stores false under the "signAlert" preference key; nothing in this class reads it back.
     */
    @ActionAnnotation(isAsyn = false)
    public void closesignalert(String actionId, String jsonData) {
        SharedPrefs.getInstance().putBoolean("signAlert", false);
    }

    /**
     * Persists type under "workbench_calendar_type" before opening MainActivity at the workbench,
     * so the stored value is already written when the screen starts.
     */
    @ActionAnnotation(isAsyn = false)
    public void workbench(String actionId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            int type = jsonObject.optInt("type");
            SharedPrefs.getInstance().putInt("workbench_calendar_type", type);
            if (mContext != null) {
                MainActivity.startAtWorkbench(mContext, type);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Opens the person selector with the arguments 8 and 1000 and request code 113; jsonData is
     * ignored.
     */
    @ActionAnnotation(isAsyn = false)
    public void launchchat(String actionId, String jsonData) {

        if (mContext != null) {
            SelectPersonActivity.startWithCount(mContext, 8, 1000, 113);
        }
    }

    /**
     * Subscribes to a Wi-Fi scan and replies with a list of entries built from SSID and BSSID,
     * with null fields replaced by empty strings. When the scan yields nothing, the reply is "{}",
     * an object rather than an empty array.
     */
    @ActionAnnotation(isAsyn = true)
    public void availablewifilist(String actionId, String jsonData) {
        NetworkUtil2.observeWifiScan(mContext).subscribe((resultResponse -> {
            if (resultResponse.isPresent()) {
                List<ScanResult> results = resultResponse.get();
                List<WifiInfoVo> infos = new ArrayList<>();
                for (ScanResult result : results) {
                    String ssid = result.SSID == null ? "" : result.SSID;
                    String bssid = result.BSSID == null ? "" : result.BSSID;
                    infos.add(new WifiInfoVo(ssid, bssid));
                }
                ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(infos));
            } else {
                ResponeUtil.callJsNew(mWebview, actionId, "{}");
            }
        }));
    }

    /**
     * Replies with the SSID and BSSID of the current WifiInfo, or "{}" when none is available.
     */
    @ActionAnnotation(isAsyn = true)
    public void currentwifi(String actionId, String jsonData) {
        NetworkUtil2.observeWifiInfo(mContext, true).subscribe(resultResponse -> {
            if (resultResponse.isPresent()) {
                WifiInfo info = resultResponse.get();
                WifiInfoVo vo = new WifiInfoVo(info.getSSID(), info.getBSSID());
                String json = AppUtils.toJsonNoEscape(vo);
                ResponeUtil.callJsNew(mWebview, actionId, json);
            } else {
                ResponeUtil.callJsNew(mWebview, actionId, "{}");
            }
        });
    }

    /**
     * Opens the contact detail for uid with name, an empty third argument and the contacts source.
     * An empty uid opens nothing.
     */
    @ActionAnnotation(isAsyn = false)
    public void persondetail(String actionId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String uid = jsonObject.optString("uid");
            String name = jsonObject.optString("name");
            if (!TextUtils.isEmpty(uid)) {
                PersonDetailActivity.start(mContext, name, uid, "", ContactSource.SOURCE_CONTACTS);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Opens the meeting-room index only for an org whose id is in OrganizationCache. Otherwise it
     * shows a toast naming orgname.
     */
    @ActionAnnotation(isAsyn = false)
    public void getmeetingpage(String actionId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            long orgId = jsonObject.optLong("orgid");
            String orgName = jsonObject.optString("orgname");
            if (!OrganizationCache.getInstance().getOrgIds().contains(orgId)) {
                showChangeOrgToast(orgName);
            } else {
                RoomIndexActivity.start(mContext, orgId);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Same membership check as getmeetingpage; on success, the extra argument 1 is passed to
     * RoomIndexActivity.start.
     */
    @ActionAnnotation(isAsyn = false)
    public void getbookingpage(String actionId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            long orgId = jsonObject.optLong("orgid");
            String orgName = jsonObject.optString("orgname");
            if (!OrganizationCache.getInstance().getOrgIds().contains(orgId)) {
                showChangeOrgToast(orgName);
            } else {
                RoomIndexActivity.start(mContext, orgId, 1);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Same membership check, leading to the room-admin management screen.
     */
    @ActionAnnotation(isAsyn = false)
    public void meetingadminpage(String actionId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            long orgId = jsonObject.optLong("orgid");
            String orgName = jsonObject.optString("orgname");
            if (!OrganizationCache.getInstance().getOrgIds().contains(orgId)) {
                showChangeOrgToast(orgName);
            } else {
                RoomAdminManagerActivity.start(mContext, orgId);
            }
        } catch (JSONException e) {

        }
    }

    /**
     * Formats the meeting_room_change_org_tip string with the org name as its argument.
     */
    private void showChangeOrgToast(String orgName) {
        ToastUtils.showToast(mContext, mContext.getString(com.belrebex.uban.R.string.meeting_room_change_org_tip, orgName));
    }

    /**
     * Hands url and name to DownloadFileActivity.openDownloadUrl with a size of 0L and the flag
     * true. No reply is sent.
     */
    @ActionAnnotation(isAsyn = false)
    public void openpdf(String actionId, String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String url = jsonObject.optString("url");
            String name = jsonObject.optString("name");
            DownloadFileActivity.openDownloadUrl(mContext, url, name, 0L, true);
        } catch (Exception e) {

        }
    }

    /**
     * Turns the page's file description into a DiskVo and opens it in the download screen.
     */
    @ActionAnnotation(isAsyn = false)
    public void openfile(String callbackId, String jsonData) {
        try {
            JSONObject keys = new JSONObject(jsonData);
            int hidebar = keys.optInt("hidebar");
            FileInfo fileInfo = AppUtils.fromJsonSafe(jsonData, FileInfo.class);
            if (fileInfo != null) {
                // At least one of url, fileId, nid or code must be present; otherwise the call
                // returns without opening anything.
                if (TextUtils.isEmpty(fileInfo.getUrl()) && TextUtils.isEmpty(fileInfo.getFileId()) && TextUtils.isEmpty(fileInfo.getNid()) && TextUtils.isEmpty(fileInfo.getCode())) {
                    return;
                }
                DiskVo vo = new DiskVo();
                vo.setFileName(fileInfo.getFileName());
                vo.setUserId(fileInfo.getUserId());
                vo.setDownloadUrl(fileInfo.getUrl());
                // nid takes priority over fileId as the DiskVo's file id.
                if (!TextUtils.isEmpty(fileInfo.getNid())) {
                    vo.setFileId(fileInfo.getNid());
                } else {
                    vo.setFileId(fileInfo.getFileId());
                }
                vo.setFileSize(fileInfo.getFileSize());
                vo.setMd5(fileInfo.getMd5());
                vo.setCode(fileInfo.getCode());
                vo.setType(fileInfo.getType());
                // orgId is copied only when non-empty, so an empty value leaves the DiskVo's own
                // default in place.
                if (!TextUtils.isEmpty(fileInfo.getOrgId())) {
                    vo.setOrgId(fileInfo.getOrgId());
                }
                // hidebar above 0 is passed as true to openDiskHidden.
                DownloadFileActivity.openDiskHidden(mContext, vo, hidebar > 0);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Lets the user pick files from one or more sources, uploads local picks, and replies with a
     * JSON list of FileInfo.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<SelectFileModel> selectfile(final String actionId, String jsonData) {
        List<String> list = new ArrayList<>();
        // count keeps 9 only when parsing fails; parsed JSON without "count" gives 0.
        int count = 9;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            count = jsonObject.optInt("count");
            int type = jsonObject.optInt("type");
            // type is a bitmask of sources, each added as its label. 0x01 adds
            // R.string.mail_att_photo, 0x02 adds R.string.my_disk1 and 0x04 adds
            // R.string.single_file. Example: type 5 offers the first and third, and type 2 only
            // the second.
            if ((type & 0x01) == 1) {
                list.add(mContext.getString(R.string.mail_att_photo));
            }
            if ((type & 0x02) == 2) {
                list.add(mContext.getString(R.string.my_disk1));
            }
            if ((type & 0x04) == 4) {
                list.add(mContext.getString(R.string.single_file));
            }
        } catch (Exception e) {

        }
        // A single source launches directly, and several show a chooser whose tapped label goes to
        // handleSelect. With none (type 0 or a parse failure) nothing opens, though a handler is
        // still returned.
        if (list.size() > 0) {
            if (list.size() == 1) {
                handleSelect(list.get(0), count);
            } else {
                String[] names = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    names[i] = list.get(i);
                }
                final int maxCount = count;
                final OptionListDialog listDialog = new OptionListDialog(mContext, names);
                listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        handleSelect(names[position], maxCount);
                        listDialog.dismiss();
                    }
                });
                listDialog.show();
            }
        }
        return new CallbackHandler<SelectFileModel>() {
            @Override
            public void onCallback(SelectFileModel selectFileModel) {
                // A disk pick is answered at once with a one-element FileInfo list built from the
                // DiskVo, using the extension from the file name and the disk file id as nid.
                if (selectFileModel.diskVo != null) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFileSize(selectFileModel.diskVo.getFileSize());
                    fileInfo.setFileName(selectFileModel.diskVo.getFileName());
                    fileInfo.setFileType(CacheDirUtils.getFileExtension(selectFileModel.diskVo.getFileName()));
                    fileInfo.setNid(selectFileModel.diskVo.getFileId());
                    fileInfo.setOrgId(selectFileModel.diskVo.getOrgId());
                    fileInfo.setUserId(selectFileModel.diskVo.getUserId());
                    fileInfo.setMd5(selectFileModel.diskVo.getMd5());
                    fileInfo.setCode(selectFileModel.diskVo.getCode());
                    fileInfo.setType(selectFileModel.diskVo.getType());
                    List<FileInfo> fileInfos = new ArrayList<>();
                    fileInfos.add(fileInfo);
                    ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(fileInfos));
                } else if (selectFileModel.type == 2) {
                    if (mContext instanceof AppBaseActivity) {
                        ((AppBaseActivity) mContext).showDefaultLoading();
                    }
                    handleSelectFile(selectFileModel.path, null, actionId);
                } else if (selectFileModel.type == 1) {
                    if (mContext instanceof AppBaseActivity) {
                        ((AppBaseActivity) mContext).showDefaultLoading();
                    }
                    ChatUtils.compressFiles(selectFileModel.path, true, new ChatUtils.ZapFileCallBack() {
                        @Override
                        public void fail() {
                            if (mContext instanceof AppBaseActivity) {
                                ((AppBaseActivity) mContext).dismissLoading();
                            }
                        }

                        @Override
                        public void success(String[] paths, String[] names) {
                            // An empty compression result is treated as a failure: the loading
                            // indicator is dismissed and no reply is sent.
                            if (paths == null || paths.length <= 0) {
                                fail();
                                return;
                            }
                            handleSelectFile(paths, names, actionId);
                        }
                    });
                }

            }
        };
    }

    /**
     * Matches the chosen label against the same string resources selectfile used to build the
     * list, so both places must use the same resources. Photos use request code 125, local files
     * 126 and the disk 127.
     */
    private void handleSelect(String type, int count) {
        if (type.equals(mContext.getString(R.string.mail_att_photo))) {
            MultiPictureSelectorActivity.launchWithCount(mContext, 0, 125, count);

        } else if (type.equals(mContext.getString(R.string.my_disk1))) {
            // The disk picker opens only when the "firstasyncsuccess" preference is true.
            // Otherwise a toast shows disk_is_preparing and nothing else happens.
            if (SharedPrefs.getInstance().getBoolean("firstasyncsuccess")) {
                DiskSelectDirOrFileActivity.launchShareRootSelect(mContext, 127);
            } else {
                ToastUtils.showToast(mContext, mContext.getString(R.string.disk_is_preparing));
            }
        } else if (type.equals(mContext.getString(R.string.single_file))) {
            DiskUploadSelectActivity.startWithCount(mContext, count, 126);
        }
    }

    /**
     * Uploads the given paths to ServerUrls.baseUrl + "sfs/upload/file". names, when given, supply
     * display names in the same order as paths.
     */
    final void handleSelectFile(String[] paths, String[] names, String callbackId) {

        String nodeId = ServerUrls.baseUrl + "sfs/upload/file";

        upload(nodeId, paths, names, callbackId);
    }

    /**
     * Opens the local file picker with count 0 and request code 122, then uploads whatever paths
     * come back to the page-supplied url. An empty result sends no reply.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<String[]> savefile(final String actionId, String jsonData) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            url = jsonObject.optString("url");
            DiskUploadSelectActivity.startWithCount(mContext, 0, 122);
        } catch (Exception e) {

        }
        final String finalUrl = url;
        return new CallbackHandler<String[]>() {
            @Override
            public void onCallback(final String[] paths) {

                if (paths != null && paths.length > 0) {
                    if (mContext instanceof AppBaseActivity) {
                        ((AppBaseActivity) mContext).showDefaultLoading();
                    }
                    upload(finalUrl, paths, null, actionId);
                }
            }
        };
    }


    /**
     * Uploads every path in parallel and replies once with the FileInfo list of the files that
     * succeeded, each carrying the server's id as nid.
     */
    private void upload(String url, String[] paths, String[] names, String actionId) {
        // The whole batch runs on BackgroundExecutor because the await below blocks until every
        // upload has reported.
        BackgroundExecutor.submit(() -> {
            // wait until every file has either uploaded or failed
            CountDownLatch countDownLatch = new CountDownLatch(paths.length);
            // A ConcurrentHashMap is used because upload callbacks may change it from other
            // threads while this thread is still filling it or waiting.
            final Map<String, FileInfo> fileInfos = new ConcurrentHashMap<>();
            int i = 0;
            for (final String path : paths) {

                // names runs parallel to paths: names[i] names paths[i], and the display name is
                // its last path segment. Without names, the metadata comes from the file itself
                // through getFileInfo.
                if (names != null) {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFileSize(new File(path).length());
                    fileInfo.setFileName(new File(names[i]).getName());
                    fileInfo.setFileType(CacheDirUtils.getFileExtension(names[i]));
                    fileInfos.put(path, fileInfo);
                } else {
                    FileInfo fileInfo = getFileInfo(path);
                    fileInfos.put(path, fileInfo);
                }
                i++;

                DataManagerHub.getInstance().getFileData().uploadFile(url, path, new DataCallback2<String>(mContext) {
                    public void onProgress(Object o, int progress) {

                    }

                    @Override
                    public void onException(int errorno, String errmsg) {
                        super.onException(errorno, errmsg);
                        // A failed file is removed from the map, so it is left out of the reply
                        // rather than sent without an nid. Failure and success each count the
                        // latch down once.
                        fileInfos.remove(path);
                        countDownLatch.countDown();
                    }

                    @Override
                    protected void onDataSuccess(String s) {
                        FileInfo fileInfo = fileInfos.get(path);
                        if (fileInfo != null) {
                            // The server's response string is stored as the file's nid.
                            fileInfo.setNid(s);
                        }
                        countDownLatch.countDown();
                    }
                });
            }
            try {
                // With zero paths the latch starts at 0 and await returns at once, so the reply is
                // "[]".
                countDownLatch.await();
                List<FileInfo> vos = new ArrayList<>();
                // Results are collected in the original path order, not completion order. Example:
                // paths [a,b,c] where b fails yields [a,c] with their nids. A path listed twice
                // shares one map entry and appears twice.
                for (final String path : paths) {
                    if (fileInfos.get(path) != null) {
                        vos.add(fileInfos.get(path));
                    }
                }
                // The loading indicator is dismissed and the reply sent on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mContext instanceof AppBaseActivity) {
                            ((AppBaseActivity) mContext).dismissLoading();
                        }
                        ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(vos));
                    }
                });
            } catch (Exception e) {

            }

        });

    }

    /**
     * Builds metadata from the local file: its length in bytes, its name and the extension taken
     * from the path. nid is left for upload to fill in.
     */
    private FileInfo getFileInfo(String path) {
        FileInfo fileInfo = new FileInfo();
        File file = new File(path);
        fileInfo.setFileSize(file.length());
        fileInfo.setFileName(file.getName());
        fileInfo.setFileType(CacheDirUtils.getFileExtension(path));
        return fileInfo;
    }

    /**
     * Opens the video recorder with the page's url and request code 123, and replies with the
     * returned map as JSON. A null map sends nothing.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Map<String, Object>> videorecord(String actionId, String jsonData) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            url = jsonObject.optString("url");
            CameraActivity.start(mContext, url, 123);
        } catch (Exception e) {

        }
        return new CallbackHandler<Map<String, Object>>() {
            @Override
            public void onCallback(Map<String, Object> stringObjectMap) {
                if (stringObjectMap != null) {
                    ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(stringObjectMap));
                }
            }
        };
    }

    /**
     * Same pattern as videorecord, using RecordingActivity and request code 124.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Map<String, Object>> audioRecord(String actionId, String jsonData) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            url = jsonObject.optString("url");
            RecordingActivity.startForResult(mContext, url, 124);
        } catch (Exception e) {

        }
        return new CallbackHandler<Map<String, Object>>() {
            @Override
            public void onCallback(Map<String, Object> stringObjectMap) {
                if (stringObjectMap != null) {
                    ResponeUtil.callJsNew(mWebview, actionId, AppUtils.toJsonNoEscape(stringObjectMap));
                }
            }
        };
    }

    /**
     * Opens the signature screen with request code 134 and sends the returned map through
     * GsonUtils2.mapToJson; jsonData is not read.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<Map<String, String>> autograph(String actionId, String jsonData) {
        AutographActivity.startForResult(mContext, 134);
        return new CallbackHandler<Map<String, String>>() {
            @Override
            public void onCallback(Map<String, String> map) {
                if (map != null) {
                    ResponeUtil.callJsNew(mWebview, actionId, GsonUtils2.mapToJson(map));
                }
            }
        };
    }

    /**
     * jsonData is parsed straight into a CommentObject, without an emptiness check, and handed to
     * AddCommentActivity with request code 138.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<String> commenttool(String actionId, String jsonData) {
        CommentObject vo = GsonUtils2.fromJson(jsonData, CommentObject.class);
        AddCommentActivity.start(mContext, vo, 138);
        return new CallbackHandler<String>() {
            @Override
            public void onCallback(String result) {
                // The static ResponeUtil.shouldEscapes flag is turned off before the result string
                // is passed on; it is not set back here.
                ResponeUtil.shouldEscapes = false;
                ResponeUtil.callJsNew(mWebview, actionId, result);
            }
        };
    }

    @ActionAnnotation(isAsyn = false)
    public void updatecardcenter(String actionId, String jsonData) {
        //通知工作台卡片中心更新
        EventBus.getDefault().post(new EventUpdateWork());
    }

    /**
     * Parses jsonData into a NewDocumentMark, logs it and opens NativeMarkActivity. The
     * DocumentMarkCallback result is sent back serialised with GsonUtils2.toJson.
     */
    @ActionAnnotation(isAsyn = true)
    public CallbackHandler<DocumentMarkCallback> documentmark(String actionId, String jsonData) {
        NewDocumentMark newDocumentMark = GsonUtils2.fromJson(jsonData, NewDocumentMark.class);
        Log.d("tag", "#### scheme documentmark:" + jsonData);
        NativeMarkActivity.start(mContext, newDocumentMark);
        return new CallbackHandler<DocumentMarkCallback>() {
            @Override
            public void onCallback(DocumentMarkCallback result) {
                Log.d("tag", "#### result:" + result);
                String json = GsonUtils2.toJson(result);
                ResponeUtil.callJsNew(mWebview, actionId, json);
            }
        };
    }

    /**
     * Clears the mark data NativeMarkActivity keeps in static fields (annotations, page sizes, the
     * mark bitmap and writings) by setting each to null.
     */
    @ActionAnnotation(isAsyn = false)
    public void clearmarkdata(String actionId, String info) {
        Log.d("tag", "#### scheme clearmarkdata:");
        NativeMarkActivity.annotationsByPage = null;
        NativeMarkActivity.pageImgSizes = null;
        NativeMarkActivity.markBitmap = null;
        NativeMarkActivity.writingsByPage = null;
    }


    /**
     * Downloads a PDF, renders one page as a bitmap scaled to the screen, and replies with the
     * image as Base64 together with the page numbers and the url.
     */
    @ActionAnnotation(isAsyn = false)
    public void openofficial(String actionId, String info) {
        try {
            Log.d("tag", "#### scheme openofficial:" + info);
            JSONObject jsonObject = new JSONObject(info);
            String url = jsonObject.optString("url");
            int targetPage = jsonObject.optInt("targetPage");

            // The PdfiumCore instance is created before the download so the subscriber can use it
            // when the file arrives.
            PdfiumCore pdfiumCore = new PdfiumCore(mContext);
            PdfHelper.downloadPdf(url, mContext).compose(RxTransformers.ioToMainDelayError()).subscribe(path -> {
                // targetPage is 1-based while Pdfium indexes pages from 0, so targetPage 1 renders
                // index 0. The reply keeps the 1-based number.
                int realPage = targetPage - 1;
                PdfDocument pdfDocument = pdfiumCore.newDocument(ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY));
                pdfiumCore.openPage(pdfDocument, realPage);
                int pageW = pdfiumCore.getPageWidthPoint(pdfDocument, realPage);
                int pageH = pdfiumCore.getPageHeightPoint(pdfDocument, realPage);
                int total = pdfiumCore.getPageCount(pdfDocument);

                int screenW = AppUtils.getScreenWidth(mContext);
                int screenH = AppUtils.getScreenHeight(mContext);

                // scale the page to fit inside the screen
                float scaleW = screenW * 1.0f / pageW;
                float sacleH = screenH * 1.0f / pageH;
                // The smaller ratio wins so the whole page fits. Example: a 612×792 page on a
                // 1080×1920 screen gives 1.765 and 2.424, so 1.765 is used and the bitmap is
                // 1080×1397.
                float scaleRate = scaleW > sacleH ? sacleH : scaleW;

                int bitmapW = (int) (pdfiumCore.getPageWidthPoint(pdfDocument, realPage) * scaleRate);
                int bitmapH = (int) (pdfiumCore.getPageHeightPoint(pdfDocument, realPage) * scaleRate);
                // RGB_565 uses two bytes per pixel and has no alpha. The document is closed right
                // after rendering, before encoding.
                Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.RGB_565);
                pdfiumCore.renderPageBitmap(pdfDocument, bitmap, realPage, 0, 0, bitmapW, bitmapH, true);
                pdfiumCore.closeDocument(pdfDocument);

                // The reply carries the Base64 image, the 1-based page, the total page count and
                // the source url.
                PdfPageData d = new PdfPageData();
                d.setImgData(BitmapUtils.encodeBase64(bitmap));
                d.setTargetPage(targetPage);
                d.setTotalPage(total);
                d.setUrl(url);

                ResponeUtil.callJsNew(mWebview, actionId, GsonUtils2.toJson(d));

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens ReviewDetailActivity for id; a missing id opens it with 0.
     */
    @ActionAnnotation(isAsyn = false)
    public void recordreview(String actionId, String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            long id = jsonObject.optLong("id");
            ReviewDetailActivity.start(mContext, id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 calls IssueDeclareActivity.startCreateFromCollect, 2 opens IssueDetailActivity, 3
     * IssueCollectDetailActivity and 4 IssueAppliedDetailActivity, all for id. Other types do
     * nothing.
     */
    @ActionAnnotation(isAsyn = false)
    public void opentopic(String actionId, String info) {
        try {
            JSONObject jsonObject = new JSONObject(info);
            long id = jsonObject.optLong("id");
            int type = jsonObject.optInt("type");
            if (type == 1) {
                IssueDeclareActivity.startCreateFromCollect(mContext, id);
            } else if (type == 2) {
                IssueDetailActivity.start(mContext, id);
            } else if (type == 3) {
                IssueCollectDetailActivity.startById(mContext, id);
            } else if (type == 4) {
                IssueAppliedDetailActivity.start(mContext, id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Accepted and ignored, like feedback and menu below; these calls complete with no effect and
     * no reply.
     */
    @ActionAnnotation(isAsyn = false)
    public void addhelpicon(String actionId, String jsonData) {
    }

    @ActionAnnotation(isAsyn = false)
    public void feedback(String actionId, String jsonData) {
    }

    @ActionAnnotation(isAsyn = false)
    public void menu(String actionId, String jsonData) {
    }

    /**
     * Wraps the value in double quotes with no escaping, so any quote or backslash inside stays as
     * it is. quote(null) yields "null" in quotes.
     */
    private static String quote(String result) {
        return "\"" + result + "\"";
    }
}
