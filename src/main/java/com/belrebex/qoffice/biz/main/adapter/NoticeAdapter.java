/*
 * Shows notices as title rows in a RecyclerView and, on tap, hands the notice's action string to a
 * redirect screen. Rows reuse the portal news item layout. Each bind sets the title and replaces
 * the click listener. A null notices list gives an item count of zero.
 */
package com.belrebex.qoffice.biz.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.biz.main.model.NoticeVo;
import com.belrebex.uban.R;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    private Context context;
    private List<NoticeVo> notices;

    public NoticeAdapter(Context context, List<NoticeVo> notices) {
        this.context = context;
        this.notices = notices;
    }

    @Override
    public NoticeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(NoticeAdapter.ViewHolder holder, int position) {
        holder.bind(notices.get(position));
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list. Binding only happens for positions below this count,
        // so the list is not read when it is null.
        return notices == null ? 0 : notices.size();
    }

    public ViewHolder createView(ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_portal_news, parent, false));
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

        public void bind(NoticeVo noticeVo) {
            mTvNews.setText(noticeVo.getTitle());
            // The listener is reset on each bind, so recycled rows act on their current notice.
            mRlRoot.setOnClickListener(v -> openNotice(noticeVo, v));
        }

        private void openNotice(NoticeVo noticeVo, View v) {
            // TextUtils.isEmpty is true for both null and "", so a notice without an action does
            // nothing when tapped. No redirect is started without a target.
            if (!TextUtils.isEmpty(noticeVo.getAction())) {
                String url = noticeVo.getAction();
                CommonRedirectActivity.start(context, url);
            }
        }
    }
}
