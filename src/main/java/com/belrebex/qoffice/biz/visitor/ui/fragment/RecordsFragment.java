/*
 * Shows one type of visit record list, chosen by the type code passed to newInstance, and loads it
 * page by page from VisitApi. Each page is appended to a list shared with RecordAdapter; scrolling
 * to the end requests the next page using the did of the last loaded record as the cursor. Tapping
 * a row opens the visit detail screen, and a visitor event updates the type of a matching loaded
 * record in place. Pending requests are cleared and view bindings released when the view is
 * destroyed.
 */
package com.belrebex.qoffice.biz.visitor.ui.fragment;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.eventbus.EventVisitor;
import com.belrebex.protocol.visitsrvstruct.VisitShortDetail;
import com.belrebex.qoffice.biz.visitor.api.VisitApi;
import com.belrebex.qoffice.biz.visitor.ui.VisitorDetailActivity;
import com.belrebex.qoffice.biz.visitor.ui.adapter.RecordAdapter;
import com.belrebex.ysx.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class RecordsFragment extends MBaseFragment {
    /**
     * The type is kept in the arguments bundle so it is still there when the fragment is
     * recreated.
     */
    public static RecordsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        RecordsFragment fragment = new RecordsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(com.belrebex.base.R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;
    @BindView(R.id.emptyview)
    StandardEmptyView    emptyView;

    Unbinder unbinder12;
    private RecordAdapter adapter;

    private int type;

    private ArrayList<VisitShortDetail> details;

    private VisitApi recordApi;

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments is only non-null when the fragment was built through newInstance.
        type = getArguments().getInt("type");
        recordApi = new VisitApi();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root layout params of the layout are not applied.
        View               view  = inflater.inflate(com.belrebex.uban.R.layout.fragment_record_list, null);
        // This same list instance is given to the adapter below, so pages appended in loadRecords
        // appear in the list once notified.
        details = new ArrayList<>();
        unbinder12 = ButterKnife.bind(this, view);
        setupLoadMore();

        // The success callback uses adapter, which is only assigned further down, so the first
        // result must arrive after this method returns.
        loadRecords(0);

        adapter = new RecordAdapter(getActivity(), details, emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1,
                false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<VisitShortDetail>() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, VisitShortDetail item, int position) {
                // The detail screen gets the record's did, an empty string and its current visit
                // type.
                VisitorDetailActivity.start(RecordsFragment.this.getActivity(), item.getDid(), "", item.getVisitType());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, VisitShortDetail item, int position) {
                // Returning false leaves the long press unhandled.
                return false;
            }
        });

        return view;
    }

    // Pages from the last loaded record, or reloads from the start when there is none
    private void setupLoadMore() {
        recyclerView.setLoadMoreListener(new AutoLoadRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with 20 loaded records the cursor is the did of the record at index
                // 19; with zero or one record the cursor is 0.
                if (CollectionUtils.isNotEmpty(details) && details.size() - 1 > 0) {
                    VisitShortDetail visitShortDetail = details.get(details.size() - 1);
                    loadRecords(visitShortDetail.getDid());
                } else {
                    loadRecords(0);
                }

            }
        });
    }

    private void loadRecords(long did) {
        // The type code selects which record set the server returns and did is the paging cursor,
        // with 0 for the first page; the two middle arguments are always 0 here.
        disposables.add(recordApi.getVisitRecordList(type, 0, 0, did)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new Consumer<Pair<Boolean, ArrayList<VisitShortDetail>>>() {
                    @Override
                    public void accept(Pair<Boolean, ArrayList<VisitShortDetail>> result) throws Exception {
                        // result.first is passed to the list as its has-more flag.
                        recyclerView.setHasMore(result.first);
                        // Pages are only ever appended, never cleared, so the list grows with each
                        // successful load.
                        details.addAll(result.second);
                        // The full refresh also makes the adapter recount items, which updates the
                        // empty view.
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message is shown, as a toast; the error code is ignored.
                        ErrorMessages.handleVisitError(throwable, (code, message) -> showError(code, message));
                    }

                    private void showError(Integer code, String message) {
                        showToast(message);
                    }
                }));
    }


    /**
     * Updates the visit type of the first loaded record whose did matches the event and refreshes
     * the list; nothing happens when the list is empty or no record matches.
     */
    public void onEventMainThread(EventVisitor eventVisitor) {
        if (CollectionUtils.isNotEmpty(details)) {
            for (VisitShortDetail detail : details) {
                if (detail.getDid() == eventVisitor.visitDetailId) {
                    detail.setVisitType(eventVisitor.visitType);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing disposes pending loads so their callbacks cannot touch views after unbind,
        // while leaving the composite usable for the next view.
        disposables.clear();
        // Unbinding nulls recyclerView and emptyView, so nothing may use them after this point.
        unbinder12.unbind();
    }
}
