/*
 * Shows the first three news items of one type in a RecyclerView, or an empty text when there are
 * none. newInstance stores the type in the arguments. onCreateView reads the type, sets up the
 * adapter and asks NewsPresenter to load that type. The showNews callback then updates the views,
 * and it saves a local list to shared preferences when the list differs from the last non-local
 * one.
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
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.news.SimpleNewsVO;
import com.belrebex.qoffice.biz.main.adapter.NewsAdapter;
import com.belrebex.qoffice.biz.main.presenter.NewsPresenter;
import com.belrebex.qoffice.biz.main.presenter.NewsView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements NewsView {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private NewsAdapter adapter;

    private int type;
    /**
     * Last non-local list received; a local list that matches it is ignored.
     */
    private List<SimpleNewsVO> newsList = new ArrayList<>();

    @Override
    public MvpPresenter createPresenter() {
        return createPresenter4();
    }

    public static NewsFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        NewsFragment newsFragment = new NewsFragment();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    public NewsPresenter createPresenter4() {
        return new NewsPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View target = super.onCreateView(inflater, container, savedInstanceState);
        // getArguments is set only through newInstance, so the fragment must be created there.
        type = getArguments().getInt("type");
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsAdapter(new ArrayList<>(), getContext(),type);
        mRvList.setAdapter(adapter);
        ((NewsPresenter) getPresenter()).loadNews(type);
        return target;
    }

    @Override
    public void showNews(List<SimpleNewsVO> datas, Boolean isLocal) {
        // isLocal is unboxed below, so it must not be null.
        if (datas == null) {
            return;
        }
        if (!isLocal) {
            newsList = datas;
        } else {
            // Local data equal in size and contents to newsList changes nothing and is neither
            // saved nor shown.
            if (datas.size() == newsList.size() && newsList.containsAll(datas)) {
                return;
            }
            // The key includes the type, so each type keeps its own copy, such as news_local_data2
            // for type 2.
            SharedPrefs.getInstance().putObject("news_local_data"+type, datas);

        }

        if (CollectionUtils.isEmpty(datas)) {
            mTvEmpty.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.GONE);

        } else {
            // Example: five items show as the first three, through a subList view of datas.
            List<SimpleNewsVO>temp = datas.size() > 3 ? datas.subList(0, 3): datas ;
            mTvEmpty.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
            adapter.setNews(temp);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_news;
    }
}
