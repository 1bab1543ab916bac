/*
 * Header view for the person-detail screen. The constructor inflates view_persondetail_header into
 * this layout and binds its children through ButterKnife. setUserInfo then stores the person's
 * fields and draws the name and avatar. addEspecially and removeEspecially update the especially
 * list in DataManagerHub asynchronously; on success they toggle the tvEspecially icon, show a
 * toast and post EventFrequentRefresh on the EventBus. Tapping a loaded avatar opens it
 * full-screen in ShowImageActivity.
 */
package com.belrebex.qoffice.biz.persondetail.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.ColorUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventFrequentRefresh;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.ShowImageActivity;
import com.belrebex.qoffice.biz.im.model.PictureVo;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;

public class PersonDetailHeader extends RelativeLayout {
    /**
     * Filled only by setUserInfo. The avatar reload callback and showAdminFlag read them later.
     */
    long orgId;
    String userId;
    String avatarId;
    String userName;
    String remark;
    String jobTitle;
    String orgName;
    @BindView(com.belrebex.ysx.R.id.img_avatar)
    AvatarImageView imgAvatar;
    @BindView(com.belrebex.ysx.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_especially)
    FontIcon tvEspecially;
    @BindView(R.id.tv_flag_desc)
    TextView tvFlagDesc;
    @BindView(R.id.fi_flag)
    FontIcon flagIcon;
    @BindView(R.id.flag_layout)
    View flagLayout;
    private Context context;
    /**
     * Only the first avatar load callback can pass true to loadAvatar, because the flag is cleared
     * after any result, success or failure.
     */
    private boolean firstLoad = true;
    private int viewType;
    private Activity activity;

    public PersonDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonDetailHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_persondetail_header, this);
        // ButterKnife resolves PersonDetailHeader_ViewBinding for this class, which assigns the
        // annotated fields and the avatar click handler.
        ButterKnife.bind(this, view);


    }

    public void setUserInfo(Activity activity, final long orgId, final String userId, String avatarId,
                            final String userName, String remark, String orgName, String jobTitle) {
        this.activity = activity;
        this.orgId = orgId;
        this.userId = userId;
        this.avatarId = avatarId;
        this.userName = userName;
        this.remark = remark;
        this.jobTitle = jobTitle;
        this.orgName = orgName;
        // A blank name leaves whatever text tvName already shows.
        if (!StringUtils.isBlankOrNull(userName)) {
            tvName.setText(userName);

        }
        // When a load succeeds, loadAvatar is called with the values captured here. Long.valueOf
        // requires userId to be numeric at that point.
        imgAvatar.setOnImgLoadListener(new AvatarImageView.OnImgLoadListener() {
            @Override
            public void onLoadResult(boolean result) {
                if (result)
                    ContactCardHelper.loadAvatar(getContext(), imgAvatar, firstLoad, orgId, userName, Long.valueOf(userId));
                firstLoad = false;
            }
        });
        // There are three cases. A blank userId, or a numeric one ≤ 0 such as "0", draws the
        // avatar from orgId and name only. A positive id such as "42" uses setUserAvatarWithFlag.
        // A non-blank, non-numeric id makes Long.valueOf throw NumberFormatException.
        if (StringUtils.isBlankOrNull(userId)) {
            imgAvatar.setUserAvatar(orgId, userName, null);
        } else if (Long.valueOf(userId) <= 0) {
            imgAvatar.setUserAvatar(orgId, userName, null);
        } else {
            imgAvatar.setUserAvatarWithFlag(orgId, userName, userId, false);
        }


    }

    private void setEspeciallyVisible(boolean isEspecially) {
        if (isEspecially) {
            tvEspecially.setVisibility(VISIBLE);
        } else {
            tvEspecially.setVisibility(GONE);
        }
    }

    /**
     * Only onComplete hides the marker and broadcasts the refresh. On error, the message from
     * ErrorMessages is toasted and the icon is left as it was.
     */
    public void removeEspecially(String id) {
        DataManagerHub.getInstance().getEspeciallyData().removeMember(id)
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        ToastUtils.showToastRes(context, com.belrebex.ysx.R.string.especially_cancel_success);
                        tvEspecially.setVisibility(View.GONE);
                        EventBus.getDefault().post(new EventFrequentRefresh());

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleError(e, (code, msg) -> showMessage(code, msg));
                    }

                    private void showMessage(Integer code, String msg) {
                        ToastUtils.showToast(context, msg);
                    }
                });
    }

    /**
     * The marker is shown only after the store confirms the add. Failures go through showMessage
     * below.
     */
    public void addEspecially(String especiallyId, String especiallyName) {
        DataManagerHub.getInstance().getEspeciallyData().addMember(especiallyId, especiallyName)
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        tvEspecially.setVisibility(View.VISIBLE);
                        ToastUtils.showToastRes(context, com.belrebex.ysx.R.string.especially_add_success);
                        EventBus.getDefault().post(new EventFrequentRefresh());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMessages.handleError(e, (code, msg) -> showMessage(code, msg));
                    }

                    private void showMessage(Integer code, String msg) {
                        // Error code 999 shows the especially_add_error_max string. Any other code
                        // toasts the message text as received.
                        if (code == 999) {
                            ToastUtils.showToastRes(context, com.belrebex.ysx.R.string.especially_add_error_max);
                        } else {
                            ToastUtils.showToast(context, msg);
                        }
                    }
                });
    }

    /**
     * getAdminRole drives the badge: role 1 shows administrator_enterprise with the c_vip colours,
     * role 2 shows administrator_dept with the blue colours, and any other role hides flagLayout.
     * An empty userId returns before the lookup and leaves the badge unchanged.
     */
    private void showAdminFlag() {
        if (TextUtils.isEmpty(userId)) return;
        int role = ChatUtils.getAdminRole(orgId, String.valueOf(userId));
        if (role == 1) {//企业主
            flagLayout.setVisibility(View.VISIBLE);
            tvFlagDesc.setText(com.belrebex.ysx.R.string.administrator_enterprise);
            ColorUtils.setViewBackgroundColor(flagIcon, context.getResources().getColor(com.belrebex.ysx.R.color.c_vip));
            ColorUtils.setViewBackgroundColor(tvFlagDesc, context.getResources().getColor(com.belrebex.ysx.R.color.c_vip1));
        } else if (role == 2) {
            flagLayout.setVisibility(View.VISIBLE);
            tvFlagDesc.setText(com.belrebex.ysx.R.string.administrator_dept);
            ColorUtils.setViewBackgroundColor(flagIcon, context.getResources().getColor(com.belrebex.ysx.R.color.c_a_blue));
            ColorUtils.setViewBackgroundColor(tvFlagDesc, context.getResources().getColor(com.belrebex.ysx.R.color.c_a_blue1));
        } else {
            flagLayout.setVisibility(View.GONE);
        }
    }


    public void setViewByType(int viewType) {
        this.viewType = viewType;
    }

    @OnClick(R.id.img_avatar)
    public void onViewClicked(View view) {
        if (view.getId() == com.belrebex.ysx.R.id.img_avatar) {
            // Nothing opens until the avatar image has loaded, because the URL comes from the
            // loaded image.
            if (imgAvatar != null && imgAvatar.isImageLoaded()) {
                // The "&fileType=0" fragment is removed from the avatar URL, and the result is
                // used as both path and url of a single 600×800 picture.
                String url = imgAvatar.getUrl().replace("&fileType=0", "");
                ArrayList<PictureVo> pictureVos = new ArrayList<>();
                PictureVo vo = new PictureVo();
                vo.setPath(url);
                vo.setUrl(url);
                vo.setWidth(600);
                vo.setHeight(800);
                pictureVos.add(vo);

                // Opens the one-picture list at index 0.
                ShowImageActivity.startWithUrls(context, pictureVos, 0, false, false);
            }
        }
    }
}
