/*
 * Shows one tab's components in a NestedRecycleView that does not scroll vertically. newInstance
 * stores the tab's ContentItem as JSON in the arguments, and onCreateView parses it back and loads
 * its components through the base fragment. When the tab becomes visible with an empty list, it
 * reloads them. An EventAppCenterLoad event marks type 3 components as changed, at most about once
 * per 100 ms.
 */
package com.belrebex.qoffice.biz.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.core.eventbus.EventAppCenterLoad;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.homepage.widget.NestedRecycleView;
import com.belrebex.uban.R;

public class TabFragment extends BasePortalFragment {

    @BindView(R.id.prv_tab)
    NestedRecycleView prvTab;
    private View rootView;

    Unbinder unbinder;

    private PortalContentVo.ContentItem contentItem;
    /**
     * Time in milliseconds of the last handled app center event; it starts at zero, so the first
     * event is always handled.
     */
    private long lastEventTime;

    public static TabFragment newInstance(PortalContentVo.ContentItem item) {
        TabFragment fragment = new TabFragment();
        Bundle bundle = new Bundle();
        // The item travels as JSON in the arguments under module_content, which onCreateView reads
        // back, so it is restored when the fragment is recreated.
        bundle.putString("module_content", GsonUtils2.toJson(item));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_portal_module_tab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call builds the adapter and the schedule presenter, so binding and loading must
        // follow it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        String contentJson = getArguments().getString("module_content");
        contentItem = GsonUtils2.fromJson(contentJson, PortalContentVo.ContentItem.class);

        // Components are loaded before the adapter is set on the list; the adapter already holds
        // the same list object.
        loadComponents(contentItem.getComponents());

        // CustomLinearLayoutManager keeps the list itself from scrolling vertically.
        prvTab.setLayoutManager(new CustomLinearLayoutManager(getContext(), 1, false));
        prvTab.setAdapter(componentAdapter);

        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view exists, so nothing is touched until
        // onCreateView has set rootView.
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            if (prvTab == null) {
                return;
            }
            // This refills through loadComponents, so the same types are skipped as on creation.
            if (getUserVisibleHint() && CollectionUtils.isEmpty(components)) {
                if (CollectionUtils.isNotEmpty(contentItem.getComponents())) {
                    loadComponents(contentItem.getComponents());
                }
            }
            // The refresh runs on every switch to visible, even when nothing was reloaded.
            componentAdapter.notifyDataSetChanged();
            prvTab.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    //tab app中心组件更新
    public void onEventMainThread(EventAppCenterLoad appCenterLoad) {
        long currentTime = System.currentTimeMillis();
        // Events within 100 ms of the last handled one are dropped: events at 1000 and 1050 ms
        // handle only the first, and one at 1150 is handled again.
        if (currentTime - lastEventTime > 100) {
            markComponentsChanged(3);
            lastEventTime = currentTime;
        }
    }

    private void markComponentsChanged(int dataType) {
        // Tabs that are hidden or have no view skip the update entirely, yet the caller still
        // advances lastEventTime.
        if (rootView == null || !getUserVisibleHint()) {
            return;
        }
        boolean hasUpdate = false;
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i).getType() == dataType) {
                components.get(i).setNeedChange(true);
                hasUpdate = true;
            }
        }
        // The adapter is notified once after all matches rather than once per item.
        if (hasUpdate) {
            componentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Layout manager that turns off vertical scrolling and otherwise behaves like its base class.
     */
    public class CustomLinearLayoutManager extends LinearLayoutManager {
        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        @Override
        public boolean canScrollVertically() {
            return false;
        }
    }
}
