/*
 * Shows the user's custom emoji as pages of a 4-by-2 grid, with an add button in the first cell of
 * the first page. newInstance keeps the list and listener in fields and puts the height and page
 * into the arguments. onCreate turns these into cell sizes, and onCreateView builds the grid,
 * whose adapter maps each cell to an entry of the list. Taps go back to the listener, either as an
 * add request or with the chosen entity, and onActivityResult rebuilds the grid so it shows the
 * list again.
 */
package com.belrebex.qoffice.biz.im.adapter.EmojView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.uban.R;

import java.io.File;
import java.util.List;

public class EmojCustomFragment extends BaseEmojFragment {
    private RecyclerView recyclerView = null;
    private CustomSmileAdapter adapter = null;
    private int gridHeight = 0;  //表情区域高度
    private int position = 0;    //页码
    /**
     * Cell size and spacing, computed once in onCreate from the trimmed grid height and the screen
     * width.
     */
    private int itemHeight = 0;
    private int itemWidth = 0;
    private int spacing = 0;

    private OnCustomSmileListener listener = null;
    /**
     * Custom emoji in display order. List entry i is shown in overall cell i + 1, because cell 0
     * is the add button.
     */
    private List<CustomSmileEntity> customSmiles = null;

    public static EmojCustomFragment newInstance(int gridHeight, int position,
                                                 List<CustomSmileEntity> customSmiles, OnCustomSmileListener listener) {
        EmojCustomFragment fragment = new EmojCustomFragment();
        // Only held in a field and never saved; after the system re-creates the fragment, the
        // pager's adapter sets it again.
        fragment.customSmiles = customSmiles;
        Bundle bundle = new Bundle();
        bundle.putInt("height", gridHeight);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);

        fragment.setOnCustomSmileListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridHeight = getArguments().getInt("height");
        position = getArguments().getInt("position");
        // Takes 50dp off the given height, as the big emoji tab does, before the sizes are derived
        // from it.
        gridHeight = gridHeight - AppUtils.dpToPx((Context) getActivity(), 50);
        // Spacing is one 25th of the trimmed height. For a 500px remainder on a 1080px screen,
        // spacing is 20, and cells are (1080 - 80) / 4 = 250px wide and (500 - 20) / 2 = 240px
        // high.
        spacing = gridHeight / 25;
        //计算内容宽高
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        itemWidth = (screenWidth - spacing * 4) / 4;
        itemHeight = (gridHeight - spacing) / 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customsmile, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.view);
        adapter = new CustomSmileAdapter();
        // The page index decides which slice of the list this grid shows.
        adapter.page = position;
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        return view;

    }


    @Override
    public int getPageCount() {

        if (customSmiles != null && customSmiles.size() > 0) {
            // Counts the add button as one more cell, then rounds up to whole pages of 8. For
            // example, 15 emoji make 16 cells and 2 pages, and 16 emoji make 17 cells and 3 pages.
            // A null or empty list still gives 1 page for the add button.
            return (customSmiles.size() + 1) % (8) == 0 ? (customSmiles.size() + 1) / (8) : (customSmiles.size() + 1) / (8) + 1;
        }
        return 1;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the adapter on the existing view so the grid is drawn again from the current
        // list; the fragment's view must exist at this point.
        recyclerView = (RecyclerView) getView().findViewById(R.id.view);
        adapter = new CustomSmileAdapter();
        adapter.page = position;
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    public void setOnCustomSmileListener(OnCustomSmileListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list by reference; the grid shows it only after its adapter binds again.
     */
    public void setCustomSmiles(List<CustomSmileEntity> customSmiles) {
        this.customSmiles = customSmiles;
    }

    @Override
    public int getIconResId() {
        return R.drawable.smile_bar_custom;
    }

    /**
     * Adapter for one page of 8 cells. Each cell's tag tells onClick what was tapped: either "add"
     * or the list index as text.
     */
    private class CustomSmileAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private int page = 0;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_item, null, false);
            view.setLayoutParams(new GridLayoutManager.LayoutParams(itemWidth, itemHeight));
            return new CustomSmileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof CustomSmileViewHolder) {
                CustomSmileViewHolder holder = (CustomSmileViewHolder) viewHolder;
                // For example, position 2 on page 1 gives 8 + 2 = 10, which shows list entry 9.
                int index = page * (4 * 2) + position;
                //添加按钮
                if (index == 0) {
                    holder.image.setVisibility(View.GONE);
                    holder.addIcon.setVisibility(View.VISIBLE);
                    holder.itemView.setTag("add");
                } else if (customSmiles != null && index - 1 < customSmiles.size()) {
                    holder.image.setVisibility(View.VISIBLE);
                    holder.addIcon.setVisibility(View.GONE);
                    CustomSmileEntity entity = customSmiles.get(index - 1);
                    String url = entity.getUrl();
                    // A saved local file, when its path is set and the file exists, is loaded in
                    // place of the remote url.
                    if (!TextUtils.isEmpty(entity.getPath()) && new File(entity.getPath()).exists()) {
                        url = "file://" + entity.getPath();
                    }
                    ChatUtils.loadChatImage(url, entity.getIsGif(), holder.image, false);
                    holder.itemView.setTag("" + (index - 1));
                } else {
                    holder.image.setVisibility(View.GONE);
                    holder.addIcon.setVisibility(View.GONE);
                }
                // Every cell gets the listener, including empty ones, and onClick sorts them out
                // by tag.
                holder.itemView.setOnClickListener(this);
            }
        }

        @Override
        public int getItemCount() {
            return 4 * 2;
        }

        @Override
        public void onClick(View v) {
            if (listener == null) {
                return;
            }
            if (v == null || v.getTag() == null) {
                return;
            }
            String tag = v.getTag().toString();
            if ("add".equals(tag)) {
                listener.onAddClick();
            } else {
                // Parses the index text stored by onBindViewHolder and checks it against the
                // current list, which may have changed since the cell was bound.
                int index = Integer.valueOf(tag);
                if (index >= 0 && customSmiles != null && customSmiles.size() > index) {
                    listener.onCustomSmileClick(customSmiles.get(index));
                }
            }
        }

        private class CustomSmileViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView image;
            FontIcon addIcon;

            public CustomSmileViewHolder(View itemView) {
                super(itemView);
                image = (SimpleDraweeView) itemView.findViewById(com.belrebex.ysx.R.id.image);
                addIcon = (FontIcon) itemView.findViewById(com.belrebex.ysx.R.id.icon);
            }
        }
    }

    /**
     * Callbacks for taps: onAddClick for the add cell, and onCustomSmileClick with the tapped list
     * entry.
     */
    public interface OnCustomSmileListener {
        void onAddClick();

        void onCustomSmileClick(CustomSmileEntity entity);
    }
}
