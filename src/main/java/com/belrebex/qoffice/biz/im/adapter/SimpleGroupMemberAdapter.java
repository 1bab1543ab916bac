/*
 * Lists group members with their avatar and name and, when showArrived is set, the same arrived
 * text under every name. Each call to getView binds one member from the list given to the
 * constructor.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.uban.R;

import java.util.List;

/**
 * 群成员简单列表，可显示已接收状态
 */
public class SimpleGroupMemberAdapter extends BaseListAdapter<GroupMemberVo> {

    /**
     * Applies to all rows at once; rows already drawn keep their old state until they are bound
     * again.
     */
    boolean showArrived;

    public SimpleGroupMemberAdapter(Context context, List<GroupMemberVo> members) {
        super(context, members);
    }

    public void setShowArrived(boolean showArrived) {
        this.showArrived = showArrived;
    }

    @Override
    public int getCount() {
        // Counts every member in items, with no header or footer rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, and the views are looked up through
        // ViewFinder's cache.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.simple_list_item_5, null);
        }
        GroupMemberVo member = items.get(position);
        TextView tvTitle = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_title);
        TextView tvSubTitle = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_sub_title);
        AvatarImageView avatarImageView = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.img_avatar);
        avatarImageView.setOrgUserAvatar(member.name, member.uid);
        tvTitle.setText(member.name);
        //是否显示已接收
        if (showArrived) {
            // The text is the same fixed string resource for every member, not a status kept per
            // member.
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(context.getResources().getString(com.belrebex.ysx.R.string.msm_arrived));
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        return convertView;
    }
}
