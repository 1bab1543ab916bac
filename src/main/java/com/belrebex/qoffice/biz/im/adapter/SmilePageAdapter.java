/*
 * Builds the pages of a smiley picker for a ViewPager. Each page is a GridView made by createPage
 * with a SmileGridAdapter of columns * rows cells. The last cell of every page is a delete key and
 * the others show smileIcons in order, so a page holds one icon fewer than it has cells. Taps go
 * through SmileGridAdapter.onClick to OnSmileActionListener, either as a delete or as the smiley's
 * text from smileTexts.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.belrebex.ysx.R;

public class SmilePageAdapter extends PagerAdapter {

    /**
     * columns * rows must be non-zero or getCount and createPage divide by zero.
     */
    private int columns;
    private int rows;
    /**
     * Pixel width split evenly across the columns of each cell.
     */
    private int totalWidth;

    private OnSmileActionListener actionListener;
    private int[] smileIcons;
    /**
     * Parallel to smileIcons: text i belongs to icon i, so it needs an entry for every icon index
     * that gets shown.
     */
    private String[] smileTexts;
    private Context context;

    public SmilePageAdapter(Context context, int columns, int rows, int totalWidth, int[] smileIcons,
                            String[] smileTexts, OnSmileActionListener actionListener) {
        this.context = context;
        this.columns = columns;
        this.rows = rows;
        this.totalWidth = totalWidth;
        this.smileIcons = smileIcons;
        this.smileTexts = smileTexts;
        this.actionListener = actionListener;
    }

    @Override
    public int getCount() {
        // A first page estimate is added to the icon count, one delete cell per page, before
        // dividing again; with 50 icons and 21 cells, 50/21+1 = 3, then (50+3)/21+1 = 3 pages of
        // 20 icons.
        int page = this.smileIcons.length / (columns * rows) + 1;
        page = (this.smileIcons.length + page) / (columns * rows) + 1;
        return page;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof View && view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The tag names the page by position, so a page still in the container is returned as is
        // instead of being built twice.
        String pageTag = "page#" + position;
        GridView gridView = (GridView) container.findViewWithTag(pageTag);
        if (gridView != null) {
            return gridView;
        }

        gridView = this.createPage(position);
        gridView.setTag(pageTag);

        final ViewPager vp = ((ViewPager) container);
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vp.addView(gridView, 0, lp);

        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            View gridView = (View) object;
            final ViewPager vp = ((ViewPager) container);
            // Removed from the pager first; clearing the drawing cache and the child views runs
            // inside a catch of any Throwable, so a failure there is ignored.
            vp.removeView(gridView);
            try {
                gridView.destroyDrawingCache();
                if (gridView instanceof ViewGroup)
                    ((ViewGroup) gridView).removeAllViews();
            } catch (Throwable t) {
            }
        }
    }

    protected GridView createPage(int position) {
        // Integer division, e.g. totalWidth 1080 over 7 columns gives 154 pixel cells;
        // STRETCH_COLUMN_WIDTH below lets columns take up the leftover pixels.
        int cellWidth = totalWidth / columns;
        // The smile_height dimension is shared out among the rows, with any remainder dropped.
        int cellHeight = context.getResources().getDimensionPixelSize(R.dimen.smile_height) / rows;
        GridView gridView = new GridView(context);
        gridView.setGravity(Gravity.CENTER);
        gridView.setColumnWidth(cellWidth);
        gridView.setNumColumns(columns);
        gridView.setSelected(false);
        gridView.setClickable(true);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setScrollContainer(false);
        gridView.setSelector(android.R.color.transparent);

        SmileGridAdapter adapter = new SmileGridAdapter(cellWidth, cellHeight);
        // Set after construction; getView uses it to offset every icon index on this page.
        adapter.pageIndex = position;
        gridView.setAdapter(adapter);
        gridView.setNumColumns(columns);
        return gridView;
    }

    protected class SmileGridAdapter extends BaseAdapter implements View.OnClickListener {

        private int pageIndex;
        private int cellWidth;
        private int cellHeight;

        public SmileGridAdapter(int cellWidth, int cellHeight) {
            this.cellWidth = cellWidth;
            this.cellHeight = cellHeight;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every cell is created here as an ImageView, so a recycled convertView can be cast.
            ImageView imageView = (ImageView) convertView;
            if (convertView == null) {
                imageView = new ImageView(context);
            }

            imageView.setClickable(false);
            imageView.setFocusable(false);
            imageView.setFocusableInTouchMode(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER);

            if (position == rows * columns - 1) { // last cell is the delete key
                imageView.setImageResource(com.belrebex.uban.R.drawable.smile_delete);
            } else {
                // Equals pageIndex * (rows * columns - 1) + position, skipping one delete cell per
                // earlier page; with 3 rows and 7 columns, page 1 cell 0 maps to 21 + 0 - 1 = 20,
                // the first icon after page 0's twenty.
                int index = rows * columns * pageIndex + position - pageIndex;
                // Cells past the last icon get no image or text set here.
                if (index < smileIcons.length) {
                    imageView.setImageResource(smileIcons[index]);
                    // Kept under the R.id.action_bar key, apart from the plain position tag that
                    // onClick reads.
                    imageView.setTag(R.id.action_bar, smileTexts[index]);
                }
            }

            imageView.setTag(position);
            imageView.setOnClickListener(this);
            imageView.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellHeight));

            return imageView;
        }

        @Override
        public int getCount() {
            return columns * rows;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onClick(View v) {
            // With no listener every tap is ignored, delete included.
            if (actionListener == null) {
                return;
            }

            // The plain tag set in getView gives the cell index, and the last cell counts as
            // delete on every page.
            int position = ((Integer) v.getTag()).intValue();
            if (position == rows * columns - 1) {
                actionListener.onDeleteClick();
                return;
            }

            String smiley = (String) v.getTag(R.id.action_bar);
            // Null or empty text sends nothing.
            if (!TextUtils.isEmpty(smiley)) {
                actionListener.onSmileClick(smiley);
            }
        }
    }

    public interface OnSmileActionListener {
        void onDeleteClick();
        void onSmileClick(String smiley);
    }
}
