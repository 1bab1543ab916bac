/*
 * Browses device storage starting at the external storage root, listing folders first. A single
 * path is returned immediately when count is 0 or less; otherwise up to count paths are collected
 * across folders and returned on confirm. showDir rebuilds the list for one folder and restores
 * its ticks from selected. onEntryClick either descends into a folder or changes the selection,
 * and back climbs one level until root.
 */
package com.belrebex.qoffice.biz.selectfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.uban.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks files from the device's storage for upload or as attachments. Folders open on a tap,
 * files are ticked, at most count of them (count 0 or less: a single file, returned at once).
 * The chosen paths go back under "paths".
 */
public class DiskUploadSelectActivity extends AppBaseActivity {

    @BindView(R.id.tv_path)
    TextView tvPath;
    @BindView(R.id.lv_files)
    ListView lvFiles;

    /**
     * Chosen absolute paths, without duplicates and in the order they were picked. The set
     * survives folder changes, so picks made in different folders add up.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    /**
     * The entries shown in the current folder; an index in this list is the same as a row position
     * in lvFiles.
     */
    private final List<File> entries = new ArrayList<>();
    /**
     * The folder where browsing starts, which is also where back stops climbing.
     */
    private File root;
    private File current;
    /**
     * The selection limit from the "count" extra; 0 or less switches to single-pick mode.
     */
    private int maxCount;

    public static void startWithCount(Activity activity, int count, int requestCode) {
        Intent intent = new Intent(activity, DiskUploadSelectActivity.class);
        intent.putExtra("count", count);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_disk_upload_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        maxCount = getIntent().getIntExtra("count", 0);
        root = Environment.getExternalStorageDirectory();
        lvFiles.setOnItemClickListener((parent, view, position, id) -> onEntryClick(position));
        showDir(root);
    }

    private void showDir(File dir) {
        current = dir;
        tvPath.setText(dir.getAbsolutePath());
        entries.clear();
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable folder, which then shows as an empty list.
        if (files != null) {
            // Folders sort before files, and within each group names are compared ignoring case.
            // Hidden entries are dropped after sorting.
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if (!file.isHidden()) {
                    entries.add(file);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (File file : entries) {
            names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        lvFiles.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        // Rows are re-ticked from the surviving selection, so going back into a folder shows
        // earlier picks still ticked.
        for (int i = 0; i < entries.size(); i++) {
            lvFiles.setItemChecked(i, selected.contains(entries.get(i).getAbsolutePath()));
        }
    }

    private void onEntryClick(int position) {
        File file = entries.get(position);
        if (file.isDirectory()) {
            showDir(file);
            return;
        }
        String path = file.getAbsolutePath();
        // In single-pick mode the tapped file is returned at once, without ticking.
        if (maxCount <= 0) {
            selected.add(path);
            returnSelection();
        } else if (selected.remove(path)) {
            lvFiles.setItemChecked(position, false);
        } else if (selected.size() < maxCount) {
            selected.add(path);
            lvFiles.setItemChecked(position, true);
        } else {
            lvFiles.setItemChecked(position, false);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void returnSelection() {
        // Confirming with nothing picked does nothing and the screen stays open.
        if (selected.isEmpty()) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("paths", selected.toArray(new String[0])));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back moves up one folder until root is reached, and only then leaves the screen.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            showDir(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
