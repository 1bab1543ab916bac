/*
 * Shows a portal component's news items in a vertical RecyclerView with PortalDivider separators,
 * and opens a full news screen for the component when the title row is tapped. The adapter wraps
 * the items field. refreshContent clears and refills that list, then notifies the adapter, and
 * switches to the empty view when there is no content object or no items.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.qoffice.biz.homepage.activity.PortalNewsActivity;
import com.belrebex.qoffice.biz.homepage.adapter.PortalDivider;
import com.belrebex.qoffice.biz.homepage.adapter.PortalNewsAdapter;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class NewsViewHolder extends BasePortalViewHolder {

    @BindView(R.id.rv_news)
    RecyclerView              rvNews;
    private Context           context;
    private PortalNewsAdapter adapter;
    /**
     * PortalNewsAdapter reads this list, so it is only ever changed in place.
     */
    private ArrayList<PortalContentVo.ContentItem> items = new ArrayList<>();

    public NewsViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        // 1 = vertical orientation
        rvNews.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        rvNews.addItemDecoration(new PortalDivider(this.context));
        adapter = new PortalNewsAdapter(this.context, R.layout.layout_portal_news_item, items);
        rvNews.setAdapter(adapter);
    }

    @Override
    public void refreshContent() {
        if (componentVo.getContentVo() != null) {
            List<PortalContentVo.ContentItem> datas = componentVo.getContentVo().getItems();
            // Old entries are dropped before the new list is copied in, so repeated refreshes do
            // not pile up items.
            items.clear();
            if (CollectionUtils.isEmpty(datas)) {
                toggleEmptyState(true, rvNews);
            } else {
                toggleEmptyState(false, rvNews);
                items.addAll(datas);
                adapter.notifyDataSetChanged();
            }
        } else {
            toggleEmptyState(true, rvNews);
        }
    }


    @OnClick(R.id.ll_title)
    public void onViewClicked() {
        // Hands the whole component to PortalNewsActivity, not just the items shown here.
        PortalNewsActivity.start(context, componentVo);
    }
}
