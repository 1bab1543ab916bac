/*
 * Shows one organisation level as a mixed list of sub-branch rows (type 0) and user rows (type 1),
 * built from OrgViewItem entries. Each layout is inflated once with a matching holder stored in
 * the view tag, and recycled rows reuse that holder. Branch rows expose a next arrow and a
 * checkbox, and user rows expose their whole root view; all of them share one click listener. Each
 * clickable view carries its list position under the R.id.item tag, so the listener can look the
 * entry up again in the item list.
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
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class OrgListAdapter2 extends BaseAdapter {
    private List<OrgViewItem> items;
    private LayoutInflater inflater;
    private Map<Long, IUserVo> userMap;
    private Map<Long, IBranchVo> branchMap;
    /**
     * A single listener serves the branch arrow, the branch checkbox and the user row; it tells
     * them apart by the clicked view and reads the position from its R.id.item tag.
     */
    private View.OnClickListener clickListener;

    public OrgListAdapter2(Context context, List<OrgViewItem> items, Map<Long, IUserVo> userMap,
                           Map<Long, IBranchVo> branchMap, View.OnClickListener clickListener) {
        this.items = items;
        this.userMap = userMap;
        this.branchMap = branchMap;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null item list counts as empty, so the adapter can be attached before data arrives.
        if (null == items) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and are not stable across data changes.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to be in the range 0 to 1
        // here, so OrgViewItem.type must be 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Holders are built only on inflation. ListView recycles rows per view type, so a reused
        // convertView already carries the holder for this type.
        if (convertView == null) {
            // 0: sub branch, 1: user
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.select_department_item2, null);
                    DepartmentViewHolder departmentViewHolder = new DepartmentViewHolder(convertView);
                    convertView.setTag(departmentViewHolder);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.person_select_item, null);
                    UserViewHolder2 userViewHolder = new UserViewHolder2(convertView);
                    convertView.setTag(userViewHolder);
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case 0:
                DepartmentViewHolder departmentViewHolder = (DepartmentViewHolder) convertView.getTag();
                // For a branch row only the name is bound; what a tap means is decided by the
                // shared listener.
                BranchVo branchVo = items.get(position).branchVo;

                departmentViewHolder.departmentView.setText(branchVo.name);

                // The position is stored under the R.id.item key, not the plain tag, because the
                // plain tag of the row root already holds the view holder.
                departmentViewHolder.nextView.setTag(com.belrebex.ysx.R.id.item, position);
                departmentViewHolder.nextView.setOnClickListener(clickListener);

                departmentViewHolder.checkBox.setOnClickListener(clickListener);
                departmentViewHolder.checkBox.setTag(com.belrebex.ysx.R.id.item, position);
                break;
            case 1:
                UserViewHolder2 userViewHolder = (UserViewHolder2) convertView.getTag();

                final UserVo userVo = items.get(position).userVo;
                if (userVo == null) {
                    break;
                }
                userViewHolder.nameView.setText(userVo.name);
                // The line under the name shows the title when there is one. Without a title, a
                // user with uid <= 0 (for example uid 0) shows the mobile number instead, and any
                // other user hides the line.
                if (userVo.title != null) {
                    userViewHolder.titleView.setVisibility(View.VISIBLE);
                    userViewHolder.titleView.setText(userVo.title);
                } else if (userVo.uid <= 0) {
                    userViewHolder.titleView.setVisibility(View.VISIBLE);
                    userViewHolder.titleView.setText(userVo.mobile);
                } else {
                    userViewHolder.titleView.setVisibility(View.GONE);
                }
                userViewHolder.rootView.setTag(com.belrebex.ysx.R.id.item, position);
                userViewHolder.rootView.setOnClickListener(clickListener);

                // A positive uid is passed as a string id for the avatar; otherwise null is passed
                // and only orgId and name are given.
                userViewHolder.avatarView.setUserAvatar(userVo.orgId, userVo.name, userVo.uid > 0 ? String.valueOf(userVo.uid) : null);
                // The admin badge and the online-status view are refreshed on every bind, because
                // a recycled row may belong to a different user.
                ChatUtils.setAdminTag(userViewHolder.badgeView, userVo.orgId, String.valueOf(userVo.uid));
                ChatUtils.updateUserStatus(userViewHolder.avatarView, userViewHolder.statusView, userVo);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Holds the name, checkbox and next-arrow views of a sub-branch row, looked up once per
     * inflated view.
     */
    class DepartmentViewHolder {
        TextView departmentView;
        CheckBox checkBox;
        View nextView;

        DepartmentViewHolder(View rootView) {
            departmentView = rootView.findViewById(R.id.department_tv);
            checkBox = rootView.findViewById(com.belrebex.ysx.R.id.check_box);
            nextView = rootView.findViewById(R.id.department_next);
        }
    }

    /**
     * Holds the views of a user row, plus the root view itself, which receives the row click.
     */
    class UserViewHolder2 {
        TextView nameView;
        TextView titleView;
        AvatarImageView avatarView;
        CheckBox checkBox;
        TextView statusView;
        ImageView badgeView;
        View rootView;

        UserViewHolder2(View rootView) {
            nameView = rootView.findViewById(com.belrebex.ysx.R.id.tv_name);
            titleView = rootView.findViewById(com.belrebex.ysx.R.id.tv_title);
            avatarView = rootView.findViewById(com.belrebex.ysx.R.id.img_avatar);
            checkBox = rootView.findViewById(com.belrebex.ysx.R.id.check_box);
            statusView = rootView.findViewById(R.id.tv_status);
            badgeView = rootView.findViewById(com.belrebex.ysx.R.id.img_badge);
            this.rootView = rootView;
        }
    }
}
