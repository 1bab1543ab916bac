/*
 * Shows a portal component's announcement titles in a rotating TextBannerView and opens the
 * announcement list when the row is tapped. BasePortalViewHolder.bindComponent stores componentVo
 * and then calls refreshContent. That method collapses the whole row when there is no content
 * object or no items, and otherwise passes the item names that are not empty to the banner.
 */
package com.belrebex.qoffice.biz.homepage.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.announcement.AnnouncementActivity;
import com.belrebex.qoffice.biz.homepage.model.PortalContentVo;
import com.belrebex.qoffice.biz.homepage.widget.TextBannerView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class AnnounceViewHolder extends BasePortalViewHolder {

    @BindView(R.id.tv_announce)
    TextBannerView    tvAnnounce;
    @BindView(R.id.fl_announce)
    FrameLayout       flAnnounce;
    private Context   context;


    /**
     * ButterKnife.bind locates AnnounceViewHolder_ViewBinding, which fills tvAnnounce and
     * flAnnounce and wires the ll_announce_view click to onViewClicked.
     */
    public AnnounceViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void refreshContent() {
        if (componentVo.getContentVo() != null) {
            List<PortalContentVo.ContentItem> newses = componentVo.getContentVo().getItems();
            if (CollectionUtils.isNotEmpty(newses)) {
                showItem();
                List<String> anncounceTitles = new ArrayList<>();
                for (PortalContentVo.ContentItem item : newses) {
                    if (!TextUtils.isEmpty(item.getName())) {
                        anncounceTitles.add(item.getName());
                    }
                }
                // If every item name is empty, the banner gets no new data and keeps what it
                // showed before, while the row stays visible.
                if (anncounceTitles.size() > 0) {
                    tvAnnounce.setDatas(anncounceTitles);
                }
            } else {
                hideItem();
            }
        } else {
            hideItem();
        }
    }

    @OnClick(R.id.ll_announce_view)
    public void onViewClicked() {
        AnnouncementActivity.start(context);
    }
}
