/*
 * Shows up to three InfoVo items in a list, or an empty label when there are none, fed by
 * InfoPresenter through the showInfo callback. onCreateView sets up the list and adapter, then
 * asks the presenter to load. showInfo takes a flag marking the data as remote or not, and only
 * remote data is written to SharedPrefs.
 */
package com.belrebex.qoffice.biz.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.main.adapter.InfoAdapter;
import com.belrebex.qoffice.biz.main.model.InfoVo;
import com.belrebex.qoffice.biz.main.presenter.InfoPresenter;
import com.belrebex.qoffice.biz.main.presenter.InfoView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends BaseFragment<InfoPresenter> implements InfoView {


    @Override
    public InfoPresenter createPresenter() {
        return new InfoPresenter();
    }

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private InfoAdapter adapter;
    /**
     * Only non-remote results replace this list, so each remote result is compared with the last
     * non-remote one.
     */
    private List<InfoVo> infos = new ArrayList<>();



    @Override
    public int getLayoutResId() {
        return R.layout.fragment_information;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InfoAdapter(new ArrayList<>(), getContext());
        mRvList.setAdapter(adapter);
        // Loading starts only after the adapter is attached, because showInfo hands the items to
        // it.
        getPresenter().loadInfo();
        return view;
    }

    @Override
    public void showInfo(List<InfoVo> infos, Boolean remote) {
        if (infos == null) return;
        // Remote data is checked by size and containsAll: against a kept [a, b], remote [b, a]
        // returns early, while [a, b, c] is cached and drawn.
        if (!remote) {
            this.infos = infos;
        } else {
            // unchanged data needs neither caching nor redrawing
            if (infos.size() == this.infos.size() && this.infos.containsAll(infos)) return;
            // The full remote list is stored, before it is cut to three below.
            SharedPrefs.getInstance().putObject("info_local_data", infos);
        }

        if (CollectionUtils.isEmpty(infos)) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);
        } else {
            if (infos.size() > 3) {
                // subList is a view over the received list, not a copy.
                infos = infos.subList(0, 3);
            }
            mTvEmpty.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
            adapter.setInfos(infos);
        }

    }
}
