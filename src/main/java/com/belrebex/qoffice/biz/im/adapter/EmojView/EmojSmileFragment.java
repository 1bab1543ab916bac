/*
 * Shows one page of the built-in smiley keyboard as a 7-column by 4-row RecyclerView grid and
 * reports taps to an OnEmojSelectListener. newInstance puts the page index and the available
 * height into the arguments. onCreate reads them back and builds the emoji text tags, and
 * onCreateView builds the grid for that page. Each page fills 27 cells with consecutive icons from
 * TextFormatUtils.smileIcons and keeps its 28th cell as a delete key, so the adapter moves 27
 * icons forward per page. A tap either fires onDeleteClick or passes the tapped icon's text to
 * onEmojSelected.
 */
package com.belrebex.qoffice.biz.im.adapter.EmojView;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.uban.R;

public class EmojSmileFragment extends BaseEmojFragment {

    private int screenWidth;
    private int pageHeight;
    /**
     * Parallel to emojResIds: emojTags[i] is the text for the icon at emojResIds[i], filled by
     * loadTags.
     */
    private String[] emojTags;
    private OnEmojSelectListener listener;
    /**
     * Index of the page this fragment shows, read from the arguments in onCreate.
     */
    int position;

    private int columns = 7;
    private int rows = 4;
    private int[] emojResIds = TextFormatUtils.smileIcons;

    /**
     * The listener goes only into the field, not into the arguments bundle, and onClick ignores
     * taps while it is null.
     */
    public static EmojSmileFragment newInstance(int position, OnEmojSelectListener listener, int height) {

        EmojSmileFragment fragment = new EmojSmileFragment();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("height", height);
        fragment.setArguments(args);
        fragment.setListener(listener);

        return fragment;
    }

    /**
     * Looks up each resource id in smileTagMap in array order. An id with no entry leaves a null
     * tag, and onClick skips taps whose tag is empty.
     */
    public void loadTags() {
        emojTags = new String[emojResIds.length];

        int i = 0;

        for (int id : emojResIds) {
            emojTags[i] = TextFormatUtils.smileTagMap.get(id);
            i++;
        }
    }

    public void setListener(OnEmojSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = (int) getArguments().get("position");
        pageHeight = getArguments().getInt("height");
        // Takes 50dp off the given height, so the four rows share what is left. createRecyclerView
        // divides pageHeight among the rows, so it relies on this having run first.
        pageHeight -= AppUtils.dpToPx((Context) getActivity(), 50.0F);

        loadTags();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createRecyclerView(position, getActivity());
    }

    @Override
    public int getPageCount() {
        // Example with 100 icons and 28 cells per page: 100 / 28 + 1 = 4, total = 104, and 104 /
        // 28 + 1 = 4 pages. Adding the first estimate to the icon count leaves room for one
        // delete-key cell per page.
        int pageCount = emojResIds.length / (columns * rows) + 1;

        int total = pageCount + emojResIds.length;
        return total / (columns * rows) + 1;
    }

    public RecyclerView createRecyclerView(int pageIndex, Context context) {
        loadTags();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Integer division: on a 1080-pixel-wide screen each cell is 1080 / 7 = 154 pixels wide.
        int itemWidth = screenWidth / columns;
        int itemHeight = pageHeight / rows;

        RecyclerView root = new RecyclerView(context);
        RecycleAdapter adapter = new RecycleAdapter(itemWidth, itemHeight);

        // page sets the icon offset used in onBindViewHolder.
        adapter.page = pageIndex;

        root.setAdapter(adapter);
        root.setLayoutManager(new GridLayoutManager(context, columns));

        return root;
    }

    /**
     * Serves the 28 cells of one page and is also the click listener of every cell. Each cell
     * carries its position as the plain view tag and its emoji text under the action_bar id tag.
     */
    protected class RecycleAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private int page;
        private int itemWidth;
        private int itemHeight;

        public RecycleAdapter(int width, int height) {
            itemWidth = width;
            itemHeight = height;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmojViewHolder(new ImageView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof EmojViewHolder) {
                ImageView imageView = (ImageView) holder.itemView;
                imageView.setFocusable(false);
                imageView.setFocusableInTouchMode(false);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setBackgroundResource(com.belrebex.ysx.R.drawable.white_item_click_transparent);

                // the last cell of every page is the delete key
                if (position == rows * columns - 1) {
                    imageView.setImageResource(R.drawable.smile_delete);
                } else {
                    // Each page shows 27 icons because its last cell is the delete key, so the
                    // index is position + page * 27. For example, page 1 position 0 gives 27,
                    // right after page 0's last icon at 26.
                    int num = position + page * (rows * columns) - page;
                    // Cells past the last icon are given neither an image nor an emoji text tag
                    // here.
                    if (num < emojResIds.length) {
                        imageView.setImageResource(emojResIds[num]);
                        imageView.setTag(com.belrebex.ysx.R.id.action_bar, emojTags[num]);
                    }
                }

                // The position tag lets onClick tell the delete cell apart from the emoji cells.
                imageView.setTag(position);
                imageView.setOnClickListener(this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            }
        }

        @Override
        public int getItemCount() {
            return rows * columns;
        }

        @Override
        public void onClick(View view) {
            if (listener == null) {
                return;
            }

            // Reads back the position set in onBindViewHolder; position 27 (rows * columns - 1) is
            // the delete key.
            int num = (int) view.getTag();
            if (num == rows * columns - 1) {
                listener.onDeleteClick();
                return;
            }
            String reString = (String) view.getTag(com.belrebex.ysx.R.id.action_bar);
            if (!TextUtils.isEmpty(reString))
                listener.onEmojSelected(reString);
        }

        private class EmojViewHolder extends RecyclerView.ViewHolder {

            public EmojViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public interface OnEmojSelectListener {
        void onEmojSelected(String key);
        void onDeleteClick();
    }

    @Override
    public int getIconResId() {
        return R.drawable.smile_bar_1;
    }
}
