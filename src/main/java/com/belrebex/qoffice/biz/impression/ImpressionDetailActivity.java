/*
 * Lists the users who carry a given label in an organization, with pull-to-refresh. start packs
 * orgId and labelStr into the intent. onCreate checks orgId, wires an ImpressionDetailAdapter over
 * the users list and calls loadUsers, which refills that list from UserLabelService and notifies
 * the adapter. onRefresh waits 400 ms, stops the refresh spinner and loads again.
 */
package com.belrebex.qoffice.biz.impression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.biz.impression.adapter.ImpressionDetailAdapter;
import com.belrebex.qoffice.biz.impression.model.LabelUserVo;
import com.belrebex.qoffice.biz.impression.service.UserLabelService;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class ImpressionDetailActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private ImpressionDetailAdapter adapter;
    private UserLabelService labelRepository;
    private long orgId;
    private String labelStr;
    private List<LabelUserVo> users = new ArrayList<>();


    /**
     * labelStr is passed through unchecked and may be null; only orgId is validated in onCreate.
     */
    public static void start(Context context, long orgId, String labelStr) {
        Intent intent = new Intent(context, ImpressionDetailActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("labelStr", labelStr);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impression_detail);
        ButterKnife.bind(this);
        initView();
        labelRepository = UserLabelService.getInstance();
        // The refresh listener is attached before the orgId check, so it is set even when the
        // activity is about to finish.
        refreshLayout.setOnRefreshListener(this);
        orgId = getIntent().getLongExtra("orgId", 0);
        // A missing orgId arrives as 0 and is rejected; the return keeps the adapter setup and the
        // load from running.
        if (orgId <= 0) {
            finish();
            return;
        }
        labelStr = getIntent().getStringExtra("labelStr");
        // The adapter holds this same users list, so loadUsers changes it in place and only
        // notifies.
        adapter = new ImpressionDetailAdapter(ImpressionDetailActivity.this, orgId,labelStr, users);
        recycleView.setLayoutManager(new LinearLayoutManager(ImpressionDetailActivity.this));
        recycleView.setAdapter(adapter);
        loadUsers();
    }


    private void loadUsers() {
        // The loading indicator is hidden in onError or onComplete, not in onNext, so it stays up
        // until the stream ends.
        showLoading();
        labelRepository.observeLabelUsers(orgId, labelStr)
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(new DisposableObserver<List<LabelUserVo>>() {


                    @Override
                    public void onNext(List<LabelUserVo> labelUserVos) {
                        // Clearing before adding makes each emission replace the rows; a null or
                        // empty result shows an empty list.
                        users.clear();
                        if (CollectionUtils.isNotEmpty(labelUserVos)) {
                            users.addAll(labelUserVos);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideLoading();
                        ErrorMessages.handle(throwable, new com.annimon.stream.function.BiConsumer<Integer, String>() {
                            @Override
                            public void accept(Integer integer, String s) {
                                showToast(s);
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The gesture at 0 ms leads at 400 ms to the spinner being turned off and loadUsers
        // starting, so progress from then on comes from showLoading.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                loadUsers();
            }
        }, 400);
    }
}
