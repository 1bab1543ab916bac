/*
 * Feeds a ListView of mixed search results. Each SearchResult's type field picks the row layout
 * and holder class that getView creates when it first inflates a row, which it stores as the view
 * tag, and then picks how that row is bound. User, contact, service and rolodex rows get a phone
 * icon wired through bindIconClick, which applies one rule for hidden, greyed or clickable icons;
 * user rows also get a chat button. The keyword set by updateData drives highlighting and matching
 * in result rows, so it must be passed together with the list it was searched with. Clicks feed
 * the hosting SearchActivity's history and, for type 1, the frequent-user store.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.common.base.Joiner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.db.generator.Department;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.pinyin.PinyinSegment;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.MessageVO;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.data.RolodexSortKey;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity must be a SearchActivity, because the user and contact click listeners cast it to
 * record search history.
 */
public class SearchResultAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Held by reference, not copied, so appendData adds to the very list the caller passed in.
     */
    private List<SearchResult> items;
    /**
     * Starts empty until updateData runs. An empty keyword is contained in every string, so the
     * group-member scan below then matches every name.
     */
    private String keyword = "";
    private LayoutInflater inflater;

    public SearchResultAdapter(Activity activity, List<SearchResult> searchResultItems) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.items = searchResultItems;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position gives null instead of an IndexOutOfBoundsException.
        if (position < 0 || position >= items.size()) return null;
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // An out-of-range position gives -1, which getView sends to its default branch and renders
        // as an empty View.
        if (position < 0 || position >= items.size()) return -1;
        return items.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever updateData replaces the list.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie between 0 and this count minus
        // one. The highest type handled in getView is 20, so 21 covers types 0 through 20.
        return 21;
    }

    /**
     * Only type 1 records a frequent user. Contact, service and rolodex callers pass their own
     * view types (8, 6 and 9), so their clicks store nothing here.
     */
    private void logSearchClick(int type, String itemId, String itemName) {
        if (type == 1) {
            DataManagerHub.getInstance().getFrequentUserSource().addFrequentUser(itemId, itemName);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only hands back a recycled view of the same view type, so the holder cast from
        // its tag in the second switch matches the layout inflated for that type.
        View view = convertView;
        final int viewType = getItemViewType(position);
        // The first switch inflates a view and its holder only for a fresh row. The second switch
        // binds on every call, so any field set while binding must be set again on each bind, or a
        // recycled row keeps the last row's content.
        if (convertView == null) {
            switch (viewType) {
                case 1:
                    view = inflater.inflate(com.belrebex.uban.R.layout.simple_list_item_1, null);
                    view.setTag(new UserHolder(view));
                    break;
                case 0:
                    view = inflater.inflate(R.layout.search_title_item, null);
                    view.setTag(new TitleHolder(view));
                    break;
                case 6:
                    view = inflater.inflate(R.layout.service_phone_item, null);
                    view.setTag(new ServiceHolder(view));
                    break;
                case 8:
                    view = inflater.inflate(com.belrebex.uban.R.layout.simple_list_item_3, null);
                    ContactHolder holder = new ContactHolder(view);
                    view.setTag(holder);
                    // The status button is hidden once, at inflation, because contact binding
                    // never touches it.
                    holder.status.setVisibility(View.GONE);
                    break;
                case 9:
                    view = inflater.inflate(com.belrebex.uban.R.layout.search_list_item_rolodex, null);
                    view.setTag(new RolodexHolder(view));
                    break;
                case 7:
                // Types 7, 10 and 11 share one layout. Binding shows either the single or the
                // group avatar, depending on the type.
                case 10:
                case 11:
                    view = inflater.inflate(com.belrebex.uban.R.layout.group_search_item, null);
                    view.setTag(new ChatHolder(view));
                    break;
                // Every "more" row shares one layout; only the label set during binding differs.
                case 2:
                case 3:
                case 4:
                case 5:
                case 12:
                case 13:
                case 14:
                case 16:
                case 20:
                    view = inflater.inflate(R.layout.more_item, null);
                    view.setTag(new MoreHolder(view));
                    break;
                case 15:
                    view = inflater.inflate(R.layout.dept_search_item, null);
                    view.setTag(new DepartmentHolder(view));
                    break;
                default:
                    // Unknown types, including the -1 returned for a bad position, get a bare View
                    // with no tag. No case matches them in the second switch, so they come back
                    // blank.
                    view = new View(activity);
            }
        }
        switch (viewType) {
            case 1:
                final UserHolder holder = (UserHolder) view.getTag();
                final UserVo user = items.get(position).userVo;
                final String userId = String.valueOf(user.uid);
                // With multipleChoice set, an organisation header is shown above the row;
                // otherwise it is hidden so a recycled row drops its old header.
                if (items.get(position).multipleChoice) {
                    holder.headTitle.setVisibility(View.VISIBLE);
                    holder.headTitle.setText(user.orgName);
                } else {
                    holder.headTitle.setVisibility(View.GONE);
                }

                // A new listener is set on every bind so the closure captures this row's user and
                // replaces the listener from any recycled row.
                if (user.type == 2) {
                    holder.chatButton.setVisibility(View.GONE);
                } else {
                    holder.chatButton.setVisibility(View.VISIBLE);
                    holder.chatButton.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            ((SearchActivity) activity).addUserHistory(user);
                            // viewType here is always 1, so this click also records the user as a
                            // frequent user before opening the chat.
                            logSearchClick(viewType, userId, user.name);
                            if (viewType == 1) {
                                OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelCaiyunMessClick);
                            } else {
                                OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelShareMessClick);
                            }
                            ChatDetailActivity.startWithMainFlag(activity, userId, user.name, 1, false);
                        }
                    });
                }
                holder.avatar.setOrgUserAvatar(user.name, userId);
                // The pinyin segments of the name let matchPinyin match a keyword typed as pinyin
                // against the name's characters.
                List<PinyinSegment> nameUnits = user.getNamePinyinUnits();
                StringBuffer matchedPinyin = new StringBuffer();
                String phone = "";
                // For a User search type the name is tried first. If it does not match, the
                // keyword is looked for in the phone fields, and then in the numeric custom
                // fields.
                if (user.getSearchType() == IUserVo.SearchType.User) {
                    String name = user.name;
                    // On a match, matchedPinyin is filled with the part of the name that matched,
                    // and that part is what gets highlighted in the title.
                    if (PinyinUtils.matchPinyin(nameUnits, name, keyword, matchedPinyin)) {
                        ChatUtils.setHighlightText(holder.title, user.name, matchedPinyin.toString());
                        phone = getUserPhone(user);
                        holder.number.setText(phone);
                    } else {
                        // Example: keyword "138", no virtualCellPhone, and mobile "13800001111"
                        // gives phone = mobile. Because the phone is non-empty, it is highlighted
                        // in the number view.
                        phone = getMatchingPhone(user, keyword);
                        if (!TextUtils.isEmpty(phone)) {
                            ChatUtils.setHighlightText(holder.number, phone, keyword);
                        } else if (!TextUtils.isEmpty(user.customField)) {
                            try {
                                // customField is parsed as a JSON object of string pairs, with
                                // insertion order kept by the LinkedHashMap.
                                LinkedHashMap customData = (LinkedHashMap) new Gson().fromJson(user.customField, new TypeToken<LinkedHashMap<String, String>>() {
                                }.getType());
                                if (customData != null && customData.size() > 0) {
                                    Set<Map.Entry<String, String>> entrySet = customData.entrySet();
                                    for (Map.Entry entry : entrySet) {
                                        if (TextUtils.isEmpty((String) entry.getValue())) continue;
                                        // Only values made entirely of digits are considered. A
                                        // value containing the keyword is written into the number
                                        // view highlighted; if several match, the last one wins.
                                        if (TextUtils.isDigitsOnly((String) entry.getValue())) {
                                            if (((String) entry.getValue()).contains(keyword)) {
                                                ChatUtils.setHighlightText(holder.number, (String) entry.getValue(), keyword);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                            // phone still takes the default number, because bindPhoneText and the
                            // dial action below need one.
                            phone = getUserPhone(user);
                        } else {
                            phone = getUserPhone(user);
                            holder.number.setText(phone);
                        }
                        holder.title.setText(user.name);
                    }
                    holder.subTitle.setText(user.departName);
                } else {
                    holder.title.setText(user.name);
                    phone = getUserPhone(user);
                    holder.number.setText(phone);
                    ChatUtils.setHighlightText(holder.subTitle, user.departName, keyword);
                }
                // The subtitle is hidden when there is no department, so the row does not show an
                // empty line.
                if (TextUtils.isEmpty(user.departName)) {
                    holder.subTitle.setVisibility(View.GONE);
                } else {
                    holder.subTitle.setVisibility(View.VISIBLE);
                }
                ChatUtils.setAdminTag(holder.badge, user.orgId, userId);
                ChatUtils.updateUserStatus(holder.avatar, holder.status, user);
                // bindPhoneText writes the final number text, masked or not, and returns true when
                // it masked the number. That flag makes bindUserAction grey out the dial icon and
                // leave it with no listener.
                final boolean disable = bindPhoneText(holder.number, phone, user.orgId, userId, keyword);
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.editView.setVisibility(View.GONE);
                // The icon state is set before the own-account check, so hiding buttonLayout below
                // only hides the container; it does not change the icon.
                bindUserAction(user, viewType, holder.phoneIcon, phone, user.name, userId, disable);
                // The signed-in user's own row hides the chat and call buttons. The else branch
                // restores them on a recycled row.
                if (userId.equals(AccountManager.getInstance().getUserId())) {
                    holder.buttonLayout.setVisibility(View.GONE);
                } else {
                    holder.buttonLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                ServiceHolder serviceHolder = (ServiceHolder) view.getTag();
                final ServiceVO serviceVo = items.get(position).serviceVo;
                serviceHolder.subTitle.setText(serviceVo.phone);
                ChatUtils.setHighlightText(serviceHolder.title, serviceVo.subService, keyword);
                // Service rows pass view type 6 and an empty user id, so a click dials without
                // recording a frequent user.
                bindServiceAction(viewType, serviceHolder.phoneIcon, serviceVo.phone, serviceVo.subService, "", false);
                break;
            case 20:
                ((MoreHolder) view.getTag()).text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.chat_record)));
                break;
            case 10:
            case 11:
                ChatHolder chatHolder = (ChatHolder) view.getTag();
                SearchResult item = items.get(position);
                final MessageVO messageVO = item.messageVo;
                String cid = messageVO.cid;
                String name = messageVO.name;
                String content = messageVO.lastMessage;
                int chatType = messageVO.messageType;
                int count = item.messageVo.count;
                // Type 10 shows a single avatar keyed by cid. Type 11 shows a group avatar built
                // from cid parsed as a long.
                if (item.type == 10) {
                    chatHolder.groupAvatar.setVisibility(View.GONE);
                    chatHolder.singleAvatar.setVisibility(View.VISIBLE);
                    chatHolder.title.setText(name);
                    chatHolder.singleAvatar.setOrgUserAvatar(name, cid);
                    // With more than one matching record the subtitle shows the count, for example
                    // 3 records gives the n_chat_record string formatted with 3. With a single
                    // record it shows that message's text with the keyword highlighted.
                    if (count > 1) {
                        chatHolder.subTitle.setText(activity.getString(R.string.n_chat_record, count));
                    } else {
                        ChatUtils.setHighlightText(chatHolder.subTitle, content, keyword);
                    }
                } else if (item.type == 11) {
                    chatHolder.title.setText(name);
                    if (count > 1) {
                        chatHolder.subTitle.setText(activity.getString(R.string.n_chat_record, count));
                    } else {
                        ChatUtils.setHighlightText(chatHolder.subTitle, content, keyword);
                    }
                    chatHolder.groupAvatar.setVisibility(View.VISIBLE);
                    chatHolder.singleAvatar.setVisibility(View.GONE);
                    // A cid that is not a valid long makes Long.valueOf throw
                    // NumberFormatException while the row is bound.
                    chatHolder.groupAvatar.setAvatar(Long.valueOf(messageVO.cid).longValue());
                }
                break;
            case 0:
                TitleHolder titleHolder = (TitleHolder) view.getTag();
                // Title rows show the keyword stored on their own SearchResult, not the adapter's
                // keyword.
                titleHolder.title.setText(items.get(position).keyword);
                break;
            case 4:
                MoreHolder mobileMoreHolder = (MoreHolder) view.getTag();
                mobileMoreHolder.text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.mobile_list)));
                break;
            case 8:
                final ContactHolder contactHolder = (ContactHolder) view.getTag();
                final Contacts contacts = items.get(position).contacts;
                contactHolder.title.setText(contacts.getName());
                contactHolder.subTitle.setText(contacts.getPhoneNumber());
                contactHolder.avatar.setOrgUserAvatar(contacts.getName(), null);
                // The contact's search type picks whether the name or the number carries the
                // highlight. Any other type keeps the plain text set just above.
                switch (contacts.getSearchType()) {
                    case Name:
                        ChatUtils.setHighlightText(contactHolder.title, contacts.getName(), contacts.getMatchKeywords().toString());
                        contactHolder.subTitle.setText(contacts.getPhoneNumber());
                        break;
                    case Number:
                        contactHolder.title.setText(contacts.getName());
                        ChatUtils.setHighlightText(contactHolder.subTitle, contacts.getPhoneNumber(), contacts.getMatchKeywords().toString());
                        break;
                }
                // Contacts pass an empty user id and view type 8, so a call adds contact history
                // but records no frequent user.
                bindContactAction(contacts, viewType, contactHolder.phoneIcon, contacts.getPhoneNumber(), contacts.getName(), "", false);
                break;
            case 5:
                MoreHolder contactMoreHolder = (MoreHolder) view.getTag();
                contactMoreHolder.text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.contact_search_tab)));
                break;
            case 3:
                MoreHolder tribMoreHolder = (MoreHolder) view.getTag();
                tribMoreHolder.text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.my_trib)));
                break;
            case 2:
                MoreHolder serviceMoreHolder = (MoreHolder) view.getTag();
                serviceMoreHolder.text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.public_service_phone)));
                break;
            case 12:
                MoreHolder singleChatMoreHolder = (MoreHolder) view.getTag();
                singleChatMoreHolder.text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.single_chat_record)));
                break;
            case 13:
                MoreHolder groupChatMoreHolder = (MoreHolder) view.getTag();
                groupChatMoreHolder.text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.group_chat_record)));
                break;
            case 15:
                DepartmentHolder branchHolder = (DepartmentHolder) view.getTag();
                BranchVo branchVo = items.get(position).branchVo;
                if (items.get(position).multipleChoice) {
                    branchHolder.headTitle.setVisibility(View.VISIBLE);
                    branchHolder.headTitle.setText(branchVo.orgName);
                } else {
                    branchHolder.headTitle.setVisibility(View.GONE);
                }
                // An empty path, meaning no parent chain of at least two departments, hides the
                // department line.
                String path = getDepartmentPath(branchVo.orgId, branchVo.departmentId);
                if (!TextUtils.isEmpty(path)) {
                    // The path is highlighted in the brand colour, using AppUtils rather than
                    // ChatUtils.
                    branchHolder.department.setText(AppUtils.highlightKeyword(path, keyword, ContextCompat.getColor(activity, com.belrebex.uban.R.color.c_brand)));
                    branchHolder.department.setVisibility(View.VISIBLE);
                } else {
                    branchHolder.department.setVisibility(View.GONE);
                }
                ChatUtils.setHighlightText(branchHolder.title, branchVo.name, keyword);
                break;
            case 16:
                MoreHolder branchMoreHolder = (MoreHolder) view.getTag();
                branchMoreHolder.text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.department)));
                break;
            case 7:
                ChatHolder groupHolder = (ChatHolder) view.getTag();
                GroupVo groupVo = items.get(position).groupVo;
                List<GroupUser> members = groupVo.members;
                List<String> memberNames = groupVo.memberNames;
                List<String> matchedNames = new ArrayList<>();
                String memberText = "";
                // Members whose names contain the keyword, at most 20 taken from memberNames
                if (memberNames != null && memberNames.size() > 0) {
                    for (String memberName : memberNames) {
                        if (!TextUtils.isEmpty(memberName) && memberName.contains(keyword)) {
                            matchedNames.add(memberName);
                        }
                        if (matchedNames.size() >= 20) {
                            break;
                        }
                    }
                    memberText = Joiner.on("\u3001").join(matchedNames);
                } else if (members != null && members.size() > 0) {
                    List<String> matchedUsers = new ArrayList<>();
                    for (GroupUser member : members) {
                        if (member.getUserName() != null && member.getUserName().contains(keyword)) {
                            matchedUsers.add(member.getUserName());
                        }
                    }
                    memberText = Joiner.on("\u3001").join(matchedUsers);
                }
                ChatUtils.setHighlightText(groupHolder.title, groupVo.name, keyword);
                // The subtitle is cleared when no member matched, so a recycled row shows no
                // earlier subtitle.
                if (!TextUtils.isEmpty(memberText)) {
                    // The joined names are placed into the include string resource, and the
                    // keyword is highlighted within the whole result.
                    ChatUtils.setHighlightText(groupHolder.subTitle, activity.getString(R.string.include, memberText), keyword);
                } else {
                    groupHolder.subTitle.setText("");
                }
                groupHolder.singleAvatar.setVisibility(View.GONE);
                groupHolder.groupAvatar.setVisibility(View.VISIBLE);
                // Group rows always use the group avatar, built from the whole GroupVo rather than
                // from an id.
                groupHolder.groupAvatar.setAvatar(groupVo);
                break;
            case 9:
                RolodexHolder rolodexHolder = (RolodexHolder) view.getTag();
                RolodexSortKey sortKey = items.get(position).rolodexItem;
                rolodexHolder.avatar.setUserInfo(sortKey.getKey1(), sortKey.getInfo().getHeadAddress());
                ChatUtils.setHighlightText(rolodexHolder.title, sortKey.getKey1(), keyword);
                ChatUtils.setHighlightText(rolodexHolder.subTitle, sortKey.getKey2(), keyword);
                // The third line shows key4 when isUseAltOrder is set and key3 otherwise. The dial
                // action below always uses key4.
                if (sortKey.isUseAltOrder()) {
                    ChatUtils.setHighlightText(rolodexHolder.numberOrJob, sortKey.getKey4(), keyword);
                } else {
                    ChatUtils.setHighlightText(rolodexHolder.numberOrJob, sortKey.getKey3(), keyword);
                }
                bindServiceAction(viewType, rolodexHolder.phoneIcon, sortKey.getKey4(), sortKey.getKey1(), "", false);
                break;
            case 14:
                MoreHolder rolodexMoreHolder = (MoreHolder) view.getTag();
                rolodexMoreHolder.text.setText(activity.getString(R.string.search_more_category, activity.getString(R.string.single_rolex)));
                break;
        }
        return view;
    }

    // Joins the department chain into a path separated by " < "
    private String getDepartmentPath(long tid, long departId) {
        // getParentDepartments is read from the last entry to the first, with " < " after every
        // name except index 0. Example: [A, B, C] gives "C < B < A".
        String departmentPath = "";
        List<Department> branches = CoreManager.getInstance().getContactsManager().getParentDepartments(tid, departId);
        // A null, empty or single-entry chain leaves the path empty, so the caller hides the
        // department line.
        if (CollectionUtils.isNotEmpty(branches) && branches.size() > 1) {
            for (int i = branches.size() - 1; i >= 0; i--) {
                Department branch = branches.get(i);
                if (i == 0) {
                    departmentPath += branch.getName();
                } else {
                    departmentPath = departmentPath + branch.getName() + " < ";
                }
            }
        }
        return departmentPath;
    }

    // Returns true when the number is shown masked
    private boolean bindPhoneText(TextView phoneText, String phoneNumber, long tid, String viewId, String key) {
        // The mobile permission is checked against viewId only. The masked number still gets the
        // keyword highlighted, so a partial match stays visible.
        if (AccountManager.getInstance().canViewMobile(viewId)) {
            ChatUtils.setHighlightText(phoneText, phoneNumber, key);
            return false;
        } else {
            ChatUtils.setHighlightText(phoneText, ClipboardUtils.maskPhone(phoneNumber), key);
            return true;
        }
    }

    private void bindContactAction(final Contacts contacts, final int viewType, FontIcon phone, final String number, final String phoneName, final String userId, boolean disable) {
        // Clicking records the contact in the activity's search history, dials through ChatUtils
        // with the name as label, and logs the phone-call click event.
        bindIconClick(phone, number, disable, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ((SearchActivity) activity).addContactHistory(contacts);
                logSearchClick(viewType, userId, phoneName);
                ChatUtils.callPhoneWithText(activity, number, phoneName, userId);
                OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelPhoneCallClick);
            }
        });
    }

    private void bindUserAction(final UserVo user, final int viewType, FontIcon phone, final String number, final String phoneName, final String userId, boolean disable) {
        // Clicking records the user in search history and as a frequent user, then dials. The call
        // click event is logged only for type 1 rows.
        bindIconClick(phone, number, disable, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ((SearchActivity) activity).addUserHistory(user);
                logSearchClick(viewType, userId, phoneName);
                ChatUtils.callPhoneWithText(activity, number, phoneName, userId);
                if (viewType == 1) {
                    OfficeEvents.onEvent(ClickEvents.searchResultlistPersonnelCaiyunCallClick);
                }
            }
        });
    }


    /**
     * An empty number hides the icon entirely. A disabled icon is greyed and any listener it
     * had is removed.
     */
    private void bindIconClick(FontIcon phone, final String number, boolean disable, DebouncingOnClickListener clickListener) {
        // The colour is set in both branches, so a recycled icon never keeps the previous row's
        // enabled or greyed colour.
        if (!TextUtils.isEmpty(number)) {
            phone.setVisibility(View.VISIBLE);
            if (disable) {
                // Resources.getColor(int) reads the colour resource for the greyed, disabled
                // state.
                phone.setTextColor(activity.getResources().getColor(R.color.c_gray3));
                phone.setOnClickListener(null);
            } else {
                phone.setTextColor(activity.getResources().getColor(R.color.c_gray5));
                phone.setOnClickListener(clickListener);
            }
        } else {
            phone.setVisibility(View.GONE);
        }
    }

    private void bindServiceAction(final int viewType, FontIcon phone, final String number, final String phoneName, final String userId, boolean disable) {
        // Used by service and rolodex rows, which have no history entry, so a click only dials and
        // reaches logSearchClick.
        bindIconClick(phone, number, disable, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                logSearchClick(viewType, userId, phoneName);
                ChatUtils.callPhoneWithText(activity, number, phoneName, userId);
            }
        });
    }

    /**
     * Returns the first non-empty number, in this fixed priority: virtualCellPhone, mobile,
     * homePhone, workPhone, workPhone2, shortNum, shortNum2. For example, a user with only mobile
     * and workPhone set gets mobile. It returns "" when all are empty.
     */
    private String getUserPhone(UserVo user) {
        String phone = "";
        if (!TextUtils.isEmpty(user.virtualCellPhone)) {
            phone = user.virtualCellPhone;
        } else if (!TextUtils.isEmpty(user.mobile)) {
            phone = user.mobile;
        } else if (!TextUtils.isEmpty(user.homePhone)) {
            phone = user.homePhone;
        } else if (!TextUtils.isEmpty(user.workPhone)) {
            phone = user.workPhone;
        } else if (!TextUtils.isEmpty(user.workPhone2)) {
            phone = user.workPhone2;
        } else if (!TextUtils.isEmpty(user.shortNum)) {
            phone = user.shortNum;
        } else if (!TextUtils.isEmpty(user.shortNum2)) {
            phone = user.shortNum2;
        }
        return phone;
    }

    /**
     * Uses the same priority as getUserPhone, but picks the first field that contains the keyword.
     * Null fields are skipped, and "" means no field matched.
     */
    private String getMatchingPhone(UserVo user, String keyword) {
        String phone = "";
        if (user.virtualCellPhone != null && user.virtualCellPhone.contains(keyword)) {
            phone = user.virtualCellPhone;
        } else if (user.mobile != null && user.mobile.contains(keyword)) {
            phone = user.mobile;
        } else if (user.homePhone != null && user.homePhone.contains(keyword)) {
            phone = user.homePhone;
        } else if (user.workPhone != null && user.workPhone.contains(keyword)) {
            phone = user.workPhone;
        } else if (user.workPhone2 != null && user.workPhone2.contains(keyword)) {
            phone = user.workPhone2;
        } else if (user.shortNum != null && user.shortNum.contains(keyword)) {
            phone = user.shortNum;
        } else if (user.shortNum2 != null && user.shortNum2.contains(keyword)) {
            phone = user.shortNum2;
        }
        return phone;
    }

    /**
     * The list and keyword are replaced together, so rebinding highlights with the keyword that
     * produced these results.
     */
    public void updateData(List<SearchResult> searchResults, String keyword) {
        this.items = searchResults;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void appendData(List<SearchResult> items) {
        // The current list must already be non-null. The keyword is kept, so appended results
        // should come from the same search.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Holds the single text view of a section title row.
     */
    class TitleHolder {
        TextView title;

        TitleHolder(View v) {
            title = (TextView) v.findViewById(R.id.tv_title);
        }
    }

    /**
     * View references for a user row, looked up once per inflated view and reused on every rebind
     * of that view.
     */
    class UserHolder {
        TextView headTitle;
        TextView title;
        TextView subTitle;
        TextView number;
        AvatarImageView avatar;
        TextView status;
        ImageView badge;
        FontIcon phoneIcon;
        View chatButton;
        View buttonLayout;
        View editView;

        UserHolder(View v) {
            headTitle = (TextView) v.findViewById(R.id.tv_head_title);
            title = (TextView) v.findViewById(R.id.tv_title);
            subTitle = (TextView) v.findViewById(R.id.tv_sub_title);
            number = (TextView) v.findViewById(com.belrebex.uban.R.id.tv_number);
            avatar = (AvatarImageView) v.findViewById(R.id.img_avatar);
            status = (TextView) v.findViewById(com.belrebex.uban.R.id.tv_status);
            badge = (ImageView) v.findViewById(R.id.img_badge);
            phoneIcon = (FontIcon) v.findViewById(R.id.img_mobile);
            chatButton = v.findViewById(com.belrebex.uban.R.id.img_chat);
            buttonLayout = v.findViewById(R.id.btn_layout);
            editView = v.findViewById(com.belrebex.uban.R.id.edit_tv);
            // The chat button starts visible. Binding then hides it for user type 2 or shows it
            // again.
            chatButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the label of a "more" row; the label is the only field those rows bind.
     */
    class MoreHolder {
        TextView text;

        MoreHolder(View v) {
            text = (TextView) v.findViewById(R.id.name);
        }
    }

    /**
     * Shared by the group row (type 7) and the chat-record rows (types 10 and 11). Binding toggles
     * which of the two avatar views is visible.
     */
    class ChatHolder {
        TextView title, subTitle, sendTime;
        GroupAvatarItemView groupAvatar;
        AvatarImageView singleAvatar;

        ChatHolder(View v) {
            title = (TextView) v.findViewById(R.id.tv_title);
            subTitle = (TextView) v.findViewById(R.id.tv_sub_title);
            sendTime = (TextView) v.findViewById(com.belrebex.uban.R.id.send_time);
            groupAvatar = (GroupAvatarItemView) v.findViewById(com.belrebex.uban.R.id.img_group_avatar);
            singleAvatar = (AvatarImageView) v.findViewById(com.belrebex.uban.R.id.img_single_avatar);
        }
    }

    /**
     * Holds the title, subtitle and phone icon for a service number row.
     */
    class ServiceHolder {
        TextView title;
        TextView subTitle;
        FontIcon phoneIcon;

        ServiceHolder(View v) {
            title = (TextView) v.findViewById(R.id.tv_title);
            subTitle = (TextView) v.findViewById(R.id.tv_sub_title);
            phoneIcon = (FontIcon) v.findViewById(R.id.img_mobile);
        }
    }

    /**
     * Holds the rolodex row's three text lines, its avatar and its dial icon.
     */
    class RolodexHolder {
        TextView title;
        TextView subTitle;
        TextView numberOrJob;
        AvatarImageView avatar;
        FontIcon phoneIcon;

        RolodexHolder(View v) {
            title = (TextView) v.findViewById(R.id.tv_title);
            subTitle = (TextView) v.findViewById(R.id.tv_sub_title);
            numberOrJob = (TextView) v.findViewById(com.belrebex.uban.R.id.tv_number_or_job);
            avatar = (AvatarImageView) v.findViewById(R.id.img_avatar);
            phoneIcon = (FontIcon) v.findViewById(R.id.img_mobile);
        }
    }

    /**
     * Holds the contact row's views. Its status button is hidden at inflation and never rebound.
     */
    class ContactHolder {
        TextView title;
        TextView subTitle;
        CustomizedButton status;
        AvatarImageView avatar;
        FontIcon phoneIcon;

        ContactHolder(View v) {
            title = (TextView) v.findViewById(R.id.tv_title);
            status = (CustomizedButton) v.findViewById(com.belrebex.uban.R.id.status);
            subTitle = (TextView) v.findViewById(R.id.tv_sub_title);
            avatar = (AvatarImageView) v.findViewById(R.id.img_avatar);
            phoneIcon = (FontIcon) v.findViewById(R.id.img_mobile);
        }
    }

    /**
     * Holds the department row's optional organisation header, its name, and its parent path line.
     */
    class DepartmentHolder {
        TextView headTitle;
        TextView title;
        TextView department;

        DepartmentHolder(View v) {
            headTitle = (TextView) v.findViewById(R.id.tv_head_title);
            title = (TextView) v.findViewById(R.id.tv_title);
            department = (TextView) v.findViewById(R.id.tv_department);
        }
    }
}
