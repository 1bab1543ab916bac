/*
 * Shows mixed search results in one list: section titles, groups, contacts, and "more" rows for
 * the group and contact categories. Each result's type field selects its layout and holder.
 * getView inflates a layout and attaches a holder only when no view is recycled, then binds the
 * row by the same type. Group and contact rows highlight the current keyword. In selection mode
 * they also show checkboxes, whose state is read from the caller's checked-user map and
 * checked-group set. setShowCheckbox redraws the list at once, while setKeyword only stores the
 * keyword for later binds.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.pinyin.PinyinSegment;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Whether group and contact rows show a selection checkbox.
     */
    private boolean showCheckbox;
    private Context context;
    private LayoutInflater inflater;
    private List<SearchResult> items;
    /**
     * Checked contacts keyed by uid as a string. The map is stored as given, so the caller's later
     * changes show on the next bind; only its keys are read.
     */
    private Map<String, IUserVo> checkedUsers;
    /**
     * Checked groups held as cid strings, shared with the caller in the same way.
     */
    private Set<String> checkedGroups;
    /**
     * Used both to filter group member names and to pick the highlighted text; an empty keyword
     * matches every member name.
     */
    private String keyword = "";

    public SearchResultAdapter(Context context, String keyword, List<SearchResult> items, boolean showCheckbox, Map<String, IUserVo> checkedUsers, Set<String> checkedGroups) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.keyword = keyword;
        this.showCheckbox = showCheckbox;
        this.checkedUsers = checkedUsers;
        this.checkedGroups = checkedGroups;
    }

    public void setShowCheckbox(boolean showCheckbox){
        this.showCheckbox = showCheckbox;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, while the other accessors index the list directly.
        return null == items ? 0 : items.size();
    }


    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reports 21 view types because getItemViewType returns the result's type unchanged, so every
     * type must lie between 0 and 20 for view recycling to work.
     */
    @Override
    public int getViewTypeCount() {
        return 21;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only types 0, 1, 3, 5 and 7 are inflated and bound below.
        int type = getItemViewType(position);

        // A recycled view always has the same type as this position, so its tag already holds the
        // holder that the second switch casts to.
        if (null == convertView) {
            switch (type) {
                // section title
                case 0:
                    convertView = inflater.inflate(R.layout.title_item, null);
                    TitleHolder titleHolder = new TitleHolder(convertView);
                    convertView.setTag(titleHolder);
                    break;
                // group
                case 7:
                    convertView = inflater.inflate(com.belrebex.uban.R.layout.group_search_item, null);
                    GroupHolder groupHolder = new GroupHolder(convertView);
                    convertView.setTag(groupHolder);
                    break;
                // "more" rows for groups and contacts
                case 3:
                case 5:
                    convertView = inflater.inflate(R.layout.more_item, null);
                    MoreHolder holder = new MoreHolder(convertView);
                    convertView.setTag(holder);
                    break;
                // contact
                case 1:
                    convertView = inflater.inflate(com.belrebex.uban.R.layout.select_search_user_item, null);
                    UserHolder userHolder = new UserHolder(convertView);
                    convertView.setTag(userHolder);
                    break;
            }
        }

        switch (type) {
            case 0:
                TitleHolder titleHolder = (TitleHolder) convertView.getTag();
                // Section titles show the result's keyword field as their text.
                titleHolder.title.setText(items.get(position).keyword);
                break;
            case 7:
                GroupHolder groupHolder = (GroupHolder) convertView.getTag();
                GroupVo groupVo = items.get(position).groupVo;
                List<GroupUser> members = groupVo.members;
                List<String> memberNames = groupVo.memberNames;
                List<String> memberList = new ArrayList<>();
                // Member names come from the group's memberNames list when it is non-empty.
                // Otherwise they come from the members list, skipping users without a name.
                String names = "";
                if (null != memberNames && memberNames.size() > 0) {
                    for (String memberName : memberNames) {
                        if (memberName.contains(keyword)) {
                            memberList.add(memberName);
                        }
                    }
                    // Matches are joined in list order. For example, keyword "Al" over "Alan",
                    // "Bob" and "Alice" gives "Alan" and "Alice" with the separator between them.
                    names = Joiner.on("、").join(memberList);
                } else if (null != members && members.size() > 0) {
                    for (GroupUser user : members) {
                        if (null != user.getUserName() && user.getUserName().contains(keyword)) {
                            memberList.add(user.getUserName());
                        }
                    }
                    names = Joiner.on("、").join(memberList);
                }
                ChatUtils.setHighlightText(groupHolder.title, groupVo.name, keyword);
                // Subtitle is cleared when nothing matched, so a recycled row shows no earlier
                // group's member text.
                if (!TextUtils.isEmpty(names)) {
                    ChatUtils.setHighlightText(groupHolder.subTitle, context.getString(R.string.include, names), keyword);
                } else {
                    groupHolder.subTitle.setText("");
                }
                // The checkbox is set in both directions on every bind, so a recycled row never
                // keeps another group's tick.
                if (showCheckbox) {
                    groupHolder.checkBox.setVisibility(View.VISIBLE);
                    if (checkedGroups.contains(String.valueOf(groupVo.cid))) {
                        groupHolder.checkBox.setChecked(true);
                    } else {
                        groupHolder.checkBox.setChecked(false);
                    }
                } else {
                    groupHolder.checkBox.setVisibility(View.GONE);
                }
                // Group rows always hide the single-user avatar and show the composite group
                // avatar.
                groupHolder.singleAvatar.setVisibility(View.GONE);
                groupHolder.avatar.setVisibility(View.VISIBLE);
                groupHolder.avatar.setAvatar(groupVo);
                // Department groups get a special title colour; other groups get the layout's own
                // colour back.
                if (groupVo.isDepartmentGroup()) {
                    // The colour is set in both branches so a recycled row doesn't keep the
                    // department colour.
                    groupHolder.title.setTextColor(ContextCompat.getColor(context, R.color.c_vip));
                } else {
                    groupHolder.title.setTextColor(groupHolder.titleColors);
                }
                break;
            // Both "more" rows share MoreHolder and differ only in the category string placed in
            // the label.
            case 3:
                MoreHolder holder = (MoreHolder) convertView.getTag();
                holder.label.setText(context.getString(R.string.search_more_category, context.getString(R.string.my_trib)));
                break;
            case 5:
                holder = (MoreHolder) convertView.getTag();
                holder.label.setText(context.getString(R.string.search_more_category, context.getString(R.string.contacts_tab)));
                break;
            case 1:
                UserHolder userHolder = (UserHolder) convertView.getTag();
                UserVo userVo = items.get(position).userVo;
                // A contact counts as checked when its uid, as a string, is a key in checkedUsers.
                if (showCheckbox) {
                    userHolder.checkBox.setVisibility(View.VISIBLE);
                    if (checkedUsers.containsKey(String.valueOf(userVo.uid))) {
                        userHolder.checkBox.setChecked(true);
                    } else {
                        userHolder.checkBox.setChecked(false);
                    }
                } else {
                    userHolder.checkBox.setVisibility(View.GONE);
                }
                // A header with the organization name appears only for results flagged
                // multipleChoice.
                if (items.get(position).multipleChoice) {
                    userHolder.headTitle.setVisibility(View.VISIBLE);
                    userHolder.headTitle.setText(userVo.orgName);
                } else {
                    userHolder.headTitle.setVisibility(View.GONE);
                }
                userHolder.avatar.setOrgUserAvatar(userVo.name, String.valueOf(userVo.uid));
                List<PinyinSegment> pinyinSegments = userVo.getNamePinyinUnits();
                StringBuffer pinYinStr = new StringBuffer();
                String title = userVo.name;
                // User searches match against the name, including by pinyin. When matchPinyin
                // matches, it fills pinYinStr with the matched part, and that part is highlighted
                // in the name; without a match the name is shown plain. Other search types instead
                // highlight the keyword in the department name.
                if (userVo.getSearchType() == IUserVo.SearchType.User) {
                    if (PinyinUtils.matchPinyin(pinyinSegments, title, keyword, pinYinStr)) {
                        ChatUtils.setHighlightText(userHolder.title, userVo.name, pinYinStr.toString());
                    } else {
                        userHolder.title.setText(userVo.name);
                    }
                    userHolder.subTitle.setText(userVo.departName);
                } else {
                    userHolder.title.setText(userVo.name);
                    ChatUtils.setHighlightText(userHolder.subTitle, userVo.departName, keyword);
                }
                // The department line is hidden when empty, whichever branch set its text.
                if (TextUtils.isEmpty(userVo.departName)) {
                    userHolder.subTitle.setVisibility(View.GONE);
                } else {
                    userHolder.subTitle.setVisibility(View.VISIBLE);
                }
                // The badge and status views are refreshed on every bind from the user's
                // organization id and uid.
                ChatUtils.setAdminTag(userHolder.badge, userVo.orgId, String.valueOf(userVo.uid));
                ChatUtils.updateUserStatus(userHolder.avatar, userHolder.status, userVo);
                break;
        }

        return convertView;
    }

    /**
     * Doesn't notify the list, so callers must refresh it themselves for the new keyword to
     * appear.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Each holder keeps the child views found once at inflation, so later binds skip the lookups.
     */
    class TitleHolder {
        TextView title;

        TitleHolder(View convertView) {
            title = (TextView) convertView.findViewById(R.id.tv_title);
        }
    }

    class UserHolder {
        TextView title;
        TextView number;
        TextView subTitle;
        TextView status;
        ImageView badge;
        CheckBox checkBox;
        AvatarImageView avatar;
        TextView headTitle;

        UserHolder(View convertView) {
            checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            title = (TextView) convertView.findViewById(R.id.tv_title);
            headTitle = (TextView) convertView.findViewById(R.id.tv_head_title);
            number = (TextView) convertView.findViewById(com.belrebex.uban.R.id.tv_number);
            subTitle = (TextView) convertView.findViewById(R.id.tv_sub_title);
            avatar = (AvatarImageView) convertView.findViewById(R.id.img_avatar);
            status = (TextView) convertView.findViewById(com.belrebex.uban.R.id.tv_status);
            badge = (ImageView) convertView.findViewById(R.id.img_badge);
        }
    }


    class GroupHolder {
        TextView title;
        TextView subTitle;
        TextView sendTime;
        CheckBox checkBox;
        AvatarImageView singleAvatar;
        GroupAvatarItemView avatar;
        /**
         * Read from the layout before any bind changes the title colour, so non-department groups
         * get the original colours back.
         */
        final ColorStateList titleColors;

        GroupHolder(View conventView) {
            title = (TextView) conventView.findViewById(R.id.tv_title);
            titleColors = title.getTextColors();
            subTitle = (TextView) conventView.findViewById(R.id.tv_sub_title);
            sendTime = (TextView) conventView.findViewById(com.belrebex.uban.R.id.send_time);
            avatar = (GroupAvatarItemView) conventView.findViewById(com.belrebex.uban.R.id.img_group_avatar);
            singleAvatar = (AvatarImageView) conventView.findViewById(com.belrebex.uban.R.id.img_single_avatar);
            checkBox = (CheckBox) conventView.findViewById(R.id.check_box);
        }
    }

    class MoreHolder {
        TextView label;

        MoreHolder(View convertView) {
            label = (TextView) convertView.findViewById(R.id.name);
        }
    }
}
