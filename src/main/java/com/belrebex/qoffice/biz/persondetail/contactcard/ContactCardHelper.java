package com.belrebex.qoffice.biz.persondetail.contactcard;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.Md5Utils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.CloudContactVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.router.api.MailService;
import com.belrebex.uban.ServerUrls;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactCardHelper {


    public static void loadAvatar(final Context context, final AvatarImageView avatarImageView, boolean
            firstLoad, final long orgId, final String
                                          name, long uid) {
        if (orgId > 0) {
            if (!StringUtils.isBlankOrNull(AccountManager.getInstance().getOrgAvatar(orgId)))
                return;
        } else {
            if (!StringUtils.isBlankOrNull(AccountManager.getInstance().getOrgAvatar(AccountManager
                    .getInstance()
                    .getCurrentOrgId())))
                return;
        }
        if (uid <= 0) {
            return;
        }
        if(!firstLoad){
            return;
        }
        final String httpUri = ServerUrls.baseUrl + "sfs/avatar?uid=" + uid;
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(httpUri)).build();
        ImagePipeline imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage
                (imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        CacheKey cacheKey = new SimpleCacheKey(httpUri);
                        BinaryResource resource = null;
                        try {
                            resource = Fresco.getImagePipelineFactory().getSmallImageFileCache()
                                    .getResource(cacheKey);
                            if (resource == null) {
                                resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
                                if (resource == null) {
                                    return;
                                }
                            }
                            byte[] bytes = resource.read();
                            if (bytes == null)
                                return;
                            String md5 = Md5Utils.md5Bytes(bytes) != null ? Md5Utils.md5Bytes(bytes) : "";
                            DataManagerHub.getInstance().getContactsSource().checkAvatarChanged(httpUri,
                                    md5, new DataCallback<Boolean>() {
                                        @Override
                                        public void onDataReceived(Boolean data) {
                                            handleResult(data);
                                        }

                                        public void handleResult(Boolean changed) {
                                            if (changed) {
                                                AvatarImageView.evictAvatarCache(context, String.valueOf(uid));
                                                if (context instanceof AppBaseActivity && ((AppBaseActivity) context)
                                                        .isActivityDestroyed()) {
                                                    return;
                                                }
                                                avatarImageView.setUserAvatarWithFlag(orgId, name, uid <= 0 ? null :
                                                        String.valueOf(uid), false);
                                            }
                                        }

                                        @Override
                                        public void onException(int code, String msg) {
                                            if (code == 604) {
                                                AvatarImageView.evictAvatarCache(context, String.valueOf(uid));
                                                if (context instanceof AppBaseActivity && ((AppBaseActivity) context)
                                                        .isActivityDestroyed()) {
                                                    return;
                                                }
                                                avatarImageView.setUserAvatarWithFlag(orgId, name, uid <= 0 ? null :
                                                        String.valueOf(uid), false);
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {

            }
        }, CallerThreadExecutor.getInstance());

    }

    public static View createSpacerView(Context context, int height) {
        View view = new View(context);
        // 创建一个LinearLayout.LayoutParams对象，设置宽度为fill_parent，高度为 height
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, height);
        // 设置背景颜色为透明
        view.setBackgroundColor(Color.TRANSPARENT);
        // 应用布局参数到视图
        view.setLayoutParams(params);
        return view;
    }

    public static void shareBusinessCard(Context context, String name, String orgName, String title, String organ,
                                         String mobile, String workPhone, String shortNum, String email) {
        StringBuilder cardBuilder = new StringBuilder();
        cardBuilder.append(TextUtils.isEmpty(name) ? "" : context.getString(R.string
                .card_name_info, name));
        cardBuilder.append(TextUtils.isEmpty(orgName) ? "" : context.getString(R.string
                .card_department_info, orgName));
        cardBuilder.append(TextUtils.isEmpty(title) ? "" : context.getString(R.string
                .card_title_info, title));
        cardBuilder.append(TextUtils.isEmpty(organ) ? "" : context.getString(R.string
                .card_org_info, organ));
        cardBuilder.append(TextUtils.isEmpty(mobile) ? "" : context.getString(R.string
                .card_mobile_info, mobile));
        cardBuilder.append(TextUtils.isEmpty(workPhone) ? "" : context.getString(R.string
                .card_workphone_info, workPhone));
        cardBuilder.append(TextUtils.isEmpty(shortNum) ? "" : context.getString(R.string
                .card_virtualphone_info, shortNum));
        cardBuilder.append(TextUtils.isEmpty(email) ? "" : context.getString(R.string
                .card_email, email));
        ChatUtils.shareText(context, "", cardBuilder.toString());
    }

    public static void sendUsersCard(Context context, List<UserVo> users) {
        if (users != null && users.size() > 0) {
            StringBuilder cardBuilder = new StringBuilder();
            String name = "";
            String mobile = "";
            String shortNum = "";
            for (int i = 0; i < users.size(); i++) {
                UserVo vo = users.get(i);
                if (vo != null) {
                    if (name == null || name.isEmpty()) {
                        name = TextUtils.isEmpty(vo.name) ? "" : context.getString(R.string.card_name_info, vo.name);
                        cardBuilder.append(name);
                    }
                    if (mobile == null || mobile.isEmpty()) {
                        mobile = TextUtils.isEmpty(vo.mobile) ? "" : context.getString(R.string.card_mobile_info,
                                vo.mobile);
                        cardBuilder.append(mobile);
                    }
                    if (shortNum == null || shortNum.isEmpty()) {
                        shortNum = TextUtils.isEmpty(vo.virtualCellPhone) ? "" : context.getString(R.string
                                .card_virtualphone_info, vo.virtualCellPhone);
                        cardBuilder.append(shortNum);
                    }
                }

            }
            Set<String> emails = new HashSet<>();
            for (int i = 0; i < users.size(); i++) {
                UserVo vo = users.get(i);
                if (vo != null && !TextUtils.isEmpty(vo.email) && !emails.contains(vo.email)) {
                    emails.add(vo.email);
                    cardBuilder.append(context.getString(R.string.card_email, vo.email));
                }
            }
            String orgName = "";
            for (int i = 0; i < users.size(); i++) {
                UserVo vo = users.get(i);
                if (vo != null) {
                    if (orgName == null || orgName.isEmpty()) {
                        orgName = TextUtils.isEmpty(vo.orgName) ? "" : context.getString(R.string
                                .card_org_info, vo.orgName);
                        cardBuilder.append(orgName);
                    }
                    String department = TextUtils.isEmpty(vo.departName) ? "" : context.getString(R.string
                            .card_department_info, vo.departName);
                    if(department!=null&&!department.isEmpty())
                    cardBuilder.append(department);
                    String title = TextUtils.isEmpty(vo.title) ? "" : context.getString(R.string.card_title_info,
                            vo.title);
                    if (title!=null&&!title.isEmpty())
                        cardBuilder.append(title);
                    if(vo.workPhone!=null&&!vo.workPhone.isEmpty()) {
                        cardBuilder.append(context.getString(R.string.card_workphone_info, vo.workPhone));
                    }
                    if(vo.workPhone2!=null&&!vo.workPhone2.isEmpty()) {
                        cardBuilder.append(context.getString(R.string.card_workphone2_info, vo.workPhone2));
                    }
                    if(vo.shortNum!=null&&!vo.shortNum.isEmpty()) {
                        cardBuilder.append(context.getString(R.string.card_shot_info, vo.shortNum));
                    }
                }
            }
            ChatUtils.shareText(context, "", cardBuilder.toString());
        }
    }

    public static void sendCloudContactCard(Context context, CloudContactVo vo) {
        StringBuilder cardBuilder = new StringBuilder();
        cardBuilder.append(TextUtils.isEmpty(vo.username) ? "" : context.getString(R.string.card_name_info, vo
                .username));
        cardBuilder.append(TextUtils.isEmpty(vo.jobtitle) ? "" : context.getString(R.string.card_title_info, vo
                .jobtitle));
        cardBuilder.append(TextUtils.isEmpty(vo.companyname) ? "" : context.getString(R.string.card_org_info, vo
                .companyname));
        cardBuilder.append(TextUtils.isEmpty(vo.location) ? "" : context.getString(R.string.card_location, vo
                .location));
        if (vo.phonesary != null) {
            for (String mobile : vo.phonesary) {
                cardBuilder.append(TextUtils.isEmpty(mobile) ? "" : context.getString(R.string.card_mobile_info,
                        mobile));
            }
        }
        if (vo.emailsaddress != null) {
            for (String email : vo.emailsaddress) {
                cardBuilder.append(TextUtils.isEmpty(email) ? "" : context.getString(R.string
                        .card_email, email));
            }
        }
        ChatUtils.shareText(context, "", cardBuilder.toString());
    }


    public static void saveUsers(Context context, List<UserVo> users) {
        if (CollectionUtils.isNotEmpty(users)) {
            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            ArrayList<ContentValues> lstContentValues = new ArrayList<ContentValues>();
            ContentValues contentValues = null;
            List<String> homePhones = new LinkedList<>();
            List<String> virtualPhones = new LinkedList<>();
            List<String> fax = new LinkedList<>();
            List<String> emails = new LinkedList<>();
            for (int i = 0; i < users.size(); i++) {
                UserVo vo = users.get(i);
                if (!TextUtils.isEmpty(vo.homePhone)) {
                    homePhones.add(vo.homePhone);
                }
                if (!TextUtils.isEmpty(vo.virtualCellPhone)) {
                    virtualPhones.add(vo.virtualCellPhone);
                }
                if (!TextUtils.isEmpty(vo.fax)) {
                    fax.add(vo.fax);
                }
                if (!TextUtils.isEmpty(vo.email)) {
                    emails.add(vo.email);
                }
                contentValues = new ContentValues();
                if (i == 0) {
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Organization.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract
                            .CommonDataKinds.Organization.TYPE_CUSTOM);
                    if (!TextUtils.isEmpty(vo.orgName)) {
                        contentValues.put(ContactsContract.CommonDataKinds.Organization.COMPANY, vo.orgName);
                    }
                    if (!TextUtils.isEmpty(vo.departName)) {
                        contentValues.put(ContactsContract.CommonDataKinds.Organization.DEPARTMENT, vo
                                .departName);
                    }
                    if (!TextUtils.isEmpty(vo.title)) {
                        contentValues.put(ContactsContract.CommonDataKinds.Organization.TITLE, vo.title);
                    }
                    lstContentValues.add(contentValues);
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Phone.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract
                            .CommonDataKinds.Phone.TYPE_CUSTOM);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "手机号码1");
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, vo.mobile);
                    lstContentValues.add(contentValues);
                    intent.putExtra(ContactsContract.Intents.Insert.NAME, vo.name);
                }
            }
            if (CollectionUtils.isNotEmpty(homePhones)) {
                for (String phone : homePhones) {
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Phone.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract
                            .CommonDataKinds.Phone.TYPE_CUSTOM);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "手机号码2");
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
                    lstContentValues.add(contentValues);
                }
            }

            if (CollectionUtils.isNotEmpty(virtualPhones)) {
                for (String virtualPhone : virtualPhones) {
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Phone.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract
                            .CommonDataKinds.Phone.TYPE_CUSTOM);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "手机短号");
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, virtualPhone);
                    lstContentValues.add(contentValues);
                }
            }

            for (UserVo vo : users) {
                if (!TextUtils.isEmpty(vo.workPhone)) {
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Phone.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract
                            .CommonDataKinds.Phone.TYPE_CUSTOM);
                    String number = vo.workPhone;
                    if (!TextUtils.isEmpty(vo.shortNum)) {
                        number = number + ";" + vo.shortNum;
                    }
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "固话1");
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
                    lstContentValues.add(contentValues);
                }
            }

            for (UserVo vo : users) {
                if (!TextUtils.isEmpty(vo.workPhone2)) {
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Phone.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract
                            .CommonDataKinds.Phone.TYPE_CUSTOM);
                    String number = vo.workPhone2;
                    if (!TextUtils.isEmpty(vo.shortNum2)) {
                        number = number + ";" + vo.shortNum2;
                    }
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "固话2");
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
                    lstContentValues.add(contentValues);
                }
            }

            if (CollectionUtils.isNotEmpty(fax)) {
                for (String val : fax) {
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Phone.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract
                            .CommonDataKinds.Phone.TYPE_FAX_WORK);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, val);
                    lstContentValues.add(contentValues);
                }
            }

            if (CollectionUtils.isNotEmpty(emails)) {
                for (String otherEmail : emails) {
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Email.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract
                            .CommonDataKinds.Email.TYPE_CUSTOM);
                    contentValues.put(ContactsContract.CommonDataKinds.Email.LABEL, "邮箱");
                    contentValues.put(ContactsContract.CommonDataKinds.Email.DATA, otherEmail);
                    lstContentValues.add(contentValues);
                }
            }
            try {
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, lstContentValues);
                context.startActivity(intent);
            } catch (Exception e) {
                if(!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtils.showToast(context, e.getMessage());
                }
            }

        }
    }

    public static void saveCloudContact(Context context, CloudContactVo vo) {
        if (vo != null) {
            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
            ArrayList<ContentValues> lstContentValues = new ArrayList<ContentValues>();
            ContentValues contentValues = null;

            contentValues = new ContentValues();
            contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                    .Organization.CONTENT_ITEM_TYPE);
            contentValues.put(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract
                    .CommonDataKinds.Organization.TYPE_CUSTOM);

            if (!TextUtils.isEmpty(vo.companyname)) {
                contentValues.put(ContactsContract.CommonDataKinds.Organization.COMPANY, vo.companyname);
            }

            if (!TextUtils.isEmpty(vo.jobtitle)) {
                contentValues.put(ContactsContract.CommonDataKinds.Organization.TITLE, vo.jobtitle);
            }

            if (!TextUtils.isEmpty(vo.location)) {
                contentValues.put(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION, vo.location);
            }

            lstContentValues.add(contentValues);

            intent.putExtra(ContactsContract.Intents.Insert.NAME, vo.username);

            if (CollectionUtils.isNotEmpty(vo.phonesary)) {
                for (String mobile : vo.phonesary) {
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Phone.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract
                            .CommonDataKinds.Phone.TYPE_CUSTOM);
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.LABEL, "号码");
                    contentValues.put(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile);
                    lstContentValues.add(contentValues);
                }
            }

            if (CollectionUtils.isNotEmpty(vo.emailsaddress)) {
                for (String otherEmail : vo.emailsaddress) {
                    contentValues = new ContentValues();
                    contentValues.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds
                            .Email.CONTENT_ITEM_TYPE);
                    contentValues.put(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract
                            .CommonDataKinds.Email.TYPE_CUSTOM);
                    contentValues.put(ContactsContract.CommonDataKinds.Email.LABEL, "邮箱");
                    contentValues.put(ContactsContract.CommonDataKinds.Email.DATA, otherEmail);
                    lstContentValues.add(contentValues);
                }
            }

            intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, lstContentValues);
            context.startActivity(intent);
        }
    }


    public static void saveContact(Context context, String name, String phone, String email) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType("vnd.android.cursor.dir/person");
        intent.setType("vnd.android.cursor.dir/contact");
        intent.setType("vnd.android.cursor.dir/raw_contact");
        if (!TextUtils.isEmpty(name)) {
            intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
        }
        if (!TextUtils.isEmpty(phone)) {
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        }

        if (!TextUtils.isEmpty(email)) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, email);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            if(!TextUtils.isEmpty(e.getMessage())) {
                ToastUtils.showToast(context, e.getMessage());
            }
        }
    }

    public static void sendSms(Context context, String number) {
        ChatUtils.sendSms(context, number);
        OfficeEvents.onEvent(ClickEvents.sendSMSClick);
    }

    public static void callPhone(Activity context, String ipPrefix, String mobile, String
            name, String uid) {
        ChatUtils.callPhone(context, ipPrefix + mobile, name, uid);
        OfficeEvents.onEvent(ClickEvents.mobilephonecallClick);
    }

    public static void openChat(Activity context, String uid, String name) {
        OfficeEvents.onEvent(ClickEvents.contactsPersonDetailMessageClick);
        ChatDetailActivity.start(context, uid, name, 1);
    }

    public static void writeMail(Context context, String email, String name) {
        MailService mailService = Router.getService(MailService.class, "mail");
        if (mailService != null) {
            mailService.startMailWriteActivity(context, email, name);
        }
    }

    public static void setFrequentContact(final Context context, boolean delete, final String uid, final String
            name) {
        if (delete) {
            OfficeEvents.onEvent(ClickEvents.setcommonClick);
            DataManagerHub.getInstance().getFrequentUserSource().removeFrequentUser(uid).
                    compose(RxTransformers.ioToMainCompletable())
                    .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            ToastUtils.showToast(context, context.getString(R.string.cancel_success));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            OfficeEvents.onEvent(ClickEvents.cancelcommonClick);
            if (DataManagerHub.getInstance().getFrequentUserSource().getFrequentCount() >= 50) {
                ToastUtils.showToast(context, context.getString(R.string.frequent_max_hint));
            } else {
                List<String> list = new ArrayList<>();
                list.add(String.valueOf(uid));
                DataManagerHub.getInstance().getFrequentUserSource().updateFrequentUser(uid, name).
                        compose(RxTransformers.ioToMainCompletable())
                        .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                ToastUtils.showToast(context, context.getString(R.string
                                        .setting_success));
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
            }
        }
    }

    public static UserVo getFirstUser(Map<Long, List<UserVo>> map) {
        if (map != null && map.size() > 0 && map.values() != null) {
            for (List<UserVo> list : map.values()) {
                if (list != null && list.size() > 0) {
                    return list.get(0);
                }
            }
        }
        return null;
    }

    public static ArrayList<UserVo> pickOrgUsers(Map<Long, List<UserVo>> map) {
        ArrayList<UserVo> arrayList = new ArrayList<>();
        if (map != null && map.size() > 0 && map.values() != null) {
            // 只取第一个非空列表
            for (List<UserVo> list : map.values()) {
                if (list != null && list.size() > 0) {
                    arrayList.addAll(list);
                    break;
                }
            }
        }
        return arrayList;
    }


    public static String stripQuotes(String departName){
        if(StringUtils.isBlankOrNull(departName)){
            return departName;
        }
        if(departName.startsWith("、")) {
            departName = departName.substring(1);
        }
        if(departName.startsWith("\"")) {
            departName = departName.substring(1);
        }
        if(departName.endsWith("\"")) {
            departName = departName.substring(0,departName.length()-1);
        }
        return departName;
    }
    /**
     * 去除非数字
     */
    public static String extractDigits(String str) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (StringUtils.isBlankOrNull(str)) {
            return sb.toString();
        }
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            if (cs[i] >= '0' && cs[i] <= '9') {
                sb.append(cs[i]);
            }
        }
        return sb.toString();
    }

    public static String toGenderText(String gender){
        if("1".equals(gender)){
            return "女";
        }else if("2".equals(gender)){
            return "男";
        }
        return "";
    }

    /**
     * 性别
     */
    public static int toGenderCode(String gender){
        if ("男".equals(gender)) {
            return 2;
        } else if("女".equals(gender)){
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * 转义控制字符和引号
     */
    public static String escapeString(String str) {
        if (str != null) {
            str = str.replace("\0", "\\0");
            str = str.replace("\0", "\\u0000");
            str = str.replace("\"", "\\\"");
            str = str.replace("\'", "\\\'");
            str = str.replace("\r", "\\r");
            str = str.replace("\n", "\\n");
            str = str.replace("\f", "\\f");
            str = str.replace("\t", "\\t");
            str = str.replace("\b", "\\b");
        }

        return str;
    }

    public static void sendContactCard(Context context, String name, String orgName, String title, String organ,
                                       String mobile, String workPhone, String shortNum, String email) {
        shareBusinessCard(context, name, orgName, title, organ, mobile, workPhone, shortNum, email);
    }
}
