/*
 * Shows a list of users, each with an avatar and a name, plus a checkbox when showCheckBox is set.
 * A checkbox is ticked when the user's uid is a key in the map passed to setSelectedMembers. The
 * adapter only reads that map; whoever owns it changes it and then refreshes the list.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.R;
import com.belrebex.router.model.IUserVo;

import java.util.List;
import java.util.Map;

/**
 * 选择成员组件
 */
public class MemberSelectAdapter extends BaseListAdapter<IUserVo> {

    private boolean showCheckBox;
    /**
     * Keyed by uid. It stays null until setSelectedMembers is called, so with showCheckBox true it
     * must be set before any row is drawn.
     */
    private Map<Long, IUserVo> selectedMembers;

    public MemberSelectAdapter(Context context, List<IUserVo> objs, boolean showCheckBox) {
        super(context, objs);
        this.showCheckBox = showCheckBox;
    }

    public void setSelectedMembers(Map<Long, IUserVo> selectedMembers) {
        this.selectedMembers = selectedMembers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.select_member_item_for_mail, null);
        }

        IUserVo user = items.get(position);

        // Both checked states are set on every bind, so a recycled row never keeps the tick of the
        // user it showed before.
        CheckBox checkBox = (CheckBox) ViewFinder.findCachedView(convertView, R.id.check_box);
        if (showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            if (selectedMembers.containsKey(user.getUid())) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        AvatarImageView avatarView = (AvatarImageView) ViewFinder.findCachedView(convertView, R.id.select_member_item_avatar);
        TextView nameView = (TextView) ViewFinder.findCachedView(convertView, R.id.select_member_item_name);

        // The avatar is built from the display name and the uid rather than from an image URL.
        avatarView.setOrgUserAvatar(user.getName(), user.getUid());
        nameView.setText(user.getName());

        return convertView;
    }
}
