/*
 * Turns a portal component's items into tabs over a pager of fragments, one page per item. When
 * the tab strip is wide it also offers a dimmed popup grid for picking a tab. currentPosition is
 * shared state: the page listener, refreshContent, updateExpandIcon and the popup's item clicks
 * all write or read it. A refresh with items rebuilds the tabs and the adapter, resets to the
 * first tab and, on a later pass, selects that tab and decides whether the expand icon shows.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.homepage.adapter.TabViewPagerAdapter;
import com.belrebex.qoffice.biz.homepage.adapter.TabsPopupAdapter;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.homepage.widget.NestedScrollViewPager;
import com.belrebex.uban.R;

import java.util.List;

public class TabsViewHolder extends BasePortalViewHolder {
    @BindView(R.id.fi_expand)
    FontIcon           fiExpand;
    @BindView(R.id.view_shader)
    View               viewShader;
    @BindView(com.belrebex.ysx.R.id.tab_layout)
    TabLayout          tabLayout;//tab指针
    @BindView(R.id.tab_view_pager)
    NestedScrollViewPager tabViewPager;
    @BindView(R.id.rl_top)
    RelativeLayout     topLayout;
    private BaseFragment  fragment;

    private TabViewPagerAdapter mAdapter;

    private Context context;
    /**
     * Index of the selected tab. The popup also uses it to index items, so it must stay below the
     * item count.
     */
    private int currentPosition = 0;

    public TabsViewHolder(BaseFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        this.context = fragment.getContext();
        ButterKnife.bind(this, itemView);
        tabLayout.setupWithViewPager(tabViewPager);

        tabViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Requests a new layout so the pager is measured again after the page changes.
                tabViewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public View getTopLayout() {
        return topLayout;
    }

    @Override
    public void refreshContent() {
        // A null content object leaves the tabs as they are. An empty item list only removes the
        // tabs and keeps the previous pager adapter.
        if (componentVo.getContentVo() != null) {
            List<PortalContentVo.ContentItem> datas = componentVo.getContentVo().getItems();
            if (CollectionUtils.isEmpty(datas)) {
                tabLayout.removeAllTabs();
            } else {
                setupTabs(datas);
                currentPosition = 0;
                // Posted instead of called directly, so the tab selection and the width check run
                // later on the UI thread and not before the new tabs have had a chance to be
                // measured.
                tabLayout.post(() -> updateExpandIcon());

            }
        }
    }

    private void updateExpandIcon() {
        tabLayout.getTabAt(currentPosition).select();
        tabViewPager.requestLayout();
        // The icon and shader appear only when the strip is at least the screen width minus what
        // AppUtils.dipToPxAppInt(42) returns. For example, with a 1080-wide screen and 126
        // returned, a 900-wide strip hides them and a 1000-wide strip shows them.
        if (tabLayout.getMeasuredWidth() < AppUtils.getScreenWidthFromContext(context) - AppUtils.dipToPxAppInt(42)) {
            fiExpand.setVisibility(View.GONE);
            viewShader.setVisibility(View.GONE);
        } else {
            fiExpand.setVisibility(View.VISIBLE);
            viewShader.setVisibility(View.VISIBLE);
        }
    }

    private void setupTabs(List<PortalContentVo.ContentItem> items) {
        // Setting the offscreen limit to the item count keeps every page alive instead of
        // recreating pages while swiping.
        tabViewPager.setOffscreenPageLimit(items.size());
        tabLayout.removeAllTabs();
        for (PortalContentVo.ContentItem item : items) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(item.getName());
            tabLayout.addTab(tab);
        }
        mAdapter = new TabViewPagerAdapter(fragment.getChildFragmentManager(), items);
        tabViewPager.setAdapter(mAdapter);

        // Every setupTabs call replaces this listener, so the popup always lists the items from
        // the latest refresh.
        fiExpand.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                //加载item布局和设置宽高
                View popupWindow_view = LayoutInflater.from(context).inflate(
                        R.layout.layout_portal_tabs_popup, null);
                final PopupWindow popupWindow = new PopupWindow(popupWindow_view,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                RecyclerView recyclerView = popupWindow_view.findViewById(R.id.prv_tab_popup);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                TabsPopupAdapter popupAdapter = new TabsPopupAdapter(context, R.layout.layout_portal_tabs_popup_item, items);
                popupAdapter.setSelectedItem(items.get(currentPosition));
                popupAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, Object entity, int position) {
                        popupWindow.dismiss();
                        // The grid position equals the tab index because the grid and the tabs are
                        // built from the same list in the same order.
                        currentPosition = position;
                        tabLayout.getTabAt(currentPosition).select();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object entity, int position) {
                        return false;
                    }
                });

                recyclerView.setAdapter(popupAdapter);

                //pop窗口设置
                popupWindow.setTouchable(true);
                // Being focusable and outside-touchable lets a tap outside the popup dismiss it,
                // and dismissal restores the window alpha.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, com.belrebex.ysx.R.color.c_black_40));
                popupWindow.setOutsideTouchable(true);
                PopupWindow.OnDismissListener dismissListener = () -> {
                    restoreWindowAlpha();
                };

                popupWindow.setOnDismissListener(dismissListener);
                // The window is dimmed to 0.6 before the popup shows and set back to 1 by the
                // dismiss listener, so every way of closing the popup undoes the dimming.
                AppUtils.setWindowAlpha(fragment.getActivity(), 0.6f);
                int yOffset = 0;
                // When the row is scrolled partly above the list's top, getTop is negative and its
                // magnitude is added to the y offset. For example, a top of -200 adds 200 to the
                // dimension offset.
                if (itemView.getTop() < 0) {
                    yOffset = -itemView.getTop();
                }
                PopupWindowCompat.showAsDropDown(popupWindow, fiExpand, (int) context.getResources().getDimension(R.dimen.tabs_popup_xoffset), (int) context.getResources().getDimension(R.dimen.tabs_popup_yoffset) + yOffset, Gravity.LEFT | Gravity.BOTTOM);
            }

            /**
             * 恢复窗口透明度
             */
            private void restoreWindowAlpha() {
                AppUtils.setWindowAlpha(fragment.getActivity(), 1f);
            }
        });
    }
}
