/*
 * Feeds a RecyclerView from a list of WorkListData rows, where each row's getType value picks both
 * the holder class and its layout. getItemViewType passes that code to onCreateViewHolder, which
 * inflates the matching layout. onBindViewHolder then dispatches on the holder's class and casts
 * the row's data to the type that holder expects. The search view passed in goes to the search
 * holder. The scene style and unapproved count are stored here and read during binding.
 */
package com.belrebex.qoffice.biz.work.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.qoffice.biz.work.adapter.workholder.BannerHolder;
import com.belrebex.qoffice.biz.work.adapter.workholder.DemoSceneHolder;
import com.belrebex.qoffice.biz.work.adapter.workholder.FourViewHolder;
import com.belrebex.qoffice.biz.work.adapter.workholder.NewMessageHolder;
import com.belrebex.qoffice.biz.work.adapter.workholder.PlaceHolderWhiteHolder;
import com.belrebex.qoffice.biz.work.adapter.workholder.SearchViewHolder;
import com.belrebex.qoffice.biz.work.model.MessageBox;
import com.belrebex.qoffice.biz.work.model.WorkListData;
import com.belrebex.qoffice.biz.work.model.WorkScene;
import com.belrebex.uban.R;

import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<WorkListData> items;
    private int sceneStyle;
    private int unApprovalCount = 0;
    private View searchView;

    public WorkAdapter(Activity activity, List<WorkListData> items, View searchView, int sceneStyle) {
        this.activity = activity;
        this.items = items;
        this.searchView = searchView;
        this.sceneStyle = sceneStyle;
    }

    public void setItems(List<WorkListData> items) {
        this.items = items;
        // Replacing the list rebinds every row, and a null list shows no rows.
        notifyDataSetChanged();
    }

    public void setSceneStyle(int sceneStyle) {
        this.sceneStyle = sceneStyle;
        // Only the row at adapter position 2 is rebound, whatever its type.
        notifyItemChanged(2);
    }

    public void setUnApprovalCount(int unApprovalCount) {
        this.unApprovalCount = unApprovalCount;
        notifyItemChanged(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes: 2 search, 17 message box, 9 four-scene grid, 20 gray placeholder, 5 banner,
        // and any other code gets the white placeholder.
        if (viewType == 2) {
            return new SearchViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_work_search, parent, false), activity, searchView);
        } else if (viewType == 17) {
            return new NewMessageHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_work_message_box, parent, false), activity);
        } else if (viewType == 9) {
            return new FourViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_work_scene_four, parent, false), activity);
        } else if (viewType == 20) {
            // Neither placeholder holder matches a branch in onBindViewHolder, so both show only
            // their inflated layout.
            return new RecyclerView.ViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_work_placeholder_gray, parent, false)) {
            };
        } else if (viewType == 5) {
            return new BannerHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_work_banner, parent, false), activity);
        } else {
            return new PlaceHolderWhiteHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_work_placeholder_white, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkListData item = items.get(position);

        // Each branch casts the row's data to its own type, so data must match the type code: a
        // type 17 row must carry a MessageBox, or the cast throws.
        if (holder instanceof SearchViewHolder) {
            ((SearchViewHolder) holder).attachSearchView();
        } else if (holder instanceof NewMessageHolder) {
            ((NewMessageHolder) holder).bindMessages((MessageBox) item.getData());
        } else if (holder instanceof DemoSceneHolder) {
            ((DemoSceneHolder) holder).bind(sceneStyle, unApprovalCount);
        } else if (holder instanceof FourViewHolder) {
            ((FourViewHolder) holder).bindScene((WorkScene) item.getData());
        } else if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bindBanners();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position)
                .getType();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot in the list, not the row's content.
        return position;
    }
}
