/*
 * Lists group members, each row with a name, an avatar, a cancel control and a divider under every
 * row except the last. A single click listener supplied by the caller serves every cancel control.
 * Each control carries its row position as its tag, which is the only thing that tells the
 * listener which member was chosen.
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

public class GroupMemberAdapter extends BaseListAdapter<GroupMemberVo> {

    /**
     * Shared by every row's cancel view; rows are told apart only by the clicked view's tag.
     */
    View.OnClickListener deleteListener;

    public GroupMemberAdapter(Context context, List<GroupMemberVo> list, View.OnClickListener deleteListener) {
        super(context, list);
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.chat_speak_item, null);
        }

        GroupMemberVo temp = items.get(position);
        TextView tv_title = (TextView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_title);
        AvatarImageView imageView = (AvatarImageView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.img_avatar);
        TextView cancelView = (TextView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.cancel);
        View mark = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.line);

        // The last row hides its divider and all others show it, which also resets a recycled row
        // that was last in an earlier bind.
        if(position == items.size()-1){
            mark.setVisibility(View.GONE);
        }else{
            mark.setVisibility(View.VISIBLE);
        }

        String name = temp.name;
        tv_title.setText(name);
        String uid = temp.uid;
        imageView.setOrgUserAvatar(name, String.valueOf(uid));
        cancelView.setEnabled(true);
        // The position is re-tagged on every bind because recycled views move between positions.
        cancelView.setTag(position);
        cancelView.setOnClickListener(deleteListener);

        return convertView;
    }

}
