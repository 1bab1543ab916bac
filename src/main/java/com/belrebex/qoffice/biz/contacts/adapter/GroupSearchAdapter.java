/*
 * Renders search results in a ListView. The subtitle highlights the keyword inside remark, the
 * title shows pinyin, and the time column shows sortTime formatted by
 * TimeFormatter.formatMessageTime. A type of 2 shows the group avatar view; any other type shows
 * the single avatar view, so exactly one of the two is visible per row.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.contacts.search.SearchGroup;
import com.belrebex.uban.R;

import java.util.List;

public class GroupSearchAdapter extends BaseListAdapter<SearchGroup> {
	/**
	 * Set only in the constructor; this class has no setter, so a new keyword needs a new adapter.
	 */
	private String keyword;

	public GroupSearchAdapter(Context context, List<SearchGroup> list, String keyword) {
		super(context, list);
		this.keyword = keyword;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(context, R.layout.group_search_item, null);
		}

		TextView tvTitle = (TextView) ViewFinder.findCachedView(view, com.belrebex.ysx.R.id.tv_title);
		TextView tvSubTitle = (TextView) ViewFinder.findCachedView(view, com.belrebex.ysx.R.id.tv_sub_title);
		TextView tvSendTime = (TextView) ViewFinder.findCachedView(view, R.id.send_time);
		tvSendTime.setVisibility(View.VISIBLE);
		GroupAvatarItemView groupAvatarItemView = (GroupAvatarItemView) ViewFinder.findCachedView(view, R.id.img_group_avatar);
		AvatarImageView avatarView = (AvatarImageView) ViewFinder.findCachedView(view, R.id.img_single_avatar);

		SearchGroup group = items.get(i);

		ChatUtils.setHighlightText(tvSubTitle, group.remark, keyword);
		tvTitle.setText(group.pinyin);
		tvSendTime.setText(TimeFormatter.formatMessageTime(group.sortTime));

		// Both avatar views get explicit visibility because rows are recycled. For example, a view
		// first bound to a type 2 row and then reused for a type 1 row must hide the group avatar
		// and show the single avatar.
		if (group.type == 2) {
			groupAvatarItemView.setVisibility(View.VISIBLE);
			avatarView.setVisibility(View.GONE);
			// The group avatar view takes the avatar value as a Long, converted here with
			// Long.valueOf.
			groupAvatarItemView.setAvatar(Long.valueOf(group.avatar));
		} else {
			groupAvatarItemView.setVisibility(View.GONE);
			avatarView.setVisibility(View.VISIBLE);
			avatarView.setOrgUserAvatar(group.pinyin, group.avatar);
		}
		return view;
	}
}
