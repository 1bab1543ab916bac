/*
 * Renders one selectable person row in the select-person list and turns taps on it into selection
 * requests. The constructor passes the shared item list, fragment and rule settings, callback and
 * presenter to BaseViewHolder, then routes clicks on the row layout and the checkbox to one
 * handler. bind fills the avatar and name, then picks the subtitle, admin badge and status from
 * whichever payload getData yields: a UserVo, a FrequentUserVo, or neither. It then syncs the
 * checkbox with the enabled look, and in search mode (fragment type 12) highlights the query in
 * the name and subtitle.
 */
package com.belrebex.qoffice.biz.contacts.selectperson.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.AppContext;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCallbackListener;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectCallbackVo;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectFragmentVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectRuleVO;
import com.belrebex.qoffice.biz.contacts.selectperson.model.SelectVO;
import com.belrebex.qoffice.biz.contacts.selectperson.presenter.SelectPersonPresenter;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;

public class UserViewHolder extends BaseViewHolder {

    @BindView(R.id.avatar_view)
    AvatarImageView avatarView;
    @BindView(R.id.badge_img)
    ImageView badgeImg;
    @BindView(com.belrebex.mail.R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.select_cb)
    CheckBox selectCb;
    @BindView(R.id.status_tv)
    TextView statusTv;
    @BindView(com.belrebex.mail.R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.user_layout)
    RelativeLayout userLayout;

    public UserViewHolder(View itemView, Context context, List<SelectVO> items, SelectFragmentVO fragmentVo,
                          SelectRuleVO ruleVo, SelectCallbackListener callback, SelectPersonPresenter presenter) {
        super(itemView, context, items, fragmentVo, ruleVo, callback, presenter);

        // The row layout and the checkbox are both bound to onSelectClick through
        // AppUtils.bindThrottledClickPair, so tapping either one sends the same request.
        AppUtils.bindThrottledClickPair(userLayout, selectCb,
                v -> onSelectClick(v));
    }

    private void onSelectClick(View v) {
        // Sends the bound item and the selected flag held by BaseViewHolder to the callback
        // listener as a select request. The listener decides what the tap changes.
        dispatchCallback(SelectCallbackVo.selectRequest(item, selected));
    }

    @Override
    public void bind(SelectVO userVo) {
        super.bind(userVo);

        avatarView.setOrgUserAvatar(userVo.getName(), userVo.getSelectId());
        nameTv.setText(userVo.getName());

        UserVo vo = userVo.getData(UserVo.class);
        if (vo != null) {
            // Subtitle rule for a UserVo. Any non-null title wins, even an empty one, because only
            // null is tested. Otherwise a uid of zero or less shows the mobile number: uid 0 with
            // a null title shows vo.mobile. Any positive uid hides the subtitle.
            if (vo.title!=null) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(vo.title);
            } else {
                if (vo.uid<=0 ) {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(vo.mobile);
                } else {
                    titleTv.setVisibility(View.GONE);
                }
            }

            // The admin badge and the presence status come from the UserVo's org id and uid. The
            // uid is passed as its decimal string.
            ChatUtils.setAdminTag(badgeImg, vo.orgId, String.valueOf(vo.uid));

            ChatUtils.updateUserStatus(avatarView, statusTv, vo);
        } else {
            // A FrequentUserVo row never shows the admin badge or the status text. Its subtitle
            // shows only when the title is non-empty. The avatar gets the not-activated label
            // unless isLogin is true, in which case it gets an empty label.
            FrequentUserVo userFiltered = userVo.getData(FrequentUserVo.class);
            if(userFiltered!=null){
                if (!TextUtils.isEmpty(userFiltered.title)) {
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setText(userFiltered.title);
                } else {
                    titleTv.setVisibility(View.GONE);
                }

                badgeImg.setVisibility(View.GONE);
                if(!userFiltered.isLogin){
                    avatarView.setUserStatus(AppContext.getApplication().getString(com.belrebex.ysx.R.string.not_activited));
                }else{
                    avatarView.setUserStatus("");
                }

                statusTv.setVisibility(View.GONE);
            }else {
                // With no recognised payload, the subtitle, badge and status are all hidden
                // explicitly. This holder can be bound again to another item, so views a previous
                // item made visible must be reset.
                titleTv.setVisibility(View.GONE);
                badgeImg.setVisibility(View.GONE);
                statusTv.setVisibility(View.GONE);
            }
        }

        // updateCheckBox comes from BaseViewHolder. Its checked value is forwarded to
        // updateCheckState, which switches the row between its enabled and dimmed look.
        updateCheckBox(selectCb, (checked, extra) -> updateCheckState(checked, extra));


        // Fragment type 12 is the search list, the same code SelectBaseFragment.isSearchType
        // tests. Here the fragment title is used as the search text to highlight.
        if (fragmentVo.getFragmentType() == 12 &&
                !TextUtils.isEmpty(fragmentVo.getTitle())) {
            StringBuffer matchChars = new StringBuffer();
            // For a UserVo whose search type is User, a successful pinyin match fills matchChars
            // with the matched characters, and those are highlighted in the name. Otherwise the
            // raw search text is highlighted in whatever the name view currently shows.
            if(vo!=null&&vo.getSearchType()==IUserVo.SearchType.User&&PinyinUtils.matchPinyin(vo.getNamePinyinUnits(), vo.name, fragmentVo.getTitle(), matchChars)){
                ChatUtils.setHighlightText(nameTv, vo.name, matchChars.toString());
            }else {
                ChatUtils.setHighlightText(nameTv, nameTv.getText().toString(), fragmentVo.getTitle());
            }
            // The subtitle is highlighted from its current text, so this must run after the
            // subtitle branches above have set it.
            ChatUtils.setHighlightText(titleTv, titleTv.getText().toString(), fragmentVo.getTitle());
        }
    }

    /**
     * True enables the row layout, shows the avatar at full opacity and uses the main text colour.
     * False disables the layout, dims the avatar to 0.7 alpha and greys the name.
     */
    private void updateCheckState(Boolean checked, Boolean data) {
        if (checked) {
            userLayout.setEnabled(true);
            avatarView.setAlpha(1f);
            nameTv.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
        } else {
            userLayout.setEnabled(false);
            avatarView.setAlpha(0.7f);
            nameTv.setTextColor(context.getResources().getColor(R.color.c_gray4));
        }
    }
}
