/*
 * Shows device images in a three-column grid in an activity built in code, with a top bar holding
 * cancel, an album title and confirm. Media load on a worker thread after the storage permission
 * is granted, then replace the shared items list in place on the UI thread. Taps go to
 * onItemClicked, which opens the camera, returns a single pick, or calls toggle; toggle keeps each
 * item's status and selectedPaths in step. createAdapter, queryMedia and finishWith are the hooks
 * a subclass overrides to show other media or return them under another key.
 */
package com.belrebex.qoffice.biz.selector;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.belrebex.base.core.util.ImageCropHelper;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.selector.adapter.AlbumListAdapter;
import com.belrebex.qoffice.biz.selector.adapter.SelectedPictureAdapter;
import com.belrebex.qoffice.biz.selector.album.MediaManager;
import com.belrebex.qoffice.biz.selector.support.AlbumMedia;
import com.belrebex.qoffice.biz.selector.support.MultiItem;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the phone's albums, newest first, three to a row. In single mode (1) a tap
 * returns the picture at once; otherwise up to "max" pictures are ticked and confirmed. With the
 * camera cell a new photo can be taken. The paths are returned as the String[] "bitmapUrls".
 */
public class MultiPictureSelectorActivity extends Activity {
    /**
     * Request code that marks the camera's result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;

    /**
     * 1 means single pick; any other value means multi-pick with a counter on confirm.
     */
    protected int mode;
    /**
     * Selection limit taken from the "max" extra: at least 1, and 9 when the extra is absent.
     */
    protected int max;
    /**
     * The adapter holds this same list object, so it is refilled in place and never reassigned.
     */
    protected final List<MultiItem> items = new ArrayList<>();
    /**
     * Picked paths in the order they were ticked; this is what confirm returns.
     */
    protected final ArrayList<String> selectedPaths = new ArrayList<>();
    protected BaseAdapter adapter;
    private TextView titleView;
    private TextView confirmView;
    /**
     * Where the camera is told to save its photo, kept until the camera's result arrives.
     */
    private String cameraPath;

    public static void launchWithType(Activity activity, int mode, int max, int type, int requestCode) {
        launch(activity, mode, max, false, requestCode);
    }

    public static void launchForMode(Activity activity, int requestCode) {
        launch(activity, 1, 1, false, requestCode);
    }

    public static void launchWithCount(Context context, int mode, int requestCode, int max) {
        launch(context, mode, max, false, requestCode);
    }

    public static void launchForDisk(Activity activity, int mode, int requestCode, int max) {
        launch(activity, mode, max, false, requestCode);
    }

    public static void launchAnimated(Activity activity, int mode, int requestCode, int max, boolean camera) {
        launch(activity, mode, max, camera, requestCode);
    }

    public static void launchWithCamera(Context context, int mode, int requestCode, int max, boolean camera) {
        launch(context, mode, max, true, requestCode);
    }

    public static void launchFromContext(Activity activity) {
        launch(activity, 1, 1, false, 0);
    }

    /**
     * The context must be an Activity, because the result comes back through
     * startActivityForResult.
     */
    private static void launch(Context context, int mode, int max, boolean camera, int requestCode) {
        Intent intent = new Intent(context, MultiPictureSelectorActivity.class)
                .putExtra("mode", mode).putExtra("max", max).putExtra("camera", camera);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra("mode", 0);
        max = Math.max(1, getIntent().getIntExtra("max", 9));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The bar's padding is twice the configured picture padding.
        int padding = getResources().getDimensionPixelSize(R.dimen.picture_select_padding) * 2;
        TextView back = barText(bar, getString(R.string.cancel), 0, padding);
        back.setOnClickListener(v -> finish());
        // The title is the only bar item with weight, so it fills the space between cancel and
        // confirm; tapping it opens the album list.
        titleView = barText(bar, getString(R.string.multi_picture_all), 1, padding);
        titleView.setOnClickListener(this::showAlbums);
        confirmView = barText(bar, getString(R.string.confirm), 0, padding);
        confirmView.setOnClickListener(v -> finishWith(selectedPaths));
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = createAdapter();
        grid.setAdapter(adapter);
        // Full width and zero height with weight 1, so the grid takes all the height the bar
        // leaves.
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        // With nothing ticked yet, confirm starts disabled.
        updateConfirm();

        // Media are loaded only once reading external storage is allowed; otherwise the permission
        // is requested and onRequestPermissionsResult continues.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
    }

    private TextView barText(LinearLayout bar, String text, float weight, int padding) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        // Weight 0 gives a wrap-content width (-2); a positive weight gives width 0, so the weight
        // decides the width.
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : -2, -2, weight));
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is treated like a denial and
        // the screen closes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            finish();
        }
    }

    /**
     * Each cell's tag holds its position. The tick control goes to toggle and the cell itself to
     * onItemClicked.
     */
    protected BaseAdapter createAdapter() {
        return new SelectedPictureAdapter(this, items, selectedPaths, v -> toggle((Integer) v.getTag()),
                v -> onItemClicked((Integer) v.getTag()), mode);
    }

    /**
     * Runs on the worker thread started by loadMedia. The "camera" extra tells MediaManager
     * whether to include the camera cell.
     */
    protected List<MultiItem> queryMedia() {
        return MediaManager.getInstance().loadImages(this, false, getIntent().getBooleanExtra("camera", false));
    }

    private void loadMedia() {
        ThreadUtils.execute(() -> {
            List<MultiItem> loaded = queryMedia();
            // The result is handed back to the UI thread because the adapter and views may only be
            // touched there.
            ThreadUtils.runOnUiThread(() -> showItems(loaded));
        });
    }

    /**
     * Replaces the contents of the shared list rather than the list itself, so the adapter sees
     * the change once notified.
     */
    private void showItems(List<MultiItem> list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void showAlbums(View anchor) {
        List<AlbumMedia> albums = MediaManager.getInstance().getAlbums(false);
        if (albums.isEmpty()) {
            return;
        }
        ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAnchorView(anchor);
        popup.setAdapter(new AlbumListAdapter(this, albums));
        popup.setOnItemClickListener((parent, view, position, id) -> {
            for (AlbumMedia album : albums) {
                // Exactly one album is flagged selected: the one tapped.
                album.selected = album == albums.get(position);
            }
            titleView.setText(albums.get(position).title);
            // A copy is taken so that removing the camera cell does not change MediaManager's own
            // list; album views therefore never show the camera cell.
            List<MultiItem> list = new ArrayList<>(MediaManager.getInstance().getItems(albums.get(position).bucketId));
            list.remove(MediaManager.getInstance().getItem("camera"));
            showItems(list);
            popup.dismiss();
        });
        popup.show();
    }

    protected void onItemClicked(int position) {
        MultiItem item = items.get(position);
        // The camera cell is the item with id 0 in the first position. Its photo goes to a new
        // file in the cache directory.
        if (item.getId() == 0 && position == 0) {
            cameraPath = CacheDirUtils.createImageFile(this).getAbsolutePath();
            ImageCropHelper.startCamera(this, cameraPath, REQUEST_CAMERA);
        } else if (mode == 1) {
            ArrayList<String> one = new ArrayList<>();
            one.add(item.getPath());
            finishWith(one);
        } else {
            toggle(position);
        }
    }

    /** Ticks or unticks an item; beyond max a tick is refused with a toast. */
    protected void toggle(int position) {
        MultiItem item = items.get(position);
        // Status 1 means ticked. Unticking also removes the path from selectedPaths, keeping both
        // in step.
        if (item.getStatus() == 1) {
            item.setStatus(0);
            selectedPaths.remove(item.getPath());
        } else if (selectedPaths.size() >= max) {
            ToastUtils.showToast(this, getString(R.string.exceed_max_select, max));
            return;
        } else {
            item.setStatus(1);
            selectedPaths.add(item.getPath());
        }
        // Redraws the ticks and then refreshes the counter on confirm.
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private void updateConfirm() {
        confirmView.setEnabled(!selectedPaths.isEmpty());
        // In multi mode the count is appended; with 2 of 9 ticked, confirm reads its label
        // followed by "(2/9)". Single mode shows the plain label.
        confirmView.setText(getString(R.string.confirm) + (mode == 1 ? "" : "(" + selectedPaths.size() + "/" + max + ")"));
    }

    /**
     * The result is a String[] in "bitmapUrls". Subclasses override this to use another key.
     */
    protected void finishWith(List<String> paths) {
        Intent data = new Intent();
        data.putExtra("bitmapUrls", paths.toArray(new String[0]));
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraPath != null) {
            // After a photo is taken, single mode returns only the photo. Multi mode returns the
            // ticked paths followed by the photo, for example two ticked pictures plus the photo
            // give three paths.
            ArrayList<String> paths = new ArrayList<>(mode == 1 ? new ArrayList<>() : selectedPaths);
            paths.add(cameraPath);
            finishWith(paths);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ticks are cleared on the item objects themselves, which can come from MediaManager and
        // outlive this screen, so a later picker does not open with them still ticked.
        for (MultiItem item : items) {
            item.setStatus(0);
        }
    }
}
