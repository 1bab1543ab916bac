/*
 * Hands a local file to another app through the system chooser and then closes at once, so this
 * screen never shows anything of its own.
 */
package com.belrebex.qoffice.biz.selectfile;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.component.util.ToastUtils;

import java.io.File;

/**
 * Lets the user pick another app to open a downloaded file that the built-in reader cannot
 * show: the system chooser is opened for the file and this screen closes.
 */
public class ChoiceopenFileAppActivity extends Activity {

    /**
     * The file's absolute path travels in the "path" extra, which onCreate reads back.
     */
    public static void start(Activity activity, String path) {
        activity.startActivity(new Intent(activity, ChoiceopenFileAppActivity.class).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("path");
        // A missing or absent file skips the chooser but still reaches finish below.
        if (path != null && new File(path).exists()) {
            // The file is exposed as a content URI through the app's FileProvider. The authority
            // must match the provider declared for this package, and the file must lie under one
            // of that provider's configured paths.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
            String type = CacheDirUtils.getMimeType(path);
            Intent view = new Intent(Intent.ACTION_VIEW);
            view.setDataAndType(uri, type != null ? type : "*/*");
            // Grants the chosen app read access to the content URI.
            view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                // The chooser is titled with the file's name. If no activity can take it, the
                // error message is shown as a toast instead.
                startActivity(Intent.createChooser(view, new File(path).getName()));
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(this, e.getMessage());
            }
        }
        finish();
    }
}
