/*
 * Shows a paged list of content items for one portal component, with pull-to-refresh and
 * load-more. onCreate wires the refresh widget and recycler view, reads the component from the
 * intent extra "portal_module_entity" and requests the first page through the presenter. Refresh
 * resets the page counter to 1 and load-more advances it, and both rebuild the query in
 * loadContent. The presenter answers with showPortalContent or onMessage, and each of these stops
 * both loading indicators. Subclasses supply the row adapter, built over the shared contentItems
 * list, and a fallback title.
 */
package com.belrebex.qoffice.biz.homepage.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.AutoLoadRecyclerView;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.protocol.portal.ContentQuery;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.homepage.adapter.PortalDivider;
import com.belrebex.qoffice.biz.homepage.b.PortalContentPresenter;
import com.belrebex.qoffice.biz.homepage.b.PortalContentView;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePortalListActivity extends SwipeBackActivity implements SwipeRefreshLayout.OnRefreshListener, AutoLoadRecyclerView.OnLoadMoreListener, PortalContentView{

    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.recycle_view)
    AutoLoadRecyclerView loadRecyclerView;

    @BindView(R.id.refresh_widget)
    SwipeRefreshLayout refreshWidget;

    private CommonAdapter adapter;

    /**
     * Shared with the subclass adapter, which is built over this same list, so changes made here
     * show up after notifyDataSetChanged.
     */
    protected ArrayList<PortalContentVo.ContentItem> contentItems = new ArrayList<>();

    /**
     * 1-based page counter; page 1 means the next result replaces the list instead of being
     * appended to it.
     */
    private int page = 1;
    /**
     * Size requested for each page, and also the threshold showPortalContent uses to detect the
     * last page.
     */
    private int pageSize = 20;
    /**
     * Read from the intent in onCreate and reused for every refresh and load-more.
     */
    private PortalComponentVo componentVo;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_portal_list;
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    public PortalContentPresenter newPresenter() {
        return new PortalContentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are touched only after this call.
        initView();

        refreshWidget.setVisibility(View.VISIBLE);
        refreshWidget.setColorSchemeResources(R.color.c_brand, com.belrebex.base.R.color.c_brand1);
        refreshWidget.setOnRefreshListener(this);
        loadRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        loadRecyclerView.addItemDecoration(new PortalDivider(this));
        loadRecyclerView.setLoadMoreListener(this);
        adapter = createAdapter();
        loadRecyclerView.setAdapter(adapter);

        // The key must match the one PortalNewsActivity.start uses when it packs the component.
        componentVo = (PortalComponentVo) IntentWrapper.getExtra(getIntent(), "portal_module_entity");
        loadContent(componentVo);
    }

    private void loadContent(PortalComponentVo componentVo) {
        // An empty or null name falls back to the subclass title resource.
        if (!TextUtils.isEmpty(componentVo.getName())) {
            titleTv.setText(componentVo.getName());
        } else {
            titleTv.setText(getTitleResId());
        }
        // Without content settings no request is sent for this component.
        if (componentVo.getContentVo() != null) {
            ContentQuery contentQuery = componentVo.toContentQuery();
            // on later pages, continue after the last loaded item
            if (CollectionUtils.isNotEmpty(contentItems) && page > 1) {
                PortalContentVo.ContentItem item = contentItems.get(contentItems.size() - 1);
                if (item != null) {
                    contentQuery.setLastItemId(item.getItemId());
                }
            }
            contentQuery.setPageSize(pageSize);
            ((PortalContentPresenter)getPresenter()).loadPortalContent(contentQuery);
        }
    }

    @Override
    public void onMessage(String str) {
        // Returns early once the activity reports it has finished. Otherwise it stops both
        // spinners, so the user can pull or scroll to try again.
        if (isFinished()) {
            return;
        }
        super.onMessage(str);
        refreshWidget.setRefreshing(false);
        loadRecyclerView.setLoading(false);
    }

    @Override
    protected void onDestroy() {
        ((PortalContentPresenter)getPresenter()).detachView();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 also makes loadContent leave out the last-item id, so the query
        // starts from the beginning.
        page = 1;
        loadContent(componentVo);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request. For example, after one page it becomes 2, and the
        // query carries the id of the last loaded item.
        page++;
        loadContent(componentVo);
    }

    @Override
    public void showPortalContent(PortalContentVo result) {
        if (isFinished()) {
            return;
        }
        refreshWidget.setRefreshing(false);
        loadRecyclerView.setLoading(false);
        // The first page replaces the list, so a refresh does not duplicate rows.
        if (page == 1) {
            contentItems.clear();
        }
        List<PortalContentVo.ContentItem> items = result.getItems();
        if (CollectionUtils.isNotEmpty(items)) {
            contentItems.addAll(items);
            // A short page marks the end. With pageSize 20, receiving 20 items keeps load-more
            // enabled, while receiving 7 disables it. An empty or missing items list adds nothing
            // and leaves the hasMore flag as it was.
            if (items.size() < pageSize) {
                loadRecyclerView.setHasMore(false);
            } else {
                loadRecyclerView.setHasMore(true);
            }
        }
        // Runs even when nothing was added, so a page-1 response with no items shows an empty
        // list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Called once in onCreate. PortalNewsActivity builds its adapter over contentItems, which is
     * what makes loaded rows appear.
     */
    protected abstract CommonAdapter createAdapter();

    /**
     * Used only when the component has no name.
     */
    protected abstract int getTitleResId();
}
