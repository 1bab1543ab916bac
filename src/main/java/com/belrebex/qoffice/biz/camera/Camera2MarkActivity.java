/*
 * Hosts Camera2BasicFragment, built from the "filepath" and "waterdata" intent extras, after
 * checking that the device has a camera. Without one, it shows a toast and closes. A child result
 * with request code 10086 and RESULT_OK is passed back as RESULT_OK, and the activity finishes.
 */
package com.belrebex.qoffice.biz.camera;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.camera.model.WaterInfo;
import com.belrebex.ysx.R;

public class Camera2MarkActivity extends SwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_back_camera), Toast.LENGTH_LONG).show();
            super.finish();
            return;
        }
        setContentView(R.layout.activity_camera);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, and replacing it again would swap in a new instance.
        if (null == savedInstanceState) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, Camera2BasicFragment.newInstance(getIntent().getStringExtra("filepath"),
                    (WaterInfo) getIntent().getParcelableExtra("waterdata"))).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
