/*
 * Shows a user's custom smiles in a grid with two modes set by setEditMode. In mode 1 there is one
 * cell per smile, and a cell shows its flag when the smile is in selectedSmiles; in any other mode
 * one extra cell of a second layout follows the smiles. Both kinds of cell report taps to one
 * click listener with their adapter position as the view tag, so outside edit mode the listener
 * can tell the extra cell by a position equal to customSmiles.size().
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.uban.R;

import java.io.File;
import java.util.List;

public class CustomSmileEditAdapter extends RecyclerView.Adapter {

    private List<CustomSmileEntity> customSmiles;

    private List<CustomSmileEntity> selectedSmiles;

    /**
     * 1 means edit mode; any other value gives the layout with the extra trailing cell.
     */
    private int mode;


    private View.OnClickListener clickListener;

    private int itemHeight=0;

    public CustomSmileEditAdapter(Activity activity, List<CustomSmileEntity> customSmiles, List<CustomSmileEntity> selectedSmiles,
                                  View.OnClickListener clickListener){

        this.customSmiles=customSmiles;
        this.selectedSmiles=selectedSmiles;
        this.clickListener=clickListener;

        DisplayMetrics screenMetrics = activity.getResources().getDisplayMetrics();
        // Cell height is a quarter of the screen width less 4 dp; for example 1080 px wide at
        // density 3 gives (1080 - 12) / 4 = 267 px.
        itemHeight = (screenMetrics.widthPixels - AppUtils.dipToPxInt((Context) activity, 4)) / 4;

    }

    public void setEditMode(int mode){
        this.mode=mode;
        // A full refresh is needed because the mode changes the item count, the view types and the
        // flags.
        notifyDataSetChanged();
    }

    public boolean isEditMode(){
        return mode==1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.customsmile_edit_item,null);
        // Width -1 is MATCH_PARENT, so a cell fills its span at the fixed height; the same params
        // object goes to whichever view is returned.
        GridLayoutManager.LayoutParams layoutParams=new GridLayoutManager.LayoutParams(-1,itemHeight);
        view.setLayoutParams(layoutParams);
        if (viewType==0){
            View topView= LayoutInflater.from(parent.getContext()).inflate(R.layout.customsmile_show_top_item,null);
            topView.setLayoutParams(layoutParams);
            return new TopItemHolder(topView);
        }
        return new SmileItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof SmileItemHolder){
            SmileItemHolder smileItemHolder=(SmileItemHolder)holder;
            CustomSmileEntity entity=customSmiles.get(position);
            smileItemHolder.itemView.setTag(position);
            smileItemHolder.itemView.setOnClickListener(clickListener);
            // Selection is checked with List.contains, so it relies on CustomSmileEntity's equals.
            if(mode==1 && selectedSmiles.contains(customSmiles.get(position))){
                smileItemHolder.flag.setVisibility(View.VISIBLE);
            }else{
                smileItemHolder.flag.setVisibility(View.GONE);
            }

            String smilePath="";
            String url=entity.getUrl();

            // prefer the locally stored file, fall back to the remote url
            if(!TextUtils.isEmpty(entity.getPath()) && new File(entity.getPath()).exists()){
                smilePath="file://"+entity.getPath();
            }else{
                smilePath=url;
            }

            ChatUtils.loadChatImage(smilePath, entity.getIsGif(), smileItemHolder.image, false);

        }

        if(holder instanceof TopItemHolder){
            TopItemHolder topItemHolder=(TopItemHolder)holder;
            topItemHolder.itemView.setTag(position);
            topItemHolder.itemView.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Outside edit mode the last position is the extra cell, type 0; with no smiles it is the
        // only cell, at position 0.
        if(mode!=1){
            if(position==getItemCount()-1){
                return 0;
            }else{
                return 1;
            }
        }else{
            return 1;
        }

    }

    @Override
    public int getItemCount() {

        if(mode==1){
            return customSmiles.size();
        }else{
            // A null or empty list still yields one cell outside edit mode, the extra one.
            if(customSmiles==null || customSmiles.size()==0){
                return 1;
            }else{
                return customSmiles.size()+1;
            }
        }
    }


    private class TopItemHolder extends RecyclerView.ViewHolder{

        public TopItemHolder(View itemView) {
            super(itemView);

        }
    }

    private class SmileItemHolder extends RecyclerView.ViewHolder{

        public SmileItemHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_item);
            flag = (ImageView) itemView.findViewById(R.id.image_flag);
        }

        SimpleDraweeView image;

        ImageView flag;
    }
}
