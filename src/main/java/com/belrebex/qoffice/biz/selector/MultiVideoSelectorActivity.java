/*
 * Reuses the picture picker's screen, loading and ticking for the phone's videos. It swaps in a
 * video adapter and a video query and returns the result under a different key; mode is always 0,
 * so it always works as a multi-pick.
 */
package com.belrebex.qoffice.biz.selector;

import android.app.Activity;
import android.content.Intent;
import android.widget.BaseAdapter;

import com.belrebex.qoffice.biz.selector.adapter.VideoSelectAdapter;
import com.belrebex.qoffice.biz.selector.album.MediaManager;
import com.belrebex.qoffice.biz.selector.support.MultiItem;

import java.util.List;

/**
 * The picture picker showing the phone's videos instead; up to "max" videos are returned as the
 * String[] "VideoUrls".
 */
public class MultiVideoSelectorActivity extends MultiPictureSelectorActivity {

    public static void startFromAlbum(Activity activity, int requestCode, int max) {
        start(activity, requestCode, max);
    }

    public static void startFromDisk(Activity activity, int requestCode, int max) {
        start(activity, requestCode, max);
    }

    private static void start(Activity activity, int requestCode, int max) {
        activity.startActivityForResult(new Intent(activity, MultiVideoSelectorActivity.class)
                .putExtra("mode", 0).putExtra("max", max), requestCode);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Only a tick listener is given: ticks go through the inherited toggle and its max check.
        VideoSelectAdapter videoAdapter = new VideoSelectAdapter(this, items,
                v -> toggle((Integer) v.getTag()), null, mode);
        // A video's ticked state is read from selectedPaths rather than from the item's status.
        videoAdapter.setChecker(item -> selectedPaths.contains(item.getPath()));
        return videoAdapter;
    }

    @Override
    protected List<MultiItem> queryMedia() {
        // Replaces the image query run on the worker thread; the query takes no camera flag.
        return MediaManager.getInstance().loadVideos(this);
    }

    @Override
    protected void finishWith(List<String> paths) {
        // Same result flow as the parent, but the paths are put under "VideoUrls".
        setResult(RESULT_OK, new Intent().putExtra("VideoUrls", paths.toArray(new String[0])));
        finish();
    }
}
