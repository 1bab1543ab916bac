/*
 * Fills a CommonAdapter row from simple_list_item_4 for each UserVo: the title shows the user's
 * name, the sub-title is hidden and the avatar is drawn from name and uid.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectAllMemberAdapter extends CommonAdapter<UserVo> {


    public SelectAllMemberAdapter(Context context, List<UserVo> mDatas) {
        super(context, R.layout.simple_list_item_4, mDatas);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    protected void convert(ViewHolder viewHolder, UserVo item) {

        TextView title = (TextView) viewHolder.getView(com.belrebex.ysx.R.id.tv_title);
        TextView subTitle = (TextView) viewHolder.getView(com.belrebex.ysx.R.id.tv_sub_title);
        // Hidden on every bind, since row views are reused.
        subTitle.setVisibility(View.GONE);
        AvatarImageView imageView = (AvatarImageView) viewHolder.getView(com.belrebex.ysx.R.id.img_avatar);
        if (R.id.position == getItemCount() - 1) {
            viewHolder.getView(com.belrebex.ysx.R.id.line).setVisibility(View.GONE);
        } else {
            viewHolder.getView(com.belrebex.ysx.R.id.line).setVisibility(View.VISIBLE);
        }
        title.setText(item.name);
        // String.valueOf gives the uid's text form, e.g. 1001 becomes "1001".
        imageView.setOrgUserAvatar(item.name, String.valueOf(item.uid));
    }
}
