/*
 * Draws one contact row per UserVo in a letter-indexed list. For each position, the UserIndexer
 * decides whether the row opens a letter section and which letter it shows. The userType flags
 * choose email or mobile as the subtitle. The avatar is built from the user's name with the
 * from_org marker string removed. Check state and title are handed to ChatUtils, together with the
 * caller's userMap and selectedMap, the select mode and the display mode.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class LetterUserAdapter extends BaseListAdapter<UserVo> {

    /**
     * The caller's map objects are stored as given; ChatUtils.updateUserCheckMap reads them on
     * every bind, so changes the caller makes show on the next redraw.
     */
    private Map<String, IUserVo> userMap;
    private Map<String, IUserVo> selectedMap;
    private UserIndexer letterIndexer;
    private int selectMode;
    private int userType;
    private int displayMode;

    public LetterUserAdapter(Context context, List<UserVo> items, Map<String, IUserVo> userMap,
                             Map<String, IUserVo> selectedMap, int selectMode, int userType, UserIndexer letterIndexer, int displayMode) {
        super(context, items);
        this.userMap = userMap;
        this.selectedMap = selectedMap;
        this.letterIndexer = letterIndexer;
        this.selectMode = selectMode;
        this.userType = userType;
        this.displayMode = displayMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the ListView has none to recycle; a reused row keeps its old
        // state, so every view below is set on both branches.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_list_item, null);
        }

        UserVo userVo = items.get(position);

        TextView titleView = ViewFinder.findCachedView(convertView,com.belrebex.ysx.R.id.tv_title);
        TextView subTitleView = ViewFinder.findCachedView(convertView,com.belrebex.ysx.R.id.tv_sub_title);
        AvatarImageView avatarView = ViewFinder.findCachedView(convertView,com.belrebex.ysx.R.id.img_avatar);
        CheckBox checkBox = ViewFinder.findCachedView(convertView,com.belrebex.ysx.R.id.check_box);
        View sectionLayout = ViewFinder.findCachedView(convertView,R.id.section_layout);
        TextView sectionTextView = ViewFinder.findCachedView(convertView,com.belrebex.ysx.R.id.contacts_list_item_section_tv);

        // A non-negative section means this position opens a letter group and shows that section's
        // letter; a negative one hides the header. Hiding is needed because a recycled row may
        // still show a header.
        int section = letterIndexer.getAlphaSession(position);
        if (section >= 0) {
            sectionLayout.setVisibility(View.VISIBLE);
            sectionTextView.setText(letterIndexer.getSessionAlpha(section));
        } else {
            sectionLayout.setVisibility(View.GONE);
        }

        // When the userType carries the email flag, the subtitle is the email; otherwise it is the
        // mobile number.
        if (ChatUtils.hasFlagEmail(userType)) {
            subTitleView.setText(userVo.email);
        } else {
            subTitleView.setText(userVo.mobile);
        }

        // If the name contains the from_org string, that text is stripped before the avatar is
        // built, so the avatar uses only the bare name.
        if (userVo.name.contains(context.getString(com.belrebex.ysx.R.string.from_org))) {
            avatarView.setOrgUserAvatar(userVo.name.replace(context.getString(com.belrebex.ysx.R.string.from_org), ""), null);
        } else {
            avatarView.setOrgUserAvatar(userVo.name, null);
        }
        // Check state is applied first, and then ChatUtils updates the checkbox, avatar and title
        // with the display mode; both calls read the same item at this position.
        ChatUtils.updateUserCheckMap(checkBox, items.get(position), userMap, selectedMap, selectMode, userType);

        ChatUtils.updateUserItemView(checkBox, avatarView, titleView, items.get(position), userType, displayMode);

        return convertView;
    }
}
