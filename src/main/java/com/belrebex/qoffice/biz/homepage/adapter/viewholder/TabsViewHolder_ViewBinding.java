/*
 * Fills the holder's view fields from the inflated row and nulls them again on unbind. It
 * registers no click listeners, because TabsViewHolder.setupTabs attaches fiExpand's listener
 * itself.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.homepage.widget.NestedScrollViewPager;
import com.belrebex.uban.R;

/**
 * Binds the five view fields of TabsViewHolder. tab_layout is looked up through com.belrebex.ysx.R,
 * while the others use com.belrebex.uban.R.
 */
public class TabsViewHolder_ViewBinding implements Unbinder {
    private TabsViewHolder target;

    /**
     * Runs inside ButterKnife.bind from the TabsViewHolder constructor, which uses tabLayout and
     * tabViewPager right afterwards, so every lookup here must succeed first; a missing id throws
     * with the quoted field name.
     */
    public TabsViewHolder_ViewBinding(TabsViewHolder target, View source) {
        this.target = target;

        target.fiExpand = Utils.findRequiredViewAsType(source, R.id.fi_expand, "field 'fiExpand'", FontIcon.class);
        // viewShader only has its visibility toggled, so it is looked up as a plain View without a
        // type cast.
        target.viewShader = Utils.findRequiredView(source, R.id.view_shader, "field 'viewShader'");
        target.tabLayout = Utils.findRequiredViewAsType(source, com.belrebex.ysx.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_view_pager, "field 'tabViewPager'", NestedScrollViewPager.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'topLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TabsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fiExpand = null;
        target.viewShader = null;
        target.tabLayout = null;
        target.tabViewPager = null;
        target.topLayout = null;
    }
}
