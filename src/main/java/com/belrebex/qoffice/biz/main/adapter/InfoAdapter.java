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
import com.belrebex.qoffice.biz.main.model.InfoVo;
import com.belrebex.uban.R;

import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter<InfoAdapter.ViewHolder> {

    private List<InfoVo> infos;
    private Context        context;

    public InfoAdapter(List<InfoVo> infos, Context context) {
        this.infos = infos;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_portal_news,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InfoVo vo = infos.get(position);
        holder.bind(vo);
    }

    @Override
    public int getItemCount() {return infos == null ? 0 : infos.size();}

    public void setInfos(List<InfoVo> infos){
        this.infos = infos;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_news)
        TextView mTvNews;
        @BindView(R.id.rl_root)
        View     mRlRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(InfoVo vo){
            mTvNews.setText(vo.getTITLE());
            mRlRoot.setOnClickListener(v -> openInfo(vo, v));
        }

        private void openInfo(InfoVo vo, View view) {
            CommonWebViewActivity.start(context,vo.getURL());
        }
    }
}
