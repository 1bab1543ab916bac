/*
 * Renders a portal page as one row per component. The row's view holder is picked from the
 * component's type code, and binding is delegated to BasePortalViewHolder.bindComponent. Codes 3
 * and 7 share the announce holder, and codes 6 and 8 share the news holder. When the host fragment
 * is a TabFragment, the adapter remembers which component each holder last showed, so scrolling
 * back does not rebind unchanged content. The holder created for type 4 is kept so that its top
 * layout can be fetched through getTabsView.
 */
package com.belrebex.qoffice.biz.homepage.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.homepage.adapter.viewholder.AnnounceViewHolder;
import com.belrebex.qoffice.biz.homepage.adapter.viewholder.BannerViewHolder;
import com.belrebex.qoffice.biz.homepage.adapter.viewholder.BasePortalViewHolder;
import com.belrebex.qoffice.biz.homepage.adapter.viewholder.MeetingViewHolder;
import com.belrebex.qoffice.biz.homepage.adapter.viewholder.NewsViewHolder;
import com.belrebex.qoffice.biz.homepage.adapter.viewholder.TabsViewHolder;
import com.belrebex.qoffice.biz.homepage.fragment.TabFragment;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PortalComponentAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<PortalComponentVo> items;
    /**
     * Components bound at least once inside a TabFragment; the list is created lazily and never
     * shrinks.
     */
    private List<PortalComponentVo> cachedItems;
    /**
     * Last component bound to each holder; the weak keys let entries go away once their holders
     * are collected.
     */
    private Map<RecyclerView.ViewHolder, PortalComponentVo> boundItems = new WeakHashMap<>();
    private TabsViewHolder tabsHolder;
    private View tabsView;

    private BaseFragment fragment;

    public PortalComponentAdapter(BaseFragment fragment, List<PortalComponentVo> items) {
        this.activity = fragment.getActivity();
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * Returns null until a type 4 row has been created, and the layout of the latest such row
     * after that.
     */
    public View getTabsView() {
        return tabsView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new BannerViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.layout_portal_banner_view, parent, false));
            case 3:
            case 7:
                return new AnnounceViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.layout_portal_announce_view, parent, false));
            case 4:
                tabsHolder = new TabsViewHolder(fragment, LayoutInflater.from(activity).inflate(R.layout.layout_portal_tabs_views, parent, false));
                tabsView = tabsHolder.getTopLayout();
                return tabsHolder;
            case 5:
                return new MeetingViewHolder(fragment.getActivity(), LayoutInflater.from(activity).inflate(R.layout.layout_portal_meeting_view, parent, false));
            case 8:
            case 6:
                return new NewsViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.layout_portal_news_view, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PortalComponentVo componentVo = items.get(position);
        // Holders that are not BasePortalViewHolder are left unbound.
        if (holder instanceof BasePortalViewHolder)  {
            if (fragment instanceof TabFragment) {
                if (cachedItems == null) {
                    cachedItems = new ArrayList<>();
                }
                // skip rebinding components that are already shown and unchanged
                if (cachedItems.contains(componentVo) && ((BasePortalViewHolder) holder).hasContent() && componentVo.equals(boundItems.get(holder)) && !componentVo.isNeedChange()) {
                    return ;
                }
                // Clearing the flag here lets the next bind of the same component be skipped
                // again. A component flagged for change is always rebound, even into the holder it
                // was in before.
                if (componentVo.isNeedChange()) {
                    componentVo.setNeedChange(false);
                }

                // contains relies on equals, so equal components are stored only once.
                if (!cachedItems.contains(componentVo)) {
                    cachedItems.add(componentVo);
                }
                // Recorded per holder, so a recycled holder that now shows a different component
                // fails the equality check on its next bind.
                boundItems.put(holder, componentVo);

            }
            ((BasePortalViewHolder) holder).bindComponent(componentVo);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows.
        return CollectionUtils.isEmpty((Collection) items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The code returned here is the viewType that onCreateViewHolder switches on.
        return items.get(position).getType();
    }
}
