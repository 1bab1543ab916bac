/*
 * Shows an organisation as a ListView built from a flat list of OrgViewItem rows. Each row's type
 * picks one of four layouts: title (0), branch (1), user (2) and member count (3). getView
 * inflates a layout and tags it with a holder only when there is no recycled view, then rebinds
 * the row's views on every call. The adapter also serves as scroll listener, section indexer and
 * pinned header source for a PinnedHeaderListView; section lookups read the parallel sectionTitles
 * and sectionPositions lists. setItems swaps the whole list, and setMemberCount patches the last
 * count row; both refresh the view.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.adapter.ViewHolder;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrgListAdapter extends BaseAdapter implements
        AbsListView.OnScrollListener, SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {

    private Context context;
    private Activity activity;
    private List<OrgViewItem> items;
    private LayoutInflater inflater;
    /**
     * When true, every row gets 10dp of right padding; it is set together with the list through
     * setItems.
     */
    private boolean paddingEnabled = false;

    private boolean loaded = false;
    /**
     * Parallel lists where index i describes section i; sectionPositions must be in ascending
     * order for the binary search in getSectionForPosition.
     */
    private List<String> sectionTitles = new ArrayList<String>();
    private List<Integer> sectionPositions = new ArrayList<Integer>();

    public OrgListAdapter(Context context, Activity activity,
                          List<OrgViewItem> items) {
        this.items = items;
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * ListView needs every value returned by getItemViewType to lie in 0..count-1; the types
     * handled here, 0 to 3, fit within 5.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
     * The view type comes straight from the item, so ListView only hands back recycled views of
     * the same type, and the tag casts below match.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // A fresh view gets its holder stored as the tag; recycled views reuse that holder, so
        // findViewById runs once per inflated row.
        if (convertView == null) {
            switch (type) {
                case 0: // title
                    convertView = inflater.inflate(R.layout.title_item, null);
                    TitleViewHolder2 titleViewHolder = new TitleViewHolder2(convertView);
                    convertView.setTag(titleViewHolder);
                    break;
                case 1: // branch
                    convertView = inflater.inflate(R.layout.department_item, null);
                    BranchViewHolder2 branchViewHolder = new BranchViewHolder2(convertView);
                    convertView.setTag(branchViewHolder);
                    break;
                case 2: // user
                    convertView = inflater.inflate(com.belrebex.uban.R.layout.simple_list_item_4, null);
                    UserViewHolder2 userViewHolder = new UserViewHolder2(convertView);
                    convertView.setTag(userViewHolder);
                    break;
                case 3: // member count
                    convertView = inflater.inflate(R.layout.org_member_size_item, null);
                    ViewHolder memberCountViewHolder = new ViewHolder(context, convertView);
                    convertView.setTag(memberCountViewHolder);
                    break;
                default:
                    break;
            }
        }
        switch (type) {
            case 0:
                TitleViewHolder2 titleViewHolder = (TitleViewHolder2) convertView.getTag();
                // A null title hides the text view. The visible case must be set again because a
                // recycled title row may have been hidden before.
                if (items.get(position).title != null) {
                    titleViewHolder.titleView.setVisibility(View.VISIBLE);
                    titleViewHolder.titleView.setText(items.get(position).title);
                } else {
                    titleViewHolder.titleView.setVisibility(View.GONE);
                }
                break;
            case 1:
                BranchViewHolder2 branchViewHolder = (BranchViewHolder2) convertView.getTag();
                BranchVo branch = items.get(position).branchVo;
                branchViewHolder.nameView.setText(branch.name);
                // Concatenating with an empty string turns the count into text; passing a number
                // to setText(int) would instead look it up as a string resource id.
                branchViewHolder.countView.setText("" + branch.userCounts);

                // 设置最后一个item的底部线隐藏
                branchViewHolder.divider.setVisibility(isNextSameType(position) ? View.VISIBLE : View.GONE);
                break;
            case 2:
                final UserViewHolder2 userViewHolder = (UserViewHolder2) convertView.getTag();
                final UserVo user = items.get(position).userVo;
                // The uid as a string is used for the admin badge, the avatar, the check against
                // the current user and the chat start below.
                final String uid = user.uid + "";
                ChatUtils.setAdminTag(userViewHolder.badgeView, user.orgId, uid);
                // Users who are not logged in get the not activated label on the avatar and have
                // the status text hidden. Logged-in users get the label cleared, which a recycled
                // row needs, and their status text filled by ChatUtils.updateUserText.
                if (!user.isLogin) {
                    userViewHolder.avatarView.setUserStatus(context.getString(R.string.not_activited));
                    userViewHolder.statusView.setVisibility(View.GONE);
                } else {
                    userViewHolder.avatarView.setUserStatus("");
                    ChatUtils.updateUserText(userViewHolder.statusView, user, false);
                }

                userViewHolder.titleView.setText(user.name);
                if (!TextUtils.isEmpty(user.title)) {
                    userViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    userViewHolder.subtitleView.setText(user.title);
                } else {
                    userViewHolder.subtitleView.setVisibility(View.GONE);
                }

                userViewHolder.avatarView.setUserAvatar(user.orgId, user.name, uid);
                userViewHolder.divider.setVisibility(isNextSameType(position) ? View.VISIBLE : View.GONE);

                // 设置我的item，不显示私信
                if (AccountManager.getInstance().getUserId().equals(uid)) {
                    userViewHolder.bidaLayout.setVisibility(View.GONE);
                } else {
                    userViewHolder.bidaLayout.setVisibility(View.VISIBLE);
                    // A new listener is attached on every bind so it captures this row's uid and
                    // user. A click logs the click event and opens the chat through the activity.
                    userViewHolder.bidaLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            OfficeEvents.onEvent(ClickEvents.contactsEnterpriseListIntimeMessageClick);
                            ChatDetailActivity.startBida(activity, uid, user.name);
                        }
                    });
                }
                break;
            case 3:
                ViewHolder memberCountViewHolder = (ViewHolder) convertView.getTag();
                TextView memberCountView = (TextView) memberCountViewHolder.getView(R.id.member_count);
                int memberCount = items.get(position).size;
                // A count of -1 hides the text with INVISIBLE, which keeps its space in the
                // layout. Any other value is formatted into the member_count string.
                if (memberCount == -1) {
                    memberCountView.setVisibility(View.INVISIBLE);
                } else {
                    memberCountView.setVisibility(View.VISIBLE);
                    memberCountView.setText(context.getResources().getString(R.string.member_count, memberCount));
                }
                break;
            default:
                break;
        }
        // The else branch resets the padding because a recycled row may still carry the 10dp from
        // an earlier setItems call with padding on.
        if (paddingEnabled) {
            convertView.setPadding(0, 0, AppUtils.dpToPx(context, 10.0F), 0);
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * Returns true only when the next row has the same type, which controls the divider lines. For
     * example, with rows [title, branch, branch, user], position 1 gives true and position 2 gives
     * false, and the last row always gives false. The second check also rejects positions past the
     * end.
     */
    private boolean isNextSameType(int curPos) {
        if (curPos == (getCount() - 1)) {
            return false;
        }
        if ((curPos + 1) >= getCount()) {
            return false;
        }
        return getItemViewType(curPos) == getItemViewType(curPos + 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Passes the first visible position to the pinned header list so the header can follow the
     * scroll. Any exception thrown by the update is ignored, so scrolling goes on.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            try {
                ((PinnedHeaderListView) view)
                        .updatePinnedHeader(firstVisibleItem);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Out-of-range positions return 0. A position just before the start of the next section
     * returns 2, and every other position returns 1. For example, with sectionPositions [0, 4],
     * position 3 falls in section 0; the next section starts at 4, so the result is 2. Position 1
     * gives 1. In the last section, getPositionForSection returns -1, so the result is 1.
     */
    @Override
    public int getHeaderState(int position) {
        if (position >= 0 && position < getCount()) {
            int realPosition = position;
            int section = getSectionForPosition(realPosition);
            int nextSectionPosition = getPositionForSection(section + 1);
            if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
                return 2;
            }
            return 1;
        } else
            return 0;
    }

    @Override
    public void configureHeader(View header, int position, int alpha) {
        RolodexInfo rolodex = ((RolodexInfo) getItem(position));
        String name = rolodex.getName();
        try {
            PinyinUtils.getFirstLetter(name);
        } catch (Exception e) {
        }
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    /**
     * Returns -1 for any section outside the recorded list, including every section when no
     * sections are recorded.
     */
    @Override
    public int getPositionForSection(int section) {
        if (section < 0 || section >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(section);
    }

    /**
     * Positions outside 0..getCount()-1 give -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= getCount()) {
            return -1;
        }
        // On a miss, binarySearch returns -(insertionPoint)-1, and -index-2 turns that into the
        // section that starts before the position. For example, with sectionPositions [0, 5, 9],
        // position 7 gives -3 and then 1, and an exact hit at position 5 gives 1 directly.
        int index = Arrays.binarySearch(sectionPositions.toArray(), position);
        return index >= 0 ? index : -index - 2;
    }

    /**
     * The holder classes look up their views once per inflated row; getView stores each holder as
     * the view's tag.
     */
    class TitleViewHolder2 {
        TextView titleView;

        TitleViewHolder2(View v) {
            titleView = (TextView) v.findViewById(R.id.tv_title);
        }
    }

    class BranchViewHolder2 {
        View divider;
        TextView nameView;
        TextView countView;

        BranchViewHolder2(View v) {
            divider = v.findViewById(R.id.line);
            nameView = (TextView) v.findViewById(R.id.tv_name);
            countView = (TextView) v.findViewById(R.id.tv_user_count);
        }
    }

    class UserViewHolder2 {
        View divider;
        TextView titleView;
        TextView subtitleView;
        TextView statusView;
        ImageView badgeView;
        AvatarImageView avatarView;
        View bidaLayout;

        UserViewHolder2(View v) {
            divider = v.findViewById(R.id.line);
            titleView = (TextView) v.findViewById(R.id.tv_title);
            subtitleView = (TextView) v.findViewById(R.id.tv_sub_title);
            statusView = (TextView) v.findViewById(com.belrebex.uban.R.id.tv_status);
            badgeView = (ImageView) v.findViewById(R.id.img_badge);
            avatarView = (AvatarImageView) v.findViewById(R.id.img_avatar);
            bidaLayout = v.findViewById(R.id.bida_layout);
        }
    }

    /**
     * Replaces the list reference and the padding flag together, then redraws, so the padding
     * applies to every row at once.
     */
    public void setItems(List<OrgViewItem> items, boolean paddingEnabled) {
        this.items = items;
        this.paddingEnabled = paddingEnabled;
        notifyDataSetChanged();
    }

    /**
     * Walks back from the end and updates only the last item of type 3. For example, with types
     * [0, 1, 3, 2, 3], only index 4 gets the new count. A null or empty list returns without a
     * refresh. A list with no type 3 item still triggers a refresh.
     */
    public void setMemberCount(int count) {
        if (CollectionUtils.isNotEmpty(this.items)) {
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).type == 3) {
                    items.get(i).size = count;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
}
