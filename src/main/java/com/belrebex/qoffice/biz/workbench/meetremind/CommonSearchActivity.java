/*
 * A member picker. launch passes the full member list and the preselected members through
 * IntentWrapper, and complete returns the selection under "selectList" with RESULT_OK. allMembers
 * keeps every member, and displayList is what the list view and letter index show. selectedMembers
 * is shared by reference with the list adapter and the selected-member strip, so each change is
 * followed by a notify. Typing filters displayList by name or pinyin and clearing the text empties
 * it; hiding the search bar restores all members. Select-all replaces the selection with the
 * displayed members.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.qoffice.biz.orderroom.model.PinyinMemberAble;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.RecyclerItemClickListener;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.im.SearchBaseActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.adapter.MemberPinyinAdapter;
import com.belrebex.qoffice.biz.workbench.meetremind.adapter.PinyinMemberAdapter;
import com.belrebex.qoffice.biz.workbench.meetremind.adapter.SelectedMemberAdapter;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择人员的页面，支持搜索和全选
 */
public class CommonSearchActivity extends SearchBaseActivity implements AdapterView.OnItemClickListener {

	private PinyinMemberAdapter searchAdapter;
	private MemberPinyinAdapter indexAdapter;
	private SelectedMemberAdapter selectedAdapter;
	/**
	 * The size of the full list, fixed in onCreate; it is the denominator in every count text and
	 * also sets the strip width.
	 */
	private int totalCount;

	/**
	 * Both adapters hold this same list instance, so it is only cleared and refilled, never
	 * reassigned.
	 */
	private List<PinyinMemberAble> displayList = new ArrayList<>();
	private List<PinyinMemberAble> allMembers = new ArrayList<>();
	/**
	 * Handed to the list adapter and the selected strip by reference, so any change here shows
	 * once they are notified.
	 */
	private ArrayList<PinyinMemberAble> selectedMembers = new ArrayList<>();
	@BindView(com.belrebex.uban.R.id.listview)
	ListView mListView;
	@BindView(com.belrebex.uban.R.id.letter)
	LetterView mLetterView;
	@BindView(com.belrebex.uban.R.id.checkbox_layout)
	View mCheckAllLayout;
	@BindView(R.id.check_box)
	CheckBox mCheckALl;

	public static void launch(Activity activity, List<PinyinMemberAble> allList, List<PinyinMemberAble> selectList, int requestCode) {
		Intent intent = new Intent(activity, CommonSearchActivity.class);
		IntentWrapper.putExtra(intent, "allList", allList);
		IntentWrapper.putExtra(intent, "selectList", selectList);
		activity.startActivityForResult(intent, requestCode);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing or empty member list finishes the page before any view is set up.
		List<PinyinMemberAble> list = (List<PinyinMemberAble>) IntentWrapper.getExtra(getIntent(), "allList");
		if (CollectionUtils.isEmpty(list)) {
			finish();
			return;
		}

		allMembers.addAll(list);
		displayList.addAll(list);
		// Must be set before initView, which passes it to the adapter and uses it to size the
		// strip.
		totalCount = list.size();
		List<PinyinMemberAble> sList = (List<PinyinMemberAble>) IntentWrapper.getExtra(getIntent(), "selectList");
		if (CollectionUtils.isNotEmpty(sList)) {
			selectedMembers.addAll(sList);
		}
		initView();

		updateCompleteText();

	}

	/**
	 * Clearing the search empties the list; the full list is restored only in hideSearchBar.
	 */
	@Override
	protected void onSearchShown() {
		displayList.clear();
		refreshList();
		noResultView.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		super.initView();

		mSearchTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Stored in the base class's keyword field; an empty text does not filter but
				// empties the list through onSearchShown.
				keyword = s.toString();
				if (s.length() > 0) {
					filterMembers(s.toString());
					mSearchCloseView.setVisibility(View.VISIBLE);
				} else {
					mSearchCloseView.setVisibility(View.GONE);
					onSearchShown();
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		mCheckALl.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				// Select-all rebuilds the selection from scratch: checked, it becomes exactly the
				// displayed members; unchecked, it is left empty.
				selectedMembers.clear();
				if (mCheckALl.isChecked()) {
					selectedMembers.addAll(displayList);
					refreshSelection(true);
				} else {
					refreshSelection(false);
				}
				updateCompleteText();
				refreshList();

			}
		});

		// 创建适配器
		indexAdapter = new MemberPinyinAdapter(displayList);
		searchAdapter = new PinyinMemberAdapter(this, displayList, selectedMembers, indexAdapter, totalCount);
		mListView.setAdapter(searchAdapter);
		mListView.setOnItemClickListener(this);

		// 设置右侧字母表和列表的对应关系
		mLetterView.setLetterIndex(indexAdapter);
		mLetterView.bindListView(mListView, null);
		// 使得索引表能够响应用户点击
		mLetterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {

			@Override
			public void onLetterChanged(String s) {
				if (searchAdapter != null) {
					// A letter maps to a section and then to its first row; -1 at either step
					// means the letter has no members. Header rows are added because setSelection
					// counts them.
					int section = indexAdapter.getSectionForItem(s);
					if (section >= 0) {
						int position = indexAdapter.getPositionForSection(section);
						if (position >= 0) {
							mListView.setSelection(position + mListView.getHeaderViewsCount());
						}
					}
				}
			}
		});

		selectedAdapter = new SelectedMemberAdapter(this, selectedMembers);
		mSelectRecyclerView.setAdapter(selectedAdapter);
		mSelectRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Ignores touches that resolve outside the current selection.
				if (position < 0 || position >= selectedMembers.size()) {
					return;
				}

				selectedMembers.remove(position);
				refreshSelection(false);

				// Removing anyone means the selection is no longer complete, so select-all is
				// unchecked.
				if (mCheckALl.isChecked()) {
					mCheckALl.setChecked(false);
				}

			}
		}));

		// The strip takes 70% of the screen width under 100 members, 66% from 100 to 999 and 60%
		// from 1000. On a 1080 px screen with 250 members that is (int)(1080 × 0.66) = 712 px.
		float right = 0.7f;
		if (totalCount >= 1000) {
			right = 0.6f;
		} else if (totalCount >= 100) {
			right = 0.66f;
		}
		int wid = (int) (getResources().getDisplayMetrics().widthPixels * right);
		mSelectRecyclerView.getLayoutParams().width = wid;
	}

	private void refreshSelection(boolean showLastSelectMember) {
		// Returns early if called before initView has created the adapters.
		if (selectedAdapter == null) {
			return;
		}

		// Both this and updateCompleteText write mCompleteView, so whichever runs last decides the
		// text.
		updateSelectedCount(selectedMembers.size(), totalCount);
		selectedAdapter.notifyDataSetChanged();

		if (showLastSelectMember) {
			// After an add, the strip scrolls to the newest member at the end.
			mSelectRecyclerView.scrollToPosition(selectedMembers.size() - 1);
		}
		refreshList();
	}

	@Override
	protected void showSearchBar() {
		super.showSearchBar();
		// Select-all is hidden while searching, so it only ever applies to the full list.
		mCheckAllLayout.setVisibility(View.GONE);
	}

	@Override
	protected void hideSearchBar() {
		super.hideSearchBar();
		// Leaving search puts every member back, undoing any filter or the emptied list.
		displayList.clear();
		displayList.addAll(allMembers);
		refreshList();
		mCheckAllLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void updateSelectedCount(int selectSize, int totalSize) {
		// With no members the button shows only the plain complete label instead of a count.
		if (totalSize == 0) {
			mCompleteView.setText(getString(R.string.complete));
			return;
		}
		mCompleteView.setText(getString(R.string.selected, selectSize, totalSize));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PinyinMemberAble user = displayList.get(position);
		// Toggles membership; contains and remove compare by equals.
		if (selectedMembers.contains(user)) {
			selectedMembers.remove(user);
			refreshSelection(false);
		} else {
			selectedMembers.add(user);
			refreshSelection(true);
		}
		// Only the sizes are compared: with 5 rows shown and 5 members selected, the box becomes
		// checked.
		if (selectedMembers.size() == displayList.size()) {
			mCheckALl.setChecked(true);
		} else {
			mCheckALl.setChecked(false);
		}
		updateCompleteText();
		searchAdapter.notifyDataSetChanged();
	}

	void updateCompleteText() {
		int selectSize = selectedMembers.size();
		// Shows the confirm label followed by, for example, "3/12" for 3 of 12 members.
		mCompleteView.setText(getString(R.string.confirm) + selectSize + "/" + totalCount);
	}

	private void filterMembers(String key) {
		displayList.clear();
		for (PinyinMemberAble m : allMembers) {
			// A member matches when the key is a case-insensitive substring of either the name or
			// the pinyin.
			if (StringUtils.containsIgnoreCase(m.getName(), key)
					|| StringUtils.containsIgnoreCase(m.getPinyin(), key)) {
				displayList.add(m);
			}
		}
		if (displayList.size() == 0) {
			showNoResult(true);
		} else {
			showNoResult(false);
		}
		refreshList();
	}

	private void refreshList() {
		if (searchAdapter != null) {
			// The letter index is rebuilt from displayList before the list is notified, so letters
			// and rows agree.
			indexAdapter.updateIndexer();
			mLetterView.invalidate();
			searchAdapter.notifyDataSetChanged();
		}
	}
	@OnClick(R.id.btn_add)
	void complete() {
		Intent intent = new Intent();
		IntentWrapper.putExtra(intent, "selectList", selectedMembers);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	@Override
	public int getLayoutId() {
		return com.belrebex.uban.R.layout.select_member;
	}
}
