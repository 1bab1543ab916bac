/*
 * Fills a looping banner pager with the advert entries stored for the location given by the
 * component's data source, and collapses the row when that location has none. Each refreshContent
 * builds a new BannerLoopPagerAdapter, attaches it to the pager and only then hands it the list.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.widget.rollviewpager.RollPagerView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.advert.data.model.Customize;
import com.belrebex.qoffice.biz.main.adapter.BannerLoopPagerAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class BannerViewHolder extends BasePortalViewHolder {

    @BindView(R.id.banner_view)
    RollPagerView bannerView;
    private Context context;

    public BannerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void refreshContent() {
        // getDataSource is narrowed to int to serve as the location key, and the adapter below
        // receives the same int.
        ArrayList<Customize> datas = DataManagerHub.getInstance().getAdvertData().getByLocation((int) componentVo.getDataSource());
        if (CollectionUtils.isNotEmpty(datas)) {
            showItem();
            BannerLoopPagerAdapter loadingAdapter = new BannerLoopPagerAdapter(bannerView, context, (int) componentVo.getDataSource(), null);
            bannerView.setAdapter(loadingAdapter);
            loadingAdapter.setItems(datas);
        } else {
            hideItem();
        }
    }


}
