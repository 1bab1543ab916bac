/*
 * Draws one row per TaskUserVO with a checkbox, an avatar and the user's name, for picking
 * members. getView reuses a recycled row when one is offered and otherwise inflates
 * select_member_item; child views are looked up through ViewFinder's cache. A row's checkbox is
 * ticked when the user's uid is a key in the map given to setSelectedUids. That map must be set
 * before the list draws.
 */
package com.belrebex.qoffice.biz.task.taskdetail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class SelectMemberAdapter extends BaseListAdapter<TaskUserVO> {

    /**
     * Only the keys (uids) are read here. The map is held by reference, so the caller's changes
     * show on the next redraw.
     */
    private Map<Long, TaskUserVO> selectedUids;

    public SelectMemberAdapter(Context context, List<TaskUserVO> items) {
        super(context, items);
    }

    public void setSelectedUids(Map<Long, TaskUserVO> selectedUids) {
        this.selectedUids = selectedUids;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(context, R.layout.select_member_item, null);
        }

        TaskUserVO vo = items.get(position);
        CheckBox checkAllBox = (CheckBox) ViewFinder.findCachedView(view, com.belrebex.ysx.R.id.check_box);
        // Both branches set the state, so a recycled row never keeps the tick from the user it
        // showed before.
        if (selectedUids.containsKey(vo.getUid())) {
            checkAllBox.setChecked(true);
        } else {
            checkAllBox.setChecked(false);
        }
        AvatarImageView avatarImageView = (AvatarImageView) ViewFinder.findCachedView(view, R.id.select_member_item_avatar);
        TextView item_name = (TextView) ViewFinder.findCachedView(view, R.id.select_member_item_name);

        avatarImageView.setUserInfo(vo.getName(), vo.getUid());
        item_name.setText(vo.getName());
        return view;
    }

}
