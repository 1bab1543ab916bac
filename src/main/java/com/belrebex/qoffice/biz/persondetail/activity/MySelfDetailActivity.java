/*
 * Shows and edits the signed-in user's own profile: avatar, phone, gender, birthday, and
 * per-organization details with their labels. onCreate looks up the views, then
 * refreshLabelsAndFragments picks a layout from the user's organizations: with none, a plain name
 * row; with one, a single MyselfFragment; with several, one tab per organization, and selecting a
 * tab swaps the fragment and its labels. The customUpdates map comes first from cache and then
 * from the network, and each time it arrives the fragments are rebuilt. Gender and birthday are
 * cached in SharedPrefs under "SEX2" and "BIRTHDAY" and written through saveSexAndBirthday. Avatar
 * changes go through AvatarHelper, photoCallback and onActivityResult, and every subscription is
 * held in the inherited compositeDisposable.
 */
package com.belrebex.qoffice.biz.persondetail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.ImageCropHelper;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.ViewVisibility;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ImageUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.AvatarHelper;
import com.belrebex.protocol.entsrv.CustomUpdateDo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.impression.ImpressionDetailActivity;
import com.belrebex.qoffice.biz.impression.LabelView;
import com.belrebex.qoffice.biz.impression.model.LabelVo;
import com.belrebex.qoffice.biz.impression.service.UserLabelService;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.qoffice.biz.persondetail.fragment.MyselfFragment;
import com.belrebex.qoffice.biz.vote.view.ChooseType;
import com.belrebex.qoffice.biz.vote.view.ChooseTypeListener;
import com.belrebex.ysx.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySelfDetailActivity extends SwipeBackActivity implements View.OnClickListener {


    /**
     * Crop output target: set by the request-code 123 branch of onActivityResult, then read and
     * cleared by the 13333 branch.
     */
    private Uri photoUri;
    private ChooseType genderPicker;
    private MyselfFragment myselfFragment;
    private AvatarImageView avatarImage;
    private View faceLayout;
    private TabLayout tabLayout;
    private LabelView labelView;
    private View emptyView;
    private UserLabelService impressionRepo;
    private View labelLayout;
    private View nameLayout;
    /**
     * Org id to that org's custom updates; each fragment gets only its own org's entry. It starts
     * empty, so before the first emission get returns null for every org, and storeCustomUpdates
     * replaces the whole map rather than merging into it.
     */
    private HashMap<Long, ArrayList<CustomUpdateDo>> customUpdates = new HashMap<>();
    /**
     * Position of the last selected tab, kept across rebuilds so a refresh stays on the same org;
     * it is reset to 0 when fewer tabs exist.
     */
    private int selectedTab = 0;
    /**
     * Only the newest label subscription; loadLabels disposes it before starting another.
     */
    private Disposable labelsDisposable;

    /**
     * Checking a label opens ImpressionDetailActivity for that org and the label's name; tag
     * clicks do nothing.
     */
    LabelView.LabelListener labelListener = new LabelView.LabelListener() {

        @Override
        public void onLabelChecked(long orgId, boolean checked, LabelVo label) {
            ImpressionDetailActivity.start(MySelfDetailActivity.this, orgId, label.name);

        }

        @Override
        public void onTagClick(long orgId, String targetUid) {

        }
    };

    private ImageView redDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        // initViews has to run before refreshLabelsAndFragments, which uses avatarImage, tabLayout
        // and other views that initViews looks up.
        setContentView(R.layout.activity_myself_detail);
        impressionRepo = UserLabelService.getInstance();
        loadCustomUpdates();
        initBack();
        initViews();
        refreshLabelsAndFragments();
        loadPersonalInfo();
    }

    private void loadCustomUpdates() {
        ArrayList<Long> orgIds = new ArrayList<>();
        // Copied into a new list so the fetch gets its own ArrayList of the current org ids.
        orgIds.addAll(AccountManager.getInstance().getOrgIds());

        // The cached map is emitted first and the network result afterwards, so customUpdates is
        // set from cache and then replaced when the fetch arrives. Labels and fragments are
        // rebuilt each time it is set.
        compositeDisposable.add(Observable.concat(Observable.just(DataManagerHub.getInstance().getUserInfoManager().getCachedCustomUpdates()),
                DataManagerHub.getInstance().getUserInfoManager().fetchCustomUpdates(orgIds))
                .compose(RxTransformers.ioToMainDelayErrorNoMap())
                .subscribe((map) -> storeCustomUpdates(map)));
    }

    /**
     * Declared to throw Exception so it fits the RxJava consumer lambda passed to subscribe. Every
     * call rebuilds tabs, fragment and labels with the new map.
     */
    private void storeCustomUpdates(HashMap<Long, ArrayList<CustomUpdateDo>> map) throws Exception {
        this.customUpdates = map;
        refreshLabelsAndFragments();
    }

    /**
     * Chooses one of three layouts from the orgs the user belongs to. A blank user id returns
     * before any view is touched.
     */
    private void refreshLabelsAndFragments() {
        String userId = AccountManager.getInstance().getUserId();
        if (StringUtils.isBlankOrNull(userId)) {
            return;
        }
        avatarImage.setOrgAvatar(getResources().getColor(R.color.c_gray2), R.drawable.camera, AccountManager.getInstance().getUserId());

        // No org names: tabs, divider and labels are hidden, and only a clickable name row showing
        // the user name is left.
        if (AccountManager.getInstance().getOrgNames() == null || AccountManager.getInstance().getOrgNames().size() == 0) {
            tabLayout.setVisibility(View.GONE);
            findViewById(R.id.line2).setVisibility(View.GONE);
            nameLayout.setVisibility(View.VISIBLE);
            TextView nameText = findViewById(R.id.name_text);
            nameText.setText(AccountManager.getInstance().getUserName());
            nameLayout.setOnClickListener(this);
            labelLayout.setVisibility(View.GONE);
            return;
        }
        labelLayout.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(View.GONE);

        // Groups this user's contact entries by org id. Only how many orgs it holds decides
        // between the single and tabbed layouts below.
        Map<Long, List> labelMap = (Map) DataManagerHub.getInstance().getContactsSource().groupUsersByOrg(Long.valueOf(userId)); //个人相关信息
        // Single org: the tab bar stays hidden and the divider is shown. orgId stays 0 if the only
        // list is empty, and then no fragment or labels are loaded unless data exists for that id.
        if (labelMap != null && labelMap.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            findViewById(R.id.line2).setVisibility(View.VISIBLE);

            List<String> orgNames = new ArrayList<>();
            long orgId = 0;
            for (long orgIds : labelMap.keySet()) {
                if (CollectionUtils.isNotEmpty(labelMap.get(orgIds))) {
                    orgId = orgIds;
                    orgNames.add(AccountManager.getInstance().getOrgName(orgIds));
                }
            }

            List datas = null;
            if (labelMap != null) {
                datas = labelMap.get(orgId);
            }
            // Each rebuild makes a new fragment; replace drops the previous one. Committing while
            // allowing state loss lets a late async refresh still commit after the state has been
            // saved.
            if (datas != null && datas.size() > 0) {
                myselfFragment = MyselfFragment.newInstance();
                myselfFragment.setData(datas, customUpdates.get(orgId));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.sin_frame, myselfFragment).commitAllowingStateLoss();

                loadLabels(orgId, userId);
            }

        } else if (labelMap != null && labelMap.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.line2).setVisibility(View.GONE);
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.removeAllTabs();
            List<Pair<Long, String>> tabOrgPairs = new ArrayList<>();
            for (long orgId : labelMap.keySet()) {
                if (CollectionUtils.isNotEmpty(labelMap.get(orgId))) {
                    String orgName = AccountManager.getInstance().getOrgName(orgId);
                    tabOrgPairs.add(new Pair<>(orgId, orgName));
                    TabLayout.Tab tab = tabLayout.newTab();
                    tab.setText(orgName);
                    tabLayout.addTab(tab);
                }
            }
            if (tabLayout.getTabCount() > 0) {
                // Keeps the index in range after orgs change, e.g. selectedTab 2 with only 2 tabs
                // now falls back to 0.
                if (selectedTab >= tabLayout.getTabCount()){
                    selectedTab = 0;
                }

                // Selecting happens before the listener below is added, so it does not trigger
                // onTabSelected, and the first fragment and labels are loaded directly here
                // instead.
                tabLayout.getTabAt(selectedTab).select();
                if (tabOrgPairs.size() > 0) {
                    long orgId = tabOrgPairs.get(selectedTab).first;
                    List datas = labelMap.get(orgId);
                    if (datas != null && datas.size() > 0) {
                        myselfFragment = MyselfFragment.newInstance();
                        myselfFragment.setData(datas, customUpdates.get(orgId));
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.sin_frame, myselfFragment).commitAllowingStateLoss();
                        loadLabels(orgId, userId);
                    }
                }
                // A listener is added on every refresh; earlier tabs and listeners are cleared
                // above, so a repeated call rebuilds them.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // The tab position indexes tabOrgPairs to find the org, and selectedTab is
                        // stored so the next rebuild reselects this tab.
                        long orgId = tabOrgPairs.get(tab.getPosition()).first;
                        selectedTab = tab.getPosition();
                        // Only a TextView custom view is tinted; onTabUnselected turns it back to
                        // gray.
                        View v = tab.getCustomView();
                        if (v != null) {
                            if (v instanceof TextView) {
                                TextView mTextView = (TextView) v;
                                mTextView.setTextColor(getResources().getColor(R.color.c_brand));
                            }
                        }

                        // No emptiness check is needed here, because tabs exist only for orgs
                        // whose list was non-empty.
                        List datas = labelMap.get(orgId);
                        myselfFragment = MyselfFragment.newInstance();
                        myselfFragment.setData(datas, customUpdates.get(orgId));
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.sin_frame, myselfFragment).commitAllowingStateLoss();
                        loadLabels(orgId, userId);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        View v = tab.getCustomView();
                        if (v != null) {
                            if (v instanceof TextView) {
                                TextView mTextView = (TextView) v;
                                mTextView.setTextColor(getResources().getColor(R.color.c_gray5));
                            }
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        }
    }

    /**
     * Shows the labels for one org and user. Disposing the earlier subscription first means a slow
     * result for a previously shown org can no longer reach the views.
     */
    private void loadLabels(long orgId, String targetUid) {
        if (labelsDisposable != null) {
            labelsDisposable.dispose();
        }
        labelsDisposable = impressionRepo.observeOrgUserLabels(orgId, targetUid).compose(RxTransformers.ioToMainDelayErrorNoMap())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<android.support.v4.util.Pair<Integer, List<LabelVo>>>() {

                    @Override
                    public void onNext(android.support.v4.util.Pair<Integer, List<LabelVo>> integer) {
                        // Only the pair's second element, the label list, is used. A non-empty
                        // list shows labelView; a null pair, an empty list or an error shows
                        // emptyView.
                        if (integer != null && CollectionUtils.isNotEmpty(integer.second)) {
                            emptyView.setVisibility(View.GONE);
                            labelView.setVisibility(View.VISIBLE);
                            labelView.setup(MySelfDetailActivity.this, orgId, targetUid,false,true, false, integer.second, labelListener);
                        } else {
                            labelView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        emptyView.setVisibility(View.VISIBLE);
                        labelView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Also tracked by compositeDisposable so it is disposed with the activity.
        compositeDisposable.add(labelsDisposable);
    }

    /**
     * Looks up the views and wires the clicks. The avatar and phone rows use debouncing listeners,
     * so quick repeated taps start one action; gender, birthday and the name row go to onClick.
     */
    public void initViews() {
        emptyView = findViewById(R.id.empty_view);
        labelLayout = findViewById(R.id.label_layout);
        labelView = findViewById(R.id.impression_list);
        nameLayout = findViewById(R.id.name_layout);
        faceLayout = findViewById(R.id.facelayout);
        faceLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes whether an avatar image is already loaded, along with photoCallback,
                // which then receives progress, preview and result.
                AvatarHelper.changeAvatar(MySelfDetailActivity.this, avatarImage.isImageLoaded(), photoCallback);
            }
        });
        tabLayout = findViewById(R.id.tab_layout);
        avatarImage = findViewById(R.id.img_avatar);
        TextView phonenumber = findViewById(R.id.phonenumber);
        phonenumber.setText(AccountManager.getInstance().getPhone());
        findViewById(R.id.sex).setOnClickListener(this);
        findViewById(R.id.birthday).setOnClickListener(this);
        genderPicker = findViewById(R.id.choose_Type);
        redDot = findViewById(R.id.red_dot);
        // The red dot's visibility is decided by the stored key "red_dot_myselfdetail".
        ViewVisibility.setVisibilityByKey(redDot, "red_dot_myselfdetail");
        findViewById(R.id.phone_layout).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ChangePhoneActivity.start(MySelfDetailActivity.this);
            }
        });
    }

    /**
     * Shows cached gender and birthday at once, then overwrites them with the server's values. A
     * cached birthday is a millisecond string; if it fails to parse, the error is printed and the
     * field is left as it is.
     */
    private void loadPersonalInfo() {
        int sex = SharedPrefs.getInstance().getIntOrDefault("SEX2", 0);
        FontIcon sexText = findViewById(R.id.sex_text);
        sexText.setText(ContactCardHelper.toGenderText(sex + ""));
        String birthday = SharedPrefs.getInstance().getStringOrDefault("BIRTHDAY", "");
        if (birthday.length() > 0) {
            try {
                FontIcon birthdayText = findViewById(R.id.birthday_text);
                birthdayText.setText(formatBirthday(Long.valueOf(birthday)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Observable<String[]> observable = DataManagerHub.getInstance().getUserInfoManager().getBirthdayAndSex();
        compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String[]>() {
                    @Override
                    public void onNext(String[] result) {
                        // The server answer is read as {birthday millis, sex code}; any other
                        // length is ignored. A birthday of "0" leaves the field unchanged.
                        if (result != null && result.length == 2) {
                            String birthday = result[0];
                            String sexValue = result[1];
                            if (!birthday.equals("0")) {
                                FontIcon birthdayText = findViewById(R.id.birthday_text);
                                birthdayText.setText(formatBirthday(Long.valueOf(birthday)));
                            }

                            FontIcon sexText = findViewById(R.id.sex_text);
                            sexText.setText(ContactCardHelper.toGenderText(sexValue));
                            // save is false, so the server's values only refresh the SharedPrefs
                            // cache and nothing is sent back.
                            saveSexAndBirthday(Integer.valueOf(sexValue), birthday, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results go through the switch, but the fragment below receives every
        // result, whatever its code or status.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13333:
                    if (photoUri != null) {
                        // The crop written to photoUri is resolved to a file path and uploaded.
                        // Clearing photoUri afterwards means a repeated result does not upload the
                        // same file again.
                        String path = ImageUtils.resolvePath(this, photoUri);
                        if (path != null) {
                            AvatarHelper.uploadAvatar(this, path, photoCallback);
                        }
                        photoUri = null;
                    }
                    break;

                case 123:
                    // Only the first picked path is used. A fresh cache file becomes photoUri, the
                    // crop target that the 13333 branch later uploads.
                    String[] bitmapUrls = data.getStringArrayExtra("bitmapUrls");
                    Uri oldUri = Uri.fromFile(new File(bitmapUrls[0]));
                    photoUri = Uri.fromFile(CacheDirUtils.createImageFile(this));
                    ImageCropHelper.startCrop(this, oldUri, photoUri);
                    break;
                // After editing a custom field, the cached updates are reloaded and the labels and
                // fragments rebuilt once the reloaded map is stored.
                case 1000:
                    data.getStringExtra("customName");
                    data.getStringExtra("customValue");
                    compositeDisposable.add(Observable.just(DataManagerHub.getInstance().getUserInfoManager().getCachedCustomUpdates()).compose(RxTransformers.ioToMainDelayErrorNoMap())
                            .subscribe((map) -> storeCustomUpdates(map)));
                    break;
                default:
                    break;

            }
        }

        if (myselfFragment != null) {
            // Forwarded so the fragment can handle results for requests it started itself.
            myselfFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Tracks an avatar change from start to finish: a progress message, a local preview of the
     * chosen image, a reload of the avatar for the user id once the change succeeds, and hiding
     * the progress dialog on failure.
     */
    private AvatarHelper.AvatarCallback photoCallback = new AvatarHelper.AvatarCallback() {

        @Override
        public void showProgress(String text) {
            showLoading(text);
        }

        @Override
        public void onUriReady(Uri photoUri) {
            avatarImage.setImageURI(photoUri);
        }

        @Override
        public void onSucceeded() {
            avatarImage.setOrgAvatar(getResources().getColor(R.color.c_gray2), R.drawable.camera, AccountManager.getInstance().getUserId());
        }

        @Override
        public void onFailed() {
            hideProgressDialog();
        }
    };

    @Override
    public void onClick(View v) {
        // Handles the gender and birthday pickers and the back button; clicks on any other id do
        // nothing.
        switch (v.getId()) {
            case R.id.sex:
                OfficeEvents.onEvent(ClickEvents.contactsPISexClick);
                genderPicker.setVisibility(View.VISIBLE);
                genderPicker.setTitle(getString(R.string.gender));
                genderPicker.setData(new String[]{getString(R.string.male), getString(R.string.female)});
                genderPicker.setPickerListener(new ChooseTypeListener() {

                    @Override
                    public void onChooseType(String type) {
                        OfficeEvents.onEvent(ClickEvents.contactsPISexConfirmClick);
                        FontIcon sexText = findViewById(R.id.sex_text);
                        sexText.setText(type);
                        // The shown label is turned into a gender code. birthday is null, so only
                        // gender is cached and sent to the server.
                        saveSexAndBirthday(ContactCardHelper.toGenderCode(type), null, true);
                        genderPicker.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.birthday:
                OfficeEvents.onEvent(ClickEvents.contactsPIBirthClick);
                // Gives the picker its starting date, taken from the shown birthday by fixed
                // offsets: a 4-digit year at 0, month at 5, day at 8. formatBirthday's zero
                // padding keeps those widths. With no shown birthday the start is 1 January 1980;
                // MONTH 0 is January.
                Calendar minCalendar = Calendar.getInstance();
                TextView birthdayText = findViewById(R.id.birthday_text);
                String date = birthdayText.getText().toString();
                if (!StringUtils.isBlankOrNull(date)) {
                    minCalendar.set(Calendar.YEAR, Integer.valueOf(date.substring(0, 4)));
                    minCalendar.set(Calendar.MONTH, Integer.valueOf(date.substring(5, 7)) - 1);
                    minCalendar.set(Calendar.DATE, Integer.valueOf(date.substring(8, 10)));
                } else {
                    minCalendar.set(Calendar.YEAR, 1980);
                    minCalendar.set(Calendar.MONTH, 0);
                    minCalendar.set(Calendar.DATE, 1);
                }
                // The selectable years run from 1900 up to 15 years before the current year.
                DatePicker time = new DatePicker(this, "yyyy-MM-dd",
                        new DatePicker.OnTimeSelectedListener() {
                            @Override
                            public void onTimeSelected(String sendTime) {
                                OfficeEvents.onEvent(ClickEvents.contactsPIBirthConfirmClick);
                                try {
                                    // The calendar starts from the current time, then takes the
                                    // picked year, month and day with the hour set to 1. A result
                                    // later than now is rejected with a toast and nothing is
                                    // saved.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.set(Calendar.YEAR, Integer.valueOf(sendTime.substring(0, 4)));
                                    calendar.set(Calendar.MONTH, Integer.valueOf(sendTime.substring(5, 7)) - 1);
                                    calendar.set(Calendar.DATE, Integer.valueOf(sendTime.substring(8, 10)));
                                    calendar.set(Calendar.HOUR_OF_DAY, 1);
                                    if (calendar.after(Calendar.getInstance())) {
                                        ToastUtils.showToast(MySelfDetailActivity.this, MySelfDetailActivity.this.getString(R.string.birthday_error));
                                        return;
                                    }
                                    // Gender -1 leaves gender untouched, so only the birthday
                                    // millis are cached and sent. The text is built from the
                                    // picked string rather than from the millis.
                                    saveSexAndBirthday(-1, "" + calendar.getTimeInMillis(), true);
                                    FontIcon birthdayText = findViewById(R.id.birthday_text);
                                    birthdayText.setText(getString(R.string.birthday_format, sendTime.substring(0, 4), sendTime.substring(5, 7), sendTime.substring(8, 10)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, minCalendar, 1900, Calendar.getInstance().get(Calendar.YEAR) - 15);
                time.show();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * gender -1 skips the gender, and a null or "0" birthday skips the birthday. save false writes
     * only SharedPrefs; true also starts the server update on the io scheduler and ignores its
     * result. Example: (-1, millis, true) writes BIRTHDAY and calls updateBirthday only.
     */
    private void saveSexAndBirthday(int gender, String birthday, boolean save) {
        if (gender != -1) {
            SharedPrefs.getInstance().putInt("SEX2", gender);
            if (save) {
                Observable<Boolean> observable = DataManagerHub.getInstance().getUserInfoManager().updateSex(gender);
                compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe());

            }
        }
        if (birthday != null && !birthday.equals("0")) {
            SharedPrefs.getInstance().putString("BIRTHDAY", birthday + "");
            if (save) {
                Observable<Boolean> observable = DataManagerHub.getInstance().getUserInfoManager().updateBirthday(Long.valueOf(birthday));
                compositeDisposable.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe());
            }
        }
    }

    /**
     * Formats millis into birthday_format with a zero-padded month and day. Calendar.MONTH starts
     * at 0, so MONTH 2 becomes "03", and DATE 7 becomes "07"; the year is passed unpadded.
     */
    private String formatBirthday(long birthday) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(birthday);
        String month = "";
        String day = "";
        if ((cal.get(Calendar.MONTH) + 1) < 10) {
            month += "0";
        }
        if (cal.get(Calendar.DATE) < 10) {
            day += "0";
        }
        return getString(R.string.birthday_format, (cal.get(Calendar.YEAR) + ""),
                (month + (cal.get(Calendar.MONTH) + 1)),
                (day + cal.get(Calendar.DATE)));
    }
}
