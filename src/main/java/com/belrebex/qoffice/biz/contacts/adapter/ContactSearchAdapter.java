/*
 * Shows contact search results in a list, using one of two row layouts picked by each result's
 * type: 15 for a department and 1 for a person. The keyword, set in the constructor or later
 * through setKeyword, decides which text is highlighted. The two selection maps, keyed by id,
 * decide which checkboxes appear ticked. Tapping a department's arrow sends an EventSelectPerson
 * carrying that branch to the PersonSelectListener. Ticks and highlights are recomputed from these
 * fields whenever a row is bound, so changes to the maps or the keyword show only when rows are
 * bound again.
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

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.pinyin.PinyinSegment;
import com.belrebex.component.pinyin.PinyinUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.biz.contacts.fragment.PersonSelectListener;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

public class ContactSearchAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Results to display, where each item's type field selects its layout. A null list is treated
     * as empty by getCount.
     */
    private List<SearchResult> items;

    /**
     * Users currently picked, keyed by uid. Only containsKey is used, so the values are never read
     * here.
     */
    private Map<Long, IUserVo> selectedUsers;

    /**
     * Departments currently picked, keyed by departmentId and checked the same way as the user
     * map.
     */
    private Map<Long, IBranchVo> selectedBranches;
    /**
     * Text to highlight in names; it starts empty until the constructor or setKeyword replaces it.
     */
    private String keyword = "";
    /**
     * Receives department arrow taps; when it is null the tap is ignored.
     */
    protected PersonSelectListener callback;


    public ContactSearchAdapter(Context context, String keyword,List<SearchResult> items,
                                Map<Long, IUserVo> selectedUsers,Map<Long, IBranchVo> selectedBranches, PersonSelectListener callback) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedUsers = selectedUsers;
        this.selectedBranches = selectedBranches;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Returning zero for a null list lets the ListView draw an empty list before any results
        // arrive.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays tied to a position and not to a particular
        // result.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value that getItemViewType returns to be below this count. Both
        // types used here, 1 and 15, fit.
        return 21;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the result, so ListView only hands back a recycled view
        // that was inflated for the same row type.
        return items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // type 15 is a branch row, type 1 is a user row
        if (convertView == null) {
            // Inflation and holder creation happen only for a fresh view; a recycled view keeps
            // the holder it was given when first inflated.
            switch (type) {
                case 15:
                    convertView = inflater.inflate(R.layout.select_department_item2, null);
                    convertView.setTag(new ContactSearchAdapter.BranchViewHolder2(convertView));
                    break;

                case 1:
                    convertView = inflater.inflate(R.layout.select_search_user_item, null);
                    convertView.setTag(new ContactSearchAdapter.UserViewHolder2(convertView));
                    break;

                default:
                    break;
            }
        }

        switch (type) {
            case 15:
                ContactSearchAdapter.BranchViewHolder2 holder2 = (ContactSearchAdapter.BranchViewHolder2) convertView.getTag();
                final BranchVo branchVo = items.get(position).branchVo;
                // When the flag is set, a header shows the department's org name. Otherwise the
                // header is hidden, which also clears a header that a recycled view still shows
                // from an earlier row.
                if (items.get(position).multipleChoice) {
                    holder2.headTitle.setVisibility(View.VISIBLE);
                    holder2.headTitle.setText(branchVo.orgName);
                } else {
                    holder2.headTitle.setVisibility(View.GONE);
                }
                // Department names are highlighted with the raw keyword, with no pinyin matching,
                // unlike user names below.
                ChatUtils.setHighlightText(holder2.departmentTv, branchVo.name , keyword);
                holder2.nextArrow.setTag(branchVo);
                // A new listener is attached on every bind and replaces the old one, so a recycled
                // arrow reports the branch of the row it now shows. The listener captures the
                // final branchVo from this bind.
                holder2.nextArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BranchVo branch = (BranchVo) v.getTag();
                        EventSelectPerson callBean = new EventSelectPerson();
                        callBean.branchVo = branchVo;
                        if (callback != null) {
                            callback.onPersonSelected(callBean);
                        }
                    }
                });
                holder2.checkBox.setTag(branchVo);
                // A recycled row is ticked again from the selection, as a user row is below; a
                // null map (the multiple picker's search list gives none) ticks nothing.
                holder2.checkBox.setChecked(selectedBranches != null && selectedBranches.containsKey(branchVo.departmentId));
                holder2.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BranchVo branch = (BranchVo) v.getTag();
                    }
                });
                break;

            case 1:
                ContactSearchAdapter.UserViewHolder2 userViewHolder = (ContactSearchAdapter.UserViewHolder2) convertView.getTag();
                final UserVo userVo = items.get(position).userVo;
                // The header rule is the same as for department rows: show the org name when the
                // flag is set, otherwise hide the header.
                if (items.get(position).multipleChoice) {
                    userViewHolder.headTitle.setVisibility(View.VISIBLE);
                    userViewHolder.headTitle.setText(userVo.orgName);
                } else {
                    userViewHolder.headTitle.setVisibility(View.GONE);
                }


                // The tick is set on every bind so that a recycled row never keeps the previous
                // user's check state.
                userViewHolder.checkBox.setChecked(selectedUsers != null && selectedUsers.containsKey(userVo.uid));
                // Search rows never show the number field.
                userViewHolder.number.setVisibility(View.GONE);
                userViewHolder.avatar.setOrgUserAvatar(userVo.name, String.valueOf(userVo.uid));
                List<PinyinSegment> namePinyinUnits = userVo.getNamePinyinUnits();
                StringBuffer sbr = new StringBuffer();
                String name = userVo.name;
                // For a name match, matchPinyin checks the name and its pinyin units against the
                // keyword and writes the text to highlight into sbr. Only on success is that text
                // highlighted; otherwise the plain name is shown. For any other search type the
                // match lies in the department, so the department name is highlighted with the
                // keyword instead.
                if (userVo.getSearchType() == IUserVo.SearchType.User) {
                    if (PinyinUtils.matchPinyin(namePinyinUnits, name, keyword, sbr)) {
                        ChatUtils.setHighlightText(userViewHolder.title, userVo.name, sbr.toString());
                    } else {
                        userViewHolder.title.setText(userVo.name);
                    }
                    userViewHolder.subTitle.setText(userVo.departName);
                } else {
                    userViewHolder.title.setText(userVo.name);
                    ChatUtils.setHighlightText(userViewHolder.subTitle, userVo.departName, keyword);
                }

                // The subtitle is hidden when the department name is empty, whichever branch above
                // set its text.
                if (TextUtils.isEmpty(userVo.departName)) {
                    userViewHolder.subTitle.setVisibility(View.GONE);
                } else {
                    userViewHolder.subTitle.setVisibility(View.VISIBLE);
                }
                // Badge and status are refreshed per bind from the user's org id and uid, so
                // recycled rows show the current user's state.
                ChatUtils.setAdminTag(userViewHolder.badge, userVo.orgId, String.valueOf(userVo.uid));
                ChatUtils.updateUserStatus(userViewHolder.avatar, userViewHolder.status, userVo);
                break;

            default:
                break;
        }


        return convertView;
    }

    /**
     * Caches a user row's child views once per inflation. The ids come from two different R
     * classes.
     */
    class UserViewHolder2 {
        TextView headTitle;
        CheckBox checkBox;
        TextView title;
        TextView number;
        TextView subTitle;
        AvatarImageView avatar;
        TextView status;
        ImageView badge;

        UserViewHolder2(View view) {
            checkBox = view.findViewById(com.belrebex.ysx.R.id.check_box);
            title = view.findViewById(com.belrebex.ysx.R.id.tv_title);
            headTitle = view.findViewById(com.belrebex.ysx.R.id.tv_head_title);
            number = view.findViewById(R.id.tv_number);
            subTitle = view.findViewById(com.belrebex.ysx.R.id.tv_sub_title);
            avatar = view.findViewById(com.belrebex.ysx.R.id.img_avatar);
            status = view.findViewById(R.id.tv_status);
            badge = view.findViewById(com.belrebex.ysx.R.id.img_badge);
        }
    }

    /**
     * Caches a department row's header, name, checkbox and arrow views.
     */
    class BranchViewHolder2 {
        TextView headTitle;
        TextView departmentTv;
        CheckBox checkBox;
        View nextArrow;

        BranchViewHolder2(View view) {
            headTitle = view.findViewById(com.belrebex.ysx.R.id.tv_head_title);
            departmentTv = view.findViewById(R.id.department_tv);
            checkBox = view.findViewById(com.belrebex.ysx.R.id.check_box);
            nextArrow = view.findViewById(R.id.department_next);

        }
    }

    /**
     * Only stores the new keyword. Rows already on screen keep their old highlight until they are
     * bound again.
     */
    public void setKeyword(String keyword){
        this.keyword = keyword;
    }
}
