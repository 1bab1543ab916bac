/*
 * Renders a list of pinyin-sortable members as rows showing an avatar, a name and a check box that
 * reflects whether the member is in a shared selected list. Section headers come from a
 * MemberPinyinAdapter, which maps a row position to a section index and that index to its letter.
 * The adapter only reads selected, so any code that changes that list must refresh the adapter
 * before the check marks update.
 */
package com.belrebex.qoffice.biz.workbench.meetremind.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.uban.R;

import java.util.List;

public class PinyinMemberAdapter extends BaseListAdapter<PinyinMemberAble> {

    /**
     * This is the same list object the caller passed in, so members the caller adds or removes are
     * seen on the next getView.
     */
    private List<PinyinMemberAble> selected;
    private MemberPinyinAdapter pinyinAdapter;
    private int mode;

    public PinyinMemberAdapter(Context context, List<PinyinMemberAble> items, List<PinyinMemberAble> selected, MemberPinyinAdapter pinyinAdapter, int mode) {
        super(context, items);
        this.selected = selected;
        this.pinyinAdapter = pinyinAdapter;
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.phone_list_item, null);
        }

        final PinyinMemberAble employeeForDB = items.get(position);
        TextView tvTitle = (TextView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_title);
        TextView tvSubTitle = (TextView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_sub_title);
        AvatarImageView imgAvatar = (AvatarImageView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.img_avatar);
        CheckBox checkBox = (CheckBox) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.check_box);
        final View sectionLayout = ViewFinder.findCachedView(convertView, R.id.section_layout);
        TextView sectionTv = (TextView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.contacts_list_item_section_tv);
        // A missing pinyinAdapter yields -1, which hides the header. A non-negative section such
        // as 0 shows the header with the letter returned for section 0.
        int section = pinyinAdapter != null ? pinyinAdapter.getAlphaSession(position) : -1;
        if (section >= 0) {
            sectionLayout.setVisibility(View.VISIBLE);
            sectionTv.setText(pinyinAdapter.getSessionAlpha(section));
        } else {
            sectionLayout.setVisibility(View.GONE);
        }
        imgAvatar.setOrgUserAvatar(employeeForDB.getName(), employeeForDB.getUid());
        tvTitle.setText(employeeForDB.getName());
        // Visibility and checked state are set on every call because convertView may be a recycled
        // row that still carries the previous member's state.
        tvSubTitle.setVisibility(View.GONE);
        checkBox.setVisibility(View.VISIBLE);
        // The box is checked only when selected is non-empty and contains this member by equals.
        // An empty list leaves every box unchecked.
        if (CollectionUtils.isNotEmpty(selected)) {
            if (selected.contains(employeeForDB)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setChecked(false);
        }

        return convertView;
    }
}
