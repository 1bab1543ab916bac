/*
 * Shows the portal homepage as a pull-to-refresh list of components for the chosen menu. On view
 * creation it binds views, configures the recycler and a sticky-tab decoration, reads the saved
 * menu from SharedPrefs and starts a load through PortalComponentPresenter. The presenter answers
 * through showComponents or onMessage. menuId is the menu being requested and loadedMenuId the one
 * whose components are on screen; comparing them decides whether a load starts fresh and whether
 * stale components are cleared on error. The search and plus buttons open search or a popup
 * offering a scan.
 */
package com.belrebex.qoffice.biz.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.recyclerview.layoutmanager.SlowScrollLinearLayoutManager;
import com.belrebex.core.eventbus.EventAppCenterLoad;
import com.belrebex.core.widget.pullrv.PullRecycleView;
import com.belrebex.core.widget.pullrv.PullRefreshListener;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.homepage.b.PortalComponentPresenter;
import com.belrebex.qoffice.biz.homepage.b.PortalComponentView;
import com.belrebex.qoffice.biz.homepage.fragment.BasePortalFragment;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.qoffice.biz.homepage.model.PortalMenuVo;
import com.belrebex.qoffice.biz.homepage.widget.TabDecoration;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.widget.PullLoadingHeader;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class HomepageFragment extends BasePortalFragment implements PullRefreshListener, PortalComponentView {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.rl_loading_container)
    RelativeLayout mRlContainer;

    @BindView(R.id.prv_portal_module)
    PullRecycleView portalRecyclerView;

    private PullLoadingHeader loadingHelper;

    /**
     * Menu to request; starts at 1 and is replaced by the saved selection when one exists.
     */
    private long menuId = 1;
    /**
     * Menu whose components are shown; changes only when showComponents succeeds.
     */
    private long loadedMenuId =1;

    @Override
    public PortalComponentPresenter createPresenter() {
        return createPortalPresenter();
    }

    public PortalComponentPresenter createPortalPresenter() {
        return new PortalComponentPresenter(this);
    }


    /**
     * Binding must happen before setupPortalView, which uses the bound views and immediately
     * triggers the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        setupPortalView();
        return v;
    }

    private void setupPortalView() {
        loadingHelper = new PullLoadingHeader(getContext(), mIvLoading, mRlContainer);
        loadingHelper.setRefreshListener(this);
        SlowScrollLinearLayoutManager layoutManager = new SlowScrollLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setInitialPrefetchItemCount(3);
        portalRecyclerView.setLayoutManager(layoutManager);
        portalRecyclerView.disableItemAnimations();
        portalRecyclerView.setPullListener(loadingHelper);
        portalRecyclerView.getItemAnimator().setChangeDuration(0);
        portalRecyclerView.setItemAnimator(null);
        portalRecyclerView.setNestedScrollingEnabled(false);
        // Lets the RecyclerView keep up to 100 off-screen item views before handing them back for
        // reuse.
        portalRecyclerView.setItemViewCacheSize(100);
        portalRecyclerView.setHasFixedSize(true);
        portalRecyclerView.setFocusable(false);
        portalRecyclerView.setAdapter(componentAdapter);
        // Type-4 components act as sticky tabs: they give their own index as the header position,
        // count as header rows, and provide the adapter's tab view.
        portalRecyclerView.addItemDecoration(new TabDecoration(portalRecyclerView, new TabDecoration.TabAdapter() {
            @Override
            public int getHeaderPosition(int index) {
                if (index >= 0 && index < components.size()) {
                    if (components.get(index).getType() == 4) {
                        return index;
                    }
                    return -1;
                }
                return -1;
            }

            @Override
            public boolean isHeaderPosition(int index) {
                if(index >=0 && index < components.size()){
                    if(components.get(index).getType() == 4) {
                        return true;
                    }
                    return false;
                }
                return false;
            }

            @Override
            public View createHeaderView(int index) {
                if (index >= 0 && index < components.size()) {
                    if (components.get(index).getType() == 4) {
                        return componentAdapter.getTabsView();
                    }
                    return null;
                }
                return null;
            }

            // Does nothing; the header shows whatever componentAdapter.getTabsView returned.
            @Override
            public void bindHeader(View tabView, int index) {

            }
        }));

        // With no saved selection, menuId stays 1, and onRefresh then asks for a fresh load only
        // if the inherited components list is empty.
        PortalMenuVo portalMenuVo = SharedPrefs.getInstance().getObject("select_portal_info", PortalMenuVo.class);
        if(portalMenuVo != null){
            menuId = portalMenuVo.getMenuId();
        }

        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Time of the last handled EventAppCenterLoad, used to throttle refreshes.
     */
    private long lastEventTime;

    /**
     * Events within 100 ms of the last handled one are dropped. For example, events at t, t+50 and
     * t+150 ms refresh at t and t+150.
     */
    public void onEventMainThread(EventAppCenterLoad event) {
        long eventTime = System.currentTimeMillis();
        if(eventTime - lastEventTime > 100){
            refreshItemsOfType(3);
            lastEventTime = eventTime;
        }
    }

    /**
     * Rebinds each matching row individually instead of notifying the whole data set.
     */
    private void refreshItemsOfType(int type) {
        for (int i = 0; i < components.size(); i++) {
            if (components.get(i).getType() == type) {
                componentAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Records menuId as loaded before filling the list. A later onRefresh for the same menu then
     * passes false as the second argument, as long as components is not empty.
     */
    @Override
    public void showComponents(ArrayList<PortalComponentVo> componentsVos) {
        if(isDetached()){
            return;
        }
        loadedMenuId = menuId;
        loadingHelper.shrinkIcon();
        loadComponents(componentsVos);
        componentAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the loading indicator. If the failed load was for a different menu than the one shown,
     * the list is cleared so the old menu's components do not stay under the new selection;
     * otherwise the current components remain.
     */
    @Override
    public void onMessage(String message) {
        if(isDetached()){
            return;
        }
        loadingHelper.shrinkIcon();
        if(loadedMenuId != menuId){
            components.clear();
            componentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called both at setup and by loadingHelper on pull. Only positive menu ids are loaded, and
     * the second argument is true when nothing is loaded or the menu changed.
     */
    @Override
    public void onRefresh() {
        if(menuId > 0){
            getPresenter().loadPortalComponents(menuId,CollectionUtils.isEmpty(components) || loadedMenuId != menuId);
        }
    }

    /**
     * Reached through the debounced listeners that HomepageFragment_ViewBinding installs.
     */
    @OnClick({R.id.main_search, R.id.main_plus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_search:
                SearchActivity.start(getActivity(), 0, "");
                break;
            case R.id.main_plus:
                onPlusClicked(view);
                break;
        }
    }

    private void onPlusClicked(View view){
        if(isDetached()){
            return;
        }
        showPlusMenu(view);
    }

    /**
     * The popup holds a single scan entry. The clicked view's tag is read as an index into items,
     * and the entry's content is compared with the scan string before starting the scanner; the
     * popup is dismissed on any click.
     */
    private void showPlusMenu(final View view) {
        final List<ActionPopup.ActionItem> items = new ArrayList<>();
        items.add(new ActionPopup.ActionItem(getString(com.belrebex.ysx.R.string.icon_font_saoyisao),
                getString(com.belrebex.ysx.R.string.scan)));
        final ActionPopup actionPopup = new ActionPopup(getActivity(), items);
        actionPopup.setItemClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View vw) {
                int tag = (int) vw.getTag();
                if (items.get(tag).content.equals(getString(com.belrebex.ysx.R.string.scan))) {
                    QrcodeActivity.startScan(getActivity());
                }
                actionPopup.dismiss();
            }
        });
        actionPopup.showAtRight(view, (AppBaseActivity) getActivity());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_homepage;
    }
}
