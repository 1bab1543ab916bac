/*
 * Shows one level of an organization as department rows (type 0) and user rows (type 1), each tied
 * to an OrgViewItem. Check marks, text colors, badges and status are drawn by ChatUtils helpers
 * from the stored selection state, the two user maps, displayMode, viewFlags and limit. Taps on a
 * department's arrow or checkbox, and on a whole user row, all go to the single listener passed to
 * setSelection. Each of those views carries its position under the R.id.item tag key. Until
 * setSelection runs, the listener, key set and user list are null and are passed on as null.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrgViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<OrgViewItem> orgItems;
    private View.OnClickListener clickListener;
    /**
     * Together with userMapB, displayMode and viewFlags, this map is handed to
     * ChatUtils.updateUserCheckMap to work out a user row's check state.
     */
    private Map<String, IUserVo> userMapA;
    private Map<String, IUserVo> userMapB;
    /**
     * Passed with viewFlags and limit to ChatUtils.updateSelectedUserItem for each user row.
     */
    private List<IUserVo> userList;
    private int displayMode;
    private int viewFlags;
    private int limit;
    /**
     * Used for a department's tick and arrow color through the ChatUtils branch helpers.
     */
    private Set<String> selectedKeys;

    public OrgViewAdapter(Context context, List<OrgViewItem> orgItems, Map<String, IUserVo> userMapA, Map<String, IUserVo> userMapB, int mode, int viewFlags, int limit) {
        this.orgItems = orgItems;
        this.userMapA = userMapA;
        this.userMapB = userMapB;
        this.inflater = LayoutInflater.from(context);
        this.displayMode = mode;
        this.viewFlags = viewFlags;
        this.limit = limit;
    }

    /**
     * Only stores the values; rows use them the next time they are bound.
     */
    public void setSelection(Set<String> selectedKeys, List<IUserVo> userList, View.OnClickListener clickListener) {
        this.selectedKeys = selectedKeys;
        this.userList = userList;
        this.clickListener = clickListener;
    }


    @Override
    public int getCount() {
        return orgItems == null ? 0 : orgItems.size();
    }

    @Override
    public Object getItem(int position) {
        return orgItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two item types, 0 and 1, that getView inflates layouts for.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return orgItems.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // type 0 is a branch row, type 1 is a user row
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.select_department_item2, null);
                    convertView.setTag(new OrgViewAdapter.BranchViewHolder2(convertView));
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.person_select_item, null);
                    convertView.setTag(new OrgViewAdapter.UserViewHolder2(convertView));
                    break;

                default:
                    break;
            }
        }

        switch (type) {
            case 0:
                OrgViewAdapter.BranchViewHolder2 holder2 = (OrgViewAdapter.BranchViewHolder2) convertView.getTag();
                BranchVo branchVo = orgItems.get(position).branchVo;

                holder2.departmentTv.setText(branchVo.name);
                // The position is stored under a key, not as the plain tag, so that the listener
                // can read it back with getTag(R.id.item).
                holder2.nextArrow.setTag(com.belrebex.ysx.R.id.item, position);
                holder2.nextArrow.setOnClickListener(clickListener);
                // The tick depends on both the selected keys and displayMode. The arrow's text
                // color depends only on the keys.
                ChatUtils.updateBranchCheck(holder2.checkBox, selectedKeys, branchVo, displayMode);
                ChatUtils.updateBranchTextColor(holder2.nextArrow, selectedKeys, branchVo);
                holder2.checkBox.setOnClickListener(clickListener);
                holder2.checkBox.setTag(com.belrebex.ysx.R.id.item, position);
                break;

            case 1:
                OrgViewAdapter.UserViewHolder2 userViewHolder = (OrgViewAdapter.UserViewHolder2) convertView.getTag();
                UserVo userVo = orgItems.get(position).userVo;
                // Nothing is bound for an item without a user, and the view is still returned.
                if (userVo == null) {
                    break;
                }
                // An explicit title wins. Failing that, a user without a positive uid shows their
                // mobile; for example, uid 0 with a mobile number shows that number. A normal user
                // with a positive uid and no title hides the field.
                if(userVo.title != null){
                    userViewHolder.title.setVisibility(View.VISIBLE);
                    userViewHolder.title.setText(userVo.title);
                } else if(userVo.uid <= 0){
                    userViewHolder.title.setVisibility(View.VISIBLE);

                    userViewHolder.title.setText(userVo.mobile);
                } else {
                    userViewHolder.title.setVisibility(View.GONE);
                }

                userViewHolder.root.setTag(com.belrebex.ysx.R.id.item, position);
                userViewHolder.root.setOnClickListener(clickListener);
                // A uid is passed to the avatar only when it is positive; otherwise null is
                // passed.
                userViewHolder.avatar.setUserAvatar(userVo.orgId, userVo.name, userVo.uid > 0 ? String.valueOf(userVo.uid) : null);
                // The check state is set from the maps first, then updateSelectedUserItem adjusts
                // the same checkbox, avatar and name from the user list, viewFlags and limit.
                ChatUtils.updateUserCheckMap(userViewHolder.checkBox, userVo, userMapA, userMapB, displayMode, viewFlags);
                ChatUtils.updateSelectedUserItem(userViewHolder.checkBox, userViewHolder.avatar,userViewHolder.name, userVo, userList, viewFlags, limit);
                ChatUtils.setAdminTag(userViewHolder.badge, userVo.orgId, String.valueOf(userVo.uid));

                ChatUtils.updateUserStatus(userViewHolder.avatar, userViewHolder.status, userVo);
                break;

            default:
                break;
        }


        return convertView;
    }

    /**
     * root is the inflated row itself, which is the view that takes the row tap.
     */
    class UserViewHolder2 {
        TextView name;
        TextView title;
        AvatarImageView avatar;
        CheckBox checkBox;
        TextView status;
        ImageView badge;
        View root;

        UserViewHolder2(View view) {
            name = view.findViewById(com.belrebex.ysx.R.id.tv_name);
            title = view.findViewById(com.belrebex.ysx.R.id.tv_title);
            avatar = view.findViewById(com.belrebex.ysx.R.id.img_avatar);
            checkBox = view.findViewById(com.belrebex.ysx.R.id.check_box);
            status = view.findViewById(R.id.tv_status);
            badge = view.findViewById(com.belrebex.ysx.R.id.img_badge);
            root = view;
        }
    }

    class BranchViewHolder2 {
        TextView departmentTv;
        CheckBox checkBox;
        View nextArrow;

        BranchViewHolder2(View view) {
            departmentTv = view.findViewById(R.id.department_tv);
            checkBox = view.findViewById(com.belrebex.ysx.R.id.check_box);
            nextArrow = view.findViewById(R.id.department_next);
        }
    }
}
