/*
 * Hosts two sticker fragments in frame_container, starting with the management fragment. Tapping
 * the right header text swaps between that fragment and the sort fragment and changes the label to
 * match. Both fragments are created once in onCreate and reused by each switch.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.im.fragment.SmileManagerFragment;
import com.belrebex.qoffice.biz.im.fragment.SmileSortFragment;
import com.belrebex.uban.R;

public class SmileManagerActivity extends SwipeBackActivity {

    public static final void start(Context context) {
        Intent intent = new Intent(context, SmileManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        manageFragment = new SmileManagerFragment();
        switchFragment(manageFragment);
        // The sort fragment is created up front but only attached on the first tap on the right
        // text.
        sortFragment = new SmileSortFragment();
    }

    SmileSortFragment sortFragment;
    SmileManagerFragment manageFragment;

    private void switchFragment(BaseFragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.frame_container, fragment);
        // commitAllowingStateLoss lets the swap go through even after the activity's state has
        // been saved, at the cost of that swap possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(com.belrebex.ysx.R.id.right)
    TextView right;

    private boolean sortMode;

    @OnClick(R.id.right)
    public void onViewClicked() {
        // When sortMode is false, the sort fragment is shown and the label reads "complete"; when
        // it is true, the management fragment returns with the "sort" label.
        if (sortMode) {
            switchFragment(manageFragment);
            right.setText(com.belrebex.ysx.R.string.sort);
        } else {
            switchFragment(sortFragment);
            right.setText(com.belrebex.ysx.R.string.complete);
        }
        // XOR with true flips the flag after each switch, so it always records which fragment is
        // now on screen.
        sortMode ^= true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_smile_manager;
    }
}
