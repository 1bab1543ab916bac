/*
 * Shows contact search results in a list and turns taps on them into EventSelectPerson events
 * passed to dispatchPersonSelected. A caller first hands in results, keyword and selected ids
 * through setSearchResults, then calls refreshView. refreshView switches between the list and a
 * no-result message and pushes the keyword to the adapter. The touching flag is set by the list's
 * touch listener so that the scroll listener hides the keyboard only while the user is dragging. A
 * tapped row either selects a user, picks a group or asks for more results of one category.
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
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.qoffice.biz.contacts.adapter.SearchResultAdapter;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectSearchFragment extends SelectBaseFragment implements AdapterView.OnItemClickListener{
    
    private View noResultView;
    private TextView noResultText;
    private ListView listView;
    private SearchResultAdapter adapter;
    private List<SearchResult> searchResults = new ArrayList<>();    
    private Set<String> selectedIds;
    private String keyword;
    // True while the user's finger is down on the list
    private boolean touching;
    
    public static SelectSearchFragment newInstance() {        
        return new SelectSearchFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_search, container, false);
        initViews(view);
        return view;
    }
    
    private void initViews(View view) {
        noResultView = view.findViewById(com.belrebex.ysx.R.id.no_result_view);
        noResultText = (TextView) view.findViewById(com.belrebex.ysx.R.id.tv_no_result);
        listView = (ListView) view.findViewById(R.id.search_listview);
        // The adapter is built over the searchResults list object itself, so setSearchResults must
        // refill that list rather than replace it. The keyword may still be null here if no search
        // has run before the view is made.
        adapter = new SearchResultAdapter(getActivity(), keyword, searchResults, candidateUsers, selectedUsers, selectMode, maxCount, minCount, selectedIds, listener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                
            }
            
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
               // Only scrolls that happen while a finger is down close the keyboard.
               if (touching) { 
                   ((AppBaseActivity)getActivity()).hideKeyboard();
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
                // Returning false leaves the event unconsumed, so the list still scrolls and still
                // delivers item clicks.
                return false;
            }
        });
        refreshView();
    }
    
    public void refreshView() {
        // Results may arrive before onCreateView has found the views; in that case nothing is
        // drawn until the next call.
        if (noResultView == null || listView == null) {
            return;
        }        
        if (searchResults.size() == 0) {
            if (!TextUtils.isEmpty(keyword)) {
                noResultView.setVisibility(View.VISIBLE);
                int color = getResources().getColor(R.color.c_brand);
                String hint = getString(com.belrebex.ysx.R.string.no_result_hint, keyword);
                SpannableString sString = new SpannableString(hint);
                // Colors keyword.length() characters starting at index 4 of the formatted hint;
                // for the keyword "ann" that is characters 4 to 6.
                sString.setSpan(new ForegroundColorSpan(color), 4, 4 + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                noResultText.setText(sString);
            }            
            // With no results and an empty keyword, the list is hidden but the no-result view
            // keeps whatever visibility it already had.
            listView.setVisibility(View.GONE);            
        } else {
            noResultView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }        
        if (adapter != null) {
            adapter.setKeyword(keyword);
            adapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Only stores the data and redraws nothing, so refreshView must be called afterwards. A null
     * or empty list leaves searchResults empty.
     */
    public void setSearchResults(List<SearchResult> searchResults, String keyword, Set<String> selectedIds) {        
        this.keyword = keyword;
        this.searchResults.clear();
        if (searchResults != null && searchResults.size() > 0) {
            this.searchResults.addAll(searchResults); 
        }        
        this.selectedIds = selectedIds;        
    }
    
    
    private void sendSearchMoreEvent(int searchType) {
        EventSelectPerson event = new EventSelectPerson();
        // Each of the five handled types sets one searchMore flag; any other type still dispatches
        // an event, but with no flag set.
        if (searchType == 5) {
            event.searchMoreUser = true;
        } else if (searchType == 4) {
            event.searchMoreMobile = true;
        } else if (searchType == 14) {
            event.searchMoreRolodex = true;
        } else if (searchType == 3) {
            event.searchMoreTrib = true;
        } else if (searchType == 16) {
            event.searchMoreDept = true;
        }
        dispatchPersonSelected(event);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = adapter.getItem(position);
        // Rows whose item is not a SearchResult are ignored.
        if (obj instanceof SearchResult) {
            SearchResult result = (SearchResult) adapter.getItem(position);
            int type = result.type;
            // Types 3, 4, 5, 14 and 16 ask for more results of their category, 7 selects a group
            // by its groupVo.cid, and 1, 8 and 9 select the row's user; any other type does
            // nothing.
            switch (type) {
                case 3:
                case 5:
                case 4:
                    sendSearchMoreEvent(result.type);
                    break;
                case 7:
                    EventSelectPerson event = new EventSelectPerson();
                    event.groupId = ((SearchResult) obj).groupVo.cid;
                    dispatchPersonSelected(event);
                    break;
                case 14:
                case 16:
                    sendSearchMoreEvent(result.type);
                    break;
                case 1:
                case 8:
                case 9:
                    UserVo userVo = result.userVo;
                    dispatchPersonSelected(new EventSelectPerson(userVo));
                    break;
            }
        }
    }
    
    @Override
    public void refresh() {
        // Before onCreateView the adapter is null, so this does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

}
