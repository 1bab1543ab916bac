/*
 * Full-screen view of one vote image. The caller starts it for a result and gets back either a
 * delete request or a replacement image. onCreate reads the url, path and bar flag from the
 * intent, shows or hides the action bar, and places a ShowImageFragment in the content area. The
 * delete button ends the screen at once with result type 1. Re-upload opens a picture picker and
 * waits for its result in onActivityResult, which ends the screen with type 2 and the new URL.
 */
package com.belrebex.qoffice.biz.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.qoffice.biz.im.fragment.ShowImageFragment;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.ysx.R;

public class VoteShowImageActivity extends FragmentActivity {

    private String imageUrl;
    private String imagePath;
    private boolean showBar;

    @BindView(R.id.del_layout)
    LinearLayout delLayout;
    @BindView(com.belrebex.uban.R.id.re_upload_layout)
    LinearLayout reUploadLayout;
    @BindView(R.id.action_bar)
    LinearLayout actionBar;


    /**
     * The caller receives the outcome in onActivityResult under request code 1001. The result's
     * "type" extra is 1 for delete and 2 for a new image under "url".
     */
    public static void start(Activity context, String url, String path, boolean showBar) {
        Intent intent = new Intent(context, VoteShowImageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("path", path);
        intent.putExtra("have_bar", showBar);
        context.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_vote_show_image);
        ButterKnife.bind(this);
        imageUrl = getIntent().getStringExtra("url");
        imagePath = getIntent().getStringExtra("path");
        // When the intent lacks the extra, the action bar is shown.
        showBar = getIntent().getBooleanExtra("have_bar", true);
        if (showBar) {
            actionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Using replace rather than add leaves only this fragment in the container.
        fragmentTransaction.replace(com.belrebex.uban.R.id.id_content,
                ShowImageFragment.newVoteInstance(imageUrl, imagePath, false, true));
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 matches the one passed to the picker in onClick, so other results are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 123) {
            String[] ret = data.getStringArrayExtra(
                    "bitmapUrls");
            // If nothing was picked, the method returns without setting a result, and the screen
            // stays open.
            if (ret.length == 0) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("type", 2);
            // Only the first picked image is used as the replacement.
            intent.putExtra("url", ret[0]);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick({R.id.del_layout, com.belrebex.uban.R.id.re_upload_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.del_layout:
                Intent intent = new Intent();
                // A delete result carries no URL, only the type.
                intent.putExtra("type", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case com.belrebex.uban.R.id.re_upload_layout:
                MultiPictureSelectorActivity.launchForMode(this, 123);
                break;
            default:
                break;
        }
    }
}
