/*
 * Shows contact search results for a keyword in a ListView, or a "no result" hint when there are
 * none. Views are looked up by hand in bindViews, and the adapter gets the same results list that
 * setData later clears and refills. A touch listener and a scroll listener share the touching
 * flag, so the keyboard is hidden only while the user is dragging the list. refreshEmptyState
 * switches between the list and the hint, and passes the current keyword to the adapter.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.ContactSearchAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IUserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchMultiFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SelectPersonActivity.PersonSelectCallback,PersonSelectListener {

    public static SearchMultiFragment newInstance() {
        return new SearchMultiFragment();
    }

    private View noResultView;
    private TextView noResultTV;
    private ListView listView;
    private ContactSearchAdapter adapter;

    /**
     * These maps are passed to the adapter as the fields stand when bindViews runs.
     */
    private Map<Long,IUserVo> userMap;
    private Map<Long,IBranchVo> branchMap;


    private List<SearchResult> results = new ArrayList<>();
    private String keyword;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP; scrolls that happen while it is false do not
     * hide the keyboard.
     */
    private boolean         touching;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_search, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        noResultView = view.findViewById(com.belrebex.ysx.R.id.no_result_view);
        noResultTV = (TextView) view.findViewById(com.belrebex.ysx.R.id.tv_no_result);

        listView = (ListView) view.findViewById(R.id.search_listview);
        adapter = new ContactSearchAdapter(getActivity(), keyword,results,userMap,branchMap,this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (touching) {
                    ((AppBaseActivity) getActivity()).hideKeyboard();
                }
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touching = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    touching = false;
                }
                // Returning false lets the ListView still handle the touch for scrolling and item
                // clicks.
                return false;
            }
        });

        refreshEmptyState();
    }


    public void refreshEmptyState() {
        if (noResultView == null || listView == null) return;
        if (results.size() == 0) {
            // With no keyword the hint is left as it was, and only the list is hidden.
            if (!TextUtils.isEmpty(keyword)) {
                noResultView.setVisibility(View.VISIBLE);

                int color = getResources().getColor(R.color.c_brand);
                final SpannableString span = new SpannableString(getString(com.belrebex.ysx.R.string.no_result_hint, keyword));
                Object o = new ForegroundColorSpan(color);
                // Colours keyword.length() characters starting at index 4 of the formatted hint
                // string.
                span.setSpan(o, 4, 4 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultTV.setText(span);
            }
            listView.setVisibility(View.GONE);
        } else {
            noResultView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
        // The adapter is refreshed in both states, so it always uses the current keyword.
        if (adapter != null) {
            adapter.setKeyword(keyword);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike the department fragment, the keyword is replaced even when the new one is null. The
     * same results list object is refilled so the adapter keeps seeing it.
     */
    public void setData(List<SearchResult> _results, String _keyword) {

        keyword=_keyword;
        results.clear();
        if (_results != null&&_results.size()>0) {
            results.addAll(_results);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object o=adapter.getItem(position);
        if (o instanceof SearchResult){
            SearchResult searchResult=(SearchResult)adapter.getItem(position);
            switch (searchResult.type) {
                case 15: {
                    EventSelectPerson eventSelectPerson = new EventSelectPerson();
                    eventSelectPerson.groupId = ((SearchResult) o).groupVo.cid;
                    break;
                }
                case 1: {
                    UserVo userVo = searchResult.userVo;
                    break;
                }
            }
        }

    }

    @Override
    public void refresh() {

        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onPersonSelected(EventSelectPerson person) {

    }

}
