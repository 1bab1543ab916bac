/*
 * Lists news items of one category as title rows and opens a web detail page for the tapped row.
 * The category id given to the constructor is shared by every row and becomes part of each detail
 * address. setNews swaps in a new list and redraws all rows. A null list shows no rows.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.protocol.news.SimpleNewsVO;
import com.belrebex.uban.R;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context context;
    private List<SimpleNewsVO> news;
    /**
     * The category id is fixed for the adapter's lifetime and is used only to build detail page
     * addresses.
     */
    private int categoryId;

    public NewsAdapter(List<SimpleNewsVO> news, Context context, int categoryId) {
        this.news = news;
        this.context = context;
        this.categoryId = categoryId;
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder holder, int position) {
        holder.bind(news.get(position));
    }

    @Override
    public int getItemCount() {
        return news == null ? 0 : news.size();
    }

    public ViewHolder createView(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_portal_news, parent, false));
    }

    public void setNews(List<SimpleNewsVO> news) {
        this.news = news;
        // notifyDataSetChanged redraws every row, because the replacement list may differ in both
        // length and content.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news)
        TextView mTvNews;
        @BindView(R.id.rl_root)
        View mRlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(SimpleNewsVO newsVo) {
            mTvNews.setText(newsVo.getTitle());
            // Binding a new listener each time keeps a recycled row tied to the item it currently
            // shows.
            mRlRoot.setOnClickListener(v -> openDetail(newsVo, v));
        }

        private void openDetail(SimpleNewsVO newsVo, View v) {
            // The address is the fixed base, then categoryId, then the news id. For example,
            // category 3 and id 42 give an address ending in /detail/3/42. It is opened through
            // startWithCookie with its flag set to true.
            CommonWebViewActivity.startWithCookie(context, "https://oa.portal.example:9801/h5-zwt/news/1/index.html#/detail/" + categoryId + "/" + newsVo.getId(), true);
        }
    }
}
