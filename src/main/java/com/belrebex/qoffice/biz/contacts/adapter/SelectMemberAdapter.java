/*
 * Shows a list of UserVo members, each with an avatar, a name, a checkbox and an optional status.
 * Check state comes from ChatUtils.updateUserCheckMap with the selected and excluded maps, mode
 * and flags. ChatUtils.updateUserItem then adjusts the checkbox, avatar and name using flags and
 * limit. An empty name is replaced in the item itself before anything is drawn.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class SelectMemberAdapter extends BaseListAdapter<UserVo> {
    private Map<String, IUserVo> selectedUsers;
    private Map<String, IUserVo> excludedUsers;
    private int mode;
    private int flags;
    private int limit;

    /**
     * Public and true by default. When it is false, the status view is not touched while binding.
     */
    public boolean showStatus = true;

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public SelectMemberAdapter(Context context, List<UserVo> items, Map<String, IUserVo> selectedUsers, Map<String, IUserVo> excludedUsers, int mode, int flags, int limit) {
        super(context, items);
        this.selectedUsers = selectedUsers;
        this.excludedUsers = excludedUsers;
        this.mode = mode;
        this.flags = flags;
        this.limit = limit;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.select_member_item, null);
        }
        IUserVo user = items.get(position);
        // The placeholder name is written into the item through setName, so it stays in the list
        // data after this bind. For example, an empty name becomes the contacts_unknown_user
        // string.
        if (TextUtils.isEmpty(user.getName())) {
            user.setName(context.getString(R.string.contacts_unknown_user));
        }

        AvatarImageView logoImg = ViewFinder.findCachedView(convertView, R.id.select_member_item_avatar);
        TextView itemName = ViewFinder.findCachedView(convertView, R.id.select_member_item_name);
        TextView status = ViewFinder.findCachedView(convertView, com.belrebex.mail.R.id.member_status);
        // The avatar uses the possibly replaced name, so unnamed users get the placeholder in
        // their avatar as well.
        logoImg.setOrgUserAvatar(user.getName(),user.getUid());

        CheckBox cb = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.check_box);
        // Both maps are keyed by String. The check state from them is set before updateUserItem
        // applies flags and limit.
        ChatUtils.updateUserCheckMap(cb, user, selectedUsers, excludedUsers, mode, flags);

        // The cast holds because the list is typed UserVo.
        ChatUtils.updateUserItem(cb, logoImg, itemName, (UserVo) user, flags, limit);
        if (showStatus) {
            ChatUtils.updateUserStatus(logoImg, status, (UserVo) user);
        }
        return convertView;
    }
}
