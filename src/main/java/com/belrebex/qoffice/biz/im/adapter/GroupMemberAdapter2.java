/*
 * Binds group members to list rows showing an avatar, a name, an optional sub-title, an alphabet
 * section header, a check box and, in some modes, a role badge and a divider. getView takes the
 * member at a position and applies each setting in turn: the section from the indexer, the
 * sub-title by uid, the current user's greyed state, highlighting, badges and the checked state.
 * Callers set the maps, keyword and listeners through setters, and they pass selectMode and
 * viewMode to the constructor; these two modes decide what each row shows. updateBadge is static
 * and public, and it takes the group, member and image view as arguments.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.letter.GroupMemberIndexer;
import com.belrebex.qoffice.biz.im.model.GroupMemberVo;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Map;

/**
 * 群成员列表，显示头像、角标及选择框
 */
public class GroupMemberAdapter2 extends BaseListAdapter<GroupMemberVo> {


    /**
     * 选中的用户
     */
    private Map<String, GroupMemberVo> checkedMembers;
    /**
     * Gives the section number for each position and the text of each section; when it is null, no
     * section headers are shown.
     */
    private GroupMemberIndexer sectionIndexer;
    /**
     * Set as the click and long-click listeners on each row's content view, whose tag holds the
     * member.
     */
    private View.OnClickListener itemClickListener;
    private View.OnLongClickListener itemLongClickListener;

    /**
     * 模式12下特殊显示的用户
     */
    private Map<String, GroupMemberVo> highlightedMembers;

    /**
     * 二级文字
     */
    private Map<String, String> subTitles;

    /**
     * 选择模式，1 时不显示选择框
     */
    private int selectMode;

    /**
     * 显示模式，决定自己是否可选、角标、分割线及关键字高亮等
     */
    private int viewMode;

    /**
     * 搜索关键字,高亮显示用
     */
    private String keyword;
    /**
     * Group whose department roles or creator decide the badges in modes 9 and 10; while it is
     * null, updateBadge changes nothing.
     */
    private GroupVo group;

    public GroupMemberAdapter2(Context context, List<GroupMemberVo> items, GroupMemberIndexer indexer, int selectMode, int viewMode) {
        super(context, items);
        this.sectionIndexer = indexer;
        this.selectMode = selectMode;
        this.viewMode = viewMode;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(View.OnLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setHighlightedMembers(Map<String, GroupMemberVo> highlightedMembers) {
        this.highlightedMembers = highlightedMembers;
    }

    public void setSubTitles(Map<String, String> subTitles) {
        this.subTitles = subTitles;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCheckedMembers(Map<String, GroupMemberVo> checkedMembers) {
        this.checkedMembers = checkedMembers;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Rows are recycled, so most settings below are applied in both directions, shown or
        // hidden, enabled or disabled.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.phone_list_item, null);
        }

        final GroupMemberVo vo = items.get(position);

        TextView tvTitle = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_title);
        TextView tvSubTitle = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_sub_title);
        AvatarImageView avatarImageView = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.img_avatar);

        CheckBox checkBox = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.check_box);

        View sectionView = ViewFinder.findCachedView(convertView, R.id.section_layout);
        TextView sectionTV = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.contacts_list_item_section_tv);
        // A non-negative section number shows the header with that section's text, while -1 or a
        // missing indexer hides it.
        final int section = sectionIndexer != null ? sectionIndexer.getAlphaSession(position) : -1;
        if (section >= 0) {
            sectionView.setVisibility(View.VISIBLE);
            sectionTV.setText(sectionIndexer.getSessionAlpha(section));
        } else {
            sectionView.setVisibility(View.GONE);
        }

        final View contentView = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.content_layout);

        if (itemClickListener != null) {
            // The member is stored as the tag so the listeners can tell which member was tapped.
            contentView.setTag(vo);
            contentView.setOnClickListener(itemClickListener);
        }
        if (itemLongClickListener != null) {
            contentView.setTag(vo);
            contentView.setOnLongClickListener(itemLongClickListener);
        }


        if (subTitles != null) {
            // Sub-titles are looked up by member uid, and a missing or empty one hides the line.
            String subTitle = subTitles.get(vo.uid);
            if (!TextUtils.isEmpty(subTitle)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(subTitle);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        avatarImageView.setOrgUserAvatar(vo.name, vo.uid);
        //处理自己的显示状态
        if (viewMode == 2 || viewMode == 3) {
            if (vo.uid.equals(AccountManager.getInstance().getUserId())) {
                tvTitle.setTextColor(context.getResources().getColor(R.color.c_gray4));
                avatarImageView.setAlpha(0.7f);
                checkBox.setEnabled(false);
            } else {
                tvTitle.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
                avatarImageView.setAlpha(1.0f);
                checkBox.setEnabled(true);
            }
        }
        tvTitle.setText(vo.name);
        //特殊显示指定的用户
        if (viewMode == 12 && checkedMembers != null) {
            if (highlightedMembers.containsKey(vo.uid)) {
                ChatUtils.setDisabledUserText(vo.name, "", tvTitle, avatarImageView, checkBox);
            } else {
                tvTitle.setText(vo.name);
                tvTitle.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
                avatarImageView.setAlpha(1.0f);
                checkBox.setEnabled(true);
            }
        }

        //显示分割线和角标
        if (viewMode == 9) {
            ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.line).setVisibility(View.VISIBLE);
            ImageView img_badge = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.img_badge);
            updateBadge(group, vo, img_badge);
        }

        if (viewMode == 10) {
            ImageView img_badge = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.img_badge);
            updateBadge(group, vo, img_badge);
            ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.line).setVisibility(View.VISIBLE);
            TextView status = ViewFinder.findCachedView(convertView, R.id.status);
            status.setVisibility(View.GONE);
        }
        // Mode 7 replaces the plain name set above with one that marks the search keyword.
        if (viewMode == 7) {
            ChatUtils.setHighlightText(tvTitle, vo.name, keyword);
            ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.line).setVisibility(View.VISIBLE);
        }
        //选择模式
        if (selectMode == 1) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setVisibility(View.VISIBLE);
            if (checkedMembers != null && checkedMembers.containsKey(vo.uid)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        return convertView;
    }

    /**
     * Shows a badge image for the member in the group, or hides it, and does nothing without a
     * group. The image is hidden first so a recycled row loses any old badge. In a department
     * group, the admin role picks the badge: role 3 gets the department admin tag, roles 0 and 5
     * get the enterprise admin tag, and any other role or -1 gets none. In other groups for which
     * isSecurit is false, only the creator gets a badge.
     */
    public static void updateBadge(GroupVo group, GroupMemberVo vo, ImageView img_badge) {
        if (null == group) {
            return;
        }
        img_badge.setVisibility(View.GONE);
        if (group.isDepartmentGroup()) {
            int role = AccountManager.getInstance().getAdminRole(group.orgId, group.departmentId, vo.uid);
            if (role != -1) {
                switch (role) {
                    case 3:
                        img_badge.setVisibility(View.VISIBLE);
                        img_badge.setImageResource(com.belrebex.ysx.R.drawable.tag_dep_admin);
                        break;
                    case 0:
                    case 5:
                        img_badge.setVisibility(View.VISIBLE);
                        img_badge.setImageResource(com.belrebex.ysx.R.drawable.tag_enterprise_admin);
                        break;
                    default:
                        break;
                }
            }
        } else {
            if (!group.isSecurit()) {
                if (!TextUtils.isEmpty(group.createId) && group.createId.equals(vo.uid)) {
                    img_badge.setVisibility(View.VISIBLE);
                    img_badge.setImageResource(com.belrebex.ysx.R.drawable.tag_qz);
                }
            }
        }
    }
}
