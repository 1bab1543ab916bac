/*
 * Shows a list of department search results and, when the list is empty, a "no result" hint with
 * the keyword in colour. setData has to run before onCreateView, because the adapter is built from
 * the results list, the source branches, the keyword and the level. The results list object is
 * only cleared and refilled, never replaced, so the adapter sees new data after refresh or
 * refreshEmptyState. Tapping a row posts an EventSelectBranch on the default EventBus.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.core.eventbus.EventSelectBranch;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.BranchSelectAdapter;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchDepartmentFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SelectPersonActivity.PersonSelectCallback {

    public static SearchDepartmentFragment newInstance() {
        return new SearchDepartmentFragment();
    }
    private Unbinder binder;

    @BindView(R.id.search_listview)
    ListView mListView;

    @BindView(com.belrebex.ysx.R.id.no_result_view)
    View noResultView;

    @BindView(com.belrebex.ysx.R.id.tv_no_result)
    TextView        noResultTV;

    private BranchSelectAdapter adapter;


    /**
     * The same list instance is handed to the adapter, so setData has to keep changing this object
     * instead of assigning a new list.
     */
    private List<IBranchVo> results = new ArrayList<>();
    private String keyword;
    private int    level;

    private List<IBranchVo> sourceBranches;

    public void setData(List<IBranchVo> source,List<IBranchVo> _results, String _keyword,int _level) {
        sourceBranches=source;
        results.clear();
        if (_results != null) {
            results.addAll(_results);
        }
        // A null keyword leaves the previous keyword in place.
        if(_keyword!=null)
            keyword = _keyword;
        level=_level;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_search, null);
        binder = ButterKnife.bind(this, view);
        adapter = new BranchSelectAdapter(getActivity(), results,sourceBranches,keyword,level);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);
        refreshEmptyState();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binder != null) {
            binder.unbind();
        }
    }



    public void refreshEmptyState() {
        // Returns early before the views are bound or after they are unbound.
        if (noResultView == null || mListView == null) return;
        if (results.size() == 0) {
            noResultView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);

            int color=getResources().getColor(R.color.c_brand);
            SpannableString span = new SpannableString(getString(com.belrebex.ysx.R.string.no_result_hint,keyword));
            // Colours keyword.length() characters starting at index 4 of the formatted hint
            // string.
            span.setSpan(new ForegroundColorSpan(color),4,4+keyword.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noResultTV.setText(span);
        } else {
            noResultView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                // The adapter gets the current keyword, since it may have changed after the
                // adapter was built.
                adapter.setKeyword(keyword);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void refresh() {

        if(adapter!=null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions outside the results list are ignored.
        if(position<0||position>=results.size())
            return;
        EventSelectBranch eventSelectBranch = new EventSelectBranch();
        eventSelectBranch.branchVo = results.get(position);
        // isNext false marks this event as a selection of the branch itself.
        eventSelectBranch.isNext = false;
        EventBus.getDefault().post(eventSelectBranch);
    }
}
