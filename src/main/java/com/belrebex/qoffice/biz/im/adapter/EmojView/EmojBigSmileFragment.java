/*
 * Shows one tab of big emoji as pages of a 4-by-2 grid. The static factory picks the name array
 * and image resource table from the tab icon id, and it stores the page and height in the
 * arguments. onCreate loads the matching md5 arrays and trims the height. onCreateView then builds
 * a RecyclerView for this fragment's page, and its adapter maps each cell to an index into the
 * shared arrays. A tap on a cell looks up the name and md5 values at that index and passes them to
 * the listener.
 */
package com.belrebex.qoffice.biz.im.adapter.EmojView;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.AppContext;
import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.uban.R;

public class EmojBigSmileFragment extends BaseEmojFragment {
    /**
     * Drawable id of the tab icon. It is also the key that picks the arrays in newInstance and
     * onCreate, and it is what getIconResId returns.
     */
    private int smileType;
    /**
     * Emoji names, read by the same index as resIds, md5s and md5Gifs. Only setData fills it, so
     * it stays null when newInstance gets an id with no case, or when the system builds the
     * fragment through the empty constructor.
     */
    private String[] names;
    private String[] md5s;
    private String[] md5Gifs;
    private int[] resIds;
    private OnSmileClickListener listener;
    /**
     * Set by createPageView and read by onCreateViewHolder, so cells can only be inflated after
     * createPageView has run.
     */
    private LayoutInflater inflater;
    /**
     * Grid shape of one page, 4 columns by 2 rows, so each page holds 8 cells.
     */
    private static int columnCount = 4;
    private static int rowCount = 2;
    /**
     * Page shown by this fragment, read from the arguments in onCreate.
     */
    int position;
    /**
     * Height given to newInstance, reduced by 50dp in onCreate before it sizes the cells.
     */
    private int height;


    /**
     * Empty no-argument constructor, which the system uses to re-create the fragment; the data
     * comes from newInstance.
     */
    public EmojBigSmileFragment() {

    }

    public void setOnSmileClickListener(OnSmileClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the arrays by reference; names must be indexed by the same positions as res.
     */
    public void setData(String[] name, int[] res, int smileType) {
        this.names = name;
        this.resIds = res;
        this.smileType = smileType;
    }

    @Override
    public int getPageCount() {
        // Divides by 8 cells per page and rounds up. For example, 20 images give 20 / 8 = 2 with
        // remainder 4, so 3 pages, while 16 images give exactly 2. resIds must be set first.
        return resIds.length % (rowCount * columnCount) == 0 ? resIds.length / (rowCount * columnCount) : resIds.length / (rowCount * columnCount) + 1;
    }

    @Override
    public int getIconResId() {
        return smileType;
    }

    /**
     * Builds a fragment for the tab whose icon id is smileType. Only the seven bar icons 2 to 8
     * load data, and any other id leaves names and resIds null. Position and height go into the
     * arguments, while the arrays and the listener are held in fields only.
     */
    public static EmojBigSmileFragment newInstance(int smileType, int position, OnSmileClickListener listener, int height) {
        EmojBigSmileFragment fragment = new EmojBigSmileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("height", height);
        switch (smileType) {
            case R.drawable.smile_bar_2:
                fragment.setData(AppContext.getApplication().getResources().getStringArray(com.belrebex.ysx.R.array.smile_1_name), TextFormatUtils.smileResIds1, smileType);
                break;
            case R.drawable.smile_bar_3:
                fragment.setData(AppContext.getApplication().getResources().getStringArray(com.belrebex.ysx.R.array.smile_2_name), TextFormatUtils.smileResIds2, smileType);
                break;
            case R.drawable.smile_bar_4:
                fragment.setData(AppContext.getApplication().getResources().getStringArray(com.belrebex.ysx.R.array.smile_3_name), TextFormatUtils.smileResIds3, smileType);
                break;
            case R.drawable.smile_bar_5:
                fragment.setData(AppContext.getApplication().getResources().getStringArray(com.belrebex.ysx.R.array.smile_4_name), TextFormatUtils.smileResIds4, smileType);
                break;
            case R.drawable.smile_bar_6:
                fragment.setData(AppContext.getApplication().getResources().getStringArray(com.belrebex.ysx.R.array.smile_5_name), TextFormatUtils.smileResIds5, smileType);
                break;
            case R.drawable.smile_bar_7:
                fragment.setData(AppContext.getApplication().getResources().getStringArray(com.belrebex.ysx.R.array.smile_6_name), TextFormatUtils.smileResIds6, smileType);
                break;
            case R.drawable.smile_bar_8:
                fragment.setData(AppContext.getApplication().getResources().getStringArray(com.belrebex.ysx.R.array.smile_7_name), TextFormatUtils.smileResIds7, smileType);
                break;

            default:
                break;
        }
        fragment.setArguments(bundle);
        fragment.setOnSmileClickListener(listener);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("position");
        height = getArguments().getInt("height");
        // Removes 50dp from the given height before it is used for the cell sizes.
        height = height - AppUtils.dpToPx((Context) getActivity(), 50);
        // Only bars 2, 3 and 6 to 8 have md5 arrays; for the others the md5 values are sent as
        // empty strings.
        switch (smileType) {
            case R.drawable.smile_bar_2:
                md5s = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_1_md5);
                md5Gifs = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_1_md5_gif);
                break;
            case R.drawable.smile_bar_3:
                md5s = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_2_md5);
                md5Gifs = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_2_md5_gif);
                break;
            case R.drawable.smile_bar_6:
                md5s = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_5_md5);
                md5Gifs = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_5_md5_gif);
                break;
            case R.drawable.smile_bar_7:
                md5s = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_6_md5);
                md5Gifs = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_6_md5_gif);
                break;
            case R.drawable.smile_bar_8:
                md5s = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_7_md5);
                md5Gifs = getActivity().getResources().getStringArray(com.belrebex.ysx.R.array.smile_7_md5_gif);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the grid for the page taken from the arguments; the inflater and container passed
        // here are not used.
        return createPageView(position, getActivity());
    }

    /**
     * Sizes the cells from the trimmed height and the screen width, with dim, one 25th of the
     * height, used as spacing. For a height of 500px on a 1080px screen, dim is 20, each cell is
     * (1080 - 80) / 4 = 250px wide and (500 - 20) / 2 = 240px high.
     */
    public RecyclerView createPageView(
            int page, Context ctx) {
        // Must be set before the adapter inflates any cell, since onCreateViewHolder reads this
        // field.
        inflater = LayoutInflater.from(ctx);
        int dim = height / 25;
        int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        int itemWidth = (screenWidth - dim * 4) / columnCount;
        int itemHeight = (height - dim) / rowCount;
        RecyclerView recyclerView = new RecyclerView(ctx);
        RecycleAdapter adapter = new RecycleAdapter(itemWidth, itemHeight);
        // The page offsets the index by 8 per page.
        adapter.page = page;
        recyclerView.setAdapter(adapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ctx, columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);

        return recyclerView;
    }

    /**
     * Adapter for one page. It always shows 8 cells and maps each cell to index position + 8 *
     * page in the fragment's arrays, and it handles taps on the images itself.
     */
    protected class RecycleAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private int itemWidth;
        private int itemHeight;
        private int page;

        public RecycleAdapter(int itemWidth, int itemHeight) {
            this.itemWidth = itemWidth;
            this.itemHeight = itemHeight;
        }

        @Override
        public SmileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Uses the fixed width and height from createPageView, so two rows fill the trimmed
            // height.
            View view = inflater.inflate(R.layout.adapter_gridview_item, null, false);
            view.setLayoutParams(new AbsListView.LayoutParams(itemWidth,
                    itemHeight));
            return new SmileViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // With no image table, as for an unknown tab id, the cells stay empty.
            if (resIds == null) {
                return;
            }
            if (viewHolder instanceof SmileViewHolder) {
                SmileViewHolder holder = (SmileViewHolder) viewHolder;
                ViewGroup.LayoutParams params = holder.image.getLayoutParams();
                // Bar 8 shows smaller square images, 52dp instead of 60dp.
                if (smileType == R.drawable.smile_bar_8) {
                    params.width = AppUtils.dpToPx((Context) getActivity(), 52);
                } else {
                    params.width = AppUtils.dpToPx((Context) getActivity(), 60);
                }
                params.height = params.width;
                holder.image.setOnClickListener(this);
                // For example, position 3 on page 2 gives 3 + 16 = 19.
                int index = position + rowCount * columnCount * page;
                // On the last page, cells past the end of resIds get no image or label, but they
                // still carry their index, which onClick then rejects.
                if (index < resIds.length) {
                    holder.image.setImageResource(resIds[index]);
                    // The keyed tag holds the image resource id separately from the plain tag
                    // below, which holds the index that onClick reads.
                    holder.image.setTag(com.belrebex.ysx.R.id.action_bar, resIds[index]);
                    holder.label.setText(names[index]);
                }
                holder.image.setTag(index);
            }
        }

        @Override
        public int getItemCount() {
            // Always a full page of 8, even when the last page has fewer emoji.
            return rowCount * columnCount;
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps do nothing.
            if (null == listener) {
                return;
            }

            int index = (Integer) v.getTag();
            // Drops taps on the padding cells at the end of the last page.
            if (index >= names.length || index < 0) {
                return;
            }
            String md5 = "";
            if (md5s != null) {
                md5 = md5s[index];
            }
            String md5Gif = "";
            if (md5Gifs != null) {
                md5Gif = md5Gifs[index];
            }

            // Bar 8 is reported with 75, and every other bar with 0.
            int bignum = 0;
            if (smileType == R.drawable.smile_bar_8) {
                bignum = 75;
            }
            listener.onSmileClick(names[index], md5, md5Gif, bignum);
        }

        private class SmileViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView label;

            public SmileViewHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.big_smile_IV);
                label = (TextView) itemView.findViewById(R.id.big_smile_TV);
            }
        }

    }

    /**
     * Receives the tapped emoji's name, its two md5 values (empty when the tab has none), and 75
     * for bar 8 or 0 otherwise.
     */
    public interface OnSmileClickListener {
        void onSmileClick(String des, String md5, String md5Gif, int bigSmileNum);
    }
}
