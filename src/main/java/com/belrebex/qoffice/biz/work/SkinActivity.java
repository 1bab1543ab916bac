/*
 * Lets the user pick one of two skins in a two-column grid and saves the choice. onCreate reads
 * the stored "skin_type" (default 1), puts that skin first in skinModels, sizes the preview images
 * from the screen width and attaches SkinAdapter. Tapping a row only changes the in-memory
 * skinType and redraws every row, so the selected icon moves to the matching row. Nothing is
 * stored until the save button writes skinType back, returns RESULT_OK and finishes. Callers use
 * start with a request code so they receive that result.
 */
package com.belrebex.qoffice.biz.work;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.work.model.SkinModel;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SkinActivity extends SwipeBackActivity {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * The list order is the grid order; it is filled in onCreate before the adapter is attached.
     */
    List<SkinModel> skinModels = new ArrayList<>();
    private int itemWidth;
    private int itemHeight;

    private SkinAdapter adapter;
    /**
     * The currently selected skin type, shared by every row's bind and click listener. It starts
     * as the stored value and is persisted only by saveSkin.
     */
    private int skinType;

    public static void start(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity, SkinActivity.class),requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // With nothing stored, the value defaults to 1, so the landscape skin (type 1) shows
        // first. Any other stored value puts the simple skin first.
        skinType = SharedPrefs.getInstance().getIntOrDefault("skin_type",1);
        if(skinType == 1){
            //默认山水风 第一个
            addLandscapeSkin();
            addSimpleSkin();
        }else{
            addSimpleSkin();
            addLandscapeSkin();
        }
        // Two columns share the width left after 80dp. Example: a 1080 px screen at density 3
        // gives 80dp = 240 px, so (1080 - 240) / 2 = 420 px wide and (int)(420 × 1.6) = 672 px
        // tall.
        itemWidth = (AppUtils.getScreenWidth(this)-AppUtils.dipToPxAppInt(80))/2;
        itemHeight = (int)(itemWidth*1.6f);
        // itemWidth and itemHeight must be set before any row is created, because the ViewHolder
        // constructor copies them into the image's layout params.
        mRvList.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new SkinAdapter();
        mRvList.setAdapter(adapter);
    }

    private void addLandscapeSkin() {
        // Type 1 is the type the skin_type default points to.
        SkinModel skinModel = new SkinModel(1, "山水风", R.drawable.skin_demo_landscape);
        skinModels.add(skinModel);
    }

    private void addSimpleSkin() {
        SkinModel skinModel = new SkinModel(2, "极简风", R.drawable.skin_demo_simple);
        skinModels.add(skinModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skin;
    }

    @OnClick(R.id.btn_save)
    void saveSkin(View view){
        ToastUtils.showToast(SkinActivity.this,"切换成功");
        // Stores whatever skinType is current, even if no row was tapped. In that case the stored
        // value is simply written again.
        SharedPrefs.getInstance().putInt("skin_type",skinType);
        setResult(RESULT_OK);
        finish();
    }

    class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.ViewHolder>{

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with parent and attachToRoot false, so the grid's layout params apply
            // without adding the row twice.
            return new ViewHolder(LayoutInflater.from(SkinActivity.this).inflate(R.layout.item_skin,parent,false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(skinModels.get(position));
        }

        @Override
        public int getItemCount() {
            // When skinModels is null the count is 0, so onBindViewHolder is never asked for an
            // item.
            return skinModels == null?0:skinModels.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            @BindView(R.id.iv_demo)
            ImageView mIvDemo;
            @BindView(com.belrebex.ysx.R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.fi_select)
            FontIcon mFiSelect;
            @BindView(R.id.rl_root)
            View mRlRoot;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
                // The cast requires iv_demo's parent in item_skin to be a RelativeLayout; any
                // other parent layout would throw ClassCastException here.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvDemo.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                mIvDemo.setLayoutParams(layoutParams);
            }

            public void bind(SkinModel model) {
                mIvDemo.setImageResource(model.getSkinImg());
                mTvName.setText(model.getSkinName());
                // A row shows the selected icon only when its type equals the in-memory skinType;
                // every other row shows the unselected icon.
                if(skinType == model.getSkinType()){
                    mFiSelect.setText(com.belrebex.ysx.R.string.icon_font_xuanzhong1);
                }else{
                    mFiSelect.setText(com.belrebex.ysx.R.string.icon_font_masheng90);
                }

                // The listener is replaced on each bind and captures this row's model.
                // notifyDataSetChanged then rebinds all rows, so exactly one row ends up with the
                // selected icon.
                mRlRoot.setOnClickListener(v-> {
                    skinType = model.getSkinType();
                    adapter.notifyDataSetChanged();
                });
            }
        }
    }
}
