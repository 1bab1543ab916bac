/*
 * Shows one page of a paged grid of chat actions: a RecyclerView with columnCount columns and at
 * most columnCount × rowCount items taken from a list that all pages share. The page index and the
 * container height come from arguments set by newInstance. The item list and a single click
 * listener arrive through setItems, which must be called before the views bind. Item width and
 * height are worked out from the screen width and the container height when the view is created,
 * and they are applied to every item on bind.
 */
package com.belrebex.qoffice.biz.im.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.im.mention.LabelCount;
import com.belrebex.uban.R;

import java.util.List;

public class ChatAddFragment extends Fragment {
    private int itemHeight;
    private int pageIndex;
    private int itemWidth;
    private int containerHeight;
    private List<LabelCount> items;
    private View.OnClickListener itemClickListener;

    /**
     * Shared by all instances and read when computing size, count and index, so changing them
     * changes the page size for every page; the defaults give 8 items per page.
     */
    public static int columnCount = 4;
    public static int rowCount = 2;

    public static ChatAddFragment newInstance(int index, int contentHeight) {
        ChatAddFragment fragment = new ChatAddFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", index);
        bundle.putInt("height", contentHeight);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The items and the listener are held only in fields, not in the arguments, so a fragment
     * recreated by the system has null items and getItemCount then reports an empty page.
     */
    public void setItems(List<LabelCount> labelCounts, View.OnClickListener onClickListener) {
        items = labelCounts;
        itemClickListener = onClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // get() returns the boxed value, which the cast unboxes; newInstance writes both keys.
        pageIndex = (int) getArguments().get("position");
        containerHeight = getArguments().getInt("height");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createRecyclerView(getActivity());
    }

    public RecyclerView createRecyclerView(Context context) {

        int dotViewHeight = AppUtils.dpToPx(getActivity(), 100);
        int padding = AppUtils.dpToPx(getActivity(), 16);

        // The screen width minus a 16 dp margin is split evenly across the columns; for example,
        // 1080 px wide with 16 dp = 32 px gives (1080 - 32) / 4 = 262 px.
        itemWidth = (context.getResources().getDisplayMetrics().widthPixels - padding) / columnCount;

        // The container height minus a reserved 100 dp is split over the rows; for example, 600 px
        // with 100 dp = 200 px gives 200 px per row.
        itemHeight = (containerHeight - dotViewHeight)/ rowCount;


        RecyclerView recyclerView = new RecyclerView(context);
        RecycleAdapter adapter = new RecycleAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context,columnCount));

        return recyclerView;
    }

    protected class RecycleAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // Inflated without a parent, so the layout's own root size is dropped and
            // onBindViewHolder sets the size explicitly.
            final View v = inflater.inflate(R.layout.chat_select_item, null);
            return new AddViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (!(holder instanceof AddViewHolder)) {
                return;
            }
            if (position < 0 || position >= items.size()) {
                return;
            }


            AddViewHolder addViewHolder = (AddViewHolder) holder;
            // position counts within this page, and adding the items of earlier pages gives the
            // index in the shared list; for example, page 1 at position 2 is item 1 × 4 × 2 + 2 =
            // 10.
            int index = pageIndex * columnCount * rowCount + position;

            LabelCount labelCount = items.get(index);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
            addViewHolder.rootView.setLayoutParams(params);
            addViewHolder.rootView.setOnClickListener(itemClickListener);
            // count serves both as the tag and as the icon's drawable resource id, so the shared
            // click listener can tell items apart by reading the tag.
            addViewHolder.rootView.setTag(labelCount.count);
            addViewHolder.iconView.setImageResource(labelCount.count);
            addViewHolder.labelView.setText(labelCount.name);
            addViewHolder.dotView.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {

            int pageItems = columnCount * rowCount;
            // Counts the items left from this page on, capped at one page; with 11 items, page 0
            // shows 8 and page 1 shows 11 - 8 = 3.
            int size = items == null ? 0 :items.size() - columnCount * rowCount * pageIndex;
            return size > pageItems ? pageItems : size;
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class AddViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            ImageView iconView;
            TextView labelView;
            ImageView dotView;

            public AddViewHolder(View itemView) {
                super(itemView);
                rootView = itemView.findViewById(R.id.chat_add_root);
                iconView = (ImageView) itemView.findViewById(R.id.chat_select_image);
                labelView = (TextView) itemView.findViewById(R.id.chat_select_text);
                dotView = (ImageView) itemView.findViewById(R.id.dot_view);
            }
        }
    }

}
