/*
 * Renders a mixed search-result list, where the type code of each SearchResult selects the layout
 * and holder: section titles, org users, phone contacts, rolodex cards, branches, groups and "more
 * in category" rows. The current keyword drives the highlighting: through pinyin matching for user
 * names, and through ChatUtils.setHighlightText elsewhere. User checkboxes are synced through
 * ChatUtils.updateUserCheckMap with userMap and userNameMap. Branch check state comes from
 * selectedTags. Branch taps are not applied here; they are sent as EventSelectPerson objects to
 * the PersonSelectListener, which owns the selection change.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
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
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.contacts.fragment.PersonSelectListener;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortKey;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchResultAdapter extends BaseAdapter {
    private Context context;
    private List<SearchResult> results;
    private LayoutInflater inflater;
    /**
     * Both maps are passed to ChatUtils.updateUserCheckMap for every user-like row (codes 1, 8 and
     * 9) to decide the checkbox state.
     */
    private Map<String, IUserVo> userMap;
    private Map<String, IUserVo> userNameMap;
    /**
     * Selection mode; the value 1 is treated as single selection, in which the branch checkbox
     * ignores taps.
     */
    private int mode;
    /**
     * Flag set tested with ChatUtils.hasFlagEmail and passed to the ChatUtils row helpers. In
     * getView a local named type shadows it, which is why the flags are read as this.type there.
     */
    private int type;
    /**
     * The constructor overwrites this initial value with its keyword argument.
     */
    private String keyword = "";
    /**
     * Tags of the branches already selected, matched against BranchVo.getTag(); read when binding
     * branch rows and again inside their click handlers.
     */
    private Set<String> selectedTags;
    /**
     * Passed as the display-mode argument of ChatUtils.updateUserItemView.
     */
    private int showFlag;

    /**
     * May be null; each click handler checks it before sending an event.
     */
    protected PersonSelectListener listener;

    public SearchResultAdapter(Context context, String keyword, List<SearchResult> results, Map<String, IUserVo> userMap, Map<String, IUserVo> userNameMap,
                               int mode, int type, int showFlag, Set<String> selectedTags, PersonSelectListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.results = results;
        this.userMap = userMap;
        this.userNameMap = userNameMap;
        this.mode = mode;
        this.type = type;
        this.keyword = keyword;
        this.showFlag = showFlag;
        this.selectedTags = selectedTags;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null result list counts as empty.
        if (null == results) {
            return 0;
        }
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        // ListView requires every type code from getItemViewType to be below this count; the codes
        // used in getView go up to 16.
        return 21;
    }

    @Override
    public int getItemViewType(int position) {
        return results.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Several codes share one layout: 1, 8 and 9 use the user row; 3, 4, 5, 14 and 16 use the
        // "more" row; 0, 7 and 15 each have their own layout. ListView recycles per type code, so
        // a reused view carries the holder built for that code.
        if (convertView == null) {
            switch (type) {
                case 0:
                    convertView = inflater.inflate(R.layout.title_item, null);
                    TitleViewHolder2 titleViewHolder2 = new TitleViewHolder2(convertView);
                    convertView.setTag(titleViewHolder2);
                    break;
                case 1:
                case 8:
                case 9:
                    convertView = inflater.inflate(com.belrebex.uban.R.layout.select_search_user_item, null);
                    SearchUserViewHolder searchUserViewHolder = new SearchUserViewHolder(convertView);
                    convertView.setTag(searchUserViewHolder);
                    break;
                case 3:
                case 4:
                case 5:
                case 14:
                case 16:
                    convertView = inflater.inflate(R.layout.more_item, null);
                    MoreViewHolder2 moreViewHolder = new MoreViewHolder2(convertView);
                    convertView.setTag(moreViewHolder);
                    break;
                case 15:
                    convertView = inflater.inflate(com.belrebex.uban.R.layout.select_department_item2, null);
                    BranchViewHolder2 branchViewHolder2 = new BranchViewHolder2(convertView);
                    convertView.setTag(branchViewHolder2);
                    break;
                case 7:
                    convertView = inflater.inflate(com.belrebex.uban.R.layout.group_search_item, null);
                    GroupViewHolder2 groupViewHolder2 = new GroupViewHolder2(convertView);
                    convertView.setTag(groupViewHolder2);
                    break;
            }
        }

        switch (type) {
            case 0:
                TitleViewHolder2 titleViewHolder2 = (TitleViewHolder2) convertView.getTag();
                // Title rows show the result's keyword field as the section heading.
                titleViewHolder2.titleView.setText(results.get(position).keyword);
                break;
            case 1:
                SearchUserViewHolder searchUserViewHolder = (SearchUserViewHolder) convertView.getTag();
                final UserVo userVo = results.get(position).userVo;
                // When results from several organisations are mixed, the user's organisation name
                // is shown as a header above the row; otherwise the header is hidden, because a
                // recycled row may still show one.
                if (results.get(position).multipleChoice) {
                    searchUserViewHolder.headTitleView.setVisibility(View.VISIBLE);
                    searchUserViewHolder.headTitleView.setText(userVo.orgName);
                }else {
                    searchUserViewHolder.headTitleView.setVisibility(View.GONE);
                }

                // The email line appears only when the type flags ask for email and the user has a
                // non-empty email; both other paths hide it.
                if (ChatUtils.hasFlagEmail(this.type)) {
                    if (!TextUtils.isEmpty(userVo.email)) {
                        searchUserViewHolder.numberView.setVisibility(View.VISIBLE);
                        searchUserViewHolder.numberView.setText(userVo.email);
                    } else {
                        searchUserViewHolder.numberView.setVisibility(View.GONE);
                    }
                } else {
                    searchUserViewHolder.numberView.setVisibility(View.GONE);
                }

                searchUserViewHolder.avatarView.setOrgUserAvatar(userVo.name, String.valueOf(userVo.uid));

                List<PinyinSegment> pinyins = userVo.getNamePinyinUnits();
                // Filled by PinyinUtils.matchPinyin with the part of the name that matched the
                // keyword, which is then highlighted.
                StringBuffer buffer = new StringBuffer();
                String nameTemp = userVo.name;

                // This runs before the title text is set, so the name or highlight written below
                // is what the title shows after this bind.
                ChatUtils.updateUserItemView(searchUserViewHolder.checkBox, searchUserViewHolder.avatarView, searchUserViewHolder.titleView,
                        userVo, this.type, this.showFlag);

                // A User search type means the hit was on the person. The name is matched directly
                // or through its pinyin segments, and on a match the matched text is highlighted;
                // otherwise the plain name is shown. For any other search type the name stays
                // plain and the keyword is highlighted in the department name.
                if (userVo.getSearchType() == IUserVo.SearchType.User) {
                    if (PinyinUtils.matchPinyin(pinyins, nameTemp, keyword, buffer)) {
                        ChatUtils.setHighlightText(searchUserViewHolder.titleView, userVo.name, buffer.toString());
                    } else {
                        searchUserViewHolder.titleView.setText(userVo.name);
                    }
                    searchUserViewHolder.subTitleView.setText(userVo.departName);
                } else {
                    searchUserViewHolder.titleView.setText(userVo.name);
                    ChatUtils.setHighlightText(searchUserViewHolder.subTitleView, userVo.departName, keyword);
                }

                // The subtitle is hidden after its text is set whenever the department name is
                // empty, so an empty line takes no space.
                if (TextUtils.isEmpty(userVo.departName)){
                    searchUserViewHolder.subTitleView.setVisibility(View.GONE);
                }else {
                    searchUserViewHolder.subTitleView.setVisibility(View.VISIBLE);
                }

                // The checkbox state is derived from the two user maps, the selection mode and the
                // type flags.
                ChatUtils.updateUserCheckMap(searchUserViewHolder.checkBox, userVo, userMap, userNameMap, mode, this.type);

                ChatUtils.setAdminTag(searchUserViewHolder.badgeView, userVo.orgId, String.valueOf(userVo.uid));
                // The admin badge and the presence status are refreshed per bind, because a
                // recycled row may belong to another user.
                ChatUtils.updateUserStatus(searchUserViewHolder.avatarView, searchUserViewHolder.statusView, userVo);
                break;
            case 15:
                BranchViewHolder2 branchViewHolder2 = (BranchViewHolder2) convertView.getTag();
                final BranchVo branch = results.get(position).branchVo;

                // As with user rows, the organisation header is shown only for results mixed
                // across organisations.
                if (results.get(position).multipleChoice) {
                    branchViewHolder2.headTitleView.setVisibility(View.VISIBLE);
                    branchViewHolder2.headTitleView.setText(branch.orgName);
                }else {
                    branchViewHolder2.headTitleView.setVisibility(View.GONE);
                }

                // The check state and the colour of the next arrow both depend on whether this
                // branch, as found in selectedTags, is already chosen.
                ChatUtils.updateBranchCheck(branchViewHolder2.checkBox, selectedTags, branch, mode);
                ChatUtils.updateBranchTextColor(branchViewHolder2.nextView, selectedTags, branch);
                ChatUtils.setHighlightText(branchViewHolder2.departmentView, branch.name, keyword);

                // The branch is put in the view's tag so the click handler can read it from the
                // clicked view.
                branchViewHolder2.nextView.setTag(branch);
                branchViewHolder2.nextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening a branch is refused when an ancestor branch or the branch itself
                        // is already selected. Otherwise an event with branchVo set is sent,
                        // asking the listener to navigate into it.
                        BranchVo intoBranch = (BranchVo) v.getTag();

                        if (ChatUtils.isParentSelected(selectedTags, intoBranch)) {
                            return;
                        }

                        if (selectedTags.contains(intoBranch.getTag())) {
                            return;
                        }

                        EventSelectPerson eventSelectPerson = new EventSelectPerson();
                        eventSelectPerson.branchVo = branch;

                        if (listener != null) {
                            listener.onPersonSelected(eventSelectPerson);
                        }

                    }
                });

                branchViewHolder2.checkBox.setTag(branch);
                branchViewHolder2.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // single selection mode does not allow selecting branches
                        if (mode == 1) {
                            return;
                        }

                        // The branch comes from the checkbox tag set during this bind, not from
                        // the row position.
                        BranchVo selectBranch = (BranchVo) v.getTag();

                        // A branch whose parent is already selected cannot be toggled on its own.
                        if (ChatUtils.isParentSelected(selectedTags, selectBranch)) {
                            return;
                        }

                        EventSelectPerson eventSelectPerson = new EventSelectPerson();
                        eventSelectPerson.selectBranch = selectBranch;
                        // isAdd is true only when the branch's tag is missing from selectedTags.
                        // For example, if selectedTags holds "a" and the branch tag is "a", isAdd
                        // is false and the listener is asked to remove it.
                        eventSelectPerson.isAdd = !selectedTags.contains(selectBranch.getTag());

                        if (listener != null) {
                            listener.onPersonSelected(eventSelectPerson);
                        }
                    }
                });
                break;
            case 3:
                MoreViewHolder2 moreViewHolder2 = (MoreViewHolder2) convertView.getTag();
                // Each "more" row code fills the same search_more_category format with a different
                // category name: 3 my_trib, 4 mobile_list, 5 contacts_tab, 14 single_rolex, 16
                // department.
                moreViewHolder2.nameView.setText(context.getString(R.string.search_more_category, context.getString(R.string.my_trib)));
                break;
            case 8:
                // Phone-contact rows reuse the user layout but hide the organisation header and
                // the email line, and show the contact's name and phone number.
                SearchUserViewHolder searchUserViewHolder2 = (SearchUserViewHolder) convertView.getTag();
                searchUserViewHolder2.headTitleView.setVisibility(View.GONE);
                searchUserViewHolder2.numberView.setVisibility(View.GONE);
                Contacts contacts = results.get(position).contacts;
                searchUserViewHolder2.titleView.setText(contacts.getName());
                searchUserViewHolder2.subTitleView.setText(contacts.getPhoneNumber());
                searchUserViewHolder2.avatarView.setOrgUserAvatar(contacts.getName(), null);

                // The checkbox and row-state helpers take the result's userVo, not the Contacts
                // object shown in the texts.
                ChatUtils.updateUserItemView(searchUserViewHolder2.checkBox, searchUserViewHolder2.avatarView, searchUserViewHolder2.titleView,
                        results.get(position).userVo, this.type, this.showFlag);

                // The search type says which field matched: Name highlights the name and Number
                // highlights the phone number, each using matchKeywords converted with toString.
                // Any other value keeps the plain texts set above.
                switch (contacts.getSearchType()) {
                    case Name:
                        ChatUtils.setHighlightText(searchUserViewHolder2.titleView, contacts.getName(), contacts.getMatchKeywords().toString());
                        searchUserViewHolder2.subTitleView.setText(contacts.getPhoneNumber());
                        break;
                    case Number:
                        searchUserViewHolder2.titleView.setText(contacts.getName());
                        ChatUtils.setHighlightText(searchUserViewHolder2.subTitleView, contacts.getPhoneNumber(), contacts.getMatchKeywords().toString());
                        break;
                }
                ChatUtils.updateUserCheckMap(searchUserViewHolder2.checkBox, results.get(position).userVo, userMap, userNameMap, mode, this.type);
                break;

            case 4:
                MoreViewHolder2 moreViewHolder3 = (MoreViewHolder2) convertView.getTag();
                moreViewHolder3.nameView.setText(context.getString(R.string.search_more_category, context.getString(R.string.mobile_list)));
                break;
            case 5:
                MoreViewHolder2 moreViewHolder4 = (MoreViewHolder2) convertView.getTag();
                moreViewHolder4.nameView.setText(context.getString(R.string.search_more_category, context.getString(R.string.contacts_tab)));
                break;
            case 9:
                // Rolodex rows reuse the user layout and take the avatar from
                // getInfo().getHeadAddress(), with key1 as the highlighted title.
                SearchUserViewHolder searchUserViewHolder4 = (SearchUserViewHolder) convertView.getTag();
                searchUserViewHolder4.headTitleView.setVisibility(View.GONE);
                searchUserViewHolder4.numberView.setVisibility(View.GONE);
                RolodexSortKey rolodexItem = results.get(position).rolodexItem;
                searchUserViewHolder4.avatarView.setUserInfo(rolodexItem.getKey1(), rolodexItem.getInfo().getHeadAddress());
                ChatUtils.setHighlightText(searchUserViewHolder4.titleView, rolodexItem.getKey1(), keyword);

                ChatUtils.updateUserItemView(searchUserViewHolder4.checkBox, searchUserViewHolder4.avatarView, searchUserViewHolder4.titleView,
                        results.get(position).userVo, this.type, this.showFlag);

                // When isUseAltOrder is set, the subtitle shows key4 instead of key2; either one
                // is highlighted with the keyword.
                if (rolodexItem.isUseAltOrder()) {
                    ChatUtils.setHighlightText(searchUserViewHolder4.subTitleView, rolodexItem.getKey4(), keyword);
                } else {
                    ChatUtils.setHighlightText(searchUserViewHolder4.subTitleView, rolodexItem.getKey2(), keyword);
                }

                ChatUtils.updateUserCheckMap(searchUserViewHolder4.checkBox, results.get(position).userVo, userMap, userNameMap, mode, this.type);
                break;
            case 14:
                MoreViewHolder2 moreViewHolder6 = (MoreViewHolder2) convertView.getTag();
                moreViewHolder6.nameView.setText(context.getString(R.string.search_more_category, context.getString(R.string.single_rolex)));
                break;
            case 16:
                MoreViewHolder2 moreViewHolder5 = (MoreViewHolder2) convertView.getTag();
                moreViewHolder5.nameView.setText(context.getString(R.string.search_more_category, context.getString(R.string.department)));
                break;
            case 7:
                GroupViewHolder2 groupViewHolder2 = (GroupViewHolder2) convertView.getTag();
                // Group rows list only the member names that contain the keyword. The stored
                // memberNames list is preferred; only when it is null or empty are the names of
                // the GroupUser entries used. Names are joined with "、". For example, with keyword
                // "Li" and names Li Lei, Wang and Li Na, the line reads "Li Lei、Li Na". The
                // contains check is case-sensitive.
                GroupVo groupVo = results.get(position).groupVo;

                List<GroupUser> groupUsers = groupVo.members;
                List<String> groupNames = groupVo.memberNames;
                List<String> filterNames = new ArrayList<>();
                String member = "";

                if (groupNames != null && groupNames.size() > 0) {
                    for (String name : groupNames) {
                        if (name.contains(keyword)) {
                            filterNames.add(name);
                        }
                    }
                    member = Joiner.on("、").join(filterNames);
                } else if (groupUsers != null && groupUsers.size() > 0){
                    List<String> nameList = new ArrayList<>();
                    for (GroupUser groupUser : groupUsers) {
                        // GroupUser entries without a user name are skipped before matching.
                        if (groupUser.getUserName() != null && groupUser.getUserName().contains(keyword)) {
                            nameList.add(groupUser.getUserName());
                        }
                    }
                    member = Joiner.on("、").join(nameList);
                }

                ChatUtils.setHighlightText(groupViewHolder2.titleView, groupVo.name, keyword);
                // When member is empty, the subtitle is cleared so a recycled row shows no old
                // text.
                if (!TextUtils.isEmpty(member)) {
                    ChatUtils.setHighlightText(groupViewHolder2.subTitleView, context.getString(R.string.include, member), keyword);
                } else {
                    groupViewHolder2.subTitleView.setText("");
                }

                // Group rows always show the composite group avatar and hide the single avatar.
                groupViewHolder2.singleAvatarView.setVisibility(View.GONE);
                groupViewHolder2.groupAvatarView.setVisibility(View.VISIBLE);
                groupViewHolder2.groupAvatarView.setAvatar(groupVo);
                break;
        }

        return convertView;
    }

    /**
     * The new keyword is read only when rows are bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holds the heading text of a section-title row.
     */
    class TitleViewHolder2 {
        TextView titleView;

        TitleViewHolder2(View rootView) {
            titleView = rootView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the label of a "more in category" row.
     */
    class MoreViewHolder2 {
        TextView nameView;

        public MoreViewHolder2(View rootView) {
            nameView = (TextView) rootView.findViewById(R.id.name);
        }
    }

    /**
     * Shared by user, phone-contact and rolodex rows; each type hides or fills the optional header
     * and email views itself.
     */
    class SearchUserViewHolder {
        TextView titleView;
        AvatarImageView avatarView;
        CheckBox checkBox;
        TextView headTitleView;
        TextView subTitleView;
        TextView statusView;
        ImageView badgeView;
        TextView numberView;

        SearchUserViewHolder(View rootView) {
            checkBox = (CheckBox) rootView.findViewById(R.id.check_box);
            titleView = rootView.findViewById(R.id.tv_title);
            headTitleView = rootView.findViewById(R.id.tv_head_title);
            numberView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.tv_number);
            subTitleView = (TextView) rootView.findViewById(R.id.tv_sub_title);
            avatarView = rootView.findViewById(R.id.img_avatar);
            statusView = rootView.findViewById(com.belrebex.uban.R.id.tv_status);
            badgeView = rootView.findViewById(R.id.img_badge);
        }
    }

    /**
     * Holds the views of a branch row, including the optional organisation header.
     */
    class BranchViewHolder2 {
        TextView headTitleView;
        TextView departmentView;
        CheckBox checkBox;
        View nextView;

        BranchViewHolder2(View rootView) {
            headTitleView = rootView.findViewById(R.id.tv_head_title);
            departmentView = rootView.findViewById(com.belrebex.uban.R.id.department_tv);
            checkBox = rootView.findViewById(R.id.check_box);
            nextView = rootView.findViewById(com.belrebex.uban.R.id.department_next);
        }
    }

    /**
     * Holds the views of a group row; only the title, subtitle and both avatar views are set
     * during binding.
     */
    class GroupViewHolder2 {
        TextView titleView;
        TextView subTitleView;
        TextView sendTimeView;
        AvatarImageView singleAvatarView;
        GroupAvatarItemView groupAvatarView;

        GroupViewHolder2(View rootView) {
            titleView = rootView.findViewById(R.id.tv_title);
            subTitleView = rootView.findViewById(R.id.tv_sub_title);
            sendTimeView = rootView.findViewById(com.belrebex.uban.R.id.send_time);
            groupAvatarView = rootView.findViewById(com.belrebex.uban.R.id.img_group_avatar);
            singleAvatarView = rootView.findViewById(com.belrebex.uban.R.id.img_single_avatar);
        }
    }
}
