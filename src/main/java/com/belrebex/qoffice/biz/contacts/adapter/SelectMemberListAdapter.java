/*
 * Shows a list of IUserVo members in the same row layout as SelectMemberAdapter, but selection and
 * exclusion are lists rather than maps. Check state comes from ChatUtils.updateUserCheck.
 * ChatUtils.updateUserItemView then adjusts the checkbox, avatar and name using flags and limit.
 * The status view is filled only while showStatus is true, and names are shown as given, with no
 * placeholder.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectMemberListAdapter extends BaseListAdapter<IUserVo> {
    /**
     * Users already picked, given as a list that is passed whole to ChatUtils.updateUserCheck.
     */
    private List<IUserVo> selectedUsers;
    private List<IUserVo> excludedUsers;
    private int mode;
    private int flags;
    private int limit;

    /**
     * Public and true by default. When it is false, the status view keeps whatever it last showed.
     */
    public boolean showStatus = true;

    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
    }

    public SelectMemberListAdapter(Context context, List<IUserVo> items, List<IUserVo> selectedUsers, List<IUserVo> excludedUsers, int mode, int flags, int limit) {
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

        AvatarImageView logoImg = ViewFinder.findCachedView(convertView, R.id.select_member_item_avatar);
        TextView itemName = ViewFinder.findCachedView(convertView, R.id.select_member_item_name);
        TextView status = ViewFinder.findCachedView(convertView, com.belrebex.mail.R.id.member_status);
        // The name is passed as is; unlike SelectMemberAdapter, an empty name gets no placeholder.
        logoImg.setOrgUserAvatar(user.getName(),user.getUid());

        CheckBox cb = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.check_box);
        // The check state is set from the two lists, mode and flags before the row view is
        // finished with flags and limit.
        ChatUtils.updateUserCheck(cb, user, selectedUsers, excludedUsers, mode, flags);

        ChatUtils.updateUserItemView(cb, logoImg, itemName, user, flags, limit);
        if (showStatus) {
            ChatUtils.updateUserStatus(logoImg, status, user);
        }
        return convertView;
    }
}
