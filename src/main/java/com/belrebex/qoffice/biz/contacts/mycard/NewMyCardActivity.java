/*
 * Shows the signed-in user's cards, one page per organisation, in a swipeable pager with a dot
 * indicator, and lets the user choose which fields appear on them: title, phone, mail and address.
 * onCreate runs initViews before loadCards, so the lists, adapter and listeners exist before any
 * card is inflated into them. userVos and cardViews are parallel lists: index i of each belongs to
 * the same page, and currentPage indexes both. The shared setting object is edited live by the
 * four switches, reloaded from shared preferences on cancel and written back on finish, and
 * bindCardView reads it every time it fills a card.
 */
package com.belrebex.qoffice.biz.contacts.mycard;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.component.widget.viewpager.ImageDotView;
import com.belrebex.qoffice.biz.contacts.adapter.CardAdapter;
import com.belrebex.qoffice.biz.contacts.model.MyCardSettingVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.view.ScrollViewpager;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查看个人名片
 */
public class NewMyCardActivity extends SwipeBackActivity {
    @BindView(R.id.page)
    ScrollViewpager mPage;
    @BindView(R.id.chat_add_dot)
    ImageDotView mDotView;
    @BindView(com.belrebex.ysx.R.id.rlTitle)
    View mTitleRl;

    /**
     * Inflated card pages handed to cardAdapter; kept index-aligned with userVos.
     */
    private List<View> cardViews;
    private CardAdapter cardAdapter;
    private List<UserVo> userVos;
    /**
     * The user's UserVo records grouped by organisation id; only the first record of each group
     * becomes a card.
     */
    private Map<Long, List<UserVo>> userVoMap;
    @BindView(R.id.private_setting_layout)
    View privateSettingLayout;
    @BindView(R.id.title_set_sbtn)
    SwitchButton titleSetSbtn;
    @BindView(R.id.phone_set_sbtn)
    SwitchButton phoneSetSbtn;
    @BindView(R.id.mail_set_sbtn)
    SwitchButton mailSetSbtn;
    @BindView(R.id.address_set_sbtn)
    SwitchButton addressSetSbtn;
    @BindView(R.id.private_cancel_tv)
    TextView privateCancelTv;
    @BindView(R.id.private_finish_tv)
    TextView privateFinishTv;

    /**
     * Visibility choices read by every bindCardView call; assigned in loadCards before any card is
     * bound.
     */
    private MyCardSettingVo setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        initViews();
        loadCards();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_card_new;
    }

    /**
     * Index of the page on screen, updated by onPageSelected; its starting value 0 is also the
     * item loadCards selects.
     */
    private int currentPage = 0;
    private void initViews() {
        userVos = new ArrayList<>();
        cardViews = new ArrayList<>();
        cardAdapter = new CardAdapter(cardViews);
        mPage.setAdapter(cardAdapter);
        mPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the switch callbacks' target page and the dot indicator in step with the
                // pager.
                currentPage = position;
                mDotView.setSelection(position);
            }
        });

        // Each switch only changes one flag of setting and re-renders, without saving; saving
        // waits for the finish button.
        titleSetSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> onTitleSwitched(buttonView, isChecked));

        phoneSetSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> onPhoneSwitched(buttonView, isChecked));

        mailSetSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> onMailSwitched(buttonView, isChecked));

        addressSetSbtn.setOnCheckedChangeListener((buttonView, isChecked) -> onAddressSwitched(buttonView, isChecked));
    }

    /**
     * Updates the unsaved setting and rebinds only the visible card, so the change shows at once;
     * the size checks skip the rebind when no cards were loaded, avoiding an index error on empty
     * lists.
     */
    private void onTitleSwitched(CompoundButton buttonView, boolean isChecked) {
        setting.setTitleVisiable(isChecked);
        if (cardViews.size() > 0 && userVos.size() > 0) {
            View view = cardViews.get(currentPage);
            UserVo userVo = userVos.get(currentPage);
            bindCardView(view, userVo);
        }
    }

    /**
     * Same flow as onTitleSwitched, applied to the phone flag.
     */
    private void onPhoneSwitched(CompoundButton buttonView, boolean isChecked) {
        setting.setPhoneVisiable(isChecked);
        if (cardViews.size() > 0 && userVos.size() > 0) {
            View view = cardViews.get(currentPage);
            UserVo userVo = userVos.get(currentPage);
            bindCardView(view, userVo);
        }
    }

    /**
     * Same flow as onTitleSwitched, applied to the mail flag.
     */
    private void onMailSwitched(CompoundButton buttonView, boolean isChecked) {
        setting.setMailVisiable(isChecked);
        if (cardViews.size() > 0 && userVos.size() > 0) {
            View view = cardViews.get(currentPage);
            UserVo userVo = userVos.get(currentPage);
            bindCardView(view, userVo);
        }
    }

    /**
     * Same flow as onTitleSwitched, applied to the address flag.
     */
    private void onAddressSwitched(CompoundButton buttonView, boolean isChecked) {
        setting.setAddressVisiable(isChecked);
        if (cardViews.size() > 0 && userVos.size() > 0) {
            View view = cardViews.get(currentPage);
            UserVo userVo = userVos.get(currentPage);
            bindCardView(view, userVo);
        }
    }

    /**
     * Builds one card per organisation key: for a map {7: [a, b], 9: [c]} it adds a and c to
     * userVos and two inflated views to cardViews, in the map's key iteration order. The setting
     * is loaded before the loop because bindCardView reads it. Afterwards the dot count is set to
     * the page count and the adapter is notified so the pager picks up the new views.
     */
    private void loadCards() {
        // The user id is held as text; Long.valueOf throws NumberFormatException if it is not a
        // decimal number.
        long uid = Long.valueOf(AccountManager.getInstance().getUserId());
        userVoMap = DataManagerHub.getInstance().getContactsSource().groupUsersByOrg(uid);
        setting = loadPrivateSetting();
        for (long orgId : userVoMap.keySet()) {
            UserVo userVo = userVoMap.get(orgId).get(0);
            userVos.add(userVo);
            View view = getLayoutInflater().inflate(R.layout.card_content, null);
            bindCardView(view, userVo);
            cardViews.add(view);
        }
        mDotView.setImageCount(cardViews.size());
        cardAdapter.notifyDataSetChanged();
        mPage.setCurrentItem(currentPage);
    }

    /**
     * Fills one card from a UserVo and applies setting: each optional field is either shown or set
     * to GONE, and a blank title or mail falls back to a placeholder string. Avatar, name and
     * organisation name are filled regardless of setting. It runs again on every switch change,
     * cancel and finish, so it must give the same result when repeated on the same view.
     */
    private void bindCardView(View view, UserVo userVo) {
        AvatarImageView mImgAvatar = view.findViewById(com.belrebex.ysx.R.id.img_avatar);
        TextView mobileTv = view.findViewById(R.id.tv_mobile);
        TextView nameTv = view.findViewById(com.belrebex.ysx.R.id.tv_name);
        TextView titleTv = view.findViewById(com.belrebex.ysx.R.id.tv_title);
        TextView emailTv = view.findViewById(R.id.tv_email);
        TextView orgnameTv = view.findViewById(com.belrebex.ysx.R.id.tv_org);
        TextView addressTv = view.findViewById(R.id.tv_adress);

        final View rootView = view.findViewById(R.id.cc_view);
        rootView.setDrawingCacheEnabled(false);

        mImgAvatar.setOrgUserAvatar(userVo.name, String.valueOf(userVo.uid));
        nameTv.setText(userVo.name);
        orgnameTv.setText(userVo.orgName);

        if (setting.isPhoneVisiable()) {
            mobileTv.setVisibility(View.VISIBLE);
            mobileTv.setText(AppUtils.formatPhoneNumber(userVo.mobile));
        } else {
            mobileTv.setVisibility(View.GONE);
        }
        if (setting.isTitleVisiable()) {
            titleTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlankOrNull(userVo.title)) {
                titleTv.setText(userVo.title);
            } else {
                titleTv.setText(com.belrebex.ysx.R.string.info_title_blank);
            }
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (setting.isMailVisiable()) {
            emailTv.setVisibility(View.VISIBLE);
            if (!StringUtils.isBlankOrNull(userVo.email)) {
                emailTv.setText(userVo.email);
            } else {
                emailTv.setText(com.belrebex.ysx.R.string.info_mail_blank);
            }
        } else {
            emailTv.setVisibility(View.GONE);
        }
        // The organisation line depends only on whether orgName is blank, not on any setting flag.
        if (!StringUtils.isBlankOrNull(userVo.orgName)) {
            orgnameTv.setVisibility(View.VISIBLE);
        } else {
            orgnameTv.setVisibility(View.GONE);
        }

        // The address text comes from an asynchronous getOrgName lookup keyed by the card's orgId
        // and is delivered on the main thread; a blank result shows the placeholder, and an error
        // leaves the text unchanged. The subscription is held by the activity's
        // mCompositeSubscription.
        mCompositeSubscription.add(DataManagerHub.getInstance().getContactsSource().getOrgName(userVo.orgId)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (!StringUtils.isBlankOrNull(s)) {
                            addressTv.setText(s);
                        } else {
                            addressTv.setText(com.belrebex.ysx.R.string.info_address_blank);
                        }
                    }
                }));
        // Visibility is set right away, while the address text may arrive after this method
        // returns.
        if (setting.isAddressVisiable()) {
            addressTv.setVisibility(View.VISIBLE);
        } else {
            addressTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.setting)
    public void privateSetting() {
        showPrivateSetting();
    }

    /**
     * Discards switch edits by reloading the last saved setting from preferences, then rebinds
     * every card so none keeps the previewed state.
     */
    @OnClick(R.id.private_cancel_tv)
    public void private_cancel() {
        setting = loadPrivateSetting();
        hidePrivateSetting();
        for (int i = 0; i < cardViews.size(); i++) {
            bindCardView(cardViews.get(i), userVos.get(i));
        }
    }

    /**
     * Saves the edited setting, then rebinds all cards, because the switch callbacks only rebound
     * the page that was on screen.
     */
    @OnClick(R.id.private_finish_tv)
    public void private_finish() {
        savePrivateSetting(setting);
        hidePrivateSetting();
        for (int i = 0; i < cardViews.size(); i++) {
            bindCardView(cardViews.get(i), userVos.get(i));
        }
    }

    private void hidePrivateSetting() {
        mPage.setScrollEnabled(true);
        mTitleRl.setVisibility(View.VISIBLE);
        mDotView.setVisibility(View.VISIBLE);
        privateSettingLayout.setVisibility(View.GONE);
    }

    /**
     * Turns paging off while the panel is open, so currentPage keeps naming the card being
     * previewed, then sets each switch from the current setting.
     */
    private void showPrivateSetting() {
        mPage.setScrollEnabled(false);
        mTitleRl.setVisibility(View.GONE);
        mDotView.setVisibility(View.GONE);
        privateSettingLayout.setVisibility(View.VISIBLE);
        titleSetSbtn.setChecked(setting.isTitleVisiable());
        phoneSetSbtn.setChecked(setting.isPhoneVisiable());
        mailSetSbtn.setChecked(setting.isMailVisiable());
        addressSetSbtn.setChecked(setting.isAddressVisiable());
    }

    /**
     * Preference key under which the setting is stored as JSON.
     */
    private static final String CARD_PRIVATE_SETTING = "card_private_setting";
    /**
     * Serialises the setting to JSON and stores it under CARD_PRIVATE_SETTING; static, so it needs
     * no activity instance.
     */
    public static void savePrivateSetting(MyCardSettingVo settingVo) {
        String setting = AppUtils.toJsonNoEscape(settingVo);
        SharedPrefs.getInstance().putString(CARD_PRIVATE_SETTING, setting);
    }

    /**
     * Returns the stored setting, or a new MyCardSettingVo when nothing is stored or parsing gives
     * null, so callers never receive null.
     */
    public static MyCardSettingVo loadPrivateSetting() {
        String setting = SharedPrefs.getInstance().getString(CARD_PRIVATE_SETTING);
        MyCardSettingVo cardVo = null;
        if (!TextUtils.isEmpty(setting)) {
            cardVo = AppUtils.fromJsonSafe(setting, MyCardSettingVo.class);
        }
        if (cardVo == null) {
            cardVo = new MyCardSettingVo();
        }
        return cardVo;
    }
}
