/*
 * Shows one paged list of reviews in a RecyclerView, choosing the creator's or the receiver's
 * repository call from the type argument. load(true) restarts at offset 0 and replaces the rows;
 * load(false), called by the auto-load list near its end, asks for the rows after those already
 * held and appends them. The total from each page decides whether more can be loaded, and the
 * empty view shows when nothing is held. Any EventReviewRefresh reloads the first page; the
 * fragment is registered on EventBus only while its view exists.
 */
package com.belrebex.qoffice.biz.recordreview.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.core.eventbus.EventReviewRefresh;
import com.belrebex.protocol.recordreview.RecordReviewPage;
import com.belrebex.protocol.recordreview.SimpleRecordReviewVO;
import com.belrebex.qoffice.biz.recordreview.api.RecordReviewRepository;
import com.belrebex.qoffice.biz.recordreview.detail.ReviewDetailActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of RecordReviewActivity: the reviews I created (type 1) or those sent to me (type 2),
 * paged by the number of rows already shown. Reloads when a review is created or changed.
 */
public class ReviewListFragment extends BaseFragment {

    /**
     * Rows asked for per request; the next offset grows by what actually came back.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rv_list)
    AutoLoadRecyclerView rvList;
    @BindView(R.id.sev_empty)
    StandardEmptyView emptyView;

    /**
     * All loaded rows in display order; the adapter reads this list directly.
     */
    private final List<SimpleRecordReviewVO> reviews = new ArrayList<>();
    private int type;

    public static ReviewListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ReviewListFragment fragment = new ReviewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_review_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        type = getArguments().getInt("type", 1);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(new Adapter());
        rvList.setLoadMoreListener(() -> load(false));
        // Registered here and unregistered in onDestroyView, so a re-created view registers again
        // without being registered twice.
        EventBus.getDefault().register(this);
        load(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread, found by its method name; every refresh event
     * reloads from the start, whatever it carries.
     */
    public void onEventMainThread(EventReviewRefresh event) {
        load(true);
    }

    private void load(boolean first) {
        // Paging by count: with 20 rows held, the next request starts at 20. A total of 45 gives
        // offsets 0, 20 and 40, then hasMore turns false at 45.
        int offset = first ? 0 : reviews.size();
        Observable<RecordReviewPage> page = type == 1
                ? RecordReviewRepository.getInstance().listRecords(offset, PAGE_SIZE)
                : RecordReviewRepository.getInstance().listReceivedRecords(offset, PAGE_SIZE);
        disposables.add(page.compose(RxTransformers.ioToMainDelayError())
                .subscribe(result -> {
                    // Clearing inside the success handler keeps the old rows on screen while a
                    // reload runs, and keeps them if it fails.
                    if (first) {
                        reviews.clear();
                    }
                    if (result.getRecordReviewList() != null) {
                        reviews.addAll(result.getRecordReviewList());
                    }
                    rvList.getAdapter().notifyDataSetChanged();
                    // If the server sends fewer rows than its total claims, hasMore stays true and
                    // the next scroll asks again from the new count.
                    rvList.setHasMore(reviews.size() < result.getTotal());
                    rvList.setLoading(false);
                    emptyView.setVisibility(reviews.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> {
                    rvList.setLoading(false);
                    ToastUtils.showToast(getContext(), e.getMessage());
                }));
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_record_review, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleRecordReviewVO review = reviews.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(review.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(DateTimeUtils.formatTime(review.getGmtModified()));
            // The click opens the review bound here; rebinding the row replaces the listener.
            holder.itemView.setOnClickListener(v -> ReviewDetailActivity.start(getContext(), review.getId()));
        }

        @Override
        public int getItemCount() {
            return reviews.size();
        }
    }
}
