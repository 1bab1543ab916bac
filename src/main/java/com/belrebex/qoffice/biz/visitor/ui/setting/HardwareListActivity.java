/*
 * Lists the configured devices returned by fetchVisitConf in a RecyclerView through
 * EquInfoAdapter. The list is reloaded every time the screen resumes, so returning from the add or
 * edit screen shows current data. The add button opens HardwareAccessActivity with a "from" of 2,
 * so after a save that screen only closes back here.
 */
package com.belrebex.qoffice.biz.visitor.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.visitsrvstruct.VisitConf;
import com.belrebex.qoffice.biz.visitor.api.VisitApi;
import com.belrebex.qoffice.biz.visitor.ui.adapter.EquInfoAdapter;
import com.belrebex.uban.R;

public class HardwareListActivity extends SwipeBackActivity {


    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;

    private VisitApi visitorApi;
    private EquInfoAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, HardwareListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hardware_list;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        visitorApi = new VisitApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this one call covers both the first load and
        // each refresh.
        loadEquips();
    }

    private void loadEquips() {
        showLoading();
        disposables.add(visitorApi.fetchVisitConf()
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(this::showEquips,
                        this::handleLoadError));
    }

    /**
     * Each load builds a new adapter and layout manager, so the whole list is replaced with the
     * latest data.
     */
    private void showEquips(VisitConf visitConf) throws Exception {
        hideLoading();
        adapter = new EquInfoAdapter(this, visitConf.getEquinfoList());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

    }

    private void handleLoadError(Throwable throwable) throws Exception {
        hideLoading();
        ErrorMessages.handleVisitError(throwable, this::showLoadError);
    }

    private void showLoadError(Integer code, String message) {
        ToastUtils.showToast(this, message);
    }

    @OnClick(R.id.tv_add)
    void add(View view) {
        // Passing 2 makes the add screen simply close after saving, since this screen reloads when
        // it resumes.
        HardwareAccessActivity.start(this, 2);
    }
}
