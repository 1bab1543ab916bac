/*
 * Binds a three-column grid of video thumbnails, each with its duration. In multi-select mode each
 * cell also has a checkbox whose image and overlay follow what a SelectionChecker reports for the
 * item. Selection is not stored here: the caller supplies the checker through setChecker. The
 * checkbox and thumbnail listeners find the cell through the position kept as view tag. The static
 * formatDuration turns milliseconds into clock text and is also used by SelectedMediaAdapter.
 */
package com.belrebex.qoffice.biz.selector.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.qoffice.biz.selector.support.MultiItem;
import com.belrebex.ysx.R;

import java.util.List;

public class VideoSelectAdapter extends BaseAdapter {

    private Context        context;

    private List<MultiItem> items;

    private View.OnClickListener checkListener;

    private View.OnClickListener itemListener;

    private int            mode;

    /** item尺寸 */
    private int            itemSize;

    /**
     * Queried on every bind when mode is not 1, so it must be set before the grid is shown in that
     * mode.
     */
    private SelectionChecker checker;

    public void setChecker(SelectionChecker checker) {
        this.checker = checker;
    }

    /**
     * Decides selection per item, so the caller keeps its own selection store.
     */
    public interface SelectionChecker {
        boolean isSelected(MultiItem item);
    }

    public VideoSelectAdapter(Context context, List<MultiItem> items, View.OnClickListener checkListener, View.OnClickListener listener, int mode) {
        this.context = context;
        this.items = items;
        this.checkListener = checkListener;
        // Without a separate item listener, tapping the thumbnail runs the checkbox listener, so a
        // tap on either has the same effect.
        if(listener == null) {
            this.itemListener = checkListener;
        } else {
            this.itemListener = listener;
        }

        this.mode = mode;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        // Square side in pixels: screen width less the padding on both sides, split three ways.
        itemSize = (width - 2 * (context.getResources().getDimensionPixelSize(R.dimen.picture_select_padding))) / 3;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        if (items.isEmpty()) {
            return position;
        }
        return items.get(position);
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = View.inflate(context, com.belrebex.uban.R.layout.multi_video_selector_selected_item, null);
        }

        LinearLayout layout = ViewFinder.findCachedView(view, R.id.layout);
        ImageView checkbox = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.image_checkbox);

        TextView duration = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.duration);
        MagicImageView title = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.image_item);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(itemSize, itemSize);
        title.setLayoutParams(param);
        layout.setLayoutParams(param);

        MultiItem item = items.get(position);

        View cameraLayout = ViewFinder.findCachedView(view, com.belrebex.uban.R.id.multi_camera);
        cameraLayout.setLayoutParams(param);
        // The item layout contains a camera cell; this adapter sizes it and hides it on every
        // bind.
        cameraLayout.setVisibility(View.GONE);

        checkbox.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        title.setVideoImage(item.getPath(), 300, context.getResources().getDrawable(com.belrebex.uban.R.drawable.xx_ic_slt), null);
        title.setTag(position);
        title.setOnClickListener(itemListener);

        //单张选择,不显示选择标识
        if (mode == 1) {
            checkbox.setVisibility(View.GONE);
        } else {
            checkbox.setOnClickListener(checkListener);
            // Both branches set the checkbox image and the overlay visibility, since cells are
            // recycled.
            if (checker.isSelected(item)) {
                checkbox.setImageResource(R.drawable.contacts_select);
                layout.setVisibility(View.VISIBLE);
            } else {
                checkbox.setImageResource(R.drawable.contacts_unselect);
                layout.setVisibility(View.GONE);
            }
            checkbox.setTag(position);
        }
        // For videos loaded by MediaManager the file-size field holds the duration in
        // milliseconds.
        duration.setText(formatDuration(item.getFileSize()));
        return view;
    }

    /**
     * Formats milliseconds as [h:]mm:ss. Hours appear only when nonzero and are unpadded; minutes
     * and seconds always have two digits, and leftover milliseconds are dropped. Example:
     * 3,725,000 ms gives hour 1, minute 125,000 / 60,000 = 2 and second 5, so "1:02:05". 65,000 ms
     * gives "01:05" and 0 gives "00:00".
     */
    public static String formatDuration(long duration) {
        long hour = duration / (60 * 60 * 1000);

        String hourStr = "";
        if (hour == 0) {
            hourStr = "";
        } else {
            hourStr = hour + ":";
        }

        long minute = duration % (60 * 60 * 1000) / (60 * 1000);
        String minuteStr = "";
        if (minute == 0) {
            minuteStr = "00:";
        } else if (minute >= 10) {
            minuteStr = minute + ":";
        } else {
            minuteStr = "0" + minute + ":";
        }

        long s = duration % (60 * 1000) / (1000);
        String sStr = "";
        if (s == 0) {
            sStr = "00";
        } else if (s >= 10) {
            sStr = s + "";
        } else {
            sStr = "0" + s;
        }

        return hourStr + minuteStr + sStr;
    }

}
