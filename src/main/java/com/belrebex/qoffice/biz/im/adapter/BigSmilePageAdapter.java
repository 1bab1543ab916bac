/*
 * Shows a set of large smile images as swipeable pages, each a grid of two rows by four columns
 * whose cells hold an image with its name below. The pager asks for pages through instantiateItem,
 * which builds a GridView whose inner adapter maps each cell to an absolute index into
 * smileResIds. A tap on a cell's image reports the name that smileNames holds for that resource id
 * to the SmileClickListener. The adapter keeps the caller's array and map themselves, so changes
 * to them show up on the next bind.
 */
package com.belrebex.qoffice.biz.im.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrebex.ysx.R;

import java.util.Map;

public class BigSmilePageAdapter extends PagerAdapter {

    private Context context;

    /**
     * Total width in pixels the grid is laid out across; createPage divides it into columns.
     */
    private int width;

    private int[] smileResIds;

    private Map<Integer, String> smileNames;

    private SmileClickListener clickListener;

    /**
     * ROWS times COLUMNS, 8, is the number of cells per page, used by getCount, getView and the
     * inner getCount.
     */
    private static int ROWS = 2;

    private static int COLUMNS = 4;

    private LayoutInflater inflater;

    public BigSmilePageAdapter(Context context, int width, int[] smileResIds, Map<Integer, String> smileNames,
                               SmileClickListener clickListener) {
        this.context = context;
        this.width = width;
        this.smileResIds = smileResIds;
        this.smileNames = smileNames;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Rounds up so a partial last page still gets its own page: 17 smiles give 17 / 8 = 2 full
        // pages plus 1, so 3; 16 give exactly 2, and an empty array gives 0.
        if (smileResIds.length % (ROWS * COLUMNS) == 0) {
            return smileResIds.length / (ROWS * COLUMNS);
        } else {
            return smileResIds.length / (ROWS * COLUMNS) + 1;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // The object instantiateItem returns is the GridView itself, so a page matches only that
        // identical view.
        if (arg1 instanceof View) {
            return arg0 == (View) arg1;
        }
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // A page already attached for this position is found by its tag and returned, so repeated
        // calls do not add a second grid for the same position.
        String tag = "page#" + position;
        GridView page = (GridView) container.findViewWithTag(tag);
        if (page != null) {
            return page;
        }

        page = createPage(position);
        page.setTag(tag);

        final ViewPager pager = (ViewPager) container;
        ViewPager.LayoutParams layout = new ViewPager.LayoutParams();
        layout.gravity = Gravity.CENTER;
        layout.height = ViewPager.LayoutParams.MATCH_PARENT;
        layout.width = ViewPager.LayoutParams.MATCH_PARENT;
        // Added at child index 0 and filling the pager; the GridView is also the key object the
        // pager later passes to destroyItem.
        pager.addView(page, 0, layout);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            final View view = (View) object;
            final ViewPager pager = (ViewPager) container;

            // After detaching, the page's drawing cache and children are dropped; any exception
            // from this cleanup is caught and ignored so the removal still stands.
            pager.removeView(view);
            try {
                view.destroyDrawingCache();
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).removeAllViews();
                }
            } catch (final Throwable t) {
            }
        }
    }

    protected GridView createPage(final int pageIndex) {

        // Example: width 720 px with spacing 10 px gives columns of (720 - 4 × 10) / 4 = 170 px;
        // the cell height is the smile panel height less one spacing, split between two rows.
        int itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.big_smile_spacing);
        int width = (this.width - itemSpacing * 4) / COLUMNS;
        int height = (context.getResources().getDimensionPixelSize(R.dimen.smile_height)
                - itemSpacing) / ROWS;
        GridView gridView = new GridView(context);
        gridView.setGravity(Gravity.CENTER);
        gridView.setColumnWidth(width);
        gridView.setNumColumns(COLUMNS);
        gridView.setHorizontalSpacing(itemSpacing);
        gridView.setVerticalSpacing(itemSpacing);
        gridView.setSelected(false);
        gridView.setClickable(true);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setScrollContainer(false);
        gridView.setSelector(android.R.color.transparent);

        // The inner adapter is told its page index so it can turn cell positions into smile
        // indexes.
        BigSmileGridAdapter adapter = new BigSmileGridAdapter(width, height);
        adapter.pageIndex = pageIndex;
        gridView.setAdapter(adapter);
        gridView.setNumColumns(COLUMNS);

        return gridView;
    }

    /**
     * Fills one page; every page has exactly eight cells whatever the number of smiles, and cells
     * past the end of smileResIds get no image or name set.
     */
    protected class BigSmileGridAdapter extends BaseAdapter implements View.OnClickListener {

        private int pageIndex;
        private int itemWidth;
        private int itemHeight;

        public BigSmileGridAdapter(int width, int height) {
            itemWidth = width;
            itemHeight = height;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            GridItemHolder gridItemHolder;
            if (convertView == null) {
                gridItemHolder = new GridItemHolder();
                // Cells are inflated once and then recycled by GridView; the holder keeps the
                // image and text views in the view's tag so a recycled cell skips findViewById.
                convertView = inflater.inflate(com.belrebex.uban.R.layout.adapter_gridview_item, null, false);
                gridItemHolder.image = (ImageView) convertView.findViewById(com.belrebex.uban.R.id.big_smile_IV);
                gridItemHolder.text = (TextView) convertView.findViewById(com.belrebex.uban.R.id.big_smile_TV);
                convertView.setTag(gridItemHolder);
            } else {
                gridItemHolder = (GridItemHolder) convertView.getTag();
            }

            gridItemHolder.image.setOnClickListener(this);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            // Absolute smile index: page 2, cell 3 gives 2 × 2 × 4 + 3 = 19.
            int resid = pageIndex * ROWS * COLUMNS + position;
            if (resid < smileResIds.length) {
                gridItemHolder.image.setImageResource(smileResIds[resid]);
                // The resource id is also stored under a keyed tag, separate from the plain tag
                // that onClick reads.
                gridItemHolder.image.setTag(R.id.action_bar, smileResIds[resid]);
                gridItemHolder.text.setText(smileNames.get(smileResIds[resid]));
            }
            // onClick reads this tag as the smile index. On the last partial page an empty cell's
            // index is past the array, and onClick ignores it.
            gridItemHolder.image.setTag(resid);

            return convertView;
        }

        @Override
        public int getCount() {
            return COLUMNS * ROWS;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                return;
            }
            // The plain tag holds the absolute index; the listener receives the name mapped to
            // that smile's resource id, which is null when smileNames has no entry for it.
            int id = (int) v.getTag();
            if (id >= smileResIds.length) {
                return;
            }
            clickListener.onSmileSelected(smileNames.get(smileResIds[id]));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class GridItemHolder {

            ImageView image;
            TextView text;
        }
    }

    /**
     * Callback for a tapped smile, given its name from smileNames.
     */
    public interface SmileClickListener {

        void onSmileSelected(String str);
    }


}
